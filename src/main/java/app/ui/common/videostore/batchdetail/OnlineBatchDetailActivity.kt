package app.ui.common.videostore.batchdetail

import android.content.Intent
import android.os.Bundle
import app.core.InitialsGenerator
import app.course.overview.CourseOverviewFragment
import app.course.overview.OnlineOverviewFragmentListener
import app.data.model.videostore.overview.GetOverviewModel
import app.ui.base.BaseActivity

/** The course screen: shows the overview of the course PARAM_COURSE_ID. */
class OnlineBatchDetailActivity : BaseActivity(), OnlineOverviewFragmentListener {

    private lateinit var overview: CourseOverviewFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overview = CourseOverviewFragment.newInstance(
            intent.getIntExtra("PARAM_COURSE_ID", -1), false, intent.getStringExtra("PARAM_COURSE_NAME"))
        supportFragmentManager.beginTransaction().replace(android.R.id.content, overview).commit()
    }

    /** The fragment asks for its first load once its views are set up. */
    override fun loadData() = overview.refreshContent()

    override fun setCourseTitle(title: String?) {
        setTitle(title)
    }

    override fun onLoaded(isLoaded: Boolean) {}
    override fun onAddToCourse() {}
    override fun getAmount(): Long? = null
    override fun shareSocialLinks(socialLinks: Any) = shareLinks(socialLinks)

    /** The course's social links (a map of links, or a list), one a line, shared through any app. */
    private fun shareLinks(socialLinks: Any) {
        val links = (socialLinks as? Map<*, *>)?.values ?: (socialLinks as? Collection<*>) ?: listOf(socialLinks)
        InitialsGenerator.shareHelper().shareDefault(this, links.joinToString("\n"), null)
    }

    /** The whole content of the course, from its top folder. */
    override fun openCourseContent() {
        startActivity(Intent(this, ContentActivity::class.java)
            .putExtra("PARAM_COURSE_ID", intent.getIntExtra("PARAM_COURSE_ID", -1))
            .putExtra("PARAM_COURSE_NAME", title)
            .putExtra("PARAM_FOLDER_ID", -1)
            .putExtra("PARAM_AMOUNT", getAmount()))
    }

    override fun onRetry() = overview.refreshContent()
    override fun onPublishCourse() {}
    override fun onShareCourse(socialLinks: Any) = shareLinks(socialLinks)
    override fun onBuyCourse() {}
    override fun onCourseLikeChanged(event: String, liked: Boolean) {}
    override fun setPurchaseAmount(amount: Long) {}
    override fun setCouponCode(code: String?) {}
    override fun setCouponState(state: Int, code: String?) {}
    override fun trackEvent(event: String, liked: Boolean) {}
    override fun refreshContentWith(metadata: GetOverviewModel.MetaData, model: GetOverviewModel.OverViewModel?) {}
    override fun setPayableAmount(amount: Long) {}
    override fun setRecommendedCourseAvailable(available: Boolean) {}
    override fun setStateOfPurchase(state: String) {}
    override fun selectAddress(addressMode: Int?) {}
    override fun logCheckout(event: String, liked: Boolean) {}
    override fun applyCoupon(state: Int, code: String?) {}
    override fun openCheckout(source: String, isBuy: Boolean) {}
}
