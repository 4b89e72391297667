package app.ui.common.videostore.batchdetail

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.MainApplication
import app.data.model.videostore.content.GetBatchContentModel
import app.ui.base.BaseActivity
import app.videostore.offline.OfflineContentPresenterImpl
import app.videostore.offline.OfflineContentView
import javax.inject.Inject

/**
 * A course's content: the items of folder PARAM_FOLDER_ID (-1, the top) of course PARAM_COURSE_ID, one row each,
 * only the free ones when PARAM_IS_FREE_CONTENT is 1.
 */
class ContentActivity : BaseActivity(), OfflineContentView {

    @Inject
    lateinit var presenter: OfflineContentPresenterImpl<OfflineContentView>

    private lateinit var rows: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.getInstance().component.injectContentActivity(this)
        title = intent.getCharSequenceExtra("PARAM_COURSE_NAME")
        rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(rows) })
        presenter.attachView(this)
        presenter.fetchContentList(intent.getIntExtra("PARAM_FOLDER_ID", -1), intent.getIntExtra("PARAM_COURSE_ID", -1),
            intent.getIntExtra("PARAM_IS_FREE_CONTENT", 0))
    }

    override fun showContentList(batchContentModel: GetBatchContentModel.BatchContentModel?) {
        batchContentModel?.contentList?.forEach { content ->
            rows.addView(TextView(this).apply { text = content.name; setPadding(32, 24, 32, 24) })
        }
    }

    override fun showErrorMessage(errorMessage: String?) = showError(errorMessage)

    override fun onPurchaseComplete() {}

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
