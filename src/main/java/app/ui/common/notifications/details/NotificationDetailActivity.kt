package app.ui.common.notifications.details

import app.ui.base.BaseActivity

class NotificationDetailActivity : BaseActivity()
