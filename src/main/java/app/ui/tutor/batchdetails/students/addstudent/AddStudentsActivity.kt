package app.ui.tutor.batchdetails.students.addstudent

import app.ui.base.BaseActivity

class AddStudentsActivity : BaseActivity()
