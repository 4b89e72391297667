package app.ui.tutor.batchTimings

import app.ui.base.BaseActivity

class BatchTimingActivity : BaseActivity()
