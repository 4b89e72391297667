package app.ui.tutor.couponManagement.couponSelectedCourses

import app.ui.base.BaseActivity

class CouponSelectedCourses : BaseActivity()
