package app.ui.student.home

import app.ui.base.BaseActivity

class StudentHomeActivity : BaseActivity()
