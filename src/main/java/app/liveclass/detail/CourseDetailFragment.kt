/*
 * Shows a live session's course card using data shared through the activity-scoped
 * LiveSessionViewModel. onCreate fetches the view model, onCreateView inflates the binding and
 * wires the two buttons, and onViewCreated starts two observers tied to the view lifecycle. Course
 * details fill the texts and images. The poll-published flag toggles the trial button, divider,
 * badge and card background. The received course is stored back on the view model so the details
 * button can re-emit it through the course details event.
 */
package app.liveclass.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentCourseDetailBinding
import app.live.session.viewmodel.LiveSessionViewModel
import app.core.ViewUtils
import app.data.model.liveClasses.LiveSessionCourseDetails
import co.kevin.hmnzh.R
import com.bumptech.glide.Glide

class CourseDetailFragment : Fragment() {

    private var _binding: FragmentCourseDetailBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var mLiveSessionViewModel: LiveSessionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity get this same instance;
        // requireActivity throws if the fragment is not attached.
        mLiveSessionViewModel = ViewModelProvider(requireActivity())[LiveSessionViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeCourseDetails()
        observeLayoutState()
    }

    private fun populateCourseDetails(data: LiveSessionCourseDetails) {
        // Stored on the view model first because onDetailsClick later sends this stored value
        // rather than the observed data.
        mLiveSessionViewModel.courseDetails = data.data.course
        val course = mLiveSessionViewModel.courseDetails
        // Safe-call chains turn any missing part of the course into null text instead of throwing.
        binding.title.text = course?.details?.name
        binding.description.text = course?.details?.description
        Glide
            .with(this)
            .load(course?.details?.imageUrl)
            .placeholder(R.drawable.ic_default_placeholder_course)
            .into(binding.image)
        Glide
            .with(this)
            .load(course?.durationText?.iconUrl)
            .into(binding.durationIcon)
        binding.durationHeading.text = course?.durationText?.heading
        binding.durationSubHeading.text = course?.durationText?.subHeading
        Glide
            .with(this)
            .load(course?.resourseDataText?.iconUrl)
            .placeholder(R.drawable.ic_default_placeholder_course)
            .into(binding.resourceIcon)
        binding.resourceHeading.text = course?.resourseDataText?.heading
        binding.resourceSubHeading.text = course?.resourseDataText?.subHeading
        // The offer group is only hidden here, never shown again, so once a course without an
        // emblem arrives it stays hidden for this view.
        val offer = course?.metaData?.couponEmblem
        if (offer != null) {
            Glide
                .with(this)
                .load(offer.iconUrl)
                .into(binding.couponIcon)
            binding.couponText.text = offer.text
        } else {
            ViewUtils.hide(binding.offerGroup)
        }
    }

    private fun onTrialClick(view: View) {
        mLiveSessionViewModel.postTagEvent("@@TrialCourseLiveClass")
        // The flag is cleared only while the fragment is added; the tag event is posted
        // regardless.
        if (isAdded) mLiveSessionViewModel.isStreamReady = false
    }

    private fun onDetailsClick(view: View) {
        // Re-emits the last stored course, which can be null if no details have arrived yet.
        mLiveSessionViewModel.getCourseDetailsEvent().setValue(mLiveSessionViewModel.courseDetails)
    }

    private fun setClickListeners() {
        binding.trialButton.setOnClickListener { onTrialClick(it) }
        binding.detailsButton.setOnClickListener { onDetailsClick(it) }
    }

    private fun observeCourseDetails() {
        // Bound to viewLifecycleOwner so updates stop touching the binding once the view is
        // destroyed.
        mLiveSessionViewModel.getCourseDetailsLiveData().observe(viewLifecycleOwner) { populateCourseDetails(it) }
    }

    private fun observeLayoutState() {
        mLiveSessionViewModel.getPollPublishedLiveData().observe(viewLifecycleOwner) { updateLayoutVisibility(it) }
    }

    private fun updateLayoutVisibility(triggered: Boolean) {
        // Example: for a non-tutor with triggered true, the trial button, divider and badge are
        // gone and the card turns plain white; false restores them with rounded corners; tutors
        // see no change.
        if (isAdded) {
            if (!mLiveSessionViewModel.isTutor) {
                if (triggered) {
                    binding.trialButton.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                    binding.badge.visibility = View.GONE
                    // Clears the rounded drawable before the solid colour is applied.
                    binding.container.setBackgroundResource(0)
                    binding.container.setBackgroundColor(resources.getColor(R.color.white))
                } else {
                    binding.trialButton.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                    binding.badge.visibility = View.VISIBLE
                    binding.container.setBackgroundResource(R.drawable.less_rounded_corners)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCourseDetailBinding.inflate(
            inflater,
            container,
            false
        )
        // Listeners are set here because the binding only exists after inflation.
        setClickListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = CourseDetailFragment()
    }
}
