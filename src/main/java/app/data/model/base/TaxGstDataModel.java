package app.data.model.base;

import java.util.ArrayList;

/** GST options offered when pricing a course. */
public class TaxGstDataModel {

    private ArrayList<TaxGstModel> gstOptionValue;

    public TaxGstDataModel() {
    }

    public ArrayList<TaxGstModel> getGstOptionValue() {
        return gstOptionValue;
    }

    public void setGstOptionValue(ArrayList<TaxGstModel> gstOptionValue) {
        this.gstOptionValue = gstOptionValue;
    }
}
