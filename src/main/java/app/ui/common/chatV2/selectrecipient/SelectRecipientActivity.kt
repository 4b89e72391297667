package app.ui.common.chatV2.selectrecipient

import app.ui.base.BaseActivity

class SelectRecipientActivity : BaseActivity()
