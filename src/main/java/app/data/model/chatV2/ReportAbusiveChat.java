package app.data.model.chatV2;

import com.google.gson.annotations.SerializedName;

/** Request body of reportConversation: the conversation and the reason picked, none to ask for the reasons. */
public class ReportAbusiveChat {

    @SerializedName("_conversationId")
    private String conversationId;
    private String reason;

    public ReportAbusiveChat(String conversationId, String reason) {
        this.conversationId = conversationId;
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
