/*
 * Shows the live-class participant list with a search box, using two view models: an
 * activity-scoped LiveSessionViewModel for session state such as blocked users, hand raises and
 * counts, and a fragment-scoped LiveParticipantsViewModel for search results and empty states. The
 * adapter is created lazily and given fragment methods as callbacks, so rows read block state and
 * report block or hand-raise changes back through the session view model. onCreate must run its
 * injection before building the fragment-scoped view model, and onCreateView wires the list, then
 * search, then the observers.
 */
package app.liveclass.detail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.core.databinding.RoomFragmentBinding
import app.ui.base.BaseFragment
import app.core.ViewUtils
import app.client.core.ui.live.session.room.HandRaiseStatus
import app.liveclass.option.ParticipantAdapter
import app.livechat.chat.ChatManager
import app.live.session.viewmodel.LiveParticipantsViewModel
import app.live.session.viewmodel.LiveSessionViewModel
import app.core.Logger
import app.data.model.antmedia.RoomParticipants
import co.kevin.hmnzh.R
import kotlinx.android.synthetic.main.room_fragment.etSearch
import java.util.concurrent.CopyOnWriteArrayList

class RoomFragment : BaseFragment() {

    /**
     * Scoped to this fragment and assigned in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var roomViewModel: LiveParticipantsViewModel

    /**
     * Scoped to the activity, so the same instance is shared with any other fragment of that
     * activity.
     */
    private val participantsViewModel: LiveSessionViewModel by lazy {
        ViewModelProvider(requireActivity())[LiveSessionViewModel::class.java]
    }

    /**
     * Starts with an empty list that updateList fills later, and is first built when
     * setupParticipantList assigns it to the RecyclerView.
     */
    private val participantsAdapter: ParticipantAdapter by lazy {

        // Teacher flag is isTutor, and the moderator flag comes from
        // isWebRtc; these are passed positionally, so argument order must match the adapter
        // constructor.
        val isTeacher = participantsViewModel.isTutor
        val isModerator = participantsViewModel.isWebRtc

        ParticipantAdapter(CopyOnWriteArrayList<RoomParticipants>(), isTeacher, isModerator, parentFragmentManager, ::isBlockedUser,
            ::onBlockStatusUpdate, ::isHandRaiseLimitAvailable, ::updateHandRaiseCounter)
    }

    /**
     * Assigned in onCreateView; the view callbacks and observers below rely on it being set.
     */
    private lateinit var binding: RoomFragmentBinding

    private fun isBlockedUser(connectionID: String): Boolean {
        return participantsViewModel.isUserBlocked(connectionID)
    }

    private fun isHandRaiseLimitAvailable(): Boolean {
        return participantsViewModel.isHandRaiseLimitAvailable()
    }

