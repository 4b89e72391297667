package app.ui.common.videostore.coursedetail

import app.ui.base.BaseActivity

class CourseDetailActivity : BaseActivity()
