package app.ui.tutor.batchdetails.homework.detail

import app.ui.base.BaseActivity

class HomeworkDetailActivity : BaseActivity()
