package app.ui.tutor.enquiry.list

import app.ui.base.BaseActivity

class EnquiriesActivity : BaseActivity()
