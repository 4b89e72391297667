package app.ui.common.edituserprofile

import app.ui.base.BaseActivity

class EditUserProfile : BaseActivity()
