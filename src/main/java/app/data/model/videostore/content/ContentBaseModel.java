package app.data.model.videostore.content;

import android.os.Parcel;
import android.os.Parcelable;

/** A course content item (video, file or test) with its playback, download and test details. */
public class ContentBaseModel implements Parcelable {

    private int id;
    private String name;
    private String description;
    private String url;
    private String host;
    private String watermarkUrl;
    private String vidKey;
    private String courseName;
    private String expiryDate;
    private String duration;
    private long durationInMiliSecond;
    private Integer status;
    private Integer type;
    private int courseId;
    private Integer securedDownloads;
    private Long lastSeek;
    private Integer videoCountAvailable;
    private Long videoDurationAvailable;
    private Integer videoMaxCount;
    private Long videoMaxDuration;
    private Integer isAllowOutSideAppPdfDownload;
    private Integer testId;
    private Integer typeOfTest;
    private int numberOfAttemptsRemaining;
    private int totalAttempts;
    private Object scoredMarks;
    private Integer sourceType;
    private String videoType;
    private Object emblem;
    private String cmsAccessToken;
    private Integer isTestNative;
    private String solutionUrl;
    private String testUrl;

    public ContentBaseModel() {
    }

    protected ContentBaseModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        url = in.readString();
        host = in.readString();
        watermarkUrl = in.readString();
        vidKey = in.readString();
        courseName = in.readString();
        expiryDate = in.readString();
        duration = in.readString();
        durationInMiliSecond = in.readLong();
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        courseId = in.readInt();
        securedDownloads = (Integer) in.readValue(Integer.class.getClassLoader());
        lastSeek = (Long) in.readValue(Long.class.getClassLoader());
        videoCountAvailable = (Integer) in.readValue(Integer.class.getClassLoader());
        videoDurationAvailable = (Long) in.readValue(Long.class.getClassLoader());
        videoMaxCount = (Integer) in.readValue(Integer.class.getClassLoader());
        videoMaxDuration = (Long) in.readValue(Long.class.getClassLoader());
        isAllowOutSideAppPdfDownload = (Integer) in.readValue(Integer.class.getClassLoader());
        testId = (Integer) in.readValue(Integer.class.getClassLoader());
        typeOfTest = (Integer) in.readValue(Integer.class.getClassLoader());
        numberOfAttemptsRemaining = in.readInt();
        totalAttempts = in.readInt();
        scoredMarks = in.readValue(getClass().getClassLoader());
        sourceType = (Integer) in.readValue(Integer.class.getClassLoader());
        videoType = in.readString();
        emblem = in.readValue(getClass().getClassLoader());
        cmsAccessToken = in.readString();
        isTestNative = (Integer) in.readValue(Integer.class.getClassLoader());
        solutionUrl = in.readString();
        testUrl = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    public String getVidKey() {
        return vidKey;
    }

