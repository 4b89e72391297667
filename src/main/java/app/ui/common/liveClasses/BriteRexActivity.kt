package app.ui.common.liveClasses

import app.ui.base.BaseActivity

class BriteRexActivity : BaseActivity()
