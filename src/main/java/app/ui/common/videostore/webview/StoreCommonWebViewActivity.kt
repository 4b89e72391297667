package app.ui.common.videostore.webview

import app.ui.base.BaseActivity

class StoreCommonWebViewActivity : BaseActivity()
