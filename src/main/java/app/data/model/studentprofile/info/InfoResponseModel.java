package app.data.model.studentprofile.info;

/** Reply of getUserInfoTab. */
public class InfoResponseModel {

    public InfoResponseModel() {
    }
}
