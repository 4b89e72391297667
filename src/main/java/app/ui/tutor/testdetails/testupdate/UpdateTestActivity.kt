package app.ui.tutor.testdetails.testupdate

import app.ui.base.BaseActivity

class UpdateTestActivity : BaseActivity()
