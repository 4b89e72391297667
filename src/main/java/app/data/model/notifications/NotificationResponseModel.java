package app.data.model.notifications;

/** Reply of getNotifications. */
public class NotificationResponseModel {

    public NotificationResponseModel() {
    }
}
