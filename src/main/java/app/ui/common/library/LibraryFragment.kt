package app.ui.common.library

import app.ui.base.BaseFragment

class LibraryFragment : BaseFragment()
