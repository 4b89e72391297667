/*
 * Fetches a list of cards and then the content of each card slot over the network, handing every
 * result to the attached view. Each request body comes from buildQueryRequest, which pairs the
 * caller's query text with the access token and, when present, the student id. The card loaders
 * also pass a cache key to their DataManager call, run it on the io scheduler and deliver the
 * result on the ui scheduler. Data goes to a view method for that card, together with the slot
 * position and the response's newPosition, while null data or an error shows an error at that
 * slot. On a thrown error the card loaders put their query, cache key and position in a Bundle and
 * call handleError with an action type, and retryRequest turns such a type and bundle back into
 * the same load call. The schedule item load keeps the one piece of shared state, the callback of
 * its last failure, so that its retry can answer it.
 */
package app.wellenia.presenter

import android.os.Bundle
import app.core.AppConstants.DynamicCardType.*
import app.core.SafetyNetVerifier
import app.core.rx.SchedulerProvider
import app.data.DataManager
import app.MainApplication
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.wellenia.courseIn.SubCategoryModel
import app.data.model.wellenia.revampModels.ItemYourScheduleCardResponseModel
import app.data.network.retrofit.RetrofitException
import app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Presenter generic over its view type V. It is built by injection with the data manager,
 * scheduler provider and disposable container and passes them straight to BasePresenter. Every
 * network call below reaches them through the base class and adds its subscription to
 * compositeDisposable, so disposing that container disposes every pending request together and
 * none of their handlers runs afterwards.
 */
class WelleNiaPresenterImpl<V : WelleNiaView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), WelleNiaContract<V> {

    /**
     * Action types for the two requests whose retry data is not keyed by a card type. retryRequest
     * matches on these exact strings, so each one must stay equal to the value its request passes
     * to handleError.
     */
    companion object {
        /**
         * Action type of a failed fetchHomeCards. Its retry bundle carries only FETCH_HOME_QUERY,
         * and retryRequest reads that key back to call fetchHomeCards again with the same query.
         */
        const val FETCH_HOME_CARDS_API = "FETCH_HOME_CARDS_API"

        /** The action type of a failed schedule item request, whose retry sends it again. */
        const val FETCH_SCHEDULE_ITEM_API = "FETCH_SCHEDULE_ITEM_API"
    }

    /** The callback of the schedule item request that failed last, which its retry answers. */
    private var scheduleCallback: (ItemYourScheduleCardResponseModel?) -> Unit = {}

    /**
     * Passes the count straight through from dataManager; nothing in this presenter caches or
     * changes it.
     */
    override fun getCount(): Int = dataManager.getCount()

    /* ───────────────── Handle retry ───────────────── */

