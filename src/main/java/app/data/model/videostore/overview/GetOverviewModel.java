package app.data.model.videostore.overview;

/** Reply of getOnlineBatchOverview. */
public class GetOverviewModel {

    public GetOverviewModel() {
    }
}
