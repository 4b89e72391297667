package app.ui.tutor.feemanagement.recordpayment

import app.ui.base.BaseActivity

class RecordPaymentActivity : BaseActivity()
