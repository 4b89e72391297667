package app.ui.common.freeresources

import app.ui.base.BaseActivity

class FreeResourcesActivity : BaseActivity()
