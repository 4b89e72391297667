package app.ui.tutor.deleteuser

import app.ui.base.BaseActivity

class DeleteUserActivity : BaseActivity()
