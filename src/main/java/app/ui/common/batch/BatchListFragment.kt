package app.ui.common.batch

import app.ui.base.BaseFragment

class BatchListFragment : BaseFragment()
