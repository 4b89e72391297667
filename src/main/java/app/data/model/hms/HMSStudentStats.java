package app.data.model.hms;

/** The figures of the "stats for nerds" overlay, each as display text ("" until reported). */
public class HMSStudentStats {
    private String packetsLost = "";
    private String bitrate = "";
    private String bandwidthEstimate = "";
    private String totalBytesLoaded = "";
    private String bufferedDuration = "";
    private String video_width = "";
    private String video_height = "";
    private String frame_rate = "";
    private String dropped_frames = "";
    private String distance_from_live_edge = "";
    private String bitrateA = "";
    private String bitrateV = "";
    private String jitterA = "";
    private String jitterV = "";
    private String packetsLostA = "";
    private String packetsLostV = "";

    public String getPacketsLost() { return packetsLost; }
    public void setPacketsLost(String packetsLost) { this.packetsLost = packetsLost; }
    public String getBitrate() { return bitrate; }
    public void setBitrate(String bitrate) { this.bitrate = bitrate; }
    public String getBandwidthEstimate() { return bandwidthEstimate; }
    public void setBandwidthEstimate(String bandwidthEstimate) { this.bandwidthEstimate = bandwidthEstimate; }
    public String getTotalBytesLoaded() { return totalBytesLoaded; }
    public void setTotalBytesLoaded(String totalBytesLoaded) { this.totalBytesLoaded = totalBytesLoaded; }
    public String getBufferedDuration() { return bufferedDuration; }
    public void setBufferedDuration(String bufferedDuration) { this.bufferedDuration = bufferedDuration; }
    public String getVideo_width() { return video_width; }
    public void setVideo_width(String video_width) { this.video_width = video_width; }
    public String getVideo_height() { return video_height; }
    public void setVideo_height(String video_height) { this.video_height = video_height; }
    public String getFrame_rate() { return frame_rate; }
    public void setFrame_rate(String frame_rate) { this.frame_rate = frame_rate; }
    public String getDropped_frames() { return dropped_frames; }
    public void setDropped_frames(String dropped_frames) { this.dropped_frames = dropped_frames; }
    public String getDistance_from_live_edge() { return distance_from_live_edge; }
    public void setDistance_from_live_edge(String distance_from_live_edge) { this.distance_from_live_edge = distance_from_live_edge; }
    public String getBitrateA() { return bitrateA; }
    public void setBitrateA(String bitrateA) { this.bitrateA = bitrateA; }
    public String getBitrateV() { return bitrateV; }
    public void setBitrateV(String bitrateV) { this.bitrateV = bitrateV; }
    public String getJitterA() { return jitterA; }
    public void setJitterA(String jitterA) { this.jitterA = jitterA; }
    public String getJitterV() { return jitterV; }
    public void setJitterV(String jitterV) { this.jitterV = jitterV; }
    public String getPacketsLostA() { return packetsLostA; }
    public void setPacketsLostA(String packetsLostA) { this.packetsLostA = packetsLostA; }
    public String getPacketsLostV() { return packetsLostV; }
    public void setPacketsLostV(String packetsLostV) { this.packetsLostV = packetsLostV; }
}
