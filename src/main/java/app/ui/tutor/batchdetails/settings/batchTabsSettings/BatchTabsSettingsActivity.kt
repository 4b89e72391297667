package app.ui.tutor.batchdetails.settings.batchTabsSettings

import app.ui.base.BaseActivity

class BatchTabsSettingsActivity : BaseActivity()
