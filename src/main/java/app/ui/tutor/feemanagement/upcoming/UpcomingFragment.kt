package app.ui.tutor.feemanagement.upcoming

import app.ui.base.BaseFragment

class UpcomingFragment : BaseFragment()
