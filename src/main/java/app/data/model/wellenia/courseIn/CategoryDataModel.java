package app.data.model.wellenia.courseIn;

/** Reply of fetchCategoryData: the category content. */
public class CategoryDataModel {

    public CategoryDataModel() {
    }
}
