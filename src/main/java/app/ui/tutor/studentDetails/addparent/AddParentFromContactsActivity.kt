package app.ui.tutor.studentDetails.addparent

import app.ui.base.BaseActivity

class AddParentFromContactsActivity : BaseActivity()
