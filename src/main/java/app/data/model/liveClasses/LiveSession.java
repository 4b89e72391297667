package app.data.model.liveClasses;

/** What the live-class screen needs to join a session. */
public class LiveSession {

    private Integer uid;
    private String channelName;
    private String appId;
    private String agoraId;
    private String chatId;
    private String title;
    private String tutorName;
    private Integer expectedDuration;
    private Integer liveSessionId;
    private String entityType;
    private Integer entityId;
    private Integer cameraProfileMobile;
    private Integer lowQuality;
    private Integer orientationMode;
    private Integer showVideo;
    private Integer showAspectRatio;
    private Integer showFaceDetection;

    public LiveSession() {
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAgoraId() {
        return agoraId;
    }

    public void setAgoraId(String agoraId) {
        this.agoraId = agoraId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTutorName() {
        return tutorName;
    }

    public void setTutorName(String tutorName) {
        this.tutorName = tutorName;
    }

    public Integer getExpectedDuration() {
        return expectedDuration;
    }

    public void setExpectedDuration(Integer expectedDuration) {
        this.expectedDuration = expectedDuration;
    }

    public Integer getLiveSessionId() {
        return liveSessionId;
    }

    public void setLiveSessionId(Integer liveSessionId) {
        this.liveSessionId = liveSessionId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public Integer getEntityId() {
        return entityId;
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    public Integer getCameraProfileMobile() {
        return cameraProfileMobile;
    }

    public void setCameraProfileMobile(Integer cameraProfileMobile) {
        this.cameraProfileMobile = cameraProfileMobile;
    }

    public Integer getLowQuality() {
        return lowQuality;
    }

    public void setLowQuality(Integer lowQuality) {
        this.lowQuality = lowQuality;
    }

    public Integer getOrientationMode() {
        return orientationMode;
    }

    public void setOrientationMode(Integer orientationMode) {
        this.orientationMode = orientationMode;
    }

    public Integer getShowVideo() {
        return showVideo;
    }

    public void setShowVideo(Integer showVideo) {
        this.showVideo = showVideo;
    }

    public Integer getShowAspectRatio() {
        return showAspectRatio;
    }

    public void setShowAspectRatio(Integer showAspectRatio) {
        this.showAspectRatio = showAspectRatio;
    }

    public Integer getShowFaceDetection() {
        return showFaceDetection;
    }

    public void setShowFaceDetection(Integer showFaceDetection) {
        this.showFaceDetection = showFaceDetection;
    }
}
