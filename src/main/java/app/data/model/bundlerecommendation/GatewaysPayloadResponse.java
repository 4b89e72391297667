package app.data.model.bundlerecommendation;

/** Reply of getPaymentGateways, getPaymentGatewaysByUrl. */
public class GatewaysPayloadResponse {

    public GatewaysPayloadResponse() {
    }
}
