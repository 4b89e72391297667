package app.wellenia.presenter

import app.data.model.wellenia.ActionCarousel.ActionCarouselModel
import app.data.model.wellenia.CardResponseModel
import app.data.model.wellenia.CarouselCardsWithText.CarouselCardsWithTextModel
import app.data.model.wellenia.CarouselEvents.CarouselEventsModel
import app.data.model.wellenia.CarouselFeaturedCard.CarouselFeaturedCardModel
import app.data.model.wellenia.ContentCarousel.ContentCarouselModel
import app.data.model.wellenia.Continue.ContinueLearningModel
import app.data.model.wellenia.CourseListingCard.CourseListingCardModel
import app.data.model.wellenia.Feedback.FeedbackModel
import app.data.model.wellenia.Fixed.FixedModel
import app.data.model.wellenia.FocusContent.FocusContentModel
import app.data.model.wellenia.Info.InfoTwoModel
import app.data.model.wellenia.ListingWithoutFilter.ListingWithoutFilterModel
import app.data.model.wellenia.PaymentCarousel.PaymentCarouselCardModel
import app.data.model.wellenia.ShareCard.ShareCardModel
import app.data.model.wellenia.StaggeredText.StaggeredTextModel
import app.data.model.wellenia.StatsCard.StatsCardModel
import app.data.model.wellenia.TextList.TextListModel
import app.data.model.wellenia.cards.WelleNiaModel
import app.data.model.wellenia.carouselFeaturedNew.CarouselCardNew
import app.data.model.wellenia.coursefeedback.CourseFeedbackModel
import app.data.model.wellenia.ezcred.EzCredCardModel
import app.data.model.wellenia.gamesListing.GamesModel
import app.data.model.wellenia.inlineVideo.InlineVideoModel
import app.data.model.wellenia.kycVideos.KycVideoModel
import app.data.model.wellenia.liveClasses.LiveClassesModel
import app.data.model.wellenia.liveClasses.LiveClassesModelNew
import app.data.model.wellenia.onboarding.OnboardingModel
import app.data.model.wellenia.purchaseCourse.PurchaseCourseDataModel
import app.data.model.wellenia.revampModels.DynamicCardCommonDataModel
import app.data.model.wellenia.revampModels.DynamicMyScheduleCardDataModel
import app.data.model.wellenia.statsTilesCards.StatsTilesData
import app.data.model.wellenia.webview.WebViewModel
import app.ui.base.BaseView

/**
 * The home cards screen as its presenter sees it. The screen implements the update and state
 * methods; the presenter's names for them (show...) hand over to those.
 */
interface WelleNiaView : BaseView {

    fun fetchCards()
    fun loadCards()
    fun showRefresh()
    fun hideRefresh()
    fun hideProgress()
    fun showError(position: Int)
    fun onCardsFetched(cards: ArrayList<WelleNiaModel>?, isFromRenderedData: Int?)
    fun onCardError(position: Int, newPosition: Int?)
    fun enableDeeplink()

    fun updateCardsNew(data: CardResponseModel, position: Int, newPosition: Int?)
    fun updateActionCarousel(data: ActionCarouselModel, position: Int, newPosition: Int?)
    fun updateContentCarousel(cards: ContentCarouselModel, position: Int, newPosition: Int?)
    fun updateCarouselCardsWithText(data: CarouselCardsWithTextModel, position: Int, newPosition: Int?)
    fun updateCarouselEvents(data: CarouselEventsModel, position: Int, newPosition: Int?)
    fun updateContinueLearning(data: ContinueLearningModel, position: Int, newPosition: Int?)
    fun updateCarouselFeatured(data: CarouselFeaturedCardModel, position: Int, newPosition: Int?)
    fun updateCourseImageCarouselNew(data: CarouselCardNew, position: Int, newPosition: Int?)
    fun updateInfo(cards: InfoTwoModel, position: Int, newPosition: Int?)
    fun updateCourseFeedback(data: CourseFeedbackModel, position: Int, newPosition: Int?)
    fun updateFeedback(data: FeedbackModel, position: Int, newPosition: Int?)
    fun updateFixed(data: FixedModel, position: Int, newPosition: Int?)
    fun updateFocusContent(data: FocusContentModel, position: Int, newPosition: Int?)
    fun updatePaymentCarousel(data: PaymentCarouselCardModel, position: Int, newPosition: Int?)
    fun updateShare(data: ShareCardModel, position: Int, newPosition: Int?)
    fun updateCourseListing(data: CourseListingCardModel, position: Int, newPosition: Int?)
    fun updateListingWithoutFilter(data: ListingWithoutFilterModel, position: Int, newPosition: Int?)
    fun updateStaggeredText(data: StaggeredTextModel, position: Int, newPosition: Int?)
    fun updateTextList(data: TextListModel, position: Int, newPosition: Int?)
    fun updateStats(data: StatsCardModel, position: Int, newPosition: Int?)
    fun updateWebView(data: WebViewModel, position: Int, newPosition: Int?)
    fun updateLiveClasses(data: LiveClassesModel, position: Int, newPosition: Int?)
    fun updateLiveClassesNew(data: LiveClassesModelNew, position: Int, newPosition: Int?)
    fun updateMySchedule(data: DynamicMyScheduleCardDataModel, position: Int, newPosition: Int?)
    fun updateStatsTiles(data: StatsTilesData, position: Int, newPosition: Int?)
    fun updateEzCred(data: EzCredCardModel, position: Int, newPosition: Int?)
    fun updateInlineVideo(data: InlineVideoModel, position: Int, newPosition: Int?)
    fun updateOnboarding(data: OnboardingModel, position: Int, newPosition: Int?)
    fun updateGames(data: GamesModel, position: Int, newPosition: Int?)
    fun updateShareAppNew(data: ShareCardModel, position: Int, newPosition: Int?)
    fun updateSimpleCta(data: ShareCardModel, position: Int, newPosition: Int?)
    fun updateKycVideo(data: KycVideoModel, position: Int, newPosition: Int?)
    fun updatePurchaseCourse(data: PurchaseCourseDataModel, position: Int, newPosition: Int?)
    fun updateDynamicCommon(data: DynamicCardCommonDataModel, position: Int, newPosition: Int?)

