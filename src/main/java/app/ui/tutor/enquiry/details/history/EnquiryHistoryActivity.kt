package app.ui.tutor.enquiry.details.history

import app.ui.base.BaseActivity

class EnquiryHistoryActivity : BaseActivity()
