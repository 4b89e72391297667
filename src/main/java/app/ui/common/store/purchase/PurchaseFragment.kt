package app.ui.common.store.purchase

import app.ui.base.BaseFragment

class PurchaseFragment : BaseFragment()
