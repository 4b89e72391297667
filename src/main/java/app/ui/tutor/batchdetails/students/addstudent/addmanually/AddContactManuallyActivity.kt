package app.ui.tutor.batchdetails.students.addstudent.addmanually

import app.ui.base.BaseActivity

class AddContactManuallyActivity : BaseActivity()
