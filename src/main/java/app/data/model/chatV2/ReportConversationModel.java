package app.data.model.chatV2;

/** Reply of getReportMetadata. */
public class ReportConversationModel {

    private ReportChatModel data;

    public ReportConversationModel() {
    }

    public ReportChatModel getData() {
        return data;
    }
}
