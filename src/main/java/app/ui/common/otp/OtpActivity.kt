package app.ui.common.otp

import app.ui.base.BaseActivity

class OtpActivity : BaseActivity()
