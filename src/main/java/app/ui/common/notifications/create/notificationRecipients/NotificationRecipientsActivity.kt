package app.ui.common.notifications.create.notificationRecipients

import app.ui.base.BaseActivity

class NotificationRecipientsActivity : BaseActivity()
