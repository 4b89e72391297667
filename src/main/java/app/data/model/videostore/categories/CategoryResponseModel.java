package app.data.model.videostore.categories;

/** Category types of the course store. */
public class CategoryResponseModel {

    public CategoryResponseModel() {
    }

    /** A course category: its id and name. */
    public static class CategoryResponse extends app.data.model.base.NameId {

        public CategoryResponse() {
        }
    }
}
