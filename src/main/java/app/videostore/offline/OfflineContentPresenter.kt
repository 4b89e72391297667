/*
 * Defines the presenter contract for the offline content screen: paging through a folder's content
 * list, posting course and device events, holding a selected state key, and managing local
 * download records by insert, removal and status lookup.
 */
package app.videostore.offline

import app.ui.base.BaseView
import app.ui.base.MvpPresenter
import app.data.model.videostore.content.ContentBaseModel

interface OfflineContentPresenter<V : BaseView> : MvpPresenter<V> {
    fun downloadContentOffline(
        contentBaseModel: ContentBaseModel,
        offset: Int,
        folderId: String? = null
    )

    fun postCourseEvent(courseId: Int, contentId: Int, contentType: Int)

    fun setSelectedStateKey(key: String?)

    fun getSelectedStateKey(): String?

    fun fetchFolderDetails(courseId: Int, contentId: Int, contentType: Int, folderId: Int)

    fun fetchContentList(folderId: Int, courseId: Int?, isFree: Int?)

    fun resetPagination()

    fun removeDownload(id: String)

    fun hasMoreContent(): Boolean

    fun isLoading(): Boolean

    fun getContentStatus(id: String): Int
}
