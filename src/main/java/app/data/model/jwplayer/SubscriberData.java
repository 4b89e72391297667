package app.data.model.jwplayer;

/** A content view to report: course, content, activity and position. */
public class SubscriberData {

    private Integer courseId;
    private Integer contentId;
    private Integer contentType;
    private String activityType;
    private Integer sourceType;
    private Long duration;
    private Long lastSeek;

    public SubscriberData() {
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getLastSeek() {
        return lastSeek;
    }

    public void setLastSeek(Long lastSeek) {
        this.lastSeek = lastSeek;
    }
}
