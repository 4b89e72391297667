package app.ui.student.cms.question

import app.ui.base.BaseFragment

class SingleQuesFragment : BaseFragment()
