package app.data.model.payments.studentpayments;

/** Reply of getStudentFeeSummary. */
public class StudentSummaryModel {

    public StudentSummaryModel() {
    }
}
