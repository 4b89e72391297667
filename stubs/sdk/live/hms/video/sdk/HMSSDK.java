// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.video.sdk;

import java.util.ArrayList;
import java.util.List;

import live.hms.video.sdk.models.HMSMessage;
import live.hms.video.sdk.models.HMSPeer;
import live.hms.video.sdk.models.role.HMSRole;

/** The room as this client sees it: its local peer and the room's roles. */
public class HMSSDK {
    private final List<HMSRole> roles = new ArrayList<>();
    private final HMSPeer localPeer;

    public HMSSDK(String customerUserId, String localName, String localRole, List<String> roleNames) {
        for (String name : roleNames) roles.add(new HMSRole(name));
        HMSRole role = null;
        for (HMSRole r : roles) if (r.getName().equals(localRole)) role = r;
        localPeer = new HMSPeer("local", localName, true, role != null ? role : new HMSRole(localRole), null, customerUserId);
    }

    public List<HMSRole> getRoles() {
        return roles;
    }

    public HMSPeer getLocalPeer() {
        return localPeer;
    }

    /** Sets the local peer's metadata and reports success. */
    public void changeMetadata(String metadata, HMSActionResultListener listener) {
        localPeer.setMetadata(metadata);
        listener.onSuccess();
    }

    /** Gives the peer the role and reports success. */
    public void changeRole(HMSPeer forPeer, HMSRole toRole, boolean force, HMSActionResultListener listener) {
        forPeer.setHmsRole(toRole);
        listener.onSuccess();
    }

    /** Sends the message to everyone in the room from the local peer and reports it sent. */
    public void sendBroadcastMessage(String message, String type, HMSMessageResultListener listener) {
        listener.onSuccess(new HMSMessage(message, type, localPeer));
    }
}
