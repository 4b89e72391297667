package app.data.model.videostore.categories;

/** Reply of getCategoryList, getRootCategories. */
public class GetCategoriesModel {

    public GetCategoriesModel() {
    }
}
