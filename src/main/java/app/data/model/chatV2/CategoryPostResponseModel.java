package app.data.model.chatV2;

/** Reply of mapOrgCategories. */
public class CategoryPostResponseModel {

    public CategoryPostResponseModel() {
    }
}
