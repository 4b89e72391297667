package app.ui.common.videostore.teststats

import app.ui.base.BaseActivity

class StoreTestStatsActivity : BaseActivity()
