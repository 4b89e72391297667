package app.data.model.cms.test;

/** Reply of getTestInstructions. */
public class TestInstructionsResponse {

    public TestInstructionsResponse() {
    }
}
