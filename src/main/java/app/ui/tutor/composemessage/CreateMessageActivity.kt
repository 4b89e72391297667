package app.ui.tutor.composemessage

import app.ui.base.BaseActivity

class CreateMessageActivity : BaseActivity()
