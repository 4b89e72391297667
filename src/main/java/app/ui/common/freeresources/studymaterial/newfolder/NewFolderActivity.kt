package app.ui.common.freeresources.studymaterial.newfolder

import app.ui.base.BaseActivity

class NewFolderActivity : BaseActivity()
