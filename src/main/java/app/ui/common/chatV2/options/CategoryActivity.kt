package app.ui.common.chatV2.options

import app.ui.base.BaseActivity

class CategoryActivity : BaseActivity()
