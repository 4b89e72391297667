/*
 * Shows a floating panel of live playback statistics in the top-start corner of the screen. It
 * shares the activity-scoped LiveSessionViewModel and observes its student stats, so each update
 * redraws the panel. A tutor, WebRTC or video-enabled session shows per-track WebRTC figures, and
 * any other session shows the simpler HLS figures. Closing the panel by any route sets the view
 * model's boolean event to true. onCreate must run before onCreateView, because setupListeners
 * uses the view model.
 */
package app.live.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.core.Logger
import app.databinding.StatsForNerdsBinding
import app.live.session.viewmodel.LiveSessionViewModel
import app.core.ViewUtils
import app.data.model.hms.HMSStudentStats
import co.kevin.hmnzh.R

class StatsForNerdsDialogFragment : DialogFragment() {
    private var _binding: StatsForNerdsBinding? = null
    private lateinit var mLiveSessionViewModel: LiveSessionViewModel

    companion object {
        fun newInstance(): StatsForNerdsDialogFragment {
            return StatsForNerdsDialogFragment()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal, so a tap on the close button sets the event twice: once in
        // onCloseClicked and again here when dismiss() completes.
        mLiveSessionViewModel.getBooleanEvent().value = true
        super.onDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() returns the same LiveSessionViewModel instance that the
        // session screen holds, which is why the stats and the close event reach it.
        mLiveSessionViewModel = ViewModelProvider(requireActivity()).get(LiveSessionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setGravity(Gravity.TOP or Gravity.START)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window attributes are edited and then assigned back, because only the assignment
        // applies the new width and soft input mode to the window.
        val windowParams: WindowManager.LayoutParams? = dialog?.window?.attributes
        windowParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        if (windowParams != null) {
            dialog?.window?.attributes = windowParams
        }
        _binding = StatsForNerdsBinding.inflate(inflater, container, false)
        setupListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    val binding get() = _binding!!

    fun setupListeners() {
        binding.ivClose.setOnClickListener { view -> onCloseClicked(view) }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        mLiveSessionViewModel.getStudentStatsLiveData().observe(viewLifecycleOwner) {
            onStatsChanged(it)
        }
    }

    private fun onCloseClicked(view: View) {
        mLiveSessionViewModel.getBooleanEvent().value = true
        dismiss()
    }

    private fun onStatsChanged(stats: HMSStudentStats) {
        // A tutor always gets the WebRTC layout, whatever the other flags say. For a student with
        // isWebRtc false and isVideoEnabled false, the HLS layout is chosen.
        when {
            mLiveSessionViewModel.isTutor -> showWebRtcStats(stats)
            mLiveSessionViewModel.isWebRtc || mLiveSessionViewModel.isVideoEnabled -> showWebRtcStats(stats)
            else -> showHlsStats(stats)
        }
    }

    fun showHlsStats(stats: HMSStudentStats) {
        Logger.info("StatsForNerdsFragment", "showHlsStats: ")
        binding.tvWidthValue.text =
            if (ViewUtils.isNotEmpty(stats.video_width)) "${stats.video_width} px" else "NA"
        binding.tvHeightValue.text =
            if (ViewUtils.isNotEmpty(stats.video_height)) "${stats.video_height} px" else "NA"
        binding.tvFrameRateValue.setText(if (ViewUtils.isNotEmpty(stats.frame_rate)) "${stats.frame_rate} fps" else "NA")
        binding.tvDownLink.text = getString(R.string.frame_drops)
        binding.tvDownLinkValue.setText(stats.dropped_frames)

        // HLS stats have no per-track loss, jitter or video bitrate, so those rows are hidden. The
        // audio bitrate row is relabelled and reused for the single stream bitrate.
        ViewUtils.hide(binding.tvPacketsLostV)
        ViewUtils.hide(binding.tvPacketsLostA)
        ViewUtils.hide(binding.tvPacketsLostAValue)
        ViewUtils.hide(binding.tvPacketsLostVValue)
        ViewUtils.hide(binding.tvJitterV)
        ViewUtils.hide(binding.tvJitterA)
        ViewUtils.hide(binding.tvJitterVValue)
        ViewUtils.hide(binding.tvJitterAValue)
        ViewUtils.hide(binding.tvBitrateV)
        ViewUtils.hide(binding.tvBitrateVValue)
        binding.tvBitrateA.text = getString(R.string.bitrate)
        // A negative bitrate is shown as zero. For example, "-5" gives "0 Kbps" and "1200" gives
        // "1200 Kbps". toInt() throws if the string is not a whole number.
        if (ViewUtils.isNotEmpty(stats.bitrate) && stats.bitrate?.toInt()!! < 0) {
            binding.tvBitrateAValue.text = "0 Kbps"
        } else {
            binding.tvBitrateAValue.text = stats.bitrate + " Kbps"
        }
    }

    fun showWebRtcStats(stats: HMSStudentStats) {
        Logger.info("StatsForNerdsFragment", "showWebRtcStats: ")
        binding.tvBitrateVValue.text = "${stats.bitrateV} Kb/s"
        binding.tvBitrateAValue.text = "${stats.bitrateA} Kb/s"
        binding.tvDownLinkValue.setText(stats.packetsLost)
        binding.tvWidthValue.text =
            if (ViewUtils.isNotEmpty(stats.video_width)) "${stats.video_width} px" else "NA"
        binding.tvHeightValue.text =
            if (ViewUtils.isNotEmpty(stats.video_height)) "${stats.video_height} px" else "NA"
        binding.tvFrameRateValue.setText(
            if (ViewUtils.isNotEmpty(stats.frame_rate)) java.lang.String.valueOf(stats.frame_rate) + " fps" else "NA"
        )
        binding.tvJitterVValue.setText(stats.jitterV.toString())
        binding.tvJitterAValue.setText(stats.jitterA.toString())
        // The downlink row is relabelled here because showHlsStats uses it for frame drops.
        binding.tvDownLink.text = getString(R.string.packets_lost)
        binding.tvDownLinkValue.setText(stats.packetsLost.toString())
        binding.tvPacketsLostAValue.setText(stats.packetsLostA.toString())
        binding.tvPacketsLostVValue.setText(stats.packetsLostV.toString())

        // Tutors see only the aggregate row, so the per-track jitter and loss rows are hidden.
        // Other users see the per-track rows, and the aggregate downlink row is hidden instead.
        // Because visibility is set on every update, the panel follows changes in the tutor flag.
        if (mLiveSessionViewModel.isTutor) {
            ViewUtils.hide(binding.tvJitterV)
            ViewUtils.hide(binding.tvJitterA)
            ViewUtils.hide(binding.tvJitterVValue)
            ViewUtils.hide(binding.tvJitterAValue)
            ViewUtils.hide(binding.tvPacketsLostV)
            ViewUtils.hide(binding.tvPacketsLostA)
            ViewUtils.hide(binding.tvPacketsLostAValue)
            ViewUtils.hide(binding.tvPacketsLostVValue)
        } else {
            ViewUtils.show(binding.tvJitterV)
            ViewUtils.show(binding.tvJitterA)
            ViewUtils.show(binding.tvJitterVValue)
            ViewUtils.show(binding.tvJitterAValue)
            ViewUtils.show(binding.tvPacketsLostV)
            ViewUtils.show(binding.tvPacketsLostA)
            ViewUtils.show(binding.tvPacketsLostAValue)
            ViewUtils.show(binding.tvPacketsLostVValue)

            ViewUtils.hide(binding.tvDownLink)
            ViewUtils.hide(binding.tvDownLinkValue)
        }
    }

}
