package app.ui.common.videostore.batchdetail

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.MainApplication
import app.core.AppConstants
import app.core.InitialsGenerator
import app.data.model.videostore.content.ContentBaseModel
import app.data.model.videostore.content.GetBatchContentModel
import app.ui.base.BaseActivity
import app.ui.common.offline.player.OnlineExoPlayerActivity
import app.ui.common.pdfview.PdfViewerActivity
import app.ui.student.cms.web.CMSWebviewActivity
import app.videostore.offline.OfflineContentPresenterImpl
import app.videostore.offline.OfflineContentView
import co.kevin.hmnzh.R
import javax.inject.Inject

/**
 * A course's content: the items of folder PARAM_FOLDER_ID (-1, the top) of course PARAM_COURSE_ID, one row each,
 * only the free ones when PARAM_IS_FREE_CONTENT is 1, the next page loaded when the list is scrolled to its end.
 * With PARAM_IS_DETAIL_VIEW it shows the one item PARAM_CONTENT_MODEL under PARAM_TITLE instead. A row opens its
 * item; PARAM_AMOUNT, when given, is the course's price.
 */
class ContentActivity : BaseActivity(), OfflineContentView {

    @Inject
    lateinit var presenter: OfflineContentPresenterImpl<OfflineContentView>

    private lateinit var rows: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.getInstance().component.injectContentActivity(this)
        rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val scroll = ScrollView(this).apply { addView(rows) }
        setContentView(scroll)
        presenter.attachView(this)
        (intent.extras?.get("PARAM_AMOUNT") as? Long)?.let {
            row(getString(R.string.buy_course_for, InitialsGenerator.getInstance().formatPriceWithDecimals((it / 100f).toString(), 2)))
        }
        if (intent.getBooleanExtra("PARAM_IS_DETAIL_VIEW", false)) {
            title = intent.getStringExtra("PARAM_TITLE")
            intent.getParcelableExtra<ContentBaseModel>("PARAM_CONTENT_MODEL")?.let(::addContent)
            return
        }
        title = intent.getCharSequenceExtra("PARAM_COURSE_NAME")
        scroll.setOnScrollChangeListener { _, _, _, _, _ ->
            if (!scroll.canScrollVertically(1) && presenter.hasMoreContent() && !presenter.isLoading()) fetchPage()
        }
        fetchPage()
    }

    private fun fetchPage() = presenter.fetchContentList(intent.getIntExtra("PARAM_FOLDER_ID", -1),
        intent.getIntExtra("PARAM_COURSE_ID", -1), intent.getIntExtra("PARAM_IS_FREE_CONTENT", 0))

    private fun row(text: String?) = TextView(this).apply { this.text = text; setPadding(32, 24, 32, 24) }.also { rows.addView(it) }

    /** A row that opens the item: a video plays, a document opens in the viewer, a test opens its page. */
    private fun addContent(content: ContentBaseModel) {
        row(content.name).setOnClickListener {
            startActivity(when (content.type) {
                AppConstants.ContentType.VIDEO.value -> OnlineExoPlayerActivity.createIntent(this, content, 1)
                AppConstants.ContentType.DOCUMENT.value -> Intent(this, PdfViewerActivity::class.java).putExtra("PARAM_DOC_URL", content.url)
                else -> Intent(this, CMSWebviewActivity::class.java).putExtra("PARAM_CMS_URL", content.testUrl)
            })
        }
    }

    override fun showContentList(batchContentModel: GetBatchContentModel.BatchContentModel?) {
        batchContentModel?.contentList?.forEach(::addContent)
    }

    override fun showErrorMessage(errorMessage: String?) = showError(errorMessage)

    override fun onPurchaseComplete() {}

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
