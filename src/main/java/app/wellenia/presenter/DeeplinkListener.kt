package app.wellenia.presenter

import app.data.model.common.deeplink.DeeplinkModel

/** Receives the category and sub-category choices of the category sheets. */
interface DeeplinkListener {
    fun onDeeplinkSelected(deeplinkModel: DeeplinkModel?)
    fun onDeeplinkSelectedCallback(deeplinkModel: DeeplinkModel?, parentDeeplinkModel: DeeplinkModel?)
    fun enableDeeplink()
    /** A picked sub-category, its choice in the deeplink's paramTwo, to submit. */
    fun onDeeplinkSelectedFromCard(deeplinkModel: DeeplinkModel?, isPurchase: Boolean)
}
