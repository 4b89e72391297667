package app.data.model.hms.responseModel;

import java.util.List;

/** Reply of joinHmsSession: the room joined, the user's role in it and the room's roles. */
public class JoinHMSSessionResponseModel {

    private String roomId;
    private String role;
    private List<String> roles;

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
}
