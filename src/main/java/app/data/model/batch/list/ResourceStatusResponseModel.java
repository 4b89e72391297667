package app.data.model.batch.list;

/** Reply of getResourceVideoStatus, getResourceVideoStatusForOrg. */
public class ResourceStatusResponseModel {

    public ResourceStatusResponseModel() {
    }
}
