package app.data.model.student;

/** Reply of getTestLink. */
public class TestLinkModel {

    public TestLinkModel() {
    }
}
