package app.ui.common.offline.player

import android.content.Context
import android.content.Intent
import app.data.model.videostore.content.ContentBaseModel
import app.ui.base.BaseActivity

class OnlineExoPlayerActivity : BaseActivity() {

    companion object {
        /** The intent that plays content online; type tells the player where it was opened from. */
        @JvmStatic
        fun start(context: Context, content: ContentBaseModel, type: Int): Intent =
            Intent(context, OnlineExoPlayerActivity::class.java)
                .putExtra("PARAM_CONTENT", content)
                .putExtra("PARAM_TYPE", type)

        fun createIntent(context: Context, content: ContentBaseModel, source: Int): Intent = start(context, content, source)
    }
}
