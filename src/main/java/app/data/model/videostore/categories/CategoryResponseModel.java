package app.data.model.videostore.categories;

/** Category types of the course store. */
public class CategoryResponseModel {

    public CategoryResponseModel() {
    }

    /** A course category. */
    public static class CategoryResponse {

        public CategoryResponse() {
        }
    }
}
