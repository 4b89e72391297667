package app.ui.tutor.batchdetails.resources.ytcustom

import android.content.Context
import android.content.Intent
import app.ui.base.BaseActivity
import app.ui.common.appSharability.data.AppSharingData

class YTPlayerActivity : BaseActivity() {

    companion object {
        /** The intent that plays the YouTube video of key; source and sourceId name where it was opened from. */
        @JvmStatic
        fun start(
            context: Context, isHtml: Boolean, hasSpeedControl: Boolean, key: String?, sourceId: String?,
            source: String?, resourceId: Int, shareData: AppSharingData?
        ): Intent = Intent(context, YTPlayerActivity::class.java)
            .putExtra("PARAM_IS_HTML", isHtml)
            .putExtra("PARAM_SPEED_CONTROL", hasSpeedControl)
            .putExtra("PARAM_VIDEO_ID", key)
            .putExtra("PARAM_SOURCE_ID", sourceId)
            .putExtra("PARAM_SOURCE", source)
            .putExtra("PARAM_VIDEO_RESOURCE_ID", resourceId)
            .putExtra("PARAM_SHAREABILITY_DATA", shareData)
    }
}
