package app.ui.tutor.batchdetails.homework.createupdate.update

import app.ui.base.BaseActivity

class EditHomeworkActivity : BaseActivity()
