package app.posters.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.kevin.hmnzh.R
import app.data.model.grow.common.MarketingFilterTag
import app.data.model.grow.common.PosterFilterTagsResponseModel
import app.data.model.grow.posters.PostersModel
import app.client.core.databinding.PostersBinding
import app.ui.base.ApiErrorResource
import app.ui.base.BaseFragment
import app.ui.base.Resource
import app.ui.base.Status
import app.core.ViewUtils
import app.client.core.ui.modules.grow.posters.filters.FilterTagAdapter
import app.client.core.ui.modules.grow.posters.viewmodel.PostersViewModel
import app.client.core.ui.modules.grow.posterlist.PostersAdapter

/**
 * Shows a two-column grid of posters under a horizontal row of filter tags, drawing tag and poster
 * results from a PostersViewModel and asking it for further pages.
 */
class PostersFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so any callback that
     * touches views must run while the view exists.
     */
    private var binding: PostersBinding? = null
    /**
     * Created once per fragment instance, so it outlives view recreation and keeps its poster
     * items when the view is rebuilt.
     */
    private val adapter = PostersAdapter()
    private lateinit var viewModel: PostersViewModel
    /**
     * One instance is shared by every tag list that setupFilterTags configures.
     */
    private val touchListener = TouchInterceptListener()

    /**
     * The view model must be assigned before observeViewModel subscribes to it and before the
     * scroll and refresh listeners can call into it.
     */
    override fun setupViews(view: View) {
        initViewModel()
        observeViewModel()
        setupPosterList()
        setupRefresh()
    }

    fun initViewModel() {
        // Injection runs first because it supplies the factory used on the next line.
        appComponent.injectPostersFragment(this)
        // Scoped to the activity, so fragments of the same activity asking for this class receive
        // the same instance and its loading and paging state.
        viewModel = ViewModelProvider(requireActivity(), factory)[PostersViewModel::class.java]
    }

    private fun setupPosterList() {
        val horizontalLayoutManagaer = GridLayoutManager(requireContext(), 1)

        // Overrides the span count of 1 given above, so the list is a vertical grid of two
        // columns.
        horizontalLayoutManagaer.spanCount = 2

        requireBinding().posterList.layoutManager = horizontalLayoutManagaer
        requireBinding().posterList.adapter = adapter
        requireBinding().posterList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager == null) {
                    return;
                }
                // The cast relies on the grid manager set in setupPosterList being the one
                // attached.
                val layoutManager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager

                // With 10 posters loaded, last visible position 9 plus 1 equals itemCount 10 and a
                // page is requested with clearing false so items append. The nested checks stop
                // duplicate requests during a load, after the last page, or before any tag is
                // selected.
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Load the next page once the last poster comes into view
                if (lastVisibleItem + 1 == recyclerView.adapter?.itemCount) {
                    if(!viewModel.isLoading()) {
                        if(viewModel.hasMorePages()) {
                            viewModel.selectedTag()?.let {
                                viewModel.fetchPosters(it.id, false)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Passing true shows the error layout and hides the grid; the tag row is toggled only for the
     * filter-tag source, so a poster failure leaves the tags available for another choice.
     */
    fun showContent(error: Boolean, source: String) {
        requireBinding().errorLayout.root.visibility = ViewUtils.visibilityOf(error)
        requireBinding().posterList.visibility = ViewUtils.visibilityOf(!error)

        if (source == "SOURCE_FILTER_API") {
            requireBinding().filterTagsList.visibility = ViewUtils.visibilityOf(!error)
        }
    }

    fun setupRefresh() {
        // Pull-to-refresh goes through reloadOnRefresh rather than fetching directly.
        requireBinding().root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { reloadOnRefresh() }
    }

    override fun showRefreshing() {
        requireBinding().root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun stopRefreshing() {
        requireBinding().root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun isRefreshing(): Boolean {
        return !requireBinding().root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PostersBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the destroyed view hierarchy from being held by the fragment
        // until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the flow: the tag result reaches onFilterTagsResult, which selects a tag and
        // fetches its first page. viewModel must already be assigned here or the lateinit access
        // throws.
        viewModel.loadFilterTags()
    }

    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!

    private fun setupFilterTags(tags: List<MarketingFilterTag>) {
        requireBinding().filterTagsList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // The as? cast hands the adapter null when the list is not an ArrayList.
            adapter = FilterTagAdapter(
                    tags as? ArrayList<MarketingFilterTag>,
                    resources.getColor(co.kevin.hmnzh.R.color.colorPrimary),
                    object : FilterTagAdapter.OnTagClickListener {
                        override fun onTagClick(tag: MarketingFilterTag, position: Int) {
                            // Clearing is true so the grid replaces its items with the new tag's
                            // first page; storing the tag lets later paging and refresh use it,
                            // and the tapped chip is scrolled to 20 px from the start.
                            viewModel.fetchPosters(tag.id, true)
                            viewModel.setSelectedTag(tag)
                            (requireBinding().filterTagsList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 20)
                        }
                    })
            addOnScrollListener(AlphaScrollListener(this))
            addOnItemTouchListener(touchListener)
        }
    }

    /**
     * Returns the tag to preselect and its index. A missing or -1 category argument picks the
     * first tag at index 0. An id matching no tag also falls back to the first tag. An empty tag
     * list or a null response gives (null, 0).
     */
    private fun pickInitialTag(response: PosterFilterTagsResponseModel?): Pair<MarketingFilterTag?, Int> {
        val tags = response?.marketingFilterTags

        tags?.let {
            // Bundle.getInt yields 0 for a key absent from a non-null bundle, so -1 here comes
            // from a null arguments bundle or from newInstance being given -1.
            val catId = arguments?.getInt("PARAM_INITIAL_CATEGORY_ID") ?: -1
            if (catId == -1) {
                return Pair(it.getOrNull(0), 0)
            }

            // The return inside the inline lambda exits pickInitialTag itself; tags with ids [4,
            // 7, 9] and category 7 give (tag 7, 1).
            it.forEachIndexed { index, marketingFilterTag ->
                if (marketingFilterTag.id == catId) {
                    return Pair(marketingFilterTag, index)
                }
            }
        }
        // Reached when no id matched or the tags are null.
        return Pair(response?.marketingFilterTags?.getOrNull(0), 0)
    }

    fun observeViewModel() {
        // Observing with viewLifecycleOwner detaches both observers at onDestroyView, so no result
        // arrives while binding is null.
        viewModel.filterTagsResult.observe(viewLifecycleOwner) { onFilterTagsResult(it) }
        viewModel.postersResult.observe(viewLifecycleOwner) { onPostersResult(it) }
    }

    private fun onPostersResult(resource: Resource<*>) {
        when (resource.status()) {
            Status.LOADING -> showRefreshing()
            Status.SUCCESS -> {
                showContent(false, "SOURCE_POSTERS_API")
                stopRefreshing()
                (resource.data() as? PostersModel)?.let {
                    // toClear from the model tells the adapter whether to replace or append this
                    // page.
                    adapter.updateData(it.data, it.toClear)
                }
            }
            Status.ERROR -> {
                stopRefreshing()
                if (!ViewUtils.isNotEqualTo(adapter.itemCount, 0)) {
                    showContent(true, "SOURCE_POSTERS_API")
                }
                // The message passed on is null when the error is not an ApiErrorResource.
                showError((resource.error() as? ApiErrorResource)?.exception()?.errorMessage())
            }
        }
    }

    private fun onFilterTagsResult(resource: Resource<*>) {
        when (resource.status()) {
            Status.LOADING -> showRefreshing()
            Status.SUCCESS -> {
                stopRefreshing()

                // The tag is chosen and flagged isSelected before the tag adapter is built, so the
                // chip is drawn selected on its first bind.
                val result = pickInitialTag(resource.data() as? PosterFilterTagsResponseModel)
                result.first?.let {
                    viewModel.setSelectedTag(it)
                    it.isSelected = true
                    viewModel.fetchPosters(it.id, true)
                }

                val tags = (resource.data() as? PosterFilterTagsResponseModel)?.marketingFilterTags
                // With null tags setupFilterTags is skipped and the list keeps no layout manager,
                // so the ?. on the next line skips the scroll.
                tags?.let { setupFilterTags(it) }

                (requireBinding().filterTagsList.layoutManager)?.scrollToPosition(result.second)
                showContent(false, "SOURCE_FILTER_API")
            }
            Status.ERROR -> {
                stopRefreshing()
                showError((resource.error() as? ApiErrorResource)?.exception()?.errorMessage())
                // A tag failure hides both the tag row and the poster grid.
                showContent(true, "SOURCE_FILTER_API")
            }
        }
    }

    companion object {
        /**
         * The category id travels in arguments so it survives recreation and is read later by
         * pickInitialTag.
         */
        fun newInstance(initialCategoryId: Int) = PostersFragment().apply {
            arguments = Bundle().apply {
                putInt("PARAM_INITIAL_CATEGORY_ID", initialCategoryId)
            }
        }
    }

    // Keeps the last fully visible tag opaque and dims the one after it
    private class AlphaScrollListener(private val listView: RecyclerView) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerView.layoutManager == null) {
                return;
            }

            val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            // With items 0 to 3 fully visible, item 3 gets alpha 1 and item 4 gets 0.8; when none
            // is fully visible the position is -1, so no view is found for it and item 0 is
            // dimmed.
            var lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val firstCompleteItem = layoutManager.findViewByPosition(lastCompletelyVisibleItemPosition)
            firstCompleteItem?.alpha = 1f

            var firstCompleteItemBelow = lastCompletelyVisibleItemPosition + 1
            // Bounds the dimmed position by the item count of listView, the same list this
            // listener is attached to.
            if (firstCompleteItemBelow < listView.adapter?.itemCount ?: 0) {
                val previousInvisibleItem = layoutManager.findViewByPosition(firstCompleteItemBelow)
                previousInvisibleItem?.alpha = 0.8f
            }
        }
    }

    // Stops the parent from intercepting touches on the tag list
    private class TouchInterceptListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Returning false leaves the event to the list's own handling while the parent view is
            // told not to take over the gesture.
            rv.parent.requestDisallowInterceptTouchEvent(true)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}


        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    private fun reloadOnRefresh() {
        if (isRefreshing()) {
            return
        } else if (::viewModel.isInitialized) {
            // Refresh re-fetches the selected tag's first page with clearing; with no tag selected
            // nothing is requested.
            viewModel.selectedTag()?.let {
                viewModel.fetchPosters(it.id, true)
            }
        }
    }
}
