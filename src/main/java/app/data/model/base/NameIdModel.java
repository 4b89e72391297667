package app.data.model.base;

/** Reply of createBatchSubject, createSubcategory, getBatchCategories and others. */
public class NameIdModel {

    public NameIdModel() {
    }
}
