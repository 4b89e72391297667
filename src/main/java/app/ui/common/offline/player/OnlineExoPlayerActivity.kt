package app.ui.common.offline.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.MainApplication
import app.data.model.videostore.content.ContentBaseModel
import app.ui.base.BaseActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/** Plays the address of PARAM_CONTENT online with ExoPlayer, with the app's renderers. */
class OnlineExoPlayerActivity : BaseActivity() {

    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = intent.getParcelableExtra<ContentBaseModel>("PARAM_CONTENT")
        val player = SimpleExoPlayer.Builder(this, (application as MainApplication).buildRenderersFactory(false)).build()
        this.player = player
        setContentView(PlayerView(this).also { it.player = player })
        content?.url?.let { player.setMediaItem(MediaItem.fromUri(it)) }
        player.prepare()
        player.playWhenReady = true
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }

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
