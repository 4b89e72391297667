/*
 * Shows a paged, searchable and sortable list of folders and videos, and lets permitted users add,
 * rename, hide, delete, play and share them. newInstance packs the arguments, and setupUi copies
 * them into ResourcesViewModel, which holds all screen state: role flags, sort key, selected tags
 * and pagination. Every handler here reads that shared state. User actions call view-model
 * methods, and their LiveData results come back through the observers registered in
 * setupClickListeners. Most successful results end in refreshData, which clears the adapter,
 * resets paging and calls loadResources again. Child screens are opened for a result, and
 * onActivityResult sends request codes 4400, 1234 and 123 back into that same refresh path.
 */
package app.ui.resources

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.webengage.WebEngageCentralizedEvents
import app.databinding.BottomSheetBinding
import app.ui.resources.FragmentResourcesBinding
import app.ui.base.ApiErrorResource
import app.ui.base.BaseFragment
import app.ui.base.Resource
import app.ui.base.Status
import app.ui.common.share.ShareDialogProvider
import app.ui.common.share.dialog.ShareHelper
import app.ui.common.dialog.ConfirmDialog2
import app.ui.common.utils.dialogs.RenameDialog
import app.ui.common.dialog.StatusHelper
import app.ui.base.hide
import app.ui.common.utils.isNotNullOrEmpty
import app.ui.base.isTrue
import app.ui.common.utils.isYoutubeType
import app.ui.base.show
import app.ui.common.utils.toBoolean
import app.core.AppConstants
import app.core.DeeplinkRouter
import app.core.InitialsGenerator.ResourceType
import app.core.Logger2
import app.data.model.base.BatchBaseModel
import app.data.model.base.NameId
import app.data.model.batch.list.BatchCoownerSettings
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.freeresources.FolderModel
import app.data.model.login_signup_otp.OrganizationDetails
import app.data.model.resources.FreeResourceV2ApiModel
import app.data.model.resources.ResourceItem
import app.data.model.resources.ResourceRenameModel
import app.data.model.videostore.content.ContentBaseModel
import app.ui.common.appSharability.data.AppSharingData
import app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity
import app.ui.common.freeresources.selecttags.SelectTagsActivity
import app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity
import app.ui.common.offline.player.OnlineExoPlayerActivity
import app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity
import app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity
import app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import f.t.a.e
import q.a.PermissionStatus
import java.util.HashMap

/**
 * The fragment is its own adapter listener, so ResourceAdapter calls the overrides below to load
 * pages, check roles and run item actions such as play, rename, share and delete.
 */
class ResourcesFragment : BaseFragment(), ResourceAdapter.ResourceAdapterListener, ShareDialogProvider {

    /**
     * Set only when the host context implements the interface. While it is null, isOwner is false,
     * so every owner-gated action silently does nothing, and the onBatchReady and setFilterActive
     * calls are skipped.
     */
    private var listener: ResourceFragmentListener? = null
    private lateinit var binding: FragmentResourcesBinding
    internal lateinit var viewModel: ResourcesViewModel
    private lateinit var sortMenu: PopupMenu
    /**
     * The initial true is overwritten in onCreateView from the organization details before setupUi
     * or resourcesLoaded read it. Those two methods use it to decide whether the add header is
     * shown.
     */
    private var isBatchVideoUploadEnabled = true

    /**
     * The dialog is built on the first showAddDialog call. createAddResourceDialog also sets
     * viewModel.isEnabled to false, and that happens only once, on this first creation.
     */
    private val addResourceDialog by lazy { createAddResourceDialog() }

    /**
     * The adapter is built lazily, so viewModel exists before it is constructed. The first access
     * is setupRecyclerView, after setupUi has copied the batch and co-owner settings.
     * canEditResources is therefore evaluated once at that point, and a later setCoownerSettings
     * call does not change the edit flag the adapter holds.
     */
    private val resourceAdapter by lazy {
        ResourceAdapter(ArrayList(), ArrayList(), this, viewModel.batch == null, canEditResources())
    }

    /**
     * The host activity implements this interface to report ownership, to learn when the list is
     * set up, and to show whether a tag filter is active.
     */
    interface ResourceFragmentListener {
        fun isOwner(): Boolean
        fun onBatchReady()
        fun setFilterActive(isActive: Boolean)
    }

