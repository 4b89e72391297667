package app.data.model.studentprofile.payments;

/** Reply of getUserPayments. */
public class PaymentsResponseModel {

    public PaymentsResponseModel() {
    }
}
