package app.ui.tutor.feemanagement.unpaid

import app.ui.base.BaseFragment

class UnpaidFragment : BaseFragment()
