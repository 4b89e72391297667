package app.ui.tutor.testdetails

import app.ui.base.BaseActivity

class TestPerformanceActivity : BaseActivity()
