package app.data.model.notifications;

/** Reply of getNotificationRecipients. */
public class NotificationRecipientsModel {

    public NotificationRecipientsModel() {
    }
}
