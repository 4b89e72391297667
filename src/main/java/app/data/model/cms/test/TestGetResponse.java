package app.data.model.cms.test;

/** Reply of startTest. */
public class TestGetResponse {

    public TestGetResponse() {
    }
}
