package app.ui.tutor.enquiry.create

import app.ui.base.BaseActivity

class AssignLeadActivity : BaseActivity()
