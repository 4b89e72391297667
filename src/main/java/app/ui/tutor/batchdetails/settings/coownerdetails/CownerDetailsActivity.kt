package app.ui.tutor.batchdetails.settings.coownerdetails

import app.ui.base.BaseActivity

class CownerDetailsActivity : BaseActivity()
