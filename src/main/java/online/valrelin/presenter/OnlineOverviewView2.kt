/*
 * Callbacks the presenter drives for the overview and purchase screen: BaseView's loading calls
 * surround each request, and then one of these receives the result or the error text. Message
 * arguments may be null when a failure carried no message.
 */
package online.valrelin.presenter

import app.ui.base.BaseView
import app.data.model.bundlerecommendation.DataCart
import app.data.model.bundlerecommendation.GatewaysPayloadResponse
import app.data.model.bundlerecommendation.SignedPayloadData
import app.data.model.videostore.overview.CourseCouponsModel
import app.data.model.videostore.overview.GetOverviewModel

interface OnlineOverviewView2 : BaseView {
    fun showOverview(overviewModel: GetOverviewModel.OverViewModel?, states: GetOverviewModel.States?)
    fun openPaymentGateway(orderId: String?, gatewayOrderId: String?, gatewayTimeout: Int?)
    fun showSubscribeSuccess()
    fun showGateways(response: GatewaysPayloadResponse?)
    fun showCartData(dataCart: DataCart?)
    fun showPayloadError(message: String?)
    fun showSignedPayload(data: SignedPayloadData?)
    fun showCoupons(courseCouponsModel: CourseCouponsModel?)
    fun showError(message: String?)
    fun showMessage(message: String?)
}
