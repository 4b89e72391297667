package online.valrelin.presenter

import app.data.model.batch.settings.BatchTabsOrderSettings
import app.data.model.bundlerecommendation.DataCart
import app.data.model.bundlerecommendation.GatewaysPayloadResponse
import app.data.model.bundlerecommendation.SignedPayloadData
import app.ui.base.BaseView

/** Screen callbacks driven by OnlineOverviewPresenter. */
interface OnlineOverviewView : BaseView {
    fun showProgress()
    fun hideProgress()
    fun showErrorMessage(message: String?)
    fun onBatchTabsSettingsFetched(settings: BatchTabsOrderSettings)
    fun onBatchTabsOrderFetched(settings: BatchTabsOrderSettings)
    fun onOrderCreated(orderId: String?, gatewayOrderId: String?, gatewayTimeout: Int?)
    fun onCheckoutPayloadFetched(dataCart: DataCart?)
    fun onPaymentGatewaysFetched(response: GatewaysPayloadResponse)
    fun onSignedPayloadFetched(data: SignedPayloadData)
    fun onActiveInstallmentUpdated(updated: Boolean)
    fun onCourseFeaturedUpdated(message: String?)
    fun onCoursePurchased()
    fun onCourseStatusUpdated(isOpenModal: Int?)
    fun refreshCourseDetails()
    fun onCourseRemoved()
}
