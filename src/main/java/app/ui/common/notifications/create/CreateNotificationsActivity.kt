package app.ui.common.notifications.create

import app.ui.base.BaseActivity

class CreateNotificationsActivity : BaseActivity()
