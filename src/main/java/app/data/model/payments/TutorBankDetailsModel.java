package app.data.model.payments;

/** Reply of getTutorBankAccounts. */
public class TutorBankDetailsModel {

    public TutorBankDetailsModel() {
    }
}
