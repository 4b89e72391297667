package app.data.model.bundlerecommendation;

/** A signed payment payload: what the gateway's checkout takes, and its signature. */
public class SignedPayloadData {

    private String payload;
    private String signature;

    public SignedPayloadData() {
    }

    public String getPayload() {
        return payload;
    }

    public String getSignature() {
        return signature;
    }
}
