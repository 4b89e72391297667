/*
 * Shows the current live-session poll and lets the user pick an answer, driven by a
 * LiveSessionViewModel shared with the hosting activity. The viewModel is fetched in onCreate, the
 * binding is inflated in onCreateView, and the LiveData observers are registered in onViewCreated,
 * so every handler can rely on both existing. Poll data switches between the empty-state label and
 * the poll content, the published flag restyles the container, and timer events update the
 * countdown text. Option taps go from the adapter callback back into the viewModel.
 */
package app.liveclass.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.ViewUtils
import app.liveclass.option.OptionAdapter
import app.ui.base.hide
import app.ui.base.show
import app.edu.core.ui.antmedia.events.PollTimerEvent
import app.live.session.viewmodel.LiveSessionViewModel
import app.ui.binding.PollsBinding
import app.data.model.antmedia.CreatedPollData
import app.data.model.antmedia.OptionData
import co.kevin.hmnzh.R

class PollsFragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = PollsFragment::class.java.simpleName
        fun newInstance() = PollsFragment()
    }

    /**
     * Null until onCreateView inflates the layout; getBinding throws if it is read before then.
     */
    private var binding: PollsBinding? = null

    private val getBinding get() = binding!!

    private lateinit var viewModel: LiveSessionViewModel

    /**
     * Created on first access and kept for the fragment instance, so a compactLayout value set
     * earlier survives a recreated view.
     */
    private val pollAdapter: OptionAdapter by lazy { OptionAdapter(::onOptionSelected) }

    private fun onPollButtonClick(view: View) {
        // The fragment's TAG is posted on every click, but isStreamReady is only cleared while the
        // fragment is attached.
        viewModel.postTagEvent(TAG)
        if (isAdded)
            viewModel.isStreamReady = false
    }

    private fun onPollDataChanged(data: CreatedPollData?) {
        // A null poll is reported as inactive before the UI changes to the empty-state label.
        viewModel.postPollActive(data != null)
        if (data != null) {
            showPoll(data)
        } else {
            getBinding.tvNoPoll.show()
            getBinding.pollContent.hide()
        }
    }

    private fun onPollResultsToggled(showResults: Boolean) {
        // Tutors keep the default styling, so only other users see the container restyled when
        // results are published.
        if (!isAdded || viewModel.isTutor)
            return
        if (showResults) {
            with(getBinding) {
                ivPollClose.visibility = View.GONE
                pollDivider.visibility = View.GONE
                ivPollIcon.visibility = View.GONE
                // Clearing the background drawable first removes the rounded shape, so the flat
                // white colour shows with square corners.
                pollContainer.setBackgroundResource(0)
                pollContainer.setBackgroundColor(resources.getColor(R.color.white))
            }
        } else {
            with(getBinding) {
                ivPollClose.visibility = View.VISIBLE
                pollDivider.visibility = View.VISIBLE
                ivPollIcon.visibility = View.VISIBLE
                pollContainer.setBackgroundResource(R.drawable.less_rounded_corners)
            }
        }
    }

    private fun onCountdownChanged(event: PollTimerEvent) {
        when (event) {
            is PollTimerEvent.Tick -> {
                with(getBinding) {
                    // The seconds come from integer division and are truncated, so 12500 remaining
                    // milliseconds shows as 12.
                    tvPollTimer.text = getString(R.string.time_left_poll, event.remainingMillis / 1000)
                }
            }

            is PollTimerEvent.Finished -> {
                with(getBinding) {
                    tvPollTimer.text = getString(R.string.time_over_poll)
                    tvPollTimer.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF4058))
                }
            }
        }
    }

    fun setCompactLayout(compactLayout: Boolean) {
        // This only takes effect on the next showPoll, which reads the flag to pick the title,
        // background and margins.
        pollAdapter.compactLayout = compactLayout
    }

    private fun setClickListeners() {
        getBinding.ivPollClose.setOnClickListener(::onPollButtonClick)
        getBinding.tvNoPoll.hide()
    }

    private fun onOptionSelected(option: OptionData) {
        // Items are changed in place, so the full redraw is needed to show the new highlight.
        // While a countdown runs, the highlight is left alone, but the option is still posted.
        if (!viewModel.isCountdownRunning) {
            pollAdapter.currentList.forEach {
                it.isSelected = it.index == option.index
            }
            pollAdapter.notifyDataSetChanged()
        }
        viewModel.postOption(option)
    }

    private fun setLabelMargins(left: Int, top: Int) {
        val layoutParams: ViewGroup.MarginLayoutParams =
            getBinding.tvPollQuestion.layoutParams as ViewGroup.MarginLayoutParams
        // Only the left and top margins come from the arguments; the right and bottom margins are
        // always set to zero.
        layoutParams.setMargins(left, top, 0, 0)
    }

    private fun observeViewModel() {
        // Tying the observers to viewLifecycleOwner detaches them when the view is destroyed, and
        // they are registered again on each new view.
        viewModel.getPollDataLiveData().observe(viewLifecycleOwner, { onPollDataChanged(it) })
        viewModel.getPollPublishedLiveData().observe(viewLifecycleOwner, { onPollResultsToggled(it) })
        viewModel.getPollTimerLiveData().observe(viewLifecycleOwner, { onCountdownChanged(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity means this fragment shares poll state with anything else in the
        // same activity.
        viewModel = ViewModelProvider(requireActivity()).get(LiveSessionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PollsBinding.inflate(inflater, container, false)
        // The empty-state label starts hidden, so nothing shows until the first poll data arrives.
        setClickListeners()
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun showPoll(pollData: CreatedPollData) {
        getBinding.tvNoPoll.hide()
        getBinding.pollContent.show()
        // In compact layout, the question gets an outlined background and a 15 by 16 dp offset;
        // otherwise it has no background and zero margins.
        if (pollAdapter.compactLayout) {
            getBinding.tvPollTitle.text = getString(R.string.please_select_your_answer)
            getBinding.tvPollQuestion.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.shape_rectangle_filled_white_outline_black_r16
            )
            setLabelMargins(
                ViewUtils.dpToPx(15f),
                ViewUtils.dpToPx(16f)
            )
        } else {
            getBinding.tvPollTitle.text = getString(R.string.poll_result)
            getBinding.tvPollQuestion.background = null
            setLabelMargins(
                ViewUtils.dpToPx(0f),
                ViewUtils.dpToPx(0f)
            )
        }
        with(pollData) {
            // A null or blank question hides the label instead of showing the format string with
            // an empty value.
            if (question.isNullOrBlank()) {
                getBinding.tvPollQuestion.hide()
            } else {
                val question =
                    String.format(
                        getString(R.string.question_str),
                        question
                    )
                getBinding.tvPollQuestion.text = question
                getBinding.tvPollQuestion.show()
            }
            // The adapter is attached on every showPoll. compareValues puts null indices first, so
            // indices 2, null and 1 display as null, 1, 2.
            getBinding.rvPollOptions.adapter = pollAdapter
            // Options are ordered by their numeric index
            pollAdapter.submitList(optionList?.sortedWith { o1, o2 ->
                compareValues(o1.index?.toInt(), o2.index?.toInt())
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
