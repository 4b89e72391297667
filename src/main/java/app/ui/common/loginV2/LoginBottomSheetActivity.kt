package app.ui.common.loginV2

import app.ui.base.BaseActivity

class LoginBottomSheetActivity : BaseActivity()
