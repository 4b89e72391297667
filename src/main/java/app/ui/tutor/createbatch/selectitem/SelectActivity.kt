package app.ui.tutor.createbatch.selectitem

import app.ui.base.BaseActivity

class SelectActivity : BaseActivity()
