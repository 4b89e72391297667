package app.ui.tutor.enquiry.details

import app.ui.base.BaseActivity

class EnquiryDetailsActivity : BaseActivity()
