package app.ui.tutor.home.dashboard

import app.ui.base.BaseFragment

class DashboardFragment : BaseFragment()
