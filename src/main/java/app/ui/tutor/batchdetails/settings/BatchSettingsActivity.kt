package app.ui.tutor.batchdetails.settings

import app.ui.base.BaseActivity

class BatchSettingsActivity : BaseActivity()