    override fun retryRequest(extraParams: Bundle?, actionType: String?) {
        // Without an action type there is nothing to dispatch, so the retry is dropped without any
        // view call or request.
        val at = actionType ?: return
        // Every branch reads its inputs from this bundle, so a null bundle also ends the retry
        // before anything is sent, including the home card and schedule item branches.
        val params = extraParams ?: return

        // The three reads use the keys that the card loaders' error handlers store.
        // Bundle.getString gives null for a missing key, so for a home card retry both query and
        // cacheUpdate come back null and are simply unused by that branch.
        val query = params.getString("QUERY")
        // getInt returns 0 when POSITION is absent, as it is in the home card and schedule item
        // bundles; those branches never use position. Example: a failed loadTextList("q", 3, "k")
        // stored POSITION 3, so its retry reads 3 back here.
        val position = params.getInt("POSITION")
        // The cache key the failed call was given. A card loader that receives it null or empty
        // only shows an error at position and sends no request, so a retry of such a bundle cannot
        // reach the network.
        val cacheUpdate = params.getString("CACHE_KEY")

        // Dispatches on the action type that went to handleError with the bundle. A type with no
        // branch here matches nothing, and the retry does nothing. Example: actionType
        // TEXT_LIST.type with QUERY "q", POSITION 3 and CACHE_KEY "k" calls loadTextList("q", 3,
        // "k"), the same call that failed.
        when (at) {
            FETCH_HOME_CARDS_API -> {
                // The two-argument getString returns the default when the key is absent or holds
                // null. A string always reaches fetchHomeCards, whose parameter is non-null.
                val homeQuery = params.getString("FETCH_HOME_QUERY", "")
                fetchHomeCards(homeQuery)
            }
            // Reuses scheduleCallback, the callback saved by the last failed loadItemYourSchedule,
            // so the retried result reaches that same caller. orEmpty turns a missing QUERY into
            // an empty string, because that method takes a non-null String.
            FETCH_SCHEDULE_ITEM_API -> loadItemYourSchedule(query.orEmpty(), scheduleCallback)
            // From here on each card type string maps to one loader, called with the stored query,
            // position and cache key. The loaders check again that the query and cache key are
            // non-empty before they send anything.
            TEXT_LIST.type -> loadTextList(query, position, cacheUpdate)
            STAGGERED_TEXT.type -> loadStaggeredText(query, position, cacheUpdate)
            INFO_1.type -> loadInfo(query, position, cacheUpdate)
            FEEDBACK_CONTENT_RATING.type -> loadFeedbackContentRating(query, position, cacheUpdate)
            FEEDBACK_STAR.type -> loadFeedbackStar(query, position, cacheUpdate)
            // COURSE_LISTING_FILTER_SORT_1.type is the key loadCourseListing passes on failure.
            // Renaming either side would leave that loader's retries without a branch.
            COURSE_LISTING_FILTER_SORT_1.type -> loadCourseListing(query, position, cacheUpdate)
            CONTINUE.type -> loadContinue(query, position, cacheUpdate)
            FIXED.type -> loadFixed(query, position, cacheUpdate)
            SHARE.type -> loadShare(query, position, cacheUpdate)
            FOCUS_CONTENT.type -> loadFocusContent(query, position, cacheUpdate)
            // COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG.type is the key loadCarouselFeaturedCard
            // stores on failure, so this branch answers that loader's retries even though the
            // names differ.
            COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG.type -> loadCarouselFeaturedCard(query, position, cacheUpdate)
            LISTING_WITHOUT_FILTER_SORT.type -> loadListingWithoutFilter(query, position, cacheUpdate)
            CAROUSEL_CARDS_WITH_TEXT_1.type -> loadCarouselCardsWithText(query, position, cacheUpdate)
            PAYMENT_CAROUSEL_CARDS.type -> loadPaymentCarousel(query, position, cacheUpdate)
            EMPTY_RESOURCE.type -> loadEmptyResource(query, position, cacheUpdate)
            STATS.type -> loadStats(query, position, cacheUpdate)
            ACTION_CAROUSEL.type -> loadActionCarousel(query, position, cacheUpdate)
            CAROUSEL_EVENTS.type -> loadCarouselEvents(query, position, cacheUpdate)
            BANNER_CAROUSEL.type -> loadBannerCarousel(query, position, cacheUpdate)
            WEB_VIEW.type -> loadWebView(query, position, cacheUpdate)
            EZ_CREDIT.type -> loadEzCredit(query, position, cacheUpdate)
            // loadOnboarding passes ONBOARDING_PROGESS.type to handleError, so this branch must
            // use that same constant, spelled as it stands.
            ONBOARDING_PROGESS.type -> loadOnboarding(query, position, cacheUpdate)
            SHARE_APP_NEW.type -> loadShareAppNew(query, position, cacheUpdate)
            GAMES_LISTING.type -> loadGamesListing(query, position, cacheUpdate)
            SIMPLE_CTA_HEADING.type -> loadSimpleCtaHeading(query, position, cacheUpdate)
            LISTING_VIDEOS.type -> loadListingVideos(query, position, cacheUpdate)
            // loadCourseImageCarouselNew stores COURSE_IMAGE_CAROUSEL_NEW.type on failure, and
            // this branch sends its retry back to it.
            COURSE_IMAGE_CAROUSEL_NEW.type -> loadCourseImageCarouselNew(query, position, cacheUpdate)
            STATS_TILES_CARD.type -> loadStatsTiles(query, position, cacheUpdate)
        }
    }

    /* ───────────────── Create query payload ───────────────── */

    fun buildQueryRequest(query: String?): JsonObject = JsonObject().apply {
        // The query text goes in as given. Gson's addProperty stores a null value as JSON null
        // instead of leaving the key out, so the body always has both query and variables.
        addProperty("query", query)
        // variables is built again for every request, so each call reads the access token and
        // student id from dataManager when it is sent, not when the card was first described.
        add("variables", buildAuthVariables())
    }

    /**
     * Builds the variables object that every request body shares. token is always added. studentId
     * is added only when hasStudentId() returns true.
     */
    fun buildAuthVariables(): JsonObject = JsonObject().apply {
        addProperty("token", dataManager.getAccessToken())
        // The id is turned into a string with toString before it is added, so it goes out as a
        // JSON string whatever type dataManager returns. When hasStudentId() is false the key is
        // left out entirely rather than sent empty.
        if (hasStudentId()) addProperty("studentId", dataManager.getStudentId().toString())
    }

    /**
     * Builds the body for submitDeeplink from a sub-category selection. A null model still yields
     * an object: addCategory, addSubCategory and editScreenName become JSON nulls and
     * subCategoryList is absent. Example: a model with two sub-categories and currentPosition 2
     * gives a subCategoryList of two entries, each with its own id and parentId and isSelected 2.
     */
    fun buildSubCategoryRequest(
        model: SubCategoryModel?,
        currentPosition: Int
    ): JsonObject = JsonObject().apply {
        addProperty("addCategory", model?.addCategory)
        addProperty("addSubCategory", model?.addSubCategory)
        addProperty("editScreenName", model?.editScreenName)
        val subCategoryListJsonArray = JsonArray()
        // A null model or a null list skips the loop and leaves the array empty.
        model?.subCategoryList?.forEach { subCategoryModel ->
            val subCategoryJsonObject = JsonObject().apply {
                addProperty("id", subCategoryModel.id)
                addProperty("parentId", subCategoryModel.parentId)
                // Every entry receives the same currentPosition value under isSelected; nothing
                // here compares it with the entry.
                addProperty("isSelected", currentPosition)
            }
            subCategoryListJsonArray.add(subCategoryJsonObject)
        }
        // The key is added only when at least one entry exists, so an empty or missing list is
        // sent as an absent subCategoryList rather than as an empty array.
        if (subCategoryListJsonArray.size() > 0)
            add("subCategoryList", subCategoryListJsonArray)
    }

