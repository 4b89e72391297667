package app.ui.tutor.couponManagement.createCoupon

import app.ui.base.BaseActivity

class CreateCoupon : BaseActivity()
