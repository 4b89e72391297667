package app.ui.tutor.couponManagement.couponHelp

import app.ui.base.BaseActivity

class CouponHelp : BaseActivity()
