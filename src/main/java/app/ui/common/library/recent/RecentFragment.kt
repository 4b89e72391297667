package app.ui.common.library.recent

import app.ui.base.BaseFragment

class RecentFragment : BaseFragment()
