package app.ui.tutor.createtest.assignTest

import app.ui.base.BaseActivity

class AssignTestToStudentsActivity : BaseActivity()
