package app.data.model.chatV2;

/** Request body of reportConversation. */
public class ReportAbusiveChat {

    public ReportAbusiveChat() {
    }
}
