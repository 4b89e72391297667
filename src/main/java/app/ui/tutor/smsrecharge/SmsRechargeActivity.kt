package app.ui.tutor.smsrecharge

import app.ui.base.BaseActivity

class SmsRechargeActivity : BaseActivity()
