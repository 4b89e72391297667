package app.data.model.grow.common;

/** Reply of getPosterTemplateCategories. */
public class PosterFilterTagsResponseModel {

    public PosterFilterTagsResponseModel() {
    }
}
