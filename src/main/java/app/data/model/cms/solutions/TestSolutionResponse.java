package app.data.model.cms.solutions;

/** Reply of getTestSolutions. */
public class TestSolutionResponse {

    public TestSolutionResponse() {
    }
}
