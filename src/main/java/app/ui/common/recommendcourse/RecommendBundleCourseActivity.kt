package app.ui.common.recommendcourse

import android.os.Bundle
import app.MainApplication
import app.core.rx.AppSchedulerProvider
import app.ui.base.BaseActivity
import e.a.a.w.c.recommendcourse.RecommendBundleCourseMembersInjector
import e.a.a.w.c.recommendcourse.RecommendPresenterFactory
import e.a.a.w.c.recommendcourse.RecommendPresenterProvider
import e.a.a.w.c.recommendcourse.RecommendView
import io.reactivex.disposables.CompositeDisposable

/** Recommending a bundle of course PARAM_COURSE_ID; its presenter comes through its members injector. */
class RecommendBundleCourseActivity : BaseActivity(), RecommendView {

    lateinit var presenter: RecommendPresenterProvider<RecommendView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataManager = MainApplication.getInstance().component.dataManager()
        RecommendBundleCourseMembersInjector(RecommendPresenterFactory.create<RecommendView>({ dataManager }, { AppSchedulerProvider() },
            { CompositeDisposable() })).injectMembers(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
