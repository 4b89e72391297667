package app.ui.tutor.dashboard

import app.ui.base.BaseFragment

class DashboardSummaryFragment : BaseFragment()
