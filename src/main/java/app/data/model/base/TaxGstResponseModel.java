package app.data.model.base;

/** Reply of getTaxGstConfig: the GST options for course prices. */
public class TaxGstResponseModel {

    private TaxGstDataModel data;

    public TaxGstResponseModel() {
    }

    public TaxGstDataModel getData() {
        return data;
    }

    public void setData(TaxGstDataModel data) {
        this.data = data;
    }
}
