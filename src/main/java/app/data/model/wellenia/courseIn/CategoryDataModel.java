package app.data.model.wellenia.courseIn;

/** Reply of fetchCategoryData. */
public class CategoryDataModel {

    public CategoryDataModel() {
    }
}
