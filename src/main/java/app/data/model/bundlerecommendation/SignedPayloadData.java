package app.data.model.bundlerecommendation;

/** A signed payment payload. */
public class SignedPayloadData {

    public SignedPayloadData() {
    }
}
