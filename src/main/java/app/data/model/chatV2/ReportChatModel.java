package app.data.model.chatV2;

/** Reply of reportConversation. */
public class ReportChatModel {

    public ReportChatModel() {
    }
}