    public void setVidKey(String vidKey) {
        this.vidKey = vidKey;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getDurationInMiliSecond() {
        return durationInMiliSecond;
    }

    public void setDurationInMiliSecond(long durationInMiliSecond) {
        this.durationInMiliSecond = durationInMiliSecond;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public Integer getSecuredDownloads() {
        return securedDownloads;
    }

    public void setSecuredDownloads(Integer securedDownloads) {
        this.securedDownloads = securedDownloads;
    }

    public Long getLastSeek() {
        return lastSeek;
    }

    public void setLastSeek(Long lastSeek) {
        this.lastSeek = lastSeek;
    }

    public Integer getVideoCountAvailable() {
        return videoCountAvailable;
    }

    public void setVideoCountAvailable(Integer videoCountAvailable) {
        this.videoCountAvailable = videoCountAvailable;
    }

    public Long getVideoDurationAvailable() {
        return videoDurationAvailable;
    }

    public void setVideoDurationAvailable(Long videoDurationAvailable) {
        this.videoDurationAvailable = videoDurationAvailable;
    }

    public Integer getVideoMaxCount() {
        return videoMaxCount;
    }

    public void setVideoMaxCount(Integer videoMaxCount) {
        this.videoMaxCount = videoMaxCount;
    }

    public Long getVideoMaxDuration() {
        return videoMaxDuration;
    }

    public void setVideoMaxDuration(Long videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }

    public Integer getIsAllowOutSideAppPdfDownload() {
        return isAllowOutSideAppPdfDownload;
    }

    public void setIsAllowOutSideAppPdfDownload(Integer isAllowOutSideAppPdfDownload) {
        this.isAllowOutSideAppPdfDownload = isAllowOutSideAppPdfDownload;
    }

    public Integer getTestId() {
        return testId;
    }

    public void setTestId(Integer testId) {
        this.testId = testId;
    }

    public Integer getTypeOfTest() {
        return typeOfTest;
    }

    public void setTypeOfTest(Integer typeOfTest) {
        this.typeOfTest = typeOfTest;
    }

    public int getNumberOfAttemptsRemaining() {
        return numberOfAttemptsRemaining;
    }

    public void setNumberOfAttemptsRemaining(int numberOfAttemptsRemaining) {
        this.numberOfAttemptsRemaining = numberOfAttemptsRemaining;
    }

    public int getTotalAttempts() {
        return totalAttempts;
    }

    public void setTotalAttempts(int totalAttempts) {
        this.totalAttempts = totalAttempts;
    }

    public Object getScoredMarks() {
        return scoredMarks;
    }

    public void setScoredMarks(Object scoredMarks) {
        this.scoredMarks = scoredMarks;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public Object getEmblem() {
        return emblem;
    }

    public void setEmblem(Object emblem) {
        this.emblem = emblem;
    }

    public String getCmsAccessToken() {
        return cmsAccessToken;
    }

    public void setCmsAccessToken(String cmsAccessToken) {
        this.cmsAccessToken = cmsAccessToken;
    }

    public Integer getIsTestNative() {
        return isTestNative;
    }

    public void setIsTestNative(Integer isTestNative) {
        this.isTestNative = isTestNative;
    }

    public String getSolutionUrl() {
        return solutionUrl;
    }

    public void setSolutionUrl(String solutionUrl) {
        this.solutionUrl = solutionUrl;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public void setTestUrl(String testUrl) {
        this.testUrl = testUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(host);
        dest.writeString(watermarkUrl);
        dest.writeString(vidKey);
        dest.writeString(courseName);
        dest.writeString(expiryDate);
        dest.writeString(duration);
        dest.writeLong(durationInMiliSecond);
        dest.writeValue(status);
        dest.writeValue(type);
        dest.writeInt(courseId);
        dest.writeValue(securedDownloads);
        dest.writeValue(lastSeek);
        dest.writeValue(videoCountAvailable);
        dest.writeValue(videoDurationAvailable);
        dest.writeValue(videoMaxCount);
        dest.writeValue(videoMaxDuration);
        dest.writeValue(isAllowOutSideAppPdfDownload);
        dest.writeValue(testId);
        dest.writeValue(typeOfTest);
        dest.writeInt(numberOfAttemptsRemaining);
        dest.writeInt(totalAttempts);
        dest.writeValue(scoredMarks);
        dest.writeValue(sourceType);
        dest.writeString(videoType);
        dest.writeValue(emblem);
        dest.writeString(cmsAccessToken);
        dest.writeValue(isTestNative);
        dest.writeString(solutionUrl);
        dest.writeString(testUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContentBaseModel> CREATOR = new Creator<ContentBaseModel>() {
        @Override
        public ContentBaseModel createFromParcel(Parcel in) {
            return new ContentBaseModel(in);
        }

        @Override
        public ContentBaseModel[] newArray(int size) {
            return new ContentBaseModel[size];
        }
    };
}
