package app.ui.tutor.home.timetable.create

import app.ui.base.BaseActivity

class CreateEventActivity : BaseActivity()
