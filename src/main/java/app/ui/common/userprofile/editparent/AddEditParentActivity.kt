package app.ui.common.userprofile.editparent

import app.ui.base.BaseActivity

class AddEditParentActivity : BaseActivity()
