package app.data.model.bundlerecommendation;

/** The payment gateways offered for a checkout. */
public class GatewaysPayloadData {

    public GatewaysPayloadData() {
    }
}
