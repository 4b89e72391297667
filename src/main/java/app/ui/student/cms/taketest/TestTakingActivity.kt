package app.ui.student.cms.taketest

import app.ui.base.BaseActivity

class TestTakingActivity : BaseActivity()
