package app.ui.common.chat.chatwindow

import app.ui.base.BaseActivity
import e.a.a.w.c.chat.window.ChatWindowPresenterContract
import e.a.a.w.c.chat.window.ChatWindowView

class ChatWindowActivity : BaseActivity() {

    lateinit var presenter: ChatWindowPresenterContract<ChatWindowView>
}
