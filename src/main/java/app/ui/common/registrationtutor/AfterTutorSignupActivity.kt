package app.ui.common.registrationtutor

import app.ui.base.BaseActivity

class AfterTutorSignupActivity : BaseActivity()
