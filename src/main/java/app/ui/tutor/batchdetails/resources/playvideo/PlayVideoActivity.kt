package app.ui.tutor.batchdetails.resources.playvideo

import app.ui.base.BaseActivity

class PlayVideoActivity : BaseActivity()
