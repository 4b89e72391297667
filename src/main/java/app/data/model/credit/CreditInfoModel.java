package app.data.model.credit;

/** Reply of getCreditInfo. */
public class CreditInfoModel {

    public CreditInfoModel() {
    }
}
