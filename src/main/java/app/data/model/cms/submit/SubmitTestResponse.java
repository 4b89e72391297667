package app.data.model.cms.submit;

/** Reply of evaluateTest. */
public class SubmitTestResponse {

    public SubmitTestResponse() {
    }
}
