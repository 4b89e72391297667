package app.ui.tutor.grow.videos

import app.ui.base.BaseActivity

class MyVideosActivity : BaseActivity()
