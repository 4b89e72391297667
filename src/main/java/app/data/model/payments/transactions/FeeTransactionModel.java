package app.data.model.payments.transactions;

/** Reply of getFeeTransactions, getStudentFeeTransactions, getStudentFeeTransactionsByStudent. */
public class FeeTransactionModel {

    public FeeTransactionModel() {
    }
}
