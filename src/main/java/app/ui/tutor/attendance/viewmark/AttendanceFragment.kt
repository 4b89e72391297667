package app.ui.tutor.attendance.viewmark

import app.ui.base.BaseFragment

class AttendanceFragment : BaseFragment()
