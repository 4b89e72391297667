/*
 * Hosts a list of server-defined cards for one tab. It reads the tab query and options from its
 * arguments, takes the card list from the DataManager cache or from the presenter, and hands it to
 * WelleNiaAdapter. For each card, renderCard either parses the card's inline renderedData with
 * Gson or asks the presenter to fetch it, and the matching update method stores the result in
 * welleNiaModels and posts an item change to the adapter. Reloads come from pull-to-refresh, an
 * app event bus, flags checked in onResume, and a 5-second coroutine timer that redraws the
 * schedule card when a stored timestamp has passed. bindViews must inject and attach the presenter
 * before any method that reaches getDataManager runs.
 */
package app.wellenia.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import app.MainApplication
import co.kevin.hmnzh.R
import app.data.model.common.deeplink.DeeplinkModel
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
import app.data.model.wellenia.cards.DynamicCardData
import app.data.model.wellenia.cards.WelleNiaModel
import app.data.model.wellenia.carouselFeaturedNew.CarouselCardNew
import app.data.model.wellenia.courseIn.SubCategoryModel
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
import app.data.model.wellenia.revampModels.ItemYourScheduleCardResponseModel
import app.data.model.wellenia.revampModels.YourScheduleCardsDataModel
import app.data.model.wellenia.statsTilesCards.StatsTilesData
import app.data.model.wellenia.webview.WebViewModel
import app.data.model.tabs.CallHelpModel
import app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import app.ui.custom.CustomLinearLayoutManager
import app.analytics.webengage.WebEngageCentralizedEvents
import app.wellenia.presenter.categories.CategoriesBottomSheet
import app.wellenia.presenter.categories.SubCategoriesBottomSheet
import app.ui.tutor.home.CallHelpBottomSheet
import app.core.AppConstants
import app.core.AppConstants.DynamicCardType
import app.core.DeeplinkRouter
import app.core.ViewUtils
import app.core.Logger2
import app.core.events.CardsRefreshEvent
import app.core.events.ContentRefreshEvent
import app.core.events.DataRefreshEvent
import app.core.events.RefreshRequestEvent
import app.core.events.TabRefreshEvent
import app.data.DataManager
import app.data.analytics.AnalyticsEvent
import app.common.hasValue
import app.edu.core.ui.base.helpers.isFlagOn
import app.extensions.isPositive
import app.ui.base.isTrue
import app.extensions.orFalse
import app.ui.base.BaseFragment
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_dynamic_cards.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.TreeSet
import javax.inject.Inject

/**
 * Serves as the presenter's view and as the listener for card actions, deeplinks and the call-help
 * sheet. Presenter callbacks and adapter events therefore all act on the same welleNiaModels list,
 * addressed by adapter position.
 */
