package app.ui.common.notifications.landing

import app.ui.base.BaseActivity

class LandingActivity : BaseActivity()
