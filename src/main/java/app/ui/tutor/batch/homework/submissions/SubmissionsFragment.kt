package app.ui.tutor.batch.homework.submissions

import app.ui.base.BaseFragment

class SubmissionsFragment : BaseFragment()
