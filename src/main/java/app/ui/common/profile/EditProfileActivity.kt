package app.ui.common.profile

import app.ui.base.BaseActivity

class EditProfileActivity : BaseActivity()
