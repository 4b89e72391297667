package app.ui.common.videostore.coursedetail

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MainApplication
import app.core.DeeplinkRouter
import app.courseoverview.CourseBatchAdapter
import app.courseoverview.CourseOverviewMvpView
import app.courseoverview.CourseOverviewPresenter
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.videostore.course.CourseDetailModel
import app.ui.base.BaseActivity
import co.kevin.hmnzh.R
import javax.inject.Inject

/** The batches of course PARAM_COURSE_ID (CourseOverviewPresenter); a batch opens its details. */
class CourseDetailActivity : BaseActivity(), CourseOverviewMvpView, CourseBatchAdapter.OnBatchClickListener {

    @Inject
    lateinit var presenter: CourseOverviewPresenter<CourseOverviewMvpView>

    private val batches by lazy { CourseBatchAdapter(this, arrayListOf(), courseBatchListener = this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).apply {
            id = R.id.rv_course_batches
            layoutManager = LinearLayoutManager(this@CourseDetailActivity)
            adapter = batches
        })
        MainApplication.getInstance().component.injectCourseDetailActivity(this)
        presenter.attachView(this)
        presenter.fetchCourseDetail(intent.getIntExtra("PARAM_COURSE_ID", -1))
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showCourseDetail(courseDetail: CourseDetailModel) {
        title = courseDetail.name
        batches.clearBatches()
        batches.addBatches(courseDetail.batches ?: arrayListOf())
    }

    override fun showPurchaseSuccess() = showToast(R.string.course_purchased)

    override fun onBatchClicked(batch: CourseDetailModel.CourseDetailBatchModel) =
        DeeplinkRouter.openDeeplink(this, DeeplinkModel().apply { screen = DeeplinkRouter.SCREEN_BATCH_DETAILS; paramOne = batch.batchCode })
}
