package app.data.model.chatV2;

import java.util.ArrayList;

/** What a chat may be reported for: the reasons to pick from. */
public class ReportChatModel {

    private ArrayList<String> reasons;

    public ReportChatModel() {
    }

    public ArrayList<String> getReasons() {
        return reasons;
    }
}
