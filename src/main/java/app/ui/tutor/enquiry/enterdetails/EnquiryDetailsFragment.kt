package app.ui.tutor.enquiry.enterdetails

import app.ui.base.BaseFragment

class EnquiryDetailsFragment : BaseFragment()
