/*
 * Stand-in for the live-class chat socket's server, which can't be had here: a socket.io server
 * (netty-socketio) under the path "/live" that puts each client in the room of its
 * liveConversationId, tells it who is in the room ("session_students"), tells the others that it
 * joined ("student_joined") or left (a "student_events" leave event), gives it the session's
 * details (its stream key) and the room's earlier chat messages ("chat_msgs"), and relays the events
 * clients send to the others in the room, chat messages ("message") with their sender, and the
 * tutor's "end_class" as "class_ended"; when the backend's session goes live, its room hears "class_started". A client's connection id is its user's id. The token of the
 * handshake names the user, from the backend stand-in's store; a token or session the store does
 * not know is refused.
 */
package socket;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

public final class LiveSocketStandIn {

    /** The events a client sends that go on as they are to the others in its room. */
    private static final String[] RELAYED = {"student_events", "isTutorAudioEnabled", "isTutorVideoEnabled",
            "isStudentChatEnabled", "endLiveConversation", "poll_created", "poll_results", "poll_submitted", "update_chat"};

    private final SocketIOServer server;
    private final int port;
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor();
    /** The chat messages of each session's room, as "chat_msgs" replays them. */
    private final Map<String, List<Map<String, Object>>> history = new java.util.concurrent.ConcurrentHashMap<>();
    private final BackendStandIn backend;
    private final java.util.function.Consumer<JsonObject> started;

