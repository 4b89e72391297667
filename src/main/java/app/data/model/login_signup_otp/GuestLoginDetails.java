package app.data.model.login_signup_otp;

/** A guest session with its guest id. */
public class GuestLoginDetails extends UserLoginDetails {

    private int guestId;

    public GuestLoginDetails() {
    }

    public GuestLoginDetails(int guestId) {
        this.guestId = guestId;
    }

    public int getGuestId() {
        return guestId;
    }

    public void setGuestId(int guestId) {
        this.guestId = guestId;
    }
}
