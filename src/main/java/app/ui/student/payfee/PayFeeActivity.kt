package app.ui.student.payfee

import app.ui.base.BaseActivity

class PayFeeActivity : BaseActivity()
