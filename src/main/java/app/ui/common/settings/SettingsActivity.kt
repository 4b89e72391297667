package app.ui.common.settings

import app.ui.base.BaseActivity

class SettingsActivity : BaseActivity()
