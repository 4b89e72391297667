package app.data.model.base;

/** Reply of getTaxGstConfig. */
public class TaxGstResponseModel {

    public TaxGstResponseModel() {
    }
}
