package app.data.model.bundlerecommendation;

/** Reply of getSignedPayload: the signed payment payload. */
public class SignedPayloadResponse {

    private SignedPayloadData data;

    public SignedPayloadResponse() {
    }

    public SignedPayloadData getData() {
        return data;
    }

    public void setData(SignedPayloadData data) {
        this.data = data;
    }
}
