package app.data.model.tabs;

/** Reply of getBottomTabs: the home tabs and whether the user is a reviewer. */
public class BottomTabsResponse {

    private Data data;

    public BottomTabsResponse() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** Tabs part of the reply. */
    public static class Data {

        private Integer isReviewer;

        public Data() {
        }

        public Integer getIsReviewer() {
            return isReviewer;
        }

        public void setIsReviewer(Integer isReviewer) {
            this.isReviewer = isReviewer;
        }
    }
}
