package app.ui.tutor.batchdetails.homework.selectStudent

import app.ui.base.BaseActivity

class SelectHomeworkStudentActivity : BaseActivity()
