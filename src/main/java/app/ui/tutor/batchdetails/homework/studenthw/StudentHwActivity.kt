package app.ui.tutor.batchdetails.homework.studenthw

import app.ui.base.BaseActivity

class StudentHwActivity : BaseActivity()
