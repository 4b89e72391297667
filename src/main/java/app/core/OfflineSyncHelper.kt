package app.core

import app.data.DataManager
import app.data.local.download.DownloadModel
import app.ui.common.offline.sync.OfflineSyncRequest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.schedulers.Schedulers

/** Reports the content saved on this device, and how far each was watched, to the backend. */
object OfflineSyncHelper {

    /**
     * Sends one device-offline event listing the downloads; onSynced runs once the backend took it.
     * With isForced false nothing is sent for an empty list.
     */
    fun syncOfflineData(
        dataManager: DataManager,
        request: OfflineSyncRequest?,
        downloads: List<DownloadModel>,
        isForced: Boolean,
        onSynced: Runnable?
    ) {
        if (downloads.isEmpty() && !isForced) return
        val contents = JsonArray()
        for (download in downloads) {
            contents.add(JsonObject().apply {
                addProperty("contentId", download.id)
                addProperty("contentType", download.contentType)
                addProperty("duration", download.duration)
                addProperty("lastSeek", download.lastSeek)
            })
        }
        val body = JsonObject().apply { add("contents", contents) }
        dataManager.postDeviceContentEvent(dataManager.accessToken, body)
            .subscribeOn(Schedulers.io())
            .subscribe({ onSynced?.run() }, { Logger2.logError(it) })
    }
}
