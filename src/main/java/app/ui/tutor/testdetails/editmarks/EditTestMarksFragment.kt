package app.ui.tutor.testdetails.editmarks

import app.ui.base.BaseFragment

class EditTestMarksFragment : BaseFragment()
