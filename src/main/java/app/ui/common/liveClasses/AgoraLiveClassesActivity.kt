package app.ui.common.liveClasses

import android.content.Context
import android.content.Intent
import app.data.model.liveClasses.CreditsExhaustedMessage

import app.ui.base.BaseActivity

class AgoraLiveClassesActivity : BaseActivity() {

    companion object {
        /** Opens the scheduled session to edit it; paramList is the session's deeplink parameters. */
        fun createEditIntent(context: Context, sessionId: String?, paramList: String): Intent =
            Intent(context, AgoraLiveClassesActivity::class.java)
                .putExtra("PARAM_SESSION_ID", sessionId)
                .putExtra("PARAM_PARAM_LIST", paramList)
                .putExtra("PARAM_IS_EDIT", true)

        fun createSessionIntent(context: Context, sessionId: String, isAgora: Int?, message: CreditsExhaustedMessage?): Intent =
            Intent(context, AgoraLiveClassesActivity::class.java)
                .putExtra("PARAM_SESSION_ID", sessionId)
                .putExtra("PARAM_IS_AGORA", isAgora)
                .putExtra("PARAM_CREDIT_EXHAUST_MESSAGE", message)

        /** Opens a new session for the entity (e.g. a batch) of that type and id. */
        fun createNewSessionIntent(context: Context, entityType: String, entityId: String, isAgora: Int?): Intent =
            Intent(context, AgoraLiveClassesActivity::class.java)
                .putExtra("PARAM_ENTITY_TYPE", entityType)
                .putExtra("PARAM_ENTITY_ID", entityId)
                .putExtra("PARAM_IS_AGORA", isAgora)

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
