package app.wellenia.presenter

import app.data.DataManager
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.tabs.CallHelpModel
import app.data.model.wellenia.revampModels.YourScheduleCardsDataModel

/** What the home cards list asks of its screen: loading a card, its clicks, sheets and timers. */
interface CardActionListener {
    fun getDataManager(): DataManager
    fun renderCard(position: Int)
    fun updateScheduleCard(tabIndex: Int, model: YourScheduleCardsDataModel?)
    fun updateTimeStamp(timeStamp: Long, isAdd: Boolean)
    fun notifyItemChanged(position: Int)
    fun startCoroutineTimer()
    fun cancelTimerAll()
    fun trackCardClick(position: String?, title: String?)
    fun onReloadClicked()
    fun openDeeplink(deeplinkModel: DeeplinkModel)
    fun openCategoryBottomSheet(deeplinkModel: DeeplinkModel?, props: HashMap<String, Any>)
    fun onDeeplinkSelectedFromCard(deeplinkModel: DeeplinkModel?, isPurchase: Boolean)
    fun showCallHelpBottomSheet(callHelpData: CallHelpModel)
}
