package app.ui.common.aboutus

import app.ui.base.BaseActivity

class CommonWebViewActivity : BaseActivity()
