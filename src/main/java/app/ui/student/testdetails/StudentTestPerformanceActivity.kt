package app.ui.student.testdetails

import app.ui.base.BaseActivity

class StudentTestPerformanceActivity : BaseActivity()
