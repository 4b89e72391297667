package app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails

import app.ui.base.BaseActivity

class RecipientDetailsActivity : BaseActivity()
