package app.ui.common.freeresources.studymaterial.folderdetail

import app.ui.base.BaseActivity

class FolderDetailActivity : BaseActivity()
