package app.ui.common.offline.player

import android.content.Context
import android.content.Intent
import app.data.model.videostore.content.ContentBaseModel
import app.ui.base.BaseActivity

class OnlineExoPlayerActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, content: ContentBaseModel, source: Int): Intent =
            Intent(context, OnlineExoPlayerActivity::class.java)
                .putExtra("PARAM_CONTENT_MODEL", content)
                .putExtra("PARAM_SOURCE", source)
    }
}
