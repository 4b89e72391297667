package app.ui.parent.home

import app.ui.base.BaseActivity

class ParentHomeActivity : BaseActivity()
