package app.data.model.payments.feerecord;

/** Reply of getFeeRecord. */
public class FeeRecordModel {

    public FeeRecordModel() {
    }
}
