package app.ui.tutor.couponManagement.couponShare

import app.ui.base.BaseActivity

class CouponShare : BaseActivity()
