package app.ui.common.utils

import app.ui.base.BaseActivity

class CommonOnlinePayActivity : BaseActivity()
