package app.ui.common.signupType

import app.ui.base.BaseActivity

class SignUpTypeActivity : BaseActivity()
