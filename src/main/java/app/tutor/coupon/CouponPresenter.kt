/*
 * Presenter contract for checking a coupon code entered by the user.
 */
package app.tutor.coupon

import app.ui.base.MvpPresenter

interface CouponPresenter<V : CouponView> : MvpPresenter<V>{
    fun applyCoupon(code:String)
}
