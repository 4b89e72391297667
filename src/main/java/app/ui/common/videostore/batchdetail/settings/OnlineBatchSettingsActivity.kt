package app.ui.common.videostore.batchdetail.settings

import app.ui.base.BaseActivity

class OnlineBatchSettingsActivity : BaseActivity()
