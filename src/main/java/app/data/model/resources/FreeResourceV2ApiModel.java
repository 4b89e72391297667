package app.data.model.resources;

/** Reply of createResourceV2, createStudentResources, createVideoFolder. */
public class FreeResourceV2ApiModel {

    public FreeResourceV2ApiModel() {
    }
}
