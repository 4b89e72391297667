package app.data.model.payments.transactions;

/** Reply of getUpcomingFeesByTutor, getUpcomingFeesSummary. */
public class UpcomingSummaryModel {

    public UpcomingSummaryModel() {
    }
}