    /**
     * Fetches the full card list. On success it passes the cards and the rendered-data flag to
     * showWelleNia. On failure it saves the query so that retryRequest can call this method again
     * with it.
     */
    override fun fetchHomeCards(query: String) {
        // Shown before the request starts. Both handlers below call hideProgress once a result or
        // an error arrives while the view is still attached.
        mvpView.showCardsLoading()

        // The subscription joins compositeDisposable. The request runs on the io scheduler and
        // both handlers run on the ui scheduler, where the view calls happen.
        compositeDisposable.add(
            dataManager
                .getHomeCards(buildQueryRequest(query))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) return@subscribe
                    // The success handler returns early once the view has detached, so a late
                    // response makes no view call.
                    mvpView.hideProgress()
                    // The ?. chain passes null cards or a null isFromRenderedData straight to the
                    // view when any level of the response is missing. An empty result shows no
                    // error here.
                    mvpView.showWelleNia(response?.data?.withAuth?.cards, response?.data?.isFromRenderedData)
                }, { throwable ->
                    if (!isViewAttached) return@subscribe
                    // On failure the progress is hidden only while the view is attached, which the
                    // check above ensures.
                    mvpView.hideProgress()
                    // The bundle holds only FETCH_HOME_QUERY, the one key that retryRequest's
                    // FETCH_HOME_CARDS_API branch reads.
                    val bundle = Bundle().apply {
                        putString("FETCH_HOME_QUERY", query)
                    }
                    // A throwable that is not a RetrofitException reaches handleError as null, but
                    // the bundle and action type are still passed.
                    handleError(
                        throwable as? RetrofitException,
                        bundle,
                        FETCH_HOME_CARDS_API
                    )
                })
        )
    }

    /* ─────────────────── FEEDBACK ─────────────────── */

    override fun loadFeedbackStar(query: String?, position: Int, cacheUpdate: String?) {
        // The precondition every card loader shares: both the query and the cache key must be
        // non-null and non-empty. Otherwise the slot at position shows an error at once, and no
        // request or retry bundle is made. Example: loadFeedbackStar("q", 4, "") calls
        // showError(4) and returns.
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            // The request is sent with the cache key beside the body and tracked in
            // compositeDisposable. It runs on the io scheduler and its handlers run on the ui
            // scheduler.
            compositeDisposable.add(
                dataManager
                    .getFeedbackStar(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ feedbackResponse ->
                        if (!isViewAttached) return@subscribe
                        // Reached only while the view is attached, so a response that arrives
                        // after the view detaches is dropped without any view call.
                        mvpView.hideProgress()
                        // A response with null data counts as a failure of this slot. Unlike a
                        // thrown error it is not passed to handleError, so it leaves nothing for
                        // retryRequest to repeat.
                        if (feedbackResponse?.data == null) {
                            mvpView.showError(position)
                        } else {
                            // Hands the data to showFeedback with position, the slot the request
                            // was made for, and the response's newPosition. The view decides how
                            // the two are used.
                            mvpView.showFeedback(feedbackResponse.data!!, position, feedbackResponse.newPosition)
                        }
                    }, { throwable ->
                        mvpView.showError(position)
                        if (!isViewAttached) return@subscribe
                        // The progress is hidden on failure too, so it is cleared whichever
                        // handler runs while the view is attached.
                        mvpView.hideProgress()
                        // Records the three inputs under QUERY, CACHE_KEY and POSITION, the keys
                        // retryRequest reads, so a retry repeats loadFeedbackStar with the same
                        // values.
                        val bundle = Bundle().apply {
                            putString("QUERY", query)
                            putString("CACHE_KEY", cacheUpdate)
                            putInt(
                                "POSITION",
                                position
                            )
                        }
                        // FEEDBACK_STAR.type is the action type that retryRequest maps back to
                        // loadFeedbackStar. Changing one without the other would send the retry to
                        // a different loader or to none.
                        handleError(
                            throwable as? RetrofitException,
                            bundle,
                            FEEDBACK_STAR.type
                        )
                    })
            )
        }
    }

    /**
     * Follows the same flow as loadFeedbackStar, but it passes data to showCourseFeedback and keys
     * failures with FEEDBACK_CONTENT_RATING.type.
     */
    override fun loadFeedbackContentRating(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getFeedbackContentRating(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ feedbackResponse ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        if (feedbackResponse?.data == null) {
                            mvpView.showError(position)
                        } else {
                            // Called only when data is non-null. newPosition comes from the
                            // response and is passed on unchanged.
                            mvpView.showCourseFeedback(feedbackResponse.data!!, position, feedbackResponse.newPosition)
                        }
                    }, { throwable ->
                        mvpView.showError(position)
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        // The bundle keys match what retryRequest reads, and its
                        // FEEDBACK_CONTENT_RATING branch calls this method with them.
                        val bundle = Bundle().apply {
                            putString("QUERY", query)
                            putString("CACHE_KEY", cacheUpdate)
                            putInt(
                                "POSITION",
                                position
                            )
                        }
                        handleError(
                            throwable as? RetrofitException,
                            bundle,
                            FEEDBACK_CONTENT_RATING.type
                        )
                    })
            )
        }
    }

    /* ─────────────────── OTHER ─────────────────── */

    override fun submitDeeplink(
        deeplinkModel: DeeplinkModel?,
        subCategoryModel: SubCategoryModel?,
        currentPosition: Int
    ) {
        // Submits the sub-category selection with the access token and the deeplink's paramOne,
        // which is null when deeplinkModel is null. Unlike the card loaders there is no input
        // check, and a failure goes to showRetrofitError with a null bundle, so no retry data is
        // kept.
        compositeDisposable.add(
            dataManager
                .submitDeeplink(
                    dataManager.getAccessToken(),
                    deeplinkModel?.paramOne,
                    buildSubCategoryRequest(subCategoryModel, currentPosition)
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The success value is ignored. The loader is hidden first, and then the view
                    // is told that the submission succeeded.
                    mvpView.hideLoader()
                    mvpView.onDeeplinkSuccess()
                }, { throwable ->
                    mvpView.hideLoader()
                    // The loader was hidden just before this, so both outcomes clear it. A
                    // throwable that is not a RetrofitException reaches showRetrofitError as null.
                    showRetrofitError(throwable as? RetrofitException, null)
                })
        )
    }

    /**
     * Share card loader using the common flow. Data is shown by showShare, and failures are keyed
     * SHARE.type, which retryRequest sends back here.
     */
    override fun loadShare(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getShare(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        // Null data shows an error in the slot without building a retry bundle.
                        if (response?.data == null) {
                            mvpView.showError(position)
                        } else {
                            mvpView.showShare(response.data!!, position, response.newPosition)
                        }
                    }, { throwable ->
                        mvpView.showError(position)
                        if (!isViewAttached) {
                            return@subscribe
                        }
                        mvpView.hideProgress()
                        // The bundle stores the original inputs, not anything taken from the
                        // response, so a retry sends the identical request.
                        val bundle = Bundle().apply {
                            putString("QUERY", query)
                            putString("CACHE_KEY", cacheUpdate)
                            putInt(
                                "POSITION",
                                position
                            )
                        }
                        handleError(
                            throwable as? RetrofitException,
                            bundle,
                            SHARE.type
                        )
                    })
            )
        }
    }

    /**
     * Loads the purchase course card. Data goes to showPurchaseCourse, and a thrown error is keyed
     * PURCHASE_COURSE_DESIGN_CARD.type.
     */
    override fun loadPurchaseCourse(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getPurchaseCourse(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        // let runs only for non-null data, passing it on with position and
                        // newPosition. When data is null, or the response itself is null, the
                        // elvis branch shows the error at position instead.
                        response?.data?.let {
                            mvpView.showPurchaseCourse(it, position, response.newPosition)
                        } ?: mvpView.showError(position)
                    }, { throwable ->
                        mvpView.showError(position)
                        if (!isViewAttached) {
                            return@subscribe
                        }
                        mvpView.hideProgress()
                        val bundle = Bundle().apply {
                            putString("QUERY", query)
                            putString("CACHE_KEY", cacheUpdate)
                            putInt(
                                "POSITION",
                                position
                            )
                        }
                        // The action type differs from the method's name. Anything that dispatches
                        // retries must match PURCHASE_COURSE_DESIGN_CARD.type to reach this
                        // loader.
                        handleError(
                            throwable as? RetrofitException,
                            bundle,
                            PURCHASE_COURSE_DESIGN_CARD.type
                        )
                    })
            )
        }
    }

    /**
     * Continue card loader with the common flow: the input check, getContinue with the cache key,
     * showContinue on data and CONTINUE.type as the retry key.
     */
    override fun loadContinue(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getContinue(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        if (response?.data == null) {
                            mvpView.showError(position)
                        } else {
                            mvpView.showContinue(response.data!!, position, response.newPosition)
                        }
                    }, { throwable ->
                        mvpView.showError(position)
                        if (!isViewAttached) {
                            return@subscribe
                        }
                        mvpView.hideProgress()
                        // Example: loadContinue("q", 5, "k") failing stores QUERY "q", CACHE_KEY
                        // "k" and POSITION 5, and a retry with CONTINUE.type calls
                        // loadContinue("q", 5, "k") again.
                        val bundle = Bundle().apply {
                            putString("QUERY", query)
                            putString("CACHE_KEY", cacheUpdate)
                            putInt(
                                "POSITION",
                                position
                            )
                        }

                        handleError(
                            throwable as? RetrofitException,
                            bundle,
                            CONTINUE.type
                        )
                    })
            )
        }
    }

    /**
     * Featured carousel loader. Its retry key is COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG.type rather
     * than a name of its own, and retryRequest maps that key back to this method.
     */
    override fun loadCarouselFeaturedCard(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getCarouselFeaturedCard(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                // The featured card data, the requested slot and the server's
                                // newPosition go to the view together.
                                mvpView.showCarouselFeaturedCard(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG.type
                            )
                        })
            )
        }
    }

    /**
     * Banner carousel loader with the common flow. It sends getBannerCarousel with the cache key,
     * passes data to showBannerCarousel and uses BANNER_CAROUSEL.type as the retry key that
     * retryRequest sends back here.
     */
    override fun loadBannerCarousel(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getBannerCarousel(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showBannerCarousel(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            // Example: a failed loadBannerCarousel("q", 2, "k") stores q, k and 2
                            // here. retryRequest later reads them back and calls
                            // loadBannerCarousel("q", 2, "k").
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                BANNER_CAROUSEL.type
                            )
                        })
            )
        }
    }

    /**
     * Events carousel loader with the same checks and handlers as the other card loaders. Results
     * are shown through showCarouselEvents, and failures are keyed CAROUSEL_EVENTS.type.
     */
    override fun loadCarouselEvents(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getCarouselEvents(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            // Null data is shown as an error in the slot. Because it is not a
                            // thrown error, it leaves no retry bundle behind.
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showCarouselEvents(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                CAROUSEL_EVENTS.type
                            )
                        })
            )
        }
    }

    /**
     * Loads the carousel of cards with text. Data goes to showCarouselCardsWithText, and failures
     * are keyed CAROUSEL_CARDS_WITH_TEXT_1.type, the type that retryRequest maps back to this
     * method.
     */
    override fun loadCarouselCardsWithText(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getCarouselCardsWithText(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            // The progress is hidden on every success while the view is attached,
                            // whether the data then turns out null or not.
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showCarouselCardsWithText(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                CAROUSEL_CARDS_WITH_TEXT_1.type
                            )
                        })
            )
        }
    }

    /**
     * Payment carousel loader with the common flow. Data goes to showPaymentCarousel, and thrown
     * errors are keyed PAYMENT_CAROUSEL_CARDS.type for retryRequest.
     */
    override fun loadPaymentCarousel(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getPaymentCarousel(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showPaymentCarousel(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            // Same three keys as every card loader, so retryRequest's shared reads
                            // at its top serve this bundle as well.
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                PAYMENT_CAROUSEL_CARDS.type
                            )
                        })
            )
        }
    }

    /**
     * Loads the share-app card. Data goes to showShareAppNew, and failures are keyed
     * SHARE_APP_NEW.type, which retryRequest dispatches back here.
     */
    override fun loadShareAppNew(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getShareAppNew(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                // Shown only for non-null data. position is the slot asked for,
                                // and newPosition is whatever the response carries.
                                mvpView.showShareAppNew(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                SHARE_APP_NEW.type
                            )
                        })
            )
        }
    }

    /**
     * Loads the course image carousel. The view method is showCarouselNew, while the retry key is
     * COURSE_IMAGE_CAROUSEL_NEW.type, and retryRequest maps that key back to this loader.
     */
    override fun loadCourseImageCarouselNew(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getCourseImageCarouselNew(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showCarouselNew(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                COURSE_IMAGE_CAROUSEL_NEW.type
                            )
                        })
            )
        }
    }

    /**
     * Action carousel loader with the common flow. Data goes to showActionCarousel, and failures
     * are keyed ACTION_CAROUSEL.type.
     */
    override fun loadActionCarousel(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getActionCarousel(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showActionCarousel(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            // On failure the progress is hidden only after the attached check,
                            // like the success path.
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                ACTION_CAROUSEL.type
                            )
                        })
            )
        }
    }

    /**
     * Loads the web view card. Data goes to showWebView, and thrown errors are keyed WEB_VIEW.type
     * so that a retry comes back to this method.
     */
    override fun loadWebView(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getWebView(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showWebView(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                WEB_VIEW.type
                            )
                        })
            )
        }
    }

    /**
     * Loads the listing card without filter and sort controls. Data goes to
     * showListingWithoutFilter, and failures are keyed LISTING_WITHOUT_FILTER_SORT.type, which
     * retryRequest maps back here.
     */
    override fun loadListingWithoutFilter(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getListingWithoutFilter(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showListingWithoutFilter(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                LISTING_WITHOUT_FILTER_SORT.type
                            )
                        })
            )
        }
    }

    /**
     * Video listing loader. Data goes to showListingVideos, and failures are keyed
     * LISTING_VIDEOS.type for retryRequest.
     */
    override fun loadListingVideos(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getListingVideos(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showListingVideos(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                LISTING_VIDEOS.type
                            )
                        })
            )
        }
    }

    /**
     * Stats tiles loader. Like loadPurchaseCourse it uses let and elvis instead of if and else:
     * data goes to showStatsTiles, a null response or null data shows an error, and failures are
     * keyed STATS_TILES_CARD.type.
     */
    override fun loadStatsTiles(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getStatsTiles(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            response?.data?.let {
                                mvpView.showStatsTiles(it, position, response.newPosition)
                            } ?: mvpView.showError(position)
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                STATS_TILES_CARD.type
                            )
                        })
            )
        }
    }

    /**
     * Loads the card that getEzCredit returns. Data goes to showEzCredit, and failures are keyed
     * EZ_CREDIT.type, the type retryRequest sends back here.
     */
    override fun loadEzCredit(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getEzCredit(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showEzCredit(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                EZ_CREDIT.type
                            )
                        })
            )
        }
    }

    /**
     * Loads the empty resource card. Data goes to showEmptyResource, and failures are keyed
     * EMPTY_RESOURCE.type. An empty query or cache key shows the error without any request.
     */
    override fun loadEmptyResource(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getEmptyResource(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showEmptyResource(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                EMPTY_RESOURCE.type
                            )
                        })
            )
        }
    }

    /**
     * Inline video loader. Data goes to showInlineVideo, and thrown errors are keyed
     * JW_INLINE_LIST.type, a key named unlike the method.
     */
    override fun loadInlineVideo(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getInlineVideo(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showInlineVideo(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }

                            mvpView.hideProgress()

                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                JW_INLINE_LIST.type
                            )
                        })
            )
        }
    }

    /**
     * Onboarding progress loader. Data goes to showOnboarding, and failures are keyed
     * ONBOARDING_PROGESS.type, which retryRequest maps back to this method.
     */
    override fun loadOnboarding(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getOnboarding(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showOnboarding(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                ONBOARDING_PROGESS.type
                            )
                        })
            )
        }
    }

    /**
     * Loads the heading card with a call to action. Data goes to showSimpleCtaHeading, and
     * failures are keyed SIMPLE_CTA_HEADING.type for retryRequest.
     */
    override fun loadSimpleCtaHeading(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getSimpleCtaHeading(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showSimpleCtaHeading(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                SIMPLE_CTA_HEADING.type
                            )
                        })
            )
        }
    }

    /**
     * Live classes loader. Data goes to showLiveClasses, and thrown errors are keyed LIVE.type.
     */
    override fun loadLiveClasses(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getLiveClasses(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showLiveClasses(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                LIVE.type
                            )
                        })
            )
        }
    }

    /**
     * Newer live classes loader. It uses let and elvis to pass data to showLiveClassesNew or show
     * an error, and keys failures with UPCOMING_LIVE_CLASSES.type.
     */
    override fun loadLiveClassesNew(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getLiveClassesNew(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            response?.data?.let {
                                mvpView.showLiveClassesNew(it, position, response.newPosition)
                            } ?: mvpView.showError(position)
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                UPCOMING_LIVE_CLASSES.type
                            )
                        })
            )
        }
    }

    /**
     * Schedule card loader using let and elvis. Data goes to showMySchedule, and thrown errors are
     * keyed UPCOMING_LIVE_CLASSES.type.
     */
    override fun loadMySchedule(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getMySchedule(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            response?.data?.let {
                                mvpView.showMySchedule(it, position, response.newPosition)
                            } ?: mvpView.showError(position)
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                UPCOMING_LIVE_CLASSES.type
                            )
                        })
            )
        }
    }

    // The card type is supplied by the caller and reused as the retry key on failure
    override fun loadDynamicCardCommon(cardType: String?, query: String?, position: Int, cacheUpdate: String?) {
        // Follows the common card flow and shows data through showDynamicCardCommon. retryRequest
        // dispatches on the cardType given here, so a retry reaches whichever loader that type
        // maps to there, or none if it maps to nothing.
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getDynamicCardCommon(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            response?.data?.let {
                                mvpView.showDynamicCardCommon(it, position, response.newPosition)
                            } ?: mvpView.showError(position)
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            // cardType is passed on as received, null included.
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                cardType
                            )
                        })
            )
        }
    }

    /**
     * Text list loader. Example: loadTextList(null, 1, "k") shows an error at slot 1 and sends
     * nothing, while loadTextList("q", 1, "k") fetches and, when data arrives, calls
     * showTextList(data, 1, newPosition).
     */
    override fun loadTextList(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getTextList(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            mvpView.hideProgress()
                            if (response?.data == null) {
                                mvpView.showError(position)
                            } else {
                                mvpView.showTextList(response.data!!, position, response.newPosition)
                            }
                        },
                        { throwable ->
                            mvpView.showError(position)
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            mvpView.hideProgress()
                            val bundle = Bundle().apply {
                                putString("QUERY", query)
                                putString("CACHE_KEY", cacheUpdate)
                                putInt(
                                    "POSITION",
                                    position
                                )
                            }
                            // TEXT_LIST.type is the first card type that retryRequest checks. It
                            // sends the stored inputs back to this loader.
                            handleError(
                                throwable as? RetrofitException,
                                bundle,
                                TEXT_LIST.type
                            )
                        })
            )
        }
    }

    /**
     * Fetches schedule items for a callback instead of a card slot: there is no input check, no
     * progress call and no position. On success the callback gets the response, which may be null.
     * On failure it gets a freshly built model whose responseStatus is 1. The two outcomes
     * therefore carry different responseStatus values.
     */
    override fun loadItemYourSchedule(query: String, callback: (model: ItemYourScheduleCardResponseModel?) -> Unit) {
        compositeDisposable.add(
            dataManager
                .getItemYourSchedule(buildQueryRequest(query))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    if (!isViewAttached) return@subscribe
                    // Marks the received model with responseStatus 0 before handing it on. If the
                    // response is null, the ?. skips the write and the callback receives null.
                    response?.responseStatus = 0
                    callback(response)
                }, { throwable ->
                    if (!isViewAttached) return@subscribe
                    // A failure still answers the callback, with a new model whose responseStatus
                    // is 1, before the retry data is set up.
                    val response = ItemYourScheduleCardResponseModel().apply {
                        responseStatus = 1
                    }
                    callback(response)
                    // Only the callback of the latest failure is kept. If two schedule requests
                    // fail, a retry answers the second callback and the first is not called again.
                    // It is stored before handleError is called, so it is already set by the time
                    // any retry is requested.
                    scheduleCallback = callback
                    val bundle = Bundle().apply {
                        // The query is stored under QUERY with the FETCH_SCHEDULE_ITEM_API type,
                        // so a retry repeats this request for the same callback.
                        putString("QUERY", query)
                    }
                    // FETCH_SCHEDULE_ITEM_API matches retryRequest's branch that calls this method
                    // again with the stored query and scheduleCallback.
                    handleError(
                        throwable as? RetrofitException,
                        bundle,
                        FETCH_SCHEDULE_ITEM_API
                    )
                })
        )
    }

    /**
     * Games listing loader with the common flow. Data goes to showGames, and failures are keyed
     * GAMES_LISTING.type, which retryRequest sends back here.
     */
    override fun loadGamesListing(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getGamesListing(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        if (response?.data == null) {
                            mvpView.showError(position)
                        } else {
                            // Only non-null data reaches showGames, together with the requested
                            // slot and the response's newPosition.
                            mvpView.showGames(response.data!!, position, response.newPosition)
                        }
                    }, { throwable ->
                        mvpView.showError(position)
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        val bundle = Bundle().apply {
                            putString("QUERY", query)
                            putString("CACHE_KEY", cacheUpdate)
                            putInt(
                                "POSITION",
                                position
                            )
                        }
                        handleError(
                            throwable as? RetrofitException,
                            bundle,
                            GAMES_LISTING.type
                        )
                    })
            )
        }
    }

    /**
     * Fixed card loader. It sends getFixed with the cache key, passes data to showFixed and keys
     * thrown errors with FIXED.type.
     */
    override fun loadFixed(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getFixed(buildQueryRequest(query), cacheUpdate)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        if (response?.data == null) {
                            mvpView.showError(position)
                        } else {
                            mvpView.showFixed(response.data!!, position, response.newPosition)
                        }
                    }, { throwable ->
                        mvpView.showError(position)
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        // Example: a failed loadFixed("q", 0, "k") stores POSITION 0, the same
                        // value getInt returns for a missing key, so the retry still targets slot
                        // 0.
                        val bundle = Bundle().apply {
                            putString("QUERY", query)
                            putString("CACHE_KEY", cacheUpdate)
                            putInt(
                                "POSITION",
                                position
                            )
                        }
                        handleError(
                            throwable as? RetrofitException,
                            bundle,
                            FIXED.type
                        )
                    })
            )
        }
    }

    /**
     * Stats card loader. Data goes to showStatsCard, and failures are keyed STATS.type, which
     * retryRequest maps back here.
     */
    override fun loadStats(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getStats(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        if (response?.data == null) {
                            mvpView.showError(position)
                        } else {
                            mvpView.showStatsCard(response.data!!, position, response.newPosition)
                        }
                    }, { throwable ->
                        mvpView.showError(position)
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        val bundle = Bundle().apply {
                            putString("QUERY", query)
                            putString("CACHE_KEY", cacheUpdate)
                            putInt(
                                "POSITION",
                                position
                            )
                        }
                        handleError(
                            throwable as? RetrofitException,
                            bundle,
                            STATS.type
                        )
                    })
            )
        }
    }

    /**
     * Focus content loader. Data goes to showFocusContent, and thrown errors are keyed
     * FOCUS_CONTENT.type for a retry through retryRequest.
     */
    override fun loadFocusContent(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getFocusContent(buildQueryRequest(query), cacheUpdate)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        if (response?.data == null) {
                            mvpView.showError(position)
                        } else {
                            mvpView.showFocusContent(response.data!!, position, response.newPosition)
                        }
                    }, { throwable ->
                        mvpView.showError(position)
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        val bundle = Bundle().apply {
                            putString("QUERY", query)
                            putString("CACHE_KEY", cacheUpdate)
                            putInt(
                                "POSITION",
                                position
                            )
                        }
                        handleError(
                            throwable as? RetrofitException,
                            bundle,
                            FOCUS_CONTENT.type
                        )
                    })
            )
        }
    }

    /**
     * Staggered text loader. Data goes to showStaggeredText, and failures are keyed
     * STAGGERED_TEXT.type.
     */
    override fun loadStaggeredText(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getStaggeredText(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        if (response?.data == null) {
                            mvpView.showError(position)
                        } else {
                            mvpView.showStaggeredText(response.data!!, position, response.newPosition)
                        }
                    }, { throwable ->
                        mvpView.showError(position)
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        val bundle = Bundle().apply {
                            putString("QUERY", query)
                            putString("CACHE_KEY", cacheUpdate)
                            putInt(
                                "POSITION",
                                position
                            )
                        }
                        handleError(
                            throwable as? RetrofitException,
                            bundle,
                            STAGGERED_TEXT.type
                        )
                    })
            )
        }
    }

    /**
     * Info card loader. Data goes to showInfo, and failures are keyed INFO_1.type, which
     * retryRequest dispatches back to this method.
     */
    override fun loadInfo(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getInfo(buildQueryRequest(query), cacheUpdate)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        if (response?.data == null) {
                            mvpView.showError(position)
                        } else {
                            mvpView.showInfo(response.data!!, position, response.newPosition)
                        }
                    }, { throwable ->
                        mvpView.showError(position)
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        val bundle = Bundle().apply {
                            putString("QUERY", query)
                            putString("CACHE_KEY", cacheUpdate)
                            putInt(
                                "POSITION",
                                position
                            )
                        }
                        handleError(
                            throwable as? RetrofitException,
                            bundle,
                            INFO_1.type
                        )
                    })
            )
        }
    }

    /**
     * Course listing loader. Data goes to showCourseListing, and failures are keyed
     * COURSE_LISTING_FILTER_SORT_1.type. Both the query and the cache key must be non-empty before
     * a request is made.
     */
    override fun loadCourseListing(query: String?, position: Int, cacheUpdate: String?) {
        if (query.isNullOrEmpty() || cacheUpdate.isNullOrEmpty()) {
            mvpView.showError(position)
        } else {
            compositeDisposable.add(
                dataManager
                    .getCourseListing(buildQueryRequest(query), cacheUpdate)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        if (response?.data == null) {
                            mvpView.showError(position)
                        } else {
                            mvpView.showCourseListing(response.data!!, position, response.newPosition)
                        }
                    }, { throwable ->
                        mvpView.showError(position)
                        if (!isViewAttached) return@subscribe
                        mvpView.hideProgress()
                        val bundle = Bundle().apply {
                            putString("QUERY", query)
                            putString("CACHE_KEY", cacheUpdate)
                            putInt(
                                "POSITION",
                                position
                            )
                        }
                        handleError(
                            throwable as? RetrofitException,
                            bundle,
                            COURSE_LISTING_FILTER_SORT_1.type
                        )
                    })
            )
        }
    }

    /**
     * Fetches the settings for device verification. The guard is the inverse of the card loaders'
     * and has no else: with a null or empty query or cache key nothing happens at all. A failure
     * leaves the view and the stored settings untouched and keeps no retry data.
     */
    override fun loadSafetyNet(query: String?, cacheUpdate: String?) {
        if (!query.isNullOrEmpty() && !cacheUpdate.isNullOrEmpty()) {
            compositeDisposable.add(
                dataManager
                    .getSafetyNet(
                        buildQueryRequest(query),
                        cacheUpdate
                    )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            if (!isViewAttached) return@subscribe
                            // hideProgress runs even when data is null. In that case nothing is
                            // stored and verify is not called.
                            mvpView.hideProgress()
                            val data = response?.data
                            if (data != null) {
                                // The settings are stored on the application instance first and
                                // then passed field by field to verify, so both hold the same
                                // response.
                                MainApplication.getInstance().safetyNetResponse = data
                                // Null apiKey, nonce and projectId become empty strings, so verify
                                // always receives non-null strings. isPlayIntegrityOn is passed
                                // unchanged.
                                SafetyNetVerifier.verify(
                                    dataManager,
                                    data.apiKey ?: "",
                                    data.nonce ?: "",
                                    data.isPlayIntegrityOn,
                                    data.projectId ?: ""
                                )
                            }
                        },
                        { _ ->
                            if (!isViewAttached) return@subscribe
                        })
            )
        }
    }

}
