package app.ui.tutor.couponManagement.couponCreationDiscountType

import app.ui.base.BaseActivity

class CouponCreateDiscountType : BaseActivity()
