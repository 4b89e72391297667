package app.ui.tutor.batchdetails.students

import app.ui.base.BaseActivity

class RequestedStudentsActivity : BaseActivity()
