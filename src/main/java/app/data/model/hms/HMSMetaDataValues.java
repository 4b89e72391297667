package app.data.model.hms;

import java.util.ArrayList;

/** The room's session metadata JSON: pinned chat, private chat, blocked users and the switches. */
public class HMSMetaDataValues {
    private PinnedChatData pinnedChat = new PinnedChatData();
    private String privateChatStatus;
    private ArrayList<String> blockedUserIds = new ArrayList<>();
    private boolean hr;
    private boolean mic;
    private boolean cam;
    private boolean chat = true;

    public PinnedChatData getPinnedChat() { return pinnedChat; }
    public void setPinnedChat(PinnedChatData pinnedChat) { this.pinnedChat = pinnedChat; }
    public String getPrivateChatStatus() { return privateChatStatus; }
    public void setPrivateChatStatus(String privateChatStatus) { this.privateChatStatus = privateChatStatus; }
    public ArrayList<String> getBlockedUserIds() { return blockedUserIds; }
    public void setBlockedUserIds(ArrayList<String> blockedUserIds) { this.blockedUserIds = blockedUserIds; }
    public boolean getHr() { return hr; }
    public void setHr(boolean hr) { this.hr = hr; }
    public boolean getMic() { return mic; }
    public void setMic(boolean mic) { this.mic = mic; }
    public boolean getCam() { return cam; }
    public void setCam(boolean cam) { this.cam = cam; }
    public boolean getChat() { return chat; }
    public void setChat(boolean chat) { this.chat = chat; }
}
