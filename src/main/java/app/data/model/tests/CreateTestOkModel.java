package app.data.model.tests;

/** Reply of createBatchTest. */
public class CreateTestOkModel {

    public CreateTestOkModel() {
    }
}
