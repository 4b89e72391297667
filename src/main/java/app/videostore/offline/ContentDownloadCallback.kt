/*
 * Handles the outcome of one attachment download for one content model. On failure it shows a
 * toast and opens the attachment's remote URL in PdfViewerActivity. On success it marks the model
 * completed and has the host's presenter store the record with the local path. It then opens the
 * file in PdfViewerActivity or through FileUtils.openFile. Context, model, host and attachment are
 * fixed at construction, so an instance serves a single download.
 */
package app.videostore.offline

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.core.FileUtils
import app.core.ViewUtils
import app.core.shared.ui.common.files.listeners.DownloadCallback
import app.data.model.notices.history.Attachment
import app.data.model.videostore.content.ContentBaseModel
import app.ui.common.pdfview.PdfViewerActivity
import co.kevin.hmnzh.R
import com.google.android.exoplayer2.offline.Download
import java.io.File

class ContentDownloadCallback(
    private val context: Context,
    private val model: ContentBaseModel,
    private val host: OfflineDownloadHost,
    private val attachment: Attachment
) : DownloadCallback {

    /**
     * Errors take the same path as an explicit failure, so both end in the remote viewer.
     */
    override fun onDownloadError(errorMessage: String) {
        showDownloadFailure(errorMessage)
    }

    override fun showDownloadFailure(errorMessage: String) {
        Toast.makeText(
            context,
            context.getString(R.string.downloading_failed_try_again),
            Toast.LENGTH_SHORT
        ).show()
        // The fallback passes only the remote URL, so the viewer gets no name, description or
        // local file.
        context.startActivity(
            Intent(context, PdfViewerActivity::class.java)
                .putExtra("PARAM_DOC_URL", attachment.url)
        )
    }

    override fun onDownloadSuccess(downloadFilePath: String) {
        Toast.makeText(
            context,
            context.getString(R.string.file_successfully_downloaded_msg),
            Toast.LENGTH_SHORT
        ).show()
        // The model is marked completed before the presenter stores it, so the saved record
        // carries that status.
        model.status = Download.STATE_COMPLETED
        // The host's parent id goes with the model and local path; in updateDownloadedContent a
        // non-null parent id becomes the record's folder id.
        OfflineDownloadHost.getPresenter(host).updateDownloadedContent(model, host.getParentId(), downloadFilePath)
        // The in-app viewer is used only when isTrue rejects the flag; otherwise the file goes to
        // FileUtils.openFile.
        if (!ViewUtils.isTrue(model.isAllowOutSideAppPdfDownload)) {
            // The in-app viewer gets the local path plus the model's name and description, which
            // the failure path does not send.
            context.startActivity(
                Intent(context, PdfViewerActivity::class.java)
                    .putExtra("PARAM_DOC_NAME", model.name)
                    .putExtra("PARAM_DOC_DESCRIPTION", model.description)
                    .putExtra("PARAM_DOC_FILE", downloadFilePath)
            )
        } else {
            FileUtils.openFile(context, File(downloadFilePath))
        }
    }
}
