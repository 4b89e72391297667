package app.ui.tutor.createbatch.batchupdate

import app.ui.base.BaseActivity

class UpdateBatchActivity : BaseActivity()
