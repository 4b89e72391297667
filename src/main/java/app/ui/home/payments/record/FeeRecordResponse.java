package app.ui.home.payments.record;

/** Reply of createFeeRecord, updateFeeRecord. */
public class FeeRecordResponse {

    public FeeRecordResponse() {
    }
}
