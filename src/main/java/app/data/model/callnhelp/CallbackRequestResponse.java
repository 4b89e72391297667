package app.data.model.callnhelp;

/** Reply of requestCallback. */
public class CallbackRequestResponse {

    public CallbackRequestResponse() {
    }
}
