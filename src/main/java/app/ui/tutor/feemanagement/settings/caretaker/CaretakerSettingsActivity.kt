package app.ui.tutor.feemanagement.settings.caretaker

import app.ui.base.BaseActivity

class CaretakerSettingsActivity : BaseActivity()
