package app.ui.tutor.feemanagement.settings

import app.ui.base.BaseActivity

class PaymentSettingsActivity : BaseActivity()
