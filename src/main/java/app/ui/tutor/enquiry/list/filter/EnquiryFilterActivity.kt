package app.ui.tutor.enquiry.list.filter

import app.ui.base.BaseActivity

class EnquiryFilterActivity : BaseActivity()
