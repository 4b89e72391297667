package app.data.model.payments.transactions;

/** Reply of getPaidFeesSummary, getStudentPaidFees. */
public class PaidSummaryModel {

    public PaidSummaryModel() {
    }
}
