package app.ui.tutor.batchdetails

import app.ui.base.BaseActivity

class BatchDetailsActivity : BaseActivity()
