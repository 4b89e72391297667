package app.ui.common.videostore.batchdetail

import app.ui.base.BaseActivity

class OnlineBatchDetailActivity : BaseActivity()