class WelleNiaFragment : BaseFragment(), WelleNiaView, CallHelpBottomSheet.Listener, CardActionListener,
    DeeplinkListener  {

    /**
     * The factory methods put options into the arguments Bundle, which onAttach reads back. Both
     * factories also write the tag into lastViewTag, which every instance shares.
     */
    companion object {

        /**
         * Leaves SHOW_SEARCH and TAB_CATEGORY_ID unset, so onAttach reads a null category id and
         * Bundle.getInt's default of 0 for the search flag. toRefresh defaults to false and
         * viewTag to an empty string.
         */
        fun newInstance(query: String?, fixedModel: FixedModel?, toRefresh: Boolean = false, viewTag: String? = ""): WelleNiaFragment {
            val args = Bundle()
            args.putString("TAB_QUERY", query)
            args.putParcelable("FIXED_MODEL", fixedModel)
            args.putBoolean("TO_REFRESH", toRefresh)
            args.putString("VIEW_TAG", viewTag)

            // Records the tag of the most recently created fragment, not of this particular one. A
            // second factory call overwrites it before the first fragment is ever shown.
            setViewTag(viewTag)

            val fragment = WelleNiaFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Returns the companion-wide value, so it reflects only the latest factory call, whichever
         * instance asks.
         */
        fun getViewTag(): String? {
            return lastViewTag
        }

        fun setViewTag(tag: String?) {
            lastViewTag = tag
        }

        /**
         * Same as newInstance, plus the search-bar flag and the category id. The search overlay
         * later passes that id on as paramTwo of its deeplink.
         */
        fun newInstanceWithSearch(query: String?,  fixedModel: FixedModel?, showSearch: Int, tab: String?, toRefresh: Boolean, viewTag: String?): WelleNiaFragment {
            val args = Bundle()
            args.putString("TAB_QUERY", query)
            args.putParcelable("FIXED_MODEL", fixedModel)
            args.putInt("SHOW_SEARCH", showSearch)
            args.putString("TAB_CATEGORY_ID", tab)
            args.putBoolean("TO_REFRESH", toRefresh)
            args.putString("VIEW_TAG", viewTag)

            setViewTag(viewTag)

            val fragment = WelleNiaFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Lives in the companion, so there is one value per process, starting as an empty string.
         */
        private var lastViewTag: String? = ""

    }

    /**
     * Job of the running 5-second timer loop. onPause cancels it but keeps the reference, so a
     * non-null value in onResume means a timer existed before, and onResume starts a fresh one.
     * cancelTimerAll sets it to null, which stops onResume from restarting it.
     */
    private var timerJob: Job? = null
    /**
     * Gate for onDeeplinkSelectedFromCard. It is cleared when a sub-category load starts and set
     * again only by enableDeeplink, so further card taps during that load are ignored.
     */
    private var deeplinkEnabled = true;
    /**
     * Replaced with a new empty list in onCreateView and in loadCards. setupViews fetches cards
     * only while this list is empty.
     */
    private var pendingPositions = ArrayList<Int>()
    /**
     * Set by a RefreshRequestEvent from the bus and consumed once in the next onResume.
     */
    private var refreshRequested = false
    /**
     * Copied from isFromRenderedData in onCardsFetched. When it is on, renderCard builds each card
     * from that card's renderedData JSON instead of calling the presenter.
     */
    private var useRenderedData = false
    /**
     * Read from SHOW_SEARCH in onAttach. Only ArchiveFlag.YES makes the search view visible.
     */
    private var showSearch = AppConstants.ArchiveFlag.NO.value
    /**
     * Tag from the arguments. It is compared against TabRefreshEvent tags, posted in this
     * fragment's own events, checked for the SCREEN_HOME prefix in onResume, and sent with
     * analytics.
     */
    private var viewTag: String? = ""

    private var tabQuery: String? = null
    private var tabCategoryId: String? = null
    private var fixedModel: FixedModel? = null
    /**
     * Card list that backs the adapter. Its indices equal adapter positions, and renderCard, every
     * update method and onCardError address cards by that index.
     */
    private var welleNiaModels = ArrayList<WelleNiaModel>()

    @Inject
    lateinit var presenter: WelleNiaContract<WelleNiaView>

    private lateinit var welleNiaAdapter: WelleNiaAdapter
    private var listener: WelleNiaListener? = null
    private val disposables = CompositeDisposable()
    private lateinit var categoryBottomSheet: CategoriesBottomSheet
    private lateinit var subCategoryBottomSheet: SubCategoriesBottomSheet

  /**
   * Adapter position of the MYSCHEDULE_CARD, recorded by renderCard. It is -1 until such a card is
   * rendered. The timer redraws this position when a timestamp expires.
   */
  private var scheduleCardPosition = -1
    /**
     * Expiry times in epoch milliseconds that the timer compares with System.currentTimeMillis. A
     * TreeSet keeps them ascending and drops duplicates, so the earliest time is checked first.
     */
    private var timeStamps = TreeSet<Long>()
    private var currentPosition = -1
    private var autoRefresh = true

    /**
     * Launches in a new Main-dispatcher scope that is not tied to the fragment's lifecycle. The
     * timer ticks on IO, so this hop makes the schedule card's redraw start from the main thread.
     */
    fun startScheduleCoroutine(): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            refreshCard(scheduleCardPosition)
        }
    }

    // Runs the action after the initial delay, then every period while the scope is active
    fun CoroutineScope.launchCoroutineTimer(
        initialDelay: Long,
        period: Long,
        action: () -> Unit
    ): Job = launch {
        // A zero or negative period runs the action once after the initial delay and then ends the
        // job.
        delay(initialDelay)
        if (period <= 0) {
            action()
            return@launch
        }
        // The loop stops when the job is cancelled. delay also throws CancellationException on
        // cancel, which ends the job during the wait.
        while (isActive) {
            action()
            delay(period)
        }
    }

    /**
     * Cancels any existing timer first so that only one loop runs. It then ticks on IO every 5000
     * ms, with the first tick at once because the initial delay is 0.
     */
    override fun startCoroutineTimer() {
        cancelTimerAll()
        val scope = CoroutineScope(Dispatchers.IO)
        timerJob = scope.launchCoroutineTimer(0, 5000) {
            // Handles at most one expired timestamp per tick because of the break. Example: with
            // timeStamps {1000, 2000} and now = 1500, 1000 has passed, so the schedule card is
            // redrawn, 1000 is removed and the loop stops. 2000 waits for a later tick.
            val iterator = timeStamps.iterator()
            while (iterator.hasNext()) {
                val currentTime = System.currentTimeMillis()
                if (currentTime > iterator.next()) {
                    startScheduleCoroutine()
                    iterator.remove()
                    break
                }
            }
        }
    }

    /**
     * Common-case cards whose refreshFlag is on, with at most one per type name. When a refresh is
     * requested, onResume re-fetches only these instead of the whole tab. onCardsFetched empties
     * the list.
     */
    private var refreshableCards = ArrayList<WelleNiaModel>()

    /**
     * Needs presenter to be injected, which bindViews does. Because presenter is lateinit, calling
     * this earlier throws UninitializedPropertyAccessException.
     */
    override fun getDataManager(): DataManager {
        return presenter.dataManager
    }

    /**
     * Reads the arguments before the view exists, so setupViews can rely on them. Bundle.getInt
     * returns 0 for a missing SHOW_SEARCH key, so the ArchiveFlag.NO fallback applies only when
     * arguments itself is null. listener stays null if the host context does not implement
     * WelleNiaListener, and the listener calls then do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        tabQuery = arguments?.getString("TAB_QUERY")
        tabCategoryId = arguments?.getString("TAB_CATEGORY_ID")
        showSearch = arguments?.getInt("SHOW_SEARCH") ?: AppConstants.ArchiveFlag.NO.value
        fixedModel = arguments?.getParcelable("FIXED_MODEL")
        viewTag = arguments?.getString("VIEW_TAG", "")
        listener = context as? WelleNiaListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dynamic_cards, container, false)
        // A new empty list on every view creation, so setupViews sees no pending cards for the new
        // view.
        pendingPositions = ArrayList()

        bindViews(view)

        return view
    }

    /**
     * The order matters. injectWelleNiaFragment sets the lateinit presenter, and only then can
     * presenter.attachView run. If appComponent is null, injection is skipped and the attach call
     * fails.
     */
    fun bindViews(view: View) {
        setUnBinder(ButterKnife.bind(this, view))
        appComponent?.injectWelleNiaFragment(this)
        presenter.attachView(this)
        setRootView(view as ViewGroup)
    }

    @SuppressLint("CheckResult")
    override fun setupViews(view: View) {
        searchView.visibility = if (showSearch == AppConstants.ArchiveFlag.YES.value) View.VISIBLE else View.GONE
        searchOverlayButton.visibility = View.VISIBLE
        view_empty_margin.visibility = View.GONE

        // The text field is disabled. Searching goes through the overlay button, which opens the
        // store listing screen with this tab's category id and a search click source.
        et_search.isEnabled = false

        searchOverlayButton.setOnClickListener {
            val deeplinkModel = DeeplinkModel()
            deeplinkModel.screen = "SCREEN_STORE_LISTING"
            deeplinkModel.paramTwo = tabCategoryId
            deeplinkModel.clickSource = "PARAM_SEARCH"
            // Routing needs a context, so a click after the fragment is detached does nothing.
            context?.let { ctx ->
                DeeplinkRouter.route(ctx, deeplinkModel, null)
            }
        }

        // The footer appears only when a FixedModel was passed in the arguments.
        fixedModel?.let {
            showFixedFooter(it)
        }

        // The adapter starts with an empty list and onCardsFetched fills it. This fragment is
        // passed in as the adapter's listener.
        welleNiaAdapter = WelleNiaAdapter(requireContext(), ArrayList(), viewTag, this)

        recyclerView.apply {
            layoutManager = CustomLinearLayoutManager(requireActivity())
            adapter = welleNiaAdapter
        }.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Enables pull-to-refresh only when the first visible row's top is at or below the
                // list top. A downward swipe in the middle of the list then scrolls instead of
                // reloading. An empty list counts as top 0, which keeps refresh enabled.
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                swipe_refresh_layout.isEnabled = topRowVerticalPosition >= 0
            }
        })

        // Pull-to-refresh always reloads through the presenter with loadCards. It does not use the
        // cached response that fetchCards prefers.
        swipe_refresh_layout.setOnRefreshListener {
            loadCards()
        }

        // pendingPositions was just reset in onCreateView, so this fetch runs on each view
        // creation.
        if (!hasCardsPending()) {
            fetchCards()
        }

        // With TO_REFRESH set, fetchCards is called again immediately after the call above.
        if (arguments?.getBoolean("TO_REFRESH", false) == true) {
            fetchCards()
        }

        // The subscription is kept in disposables and disposed in onDestroy. Errors from the
        // stream are wrapped in an Exception and logged, not rethrown.
        disposables.add((requireActivity().application as MainApplication).appComponent().bus().subscribe(
            { event ->
                when (event) {
                    is CardsRefreshEvent -> loadCards()
                    is ContentRefreshEvent -> loadCards()
                    is DataRefreshEvent -> loadCards()
                    is TabRefreshEvent -> {
                        // Events tagged with OnlineBatchDetailActivity's class name never reload
                        // this tab. Otherwise, a tag that differs from this viewTag reloads the
                        // tab, while a matching tag reloads only if it is CATEGORY_CALLBACK.
                        // Example: onReloadClicked on tab SCREEN_HOME posts
                        // TabRefreshEvent(SCREEN_HOME) and calls loadCards itself, so other tabs
                        // reload on the event and SCREEN_HOME does not load a second time.
                        // Comparisons ignore case, and a null viewTag never equals a non-null tag.
                        if (!event.tag.equals(OnlineBatchDetailActivity::class.java.name, true)) {
                            if (!viewTag.equals(event.tag, true)) {
                                loadCards()
                            } else if (event.tag.equals("CATEGORY_CALLBACK", true)) {
                                loadCards()
                            }
                        }
                    }
                    is RefreshRequestEvent -> refreshRequested = true
                }
            }, { error ->
                Logger2.logError(Exception(error.message))
            }
        ))
    }

    /**
     * Prefers the response cached in DataManager and renders its withAuth cards at once, with no
     * network call. Without a cache it asks the presenter to load the tab query. With no cache and
     * a null tabQuery, nothing happens and the list stays empty.
     */
    override fun fetchCards() {
        if (getDataManager().getCardsResponse() != null) {
            hideRefresh()
            setRefreshable(true)
            onCardsFetched(
                getDataManager().getCardsResponse()?.data?.withAuth?.cards,
                getDataManager().getCardsResponse()?.data?.isFromRenderedData
            )
        } else tabQuery?.let {
            presenter.loadTabCards(it)
            setRefreshable(true)
        }
    }

    /**
     * Always asks the presenter to reload and clears pendingPositions. A null tabQuery makes it a
     * no-op. Results come back through onCardsFetched.
     */
    override fun loadCards() {
        tabQuery?.let { presenter.loadTabCards(it) ; pendingPositions = ArrayList() }
    }

    /**
     * Builds a new sheet on every call and keeps it in categoryBottomSheet, which stays
     * uninitialized until the first call. This fragment is passed in as the sheet's listener.
     */
    override fun openCategoryBottomSheet(deeplinkModel: DeeplinkModel?, props: HashMap<String, Any>) {
        categoryBottomSheet = CategoriesBottomSheet(deeplinkModel, vmFactory, this, props)
        categoryBottomSheet.show(childFragmentManager, "CategoriesBottomSheet")
    }

    /**
     * Opens a new sub-category sheet each time, shown in childFragmentManager like the category
     * sheet.
     */
    override fun onDeeplinkSelected(deeplinkModel: DeeplinkModel?) {
        subCategoryBottomSheet = SubCategoriesBottomSheet(deeplinkModel, vmFactory, this)
        subCategoryBottomSheet.show(childFragmentManager, "SubCategoriesBottomSheet")

    }
    /**
     * Routes only when the emblem has a deeplink, but tracks the click every time. Any tracking
     * exception is logged, so the click handler does not throw.
     */
    private fun onHomeRenewClick(fixedModel: FixedModel) {
        fixedModel.emblem?.deeplink?.let {
            DeeplinkRouter.route(requireContext(), it, null)
        }
        try {
            WebEngageCentralizedEvents.trackEvent("home_renew_now_click", HashMap<String, Any>(), requireContext())
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * Shows the sheet through the fragment's own FragmentManager rather than childFragmentManager.
     * If that manager is null, no sheet appears.
     */
    override fun showCallHelpBottomSheet(callHelpData: CallHelpModel) {
        val callHelpBottomSheet = CallHelpBottomSheet.newInstance(callHelpData)
        callHelpBottomSheet.setListener(this)
        fragmentManager?.let {
            callHelpBottomSheet.show(it, "WelleNiaFragment")
        }
    }

    /**
     * Restarts the timer only if one existed before onPause. After onDestroyView, timerJob is
     * null, so no timer runs until startCoroutineTimer is called again.
     */
    override fun onResume() {
        super.onResume()
        if (timerJob != null)
        {
            startCoroutineTimer()
        }
        // Reload path for the home tab. It needs the cached flag on, the presenter ready, a
        // viewTag starting with SCREEN_HOME and a positive pending value. pending is set to -1
        // before reloading, so a later onResume does not reload again until pending becomes
        // positive.
        if (presenter.dataManager.getCachedValue().isFlagOn() && presenter.isReady() && viewTag?.startsWith("SCREEN_HOME") == true && presenter.dataManager.getPending().isPositive()) {
            presenter.dataManager.setPending(-1)
            loadCards()
        }

        if (refreshRequested) {
            // The flag is cleared before any work, so one request leads to one refresh even if the
            // work below throws.
            refreshRequested = false
            listener?.onRefreshRequested()
            try {
                // With no refreshable cards, the whole list scrolls to the top and reloads.
                // Otherwise only the refreshable cards are re-fetched in place. Any exception here
                // is printed and swallowed, so onResume still completes.
                if(refreshableCards.isEmpty()){
                  recyclerView.scrollToPosition(0)
                  loadCards()
                }else{
                    updateRefreshableCards()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

  /**
   * Requests each refreshable card again from the presenter, at the position renderCard stored in
   * oldPosition. The results arrive through the same update methods as a first load and overwrite
   * that slot. Types outside the two listed groups are skipped.
   */
  fun updateRefreshableCards(){
      for (cardsModel in refreshableCards) {
          when (DynamicCardType.getInstance(cardsModel.type?.name).value) {
              DynamicCardType.STATS_TILES_CARD.value,
              DynamicCardType.STATS_TILES_CARD_V2.value,
              DynamicCardType.STATS_TILES_HORIZONTAL.value -> {
                  presenter.fetchStatsTiles(
                      cardsModel.query,
                      cardsModel.oldPosition,
                      cardsModel.cacheKey
                  )
              }
              DynamicCardType.COURSE_IMAGE_CAROUSEL_V2.value,
              DynamicCardType.CAROUSEL_CATEGORIES_CARD.value,
              DynamicCardType.RECENTLY_ADDED_COURSE_DESIGN_CARD_NEW.value,
              DynamicCardType.BUY_NOW_PAYMENT_CARD.value,
              DynamicCardType.MY_DOWNLOADS.value,
              DynamicCardType.CAROUSEL_CARDS_WITH_TEXT_4_ANNOUNCEMENT.value,
              DynamicCardType.COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG_V2.value,
              DynamicCardType.CONTENT_LISTING.value,
              DynamicCardType.PURCHASE_COURSE_DESIGN_CARD_NEW.value,
              DynamicCardType.CAROUSEL_PURCHASE_CARD_V2.value -> {
                  // The card type string, not the enum value, is passed along, just as in
                  // renderCard's common case.
                  presenter.fetchCardByType(
                      DynamicCardType.getInstance(cardsModel.type?.name).type,
                      cardsModel.query,
                      cardsModel.oldPosition,
                      cardsModel.cacheKey
                  )
              }
              else -> {

              }
          }
      }
  }
    /**
     * Matches type names ignoring case. A null cardType matches a card whose type name is also
     * null, because Kotlin's nullable String.equals treats two nulls as equal. renderCard uses
     * this to keep one refreshable entry per type.
     */
    fun hasCardType(cardType: String?): Boolean {
        for (i in 0 until refreshableCards.size) {
            if(refreshableCards[i].type?.name.equals(cardType, true).orFalse())
            {
                return true
            }
        }
    return false
    }

    /**
     * Requires tv_emblem and fixed_content in the layout, since both are forced with !!. Tapping
     * the emblem routes its deeplink and tracks the click through onHomeRenewClick.
     */
    fun showFixedFooter(model: FixedModel) {
        ll_footer.visibility = View.VISIBLE
        tv_heading_text.text = model.heading
        tv_emblem?.text = model.emblem?.text

        // The footer image is hidden for a null or empty URL and loaded otherwise.
        if (model.imageUrl.isNullOrEmpty()) {
            img_footer.visibility = View.GONE
        }
        else {
            img_footer.visibility = View.VISIBLE
            ViewUtils.loadImage(img_footer, model.imageUrl, null)
        }

        ViewUtils.setTextColor(tv_emblem!!, model.emblem?.color, "#009AE0")
        ViewUtils.setBackgroundColor(fixed_content!!, model.bgColor, "#FFF8EC")

        tv_emblem?.setOnClickListener {
            onHomeRenewClick(model)
        }
    }

    override fun showRefresh() {
        swipe_refresh_layout.isRefreshing = true
    }

    override fun hideRefresh() {
        swipe_refresh_layout.isRefreshing = false
    }

    /**
     * Returns early if no timer exists. Otherwise it cancels with a message and clears timerJob,
     * which, unlike onPause, stops onResume from restarting the timer.
     */
    override fun cancelTimerAll() {
        if (timerJob == null) return
        timerJob?.cancel("Cancelled All")
        timerJob = null
    }

    /**
     * Cancels the loop but keeps the reference. onResume sees it and starts a fresh timer through
     * startCoroutineTimer.
     */
    override fun onPause() {
        super.onPause()
        timerJob?.cancel("Cancel onPause")
    }

    /**
     * Ends the bus subscriptions when the fragment itself is destroyed, after the isDisposed
     * check.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    /**
     * Stops the timer and detaches the presenter before the view is torn down, so timer ticks and
     * presenter callbacks stop before the view is released.
     */
    override fun onDestroyView() {
        cancelTimerAll()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Passes the presenter's source along with the deeplink to the router.
     */
    override fun openDeeplink(deeplinkModel: DeeplinkModel) {
        DeeplinkRouter.route(requireContext(), deeplinkModel, presenter.getSource())
    }

    /**
     * Forwards to the host listener. If the host does not implement WelleNiaListener, nothing
     * happens.
     */
    override fun onDeeplinkSelectedCallback(deeplinkModel: DeeplinkModel?, parentDeeplinkModel: DeeplinkModel?) {
        listener?.onDeeplinkChanged(deeplinkModel, parentDeeplinkModel)
    }

    override fun enableDeeplink() {
        deeplinkEnabled = true;
    }

    /**
     * Ignored while deeplinkEnabled is false. A null deeplink or a null paramTwo also does nothing
     * and leaves the gate open.
     */
    override fun onDeeplinkSelectedFromCard(deeplinkModel: DeeplinkModel?, isPurchase: Boolean) {
        if (!deeplinkEnabled)
        {
            return;
        }
        if (deeplinkModel != null && deeplinkModel.paramTwo != null) {
            // The gate closes before the load starts and opens again only through enableDeeplink.
            deeplinkEnabled = false;
            (getAppContext() as MainApplication).appComponent().post(TabRefreshEvent(viewTag ?: ""))
            // paramTwo holds JSON that is parsed into a SubCategoryModel for the presenter.
            val subCategory = Gson().fromJson(deeplinkModel.paramTwo, SubCategoryModel::class.java)
            // Purchase selections load with ArchiveFlag.NO, and all other selections with
            // ArchiveFlag.YES.
            presenter.loadSubCategory(deeplinkModel, subCategory, if (isPurchase) AppConstants.ArchiveFlag.NO.value else AppConstants.ArchiveFlag.YES.value)
            showLoading()
        }
    }

    /**
     * The card click is reported under this fragment's viewTag, with no extra properties.
     */
    override fun trackCardClick(position: String?, title: String?) {
        presenter.trackEvent(AnalyticsEvent.CARD_CLICK.eventId, position, title, viewTag, null)
    }

    /**
     * Posts a TabRefreshEvent with this fragment's own tag so the other tabs reload, then shows
     * loading and reloads this tab directly. Its own subscriber skips a matching tag, so this tab
     * reloads once.
     */
    override fun onReloadClicked() {
        (getAppContext() as MainApplication).appComponent().post(TabRefreshEvent(viewTag ?: ""))
        showLoading()
        loadCards()
    }

    /**
     * The overlay appears only when DataManager's show-loading setting is on. hideLoading hides it
     * without that check.
     */
    override fun showLoading() {
        if (getDataManager().getShowLoading().isTrue()) {
            ll_show_loading.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        ll_show_loading.visibility = View.GONE
    }

    /**
     * Replaces all cards. It clears the search state, welleNiaModels and refreshableCards, takes
     * out the safety net card, then fills the adapter with the remaining cards.
     */
    override fun onCardsFetched(cards: ArrayList<WelleNiaModel>?, isFromRenderedData: Int?) {
        getDataManager().setSearch(null)

        welleNiaModels.clear()
        refreshableCards.clear()
        // Only the first safety net card is handled. It is loaded separately through the presenter
        // and removed from the list, so the adapter never shows it as a regular card.
        val safetyNetCard = cards?.firstOrNull { it.type?.name == AppConstants.DynamicCardType.SAFETY_NET_CARD.type }

        if (safetyNetCard != null) {
            presenter.loadSafetyNetCard(safetyNetCard.query, safetyNetCard.cacheKey)
            cards?.remove(safetyNetCard)
        }

        // A null card list leaves the adapter unchanged, although welleNiaModels has already
        // been cleared above.
        cards?.let {

            // Decides, for every card in this batch, whether renderCard may build it from
            // renderedData.
            useRenderedData = isFromRenderedData.isTrue()
            welleNiaModels.addAll(it)

            // The adapter is cleared and given welleNiaModels, the same list that the update
            // methods write into by position.
            welleNiaAdapter.clear()
            welleNiaAdapter.setItems(welleNiaModels)
            welleNiaAdapter.setListener(this)
            welleNiaAdapter.setCount(presenter.getSource())
            // Keeps as many off-screen view holders as there are cards, so scrolled-off cards are
            // kept rather than rebound.
            recyclerView.setItemViewCacheSize(it.size)
        }
    }

    /**
     * A null or empty cardQuery does nothing. The response is stored in the tab at tabIndex of the
     * first schedule card found, that card's index is set to tabIndex, and the card is redrawn. If
     * no schedule card is in the list, the response is dropped.
     */
    override fun updateScheduleCard(tabIndex: Int, model: YourScheduleCardsDataModel?) {
        val cardQuery = model?.cardQuery
        if (cardQuery.isNullOrEmpty()) {
            return
        }
        presenter.fetchScheduleCardData(cardQuery) { response: ItemYourScheduleCardResponseModel? ->
            val scheduleCard = welleNiaModels.firstOrNull { it.data?.data is DynamicMyScheduleCardDataModel }
            val scheduleData = scheduleCard?.data?.data as? DynamicMyScheduleCardDataModel
            if (scheduleData != null) {
                scheduleData.index = tabIndex
                scheduleData.yourScheduleCards?.get(tabIndex)?.cardData = response
                refreshCard(welleNiaModels.indexOf(scheduleCard))
            }
        }
    }

    /**
     * Saves position in oldPosition for later refreshes, then picks a branch by card type. Each
     * branch either parses renderedData with Gson and applies it locally with newPosition -1, or
     * asks the presenter to fetch the card by query, position and cacheKey. The first path needs
     * useRenderedData on and a renderedData value. Types not listed fall into the empty else, and
     * the card stays as it is.
     */
    override fun renderCard(position: Int) {
        welleNiaModels[position].oldPosition = position
        when (DynamicCardType.getInstance(welleNiaModels[position].type?.name).value) {

            DynamicCardType.ACTION_CAROUSEL.value,
            DynamicCardType.ACTION_CAROUSEL_V2.value -> {
                // Example: with useRenderedData on and renderedData present at position 2, the
                // JSON becomes an ActionCarouselModel and updateActionCarousel(model, 2, -1) runs
                // at once. With either condition false, presenter.fetchActionCarousel is called
                // instead.
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()){
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, ActionCarouselModel::class.java)
                    updateActionCarousel(renderedModel, position, -1)
                } else {
                    presenter.fetchActionCarousel(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.BANNER_CAROUSEL.value,
            DynamicCardType.CONTENT_CAROUSEL.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, ContentCarouselModel::class.java)
                    updateContentCarousel(renderedModel, position, -1)
                } else {
                    presenter.fetchContentCarousel(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.CAROUSEL_CARDS_WITH_TEXT_1.value,
            DynamicCardType.CAROUSEL_CARDS_WITH_TEXT_2.value,
            DynamicCardType.CAROUSEL_CARDS_WITH_TEXT_3.value ->  {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, CarouselCardsWithTextModel::class.java)
                    updateCarouselCardsWithText(renderedModel, position, -1)
                } else {
                    presenter.fetchCarouselCardsWithText(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.CAROUSEL_EVENTS.value ->  {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, CarouselEventsModel::class.java)
                    updateCarouselEvents(renderedModel, position, -1)
                } else {
                    presenter.fetchCarouselEvents(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.CONTINUE.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, ContinueLearningModel::class.java)
                    updateContinueLearning(renderedModel, position, -1)
                } else {
                    presenter.fetchContinueLearning(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            // This type and IMAGE_CAROUSEL_TITLE_TAG both use CarouselFeaturedCardModel,
            // updateCarouselFeatured and fetchFeaturedCard.
            DynamicCardType.COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, CarouselFeaturedCardModel::class.java)
                    updateCarouselFeatured(renderedModel, position, -1)
                } else {
                    presenter.fetchFeaturedCard(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.COURSE_LISTING_FILTER_SORT_1.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, CourseListingCardModel::class.java)
                    updateCourseListing(renderedModel, position, -1)
                } else {
                    presenter.fetchCourseListing(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            // EMPTY_RESOURCE's renderedData is parsed as the generic CardResponseModel and stored
            // by updateCardsNew.
            DynamicCardType.EMPTY_RESOURCE.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, CardResponseModel::class.java)
                    updateCardsNew(renderedModel, position, -1)
                } else {
                    presenter.fetchEmptyResource(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.FEEDBACK_CONTENT_RATING.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, CourseFeedbackModel::class.java)
                    updateCourseFeedback(renderedModel, position, -1)
                } else {
                    presenter.fetchCourseFeedback(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.FEEDBACK_INPUT.value,
            DynamicCardType.FEEDBACK_OPTIONS.value,
            DynamicCardType.FEEDBACK_STAR.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, FeedbackModel::class.java)
                    updateFeedback(renderedModel, position, -1)
                } else {
                    presenter.fetchFeedback(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.FIXED.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, FixedModel::class.java)
                    updateFixed(renderedModel, position, -1)
                } else {
                    presenter.fetchFixed(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.FOCUS_CONTENT.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, FocusContentModel::class.java)
                    updateFocusContent(renderedModel, position, -1)
                } else {
                    presenter.fetchFocusContent(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.IMAGE_CAROUSEL_TITLE_TAG.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, CarouselFeaturedCardModel::class.java)
                    updateCarouselFeatured(renderedModel, position, -1)
                } else {
                    presenter.fetchFeaturedCard(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.INFO_1.value, DynamicCardType.INFO_2.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, InfoTwoModel::class.java)
                    updateInfo(renderedModel, position, -1)
                } else {
                    presenter.fetchInfo(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.LISTING_WITHOUT_FILTER_SORT.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, ListingWithoutFilterModel::class.java)
                    updateListingWithoutFilter(renderedModel, position, -1)
                } else {
                    presenter.fetchListingWithoutFilter(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.PAYMENT_CAROUSEL_CARDS.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, PaymentCarouselCardModel::class.java)
                    updatePaymentCarousel(renderedModel, position, -1)
                } else {
                    presenter.fetchPaymentCarousel(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            // SHARE, SHARE_APP_NEW and SIMPLE_CTA_HEADING all parse into ShareCardModel, but each
            // goes to its own update and fetch method.
            DynamicCardType.SHARE.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, ShareCardModel::class.java)
                    updateShare(renderedModel, position, -1)
                } else {
                    presenter.fetchShare(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.STAGGERED_TEXT.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, StaggeredTextModel::class.java)
                    updateStaggeredText(renderedModel, position, -1)
                } else {
                    presenter.fetchStaggeredText(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.TEXT_LIST.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, TextListModel::class.java)
                    updateTextList(renderedModel, position, -1)
                } else {
                    presenter.fetchTextList(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.STATS.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, StatsCardModel::class.java)
                    updateStats(renderedModel, position, -1)
                } else {
                    presenter.fetchStats(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.WEB_VIEW.value,DynamicCardType.WEBVIEW_V2.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, WebViewModel::class.java)
                    updateWebView(renderedModel, position, -1)
                } else {
                    presenter.fetchWebView(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.LIVE.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, LiveClassesModel::class.java)
                    updateLiveClasses(renderedModel, position, -1)
                } else {
                    presenter.fetchLive(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.EZ_CREDIT.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, EzCredCardModel::class.java)
                    updateEzCred(renderedModel, position, -1)
                } else {
                    presenter.fetchEzCred(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.JW_INLINE_LIST.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, InlineVideoModel::class.java)
                    updateInlineVideo(renderedModel, position, -1)
                } else {
                    presenter.fetchInlineVideo(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.ONBOARDING_PROGESS.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, OnboardingModel::class.java)
                    updateOnboarding(renderedModel, position, -1)
                } else {
                    presenter.fetchOnboarding(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.SHARE_APP_NEW.value,
            DynamicCardType.SHARE_APP_NEW_V2.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, ShareCardModel::class.java)
                    updateShareAppNew(renderedModel, position, -1)
                } else {
                    presenter.fetchShareAppNew(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.GAMES_LISTING.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, GamesModel::class.java)
                    updateGames(renderedModel, position, -1)
                } else {
                    presenter.fetchGames(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.SIMPLE_CTA_HEADING.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, ShareCardModel::class.java)
                    updateSimpleCta(renderedModel, position, -1)
                } else {
                    presenter.fetchSimpleCta(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.LISTING_VIDEOS.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, KycVideoModel::class.java)
                    updateKycVideo(renderedModel, position, -1)
                } else {
                    presenter.fetchKycVideos(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.COURSE_IMAGE_CAROUSEL_NEW.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, CarouselCardNew::class.java)
                    updateCourseImageCarouselNew(renderedModel, position, -1)
                } else {
                    presenter.fetchCourseImageCarouselNew(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            // All three stats-tiles types share StatsTilesData and fetchStatsTiles. They are also
            // handled by updateRefreshableCards.
            DynamicCardType.STATS_TILES_CARD.value,
            DynamicCardType.STATS_TILES_CARD_V2.value,
            DynamicCardType.STATS_TILES_HORIZONTAL.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel =
                        Gson().fromJson(welleNiaModels[position].renderedData, StatsTilesData::class.java)
                    updateStatsTiles(renderedModel, position, -1)
                } else {
                    presenter.fetchStatsTiles(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.UPCOMING_LIVE_CLASSES.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, LiveClassesModelNew::class.java)
                    updateLiveClassesNew(renderedModel, position, -1)
                } else {
                    presenter.fetchUpcomingLiveClasses(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.PURCHASE_COURSE_DESIGN_CARD.value -> {
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel = Gson().fromJson(welleNiaModels[position].renderedData, PurchaseCourseDataModel::class.java)
                    updatePurchaseCourse(renderedModel, position, -1)
                } else {
                    presenter.fetchPurchaseCourse(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }

            DynamicCardType.MYSCHEDULE_CARD.value -> {
                // Records where the schedule card sits, so startScheduleCoroutine can redraw it
                // when a timestamp expires.
                scheduleCardPosition = position
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel =
                        Gson().fromJson(welleNiaModels[position].renderedData, DynamicMyScheduleCardDataModel::class.java)
                    updateMySchedule(renderedModel, position, -1)
                } else {
                    presenter.fetchMySchedule(welleNiaModels[position].query, position, welleNiaModels[position].cacheKey)
                }
            }
            DynamicCardType.COURSE_IMAGE_CAROUSEL_V2.value,
            DynamicCardType.CAROUSEL_CATEGORIES_CARD.value,
            DynamicCardType.RECENTLY_ADDED_COURSE_DESIGN_CARD_NEW.value,
            DynamicCardType.BUY_NOW_PAYMENT_CARD.value,
            DynamicCardType.MY_DOWNLOADS.value,
            DynamicCardType.CAROUSEL_CARDS_WITH_TEXT_4_ANNOUNCEMENT.value,
            DynamicCardType.COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG_V2.value,
            DynamicCardType.CONTENT_LISTING.value,
            DynamicCardType.PURCHASE_COURSE_DESIGN_CARD_NEW.value,
            DynamicCardType.CAROUSEL_PURCHASE_CARD_V2.value -> { //COMMON CASE
                // Only this common group is added to refreshableCards here. A card needs
                // refreshFlag on, converted to Int, and no tracked card of the same type. A second
                // card of the same type renders but is not tracked.
                if(welleNiaModels[position].refreshFlag?.toInt().isTrue() && !hasCardType(welleNiaModels[position].type?.name)){
                    refreshableCards.add(welleNiaModels[position])
                }
                if (useRenderedData && welleNiaModels[position].renderedData.hasValue()) {
                    val renderedModel =
                        Gson().fromJson(welleNiaModels[position].renderedData, DynamicCardCommonDataModel::class.java)
                    updateDynamicCommon(renderedModel, position, -1)
                } else {
                    // The type string is passed along with query, position and cacheKey. The
                    // result comes back through updateDynamicCommon.
                    presenter.fetchCardByType(
                        DynamicCardType.getInstance(
                            welleNiaModels[position].type?.name
                        ).type,
                        welleNiaModels[position].query,
                        position,
                        welleNiaModels[position].cacheKey
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Every update method follows the same steps: wrap the model in DynamicCardData, clear
     * isLoading, set newPosition, then post an item change. newPosition is kept as given unless it
     * is null. renderCard passes -1, so a rendered card at position 3 gets newPosition -1, while a
     * null newPosition at 3 gives 3.
     */
    override fun updateCardsNew(data: CardResponseModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    /**
     * Receives either a parsed renderedData model from renderCard or a fetched model, and handles
     * both the same way.
     */
    override fun updateActionCarousel(data: ActionCarouselModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateContentCarousel(cards: ContentCarouselModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(cards)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateCarouselCardsWithText(data: CarouselCardsWithTextModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateCarouselEvents(data: CarouselEventsModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateContinueLearning(data: ContinueLearningModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateCarouselFeatured(data: CarouselFeaturedCardModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateCourseImageCarouselNew(data: CarouselCardNew, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateInfo(cards: InfoTwoModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(cards)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateCourseFeedback(data: CourseFeedbackModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateFeedback(data: FeedbackModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateFixed(data: FixedModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateFocusContent(data: FocusContentModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updatePaymentCarousel(data: PaymentCarouselCardModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateShare(data: ShareCardModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateCourseListing(data: CourseListingCardModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateListingWithoutFilter(data: ListingWithoutFilterModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateStaggeredText(data: StaggeredTextModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateTextList(data: TextListModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateStats(data: StatsCardModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateWebView(data: WebViewModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateLiveClasses(data: LiveClassesModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateLiveClassesNew(data: LiveClassesModelNew, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    /**
     * The data stored here is what updateScheduleCard later finds by its
     * DynamicMyScheduleCardDataModel type.
     */
    override fun updateMySchedule(data: DynamicMyScheduleCardDataModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    /**
     * Also receives the results of updateRefreshableCards for the stats-tiles types, at the card's
     * oldPosition.
     */
    override fun updateStatsTiles(data: StatsTilesData, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

  override fun updateEzCred(data: EzCredCardModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

   override fun updateInlineVideo(data: InlineVideoModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateOnboarding(data: OnboardingModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

   override fun updateGames(data: GamesModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateShareAppNew(data: ShareCardModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    override fun updateSimpleCta(data: ShareCardModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

   override fun updateKycVideo(data: KycVideoModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

   override fun updatePurchaseCourse(data: PurchaseCourseDataModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    /**
     * Unlike the other update methods, this one also hides the loading overlay that
     * onDeeplinkSelectedFromCard or onReloadClicked may have shown.
     */
    override fun updateDynamicCommon(data: DynamicCardCommonDataModel, position: Int, newPosition: Int?) {
        welleNiaModels[position].data = DynamicCardData(data)
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
        ll_show_loading.visibility = View.GONE
    }

    /**
     * Marks the card as failed instead of loading, handles newPosition like the update methods,
     * and redraws the card.
     */
    override fun onCardError(position: Int, newPosition: Int?) {
        welleNiaModels[position].isLoading = false
        welleNiaModels[position].hasError = true
        welleNiaModels[position].newPosition = newPosition ?: position
        welleNiaModels[position] = welleNiaModels[position]
        refreshCard(position)
    }

    /**
     * Changes timeStamps only while the timer job is active. Calls made before
     * startCoroutineTimer, or after onPause has cancelled the job, are dropped.
     */
    override fun updateTimeStamp(timeStamp: Long, isAdd: Boolean) {
        if(timerJob?.isActive == true){
            if(isAdd){
                timeStamps.add(timeStamp)
            }else
            {
                timeStamps.remove(timeStamp)
            }
        }
    }

    /**
     * View.post puts the notify on the main thread's queue. Callers on any thread therefore notify
     * from the main thread, outside any layout pass in progress.
     */
    fun refreshCard(position: Int) {
        recyclerView.post { welleNiaAdapter.notifyItemChanged(position) }
    }

    /**
     * Same effect as refreshCard, exposed as the view-interface override.
     */
    override fun notifyItemChanged(position: Int) {
        recyclerView.post { welleNiaAdapter.notifyItemChanged(position) }
    }

    /**
     * True only when pendingPositions holds at least one entry.
     */
    private fun hasCardsPending(): Boolean = pendingPositions.isNotEmpty()

    /**
     * Routes a presenter error to onCardError with a null newPosition, so newPosition ends up
     * equal to position.
     */
    override fun showError(position: Int) {
        onCardError(position, null)
    }

    /**
     * Ends only the pull-to-refresh spinner. The loading overlay is handled separately by
     * hideLoading.
     */
    override fun hideProgress() {
        hideRefresh()
    }


}
