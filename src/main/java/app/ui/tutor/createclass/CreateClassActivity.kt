package app.ui.tutor.createclass

import app.ui.base.BaseActivity

class CreateClassActivity : BaseActivity()
