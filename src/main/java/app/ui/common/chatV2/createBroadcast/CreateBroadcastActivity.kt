package app.ui.common.chatV2.createBroadcast

import app.ui.base.BaseActivity

class CreateBroadcastActivity : BaseActivity()
