package app.ui.tutor.couponManagement.couponCourseDetails

import app.ui.base.BaseActivity

class CouponCourseDetails : BaseActivity()
