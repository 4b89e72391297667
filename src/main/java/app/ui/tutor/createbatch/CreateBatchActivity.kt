package app.ui.tutor.createbatch

import app.ui.base.BaseActivity

class CreateBatchActivity : BaseActivity()
