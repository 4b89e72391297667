package app.ui.tutor.batchdetails.students

import app.ui.base.BaseFragment

class BatchStudentFragment : BaseFragment()
