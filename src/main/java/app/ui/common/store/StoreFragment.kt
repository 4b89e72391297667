package app.ui.common.store

import app.ui.base.BaseFragment

class StoreFragment : BaseFragment()
