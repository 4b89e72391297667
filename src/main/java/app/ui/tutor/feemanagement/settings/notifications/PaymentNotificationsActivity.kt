package app.ui.tutor.feemanagement.settings.notifications

import app.ui.base.BaseActivity

class PaymentNotificationsActivity : BaseActivity()
