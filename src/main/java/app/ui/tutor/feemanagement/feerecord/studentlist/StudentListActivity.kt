package app.ui.tutor.feemanagement.feerecord.studentlist

import app.ui.base.BaseActivity

class StudentListActivity : BaseActivity()
