package app.ui.live

import app.ui.base.BaseActivity

class GoLiveActivity : BaseActivity() {
    companion object {
        private var goLiveListener: ((Int, String, Boolean) -> Unit)? = null

        /** The tutor's go-live screen's handler of settings changes (type, text, on), while it is open. */
        fun getGoLiveListener(): ((Int, String, Boolean) -> Unit)? = goLiveListener
    }
}
