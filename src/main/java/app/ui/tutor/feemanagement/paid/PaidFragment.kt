package app.ui.tutor.feemanagement.paid

import app.ui.base.BaseFragment

class PaidFragment : BaseFragment()
