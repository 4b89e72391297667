package app.ui.student.cms.web

import app.ui.base.BaseActivity

class CMSWebviewActivity : BaseActivity()
