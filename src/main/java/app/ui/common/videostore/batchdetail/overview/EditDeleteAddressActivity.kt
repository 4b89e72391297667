package app.ui.common.videostore.batchdetail.overview

import app.ui.base.BaseActivity

class EditDeleteAddressActivity : BaseActivity()
