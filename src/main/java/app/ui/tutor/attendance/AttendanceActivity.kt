package app.ui.tutor.attendance

import app.ui.base.BaseActivity

class AttendanceActivity : BaseActivity()
