package app.videostore.offline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppConstants
import app.data.model.videostore.content.ContentBaseModel
import app.ui.common.offline.sync.OfflineSyncRequest

/**
 * The free content list of the course overview. Each row is one content item; a tap opens it
 * through the listener: videos are played, documents opened, tests handed to the content click.
 */
class OfflineDownloadHost(
    private val items: ArrayList<Any>,
    private val listener: OverviewActionListener,
    private val isPurchased: Boolean,
    private val isTutor: Boolean,
    private val courseId: Int
) : RecyclerView.Adapter<OfflineDownloadHost.ContentHolder>() {

    private var offlineSyncRequest: OfflineSyncRequest? = null

    /** Presenter that records finished attachment downloads, and the folder the listed content sits in. */
    var presenter: OfflineContentPresenterImpl<*>? = null
    var folderId: String? = null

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

    class ContentHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    fun setOfflineSyncRequest(request: OfflineSyncRequest?) {
        offlineSyncRequest = request
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContentHolder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ContentHolder, position: Int) {
        val item = items[position]
        holder.title.text = if (item is ContentBaseModel) item.name else item.toString()
        holder.title.setOnClickListener {
            if (item !is ContentBaseModel) return@setOnClickListener
            item.courseId = courseId
            when (item.type) {
                AppConstants.ContentType.VIDEO.value -> listener.onVideoClicked(item)
                AppConstants.ContentType.DOCUMENT.value -> listener.openFile(item)
                else -> listener.onContentClicked(item, holder.adapterPosition, null)
            }
        }
    }

    /** Opens a PDF in an outside viewer. */
    fun openPdf(context: Context, content: ContentBaseModel, listener: OverviewActionListener) {
        context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(content.url), "application/pdf"))
        listener.onContentReady(content)
    }

    /** Downloads a file to the device's downloads through the system download manager. */
    fun downloadContent(context: Context, content: ContentBaseModel, listener: OverviewActionListener) {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
        manager.enqueue(
            android.app.DownloadManager.Request(Uri.parse(content.url)).setTitle(content.name)
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        )
        listener.onContentReady(content)
    }
}
