package app.ui.common.dynamicscreen

import app.ui.base.BaseActivity

class DynamicScreenActivity : BaseActivity()
