package app.ui.common.customgrading

import app.ui.base.BaseActivity

class CustomGradingActivity : BaseActivity()
