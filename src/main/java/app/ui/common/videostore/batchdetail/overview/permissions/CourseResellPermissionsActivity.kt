package app.ui.common.videostore.batchdetail.overview.permissions

import app.ui.base.BaseActivity

class CourseResellPermissionsActivity : BaseActivity()
