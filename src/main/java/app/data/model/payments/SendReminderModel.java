package app.data.model.payments;

/** Reply of sendInstalmentReminder. */
public class SendReminderModel {

    public SendReminderModel() {
    }
}
