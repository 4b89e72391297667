package app.ui.common.liveClasses

import app.ui.base.BaseActivity

class AgoraLiveClassesActivity : BaseActivity()
