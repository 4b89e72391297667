package app.ui.tutor.couponManagement.coupondetails

import app.ui.base.BaseActivity

class CouponDetails : BaseActivity()
