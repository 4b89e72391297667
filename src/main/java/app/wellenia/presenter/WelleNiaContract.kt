package app.wellenia.presenter

import app.data.analytics.AnalyticsEvent
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.wellenia.courseIn.SubCategoryModel
import app.data.model.wellenia.revampModels.ItemYourScheduleCardResponseModel
import app.ui.base.MvpPresenter

/**
 * Presenter of the home cards screen. The screen names its requests fetch...; they hand over to
 * the presenter's load... methods.
 */
interface WelleNiaContract<V : WelleNiaView> : MvpPresenter<V> {

    fun getCount(): Int
    fun fetchHomeCards(query: String)
    fun loadFeedbackStar(query: String?, position: Int, cacheUpdate: String?)
    fun loadFeedbackContentRating(query: String?, position: Int, cacheUpdate: String?)
    fun submitDeeplink(deeplinkModel: DeeplinkModel?, subCategoryModel: SubCategoryModel?, currentPosition: Int)
    fun loadShare(query: String?, position: Int, cacheUpdate: String?)
    fun loadPurchaseCourse(query: String?, position: Int, cacheUpdate: String?)
    fun loadContinue(query: String?, position: Int, cacheUpdate: String?)
    fun loadCarouselFeaturedCard(query: String?, position: Int, cacheUpdate: String?)
    fun loadBannerCarousel(query: String?, position: Int, cacheUpdate: String?)
    fun loadCarouselEvents(query: String?, position: Int, cacheUpdate: String?)
    fun loadCarouselCardsWithText(query: String?, position: Int, cacheUpdate: String?)
    fun loadPaymentCarousel(query: String?, position: Int, cacheUpdate: String?)
    fun loadShareAppNew(query: String?, position: Int, cacheUpdate: String?)
    fun loadCourseImageCarouselNew(query: String?, position: Int, cacheUpdate: String?)
    fun loadActionCarousel(query: String?, position: Int, cacheUpdate: String?)
    fun loadWebView(query: String?, position: Int, cacheUpdate: String?)
    fun loadListingWithoutFilter(query: String?, position: Int, cacheUpdate: String?)
    fun loadListingVideos(query: String?, position: Int, cacheUpdate: String?)
    fun loadStatsTiles(query: String?, position: Int, cacheUpdate: String?)
    fun loadEzCredit(query: String?, position: Int, cacheUpdate: String?)
    fun loadEmptyResource(query: String?, position: Int, cacheUpdate: String?)
    fun loadInlineVideo(query: String?, position: Int, cacheUpdate: String?)
    fun loadOnboarding(query: String?, position: Int, cacheUpdate: String?)
    fun loadSimpleCtaHeading(query: String?, position: Int, cacheUpdate: String?)
    fun loadLiveClasses(query: String?, position: Int, cacheUpdate: String?)
    fun loadLiveClassesNew(query: String?, position: Int, cacheUpdate: String?)
    fun loadMySchedule(query: String?, position: Int, cacheUpdate: String?)
    fun loadDynamicCardCommon(cardType: String?, query: String?, position: Int, cacheUpdate: String?)
    fun loadTextList(query: String?, position: Int, cacheUpdate: String?)
    fun loadItemYourSchedule(query: String, callback: (model: ItemYourScheduleCardResponseModel?) -> Unit)
    fun loadGamesListing(query: String?, position: Int, cacheUpdate: String?)
    fun loadFixed(query: String?, position: Int, cacheUpdate: String?)
    fun loadStats(query: String?, position: Int, cacheUpdate: String?)
    fun loadFocusContent(query: String?, position: Int, cacheUpdate: String?)
    fun loadStaggeredText(query: String?, position: Int, cacheUpdate: String?)
    fun loadInfo(query: String?, position: Int, cacheUpdate: String?)
    fun loadCourseListing(query: String?, position: Int, cacheUpdate: String?)
    fun loadSafetyNet(query: String?, cacheUpdate: String?)

    fun getSource(): Int = getCount()
    fun loadTabCards(query: String) = fetchHomeCards(query)
    fun loadSafetyNetCard(query: String?, cacheUpdate: String?) = loadSafetyNet(query, cacheUpdate)
    fun loadSubCategory(deeplinkModel: DeeplinkModel?, subCategoryModel: SubCategoryModel?, currentPosition: Int) =
        submitDeeplink(deeplinkModel, subCategoryModel, currentPosition)
    fun fetchScheduleCardData(query: String, callback: (model: ItemYourScheduleCardResponseModel?) -> Unit) =
        loadItemYourSchedule(query, callback)
    fun fetchCardByType(cardType: String?, query: String?, position: Int, cacheUpdate: String?) =
        loadDynamicCardCommon(cardType, query, position, cacheUpdate)

