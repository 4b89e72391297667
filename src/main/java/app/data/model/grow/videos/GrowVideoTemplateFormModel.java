package app.data.model.grow.videos;

/** Reply of getVideoTemplate. */
public class GrowVideoTemplateFormModel {

    public GrowVideoTemplateFormModel() {
    }
}
