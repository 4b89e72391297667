// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls. The rooms live in
// this process: peers that join one room see each other through their update listeners, and a
// peer's metadata, role changes and broadcast messages reach the room's other peers. A peer's call
// statistics are computed from what it sent and received in the room.
package live.hms.video.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

import live.hms.video.connection.stats.HMSLocalAudioStats;
import live.hms.video.connection.stats.HMSLocalVideoStats;
import live.hms.video.connection.stats.HMSRTCStats;
import live.hms.video.connection.stats.HMSRTCStatsReport;
import live.hms.video.connection.stats.HMSRemoteAudioStats;
import live.hms.video.connection.stats.HMSRemoteVideoStats;

import live.hms.video.sdk.models.HMSMessage;
import live.hms.video.sdk.models.HMSPeer;
import live.hms.video.sdk.models.enums.HMSPeerUpdate;
import live.hms.video.sdk.models.role.HMSRole;

/** One peer's client of a room: its local peer, the room's roles and the room it joined. */
public class HMSSDK {
    private static final Map<String, List<HMSSDK>> ROOMS = new HashMap<>();

    private final List<HMSRole> roles = new ArrayList<>();
    private final HMSPeer localPeer;
    private String roomId;
    private HMSUpdateListener listener;
    private HMSStatsObserver statsObserver;
    private Timer statsTimer;
    private long joinedAt;
    private final AtomicLong bytesSent = new AtomicLong();
    private final AtomicLong bytesReceived = new AtomicLong();

    public HMSSDK(String customerUserId, String localName, String localRole, List<String> roleNames) {
        for (String name : roleNames) roles.add(new HMSRole(name));
        HMSRole role = null;
        for (HMSRole r : roles) if (r.getName().equals(localRole)) role = r;
        localPeer = new HMSPeer(customerUserId, localName, true, role != null ? role : new HMSRole(localRole), null, customerUserId);
    }

    public List<HMSRole> getRoles() {
        return roles;
    }

    public HMSPeer getLocalPeer() {
        return localPeer;
    }

    /** Joins the room: the listener hears of the peers already there, and they of this one. */
    public void join(String roomId, HMSUpdateListener listener) {
        this.roomId = roomId;
        this.listener = listener;
        joinedAt = System.currentTimeMillis();
        statsTimer = new Timer(true);
        statsTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                reportStats();
            }
        }, 1000, 1000);
        List<HMSSDK> others;
        synchronized (ROOMS) {
            others = new ArrayList<>(ROOMS.computeIfAbsent(roomId, id -> new ArrayList<>()));
            ROOMS.get(roomId).add(this);
        }
        for (HMSSDK other : others) {
            listener.onPeerUpdate(HMSPeerUpdate.PEER_JOINED, other.localPeer);
            other.listener.onPeerUpdate(HMSPeerUpdate.PEER_JOINED, localPeer);
        }
    }

    /** Leaves the room; its other peers hear it left. */
    public void leave() {
        synchronized (ROOMS) {
            List<HMSSDK> room = ROOMS.get(roomId);
            if (room == null || !room.remove(this)) return;
        }
        statsTimer.cancel();
        for (HMSSDK other : others()) other.listener.onPeerUpdate(HMSPeerUpdate.PEER_LEFT, localPeer);
    }

    /** Sets the local peer's metadata; the room's other peers hear of it. */
    public void changeMetadata(String metadata, HMSActionResultListener listener) {
        localPeer.setMetadata(metadata);
        for (HMSSDK other : others()) {
            carry(other, metadata);
            other.listener.onPeerUpdate(HMSPeerUpdate.METADATA_CHANGED, localPeer);
        }
        listener.onSuccess();
    }

    /** Gives the peer the role; the room's other peers, the peer among them, hear of it. */
    public void changeRole(HMSPeer forPeer, HMSRole toRole, boolean force, HMSActionResultListener listener) {
        forPeer.setHmsRole(toRole);
        for (HMSSDK other : others()) other.listener.onPeerUpdate(HMSPeerUpdate.ROLE_CHANGED, forPeer);
        listener.onSuccess();
    }

    /** Sends the message from the local peer to the room's other peers. */
    public void sendBroadcastMessage(String message, String type, HMSMessageResultListener listener) {
        HMSMessage sent = new HMSMessage(message, type, localPeer);
        for (HMSSDK other : others()) {
            carry(other, message);
            other.listener.onMessageReceived(sent);
        }
        listener.onSuccess(sent);
    }

    /** Hears the statistics of the call once a second while in the room. */
    public void addRtcStatsObserver(HMSStatsObserver observer) {
        statsObserver = observer;
    }

    /** Counts the bytes of what goes from this peer to the other. */
    private void carry(HMSSDK to, String data) {
        int bytes = data.getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
        bytesSent.addAndGet(bytes);
        to.bytesReceived.addAndGet(bytes);
    }

    /**
     * The peers of this room send no media, only messages and metadata: the audio figures are the
     * rates (kb/s since joining) of the bytes this peer sent and received; no video comes, and
     * nothing is lost in the process.
     */
    private void reportStats() {
        HMSStatsObserver observer = statsObserver;
        if (observer == null) return;
        double seconds = (System.currentTimeMillis() - joinedAt) / 1000.0;
        observer.onRTCStats(new HMSRTCStatsReport(new HMSRTCStats(0)));
        observer.onLocalAudioStats(new HMSLocalAudioStats(bytesSent.get() * 8 / 1000.0 / seconds));
        observer.onLocalVideoStats(new HMSLocalVideoStats(null, null, 0.0));
        if (!others().isEmpty()) {
            observer.onRemoteAudioStats(new HMSRemoteAudioStats(bytesReceived.get() * 8 / 1000.0 / seconds, 0.0, 0));
            observer.onRemoteVideoStats(new HMSRemoteVideoStats(null, null, 0.0, 0.0, 0));
        }
    }

    private List<HMSSDK> others() {
        List<HMSSDK> others = new ArrayList<>();
        synchronized (ROOMS) {
            for (HMSSDK peer : ROOMS.getOrDefault(roomId, new ArrayList<>())) if (peer != this) others.add(peer);
        }
        return others;
    }
}
