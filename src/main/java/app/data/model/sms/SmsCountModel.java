package app.data.model.sms;

/** Reply of calculateSmsLength. */
public class SmsCountModel {

    public SmsCountModel() {
    }
}
