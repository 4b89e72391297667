package app.ui.common.creditmanagement

import app.ui.base.BaseActivity

class CreditManagementActivity : BaseActivity()
