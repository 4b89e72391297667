package app.ui.common.chatV2.createGroup

import app.ui.base.BaseActivity

class CreateGroupActivity : BaseActivity()
