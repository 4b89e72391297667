/*
 * Declares the operations a host supplies for content downloads: starting a download, flagging
 * content as downloaded, free-content, permission and network checks, hiding progress, closing,
 * event tracking, last sync time and selected state.
 */
package app.videostore.offline

import app.data.model.videostore.content.ContentBaseModel

interface ContentActionListener {
    fun startContentDownload(courseId: Int, model: ContentBaseModel, folderId: Long, userId: String)

    fun setDownloadFlag(contentId: String, isDownloaded: Boolean)

    fun showEmptyState()

    fun isFreeContent(): Boolean

    fun isDownloadAllowed(): Boolean

    fun hasNetwork(): Boolean

    fun hideProgress()

    fun closeActivity()

    fun trackEvent(contentId: Int, courseId: Long, eventType: Int, extra: String?)

    fun getLastSyncTime(): Long?

    fun setSelectedState(courseId: String?, signedGlobalState: Boolean)
}
