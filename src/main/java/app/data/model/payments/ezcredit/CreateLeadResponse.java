package app.data.model.payments.ezcredit;

/** Reply of createEzCreditLead. */
public class CreateLeadResponse {

    public CreateLeadResponse() {
    }
}
