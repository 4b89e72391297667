package app.ui.common.zoom

import app.ui.base.BaseActivity

class ZoomWebViewActivity : BaseActivity()
