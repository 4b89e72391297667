package app.data.model.hms.responseModel;

/** Reply of joinHmsSession. */
public class JoinHMSSessionResponseModel {

    public JoinHMSSessionResponseModel() {
    }
}
