package app.ui.common.recommendcourse

import app.ui.base.BaseActivity

class RecommendBundleCourseActivity : BaseActivity()
