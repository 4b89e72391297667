package app.ui.tutor.feemanagement.downloadreceipt

import android.app.DownloadManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.IBinder

/** Downloads a payment receipt (param_bundle → param_download_url) to the device's downloads. */
class DownloadPaymentReceiptService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getBundleExtra("param_bundle")?.getString("param_download_url")?.let { url ->
            val uri = Uri.parse(url)
            (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(
                DownloadManager.Request(uri)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment ?: "receipt")
            )
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
