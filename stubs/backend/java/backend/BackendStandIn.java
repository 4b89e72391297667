/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (the JDK's) that
 * serves the endpoints of ApiService that the app's jobs call, from an in-memory store seeded from
 * seed.json beside this folder. Every reply is computed from the store and the request; the access
 * token names the user, and an unknown token gets 401.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {

    /** The seed file; the system property "backend.seed" may point elsewhere. */
    public static final String SEED = System.getProperty("backend.seed", "stubs/backend/seed.json");

    private final HttpServer server;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    private BackendStandIn(Store store) throws IOException {
        this.store = store;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        routes();
        server.start();
    }

    /** Starts the stand-in on a free port of this machine, with a fresh store from the seed file. */
    public static BackendStandIn start() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(SEED), StandardCharsets.UTF_8)) {
            return new BackendStandIn(new Store(JsonParser.parseReader(reader).getAsJsonObject()));
        }
    }

    /** The base URL the app's ApiService takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    /** Every request received so far, as "METHOD /path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void routes() {
        get("/v2/users/details", (request, user) -> store.userDetails(user));
        get("/v2/org/details", (request, user) -> store.orgDetails());
        get("/v2/org/home/tabs", (request, user) -> store.bottomTabs(user));
        get("/survey/active", (request, user) -> store.activeSurveys(user));
        get("/v3/customerFeedback/question/(.*)", (request, user) -> store.feedbackQuestion(request.group(1)));
        get("/v3/organisation/webengage", (request, user) -> store.webEngageAttributes(user, request.query("event")));
        post("/analytics-api/v1/session/token", (request, user) -> store.createAnalyticsSession(user));
        open("GET", "/v2/org/settings/login", request -> store.orgSettings(request.query("orgId"), request.query("orgCode")));
        open("GET", "/orgs/([^/]+)/forceUpdate", request -> store.forceUpdate(request.group(1), request.query("versionName")));
        open("POST", "/analytics-api/v1/event/capture", request -> {
            JsonObject session = store.analyticsSession(request.header("x-session-token"));
            if (session == null) {
                throw new HttpError(401, "Invalid session token");
            }
            return store.captureEvents(session, request.body());
        });
        post("/v1/100ms/joinSession", (request, user) -> store.joinLiveSession(user, request.body()));
    }

    // region routing

    /** A request as the handlers see it: path groups, query, headers and body. */
    public static final class Request {
        private final HttpExchange exchange;
        private final Matcher matcher;
        private final Map<String, String> query;
        private JsonObject body;

        Request(HttpExchange exchange, Matcher matcher) {
            this.exchange = exchange;
            this.matcher = matcher;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
        }

        String group(int index) {
            return matcher.group(index);
        }

        String query(String name) {
            return query.get(name);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject body() throws IOException {
            if (body == null) {
                try (InputStream in = exchange.getRequestBody()) {
                    JsonElement element = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    body = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                }
            }
            return body;
        }

        private static Map<String, String> parseQuery(String rawQuery) {
            Map<String, String> values = new LinkedHashMap<>();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int equals = pair.indexOf('=');
                    String key = equals < 0 ? pair : pair.substring(0, equals);
                    String value = equals < 0 ? "" : pair.substring(equals + 1);
                    try {
                        values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return values;
        }
    }

    /** A reply with an HTTP error status and a message. */
    public static final class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        JsonElement handle(Request request) throws IOException;
    }

    interface UserHandler {
        JsonElement handle(Request request, JsonObject user) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** A route that needs a signed-in user: x-access-token names them. */
    private void authorized(String method, String path, UserHandler handler) {
        open(method, path, request -> {
            JsonObject user = store.userByToken(request.header("x-access-token"));
            if (user == null) {
                throw new HttpError(401, "Invalid access token");
            }
            return handler.handle(request, user);
        });
    }

    private void get(String path, UserHandler handler) {
        authorized("GET", path, handler);
    }

    private void post(String path, UserHandler handler) {
        authorized("POST", path, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " " + path);
        }
        int status = 404;
        JsonElement reply = message("No such endpoint: " + exchange.getRequestMethod() + " " + path);
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                try {
                    reply = route.handler.handle(new Request(exchange, matcher));
                    status = 200;
                } catch (HttpError error) {
                    status = error.status;
                    reply = message(error.getMessage());
                } catch (RuntimeException error) {
                    status = 500;
                    reply = message(String.valueOf(error));
                }
                break;
            }
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json;
    }

    // endregion

    /** The in-memory data of the stand-in, and the replies computed from it. */
    public static final class Store {
        private final JsonObject seed;
        private final Map<String, JsonObject> analyticsSessions = new LinkedHashMap<>();
        private final Map<Integer, JsonArray> capturedEvents = new LinkedHashMap<>();

        Store(JsonObject seed) {
            this.seed = seed;
        }

        JsonObject org() {
            return seed.getAsJsonObject("org");
        }

        public JsonObject userByRole(String role) {
            for (JsonElement user : seed.getAsJsonArray("users")) {
                if (role.equals(user.getAsJsonObject().get("role").getAsString())) {
                    return user.getAsJsonObject();
                }
            }
            throw new IllegalArgumentException("No seeded user with role " + role);
        }

        synchronized JsonObject userByToken(String token) {
            if (token == null) {
                return null;
            }
            for (JsonElement user : seed.getAsJsonArray("users")) {
                if (token.equals(user.getAsJsonObject().get("token").getAsString())) {
                    return user.getAsJsonObject();
                }
            }
            return null;
        }

        static int userId(JsonObject user) {
            return user.getAsJsonObject("details").getAsJsonObject("user").get("id").getAsInt();
        }

        JsonElement userDetails(JsonObject user) {
            JsonObject reply = new JsonObject();
            JsonObject details = user.getAsJsonObject("details").deepCopy();
            details.addProperty("notificationCount", user.getAsJsonArray("notifications").size());
            reply.add("data", details);
            return reply;
        }

        JsonElement orgDetails() {
            JsonObject data = new JsonObject();
            data.add("organizationDetails", org().getAsJsonObject("details"));
            JsonObject reply = new JsonObject();
            reply.add("orgDetailsData", data);
            return reply;
        }

        JsonElement orgSettings(String orgId, String orgCode) {
            JsonObject org = org();
            if (!org.get("orgId").getAsString().equals(orgId) || !org.get("orgCode").getAsString().equals(orgCode)) {
                throw new HttpError(404, "No organisation " + orgCode + " with id " + orgId);
            }
            JsonObject data = org.getAsJsonObject("settings").deepCopy();
            data.addProperty("orgId", org.get("orgId").getAsInt());
            data.addProperty("orgCode", org.get("orgCode").getAsString());
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        /** The tabs of the user's role, and whether the user reviews the app for the store. */
        JsonElement bottomTabs(JsonObject user) {
            JsonObject data = new JsonObject();
            data.addProperty("isReviewer", user.get("isReviewer").getAsInt());
            data.add("tabs", org().getAsJsonObject("tabs").getAsJsonArray(user.get("role").getAsString()));
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        /** An update is forced when the app's version is older than the organisation's minimum. */
        JsonElement forceUpdate(String orgCode, String versionName) {
            if (!org().get("orgCode").getAsString().equals(orgCode)) {
                throw new HttpError(404, "No organisation " + orgCode);
            }
            JsonObject rule = org().getAsJsonObject("forceUpdate");
            boolean older = compareVersions(versionName, rule.get("minVersion").getAsString()) < 0;
            JsonObject forceUpdate = new JsonObject();
            forceUpdate.addProperty("isForceUpdate", older ? 1 : 0);
            forceUpdate.addProperty("title", rule.get("title").getAsString());
            forceUpdate.addProperty("message", rule.get("message").getAsString());
            JsonObject reply = new JsonObject();
            reply.add("forceUpdate", forceUpdate);
            return reply;
        }

        static int compareVersions(String version, String other) {
            String[] a = (version == null ? "0" : version).split("\\.");
            String[] b = other.split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
                int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
                if (x != y) {
                    return Integer.compare(x, y);
                }
            }
            return 0;
        }

        /** The surveys of the user's role that the user has not submitted. */
        JsonElement activeSurveys(JsonObject user) {
            JsonArray active = new JsonArray();
            for (JsonElement survey : seed.getAsJsonArray("surveys")) {
                JsonObject s = survey.getAsJsonObject();
                boolean forRole = s.getAsJsonArray("roles").contains(user.get("role"));
                boolean submitted = user.getAsJsonArray("submittedSurveys").contains(s.get("id"));
                if (forRole && !submitted) {
                    active.add(s);
                }
            }
            JsonObject data = new JsonObject();
            data.add("surveys", active);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        /** The feedback question with that id; no id asks for the first question. */
        JsonElement feedbackQuestion(String id) {
            JsonArray questions = seed.getAsJsonArray("feedbackQuestions");
            for (JsonElement question : questions) {
                if (id.isEmpty() || id.equals(question.getAsJsonObject().get("id").getAsString())) {
                    JsonObject reply = new JsonObject();
                    reply.add("customerFeedbackModel", question);
                    return reply;
                }
            }
            throw new HttpError(404, "No feedback question " + id);
        }

        /** The user's attributes for WebEngage, each with its datatype, for the given event. */
        JsonElement webEngageAttributes(JsonObject user, String event) {
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonElement> attribute : user.getAsJsonObject("attributes").entrySet()) {
                JsonElement value = attribute.getValue();
                JsonObject entry = new JsonObject();
                entry.addProperty("key", attribute.getKey());
                entry.addProperty("value", value.getAsString());
                entry.addProperty("datatype", datatype(value));
                data.add(entry);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("event", event);
            reply.add("data", data);
            return reply;
        }

        private static String datatype(JsonElement value) {
            if (value.getAsJsonPrimitive().isBoolean()) {
                return "bool";
            }
            if (value.getAsJsonPrimitive().isNumber()) {
                return value.getAsString().contains(".") ? "double" : "int";
            }
            return "string";
        }

        synchronized JsonElement createAnalyticsSession(JsonObject user) {
            String token = UUID.randomUUID().toString();
            JsonObject session = new JsonObject();
            session.addProperty("userId", userId(user));
            analyticsSessions.put(token, session);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        synchronized JsonObject analyticsSession(String token) {
            return token == null ? null : analyticsSessions.get(token);
        }

        synchronized JsonElement captureEvents(JsonObject session, JsonObject body) {
            JsonArray events = body.getAsJsonArray("events");
            if (events == null) {
                throw new HttpError(400, "No events");
            }
            capturedEvents.computeIfAbsent(session.get("userId").getAsInt(), id -> new JsonArray()).addAll(events);
            return message("Captured " + events.size() + " events");
        }

        /** The analytics events captured for the user, in the order they came. */
        public synchronized JsonArray capturedEvents(int userId) {
            JsonArray events = capturedEvents.get(userId);
            return events == null ? new JsonArray() : events.deepCopy();
        }

        JsonObject liveSession(String sessionId) {
            for (JsonElement session : seed.getAsJsonObject("live").getAsJsonArray("sessions")) {
                if (session.getAsJsonObject().get("sessionId").getAsString().equals(sessionId)) {
                    return session.getAsJsonObject();
                }
            }
            return null;
        }

        /** The user's place in the live session (id, name, whether they teach it), or null if they have none. */
        public synchronized JsonObject liveParticipant(String token, String sessionId) {
            JsonObject user = userByToken(token);
            JsonObject session = liveSession(sessionId);
            if (user == null || session == null) {
                return null;
            }
            JsonElement id = new com.google.gson.JsonPrimitive(userId(user));
            boolean tutor = session.getAsJsonArray("tutorIds").contains(id);
            if (!tutor && !session.getAsJsonArray("studentIds").contains(id)) {
                return null;
            }
            JsonObject details = user.getAsJsonObject("details").getAsJsonObject("user");
            JsonObject participant = new JsonObject();
            participant.addProperty("userId", id.getAsString());
            participant.addProperty("name", details.get("name").getAsString());
            participant.addProperty("imageUrl", details.get("imageUrl").getAsString());
            participant.addProperty("isTutor", tutor);
            return participant;
        }

        /** Joins the user to the live session's room: records the join and gives the room, their role and the room's roles. */
        synchronized JsonElement joinLiveSession(JsonObject user, JsonObject body) {
            String sessionId = body.has("sessionId") ? body.get("sessionId").getAsString() : null;
            JsonObject session = liveSession(sessionId);
            if (session == null) {
                throw new HttpError(404, "No live session " + sessionId);
            }
            JsonObject participant = liveParticipant(user.get("token").getAsString(), sessionId);
            if (participant == null) {
                throw new HttpError(403, "Not a member of live session " + sessionId);
            }
            JsonElement id = new com.google.gson.JsonPrimitive(userId(user));
            if (!session.getAsJsonArray("joined").contains(id)) {
                session.getAsJsonArray("joined").add(id);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("roomId", session.get("roomId").getAsString());
            reply.addProperty("role", participant.get("isTutor").getAsBoolean() ? "tutor" : "student");
            reply.add("roles", seed.getAsJsonObject("live").getAsJsonArray("roles"));
            return reply;
        }

        /** The ids of the users who joined the live session, in the order they joined. */
        public synchronized JsonArray liveJoins(String sessionId) {
            return liveSession(sessionId).getAsJsonArray("joined").deepCopy();
        }
    }
}
