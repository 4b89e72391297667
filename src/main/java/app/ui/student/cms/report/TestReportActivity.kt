package app.ui.student.cms.report

import app.ui.base.BaseActivity

class TestReportActivity : BaseActivity()
