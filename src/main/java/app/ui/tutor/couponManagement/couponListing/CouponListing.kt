package app.ui.tutor.couponManagement.couponListing

import app.ui.base.BaseActivity

class CouponListing : BaseActivity()
