package app.ui.common.share.dialog

import android.content.Context
import android.content.Intent
import app.ui.common.appSharability.data.AppSharingData
import app.ui.common.share.ShareDialogProvider

/** Shares an item's title and link through the system share sheet. */
class ShareHelper private constructor(private val context: Context, private val data: AppSharingData) {

    fun show() {
        val text = listOfNotNull(data.templateData?.title, data.shareUrl).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null))
    }

    companion object {
        @JvmStatic
        fun create(context: Context, data: AppSharingData, provider: ShareDialogProvider) = ShareHelper(context, data)
    }
}