    companion object {
        /**
         * These bundle keys must match the ones setupUi reads back. A null batch selects the
         * fetchFreeResources path in loadResources.
         */
        fun newInstance(
            batch: BatchBaseModel?,
            coownerSettings: BatchCoownerSettings?,
            isFreeResource: Boolean,
            parentFolderId: Int
        ): ResourcesFragment {
            val fragment = ResourcesFragment()
            val bundle = Bundle()
            bundle.putParcelable("PARAM_BATCH_DETAILS", batch)
            bundle.putParcelable("PARAM_CO_OWNER_SETTINGS", coownerSettings)
            bundle.putBoolean("PARAM_FREE_RESOURCE", isFreeResource)
            bundle.putInt("PARAM_ID", parentFolderId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is tolerated. The fragment then behaves as
        // if the user is not the owner.
        if (context is ResourceFragmentListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentResourcesBinding.inflate(inflater, container, false)
        // Injection runs before the ViewModelProvider line because that line reads
        // viewModelFactory.
        appComponent.injectResourcesFragment(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[ResourcesViewModel::class.java]
        isBatchVideoUploadEnabled = viewModel.organizationDetails?.isBatchVideoUploadEnabled.toBoolean()
        return binding.root
    }

    /**
     * Copies the arguments into the view model and then builds the header, search, sort, list and
     * observers. isCoOwner is filled from the PARAM_FREE_RESOURCE flag, and a missing argument
     * yields false. A missing parent folder id yields 0.
     */
    override fun setupUi(view: View?) {
        viewModel.apply {
            batch = arguments?.getParcelable("PARAM_BATCH_DETAILS")
            coownerSettings = arguments?.getParcelable("PARAM_CO_OWNER_SETTINGS")
            isCoOwner = arguments?.getBoolean("PARAM_FREE_RESOURCE", false) ?: false
            parentFolderId = arguments?.getInt("PARAM_ID", 0) ?: 0

            binding.layoutSection.tvSortBy.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.colorSecondaryText)
            )
        }

        setupSortMenu()
        setupSearchView()

        // The header with the add button needs a teacher and enabled batch video upload. When
        // isCoOwner is set, it also needs a logged-in user. Example: a teacher with upload enabled
        // but not logged in, under isCoOwner, gets no header.
        val showHeader = if (viewModel.isCoOwner) {
            viewModel.isTeacher && viewModel.isLoggedIn && isBatchVideoUploadEnabled
        } else {
            viewModel.isTeacher && isBatchVideoUploadEnabled
        }

        if (showHeader) {
            binding.layoutHeader.llItemAnnouncementsHeader.show()
            binding.tvEmptySubMsg.show()
        } else {
            // With the header hidden and app access present, the empty state is shown in place of
            // the list, search and banner, and its text explains where the content can be reached.
            if (viewModel.hasAppAccess()) {
                binding.llNoResources.show()
                binding.layoutSection.banner.hide()
                binding.llCommonSearchView.layoutSearchContainer.hide()
                binding.tvEmptyMsg.setText(R.string.this_will_only_accessible_by_your_childs_account)
            }
            binding.tvEmptySubMsg.hide()
            binding.layoutHeader.llItemAnnouncementsHeader.hide()
        }

        // This text is set only when isCoOwner is false. Otherwise the layout's own header text
        // stays.
        if (!viewModel.isCoOwner)
            binding.layoutHeader.tvHeaderText.setText(R.string.file_will_be_visible_all_students_in_batch)

        // Every scroll change checks whether the bottom has been reached, and this is how later
        // pages are requested.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            onScrollChanged()
        }
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        // Each setupUi resets the sort key to creation time, whatever was chosen in the sort menu
        // before the view was recreated.
        viewModel.sortBy = AppConstants.SortOption.CREATED_AT.value
        binding.layoutSection.tvTotal.setText(R.string.total)
        if (viewModel.isCoOwner) {
            binding.layoutSection.llFilter.hide()
        }
        setupHelpVideos()
        setupRecyclerView()
        setupClickListeners()
        // This is called last, so the host is notified only after the view model holds the
        // arguments and the list, menu and observers exist.
        listener?.onBatchReady()
    }

    private fun setupHelpVideos() {
        // The help video is shown only to teachers and only when the view model supplies one. The
        // button takes its label from that help video.
        if (viewModel.helpVideo != null && viewModel.isTeacher) {
            binding.llHelpVideos.llHelpVideoContainer.show()
            binding.llHelpVideos.tvHelpVideoButton.text = viewModel.helpVideo?.buttonText
        } else {
            binding.llHelpVideos.llHelpVideoContainer.hide()
        }
        // The click listener is attached even when the container is hidden. onHelpVideoClick does
        // nothing while helpVideo is null.
        binding.llHelpVideos.llHelpVideoContainer.setOnClickListener { onHelpVideoClick(it) }
    }

    private fun setupSearchView() {
        binding.llCommonSearchView.searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)
            .setBackgroundColor(resources.getColor(R.color.white))
        binding.llCommonSearchView.searchView.setOnCloseListener { onSearchClose() }
        // Each keystroke is pushed to the view model's search publisher. Results return through
        // getSearchTrigger, which triggers refreshData. Returning false on submit leaves the
        // default SearchView handling in place.
        binding.llCommonSearchView.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.getSearchPublisher().onNext(newText)
                return true
            }
        })
        binding.llCommonSearchView.searchView.setOnSearchClickListener { onSearchIconClick(it) }
        binding.llCommonSearchView.searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(attachedContext())
        binding.recyclerView.adapter = resourceAdapter
    }

    private fun setupSortMenu() {
        // sortMenu is lateinit and is created here. onSortClick checks that it is initialized
        // before showing it, so a click before setupUi is ignored.
        sortMenu = PopupMenu(context, binding.layoutSection.tvSortBy)
        sortMenu.inflate(R.menu.menu_sort)
        sortMenu.setOnMenuItemClickListener { onSortMenuItemClick(it) }
    }

    private fun setupClickListeners() {
        binding.layoutSection.llSort.setOnClickListener { onSortClick(it) }
        binding.layoutSection.llFilter.setOnClickListener { onClearFilterClick(it) }
        binding.layoutHeader.ivAdd.setOnClickListener { onAddClick(it) }
        binding.llCommonSearchView.ivExpand.setOnClickListener { onSearchExpandClick(it) }
        // Observers are tied to the view lifecycle, not the fragment lifecycle.
        viewModel.getSearchTrigger().observe(viewLifecycleOwner, { onDataChanged(it) })
        viewModel.getResourcesResult().observe(viewLifecycleOwner, { onFreeResourcesResult(it) })
        viewModel.getRenameResult().observe(viewLifecycleOwner, { onRenameResult(it) })
        viewModel.getTagsResult().observe(viewLifecycleOwner, { onTagsLoaded(it) })
        viewModel.getDeleteResourceResult().observe(viewLifecycleOwner, { onDeleteResult(it) })
        viewModel.getActiveStatusResult().observe(viewLifecycleOwner, { onToggleActiveResult(it) })
        viewModel.getFolderActionResult().observe(viewLifecycleOwner, { onHiddenResult(it) })
    }

    // ===== Adapter Listener =====

    override fun getSearchQuery(): String? = viewModel.searchQuery

    /**
     * The branches are checked in order. With no batch, fetchFreeResources runs. A teacher gets
     * fetchBatchResources. A user without app access gets fetchStudentBatchResources. Otherwise
     * nothing is fetched, and the spinner and pull-to-refresh indicator are cleared. The
     * isInitialized guard makes a call that arrives before onCreateView a no-op.
     */
    override fun loadResources() {
        e.b("SCREEN_REPORTS")
        if (::viewModel.isInitialized) {
            if (viewModel.batch == null) {
                viewModel.fetchFreeResources()
            } else if (viewModel.isTeacher) {
                viewModel.fetchBatchResources()
            } else if (!viewModel.hasAppAccess()) {
                viewModel.fetchStudentBatchResources()
            } else {
                hideLoading()
                binding.swipeRefresh.isRefreshing = false
            }
            setRefreshEnabled(true)
        }
    }

    override fun isTutor(): Boolean = viewModel.isTeacher

    /**
     * Any one of three grants passes: the isCoOwner flag, the current user owning the batch, or a
     * co-owner resource-management permission equal to YES. With no batch, -1 is passed as the
     * owner id. Example: no co-owner flag, a different owner and permission NO gives false.
     */
    override fun canManageBatch(): Boolean {
        return viewModel.isCoOwner ||
                viewModel.isCurrentUser(viewModel.batch?.ownerId ?: -1) ||
                viewModel.coownerSettings?.resourceManagementPermission == AppConstants.ArchiveFlag.YES.value
    }

    /**
     * Premium status here is simply whether the user is logged in.
     */
    override fun isPremium(): Boolean = viewModel.isLoggedIn

    /**
     * A guest is sent to login. An owner who can manage the batch gets the delete confirmation,
     * and an owner who cannot gets a toast. For anyone else the click does nothing.
     */
    override fun onResourceClick(resourceItem: ResourceItem) {
        if (viewModel.isGuest) {
            showLoginDeeplink()
        } else if (isOwner) {
            if (canManageBatch()) {
                showDeleteVideoDialog(resourceItem)
            } else {
                showToast(R.string.faculty_access_error)
            }
        }
    }

    /**
     * Despite the name, this opens the active/inactive visibility dialog. It uses the same owner
     * and manage checks as onResourceClick.
     */
    override fun onRenameClickBackground(resourceItem: ResourceItem) {
        if (isOwner) {
            if (canManageBatch()) {
                showVisibilityDialog(resourceItem)
            } else {
                showToast(R.string.faculty_access_error)
            }
        }
    }

    override fun onRenameClick(resourceItem: ResourceItem, position: Int) {
        showRenameDialog(resourceItem, position)
    }

    override fun onResourceDeleted() {
        AppConstants.logEvent("Resource Delete")
    }

    /**
     * A guest is sent to login. YouTube types open YTPlayerActivity, with the HTML flag set for
     * YOUTUBE_HTML and speed control set when speedControl is YES. The source and source id are
     * filled only when a batch exists. EXO_HOSTED items are copied into a ContentBaseModel for
     * OnlineExoPlayerActivity. Every other type goes to openVideoPlayer.
     */
    override fun onResourcePlay(resourceItem: ResourceItem) {
        if (viewModel.isGuest) {
            showLoginDeeplink()
        } else if (resourceItem.type.isYoutubeType()) {
            var source: String? = null
            var sourceId = if (viewModel.batch != null) {
                source = "Batch"
                viewModel.batch?.batchId?.toString()
            } else null

            // buildShareData returns the view model's shared sharing object after updating it for
            // this item, or null when no sharing data exists.
            val shareData = buildShareData(resourceItem)
            startActivity(
                YTPlayerActivity.start(
                    requireContext(),
                    resourceItem.type?.contentEquals(ResourceType.YOUTUBE_HTML.type) == true,
                    resourceItem.speedControl == AppConstants.ArchiveFlag.YES.value,
                    resourceItem.key, sourceId, source,
                    resourceItem.id, shareData
                )
            )
        } else if (resourceItem.type == ResourceType.EXO_HOSTED.type) {
            // Only id, host, url and watermarkUrl are carried over to the content model.
            val base = ContentBaseModel()
            base.id = resourceItem.id
            base.host = resourceItem.host
            base.url = resourceItem.url
            base.watermarkUrl = resourceItem.watermarkUrl
            startActivity(
                OnlineExoPlayerActivity.start(requireContext(), base, 2)
            )
        } else {
            openVideoPlayer(resourceItem)
        }
    }

    override fun formatDuration(duration: String): String = viewModel.formatDuration(duration)
    override fun getOrganizationDetails(): OrganizationDetails? = viewModel.alternateOrganizationDetails

    override fun onFolderOpen(folderModel: FolderModel) {
        // Only owners can open a folder. The current batch, co-owner settings, flag and folder
        // tags are passed along, and the slide transition is applied after the activity starts.
        if (isOwner) {
            MultilevelFolderDetailsActivity.start(
                requireActivity(), folderModel.name,
                folderModel.id, viewModel.batch, viewModel.coownerSettings,
                viewModel.isCoOwner, "ResourcesFragment", folderModel.tags
            )
            requireActivity().overridePendingTransition(
                R.anim.anim_enter_from_right, R.anim.anim_exit_to_left
            )
        }
    }

    override fun onFolderEdit(folderModel: FolderModel) {
        // Editor type 5 is used under isCoOwner and sends no batch code. Type 6 is used for owners
        // and includes the batch code. Anyone else cannot edit.
        if (viewModel.isCoOwner) {
            openFolderEditor(5, folderModel)
        } else if (isOwner) {
            openFolderEditor(6, folderModel)
        }
    }

    override fun hasShareData(): Boolean = viewModel.sharingData != null

    /**
     * The template inside the shared sharingData is edited in place with this item's title, key
     * and filled share URL before the dialog shows it. itemPosition then receives the resource id,
     * and trackEvent sends that value as video_id, so the assignment must come before the event
     * call.
     */
    override fun onShareClick(resourceItem: ResourceItem) {
        viewModel.sharingData?.let {
            it.templateData?.apply {
                title = resourceItem.title
                key = resourceItem.key
                it.shareUrl = viewModel.fillPlaceholders(it.shareId, resourceItem.title, resourceItem.key)

                val params = HashMap<String, Any>().apply {
                    put("video_id", resourceItem.id)
                    if (viewModel.isStudent) put("student_id", viewModel.userBaseModel.id)
                    if (viewModel.isCoOwner) {
                        put("screen_name", "free_study_material_screen")
                    } else put("screen_name", "batch_videos_screen")
                }

                showShareDialog(it)
            }
        }

        viewModel.itemPosition = resourceItem.id
        trackEvent("shareability_share_video_icon_click")
    }

    override fun onFolderClick(folderModel: FolderModel) {
        if (isOwner) {
            showDeleteFolderDialog(folderModel)
        }
    }

    override fun requestPermissions(vararg permissions: String): Array<PermissionStatus> {
        // The check is delegated to the view model, which returns one status per requested
        // permission.
        return viewModel.checkPermissions(*permissions)
    }

    override fun onPermissionDenied(requestCode: Int, permanentlyDenied: Boolean) {
        // A toast is shown only for a normal denial. A permanent denial is silent.
        if (!permanentlyDenied) {
            showToast(R.string.storage_permission_for_announcements)
        }
    }

    /**
     * This behaves like the filter button: fetching tags leads, through onTagsLoaded, to the tag
     * selection screen.
     */
    override fun onClearFilterClickPlaceholder() {
        viewModel.fetchTags()
    }

    // ===== Helper Methods =====

    private fun buildShareData(resourceItem: ResourceItem): AppSharingData? {
        viewModel.sharingData?.let {
            it.templateData?.apply {
                title = resourceItem.title
                key = resourceItem.key

                if (viewModel.alternateOrganizationDetails != null) {
                    appIconUrl = viewModel.alternateOrganizationDetails?.appIconUrl
                    orgName = viewModel.alternateOrganizationDetails?.orgName
                }

                it.shareUrl = viewModel.fillPlaceholders(it.shareId, resourceItem.title, resourceItem.key)
            }
            return it
        }

        return null
    }

    private fun openVideoPlayer(resourceItem: ResourceItem) {
        val intent = Intent(activity, PlayVideoActivity::class.java)

        // Suggestions are hidden for any non-empty type except YOUTUBE_LIVE. Example: an empty
        // type or a live YouTube type gives false, and any other type gives true.
        val isHideSuggestions = resourceItem.type.isNotEmpty() &&
                !resourceItem.type.contentEquals(ResourceType.YOUTUBE_LIVE.type)

        // The batch source extras are optional. A failure while adding them is logged, and the
        // player still opens without them.
        try {
            viewModel.batch?.apply {
                intent.putExtra("PARAM_SOURCE", "Batch")
                intent.putExtra("PARAM_SOURCE_ID", batchId.toString())
            }
        } catch (ex: Exception) {
            Logger2.logError(ex)
        }

        intent.run {
            putExtra("PARAM_IS_HIDE_SUGGESTION", isHideSuggestions)
            putExtra("PARAM_VIDEO_ID", resourceItem.key)
            putExtra("PARAM_VIDEO_RESOURCE_ID", resourceItem.id)
            putExtra("PARAM_SHAREABILITY_DATA", buildShareData(resourceItem))
        }

        startActivity(intent)
    }

    /**
     * Returns true for the batch owner, or for co-owner settings with resource management set to
     * YES. Otherwise it returns true only for a logged-in teacher under isCoOwner. Example: a
     * logged-in teacher who is not the owner and has no settings or flag gets false.
     */
    private fun canEditResources(): Boolean {
        return if (viewModel.isCurrentUser(viewModel.batch?.ownerId ?: -1)) {
            true
        } else if (viewModel.coownerSettings != null &&
            viewModel.coownerSettings?.resourceManagementPermission == AppConstants.ArchiveFlag.YES.value) {
            true
        } else viewModel.isTeacher && viewModel.isLoggedIn && viewModel.isCoOwner
    }

    private fun showShareDialog(it: AppSharingData) {
        ShareHelper.create(requireContext(), it, this).show()
    }

    private fun showVisibilityDialog(resourceItem: ResourceItem) {
        // An item whose isHidden equals NO is currently active, so the dialog offers to make it
        // inactive. The opposite state offers the reverse. StatusListener receives the current
        // state so it knows which change to request.
        val isActive = resourceItem.isHidden == AppConstants.ArchiveFlag.NO.value
        StatusHelper
            .newInstance(
                getString(R.string.cancel),
                getString(if (isActive) R.string.make_inactive else R.string.make_active),
                getString(if (isActive) R.string.make_video_inactive else R.string.make_video_active),
                getString(if (isActive) R.string.video_wont_be_visible else R.string.video_will_be_visible)
            ).apply {
                setListener(StatusListener(this, this@ResourcesFragment, resourceItem, isActive))
            }.show(childFragmentManager, StatusHelper.TAG)
    }

    private fun showRenameDialog(resourceItem: ResourceItem, position: Int) {
        // The current title pre-fills the dialog. The row position travels with the listener, and
        // onRenameResult later updates the row using the position carried in the result.
        val renameDialog = RenameDialog.newInstance(
            getString(R.string.enter_file_name), getString(R.string.cancel),
            getString(R.string.rename), getString(R.string.please_enter_name_here),
            false, resourceItem.title
        )
        renameDialog.setListener(RenameListener(renameDialog, this, resourceItem, position))
        renameDialog.show(childFragmentManager, RenameDialog.TAG)
    }

    private fun showLoginDeeplink() {
        // The login deep link is opened with the guest role, and it is the shared exit for
        // guest-only actions.
        val model = DeeplinkModel().apply {
            screen = "UTIL_LOGIN_REGISTRATION"
            paramOne = "level_0"
        }
        DeeplinkRouter.openDeeplink(requireContext(), model, AppConstants.UserRole.GUEST.value)
    }

    /**
     * Types 2 and 3 create a folder under parentFolderId, and types 5 and 6 edit the given folder
     * with its id, name and tags. Types 3 and 6 also send the batch code. Any other value does
     * nothing. All of them use request code 123, which onActivityResult answers with a refresh
     * whatever the result code.
     */
    private fun openFolderEditor(
        editSource: Int,
        item: FolderModel? = null
    ) {
        when (editSource) {
            2 ->
                startActivityForResult(
                    Intent(activity, NewFolderActivity::class.java)
                        .putExtra("PARAM_TYPE", 2)
                        .putExtra("PARAM_PARENT_FOLDER", viewModel.parentFolderId),
                    123
                )
            3 ->
                startActivityForResult(
                    Intent(activity, NewFolderActivity::class.java)
                        .putExtra("PARAM_TYPE", 3)
                        .putExtra("PARAM_PARENT_FOLDER", viewModel.parentFolderId)
                        .putExtra("PARAM_BATCH_RESOURCE", viewModel.batch?.batchCode),
                    123
                )
            5 ->
                startActivityForResult(
                    Intent(activity, NewFolderActivity::class.java)
                        .putExtra("PARAM_TYPE", 5)
                        .putExtra("PARAM_ID", item?.id)
                        .putExtra("PARAM_NAME", item?.name)
                        .putExtra("PARAM_PARENT_FOLDER", viewModel.parentFolderId)
                        .putParcelableArrayListExtra("PARAM_TAGS", item?.tags),
                    123
                )
            6 ->
                startActivityForResult(
                    Intent(activity, NewFolderActivity::class.java)
                        .putExtra("PARAM_TYPE", 6)
                        .putExtra("PARAM_ID", item?.id)
                        .putExtra("PARAM_NAME", item?.name)
                        .putExtra("PARAM_PARENT_FOLDER", viewModel.parentFolderId)
                        .putExtra("PARAM_BATCH_RESOURCE", viewModel.batch?.batchCode)
                        .putParcelableArrayListExtra("PARAM_TAGS", item?.tags),
                    123
                )
        }
    }

    /**
     * The current selectedTags go in, and the screen returns through request code 1234, where
     * onActivityResult reads the updated list from PARAM_ITEMS.
     */
    private fun openTagSelection() {
        startActivityForResult(
            Intent(activity, SelectTagsActivity::class.java)
                .putParcelableArrayListExtra("param_selectable_list", viewModel.selectedTags)
                .putExtra("PARAM_SHOW_ADD_OPTION", false),
            1234
        )
    }

    fun showAddDialog() {
        addResourceDialog.show()
    }

    /**
     * The order matters. New pages are added to whatever the adapter already holds, so the adapter
     * is cleared and pagination reset before loadResources fetches the first page again.
     */
    private fun refreshData() {
        resourceAdapter.clear()
        viewModel.resetPagination()
        loadResources()
    }

    /**
     * video_id is taken from itemPosition, which the caller sets beforehand. Any failure while
     * building or sending the event is logged and never interrupts the user action.
     */
    private fun trackEvent(event: String) {
        try {
            val params = HashMap<String, Any>().apply {
                put("video_id", viewModel.itemPosition)
                if (viewModel.isStudent) put("student_id", viewModel.userBaseModel.id)
                if (viewModel.isCoOwner) {
                    put("screen_name", "free_study_material_screen")
                } else put("screen_name", "batch_videos_screen")
            }
            WebEngageCentralizedEvents.fireEvent(event, params, requireContext())
        } catch (ex: Exception) {
            Logger2.logError(ex)
        }
    }

    /**
     * This only stores the list. It does not refresh or update the filter icon, which
     * onActivityResult does itself.
     */
    fun setSelectedTags(selectedTags: ArrayList<NameId>) {
        viewModel.selectedTags = selectedTags
    }

    fun setCoownerSettings(coownerSettings: BatchCoownerSettings?) {
        viewModel.coownerSettings = coownerSettings
    }

    /**
     * This is public so outside callers can force the same full reload that a hidden-state change
     * triggers.
     */
    fun onHiddenSuccess() {
        refreshData()
    }

    private fun showDeleteVideoDialog(resourceItem: ResourceItem) {
        // Request code 4 is passed to the dialog, but neither callback uses it. Cancelling does
        // nothing.
        ConfirmDialog2(
            requireContext(), 4,
            R.drawable.ic_delete_dialog, getString(R.string.delete_video),
            getString(R.string.sure_to_delete_video), getString(R.string.yes_delete),
            object : ConfirmDialog2.ConfirmDialogListener {
                override fun onCancel(requestCode: Int) {}
                override fun onConfirm(requestCode: Int) {
                    // The delete is sent only for teachers; the view model picks the free or the
                    // batch endpoint.
                    if (viewModel.isTeacher) {
                        viewModel.deleteResource(resourceItem.id)
                    }
                }
            },
            true, getString(R.string.cancel_caps), true
        ).show()
    }

    private fun showDeleteFolderDialog(folder: FolderModel) {
        ConfirmDialog2(
            requireContext(), 4,
            R.drawable.ic_delete_dialog, getString(R.string.delete_folder),
            getString(R.string.sure_to_delete_folder), getString(R.string.yes_delete),
            object : ConfirmDialog2.ConfirmDialogListener {
                override fun onCancel(requestCode: Int) {}
                override fun onConfirm(requestCode: Int) {
                    // Under isCoOwner the folder is deleted through deleteFolder with true.
                    // Otherwise the batch folder endpoint is used. The result arrives at
                    // onDeleteResult.
                    if (viewModel.isCoOwner) {
                        viewModel.deleteFolder(folder.id, true)
                    } else {
                        viewModel.deleteBatchFolder(folder.id)
                    }
                }
            },
            true, getString(R.string.cancel_caps), true
        ).show()
    }

    /**
     * The plain event is always logged, and the context-based event only for teachers.
     */
    private fun trackBatchVideoAdded() {
        AppConstants.logEvent("Batch video added")

        if (viewModel.isTeacher) {
            AppConstants.logEventWithContext(context, "Batch video added")
        }
    }

    /**
     * The message and the logged event follow the new state. The list is then reloaded so the row
     * shows its changed visibility.
     */
    private fun showActiveStatus(active: Boolean) {
        showSuccessMessage(
            getString(if (active) R.string.successfully_made_active else R.string.successsfully_made_inactive)
        )
        if (active) {
            AppConstants.logEvent("Batch video active")
        } else {
            AppConstants.logEvent("Batch video inactive")
        }

        refreshData()
    }

    // ===== Event Handlers =====

    private fun onSortClick(view: View) {
        if (::sortMenu.isInitialized) {
            sortMenu.show()
        }
    }

    /**
     * Both options reset paging through refreshData. Sorting by name uses NAME under isCoOwner and
     * TITLE otherwise. Unknown items return false, leaving them unhandled.
     */
    private fun onSortMenuItemClick(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.sort_option_recently_added -> {
                viewModel.sortBy = AppConstants.SortOption.CREATED_AT.value
                refreshData()
                true
            }
            item.itemId == R.id.sort_option_name -> {
                viewModel.sortBy = if (viewModel.isCoOwner) AppConstants.SortOption.NAME.value
                else AppConstants.SortOption.TITLE.value
                refreshData()
                true
            }
            else -> false
        }
    }

    /**
     * Despite the name, this fetches tags. Once they arrive, onTagsLoaded opens the tag selection
     * screen, where the filter is changed.
     */
    private fun onClearFilterClick(view: View) {
        viewModel.fetchTags()
    }

    private fun onAddClick(view: View) {
        if (isOwner) {
            showAddDialog()
        }
    }

    private fun onRefresh() {
        // A pull while data is already loading is ignored. Otherwise the indicator is kept on
        // until a result handler clears it.
        if (!isLoadingData) {
            binding.swipeRefresh.isRefreshing = true
            refreshData()
        }
    }

    // Loads the next page once the list has been scrolled to its end
    private fun onScrollChanged() {
        val scrollViewHeight = binding.scrollView.height
        val scrollContentHeight = binding.recyclerView.bottom
        val scrollYPos = binding.scrollView.scrollY

        // A load is triggered only when the bottom is reached exactly, nothing is loading, and
        // more pages exist. Example: a view height of 800 with scrollY 1200 and a list bottom of
        // 2000 gives 0, so the next page is loaded. At scrollY 1199 the difference is 1 and
        // nothing happens.
        if (scrollContentHeight - (scrollViewHeight + scrollYPos) == 0 && !viewModel.isLoading && viewModel.hasMore) {
            loadResources()
        }
    }

    private fun onSearchIconClick(view: View) {
        binding.llCommonSearchView.tvSearch.hide()
    }

    private fun onSearchExpandClick(view: View) {
        // The call expands the search view only if it is still collapsed to its icon, and hides
        // the placeholder label at the same time.
        if (binding.llCommonSearchView.searchView.isIconified) {
            binding.llCommonSearchView.tvSearch.hide()
            binding.llCommonSearchView.searchView.isIconified = false
        }
    }

    private fun onSearchClose(): Boolean {
        binding.llCommonSearchView.tvSearch.show()
        // Returning false lets the SearchView perform its default close after the label is
        // restored.
        return false
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // The search collapses back to the label only when focus leaves with an empty query. A
        // typed query keeps it open.
        if (!hasFocus && binding.llCommonSearchView.searchView.query.toString().isEmpty()) {
            binding.llCommonSearchView.searchView.onActionViewCollapsed()
            binding.llCommonSearchView.tvSearch.show()
        }
    }

    /**
     * The emitted value is ignored. Every search trigger reloads from the first page using the
     * view model's current query.
     */
    private fun onDataChanged(shouldRefresh: Boolean?) {
        refreshData()
    }

    private fun onHelpVideoClick(view: View) {
        viewModel.helpVideo?.let {
            DeeplinkRouter.openHelpVideo(requireActivity(), it)
        }
    }

    /**
     * Both SUCCESS and ERROR stop the spinner and the pull indicator. Data of any other type is
     * ignored. An error message is shown only when the error is an ApiErrorResource with data, and
     * any other error passes silently. The same error rule applies in the handlers below.
     */
    private fun onFreeResourcesResult(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                hideLoading()
                binding.swipeRefresh.isRefreshing = false
                (result.data as? FreeResourceV2ApiModel)?.let { resourcesLoaded(it) }
            }
            Status.ERROR -> {
                hideLoading()
                binding.swipeRefresh.isRefreshing = false
                if (result.error is ApiErrorResource && result.error.data != null) {
                    showError(result.error.data.message)
                }
            }
        }
    }

    /**
     * New folders and videos are added first, and the adapter count then picks the empty or filled
     * layout. In the empty layout under isCoOwner, the header needs no login, unlike in setupUi
     * and the filled case. The total is foldersCount plus videoCount. Example: 3 folders and 12
     * videos show 15.
     */
    private fun resourcesLoaded(response: FreeResourceV2ApiModel) {
        response.data?.folders?.let { resourceAdapter.addFolders(it) }
        response.data?.videos?.let { resourceAdapter.addVideos(it) }

        if (resourceAdapter.itemCount < 1) {
            binding.layoutSection.banner.hide()
            binding.llNoResources.show()
            binding.llCommonSearchView.layoutSearchContainer.hide()

            val showHeader = if (viewModel.isCoOwner) {
                viewModel.isTeacher && isBatchVideoUploadEnabled
            } else {
                viewModel.isTeacher && canManageBatch() && isBatchVideoUploadEnabled
            }

            if (showHeader) {
                binding.tvEmptySubMsg.show()
                binding.layoutHeader.llItemAnnouncementsHeader.show()
            } else {
                binding.tvEmptyMsg.setText(R.string.not_videos)
                binding.tvEmptySubMsg.hide()
                binding.layoutHeader.llItemAnnouncementsHeader.hide()
            }

            // isEditable is true while a tag filter is active, so the banner and total stay
            // visible even when the filtered list is empty.
            if (viewModel.isEditable) {
                binding.layoutSection.banner.show()
                binding.layoutSection.tvTotal.text = getString(
                    R.string.total_x, response.data.foldersCount + response.data.videoCount
                )
            }

            // This check decides the final empty text. With a search query the text becomes no
            // results found, and the search box stays visible so the query can be changed.
            if (viewModel.searchQuery.isNotNullOrEmpty()) {
                binding.tvEmptyMsg.setText(R.string.no_results_found)
                binding.llCommonSearchView.layoutSearchContainer.show()
            } else {
                binding.tvEmptyMsg.setText(R.string.not_videos)
            }
        } else {
            if (response.data != null) {
                binding.layoutSection.banner.show()
                binding.layoutSection.tvTotal.text = getString(
                    R.string.total_x, response.data.foldersCount + response.data.videoCount
                )
            }
            binding.llNoResources.hide()
            binding.llCommonSearchView.layoutSearchContainer.show()

            val showHeader = if (viewModel.isCoOwner) {
                viewModel.isTeacher && viewModel.isLoggedIn && isBatchVideoUploadEnabled
            } else {
                viewModel.isTeacher && canManageBatch() && isBatchVideoUploadEnabled
            }

            if (showHeader) {
                binding.layoutHeader.llItemAnnouncementsHeader.show()
            } else {
                binding.layoutHeader.llItemAnnouncementsHeader.hide()
            }
        }
    }

    /**
     * The loaded list itself is not passed on. openTagSelection sends viewModel.selectedTags, and
     * any data that is not an ArrayList leaves the screen closed.
     */
    private fun onTagsLoaded(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                hideLoading()
                (result.data as? ArrayList<*>)?.let { openTagSelection() }
            }
            Status.ERROR -> {
                hideLoading()
                if (result.error is ApiErrorResource && result.error.data != null) {
                    showError(result.error.data.message)
                }
            }
        }
    }

    private fun onRenameResult(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                hideLoading()
                (result.data as? ResourceRenameModel)?.let {
                    // A rename updates only the affected row in place, without reloading the list.
                    resourceAdapter.renameItem(it.updatedName, it.renamedItemPosition)
                    showMessage(it.responseMessage)
                }
            }
            Status.ERROR -> {
                hideLoading()
                if (result.error is ApiErrorResource && result.error.data != null) {
                    showError(result.error.data.message)
                }
            }
        }
    }

    private fun onDeleteResult(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                hideLoading()
                showToast(R.string.deleted_successfully)
                // A deletion reloads the whole list and then logs the delete event through
                // onResourceDeleted.
                refreshData()
                onResourceDeleted()
            }
            Status.ERROR -> {
                hideLoading()
                if (result.error is ApiErrorResource && result.error.data != null) {
                    showError(result.error.data.message)
                }
            }
        }
    }

    private fun onToggleActiveResult(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                hideLoading()
                // Only data exactly equal to true counts as active. Any other value, null
                // included, is reported as made inactive.
                showActiveStatus(result.data == true)
            }
            Status.ERROR -> {
                hideLoading()
                if (result.error is ApiErrorResource && result.error.data != null) {
                    showError(result.error.data.message)
                }
            }
        }
    }

    private fun onHiddenResult(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                hideLoading()
                // The list is reloaded only when the result data is true.
                if (result.data == true) {
                    onHiddenSuccess()
                }
            }
            Status.ERROR -> {
                hideLoading()
                if (result.error is ApiErrorResource && result.error.data != null) {
                    showError(result.error.data.message)
                }
            }
        }
    }

    /**
     * This is false when there is no host listener or the host reports null or false.
     */
    private val isOwner: Boolean get() = listener?.isOwner().isTrue()

    // ===== Add Resource Dialog =====

    private fun createAddResourceDialog(): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext())
        val dialogBinding = BottomSheetBinding.inflate(layoutInflater)

        val tvAddFolder = dialogBinding.tvOption1
        val tvAddVideo = dialogBinding.tvOption2
        val cancel = dialogBinding.tvCancel
        val llHeader = dialogBinding.llHeader

        llHeader.hide()
        tvAddFolder.setText(R.string.new_folder)
        tvAddVideo.setText(R.string.new_video)
        tvAddFolder.show()
        tvAddVideo.show()

        tvAddFolder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_folder, 0, 0, 0)
        tvAddVideo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_video, 0, 0, 0)

        tvAddFolder.setOnClickListener { onAddFolderClick(dialog, it) }
        tvAddVideo.setOnClickListener { onAddVideoClick(dialog, it) }
        cancel.setOnClickListener { onCancelAddClick(dialog, it) }

        dialog.setContentView(dialogBinding.root)
        // isEnabled starts false when the sheet is built and turns true only when an option is
        // chosen. Cancelling leaves it unchanged.
        viewModel.isEnabled = false
        return dialog
    }

    private fun onAddFolderClick(dialog: BottomSheetDialog, view: View) {
        viewModel.isEnabled = true
        dialog.dismiss()
        // Under isCoOwner a folder is created with type 2, without the owner check. Owners who can
        // manage the batch use type 3. Other owners get a toast, and non-owners get nothing.
        if (viewModel.isCoOwner) {
            openFolderEditor(2)
        } else if (isOwner) {
            if (canManageBatch()) {
                openFolderEditor(3)
            } else {
                showToast(R.string.owner_access_error)
            }
        }
    }

    private fun onAddVideoClick(dialog: BottomSheetDialog, view: View) {
        viewModel.isEnabled = true
        dialog.dismiss()
        if (isOwner) {
            if (canManageBatch()) {
                // The analytics event fires only when a batch exists, and adds the org id for
                // teachers. Any failure is logged so the add screen still opens.
                try {
                    val map = HashMap<String, Any>()
                    viewModel.batch?.let {
                        map["batch_id"] = it.batchId
                        map["batch_name"] = it.name
                        if (viewModel.isTeacher) {
                            map["tutor_id"] = viewModel.dataManager.getOrgId()
                        }

                        WebEngageCentralizedEvents.fireEvent("batch_video_add_new_click", map, requireContext())
                    }
                } catch (ex: Exception) {
                    Logger2.logError(ex)
                }

                val addIntent = Intent(activity, AddResourceActivity::class.java)
                addIntent.putExtra("param_batch_details", viewModel.batch)
                addIntent.putExtra("PARAM_FREE_RESOURCE", viewModel.isCoOwner)
                addIntent.putExtra("PARENT_FOLDER_ID", viewModel.parentFolderId)
                // Request code 4400 brings the result back to onActivityResult, which reloads the
                // list and may show a share dialog.
                startActivityForResult(addIntent, 4400)
            } else {
                showToast(R.string.owner_access_error)
            }
        }
    }

    private fun onCancelAddClick(dialog: BottomSheetDialog, view: View) {
        dialog.dismiss()
    }

    // ===== Lifecycle Methods =====

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful add logs the batch-video event when isCoOwner is false, then reloads. If
        // the add screen returned sharing data, the share dialog opens for it.
        if (requestCode == 4400) {
            if (resultCode == Activity.RESULT_OK) {
                if (!viewModel.isCoOwner) {
                    trackBatchVideoAdded()
                }
                refreshData()
                data?.getParcelableExtra<AppSharingData>("SHAREABILITY_DIALOG_DATA")?.let {
                    showShareDialog(it)
                }
            }
        } else if (requestCode == 1234 &&
            resultCode == Activity.RESULT_OK && data != null) {
            // A returned tag list replaces the selection and reloads the list. If PARAM_ITEMS is
            // missing, the previous selection is kept.
            data.getParcelableArrayListExtra<NameId>("PARAM_ITEMS")?.let {
                viewModel.selectedTags = it
                setSelectedTags(it)
                refreshData()
            }
            // The filter state is recomputed from the selection: any selected tag makes it active.
            // The icon and the host's filter indicator follow that state.
            viewModel.isEditable = false
            if (viewModel.selectedTags.any { it.isSelected }) {
                viewModel.isEditable = true
            }
            if (viewModel.isEditable) {
                binding.layoutSection.ivFilter
                    .setBackgroundResource(R.drawable.ic_filter_green_dot_color_stroke)
            } else {
                binding.layoutSection.ivFilter
                    .setBackgroundResource(R.drawable.ic_filter_outline)
            }
            listener?.setFilterActive(viewModel.isEditable)
        } else if (requestCode == 123) {
            refreshData()
        }
    }
}
