package app.ui.tutor.billing

import app.ui.base.BaseFragment

class BillingFragment : BaseFragment()
