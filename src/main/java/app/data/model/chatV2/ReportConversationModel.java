package app.data.model.chatV2;

/** Reply of getReportMetadata. */
public class ReportConversationModel {

    public ReportConversationModel() {
    }
}