    private LiveSocketStandIn(BackendStandIn backend, int port) {
        this.port = port;
        this.backend = backend;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setContext("/live");
        server = new SocketIOServer(config);
        server.addConnectListener(client -> join(backend.store(), client));
        server.addDisconnectListener(this::leave);
        for (String event : RELAYED) {
            server.addEventListener(event, Object.class, (client, data, ack) -> {
                if (client.has("user")) {
                    server.getRoomOperations(client.<String>get("sessionId")).sendEvent(event, client, data);
                }
                if (ack.isAckRequested()) {
                    ack.sendAckData("ok");
                }
            });
        }
        // a chat message goes on to the others in the room as ChatManager takes it in: the text with
        // its sender, the sender's type (3 tutor, 1 student) and the time
        server.addEventListener("message", Map.class, (client, data, ack) -> {
            Map<String, Object> p = client.get("user");
            Object details = data.get("details");
            if (p != null && details instanceof Map) {
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("messageTime", String.valueOf(System.currentTimeMillis()));
                message.put("_conversationId", client.get("sessionId"));
                message.put("userId", Integer.parseInt(String.valueOf(p.get("userId"))));
                message.put("userName", p.get("name"));
                message.put("messageText", ((Map<?, ?>) details).get("message"));
                message.put("userImageUrl", p.get("imageUrl"));
                message.put("userType", ((Map<?, ?>) details).get("type"));
                Map<String, Object> relayed = new LinkedHashMap<>();
                relayed.put("messageDetails", message);
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("id", message.get("userId"));
                user.put("name", p.get("name"));
                user.put("imageUrl", p.get("imageUrl"));
                Map<String, Object> earlier = new LinkedHashMap<>();
                earlier.put("userId", String.valueOf(message.get("userId")));
                earlier.put("sessionId", client.get("sessionId"));
                earlier.put("message", message.get("messageText"));
                earlier.put("user", user);
                // in the form the app gives its own rows (DateUtils.DATE_FORMAT)
                earlier.put("sent_at", new java.text.SimpleDateFormat("dd MMM").format(new java.util.Date()));
                history.computeIfAbsent(client.get("sessionId"), id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(earlier);
                server.getRoomOperations(client.<String>get("sessionId")).sendEvent("message", client, relayed);
            }
            if (ack.isAckRequested()) {
                ack.sendAckData("ok");
            }
        });
        // the tutor ends the class: everyone else in the room hears it ended as planned
        server.addEventListener("end_class", Map.class, (client, data, ack) -> {
            if (client.has("user")) {
                Map<String, Object> ended = new LinkedHashMap<>();
                ended.put("sessionId", client.get("sessionId"));
                ended.put("expected", true);
                server.getRoomOperations(client.<String>get("sessionId")).sendEvent("class_ended", client, ended);
            }
        });
        // the backend's session went live: its room hears it started, with its stream key
        started = session -> {
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("sessionId", session.get("sessionId").getAsString());
            event.put("streamKey", session.get("streamKey").getAsString());
            event.put("cdnUrl", "");
            server.getRoomOperations(session.get("sessionId").getAsString()).sendEvent("class_started", event);
        };
        backend.store().liveStartListeners.add(started);
        server.start();
    }

    /** Starts the socket on a free port of this machine, knowing the users of the backend's store. */
    public static LiveSocketStandIn start(BackendStandIn backend) throws IOException {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        return new LiveSocketStandIn(backend, port);
    }

    /** The socket URL the app's ApiConfig.getLiveSocketUrl() takes. */
    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    public void stop() {
        backend.store().liveStartListeners.remove(started);
        later.shutdownNow();
        server.stop();
    }

    private void join(BackendStandIn.Store store, SocketIOClient client) {
        String sessionId = client.getHandshakeData().getSingleUrlParam("liveConversationId");
        JsonObject user = store.liveParticipant(client.getHandshakeData().getSingleUrlParam("token"), sessionId);
        if (user == null) {
            client.disconnect();
            return;
        }
        Map<String, Object> participant = new Gson().<Map<String, Object>>fromJson(user, Map.class);
        client.set("user", participant);
        client.set("sessionId", sessionId);
        client.joinRoom(sessionId);

        List<Map<String, Object>> inRoom = new ArrayList<>();
        for (SocketIOClient other : server.getRoomOperations(sessionId).getClients()) {
            Map<String, Object> p = other.get("user");
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("userId", p.get("userId"));
            entry.put("name", p.get("name"));
            entry.put("sessionId", sessionId);
            inRoom.add(entry);
        }
        // after the server's connect reply has gone out: the client (2.0.1) hands events that come
        // before it with the event name as their first argument
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("sessionId", sessionId);
        details.put("streamKey", store.liveSession(sessionId).get("streamKey").getAsString());
        later.schedule(() -> {
            client.sendEvent("session_students", inRoom);
            client.sendEvent("session_details", details);
            client.sendEvent("chat_msgs", history.getOrDefault(sessionId, new ArrayList<>()));
        }, 200, TimeUnit.MILLISECONDS);

        Map<String, Object> joined = new LinkedHashMap<>();
        joined.put("sessionId", sessionId);
        joined.put("uid", participant.get("userId"));
        joined.put("isTutor", participant.get("isTutor"));
        joined.put("name", participant.get("name"));
        joined.put("connectionID", String.valueOf(participant.get("userId")));
        joined.put("imageUrl", participant.get("imageUrl"));
        // as late, for the others in the room, whose own connect reply may not have gone out yet
        later.schedule(() -> server.getRoomOperations(sessionId).sendEvent("student_joined", client, joined),
                200, TimeUnit.MILLISECONDS);
    }

    private void leave(SocketIOClient client) {
        Map<String, Object> p = client.get("user");
        if (p == null) {
            return;
        }
        Map<String, Object> left = new LinkedHashMap<>();
        left.put("userId", p.get("userId"));
        left.put("sessionId", client.get("sessionId"));
        left.put("event", "DISCONNECTED");
        left.put("eventType", 155);
        left.put("isAllowed", false);
        left.put("userType", Boolean.TRUE.equals(p.get("isTutor")) ? 0 : 1);
        left.put("name", p.get("name"));
        left.put("connectionID", String.valueOf(p.get("userId")));
        server.getRoomOperations(client.<String>get("sessionId")).sendEvent("student_events", client, left);
    }
}
