package app.ui.common.signup

import app.ui.base.BaseActivity

class SignupActivity : BaseActivity()
