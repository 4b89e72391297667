package app.ui.common.deeplink

import app.ui.base.BaseActivity

class DeepLinkActivity : BaseActivity()
