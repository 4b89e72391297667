package app.ui.common.notifications.recieve

import app.ui.base.BaseActivity

class NotificationPanelActivity : BaseActivity()
