package app.data.model.liveClasses;

import java.util.ArrayList;

/**
 * Reply of getLiveSessionDetails and startSessionV2: the session status, and for the live-class
 * form the session as scheduled (title, start in epoch ms, duration in minutes, the courses and
 * folder its recording is saved to).
 */
public class GetLiveSessionDetailsResponse {

    private String status;
    private String title;
    private Long scheduledTime;
    private Integer duration;
    private ArrayList<Integer> courseIds;
    private Integer folderId;
    private String folderName;

    public GetLiveSessionDetailsResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public Long getScheduledTime() {
        return scheduledTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public ArrayList<Integer> getCourseIds() {
        return courseIds;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }
}
