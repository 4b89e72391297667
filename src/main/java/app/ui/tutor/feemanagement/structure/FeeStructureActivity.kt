package app.ui.tutor.feemanagement.structure

import app.ui.base.BaseActivity

class FeeStructureActivity : BaseActivity()
