package app.data.model.videostore.overview.live;

/** Reply of getUpcomingLiveClasses. */
public class UpcomingListResponseModel {

    public UpcomingListResponseModel() {
    }
}
