package app.ui.live

import app.ui.base.BaseActivity

class GoLiveActivity : BaseActivity()
