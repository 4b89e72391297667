/*
 * Shows a popup with one row per VideoQuality, ticks and applies a starting quality, and switches
 * the player's video track when a different row is clicked. setupView must run first: it stores
 * the DefaultTrackSelector and creates mPopupWindowBitrate, the lateinit fields that the click
 * handler and applyVideoQuality read. Applying a quality either sets or clears an ExoPlayer
 * selection override for that quality's renderer and reports its label through callback.
 * selectedBitrate and previousLinearLayout are the shared record of which row is marked.
 */
package video.bitrate

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import app.data.model.antmedia.VideoQuality
import co.kevin.hmnzh.R

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import app.client.main.ui.common.views.toggleView

class BitrateSelector(private val lastSelectedQuality: String?, private val callback: (isSelected: Boolean, quality: String) -> Unit) {
    private lateinit var trackSelector: DefaultTrackSelector
    private val tag: String = "BitratePopupWindow"
    /**
     * Written only by onBitrateClicked. Because setupView never sets it, the first click is
     * compared against this initial value rather than the row ticked at setup, so clicking that
     * row re-applies its quality.
     */
    private var selectedBitrate: String = ""
    /**
     * Row currently showing the tick; set in setupView only when some row matches the chosen
     * quality, so it may still be unset when the first click arrives.
     */
    private lateinit var previousLinearLayout: View
    /**
     * Created anew by each setupView call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPopupWindowBitrate: PopupWindow

    /**
     * Clicking the row whose label equals selectedBitrate only closes the popup. For any other
     * row, the old row is reset to white with a hidden tick and grey text. The clicked row gets a
     * visible tinted tick and highlighted text, both tracking fields are updated, the quality is
     * applied and the popup closes.
     */
    private fun onBitrateClicked(activity: Activity, videoQuality: VideoQuality, currentView: View) {
        val currentLayout: View = currentView
        val tvBitrate = currentLayout.findViewById<TextView>(R.id.tvBitrate)
        val bitrate: String = tvBitrate.text.toString()
        if (selectedBitrate != bitrate) {
            // This guard covers a setup where no row matched the chosen quality, which leaves the
            // field unset.
            if (::previousLinearLayout.isInitialized) {
                // Resources.getColor with a Theme argument exists only from API 23, so older
                // versions take the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    previousLinearLayout.setBackgroundColor(activity.resources.getColor(R.color.white, null))
                else
                    previousLinearLayout.setBackgroundColor(activity.resources.getColor(R.color.white))
                previousLinearLayout.findViewById<View>(R.id.ivTickMark).visibility = View.INVISIBLE
                previousLinearLayout.findViewById<TextView>(R.id.tvBitrate).setTextColor(activity.resources.getColor(R.color.color_7D8592))
            }
            tvBitrate.setTextColor(activity.resources.getColor(R.color.color_7D8592))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                currentLayout.setBackgroundColor(activity.resources.getColor(R.color.white, null))
            else
                currentLayout.setBackgroundColor(activity.resources.getColor(R.color.white))
            currentLayout.findViewById<View>(R.id.ivTickMark).visibility = View.VISIBLE
            currentLayout.findViewById<ImageView>(R.id.ivTickMark).setColorFilter(activity.resources.getColor(R.color.color_00ADE7), PorterDuff.Mode.MULTIPLY)
            tvBitrate.setTextColor(activity.resources.getColor(R.color.color_00ADE7))
            previousLinearLayout = currentLayout
            selectedBitrate = bitrate
            applyVideoQuality(videoQuality)
            mPopupWindowBitrate.dismiss()
        } else {
            mPopupWindowBitrate.dismiss()
        }
    }

    fun applyVideoQuality(quality: VideoQuality?) {
        Log.i(tag, "setVideoQuality: quality: ${quality?.videoBitrate}")
        // A null quality returns here without touching the selector or calling callback.
        quality ?: return
        val parametersBuilder = trackSelector.parameters.buildUpon()
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        val trackGroupArray = mappedTrackInfo?.getTrackGroups(quality.rendererIndex)
        parametersBuilder.clearSelectionOverrides(quality.rendererIndex).setRendererDisabled(quality.rendererIndex, false)
        // When no track info is mapped yet, nothing is applied and callback is not called.
        if (mappedTrackInfo != null) {
            trackGroupArray?.let {
                parametersBuilder.setSelectionOverride(quality.rendererIndex, it, quality.selectionOverride)
                // A null selectionOverride clears any override for this renderer's groups, which
                // leaves the choice to the selector's own rules. A non-null one forces those
                // tracks. In both cases callback(true, label) fires before the new parameters are
                // set.
                if (quality.selectionOverride == null) {
                    callback(true, quality.videoBitrate.toString())
                    trackSelector.setParameters(trackSelector.buildUponParameters().clearSelectionOverride(quality.rendererIndex, it))
                } else {
                    callback(true, quality.videoBitrate.toString())
                    trackSelector.setParameters(trackSelector.buildUponParameters().setSelectionOverride(quality.rendererIndex, it, quality.selectionOverride))
                }
            }
        }
    }

