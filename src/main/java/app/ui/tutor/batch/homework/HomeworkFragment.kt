package app.ui.tutor.batch.homework

import app.ui.base.BaseFragment

class HomeworkFragment : BaseFragment()
