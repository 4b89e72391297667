package app.data.model.base;

/** One GST option of a course price. */
public class TaxGstModel {

    private String name;

    public TaxGstModel() {
    }

    public String getName() {
        return name;
    }
}
