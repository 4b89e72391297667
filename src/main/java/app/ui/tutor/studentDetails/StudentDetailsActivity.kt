package app.ui.tutor.studentDetails

import app.ui.base.BaseActivity

class StudentDetailsActivity : BaseActivity()
