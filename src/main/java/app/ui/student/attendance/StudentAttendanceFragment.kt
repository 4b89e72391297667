package app.ui.student.attendance

import app.ui.base.BaseFragment

class StudentAttendanceFragment : BaseFragment()
