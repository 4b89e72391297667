package app.ui.tutor.couponManagement.couponHistory

import app.ui.base.BaseActivity

class CouponHistory : BaseActivity()
