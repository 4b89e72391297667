package app.ui.tutor.editstudentparent

import app.ui.base.BaseActivity

class EditStudentParentActivity : BaseActivity()
