package app.data.model.login_signup_otp;

/** A signed-in tutor with the premium plan. */
public class TutorLoginDetails extends UserLoginDetails {

    private int tutorId;
    private String premiumType;
    private Long premiumExpiry;
    private int premiumStatus;

    public TutorLoginDetails() {
    }

    public int getTutorId() {
        return tutorId;
    }

    public void setTutorId(int tutorId) {
        this.tutorId = tutorId;
    }

    public String getPremiumType() {
        return premiumType;
    }

    public void setPremiumType(String premiumType) {
        this.premiumType = premiumType;
    }

    public Long getPremiumExpiry() {
        return premiumExpiry;
    }

    public void setPremiumExpiry(Long premiumExpiry) {
        this.premiumExpiry = premiumExpiry;
    }

    public int getPremiumStatus() {
        return premiumStatus;
    }

    public void setPremiumStatus(int premiumStatus) {
        this.premiumStatus = premiumStatus;
    }
}
