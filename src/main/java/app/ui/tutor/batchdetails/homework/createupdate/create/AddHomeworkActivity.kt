package app.ui.tutor.batchdetails.homework.createupdate.create

import app.ui.base.BaseActivity

class AddHomeworkActivity : BaseActivity()
