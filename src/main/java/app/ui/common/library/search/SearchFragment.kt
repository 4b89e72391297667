package app.ui.common.library.search

import app.ui.base.BaseFragment

class SearchFragment : BaseFragment()
