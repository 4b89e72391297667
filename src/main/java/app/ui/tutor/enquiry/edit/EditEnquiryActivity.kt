package app.ui.tutor.enquiry.edit

import app.ui.base.BaseActivity

class EditEnquiryActivity : BaseActivity()
