package app.ui.parent.linkstudent

import app.ui.base.BaseActivity

class SearchStudentActivity : BaseActivity()
