package app.data.model.bundlerecommendation;

/** An order created for checkout: ids and gateway timeout. */
public class DataCart {

    private String orderId;
    private String gatewayOrderId;
    private Integer gatewayTimeout;

    public DataCart() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGatewayOrderId() {
        return gatewayOrderId;
    }

    public void setGatewayOrderId(String gatewayOrderId) {
        this.gatewayOrderId = gatewayOrderId;
    }

    public Integer getGatewayTimeout() {
        return gatewayTimeout;
    }

    public void setGatewayTimeout(Integer gatewayTimeout) {
        this.gatewayTimeout = gatewayTimeout;
    }
}