    fun fetchActionCarousel(query: String?, position: Int, cacheUpdate: String?) = loadActionCarousel(query, position, cacheUpdate)
    fun fetchContentCarousel(query: String?, position: Int, cacheUpdate: String?) = loadBannerCarousel(query, position, cacheUpdate)
    fun fetchCarouselCardsWithText(query: String?, position: Int, cacheUpdate: String?) = loadCarouselCardsWithText(query, position, cacheUpdate)
    fun fetchCarouselEvents(query: String?, position: Int, cacheUpdate: String?) = loadCarouselEvents(query, position, cacheUpdate)
    fun fetchContinueLearning(query: String?, position: Int, cacheUpdate: String?) = loadContinue(query, position, cacheUpdate)
    fun fetchFeaturedCard(query: String?, position: Int, cacheUpdate: String?) = loadCarouselFeaturedCard(query, position, cacheUpdate)
    fun fetchCourseListing(query: String?, position: Int, cacheUpdate: String?) = loadCourseListing(query, position, cacheUpdate)
    fun fetchEmptyResource(query: String?, position: Int, cacheUpdate: String?) = loadEmptyResource(query, position, cacheUpdate)
    fun fetchCourseFeedback(query: String?, position: Int, cacheUpdate: String?) = loadFeedbackContentRating(query, position, cacheUpdate)
    fun fetchFeedback(query: String?, position: Int, cacheUpdate: String?) = loadFeedbackStar(query, position, cacheUpdate)
    fun fetchFixed(query: String?, position: Int, cacheUpdate: String?) = loadFixed(query, position, cacheUpdate)
    fun fetchFocusContent(query: String?, position: Int, cacheUpdate: String?) = loadFocusContent(query, position, cacheUpdate)
    fun fetchInfo(query: String?, position: Int, cacheUpdate: String?) = loadInfo(query, position, cacheUpdate)
    fun fetchListingWithoutFilter(query: String?, position: Int, cacheUpdate: String?) = loadListingWithoutFilter(query, position, cacheUpdate)
    fun fetchPaymentCarousel(query: String?, position: Int, cacheUpdate: String?) = loadPaymentCarousel(query, position, cacheUpdate)
    fun fetchShare(query: String?, position: Int, cacheUpdate: String?) = loadShare(query, position, cacheUpdate)
    fun fetchStaggeredText(query: String?, position: Int, cacheUpdate: String?) = loadStaggeredText(query, position, cacheUpdate)
    fun fetchTextList(query: String?, position: Int, cacheUpdate: String?) = loadTextList(query, position, cacheUpdate)
    fun fetchStats(query: String?, position: Int, cacheUpdate: String?) = loadStats(query, position, cacheUpdate)
    fun fetchWebView(query: String?, position: Int, cacheUpdate: String?) = loadWebView(query, position, cacheUpdate)
    fun fetchLive(query: String?, position: Int, cacheUpdate: String?) = loadLiveClasses(query, position, cacheUpdate)
    fun fetchEzCred(query: String?, position: Int, cacheUpdate: String?) = loadEzCredit(query, position, cacheUpdate)
    fun fetchInlineVideo(query: String?, position: Int, cacheUpdate: String?) = loadInlineVideo(query, position, cacheUpdate)
    fun fetchOnboarding(query: String?, position: Int, cacheUpdate: String?) = loadOnboarding(query, position, cacheUpdate)
    fun fetchShareAppNew(query: String?, position: Int, cacheUpdate: String?) = loadShareAppNew(query, position, cacheUpdate)
    fun fetchGames(query: String?, position: Int, cacheUpdate: String?) = loadGamesListing(query, position, cacheUpdate)
    fun fetchSimpleCta(query: String?, position: Int, cacheUpdate: String?) = loadSimpleCtaHeading(query, position, cacheUpdate)
    fun fetchKycVideos(query: String?, position: Int, cacheUpdate: String?) = loadListingVideos(query, position, cacheUpdate)
    fun fetchCourseImageCarouselNew(query: String?, position: Int, cacheUpdate: String?) = loadCourseImageCarouselNew(query, position, cacheUpdate)
    fun fetchStatsTiles(query: String?, position: Int, cacheUpdate: String?) = loadStatsTiles(query, position, cacheUpdate)
    fun fetchUpcomingLiveClasses(query: String?, position: Int, cacheUpdate: String?) = loadLiveClassesNew(query, position, cacheUpdate)
    fun fetchPurchaseCourse(query: String?, position: Int, cacheUpdate: String?) = loadPurchaseCourse(query, position, cacheUpdate)
    fun fetchMySchedule(query: String?, position: Int, cacheUpdate: String?) = loadMySchedule(query, position, cacheUpdate)

    /** Sends the analytics event of that id with the card's position, title, screen and extra. */
    fun trackEvent(eventId: Int?, position: String?, title: String?, screen: String?, extra: String?) =
        AnalyticsEvent.track(eventId, position, title, screen, extra)
}
