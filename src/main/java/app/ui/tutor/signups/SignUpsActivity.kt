package app.ui.tutor.signups

import app.ui.base.BaseActivity

class SignUpsActivity : BaseActivity()
