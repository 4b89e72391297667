package app.data.model.antmedia;

import android.text.SpannableStringBuilder;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** One selectable HLS video track: its label, renderer, track override and the quality shown. */
public class VideoQuality {
    private final String trackLabel;
    private final int rendererIndex;
    private final DefaultTrackSelector.SelectionOverride selectionOverride;
    private final int type;
    private SpannableStringBuilder videoBitrate;
    private final String bitrate;

    public VideoQuality(String trackLabel, int rendererIndex, DefaultTrackSelector.SelectionOverride selectionOverride,
                        int type, SpannableStringBuilder videoBitrate, String bitrate) {
        this.trackLabel = trackLabel;
        this.rendererIndex = rendererIndex;
        this.selectionOverride = selectionOverride;
        this.type = type;
        this.videoBitrate = videoBitrate;
        this.bitrate = bitrate;
    }

    public String getTrackLabel() { return trackLabel; }
    public int getRendererIndex() { return rendererIndex; }
    public DefaultTrackSelector.SelectionOverride getSelectionOverride() { return selectionOverride; }
    public int getType() { return type; }
    public SpannableStringBuilder getVideoBitrate() { return videoBitrate; }
    public void setVideoBitrate(SpannableStringBuilder videoBitrate) { this.videoBitrate = videoBitrate; }
    public String getBitrate() { return bitrate; }
}
