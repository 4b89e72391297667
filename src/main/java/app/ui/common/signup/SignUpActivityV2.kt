package app.ui.common.signup

import app.ui.base.BaseActivity

class SignUpActivityV2 : BaseActivity()