    /**
     * trackSelector is stored before the loop because applying the matched quality inside the loop
     * reads that field.
     */
    fun setupView(activity: Activity, trackSelector: DefaultTrackSelector, alVideoQuality: ArrayList<VideoQuality>) {
        Log.i(tag, "setupView: lastSelectedQuality: $lastSelectedQuality")
        this.trackSelector = trackSelector
        val vPopup = View.inflate(activity, R.layout.bitrate_popup_menu, null)
        mPopupWindowBitrate = PopupWindow(vPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        var quality: VideoQuality? = null

        // For example, with rows Auto, 360 and 720, a null or empty lastSelectedQuality picks 360,
        // "720" picks 720, and "1080" has no row and falls back to Auto. If no fallback row
        // exists, quality stays null and no row is ticked.
        val byDefaultQuality: VideoQuality? = alVideoQuality.firstOrNull { it.videoBitrate.toString() == "360" }
        val autoQuality: VideoQuality? = alVideoQuality.firstOrNull { it.videoBitrate.toString() == "Auto" }
        val previousSelectedQuality: VideoQuality? = alVideoQuality.firstOrNull { it.videoBitrate.toString() == lastSelectedQuality }

        if (lastSelectedQuality.isNullOrEmpty()) {
            quality = byDefaultQuality ?: autoQuality
        } else {
            quality = previousSelectedQuality ?: autoQuality
        }
        Log.i(tag, "setupView: applicableQuality: ${quality?.videoBitrate}")

        for (videoQuality in alVideoQuality) {
            val individual = View.inflate(activity, R.layout.custom_bitrate_view, null)
            val individualBitrateParent = individual.findViewById<LinearLayout>(R.id.llIndividualBitrateParent)
            val tvBitrate = individualBitrateParent.findViewById<TextView>(R.id.tvBitrate)

            Log.i(tag, "setupView: vBR: ${videoQuality.videoBitrate}; br: ${videoQuality.bitrate}")
            tvBitrate.text = videoQuality.videoBitrate

            // Matching is by label text. If two rows share the chosen label, both are ticked and
            // both apply the quality, and the last one becomes previousLinearLayout.
            if (tvBitrate.text.toString() == quality?.videoBitrate.toString()) {
                Log.i(tag, "setupView: bitrate matched for: ${quality?.videoBitrate}")
                individualBitrateParent.findViewById<View>(R.id.ivTickMark).toggleView()
                individualBitrateParent.findViewById<ImageView>(R.id.ivTickMark).setColorFilter(activity.resources.getColor(R.color.color_00ADE7), PorterDuff.Mode.MULTIPLY)
                individualBitrateParent.findViewById<TextView>(R.id.tvBitrate).setTextColor(activity.resources.getColor(R.color.color_00ADE7))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    individualBitrateParent.setBackgroundColor(activity.resources.getColor(R.color.white, null))
                else
                    individualBitrateParent.setBackgroundColor(activity.resources.getColor(R.color.white))
                previousLinearLayout = individualBitrateParent
                // Because the quality is applied here, callback can fire during setup, before any
                // click, if track info is already mapped.
                applyVideoQuality(quality)
            }
            // The listener captures this row's VideoQuality. The view it receives is the row's
            // inner LinearLayout, which onBitrateClicked searches for the label and the tick.
            individualBitrateParent.setOnClickListener {
                onBitrateClicked(activity, videoQuality, it)
            }
            vPopup.findViewById<LinearLayout>(R.id.llDynamicBitrateParent).addView(individual)
        }
        mPopupWindowBitrate.isOutsideTouchable = true
        mPopupWindowBitrate.isFocusable = true
        mPopupWindowBitrate.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }
}
