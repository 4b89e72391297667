package app.data.model.sms;

/** Reply of getSmsDetails. */
public class SmsDetailsModel {

    public SmsDetailsModel() {
    }
}
