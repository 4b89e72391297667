package app.data.model.studentprofile;

/** Reply of getUserProfileTabs. */
public class TabsResponseModel {

    public TabsResponseModel() {
    }
}