    /** A submitted category choice went through: deeplinks open again and the cards reload. */
    fun onDeeplinkSuccess() {
        enableDeeplink()
        loadCards()
    }

    fun showCardsLoading() = showRefresh()
    fun showWelleNia(cards: ArrayList<WelleNiaModel>?, isFromRenderedData: Int?) = onCardsFetched(cards, isFromRenderedData)
    fun showEmptyResource(data: CardResponseModel, position: Int, newPosition: Int?) = updateCardsNew(data, position, newPosition)
    fun showActionCarousel(data: ActionCarouselModel, position: Int, newPosition: Int?) = updateActionCarousel(data, position, newPosition)
    fun showBannerCarousel(data: ContentCarouselModel, position: Int, newPosition: Int?) = updateContentCarousel(data, position, newPosition)
    fun showCarouselCardsWithText(data: CarouselCardsWithTextModel, position: Int, newPosition: Int?) = updateCarouselCardsWithText(data, position, newPosition)
    fun showCarouselEvents(data: CarouselEventsModel, position: Int, newPosition: Int?) = updateCarouselEvents(data, position, newPosition)
    fun showContinue(data: ContinueLearningModel, position: Int, newPosition: Int?) = updateContinueLearning(data, position, newPosition)
    fun showCarouselFeaturedCard(data: CarouselFeaturedCardModel, position: Int, newPosition: Int?) = updateCarouselFeatured(data, position, newPosition)
    fun showCarouselNew(data: CarouselCardNew, position: Int, newPosition: Int?) = updateCourseImageCarouselNew(data, position, newPosition)
    fun showInfo(data: InfoTwoModel, position: Int, newPosition: Int?) = updateInfo(data, position, newPosition)
    fun showCourseFeedback(data: CourseFeedbackModel, position: Int, newPosition: Int?) = updateCourseFeedback(data, position, newPosition)
    fun showFeedback(data: FeedbackModel, position: Int, newPosition: Int?) = updateFeedback(data, position, newPosition)
    fun showFixed(data: FixedModel, position: Int, newPosition: Int?) = updateFixed(data, position, newPosition)
    fun showFocusContent(data: FocusContentModel, position: Int, newPosition: Int?) = updateFocusContent(data, position, newPosition)
    fun showPaymentCarousel(data: PaymentCarouselCardModel, position: Int, newPosition: Int?) = updatePaymentCarousel(data, position, newPosition)
    fun showShare(data: ShareCardModel, position: Int, newPosition: Int?) = updateShare(data, position, newPosition)
    fun showCourseListing(data: CourseListingCardModel, position: Int, newPosition: Int?) = updateCourseListing(data, position, newPosition)
    fun showListingWithoutFilter(data: ListingWithoutFilterModel, position: Int, newPosition: Int?) = updateListingWithoutFilter(data, position, newPosition)
    fun showStaggeredText(data: StaggeredTextModel, position: Int, newPosition: Int?) = updateStaggeredText(data, position, newPosition)
    fun showTextList(data: TextListModel, position: Int, newPosition: Int?) = updateTextList(data, position, newPosition)
    fun showStatsCard(data: StatsCardModel, position: Int, newPosition: Int?) = updateStats(data, position, newPosition)
    fun showWebView(data: WebViewModel, position: Int, newPosition: Int?) = updateWebView(data, position, newPosition)
    fun showLiveClasses(data: LiveClassesModel, position: Int, newPosition: Int?) = updateLiveClasses(data, position, newPosition)
    fun showLiveClassesNew(data: LiveClassesModelNew, position: Int, newPosition: Int?) = updateLiveClassesNew(data, position, newPosition)
    fun showMySchedule(data: DynamicMyScheduleCardDataModel, position: Int, newPosition: Int?) = updateMySchedule(data, position, newPosition)
    fun showStatsTiles(data: StatsTilesData, position: Int, newPosition: Int?) = updateStatsTiles(data, position, newPosition)
    fun showEzCredit(data: EzCredCardModel, position: Int, newPosition: Int?) = updateEzCred(data, position, newPosition)
    fun showInlineVideo(data: InlineVideoModel, position: Int, newPosition: Int?) = updateInlineVideo(data, position, newPosition)
    fun showOnboarding(data: OnboardingModel, position: Int, newPosition: Int?) = updateOnboarding(data, position, newPosition)
    fun showGames(data: GamesModel, position: Int, newPosition: Int?) = updateGames(data, position, newPosition)
    fun showShareAppNew(data: ShareCardModel, position: Int, newPosition: Int?) = updateShareAppNew(data, position, newPosition)
    fun showSimpleCtaHeading(data: ShareCardModel, position: Int, newPosition: Int?) = updateSimpleCta(data, position, newPosition)
    fun showListingVideos(data: KycVideoModel, position: Int, newPosition: Int?) = updateKycVideo(data, position, newPosition)
    fun showPurchaseCourse(data: PurchaseCourseDataModel, position: Int, newPosition: Int?) = updatePurchaseCourse(data, position, newPosition)
    fun showDynamicCardCommon(data: DynamicCardCommonDataModel, position: Int, newPosition: Int?) = updateDynamicCommon(data, position, newPosition)
}
