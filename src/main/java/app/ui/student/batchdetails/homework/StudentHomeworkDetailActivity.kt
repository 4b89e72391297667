package app.ui.student.batchdetails.homework

import app.ui.base.BaseActivity

class StudentHomeworkDetailActivity : BaseActivity()
