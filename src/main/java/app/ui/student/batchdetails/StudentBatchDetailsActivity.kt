package app.ui.student.batchdetails

import app.ui.base.BaseActivity

class StudentBatchDetailsActivity : BaseActivity()
