package app.ui.tutor.batchdetails.resources.addresource

import app.ui.base.BaseActivity

class AddResourceActivity : BaseActivity()
