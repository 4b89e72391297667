package app.ui.tutor.createbatch.selectstudents

import app.ui.base.BaseFragment

class SelectStudentsFragment : BaseFragment()
