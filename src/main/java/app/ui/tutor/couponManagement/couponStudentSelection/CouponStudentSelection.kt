package app.ui.tutor.couponManagement.couponStudentSelection

import app.ui.base.BaseActivity

class CouponStudentSelection : BaseActivity()
