package app.ui.tutor.feemanagement

import app.ui.base.BaseActivity

class PaymentsActivity : BaseActivity()
