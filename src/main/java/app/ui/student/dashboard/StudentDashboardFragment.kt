package app.ui.student.dashboard

import app.ui.base.BaseFragment

class StudentDashboardFragment : BaseFragment()
