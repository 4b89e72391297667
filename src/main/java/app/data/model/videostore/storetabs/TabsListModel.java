package app.data.model.videostore.storetabs;

/** Reply of getCoursesTabList. */
public class TabsListModel {

    public TabsListModel() {
    }
}
