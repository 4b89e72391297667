package app.data.model.base;

/** One GST option of a course price. */
public class TaxGstModel {

    public TaxGstModel() {
    }
}
