package app.data.model.antmedia;

/** A hand raise status (a HandRaiseStatus name) sent to the peer with that customer user id. */
public class HandRaiseMessage {

    private String status;
    private String customerUserID;

    public HandRaiseMessage(String status, String customerUserID) {
        this.status = status;
        this.customerUserID = customerUserID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomerUserID() {
        return customerUserID;
    }

    public void setCustomerUserID(String customerUserID) {
        this.customerUserID = customerUserID;
    }
}
