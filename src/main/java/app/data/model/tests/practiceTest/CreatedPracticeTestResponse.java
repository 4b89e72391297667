package app.data.model.tests.practiceTest;

/** Reply of createPracticeTest, updateCreatedPracticeTest. */
public class CreatedPracticeTestResponse {

    public CreatedPracticeTestResponse() {
    }
}
