package app.ui.common.videostore.batchdetail.faculties

import app.ui.base.BaseActivity

class StoreFacultiesActivity : BaseActivity()
