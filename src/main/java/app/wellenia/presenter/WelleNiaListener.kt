package app.wellenia.presenter

import app.data.model.common.deeplink.DeeplinkModel

/** The host of a home cards tab, told of refresh requests and of a changed category. */
interface WelleNiaListener {
    fun onRefreshRequested()
    fun onDeeplinkChanged(deeplinkModel: DeeplinkModel?, parentDeeplinkModel: DeeplinkModel?)
}
