package app.data.model.bundlerecommendation;

import java.util.ArrayList;

/** The payment gateways offered for a checkout. */
public class GatewaysPayloadData {

    private ArrayList<Gateway> gateways;

    public GatewaysPayloadData() {
    }

    public ArrayList<Gateway> getGateways() {
        return gateways;
    }

    /** A payment gateway: the code the checkout names it by. */
    public static class Gateway {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
