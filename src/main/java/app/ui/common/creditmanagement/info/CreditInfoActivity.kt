package app.ui.common.creditmanagement.info

import app.ui.base.BaseActivity

class CreditInfoActivity : BaseActivity()
