package app.ui.tutor.createtest

import app.ui.base.BaseActivity

class CreateTestActivity : BaseActivity()
