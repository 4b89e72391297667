package app.data.model.tabs;

import java.util.ArrayList;

import app.data.model.wellenia.Fixed.FixedModel;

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
        private ArrayList<Tab> tabs;

        public Data() {
        }

        public ArrayList<Tab> getTabs() {
            return tabs;
        }

        public void setTabs(ArrayList<Tab> tabs) {
            this.tabs = tabs;
        }

        public Integer getIsReviewer() {
            return isReviewer;
        }

        public void setIsReviewer(Integer isReviewer) {
            this.isReviewer = isReviewer;
        }
    }

    /** One home tab. */
    public static class Tab {

        private String name;

        public Tab() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        // home: the screen the tab shows and, for a tab of home cards, the query of its card list

        private String screen;
        private String query;
        private Integer id;
        /** The tab's fixed footer, if it has one. */
        private FixedModel fixed;
        /** 1 shows the search box over the tab's cards; categoryId is the category it searches. */
        private Integer showSearch;
        private String categoryId;

        public Integer getId() {
            return id;
        }

        public FixedModel getFixed() {
            return fixed;
        }

        public Integer getShowSearch() {
            return showSearch;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getScreen() {
            return screen;
        }

        public String getQuery() {
            return query;
        }
    }
}
