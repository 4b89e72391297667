package app.ui.tutor.feemanagement.settings.structures

import app.ui.base.BaseActivity

class StructuresSettingsActivity : BaseActivity()
