/*
 * Coupon screen callbacks: show a valid coupon, or report a failed code.
 */
package app.tutor.coupon

import app.ui.base.BaseView
import app.ui.tutor.couponManagement.couponModels.CouponBaseModel

interface CouponView : BaseView{
    fun showCouponFailure(code: String)
    fun showCoupon(couponBaseModel: CouponBaseModel)

}
