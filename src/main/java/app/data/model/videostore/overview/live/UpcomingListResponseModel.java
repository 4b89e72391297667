package app.data.model.videostore.overview.live;

import java.util.ArrayList;

/** Reply of getUpcomingLiveClasses: the upcoming live classes. */
public class UpcomingListResponseModel {

    private UpcomingDataModel upcomingDataModel;

    public UpcomingListResponseModel() {
    }

    public UpcomingDataModel getUpcomingDataModel() {
        return upcomingDataModel;
    }

    public void setUpcomingDataModel(UpcomingDataModel upcomingDataModel) {
        this.upcomingDataModel = upcomingDataModel;
    }

    /** List part of the upcoming live classes reply. */
    public static class UpcomingDataModel {

        private ArrayList<UpcomingLiveModel> upcomingLiveModelList;

        public UpcomingDataModel() {
        }

        public ArrayList<UpcomingLiveModel> getUpcomingLiveModelList() {
            return upcomingLiveModelList;
        }

        public void setUpcomingLiveModelList(ArrayList<UpcomingLiveModel> upcomingLiveModelList) {
            this.upcomingLiveModelList = upcomingLiveModelList;
        }
    }
}
