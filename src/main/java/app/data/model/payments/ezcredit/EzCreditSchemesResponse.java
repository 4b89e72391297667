package app.data.model.payments.ezcredit;

/** Reply of getEzCreditSchemes. */
public class EzCreditSchemesResponse {

    public EzCreditSchemesResponse() {
    }
}
