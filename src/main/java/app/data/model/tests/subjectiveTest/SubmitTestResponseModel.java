package app.data.model.tests.subjectiveTest;

/** Reply of submitSubjectiveTest. */
public class SubmitTestResponseModel {

    public SubmitTestResponseModel() {
    }
}
