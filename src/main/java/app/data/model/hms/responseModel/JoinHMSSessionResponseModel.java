package app.data.model.hms.responseModel;

import java.util.List;

/**
 * Reply of joinHmsSession: the room joined, the user's role in it and the room's roles, and the
 * class's state and switches that the room's panels read.
 */
public class JoinHMSSessionResponseModel {

    private String roomId;
    private String role;
    private List<String> roles;
    private boolean webRtc;
    private boolean webinarMode;
    private boolean sessionLive;
    private boolean privateChatAllowed;
    private boolean remoteMuted;
    private boolean videoEnabled;

    public JoinHMSSessionResponseModel() {
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRole() {
        return role;
    }

    public List<String> getRoles() {
        return roles;
    }

    public boolean isWebRtc() {
        return webRtc;
    }

    public boolean isWebinarMode() {
        return webinarMode;
    }

    public boolean isSessionLive() {
        return sessionLive;
    }

    public boolean isPrivateChatAllowed() {
        return privateChatAllowed;
    }

    public boolean isRemoteMuted() {
        return remoteMuted;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }
}
