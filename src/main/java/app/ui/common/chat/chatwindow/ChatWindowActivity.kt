package app.ui.common.chat.chatwindow

import app.ui.base.BaseActivity

class ChatWindowActivity : BaseActivity()
