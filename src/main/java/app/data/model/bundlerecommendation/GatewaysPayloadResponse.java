package app.data.model.bundlerecommendation;

/** Reply of getPaymentGateways: the payment gateways. */
public class GatewaysPayloadResponse {

    private GatewaysPayloadData data;

    public GatewaysPayloadResponse() {
    }

    public GatewaysPayloadData getData() {
        return data;
    }

    public void setData(GatewaysPayloadData data) {
        this.data = data;
    }
}
