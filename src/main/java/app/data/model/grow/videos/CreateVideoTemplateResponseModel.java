package app.data.model.grow.videos;

/** Reply of createVideoTemplate. */
public class CreateVideoTemplateResponseModel {

    public CreateVideoTemplateResponseModel() {
    }
}
