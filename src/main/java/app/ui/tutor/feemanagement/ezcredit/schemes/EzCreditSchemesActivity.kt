package app.ui.tutor.feemanagement.ezcredit.schemes

import app.ui.base.BaseActivity

class EzCreditSchemesActivity : BaseActivity()
