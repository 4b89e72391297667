package app.data.model.chatV2;

/** Reply of getOrgCategories. */
public class CategoryResponseModel {

    public CategoryResponseModel() {
    }
}
