package app.ui.common.offline.player

import app.ui.base.BaseActivity

class OnlineExoPlayerActivity : BaseActivity()
