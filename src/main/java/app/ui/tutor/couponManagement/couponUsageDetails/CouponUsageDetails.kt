package app.ui.tutor.couponManagement.couponUsageDetails

import app.ui.base.BaseActivity

class CouponUsageDetails : BaseActivity()