    /**
     * A null connectionID is ignored, with no metadata update and no redraw; otherwise the row at
     * position is redrawn so it picks up the new state through isBlockedUser.
     */
    private fun onBlockStatusUpdate(connectionID: String?, position: Int, isBlocked: String) {
        if (connectionID != null) {
            participantsViewModel.updateBlockedUserMetaData(connectionID, isBlocked)
            binding.rvParticipants.adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Called both by the adapter and by the participant observer when a hand raise is withdrawn.
     */
    fun updateHandRaiseCounter(isAccepted: Boolean) {
        participantsViewModel.setHandRaiseAcceptedState(isAccepted)
    }

    companion object {
        /**
         * Returns a new instance with no arguments bundle.
         */
        fun create(): RoomFragment {
            val fragment = RoomFragment()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d("@@RoomFragment", "onCreate: ")
        super.onCreate(savedInstanceState)
        // Injection comes before the ViewModelProvider call so anything it supplies is in place
        // when viewModelFactory is read.
        appComponent.injectRoomFragment(this)
        roomViewModel = ViewModelProvider(this, viewModelFactory)[LiveParticipantsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.d("@@RoomFragment", "onCreateView: ")

        binding = RoomFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = roomViewModel
        binding.lifecycleOwner = this

        // The tag event is always posted, but isStreamReady is cleared only while the fragment is
        // attached.
        binding.ivClose.setOnClickListener {
            participantsViewModel.postTagEvent("@@RoomFragment")
            if (isAdded)
                participantsViewModel.isStreamReady = false
        }

        // The adapter and its initial list are in place before any observer below can push updates
        // into it.
        setupParticipantList()
        setupSearch()
        observeViewModels()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // roomViewModel outlives the view, so a query it still holds needs the clear icon shown
        // again when the screen returns.
        updateClearSearchIcon()
    }
    private fun updateClearSearchIcon()
    {
        if (roomViewModel.searchQuery.isNotEmpty())
            ViewUtils.show(binding.ivClearSearchText)
        else ViewUtils.hide(binding.ivClearSearchText)
    }
    fun setupSearch() {

        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Surrounding spaces are dropped, so "  ann " searches for "ann" and a blank field
                // searches for "".
                val query = s.toString().trim()
                roomViewModel.searchParticipants(query)
                // Runs after searchParticipants, so the icon follows searchQuery as it stands
                // after the search.
                updateClearSearchIcon()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        binding.ivClearSearchText.setOnClickListener {
            // Clearing the text fires afterTextChanged, which runs an empty search and hides the
            // clear icon.
            etSearch.setText("")
            ViewUtils.hide(binding.llNoSearchResult)
        }

    }

    fun setupParticipantList() {
        val roomLayoutManager = LinearLayoutManager(requireActivity())
        roomLayoutManager?.orientation = RecyclerView.VERTICAL
        binding.rvParticipants.layoutManager = roomLayoutManager
        binding.rvParticipants.setHasFixedSize(true)
        binding.rvParticipants.adapter = participantsAdapter
        // The initial list comes from the session view model, and checkIfNoPeerJoined is handed to
        // updateList along with it.
        participantsAdapter.updateList(participantsViewModel.getParticipants(), ::checkIfNoPeerJoined)
    }

    fun observeViewModels() {

        // The count value itself is unused; any change reloads the whole list from the session
        // view model.
        ChatManager.getInstance().getParticipantCount().observe(viewLifecycleOwner) { count->
            if (isAdded)
                requireActivity().runOnUiThread {
                    participantsAdapter.updateList(participantsViewModel.getParticipants(), ::checkIfNoPeerJoined)
                }
        }

        // For each blocked id, scans the participants and redraws every match, using its index in
        // getParticipants() as the adapter position.
        participantsViewModel.getMetaDataStudentLiveData().observe(viewLifecycleOwner) { meta ->
            meta.blockedUserIds.forEach { iteration ->
                participantsViewModel.getParticipants().forEachIndexed { index, item ->
                    if (item.connectionID == iteration)
                        binding.rvParticipants.adapter?.notifyItemChanged(index)
                }
            }
        }
        participantsViewModel.getParticipantLiveData().observe(viewLifecycleOwner) {
            participantsAdapter.notifyParticipantChanged(it)
            // Only the HR_REQ_ACC_WITHDRAW status, compared by enum name, resets the accepted
            // hand-raise state.
            if (it.studentMetaData?.handraiseStatus == HandRaiseStatus.HR_REQ_ACC_WITHDRAW.name)
                updateHandRaiseCounter(isAccepted = false)
        }

        // The filtered roomViewModel.participants replaces the adapter list only when the flag is
        // true and the fragment is attached.
        roomViewModel.searchDone.observe(viewLifecycleOwner) { isListUpdated ->
            if (isAdded)
                if (isListUpdated)
                    requireActivity().runOnUiThread {
                        participantsAdapter.updateList(roomViewModel.participants, ::checkIfNoPeerJoined)
                    }
        }
        roomViewModel.noResults.observe(viewLifecycleOwner) { isNoPeerFoundOnSearch ->

            if (isNoPeerFoundOnSearch) {
                ViewUtils.show(binding.llNoSearchResult)
                // The current query is put into the message, so a search for "ann" names "ann" in
                // the no-result text.
                binding.tvNoResultDesc.text = getString(R.string.live_class_no_result_desc, roomViewModel.searchQuery)
            } else
                ViewUtils.hide(binding.llNoSearchResult)
        }

        roomViewModel.singleTeacher.observe(viewLifecycleOwner) { isNoPeerJoined ->
            if (isNoPeerJoined)
                ViewUtils.show(binding.liveClassEmptyChatLayout)
            else ViewUtils.hide(binding.liveClassEmptyChatLayout)
        }

        // Webinar mode shows a plain label with no number; otherwise the count is formatted,
        // passed first through computeQualityCode(count, 1) when isRemoteMuted is set, or used as
        // is, so 12 shows as 12.
        participantsViewModel.getParticipantCountLiveData().observe(viewLifecycleOwner) { participantsCount ->
            if (participantsViewModel.isWebinarMode)
                binding.tvPeopleCount.text = getString(R.string.people)
            else if (participantsViewModel.isRemoteMuted) {
                val codeCount = participantsViewModel.computeQualityCode(participantsCount, 1)
                binding.tvPeopleCount.text = String.format(getString(R.string.people_count), codeCount)
            } else binding.tvPeopleCount.text = String.format(getString(R.string.people_count), participantsCount)
        }
    }

    /**
     * Passed to updateList as a callback and asks roomViewModel to recompute its singleTeacher
     * state.
     */
    private fun checkIfNoPeerJoined() {
        roomViewModel.refreshSingleTeacher()
    }

    override fun onViewCreated(view: View) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
