package app.ui.common.videostore.recommendCourse

import app.ui.base.BaseActivity

class RecommendCourseActivity : BaseActivity()
