package app.data.model.bundlerecommendation;

/** Reply of getSignedPayload. */
public class SignedPayloadResponse {

    public SignedPayloadResponse() {
    }
}
