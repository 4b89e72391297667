package app.videostore.offline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.MainApplication
import app.core.AppConstants
import app.core.rx.AppSchedulerProvider
import app.data.model.notices.history.Attachment
import app.data.model.videostore.content.ContentBaseModel
import app.ui.common.offline.sync.OfflineSyncRequest
import co.kevin.hmnzh.R
import com.google.android.exoplayer2.offline.Download
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL

/**
 * The free content list of the course overview. Each row is one content item, opened, downloaded
 * or detailed through the listener.
 */
class OfflineDownloadHost(
    private val items: ArrayList<Any>,
    private val listener: OverviewActionListener,
    private val isPurchased: Boolean,
    private val isTutor: Boolean,
    private val courseId: Int
) : RecyclerView.Adapter<OfflineDownloadHost.ContentHolder>() {

    private var offlineSyncRequest: OfflineSyncRequest? = null

    /** Presenter that records finished attachment downloads, and the folder the listed content sits in (the top). */
    var presenter: OfflineContentPresenterImpl<*>? = MainApplication.getInstance().getDataManager().let {
        OfflineContentPresenterImpl<OfflineContentView>(it, AppSchedulerProvider(), CompositeDisposable())
    }
    var folderId: String? = "0"

    fun getParentId(): String? = folderId

    companion object {
        fun getPresenter(host: OfflineDownloadHost): OfflineContentPresenterImpl<*> = host.presenter!!
    }

    interface OverviewActionListener {
        fun handleDownload(contentBaseModel: ContentBaseModel, isWarningNeeded: Boolean)
        fun openContentDetail(contentBaseModel: ContentBaseModel)
        fun openFile(item: ContentBaseModel)
        fun onContentClicked(content: ContentBaseModel, position: Int, from: String?)
        fun downloadVideo(contentBaseModel: ContentBaseModel, enableContextualShops: Boolean)
        fun onVideoClicked(data: ContentBaseModel)
        fun downloadFromStorage(context: Context, content: ContentBaseModel)
        fun onContentClick(contentBaseModel: ContentBaseModel, isDownloadClick: Boolean)
        fun onContentShared(contentBaseModel: ContentBaseModel)
        fun onContentSkipped(contentBaseModel: ContentBaseModel)
        fun onContentReady(contentBaseModel: ContentBaseModel)
    }

    class ContentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_content_name)
        val download: View = view.findViewById(R.id.iv_content_download)
        val info: View = view.findViewById(R.id.iv_content_info)
    }

    fun setOfflineSyncRequest(request: OfflineSyncRequest?) {
        offlineSyncRequest = request
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContentHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_free_content, parent, false))

    override fun getItemCount() = items.size

    /**
     * A row's name opens the item: a video plays, a document opens, a test is attempted. Its download
     * control saves a video for offline use (asking to cancel one that is under way) or a document to
     * the device; its arrow opens the item's details.
     */
    override fun onBindViewHolder(holder: ContentHolder, position: Int) {
        val item = items[position] as ContentBaseModel
        item.courseId = courseId
        holder.title.text = item.name
        holder.download.visibility = if (item.type == AppConstants.ContentType.VIDEO.value
            || item.type == AppConstants.ContentType.DOCUMENT.value) View.VISIBLE else View.GONE
        holder.title.setOnClickListener {
            when (item.type) {
                AppConstants.ContentType.VIDEO.value -> listener.onVideoClicked(item)
                AppConstants.ContentType.DOCUMENT.value -> listener.openFile(item)
                else -> listener.downloadVideo(item, false)
            }
        }
        holder.download.setOnClickListener {
            if (item.type == AppConstants.ContentType.DOCUMENT.value) {
                listener.downloadFromStorage(it.context, item)
            } else {
                val status = MainApplication.getInstance().getDataManager().getDownloadStatus(item.id.toString())
                listener.handleDownload(item, status == Download.STATE_QUEUED || status == Download.STATE_DOWNLOADING)
            }
        }
        holder.info.setOnClickListener { listener.openContentDetail(item) }
    }

    /** Opens a PDF in an outside viewer. */
    fun openPdf(context: Context, content: ContentBaseModel, listener: OverviewActionListener) {
        context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(content.url), "application/pdf"))
        listener.onContentReady(content)
    }

    /**
     * Downloads a document into the app's files; ContentDownloadCallback then records it with the
     * presenter under this list's folder and opens it, or opens its address when the download fails.
     */
    fun downloadContent(context: Context, content: ContentBaseModel, listener: OverviewActionListener) {
        val callback = ContentDownloadCallback(context, content, this, Attachment().apply { fileName = content.name; url = content.url })
        Observable.fromCallable {
            val file = File(context.getExternalFilesDir(null), Uri.parse(content.url).lastPathSegment ?: content.id.toString())
            URL(content.url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file.path
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDownloadSuccess(it) }, { callback.onDownloadError(it.toString()) })
        listener.onContentReady(content)
    }
}
