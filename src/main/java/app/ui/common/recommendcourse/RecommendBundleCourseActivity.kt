package app.ui.common.recommendcourse

import app.ui.base.BaseActivity
import e.a.a.w.c.recommendcourse.RecommendPresenterProvider
import e.a.a.w.c.recommendcourse.RecommendView

class RecommendBundleCourseActivity : BaseActivity() {

    lateinit var presenter: RecommendPresenterProvider<RecommendView>
}
