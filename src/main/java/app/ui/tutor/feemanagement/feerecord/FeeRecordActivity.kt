package app.ui.tutor.feemanagement.feerecord

import app.ui.base.BaseActivity

class FeeRecordActivity : BaseActivity()
