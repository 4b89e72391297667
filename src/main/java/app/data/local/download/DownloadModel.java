package app.data.local.download;

/** A video or document saved for watching offline, as the downloads database keeps it. */
public class DownloadModel {

    private String id;
    private String name;
    private String description;
    private int status;
    private String contentType;
    private String url;
    private int offset;
    private String vidKey;
    private long duration;
    private String courseName;
    private String expiry;
    private int downloadState;
    private long downloadId;
    private String host;
    private Long lastSeek;
    private Integer videoCountAvailable;
    private Long videoDurationAvailable;
    private Long videoMaxDuration;
    private Integer videoMaxCount;
    private int countLimited;
    private int durationLimited;
    private Integer securedDownloads;
    private int categoryId;
    private String subjectId;
    private String sectionId;
    private String chapterId;
    private String batchId;
    private String batchCode;
    private String folderId;
    private String parentFolderId;
    private String pdfUrl;
    private Integer allowOutsideAppPdfDownload;

    public DownloadModel(String id, String name, String description, int status, String contentType, String url,
            int offset, String vidKey, long duration, String courseName, String expiry, int downloadState,
            long downloadId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.status = status;
        this.contentType = contentType;
        this.url = url;
        this.offset = offset;
        this.vidKey = vidKey;
        this.duration = duration;
        this.courseName = courseName;
        this.expiry = expiry;
        this.downloadState = downloadState;
        this.downloadId = downloadId;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Long getLastSeek() {
        return lastSeek;
    }

    public long getDuration() {
        return duration;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setDownloadId(Long downloadId) {
        this.downloadId = downloadId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLastSeek(Long lastSeek) {
        this.lastSeek = lastSeek;
    }

    public void setVideoCountAvailable(Integer videoCountAvailable) {
        this.videoCountAvailable = videoCountAvailable;
    }

    public void setVideoDurationAvailable(Long videoDurationAvailable) {
        this.videoDurationAvailable = videoDurationAvailable;
    }

    public void setVideoMaxDuration(Long videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }

    public void setVideoMaxCount(Integer videoMaxCount) {
        this.videoMaxCount = videoMaxCount;
    }

    public void setCountLimited(int countLimited) {
        this.countLimited = countLimited;
    }

    public void setIsCountLimited(int countLimited) {
        setCountLimited(countLimited);
    }

    public void setDurationLimited(int durationLimited) {
        this.durationLimited = durationLimited;
    }

    public void setIsDurationLimited(int durationLimited) {
        setDurationLimited(durationLimited);
    }

    public void setSecuredDownloads(Integer securedDownloads) {
        this.securedDownloads = securedDownloads;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setParentFolderId(String parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setAllowOutsideAppPdfDownload(Integer allowOutsideAppPdfDownload) {
        this.allowOutsideAppPdfDownload = allowOutsideAppPdfDownload;
    }
}
