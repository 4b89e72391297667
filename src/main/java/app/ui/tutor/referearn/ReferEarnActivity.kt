package app.ui.tutor.referearn

import app.ui.base.BaseActivity

class ReferEarnActivity : BaseActivity()
