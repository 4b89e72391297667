package app.data.model.videostore.categories;

/** Reply of getCategoryByTab. */
public class GetCategoryResponseModel {

    public GetCategoryResponseModel() {
    }
}
