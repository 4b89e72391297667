package app.ui.common.checkUser

import app.ui.base.BaseActivity

class CheckUserActivity : BaseActivity()
