package app.ui.common.userprofile

import app.ui.base.BaseActivity

class UserProfileActivity : BaseActivity()
