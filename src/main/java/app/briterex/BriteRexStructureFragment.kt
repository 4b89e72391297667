/*
 * Shows a pageable, searchable list of folders for a set of course ids under one parent folder,
 * and lets the user pick one. onCreate reads the arguments written by newInstance. onCreateView
 * then injects dependencies, creates the view model, observes its folder state, wires the list,
 * buttons and search, and loads the first page. Loaded pages are appended to
 * FolderStructureAdapter, which reports row selections back through FolderStructureListener, while
 * confirm and sub-folder navigation go to the host activity through
 * BriteRexStructureFragmentCallback. Scrolling to the bottom and debounced search text both end in
 * loadFolders.
 */
package app.briterex

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.liveClasses.FolderDetailsResult
import app.data.model.liveClasses.BriteRexDataModel
import co.kevin.hmnzh.R
import app.databinding.FragmentBriteRexBinding
import app.ui.base.BaseFragment
import app.ui.base.Status
import app.core.ViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class BriteRexStructureFragment : BaseFragment(), FolderStructureAdapter.FolderStructureListener {
    companion object {
        /**
         * A null parent id is stored as 0 and a null selected id as -1, the value the adapter
         * treats as no preselection; a null name falls back to the select_folder string.
         */
        fun newInstance(context: Context, courseIds: ArrayList<Int>, selectedParentFolderId: Int?,
                        parentFolderId: Int?, parentFolderName: String? = null): BriteRexStructureFragment {
            return BriteRexStructureFragment().apply {
                arguments = Bundle().apply {
                    putIntegerArrayList(PARAM_COURSE_IDS, courseIds)
                    putInt(PARAM_PARENT_FOLDER_ID, parentFolderId ?: 0)
                    putInt(PARAM_SELECTED_PARENT_FOLDER_ID, selectedParentFolderId ?: -1)
                    putString(PARAM_PARENT_FOLDER_NAME, parentFolderName ?: context.getString(R.string.select_folder))
                }
            }
        }

        const val PARAM_COURSE_IDS = "param_course_ids"
        const val PARAM_PARENT_FOLDER_ID = "param_parent_folder_id"
        const val PARAM_SELECTED_PARENT_FOLDER_ID = "param_selected_parent_folder_id"
        const val PARAM_PARENT_FOLDER_NAME = "param_parent_folder_name"
    }

    private lateinit var binding: FragmentBriteRexBinding
    private lateinit var viewModel: BriteRexViewModel

    private var courseIds: ArrayList<Int>? = null
    private var parentFolderId: Int = 0
    /**
     * Starts at -1 to match the adapter's no-preselection value; onCreate overwrites it from the
     * arguments when they are present.
     */
    private var selectedParentFolderId: Int? = -1
    private var parentFolderName: String? = ""

    private lateinit var folderStructureAdapter: FolderStructureAdapter

    private var callback: BriteRexStructureFragmentCallback? = null

    private var searchSubject: PublishSubject<String>? = null
    private var searchDisposable: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement the callback, otherwise attaching throws, so confirm
        // and sub-folder events have a receiver.
        callback = if(context is BriteRexStructureFragmentCallback) {
            context
        } else {
            throw RuntimeException("$context must implement BriteRexStructureFragmentCallback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            courseIds = getIntegerArrayList(PARAM_COURSE_IDS)
            parentFolderId = getInt(PARAM_PARENT_FOLDER_ID)
            selectedParentFolderId = getInt(PARAM_SELECTED_PARENT_FOLDER_ID)
            parentFolderName = getString(PARAM_PARENT_FOLDER_NAME)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBriteRexBinding.inflate(inflater, container, false)
        val view = binding.root

        injectDependencies(view)

        // Runs after injectDependencies has passed this fragment to the app component, so
        // viewModelFactory is read only after injection.
        viewModel = ViewModelProvider(this, viewModelFactory)[BriteRexViewModel::class.java]

        // Observation starts before the first load so the LOADING state of that request is shown.
        observeViewModel()

        setupFolderViews(view)

        // The first load uses reset, so paging starts from the beginning with an empty adapter.
        loadFolders(true)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFolderSelected(folderDetailsResult: FolderDetailsResult) {
        if(!binding.confirmButton.isEnabled) {
            binding.confirmButton.isEnabled = true
            binding.confirmButton.alpha = 1f
        }
    }

    override fun onSubFolderClicked(folderDetailsResult: FolderDetailsResult) {
        callback?.onSubFolderOpened(folderDetailsResult)
    }

    private fun injectDependencies(view: View) {
        appComponent.injectBriteRexStructureFragment(this)
    }

    private fun observeViewModel() {


        viewModel.folderDataState.observe(viewLifecycleOwner){
            when(it.status){
                Status.LOADING -> {
                    showProgress()
                }

                Status.SUCCESS -> {
                    hideProgress()
                    (it.data as? BriteRexDataModel)?.folderDetailsResult?.apply {
                        // Only non-empty pages reach addFolders; an empty page leaves the list as
                        // it is.
                        if(ViewUtils.isNotEqual(this.size, 0))
                            folderStructureAdapter.addFolders(this)
                    }

                    // The empty state depends on the adapter's total count, not the page size, so
                    // an empty later page keeps already loaded folders visible.
                    if(!ViewUtils.isNotEqual(folderStructureAdapter.itemCount, 0)) showEmptyState()
                    else {
                        binding.emptyState.emptyStateLayout.visibility = View.INVISIBLE
                        binding.content.visibility = View.VISIBLE
                    }

                    // Header combines the parent name with the count from the model, e.g. "Physics
                    // (12)"; if data is null, Kotlin interpolation prints "(null)".
                    binding.folderCount.text = "$parentFolderName (${it.data?.folderCount})"
                }

                Status.ERROR -> {
                    hideProgress()
                    showEmptyState()

                }
            }
        }
    }

    private fun setupFolderViews(view: View) {
        folderStructureAdapter = FolderStructureAdapter(arrayListOf(), this, selectedParentFolderId)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = folderStructureAdapter

        // configure back button click
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.confirmButton.setOnClickListener {
            // Confirm is ignored until a row is selected, because getSelectedFolder indexes the
            // list with the selected position.
            if (folderStructureAdapter.getSelectedPosition() != -1)
                callback?.onConfirmSelection(folderStructureAdapter.getSelectedFolder())
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // A next page is requested only once the list cannot scroll further down and
                // scrolling has stopped, and only if the view model is not already loading and
                // reports more pages; reset stays false, so existing rows are kept.
                if (!recyclerView.canScrollVertically(1)
                    && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!viewModel.isLoading)
                        if (viewModel.hasMorePages) loadFolders()
                }
            }
        })

        setupSearch()
    }

    private fun setupSearch() {
        binding.search.apply {
            // The search field stays hidden until the hint is tapped.
            searchContainer.visibility = View.GONE
            binding.searchHint.setOnClickListener { searchContainer.visibility = View.VISIBLE }
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Trimmed text is pushed into the subject, which is created a few lines below
                    // during the same setup call.
                    searchSubject?.onNext(s.toString().trim())
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }

        searchSubject = PublishSubject.create()
        // Debounce emits only the last text after a 750 ms pause, so typing "mat" quickly and then
        // pausing gives one query, "mat". Results are observed on the main thread because they
        // touch the view model and the adapter.
        searchDisposable = searchSubject
            ?.debounce(750, TimeUnit.MILLISECONDS)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                // Blank text becomes a null query, which removes the filter, and the list reloads
                // from the start.
                viewModel.setSearchQuery(if(it.isNullOrEmpty()) null else it)
                loadFolders(true)
            }, {
                it.printStackTrace()
            })
    }

    private fun loadFolders(reset: Boolean = false) {
        // Without course ids nothing is cleared or fetched.
        courseIds?.apply {
            // A reset clears the rows and the selection before fetching, so new results are not
            // appended to old ones.
            if(reset) folderStructureAdapter.clearFolders()
            viewModel.fetchFolders(reset, this, parentFolderId , viewModel.searchQuery)
        }
    }

    private fun showEmptyState() {
        binding.emptyState.emptyStateLayout.visibility = View.VISIBLE
        binding.content.visibility = View.GONE
        // With no active query the search controls are hidden; with a query, the message tells the
        // user that no folder matched.
        if(viewModel.searchQuery.isNullOrEmpty()) {
            binding.search.clearButton.visibility = View.GONE
            binding.searchHint.visibility = View.GONE
        }
        else
            binding.emptyState.message.text = requireContext().getString(R.string.no_folder_found)
    }

    /**
     * Implemented by the host activity: confirmation receives the chosen folder, and sub-folder
     * opening receives the folder whose arrow was tapped.
     */
    interface BriteRexStructureFragmentCallback {
        fun onConfirmSelection(folderDetailsResult: FolderDetailsResult)

        fun onSubFolderOpened(folderDetailsResult: FolderDetailsResult)
    }
}
