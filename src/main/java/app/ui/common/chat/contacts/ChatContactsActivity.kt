package app.ui.common.chat.contacts

import app.ui.base.BaseActivity

class ChatContactsActivity : BaseActivity()
