package app.ui.common.library.web.browser

import app.ui.base.BaseFragment

class BrowserFragment : BaseFragment()
