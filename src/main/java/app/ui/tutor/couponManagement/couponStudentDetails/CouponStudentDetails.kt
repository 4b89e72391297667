package app.ui.tutor.couponManagement.couponStudentDetails

import app.ui.base.BaseActivity

class CouponStudentDetails : BaseActivity()
