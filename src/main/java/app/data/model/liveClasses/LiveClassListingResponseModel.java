package app.data.model.liveClasses;

/** Reply of listBatchLiveClassVideos, listCourseLiveClassVideos. */
public class LiveClassListingResponseModel {

    public LiveClassListingResponseModel() {
    }
}
