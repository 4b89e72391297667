package app.ui.common.liveClasses

import android.content.Context
import android.content.Intent
import app.ui.base.BaseActivity

class AgoraLiveClassesActivity : BaseActivity() {

    companion object {
        fun createIntent(
            context: Context, batchId: String, classId: String, isAgora: Int?,
            type: String? = null, forImmediateClass: Boolean = false
        ): Intent = Intent(context, AgoraLiveClassesActivity::class.java)
            .putExtra("PARAM_BATCH_ID", batchId)
            .putExtra("PARAM_CLASS_ID", classId)
            .putExtra("PARAM_IS_AGORA", isAgora)
            .putExtra("PARAM_TYPE", type)
            .putExtra("PARAM_FOR_IMMEDIATE_CLASS", forImmediateClass)
    }
}
