package app.ui.tutor.feemanagement.feerecord.installments

import app.ui.base.BaseActivity

class PaymentsInstallmentsActivity : BaseActivity()
