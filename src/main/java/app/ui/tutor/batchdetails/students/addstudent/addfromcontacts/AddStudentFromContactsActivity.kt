package app.ui.tutor.batchdetails.students.addstudent.addfromcontacts

import app.ui.base.BaseActivity

class AddStudentFromContactsActivity : BaseActivity()
