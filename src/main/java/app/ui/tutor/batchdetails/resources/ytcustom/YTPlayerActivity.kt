package app.ui.tutor.batchdetails.resources.ytcustom

import app.ui.base.BaseActivity

class YTPlayerActivity : BaseActivity()
