package app.ui.tutor.feemanagement.structure.installments

import app.ui.base.BaseActivity

class EditInstallmentActivity : BaseActivity()
