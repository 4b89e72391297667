package app.ui.common.videostore.webview

import app.ui.base.BaseFragment

class StoreCommonWebViewFragment : BaseFragment()
