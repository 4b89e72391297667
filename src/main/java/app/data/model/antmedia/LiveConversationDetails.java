package app.data.model.antmedia;

/** The socket's "liveConversationDetails" event: who is in the conversation and its switches. */
public class LiveConversationDetails {
    private UserDetails userDetails;
    private int userCount;
    private Integer audioEnabled;
    private Integer videoEnabled;
    private Integer studentChatStatus;

    public UserDetails getUserDetails() { return userDetails; }
    public int getUserCount() { return userCount; }
    public Integer getAudioEnabled() { return audioEnabled; }
    public Integer getVideoEnabled() { return videoEnabled; }
    public Integer getStudentChatStatus() { return studentChatStatus; }

    public static class UserDetails {
        private int id;

        public int getId() { return id; }
    }
}
