package app.data.model.payments.transactions;

/** Reply of getStudentUnpaidFees, getUnpaidFeesSummary. */
public class UnpaidSummaryModel {

    public UnpaidSummaryModel() {
    }
}
