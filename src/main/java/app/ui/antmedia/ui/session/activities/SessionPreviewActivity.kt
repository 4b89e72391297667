package app.ui.antmedia.ui.session.activities

import app.ui.base.BaseActivity

class SessionPreviewActivity : BaseActivity()
