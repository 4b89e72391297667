package app.ui.tutor.feemanagement.settings.taxdetails

import app.ui.base.BaseActivity

class TaxDetailsActivity : BaseActivity()
