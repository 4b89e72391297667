package app.ui.tutor.feemanagement.students.paymentdetails

import app.ui.base.BaseActivity

class StudentPaymentDetailsActivity : BaseActivity()
