package app.ui.tutor.createclass

import app.ui.base.BaseActivity

class UpdateClassActivity : BaseActivity()
