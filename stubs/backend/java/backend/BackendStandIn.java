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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {

    /** The seed file; the system property "backend.seed" may point elsewhere. */
    public static final String SEED = System.getProperty("backend.seed", "stubs/backend/seed.json");

    private HttpServer server;
    private final InetSocketAddress address;
    private Store store;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    private BackendStandIn(Store store) throws IOException {
        this.store = store;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.address = server.getAddress();
        server.createContext("/", this::handle);
        server.createContext("/uploads/", this::handleUpload);
        routes();
        server.start();
    }

    /** Starts the stand-in on a free port of this machine, with a fresh store from the seed file. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn(seeded());
    }

    private static Store seeded() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(SEED), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** Serves the seed file's data again, as a stand-in just started. */
    public void reset() throws IOException {
        store = seeded();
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

    /** Serves again on the same port after stop(), as a backend that was down and is back. */
    public void restart() throws IOException {
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.start();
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
        get("/v3/course/globalFolder/live/folder/list", (request, user) -> store.briteRexFolders(request.query("courseIds"),
                request.query("parentFolderId"), request.query("search"), request.query("limit"), request.query("offset")));
        // graph-api queries (home cards, course coupons) carry the access token in the body's variables
        open("POST", "/cams/graph-api", request -> {
            JsonObject variables = request.body().getAsJsonObject("variables");
            JsonObject user = variables == null || !variables.has("token") || variables.get("token").isJsonNull()
                    ? null : store.userByToken(variables.get("token").getAsString());
            if (user == null) {
                throw new HttpError(401, "Invalid access token");
            }
            String query = request.body().get("query").getAsString();
            JsonElement course = store.courseQuery(user, query, variables);
            return course != null ? course : store.homeQuery(user, query, "http://" + request.header("Host") + "/");
        });
        get("/v3/posterTemplateCategories", (request, user) -> store.posterCategories());
        get("/v3/marketingCollateral", (request, user) -> store.marketingPosters(Integer.parseInt(request.query("categoryId")),
                Integer.parseInt(request.query("limit")), Integer.parseInt(request.query("offset")), "http://" + request.header("Host") + "/"));
        post("/v2/videos/folder/(\\d+)", (request, user) -> store.freeResources(Integer.parseInt(request.group(1)), request.body(), base(request)));
        authorized("DELETE", "/v2/videos/folders", (request, user) -> store.deleteFolders(user, null, request.body()));
        post("/v2/resourcesV2/([^/]+)/(\\d+)", (request, user) -> store.batchResources(user, request.group(1),
                Integer.parseInt(request.group(2)), request.body(), false, base(request)));
        post("/v2/students/resources/([^/]+)/(\\d+)", (request, user) -> store.batchResources(user, request.group(1),
                Integer.parseInt(request.group(2)), request.body(), true, base(request)));
        get("/v2/tags", (request, user) -> store.tags());
        authorized("DELETE", "/v2/videos", (request, user) -> store.deleteVideos(user, null, request.body().getAsJsonArray("videosIdColl")));
        authorized("DELETE", "/batches/([^/]+)/resources/(\\d+)", (request, user) -> {
            JsonArray ids = new JsonArray();
            ids.add(Integer.parseInt(request.group(2)));
            return store.deleteVideos(user, request.group(1), ids);
        });
        authorized("DELETE", "/v2/resources/([^/]+)", (request, user) -> store.deleteFolders(user, request.group(1), request.body()));
        authorized("PATCH", "/v2/videos/(\\d+)", (request, user) -> store.updateVideo(user, null, Integer.parseInt(request.group(1)), request.body()));
        authorized("PATCH", "/batches/([^/]+)/resources/(\\d+)", (request, user) -> store.updateVideo(user, request.group(1),
                Integer.parseInt(request.group(2)), request.body()));
        post("/v2/videos/folders", (request, user) -> store.saveFolder(user, null, null, request.body()));
        authorized("PATCH", "/v2/videos/folders/(\\d+)", (request, user) -> store.saveFolder(user, null, Integer.parseInt(request.group(1)), request.body()));
        post("/v2/resources/([^/]+)", (request, user) -> store.saveFolder(user, request.group(1), null, request.body()));
        authorized("PATCH", "/v2/resources/([^/]+)/(\\d+)", (request, user) -> store.saveFolder(user, request.group(1),
                Integer.parseInt(request.group(2)), request.body()));
        post("/v2/videos", (request, user) -> store.addVideo(user, null, request.body()));
        post("/batches/([^/]+)/resources", (request, user) -> store.addVideo(user, request.group(1), request.body()));
        get("/v2/batches/([^/]+)/overview", (request, user) -> store.batchOverview(user, request.group(1), base(request)));
        get("/v2/batch/tabs/([^/]+)", (request, user) -> store.batchTabs(user, request.group(1)));
        get("/batches/([^/]+)/settings", (request, user) -> store.batchSettings(user, request.group(1)));
        authorized("PATCH", "/v2/batches/archive", (request, user) -> store.archiveBatches(user, request.body()));
        get("/v3/resource/video/status/([^/]+)", (request, user) -> store.resourceStatus(user, request.group(1), request.query("batchCode")));
        post("/(?:v2/batches/coowners/([^/]+)|batches/([^/]+)/coowners)", (request, user) -> store.addToBatch(user,
                request.group(1) == null ? request.group(2) : request.group(1), "coowners", request.body()));
        post("/batches/([^/]+)/students", (request, user) -> store.addToBatch(user, request.group(1), "students", request.body()));
        get("/v2/course/coowner/(\\d+)", (request, user) -> store.courseCoowners(Integer.parseInt(request.group(1)), request.query("search"),
                Integer.parseInt(request.query("limit")), Integer.parseInt(request.query("offset"))));
        post("/v2/course/coowner/(\\d+)", (request, user) -> store.addCourseCoowner(user, Integer.parseInt(request.group(1)), request.body()));
        get("/v2/course/(\\d+)", (request, user) -> store.courseOverview(user, Integer.parseInt(request.group(1)), base(request)));
        post("/v2/course/like/update", (request, user) -> store.likeCourse(user, request.body()));
        get("/v2/course/live/upcoming", (request, user) -> store.upcomingLiveClasses(user, Integer.parseInt(request.query("courseId")),
                request.query("facultyClasses"), Integer.parseInt(request.query("limit")), Integer.parseInt(request.query("offset"))));
        post("/v2/course/content/updateSubscriberActivity", (request, user) -> store.contentActivity(user, request.body()));
        post("/v1/100ms/joinSession", (request, user) -> store.joinLiveSession(user, request.body()));
        authorized("PUT", "/v2/live/start/(\\d+)", (request, user) -> store.startLiveSession(user, request.group(1)));
        authorized("PUT", "/v2/live/end/(\\d+)", (request, user) -> store.endLiveSession(user, request.group(1)));
        post("/v2/live/create/student", (request, user) -> store.existingLiveSession(user, request.body().get("liveSessionId").getAsString()));
        post("/v2/live/classes/createSession", (request, user) -> store.openLiveSession(user, request.body().get("liveSessionId").getAsString(), true));
        post("/v2/live/classes/student", (request, user) -> store.openLiveSession(user, request.body().get("liveSessionId").getAsString(), false));
        get("/v2/course/student/courseDetail/(\\d+)", (request, user) -> store.liveCourseDetail(Integer.parseInt(request.group(1))));
        get("/v2/live/get/existing/(\\d+)", (request, user) -> store.existingLiveSession(user, request.group(1)));
        post("/v1/100ms/getStreamUrl", (request, user) -> store.liveStreamUrl(user, request.body().get("session_id").getAsString(), base(request)));
        get("/v2/batch/class/?", (request, user) -> store.batchClassTimings(user, Integer.parseInt(request.query("batchId")),
                Integer.parseInt(request.query("day"))));
        get("/v2/batch/subjects", (request, user) -> store.batchSubjects(user, Integer.parseInt(request.query("batchId"))));
        get("/v2/batch/coowner/([^/]+)", (request, user) -> store.batchCoowners(user, request.group(1)));
        post("/v2/batch/class", (request, user) -> store.addBatchClass(user, request.body()));
        authorized("PATCH", "/v2/batch/class", (request, user) -> store.updateBatchClass(user, request.body()));
        authorized("DELETE", "/v2/batch/class/(\\d+)", (request, user) -> store.deleteBatchClass(user, Integer.parseInt(request.group(1))));
        get("/v2/courses/list", (request, user) -> store.tutorCourses(user));
        get("/v2/live/classes/(\\d+)", (request, user) -> store.liveClassDetails(user, request.group(1)));
        post("/v2/live/classes/schedule/createSession", (request, user) -> store.saveLiveClass(user, request.body(), null));
        authorized("PATCH", "/v2/live/classes/createSession", (request, user) -> store.saveLiveClass(user, request.body(),
                store.tutorsLiveSession(user, request.body().get("sessionId").getAsString())));
        authorized("DELETE", "/v2/live/classes/(\\d+)", (request, user) -> store.deleteLiveClass(user, request.group(1)));
        authorized("DELETE", "/v2/live/delete/(\\d+)", (request, user) -> store.deleteLiveClass(user, request.group(1)));
        get("/v2/course/content/get", (request, user) -> store.courseContents(request.query("courseId"), request.query("folderId"),
                request.query("freeContent"), request.query("search"), Integer.parseInt(request.query("limit")), Integer.parseInt(request.query("offset")),
                base(request)));
        get("/v2/course/student/address", (request, user) -> store.studentAddresses(user));
        authorized("DELETE", "/v2/course/student/address/(\\d+)", (request, user) -> store.deleteStudentAddress(user,
                Integer.parseInt(request.group(1))));
        post("/v2/course/student/address", (request, user) -> store.saveStudentAddress(user, null, request.body()));
        authorized("PUT", "/v2/course/student/address/(\\d+)", (request, user) -> store.saveStudentAddress(user,
                Integer.parseInt(request.group(1)), request.body()));
        authorized("PUT", "/v2/course/status", (request, user) -> store.courseStatus(user, request.body()));
        post("/v2/course/feature/status/update", (request, user) -> store.courseFeatured(user, request.body()));
        authorized("DELETE", "/v2/course/delete/(\\d+)", (request, user) -> store.deleteCourse(user, Integer.parseInt(request.group(1))));
        authorized("PUT", "/v2/course/shared/permissions/(\\d+)", (request, user) -> store.sharedPermissions(user,
                Integer.parseInt(request.group(1)), request.body()));
        post("/v2/course/shared/addCourseToLibrary", (request, user) -> store.addCourseToLibrary(user, request.body()));
        get("/v2/course/courseTabList/(\\d+)", (request, user) -> store.courseTabs(Integer.parseInt(request.group(1))));
        authorized("PUT", "/v2/course/edit", (request, user) -> store.editCourse(user, request.body()));
        post("/v2/course/installment/delete", (request, user) -> store.activeInstallment(user, request.body()));
        get("/v2/course/config/get", (request, user) -> store.courseConfig());
        get("/v2/course/categoryList/get", (request, user) -> store.categories(request.query("categoryId")));
        post("/v2/course/cart/addNew", (request, user) -> store.addToCart(user, request.body()));
        get("/v2/course/payment/gateways", (request, user) -> store.paymentGateways());
        post("/v2/course/order/create", (request, user) -> store.createOrder(user, request.body()));
        post("/v2/course/cart/signedPayload", (request, user) -> store.signedPayload(user, request.body()));
        post("/v2/course/cart/subscribe", (request, user) -> store.subscribe(user, request.body()));
        get("/v2/chats/users/get", (request, user) -> store.chatUsers(user, request.query("search"), request.query("userType"),
                request.query("batchId"), request.query("courseId"), request.query("appDownloads"),
                "1".equals(request.query("filterNonAddedUser")) ? request.query("_idleConversationId") : null,
                Integer.parseInt(request.query("limit")), Integer.parseInt(request.query("offset"))));
        get("/v2/chats/filter/get", (request, user) -> store.chatFilters(request.query("type"), request.query("search"),
                request.query("limit"), request.query("offset")));
        get("/v2/chats/participants/get", (request, user) -> store.participants(user, request.query("_conversationId"),
                request.query("search"), Integer.parseInt(request.query("limit")), Integer.parseInt(request.query("offset"))));
        post("/v2/chats/conversations/update", (request, user) -> store.renameConversation(user, request.body()));
        post("/v2/chats/participants/update", (request, user) -> store.updateParticipants(user, request.body()));
        post("/v2/chats/permissions/update", (request, user) -> store.updatePermissions(user, request.body()));
        get("/v2/chats/conversations/check", (request, user) -> store.checkConversation(user,
                Integer.parseInt(request.query("conversationType")), Integer.parseInt(request.query("participantUserId"))));
        post("/v2/chats/conversations/add", (request, user) -> store.addConversation(user, request.body()));
        get("/v2/chats/conversations/get", (request, user) -> store.conversationMessages(user, request.query("_conversationId"),
                request.query("_lastMessageId")));
        post("/v2/chats/message/new", (request, user) -> store.sendMessage(user, request.body()));
        post("/v2/chats/message/update", (request, user) -> store.updateMessage(user, request.body()));
        get("/v2/chats/report/meta/get", (request, user) -> store.reportMetadata());
        post("/v2/chats/report/conversation/new", (request, user) -> store.reportConversation(user, request.body()));
        post("/v2/users/getS3SignedUrl", (request, user) -> store.signUploads(request.body(), "http://" + request.header("Host") + "/"));
        // home: the categories a user picks from on the category card, and the pick
        get("/v2/users/categories", (request, user) -> store.categories());
        authorized("PUT", "/v2/users/categories", (request, user) -> store.pickCategories(user, request.body()));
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

    /** The address the request reached this stand-in under, for the file URLs of replies. */
    static String base(Request request) {
        return "http://" + request.header("Host") + "/";
    }

    /** The files of the store (content, receipts, icons): a placeholder PDF or PNG named by the path. */
    private static byte[] file(String path) {
        return path.endsWith(".pdf")
                ? "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
                        .getBytes(StandardCharsets.US_ASCII)
                : java.util.Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " " + path);
        }
        // the store's files, and every image the app loads (posters, cards): plain placeholders; a webinar's stream; a stored video
        byte[] bytes = path.startsWith("/files/") || path.endsWith(".png") ? file(path) : path.startsWith("/live/") ? store.liveStream(path)
                : path.startsWith("/videos/") ? store.hostedVideo(path) : null;
        if (bytes != null) {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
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
        bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A file's storage: PUT to a signed address stores the file, GET gives it back. */
    private void handleUpload(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/uploads/".length());
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " /uploads/" + key);
        }
        byte[] reply = new byte[0];
        int status = 404;
        if ("PUT".equals(exchange.getRequestMethod())) {
            java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    file.write(buffer, 0, read);
                }
            }
            status = store.storeUpload(key, exchange.getRequestURI().getQuery(), file.toByteArray()) ? 200 : 403;
        } else if ("GET".equals(exchange.getRequestMethod()) && store.upload(key) != null) {
            reply = store.upload(key);
            status = 200;
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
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
        /** The sub-categories each user picked on the category card. */
        private final Map<Integer, JsonArray> pickedCategories = new LinkedHashMap<>();

        Store(JsonObject seed) {
            this.seed = seed;
        }

        public JsonObject org() {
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

        /** The tabs of the user's role (each with the query of its cards), and whether the user reviews the app for the store. */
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
            return dataWith("surveys", active);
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

        /**
         * The overview of the batch with that code, for its owner or one of its faculties, or for
         * a student of the batch. People, counts and the latest attendance come from the stored
         * batch; announcements newest first, their attachments' paths made absolute against base; join requests and the
         * student list only for faculties.
         */
        synchronized JsonElement batchOverview(JsonObject user, String batchCode, String base) {
            JsonObject batch = memberBatch(user, batchCode);
            JsonObject details = user.getAsJsonObject("details");
            JsonArray facultyIds = batch.getAsJsonArray("facultyIds");
            boolean faculty = isFaculty(user, batch);
            JsonObject data = new JsonObject();
            for (String key : new String[]{"batchId", "batchCode", "name", "ownerId", "subjects", "courseName", "timings",
                    "isArchive", "createdDate", "shareMessage"}) {
                data.add(key, batch.get(key));
            }
            JsonArray students = new JsonArray();
            JsonArray faculties = new JsonArray();
            for (JsonElement u : seed.getAsJsonArray("users")) {
                JsonObject d = u.getAsJsonObject().getAsJsonObject("details");
                JsonElement id = d.getAsJsonObject("user").get("id");
                if (d.has("studentId") && batch.getAsJsonArray("studentIds").contains(d.get("studentId"))) {
                    students.add(d.get("user"));
                }
                if (id.getAsInt() == batch.get("ownerId").getAsInt() || facultyIds.contains(id)) {
                    faculties.add(d.get("user"));
                }
            }
            students.addAll(batch.getAsJsonArray("students"));
            faculties.addAll(batch.getAsJsonArray("coowners"));
            data.addProperty("currentStudentsCount", batch.getAsJsonArray("studentIds").size() + batch.getAsJsonArray("students").size());
            data.add("faculties", faculties);
            JsonArray attendance = batch.getAsJsonArray("attendance");
            JsonObject latest = attendance.size() == 0 ? null : attendance.get(attendance.size() - 1).getAsJsonObject();
            data.addProperty("presentStudents", latest == null ? 0 : latest.getAsJsonArray("present").size());
            data.addProperty("absentStudents", latest == null ? 0 : latest.getAsJsonArray("absent").size());
            List<JsonElement> announcements = new ArrayList<>();
            for (JsonElement a : batch.getAsJsonArray("announcements")) {
                JsonObject announcement = a.getAsJsonObject().deepCopy();
                // attachment paths are files of this server
                announcement.getAsJsonArray("attachments").forEach(f -> f.getAsJsonObject().addProperty("url", base + f.getAsJsonObject().get("url").getAsString()));
                announcements.add(announcement);
            }
            announcements.sort((a, b) -> b.getAsJsonObject().get("createdAt").getAsString()
                    .compareTo(a.getAsJsonObject().get("createdAt").getAsString()));
            JsonArray newestFirst = new JsonArray();
            announcements.forEach(newestFirst::add);
            data.add("announcements", newestFirst);
            if (faculty) {
                data.add("students", students);
                data.addProperty("requestedStudentsCount", batch.getAsJsonArray("joinRequests").size());
            }
            data.add("liveCard", liveCard(batch, faculty));
            data.add("zoomLiveCard", batch.get("zoomLiveCard"));
            data.add("scoreboardSummary", batch.get("scoreboardSummary"));
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        /** The batch with that code (any case), of which the user is the owner, a faculty or a student. */
        JsonObject memberBatch(JsonObject user, String batchCode) {
            JsonObject batch = findBatch(batchCode);
            JsonObject details = user.getAsJsonObject("details");
            if (!isFaculty(user, batch) && !(details.has("studentId") && batch.getAsJsonArray("studentIds").contains(details.get("studentId")))) {
                throw new HttpError(403, "You are not a member of batch " + batchCode);
            }
            return batch;
        }

        private JsonObject findBatch(String batchCode) {
            for (JsonElement b : seed.getAsJsonObject("batch").getAsJsonArray("batches")) {
                if (b.getAsJsonObject().get("batchCode").getAsString().equalsIgnoreCase(batchCode)) {
                    return b.getAsJsonObject();
                }
            }
            throw new HttpError(404, "No batch with code " + batchCode);
        }

        /** The stored batch with that code, as it is now. */
        public synchronized JsonObject batch(String batchCode) {
            return findBatch(batchCode).deepCopy();
        }

        static boolean isFaculty(JsonObject user, JsonObject batch) {
            return batch.get("ownerId").getAsInt() == userId(user) || batch.getAsJsonArray("facultyIds").contains(new com.google.gson.JsonPrimitive(userId(user)));
        }

        /** The order of a batch's tabs, the same for every batch. */
        synchronized JsonElement batchTabs(JsonObject user, String batchCode) {
            memberBatch(user, batchCode);
            JsonObject reply = new JsonObject();
            reply.add("tabs", seed.getAsJsonObject("batch").get("tabs"));
            return reply;
        }

        /** What the user may manage in the batch: everything as its owner, a faculty what the batch grants them, a student nothing. */
        synchronized JsonElement batchSettings(JsonObject user, String batchCode) {
            JsonObject batch = memberBatch(user, batchCode);
            JsonObject granted = batch.getAsJsonObject("coownerSettings").getAsJsonObject(String.valueOf(userId(user)));
            JsonObject settings = new JsonObject();
            for (String right : new String[]{"batchEditPermission", "studentManagementPermission", "attendancePermission", "resourceManagementPermission"}) {
                boolean owner = batch.get("ownerId").getAsInt() == userId(user);
                settings.addProperty(right, owner ? 1 : granted != null && isFaculty(user, batch) ? granted.get(right).getAsInt() : 0);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", settings);
            return reply;
        }

        /** Archives (isArchive 1) or unarchives (0) the batches of the codes; only their owner may. */
        synchronized JsonElement archiveBatches(JsonObject user, JsonObject body) {
            for (JsonElement code : body.getAsJsonArray("batchCodes")) {
                JsonObject batch = memberBatch(user, code.getAsString());
                if (batch.get("ownerId").getAsInt() != userId(user)) {
                    throw new HttpError(403, "Only the owner of batch " + code.getAsString() + " can archive it");
                }
                batch.add("isArchive", body.get("isArchive"));
            }
            return message(body.get("isArchive").getAsInt() == 1 ? "Batch archived" : "Batch unarchived");
        }

        /** A video of the batch's resources, by its key; a hidden one is not there for students. */
        synchronized JsonElement resourceStatus(JsonObject user, String key, String batchCode) {
            JsonObject batch = memberBatch(user, batchCode);
            for (JsonElement video : batch.getAsJsonObject("resources").getAsJsonArray("videos")) {
                JsonObject v = video.getAsJsonObject();
                if (key.equals(v.get("key").getAsString()) && (isFaculty(user, batch) || v.get("isHidden").getAsInt() == 0)) {
                    return message("Available");
                }
            }
            throw new HttpError(404, "This video is no longer in batch " + batchCode);
        }

        /** A faculty of the batch adds people ({kind: [{name, mobile}]}, kind coowners or students) to it. */
        synchronized JsonElement addToBatch(JsonObject user, String batchCode, String kind, JsonObject body) {
            JsonObject batch = memberBatch(user, batchCode);
            if (!isFaculty(user, batch)) {
                throw new HttpError(403, "Only the batch's faculties can add " + kind);
            }
            for (JsonElement p : body.getAsJsonArray(kind)) {
                JsonObject person = requireNameAndMobile(p.getAsJsonObject());
                person.addProperty("imageUrl", "");
                batch.getAsJsonArray(kind).add(person);
            }
            return message("Added to batch " + batchCode);
        }

        /** The person ({name, mobile}) to add; refused without a name or a mobile number. */
        private static JsonObject requireNameAndMobile(JsonObject person) {
            if (!person.has("name") || person.get("name").getAsString().isEmpty() || !person.has("mobile") || person.get("mobile").getAsString().isEmpty()) {
                throw new HttpError(400, "A name and a mobile number are needed");
            }
            return person;
        }

        /** The analytics events captured for the user, in the order they came. */
        public synchronized JsonArray capturedEvents(int userId) {
            JsonArray events = capturedEvents.get(userId);
            return events == null ? new JsonArray() : events.deepCopy();
        }

        /**
         * A page of the BriteRex folders of the courses (comma-separated ids) inside the parent folder
         * (none or 0: the top level) whose name holds the search, with the count of all that match and
         * for each folder whether it has sub-folders.
         */
        synchronized JsonElement briteRexFolders(String courseIds, String parentFolderId, String search, String limit, String offset) {
            List<String> courses = java.util.Arrays.asList((courseIds == null ? "" : courseIds).split(","));
            String parent = parentFolderId == null || parentFolderId.isEmpty() ? "0" : parentFolderId;
            String text = search == null ? "" : search.toLowerCase();
            JsonArray folders = seed.getAsJsonArray("briterex");
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement folder : folders) {
                JsonObject f = folder.getAsJsonObject();
                if (courses.contains(f.get("courseId").getAsString()) && parent.equals(f.get("parentFolderId").getAsString())
                        && f.get("folderName").getAsString().toLowerCase().contains(text)) {
                    matching.add(f);
                }
            }
            int from = Math.min(offset == null ? 0 : Integer.parseInt(offset), matching.size());
            int to = limit == null ? matching.size() : Math.min(from + Integer.parseInt(limit), matching.size());
            JsonArray page = new JsonArray();
            for (JsonObject f : matching.subList(from, to)) {
                boolean hasSubFolders = false;
                for (JsonElement other : folders) {
                    hasSubFolders |= other.getAsJsonObject().get("parentFolderId").equals(f.get("folderId"));
                }
                JsonObject row = new JsonObject();
                row.add("folderId", f.get("folderId"));
                row.add("folderName", f.get("folderName"));
                row.addProperty("hasSubFolders", hasSubFolders ? 1 : 0);
                page.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("folderDetailsResult", page);
            data.addProperty("folderCount", matching.size());
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        // region home

        JsonObject home() {
            return seed.getAsJsonObject("home");
        }

        /** The screen of the tab (of any role) whose card list the query asks for, or null. */
        JsonElement tabScreen(String query) {
            for (Map.Entry<String, JsonElement> role : org().getAsJsonObject("tabs").entrySet()) {
                for (JsonElement tab : role.getValue().getAsJsonArray()) {
                    if (query.equals(tab.getAsJsonObject().get("query").getAsString())) {
                        return tab.getAsJsonObject().get("screen");
                    }
                }
            }
            return null;
        }

        /**
         * A home graph query: a tab's query gives the user's role's card list of that tab (each
         * card's type, query and cache key), a card "from" the stored batches or courses standing
         * for one card each; a card's query gives that card's data.
         */
        synchronized JsonElement homeQuery(JsonObject user, String query, String base) {
            JsonObject reply = new JsonObject();
            JsonElement screen = tabScreen(query);
            if (screen != null) {
                JsonArray cards = new JsonArray();
                for (JsonElement card : home().getAsJsonArray("cards")) {
                    JsonObject c = card.getAsJsonObject();
                    String tab = c.has("tab") ? c.get("tab").getAsString() : "SCREEN_HOME";
                    if (tab.equals(screen.getAsString()) && c.getAsJsonArray("roles").contains(user.get("role"))) {
                        if (!c.has("from")) {
                            cards.add(slot(c.get("type"), c.get("query").getAsString(), c.get("cacheKey").getAsString()));
                        } else if (c.get("from").getAsString().equals("webinars")) {
                            for (JsonElement session : seed.getAsJsonObject("live").getAsJsonArray("sessions")) {
                                String id = session.getAsJsonObject().get("sessionId").getAsString();
                                if (session.getAsJsonObject().has("webinarMode") && liveParticipant(user.get("token").getAsString(), id) != null) {
                                    cards.add(slot(c.get("type"), "query { live(sessionId: \"" + id + "\") { heading subHeading deeplink } }", "live-" + id));
                                }
                            }
                        } else if (c.get("from").getAsString().equals("batches")) {
                            for (JsonObject batch : batchesOf(user)) {
                                String code = batch.get("batchCode").getAsString();
                                cards.add(slot(c.get("type"), "query { batch(code: \"" + code + "\") { heading subHeading deeplink } }", "batch-" + code));
                            }
                        } else {
                            for (JsonElement course : coursesOf(user)) {
                                int id = course.getAsJsonObject().get("id").getAsInt();
                                cards.add(slot(c.get("type"), "query { course(id: " + id + ") { heading subHeading deeplink } }", "course-" + id));
                            }
                        }
                    }
                }
                JsonObject withAuth = new JsonObject();
                withAuth.add("cards", cards);
                JsonObject data = new JsonObject();
                data.add("withAuth", withAuth);
                data.addProperty("isFromRenderedData", 0);
                reply.add("data", data);
                return reply;
            }
            Matcher schedule = Pattern.compile("query \\{ scheduleTab\\(id: \"([\\w-]+)\"\\).*").matcher(query);
            if (schedule.matches()) {
                reply.add("data", schedulePages(user, schedule.group(1)));
                reply.addProperty("responseStatus", 1);
                return reply;
            }
            Matcher batch = Pattern.compile("query \\{ batch\\(code: \"(\\w+)\"\\).*").matcher(query);
            Matcher course = Pattern.compile("query \\{ course\\(id: (\\d+)\\).*").matcher(query);
            Matcher live = Pattern.compile("query \\{ live\\(sessionId: \"(\\d+)\"\\).*").matcher(query);
            if (live.matches()) {
                JsonObject session = memberLiveSession(user, live.group(1));
                JsonObject card = new JsonObject();
                card.addProperty("heading", "Live class: " + session.get("title").getAsString());
                String of = session.has("webinarMode") ? (live(session) ? "Webinar, live now" : "Webinar") : null;
                for (JsonObject b : batchesOf(user)) {
                    if (of == null && "1".equals(session.get("entityType").getAsString()) && b.get("batchId").equals(session.get("entityId"))) {
                        of = b.get("name").getAsString() + ", join now";
                    }
                }
                card.addProperty("subHeading", of);
                card.add("deeplink", liveCard(session).getAsJsonObject("cta").get("deeplink"));
                reply.add("data", card);
                return reply;
            }
            if (batch.matches()) {
                for (JsonObject b : batchesOf(user)) {
                    if (b.get("batchCode").getAsString().equals(batch.group(1))) {
                        reply.add("data", card(b.get("name").getAsString(), "Batch code " + batch.group(1), "SCREEN_BATCH_DETAILS", batch.group(1)));
                        return reply;
                    }
                }
            } else if (course.matches()) {
                for (JsonElement c : seed.getAsJsonObject("course").getAsJsonArray("courses")) {
                    JsonObject stored = c.getAsJsonObject();
                    if (stored.get("id").getAsString().equals(course.group(1))) {
                        JsonObject data = card(stored.get("name").getAsString(), stored.get("description").getAsString(), "SCREEN_COURSE", course.group(1));
                        // the course's name goes with its id, for the course screen's title
                        data.getAsJsonObject("deeplink").add("paramTwo", stored.get("name"));
                        reply.add("data", data);
                        return reply;
                    }
                }
            }
            for (JsonElement card : home().getAsJsonArray("cards")) {
                JsonObject c = card.getAsJsonObject();
                if (c.has("query") && query.equals(c.get("query").getAsString()) && c.getAsJsonArray("roles").contains(user.get("role"))) {
                    reply.add("data", resolve(c.get("data").deepCopy(), user, base));
                    return reply;
                }
            }
            throw new HttpError(404, "No home card for query " + query);
        }

        /**
         * A card's seeded data as the store has it now: "items" (and the schedule card's
         * "yourScheduleCards") naming a kind of stored thing is filled from the store, a safety-net
         * nonce is fresh for each request, and image paths become URLs of this server.
         */
        JsonElement resolve(JsonElement data, JsonObject user, String base) {
            if (data.isJsonArray()) {
                data.getAsJsonArray().forEach(element -> resolve(element, user, base));
            } else if (data.isJsonObject()) {
                JsonObject card = data.getAsJsonObject();
                for (String text : new String[]{"heading", "subHeading"}) {
                    if (card.has(text) && card.get(text).toString().contains("{course}")) {
                        JsonObject link = card.has("cta") ? card.getAsJsonObject("cta").getAsJsonObject("deeplink") : card.getAsJsonObject("deeplink");
                        card.addProperty(text, card.get(text).getAsString().replace("{course}",
                                course(link.get("paramOne").getAsInt()).get("name").getAsString()));
                    }
                }
                if (card.has("items") && card.get("items").isJsonPrimitive()) {
                    card.add("items", storeItems(card.get("items").getAsString(), user, base));
                }
                if (card.has("yourScheduleCards")) {
                    card.add("yourScheduleCards", scheduleTabs(user));
                }
                if (card.has("nonce")) {
                    card.addProperty("nonce", UUID.randomUUID().toString());
                }
                if (card.has("imageUrl") && !card.get("imageUrl").getAsString().startsWith("http")) {
                    card.addProperty("imageUrl", base + card.get("imageUrl").getAsString());
                }
                card.entrySet().forEach(entry -> resolve(entry.getValue(), user, base));
            }
            return data;
        }

        /** The items of a card listing the stored things of that kind that the user sees. */
        JsonArray storeItems(String kind, JsonObject user, String base) {
            JsonArray items = new JsonArray();
            switch (kind) {
                case "courses":
                case "myCourses":
                    for (JsonElement c : kind.equals("courses") ? courses().getAsJsonArray("courses") : coursesOf(user)) {
                        JsonObject course = c.getAsJsonObject();
                        JsonObject item = card(course.get("name").getAsString(), "Rs " + (course.get("price").getAsInt() - course.get("discount").getAsInt()),
                                "SCREEN_COURSE", course.get("id").getAsString());
                        item.addProperty("imageUrl", base + "images/course-" + course.get("id").getAsString() + ".png");
                        items.add(item);
                    }
                    break;
                case "sessions":
                    for (JsonObject session : sessionsOf(user)) {
                        JsonObject item = card(session.get("title").getAsString(), session.get("status").getAsString(), "MM_LIVE", null);
                        item.getAsJsonObject("deeplink").addProperty("paramList",
                                "{\"sessionId\":\"" + session.get("sessionId").getAsString() + "\",\"stackType\":\"hms\"}");
                        items.add(item);
                    }
                    break;
                case "batches":
                    for (JsonObject batch : batchesOf(user)) {
                        items.add(card(batch.get("name").getAsString(), "Batch code " + batch.get("batchCode").getAsString(),
                                "SCREEN_BATCH_DETAILS", batch.get("batchCode").getAsString()));
                    }
                    break;
                case "coupons":
                    for (JsonElement coupon : seed.getAsJsonObject("course").getAsJsonArray("coupons")) {
                        items.add(card(coupon.getAsJsonObject().get("code").getAsString(), coupon.getAsJsonObject().get("name").getAsString(), null, null));
                    }
                    break;
                case "contents":
                    for (JsonElement c : seed.getAsJsonObject("videostore").getAsJsonArray("contents")) {
                        JsonObject content = c.getAsJsonObject();
                        if (content.get("isFree").getAsInt() == 1) {
                            items.add(card(content.get("name").getAsString(), content.get("type").getAsInt() == 1 ? "Video" : "Notes",
                                    "SCREEN_COURSE", content.get("courseId").getAsString()));
                        }
                    }
                    break;
                case "posters":
                    for (JsonElement c : seed.getAsJsonObject("posters").getAsJsonArray("categories")) {
                        JsonObject category = c.getAsJsonObject();
                        JsonObject item = card(category.get("name").getAsString(), null, "SCREEN_POSTERS", category.get("id").getAsString());
                        item.addProperty("imageUrl", base + "images/poster-category-" + category.get("id").getAsString() + ".png");
                        items.add(item);
                    }
                    break;
                case "stats":
                    int students = 0;
                    for (JsonObject batch : batchesOf(user)) {
                        students += batch.getAsJsonArray("studentIds").size();
                    }
                    items.add(card(String.valueOf(batchesOf(user).size()), "Batches", null, null));
                    items.add(card(String.valueOf(students), "Students", null, null));
                    items.add(card(String.valueOf(seed.getAsJsonObject("course").getAsJsonArray("courses").size()), "Courses", null, null));
                    break;
                case "categories":
                    for (JsonElement c : seed.getAsJsonArray("categories")) {
                        for (JsonElement sub : c.getAsJsonObject().getAsJsonArray("subCategories")) {
                            if (pickedCategories.getOrDefault(userId(user), new JsonArray()).contains(sub.getAsJsonObject().get("id"))) {
                                items.add(card(sub.getAsJsonObject().get("name").getAsString(), c.getAsJsonObject().get("name").getAsString(), null, null));
                            }
                        }
                    }
                    break;
                default:
                    throw new IllegalArgumentException("No stored items of kind " + kind);
            }
            return items;
        }

        /** The stored courses a student has (bought, or taught in a batch of theirs); every course for others. */
        JsonArray coursesOf(JsonObject user) {
            JsonArray courses = new JsonArray();
            List<JsonObject> batches = batchesOf(user);
            for (JsonElement c : courses().getAsJsonArray("courses")) {
                JsonObject course = c.getAsJsonObject();
                if (!"student".equals(user.get("role").getAsString()) || purchase(userId(user), course.get("id").getAsInt()) != null
                        || batches.stream().anyMatch(b -> course.getAsJsonArray("batchCodes").contains(b.get("batchCode")))) {
                    courses.add(course);
                }
            }
            return courses;
        }

        /** The stored live sessions that the user teaches or attends. */
        List<JsonObject> sessionsOf(JsonObject user) {
            List<JsonObject> sessions = new ArrayList<>();
            for (JsonElement s : seed.getAsJsonObject("live").getAsJsonArray("sessions")) {
                JsonObject session = s.getAsJsonObject();
                JsonElement id = user.getAsJsonObject("details").getAsJsonObject("user").get("id");
                if (session.getAsJsonArray("tutorIds").contains(id) || session.getAsJsonArray("studentIds").contains(id)) {
                    sessions.add(session);
                }
            }
            return sessions;
        }

        /**
         * The schedule card's tabs: the user's live classes, then each of the user's batches; the
         * first tab comes with its pages, the others with the query of theirs.
         */
        JsonArray scheduleTabs(JsonObject user) {
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            ids.add("live");
            names.add("Live classes");
            for (JsonObject batch : batchesOf(user)) {
                ids.add("batch-" + batch.get("batchCode").getAsString());
                names.add(batch.get("name").getAsString());
            }
            JsonArray tabs = new JsonArray();
            for (int i = 0; i < ids.size(); i++) {
                JsonObject emblem = new JsonObject();
                emblem.addProperty("text", names.get(i));
                JsonObject tab = new JsonObject();
                tab.add("emblem", emblem);
                tab.addProperty("cardQuery", "query { scheduleTab(id: \"" + ids.get(i) + "\") { timeStamp1 timeStamp2 beforeTimeStamp1 afterTimeStamp1 afterTimeStamp2 } }");
                if (i == 0) {
                    JsonObject cardData = new JsonObject();
                    cardData.addProperty("responseStatus", 1);
                    cardData.add("data", schedulePages(user, ids.get(i)));
                    tab.add("cardData", cardData);
                }
                tabs.add(tab);
            }
            return tabs;
        }

        /**
         * The pages of a schedule tab: one a live class the user is in, or one a weekly class of
         * the batch, with its next start and end (this week's, or next week's once it is over).
         */
        JsonArray schedulePages(JsonObject user, String tab) {
            JsonArray pages = new JsonArray();
            if (tab.equals("live")) {
                for (JsonElement session : storeItems("sessions", user, "")) {
                    JsonObject join = new JsonObject();
                    join.addProperty("text", "Join");
                    join.add("deeplink", session.getAsJsonObject().remove("deeplink"));
                    session.getAsJsonObject().add("cta", join);
                    JsonObject page = new JsonObject();
                    page.add("beforeTimeStamp1", session);
                    pages.add(page);
                }
                return pages;
            }
            for (JsonObject batch : batchesOf(user)) {
                if (!tab.equals("batch-" + batch.get("batchCode").getAsString())) {
                    continue;
                }
                String name = batch.get("name").getAsString();
                for (JsonElement t : batch.getAsJsonArray("timings")) {
                    JsonObject timing = t.getAsJsonObject();
                    java.time.ZonedDateTime now = java.time.ZonedDateTime.now();
                    java.time.ZonedDateTime day = now.with(java.time.temporal.TemporalAdjusters.nextOrSame(
                            java.time.DayOfWeek.of(timing.get("dayNumber").getAsInt())));
                    java.time.ZonedDateTime end = day.with(java.time.LocalTime.parse(timing.get("dayEndTime").getAsString()));
                    if (end.isBefore(now)) {
                        day = day.plusWeeks(1);
                        end = end.plusWeeks(1);
                    }
                    java.time.ZonedDateTime start = day.with(java.time.LocalTime.parse(timing.get("dayStartTime").getAsString()));
                    JsonObject before = card(name, "Next class", "SCREEN_BATCH_DETAILS", batch.get("batchCode").getAsString());
                    JsonObject footer = new JsonObject();
                    footer.addProperty("heading", "Next class");
                    footer.addProperty("text1", "");
                    footer.addProperty("epoch1", start.toInstant().toEpochMilli());
                    footer.addProperty("epoch2", end.toInstant().toEpochMilli());
                    before.add("footer", footer);
                    JsonObject page = new JsonObject();
                    page.addProperty("timeStamp1", String.valueOf(start.toInstant().toEpochMilli()));
                    page.addProperty("timeStamp2", String.valueOf(end.toInstant().toEpochMilli()));
                    page.add("beforeTimeStamp1", before);
                    page.add("afterTimeStamp1", card(name, "The class is on now", "SCREEN_BATCH_DETAILS", batch.get("batchCode").getAsString()));
                    page.add("afterTimeStamp2", card(name, "The class is over", "SCREEN_BATCH_DETAILS", batch.get("batchCode").getAsString()));
                    pages.add(page);
                }
            }
            return pages;
        }

        /** The categories users pick from, with their sub-categories. */
        JsonElement categories() {
            JsonObject reply = new JsonObject();
            reply.addProperty("addCategory", 0);
            reply.addProperty("addSubCategory", 0);
            reply.add("categories", seed.getAsJsonArray("categories"));
            return reply;
        }

        /** Keeps the sub-categories of the pick as the user's. */
        synchronized JsonElement pickCategories(JsonObject user, JsonObject body) {
            JsonArray picked = new JsonArray();
            for (JsonElement sub : body.getAsJsonArray("subCategoryList")) {
                picked.add(sub.getAsJsonObject().get("id"));
            }
            pickedCategories.put(userId(user), picked);
            return message("Your categories are saved");
        }


        private static JsonObject slot(JsonElement type, String query, String cacheKey) {
            JsonObject slot = new JsonObject();
            slot.add("type", type);
            slot.addProperty("query", query);
            slot.addProperty("cacheKey", cacheKey);
            return slot;
        }

        /** A card's heading, sub-heading and the deeplink of a screen (if any) with its paramOne. */
        private static JsonObject card(String heading, String subHeading, String screen, String paramOne) {
            JsonObject card = new JsonObject();
            card.addProperty("heading", heading);
            card.addProperty("subHeading", subHeading);
            if (screen != null) {
                JsonObject deeplink = new JsonObject();
                deeplink.addProperty("screen", screen);
                deeplink.addProperty("paramOne", paramOne);
                card.add("deeplink", deeplink);
            }
            return card;
        }

        /** The stored batches that the user owns, teaches or studies in. */
        List<JsonObject> batchesOf(JsonObject user) {
            JsonObject details = user.getAsJsonObject("details");
            List<JsonObject> batches = new ArrayList<>();
            for (JsonElement b : seed.getAsJsonObject("batch").getAsJsonArray("batches")) {
                JsonObject batch = b.getAsJsonObject();
                if (batch.get("ownerId").getAsInt() == userId(user) || batch.getAsJsonArray("facultyIds").contains(details.getAsJsonObject("user").get("id"))
                        || details.has("studentId") && batch.getAsJsonArray("studentIds").contains(details.get("studentId"))) {
                    batches.add(batch);
                }
            }
            return batches;
        }

        // endregion

        /** The poster categories, in the seed's order. */
        JsonElement posterCategories() {
            JsonObject reply = new JsonObject();
            reply.add("marketingFilterTags", seed.getAsJsonObject("posters").getAsJsonArray("categories"));
            return reply;
        }

        /** The page [offset, offset + limit) of the category's posters, their image paths made absolute against base. */
        JsonElement marketingPosters(int categoryId, int limit, int offset, String base) {
            JsonArray page = new JsonArray();
            int index = 0;
            for (JsonElement element : seed.getAsJsonObject("posters").getAsJsonArray("posters")) {
                JsonObject poster = element.getAsJsonObject();
                if (poster.get("categoryId").getAsInt() == categoryId && index++ >= offset && page.size() < limit) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", poster.get("id").getAsInt());
                    item.addProperty("imageUrl", base + poster.get("image").getAsString());
                    page.add(item);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("data", page);
            return reply;
        }

        // region resources: folders (parentId) and videos (folderId) of the organisation (free) or of a batch, 0 the top

        private JsonObject free() {
            return seed.getAsJsonObject("freeResources");
        }

        /** The free resources' folders of the folder, then its videos (see resources), and how a video is shared. */
        synchronized JsonElement freeResources(int parentFolderId, JsonObject query, String base) {
            JsonObject reply = resources(free(), parentFolderId, query, true, base);
            reply.getAsJsonObject("data").add("shareabilityDialogData", shareData());
            return reply;
        }

        /** A page of the batch's resources: for its faculties all of them, for its students the visible ones and how they are shared. */
        synchronized JsonElement batchResources(JsonObject user, String batchCode, int parentFolderId, JsonObject query, boolean asStudent,
                String base) {
            JsonObject batch = memberBatch(user, batchCode);
            if (!asStudent && !isFaculty(user, batch)) {
                throw new HttpError(403, "Only the batch's faculties see all its resources");
            }
            JsonObject reply = resources(batch.getAsJsonObject("resources"), parentFolderId, query, !asStudent, base);
            if (asStudent) {
                reply.getAsJsonObject("data").add("shareabilityDialogData", shareData());
            }
            return reply;
        }

        /** How a video is shared: the organisation's share text, {videoName} and {videoId} in it, and its name and icon. */
        JsonObject shareData() {
            JsonObject template = new JsonObject();
            template.add("orgName", org().getAsJsonObject("details").get("orgName"));
            template.add("appIconUrl", org().getAsJsonObject("details").get("appIconUrl"));
            JsonObject share = new JsonObject();
            share.addProperty("id", "video");
            share.add("shareId", free().get("shareTemplate"));
            share.add("templateData", template);
            return share;
        }

        /**
         * The folders, then the videos (hidden ones only with hidden), of the folder of the resources:
         * matching the search and the tag ids, sorted by name or newest first, the page of limit items
         * from offset of both together, with the totals. Video paths are made absolute against base.
         */
        JsonObject resources(JsonObject resources, int parentFolderId, JsonObject query, boolean hidden, String base) {
            String search = query.has("search") ? query.get("search").getAsString().toLowerCase() : "";
            String tags = query.has("tags") && !query.get("tags").isJsonNull() ? query.get("tags").getAsString() : "";
            String sortBy = query.has("sortBy") ? query.get("sortBy").getAsString() : "";
            boolean byName = "name".equals(sortBy) || "title".equals(sortBy);
            List<JsonObject> folders = items(resources, "folders", "parentId", parentFolderId, "name", search, tags, byName);
            List<JsonObject> videos = items(resources, "videos", "folderId", parentFolderId, "title", search, tags, byName);
            videos.removeIf(video -> !hidden && video.get("isHidden").getAsInt() == 1);
            int offset = query.get("offset").getAsInt();
            int end = offset + query.get("limit").getAsInt();
            JsonArray pageFolders = new JsonArray();
            JsonArray pageVideos = new JsonArray();
            for (int i = offset; i < end && i < folders.size() + videos.size(); i++) {
                if (i < folders.size()) {
                    pageFolders.add(folders.get(i));
                } else {
                    JsonObject video = videos.get(i - folders.size()).deepCopy();
                    if (video.has("url") && !video.get("url").getAsString().isEmpty() && !video.get("url").getAsString().contains("://")) {
                        video.addProperty("url", base + video.get("url").getAsString());
                    }
                    pageVideos.add(video);
                }
            }
            JsonObject data = new JsonObject();
            data.add("folders", pageFolders);
            data.add("videos", pageVideos);
            data.addProperty("foldersCount", folders.size());
            data.addProperty("videoCount", videos.size());
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        private List<JsonObject> items(JsonObject resources, String kind, String parentKey, int parentId, String nameKey,
                String search, String tags, boolean byName) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : resources.getAsJsonArray(kind)) {
                JsonObject item = element.getAsJsonObject();
                boolean tagged = tags.isEmpty();
                for (JsonElement tag : item.has("tags") ? item.getAsJsonArray("tags") : new JsonArray()) {
                    tagged |= Arrays.asList(tags.split(",")).contains(tag.getAsJsonObject().get("id").getAsString());
                }
                if (item.get(parentKey).getAsInt() == parentId && tagged
                        && item.get(nameKey).getAsString().toLowerCase().contains(search)) {
                    items.add(item);
                }
            }
            items.sort(byName ? Comparator.comparing((JsonObject item) -> item.get(nameKey).getAsString().toLowerCase())
                    : Comparator.comparing((JsonObject item) -> item.get("createdAt").getAsLong()).reversed());
            return items;
        }

        /** The tags resources are filed under. */
        JsonElement tags() {
            JsonObject tagsList = new JsonObject();
            tagsList.add("list", free().get("tags"));
            JsonObject reply = new JsonObject();
            reply.add("tagsList", tagsList);
            return reply;
        }

        /** The resources the user may change: the free ones for a tutor, a batch's for its faculties. */
        private JsonObject editable(JsonObject user, String batchCode) {
            if (batchCode != null) {
                JsonObject batch = memberBatch(user, batchCode);
                if (!isFaculty(user, batch)) {
                    throw new HttpError(403, "Only the batch's faculties can change its resources");
                }
                return batch.getAsJsonObject("resources");
            }
            if (!"tutor".equals(user.get("role").getAsString())) {
                throw new HttpError(403, "Only a tutor can change free resources");
            }
            return free();
        }

        private int lastId = 1000;

        /** Makes a folder under body's parentFolderId, or renames the folder folderId, of the free resources or the batch's. */
        synchronized JsonElement saveFolder(JsonObject user, String batchCode, Integer folderId, JsonObject body) {
            JsonObject resources = editable(user, batchCode);
            if (!body.has("name") || body.get("name").getAsString().trim().isEmpty()) {
                throw new HttpError(400, "A folder needs a name");
            }
            JsonObject folder = folderId == null ? new JsonObject() : find(resources, "folders", "id", folderId);
            if (folder == null) {
                throw new HttpError(404, "No folder " + folderId);
            }
            folder.addProperty("name", body.get("name").getAsString().trim());
            if (folderId == null) {
                folder.addProperty("id", ++lastId);
                folder.addProperty("parentId", body.has("parentFolderId") ? body.get("parentFolderId").getAsInt() : 0);
                folder.addProperty("createdAt", System.currentTimeMillis());
                folder.add("tags", new JsonArray());
                resources.getAsJsonArray("folders").add(folder);
            }
            return message(folderId == null ? "Folder created" : "Folder renamed");
        }

        /** Adds a video by its title and link into body's folderId: a YouTube link plays by its key, another by its address. */
        synchronized JsonElement addVideo(JsonObject user, String batchCode, JsonObject body) {
            JsonObject resources = editable(user, batchCode);
            String title = body.has("title") ? body.get("title").getAsString().trim() : "";
            String url = body.has("url") ? body.get("url").getAsString().trim() : "";
            if (title.isEmpty() || url.isEmpty()) {
                throw new HttpError(400, "A video needs a title and a link");
            }
            Matcher youtube = Pattern.compile(".*youtu(?:\\.be/|be\\.com/watch\\?v=)([\\w-]+).*").matcher(url);
            JsonObject video = new JsonObject();
            video.addProperty("id", ++lastId);
            video.addProperty("title", title);
            video.addProperty("type", youtube.matches() ? "YOUTUBE" : "EXO_HOSTED");
            video.addProperty("key", youtube.matches() ? youtube.group(1) : "");
            video.addProperty("url", youtube.matches() ? "" : url);
            video.addProperty("isHidden", 0);
            video.addProperty("speedControl", 1);
            video.addProperty("folderId", body.has("folderId") ? body.get("folderId").getAsInt() : 0);
            video.addProperty("createdAt", System.currentTimeMillis());
            resources.getAsJsonArray("videos").add(video);
            // the added video's share, its text filled in
            JsonObject share = shareData();
            String videoId = youtube.matches() ? youtube.group(1) : video.get("id").getAsString();
            share.getAsJsonObject("templateData").addProperty("title", title);
            share.getAsJsonObject("templateData").addProperty("key", videoId);
            share.addProperty("shareUrl", share.get("shareId").getAsString().replace("{videoName}", title).replace("{videoId}", videoId));
            JsonObject reply = message("Video added");
            reply.add("shareabilityDialogData", share);
            return reply;
        }

        /**
         * Renames (title or name) or shows and hides (isHidden) the video id: one of the batch's, or,
         * without a batch, one of the free resources or of a batch the user teaches.
         */
        synchronized JsonElement updateVideo(JsonObject user, String batchCode, int id, JsonObject body) {
            List<JsonObject> places = new ArrayList<>();
            if (batchCode != null) {
                places.add(editable(user, batchCode));
            } else {
                if ("tutor".equals(user.get("role").getAsString())) {
                    places.add(free());
                }
                for (JsonObject batch : batchesOf(user)) {
                    if (isFaculty(user, batch)) {
                        places.add(batch.getAsJsonObject("resources"));
                    }
                }
            }
            for (JsonObject resources : places) {
                JsonObject video = find(resources, "videos", "id", id);
                if (video != null) {
                    JsonElement name = body.has("title") ? body.get("title") : body.get("name");
                    if (name != null) {
                        video.add("title", name);
                    }
                    if (body.has("isHidden")) {
                        video.add("isHidden", body.get("isHidden"));
                    }
                    return message("Video updated");
                }
            }
            throw new HttpError(404, "No video " + id);
        }

        /** Deletes the videos of the ids from the free resources or the batch's. */
        synchronized JsonElement deleteVideos(JsonObject user, String batchCode, JsonArray ids) {
            JsonObject resources = editable(user, batchCode);
            for (JsonElement id : ids) {
                if (!resources.getAsJsonArray("videos").remove(find(resources, "videos", "id", id.getAsInt()))) {
                    throw new HttpError(404, "No video " + id);
                }
            }
            return message("Deleted " + ids.size() + " videos");
        }

        /** Deletes the folders of folderIdColl with everything in them, from the free resources or the batch's. */
        synchronized JsonElement deleteFolders(JsonObject user, String batchCode, JsonObject body) {
            JsonObject resources = editable(user, batchCode);
            JsonArray ids = body.getAsJsonArray("folderIdColl");
            if (ids == null || ids.size() == 0) {
                throw new HttpError(400, "No folders");
            }
            for (JsonElement id : ids) {
                if (!removeFolder(resources, id.getAsInt())) {
                    throw new HttpError(404, "No folder " + id);
                }
            }
            return message("Deleted " + ids.size() + " folders");
        }

        private boolean removeFolder(JsonObject resources, int folderId) {
            boolean found = resources.getAsJsonArray("folders").remove(find(resources, "folders", "id", folderId));
            JsonObject child;
            while ((child = find(resources, "folders", "parentId", folderId)) != null) {
                removeFolder(resources, child.get("id").getAsInt());
            }
            JsonObject video;
            while ((video = find(resources, "videos", "folderId", folderId)) != null) {
                resources.getAsJsonArray("videos").remove(video);
            }
            return found;
        }

        private static JsonObject find(JsonObject resources, String kind, String key, int value) {
            for (JsonElement element : resources.getAsJsonArray(kind)) {
                if (element.getAsJsonObject().get(key).getAsInt() == value) {
                    return element.getAsJsonObject();
                }
            }
            return null;
        }

        /** The free resources as stored now. */
        public synchronized JsonObject freeResources() {
            return free().deepCopy();
        }

        // endregion

        // region course

        JsonObject courses() {
            return seed.getAsJsonObject("course");
        }

        public synchronized JsonObject course(int courseId) {
            for (JsonElement course : courses().getAsJsonArray("courses")) {
                if (course.getAsJsonObject().get("id").getAsInt() == courseId) {
                    return course.getAsJsonObject();
                }
            }
            throw new HttpError(404, "No course " + courseId);
        }

        /** A course's content item (a video, document or test) as stored. */
        public synchronized JsonObject content(int contentId) {
            for (JsonElement content : seed.getAsJsonObject("videostore").getAsJsonArray("contents")) {
                if (content.getAsJsonObject().get("id").getAsInt() == contentId) {
                    return content.getAsJsonObject();
                }
            }
            throw new HttpError(404, "No content " + contentId);
        }

        /** Whether the user is the tutor who owns the course. */
        static boolean owns(JsonObject user, JsonObject course) {
            JsonElement tutorId = user.getAsJsonObject("details").get("tutorId");
            return tutorId != null && tutorId.getAsInt() == course.get("tutorId").getAsInt();
        }

        /** The seeded user with that user id. */
        JsonObject user(int id) {
            for (JsonElement user : seed.getAsJsonArray("users")) {
                if (userId(user.getAsJsonObject()) == id) {
                    return user.getAsJsonObject();
                }
            }
            return null;
        }

        /** The user's paid purchase of the course, or null. */
        public synchronized JsonObject purchase(int userId, int courseId) {
            for (JsonElement p : courses().getAsJsonArray("purchases")) {
                JsonObject purchase = p.getAsJsonObject();
                if (purchase.get("userId").getAsInt() == userId && purchase.get("courseId").getAsInt() == courseId) {
                    return purchase;
                }
            }
            return null;
        }

        /** "₹ 1,849" or "₹ 1,849.50": an amount as the course screens show it. */
        static String rupees(double amount) {
            java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance(new java.util.Locale("en", "IN"));
            format.setMaximumFractionDigits(2);
            return "\u20B9 " + format.format(amount);
        }

        static JsonObject row(String label, String value) {
            JsonObject row = new JsonObject();
            row.addProperty("label", label);
            row.addProperty("value", value);
            return row;
        }

        /** The price lines of a course (or one of its validities) with the coupon, the last one the amount payable. */
        static JsonArray priceRows(JsonObject priced, double handling, JsonObject coupon) {
            double price = priced.get("price").getAsDouble();
            double discount = priced.get("discount").getAsDouble();
            double off = coupon == null ? 0 : couponOff(coupon, price - discount);
            JsonArray rows = new JsonArray();
            rows.add(row("Course price", rupees(price)));
            if (discount > 0) {
                rows.add(row("Discount", "-" + rupees(discount)));
            }
            if (coupon != null) {
                rows.add(row("Coupon " + coupon.get("code").getAsString(), "-" + rupees(off)));
            }
            if (handling > 0) {
                rows.add(row("Handling charges", rupees(handling)));
            }
            rows.add(row("Amount payable", rupees(price - discount - off + handling)));
            return rows;
        }

        /** A course content item as the app reads it: its file under base, and how a video plays. */
        static JsonObject contentItem(JsonObject content, String base) {
            JsonObject item = content.deepCopy();
            item.addProperty("url", base + content.get("url").getAsString());
            if (content.get("type").getAsInt() == 1) {
                item.addProperty("videoType", "EXO_HOSTED");
            }
            return item;
        }

        /** The live sessions of a batch (entity type "1") or a course ("2") with that id. */
        List<JsonObject> entityLives(String entityType, int entityId) {
            List<JsonObject> lives = new ArrayList<>();
            for (JsonElement l : seed.getAsJsonObject("live").getAsJsonArray("sessions")) {
                JsonObject live = l.getAsJsonObject();
                if (live.has("entityId") && entityType.equals(live.get("entityType").getAsString()) && live.get("entityId").getAsInt() == entityId) {
                    lives.add(live);
                }
            }
            return lives;
        }

        /** The course's live classes that start after now, soonest first; for a tutor, only their own unless all. */
        List<JsonObject> upcomingLives(JsonObject user, int courseId, boolean all) {
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject live : entityLives("2", courseId)) {
                if (live.get("scheduledTime").getAsLong() > System.currentTimeMillis() && "scheduled".equals(live.get("status").getAsString())
                        && (all || !"tutor".equals(user.get("role").getAsString()) || live.getAsJsonArray("tutorIds").contains(new com.google.gson.JsonPrimitive(userId(user))))) {
                    lives.add(live);
                }
            }
            lives.sort(Comparator.comparing((JsonObject live) -> live.get("scheduledTime").getAsLong()));
            return lives;
        }

        /** An upcoming live class as the app's upcoming cards read it. */
        JsonObject upcomingItem(JsonObject user, JsonObject live) {
            JsonObject course = course(live.get("entityId").getAsInt());
            boolean own = owns(user, course);
            JsonObject item = new JsonObject();
            item.addProperty("id", live.get("sessionId").getAsInt());
            item.add("title", live.get("title"));
            item.add("courseText", course.get("name"));
            item.addProperty("scheduleTime", live.get("scheduledTime").getAsString());
            item.addProperty("isAssignee", live.getAsJsonArray("tutorIds").contains(new com.google.gson.JsonPrimitive(userId(user))));
            JsonObject card = liveCard(live);
            card.addProperty("text2", user(live.getAsJsonArray("tutorIds").get(0).getAsInt()).getAsJsonObject("details")
                    .getAsJsonObject("user").get("name").getAsString());
            item.add("liveCard", card);
            if (own) {
                JsonObject menu = new JsonObject();
                menu.addProperty("canEdit", true);
                menu.addProperty("canDuplicate", true);
                menu.addProperty("canDelete", true);
                item.add("upcomingDotMenu", menu);
            }
            return item;
        }

        /** The live card of a course live class: its room's deeplink. */
        static JsonObject liveCard(JsonObject live) {
            JsonObject paramList = new JsonObject();
            paramList.add("sessionId", live.get("sessionId"));
            paramList.addProperty("stackType", "hms");
            JsonObject deeplink = new JsonObject();
            deeplink.addProperty("screen", "MM_LIVE");
            deeplink.addProperty("paramList", paramList.toString());
            JsonObject cta = new JsonObject();
            cta.addProperty("text", "Join");
            cta.add("deeplink", deeplink);
            JsonObject card = new JsonObject();
            card.add("text", live.get("title"));
            card.addProperty("isAgora", 1);
            card.addProperty("isLiveClassEligible", 1);
            card.add("cta", cta);
            return card;
        }

        /** A page of the course's upcoming live classes (facultyClasses 1: every faculty's). */
        synchronized JsonElement upcomingLiveClasses(JsonObject user, int courseId, String facultyClasses, int limit, int offset) {
            List<JsonObject> lives = upcomingLives(user, courseId, "1".equals(facultyClasses));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(offset + limit, lives.size()); i++) {
                page.add(upcomingItem(user, lives.get(i)));
            }
            JsonObject data = new JsonObject();
            data.add("upcomingLiveModelList", page);
            JsonObject reply = new JsonObject();
            reply.add("upcomingDataModel", data);
            return reply;
        }

        /**
         * The overview of the course for the user, from the stored course, its contents, live classes, likes, the
         * user's purchase, address and claimed coupon: its price less the discount and the coupon.
         */
        synchronized JsonElement courseOverview(JsonObject user, int courseId, String base) {
            JsonObject course = course(courseId);
            int userId = userId(user);
            boolean own = owns(user, course);
            JsonObject purchase = purchase(userId, courseId);
            double price = course.get("price").getAsDouble();
            double discount = course.get("discount").getAsDouble();
            double handling = course.get("handlingCharges").getAsDouble();
            double payable = price - discount + handling - couponDiscount(userId, courseId, price - discount);
            JsonObject tutor = null;
            for (JsonElement u : seed.getAsJsonArray("users")) {
                if (owns(u.getAsJsonObject(), course)) {
                    tutor = u.getAsJsonObject().getAsJsonObject("details").getAsJsonObject("user");
                }
            }
            JsonObject model = new JsonObject();
            JsonObject details = new JsonObject();
            for (String key : new String[]{"name", "description", "duration", "shareUrl"}) {
                details.add(key, course.get(key));
            }
            model.add("details", details);
            JsonArray likedBy = course.getAsJsonArray("likedBy");
            JsonObject metadata = new JsonObject();
            metadata.addProperty("id", courseId);
            metadata.addProperty("price", price);
            metadata.addProperty("isLiked", likedBy.contains(new com.google.gson.JsonPrimitive(userId)) ? 1 : 0);
            metadata.addProperty("isOwn", own ? 1 : 0);
            metadata.addProperty("canPublishCourse", own ? 1 : 0);
            metadata.addProperty("canEditPermissions", own ? 1 : 0);
            metadata.addProperty("isPriceEditable", own ? 1 : 0);
            metadata.add("isPublished", course.get("isPublished"));
            metadata.add("isFeatured", course.get("isFeatured"));
            metadata.addProperty("isResellerUpdated", 1);
            metadata.addProperty("isPurchased", purchase == null ? 0 : 1);
            metadata.addProperty("showSignUp", 0);
            metadata.addProperty("isPhysicalDeliveryEnabled", course.has("physicalShipment") ? 1 : 0);
            if (own) {
                metadata.add("recommendTitle", course.get("recommendTitle"));
                metadata.add("recommendMessage", course.get("recommendMessage"));
            }
            boolean hasCoupon = false;
            for (JsonElement c : courses().getAsJsonArray("coupons")) {
                hasCoupon |= c.getAsJsonObject().getAsJsonArray("courseIds").contains(course.get("id"));
            }
            metadata.addProperty("hasCoupon", hasCoupon ? 1 : 0);
            model.add("metadata", metadata);
            JsonObject likes = new JsonObject();
            likes.addProperty("icon", base + "files/like.png");
            likes.addProperty("value", String.valueOf(likedBy.size()));
            model.add("likes", likes);
            if (tutor != null) {
                JsonObject createdBy = new JsonObject();
                createdBy.add("name", tutor.get("name"));
                createdBy.add("phoneNumber", tutor.get("mobile"));
                createdBy.add("institute", org().getAsJsonObject("details").get("orgName"));
                if (own) {
                    createdBy.add("sharedPermissions", course.get("sharedPermissions"));
                }
                model.add("createdBy", createdBy);
            }
            int[] counts = new int[4];
            JsonArray free = new JsonArray();
            for (JsonElement c : seed.getAsJsonObject("videostore").getAsJsonArray("contents")) {
                JsonObject content = c.getAsJsonObject();
                if (content.get("courseId").getAsInt() == courseId) {
                    counts[content.get("type").getAsInt()]++;
                    if (content.get("isFree").getAsInt() == 1 && content.get("folderId").getAsInt() == 0) {
                        free.add(contentItem(content, base));
                    }
                }
            }
            JsonObject resources = new JsonObject();
            resources.addProperty("videos", counts[1]);
            resources.addProperty("files", counts[2]);
            resources.addProperty("tests", counts[3]);
            model.add("resources", resources);
            model.add("freeContent", free);
            JsonArray upcoming = new JsonArray();
            for (JsonObject live : upcomingLives(user, courseId, true)) {
                upcoming.add(upcomingItem(user, live));
            }
            JsonObject upcomingClasses = new JsonObject();
            upcomingClasses.addProperty("text", "Upcoming live classes");
            upcomingClasses.addProperty("subText", upcoming.size() + " classes scheduled");
            upcomingClasses.add("upcomingLiveClasses", upcoming);
            upcomingClasses.addProperty("isViewAllEnabled", 1);
            model.add("upcomingLiveClasses", upcomingClasses);
            for (JsonObject live : entityLives("2", courseId)) {
                if (live(live)) {
                    model.add("liveCard", liveCard(live));
                }
            }
            JsonArray coowners = new JsonArray();
            for (JsonElement id : course.getAsJsonArray("coownerIds")) {
                JsonObject coowner = new JsonObject();
                coowner.addProperty("id", id.getAsString());
                coowners.add(coowner);
            }
            if (own) {
                // the owner's row that adds a faculty
                JsonObject add = new JsonObject();
                add.addProperty("id", "-11");
                coowners.add(add);
            }
            model.add("coownerList", coowners);
            JsonObject coownerMeta = new JsonObject();
            coownerMeta.addProperty("header", "Faculties");
            model.add("coownerMeta", coownerMeta);
            if (course.has("validities")) {
                model.add("multipleValidity", course.get("validities"));
                model.addProperty("multipleValiditySelected", 1);
            }
            if (course.has("asksStateOfPurchase")) {
                model.add("states", courses().get("states"));
            }
            if (course.has("physicalShipment")) {
                JsonObject shipment = course.getAsJsonObject("physicalShipment").deepCopy();
                shipment.addProperty("isPhysicalDeliveryEnabled", 1);
                model.add("physicalShipment", shipment);
                model.add("states", courses().get("states"));
                for (JsonElement a : seed.getAsJsonObject("shipping").getAsJsonArray("addresses")) {
                    JsonObject address = a.getAsJsonObject();
                    if (address.get("userId").getAsInt() == userId && address.get("isSelected").getAsInt() == 1) {
                        StringBuilder text = new StringBuilder();
                        for (String key : new String[]{"houseNumber", "address", "landmark", "locality", "city", "state", "pincode"}) {
                            String part = address.get(key).getAsString();
                            text.append(part.isEmpty() ? "" : (text.length() == 0 ? "" : ", ") + part);
                        }
                        JsonObject shipping = new JsonObject();
                        shipping.add("phoneNumber", address.get("mobile"));
                        shipping.addProperty("address", text.toString());
                        shipping.add("deliveryAddressId", address.get("id"));
                        model.add("userShipmentAddress", shipping);
                    }
                }
            }
            JsonObject installments = new JsonObject();
            installments.addProperty("purchasedViaInstallment", 0);
            if (own) {
                JsonObject plans = new JsonObject();
                plans.addProperty("heading", "Plans and installments");
                plans.addProperty("text", "Edit the plans students buy the course on");
                JsonObject deeplink = new JsonObject();
                deeplink.addProperty("screen", "SCREEN_EDIT_COURSE");
                deeplink.addProperty("paramOne", String.valueOf(courseId));
                plans.add("deeplink", deeplink);
                installments.add("installmentData", plans);
            }
            model.add("installments", installments);
            if (purchase != null) {
                JsonObject summary = new JsonObject();
                summary.addProperty("amount", purchase.get("amount").getAsString());
                summary.add("receiptDate", purchase.get("date"));
                summary.addProperty("receiptUrl", base + "files/receipts/" + purchase.get("orderId").getAsString() + ".pdf");
                model.add("paymentSummary", summary);
            }
            JsonObject priceDetails = new JsonObject();
            priceDetails.addProperty("coursePrice", price);
            priceDetails.addProperty("discount", discount);
            priceDetails.addProperty("handlingCharges", handling);
            priceDetails.addProperty("totalPayableAmount", Math.round(payable * 100));
            priceDetails.addProperty("totalAmount", Math.round(payable * 100));
            priceDetails.addProperty("isPreview", 0);
            model.add("priceDetails", priceDetails);
            if (tutor != null && !own) {
                // the student chats with the course's tutor
                model.add("chatUser", tutor);
            }
            JsonObject overview = new JsonObject();
            overview.add("overViewCourseModel", model);
            JsonObject reply = new JsonObject();
            reply.add("overviewModel", overview);
            reply.add("courseData", courseDetail(course, counts));
            return reply;
        }

        /** The course with its batches, as the older course screen reads it. */
        JsonObject courseDetail(JsonObject course, int[] counts) {
            JsonArray batches = new JsonArray();
            for (JsonElement b : seed.getAsJsonObject("batch").getAsJsonArray("batches")) {
                JsonObject batch = b.getAsJsonObject();
                if (course.getAsJsonArray("batchCodes").contains(batch.get("batchCode"))) {
                    JsonObject item = new JsonObject();
                    item.add("name", batch.get("name"));
                    item.add("batchCode", batch.get("batchCode"));
                    item.add("course", batch.get("courseName"));
                    StringBuilder subjects = new StringBuilder();
                    for (JsonElement subject : batch.getAsJsonArray("subjects")) {
                        subjects.append(subjects.length() == 0 ? "" : ", ").append(subject.getAsJsonObject().get("name").getAsString());
                    }
                    item.addProperty("subject", subjects.toString());
                    JsonObject tutor = new JsonObject();
                    tutor.add("name", user(batch.get("ownerId").getAsInt()).getAsJsonObject("details").getAsJsonObject("user").get("name"));
                    item.add("tutor", tutor);
                    JsonObject resources = new JsonObject();
                    resources.addProperty("videos", counts[1]);
                    resources.addProperty("files", counts[2]);
                    resources.addProperty("tests", counts[3]);
                    item.add("resources", resources);
                    batches.add(item);
                }
            }
            JsonObject detail = new JsonObject();
            detail.add("name", course.get("name"));
            detail.add("batches", batches);
            JsonObject data = new JsonObject();
            data.add("courseDetailModel", detail);
            return data;
        }

        /** Likes (status 1) or unlikes the course for the user. */
        synchronized JsonElement likeCourse(JsonObject user, JsonObject body) {
            JsonArray likedBy = course(body.get("courseId").getAsInt()).getAsJsonArray("likedBy");
            com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(userId(user));
            int status = body.get("status").getAsInt();
            likedBy.remove(id);
            if (status == 1) {
                likedBy.add(id);
            }
            JsonObject reply = message(status == 1 ? "You liked this course" : "You unliked this course");
            JsonObject data = new JsonObject();
            data.addProperty("status", status);
            reply.add("data", data);
            return reply;
        }

        /** Records that the user opened a content item of a course. */
        synchronized JsonElement contentActivity(JsonObject user, JsonObject body) {
            JsonObject entry = body.deepCopy();
            entry.addProperty("userId", userId(user));
            courses().getAsJsonArray("activity").add(entry);
            return message("Activity recorded");
        }

        /** What the coupon the user claimed on the course takes off the amount; 0 without one. */
        double couponDiscount(int userId, int courseId, double amount) {
            JsonArray claimed = redeems(userId, courseId);
            return claimed.isEmpty() ? 0 : couponOff(coupon(claimed.get(0).getAsJsonObject().get("code").getAsString()), amount);
        }

        /** The coupons of the course, the hidden ones (isVisible 0, only typed in) too when hidden. */
        List<JsonObject> courseCoupons(int courseId, boolean hidden) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : courses().getAsJsonArray("coupons")) {
                JsonObject coupon = c.getAsJsonObject();
                if (coupon.getAsJsonArray("courseIds").contains(new com.google.gson.JsonPrimitive(courseId))
                        && (hidden || coupon.get("isVisible").getAsInt() == 1)) {
                    list.add(coupon);
                }
            }
            return list;
        }

        /** A coupon with its price lines on the course (or its validity ocvmId) and the user's claimed redemption id. */
        JsonObject couponItem(JsonObject coupon, JsonObject course, JsonElement ocvmId, String redeemId) {
            JsonObject priced = course;
            for (JsonElement v : course.has("validities") ? course.getAsJsonArray("validities") : new JsonArray()) {
                if (v.getAsJsonObject().get("id").equals(ocvmId)) {
                    priced = v.getAsJsonObject();
                }
            }
            JsonObject item = new JsonObject();
            if (coupon != null) {
                JsonObject c = new JsonObject();
                c.add("code", coupon.get("code"));
                c.add("name", coupon.get("name"));
                c.addProperty("redeemId", redeemId);
                item.add("coupon", c);
            }
            item.add("priceDetails", priceRows(priced, course.get("handlingCharges").getAsDouble(), coupon));
            return item;
        }

        /**
         * The coupon queries of the course screens: the student's best coupon, coupon list, price and claimed coupon,
         * the tutor's coupon list, redeeming and reversing a code; null for a query that is none of these.
         */
        synchronized JsonElement courseQuery(JsonObject user, String query, JsonObject variables) {
            JsonObject reply = new JsonObject();
            JsonObject data = new JsonObject();
            reply.add("data", data);
            if (query.contains("optimumCoupon(")) {
                int courseId = variables.getAsJsonArray("courseIds").get(0).getAsInt();
                JsonObject course = course(courseId);
                double amount = course.get("price").getAsDouble() - course.get("discount").getAsDouble();
                JsonObject best = null;
                double bestOff = 0;
                for (JsonObject coupon : courseCoupons(courseId, false)) {
                    double off = couponOff(coupon, amount);
                    if (off > bestOff) {
                        best = coupon;
                        bestOff = off;
                    }
                }
                JsonObject optimum = new JsonObject();
                optimum.addProperty("hasCoupon", best == null ? 0 : 1);
                optimum.addProperty("maxDiscount", bestOff);
                optimum.add("coupon", best);
                data.add("optimumCoupon", optimum);
            } else if (query.contains("reverse(")) {
                String id = variables.get("redemptionId").getAsString();
                for (JsonElement r : courses().getAsJsonArray("redeems")) {
                    JsonObject redeem = r.getAsJsonObject();
                    if (redeem.get("id").getAsString().equals(id) && redeem.get("userId").getAsInt() == userId(user)) {
                        redeem.addProperty("state", "REVERSED");
                        data.add("id", redeem.get("id"));
                        data.add("state", redeem.get("state"));
                        return reply;
                    }
                }
                return refused(reply, "No redemption " + id);
            } else if (query.contains("redeem(")) {
                int courseId = variables.get("courseId").getAsInt();
                JsonObject coupon = coupon(variables.get("code").getAsString());
                if (coupon == null || !coupon.getAsJsonArray("courseIds").contains(course(courseId).get("id"))) {
                    return refused(reply, "Coupon code " + variables.get("code").getAsString() + " is not valid for this course");
                }
                JsonArray redeems = courses().getAsJsonArray("redeems");
                for (JsonElement r : redeems) {
                    JsonObject redeem = r.getAsJsonObject();
                    if (redeem.get("userId").getAsInt() == userId(user) && redeem.get("courseId").getAsInt() == courseId) {
                        redeem.addProperty("state", "REVERSED");
                    }
                }
                JsonObject redeem = new JsonObject();
                redeem.addProperty("id", String.valueOf(redeems.size() + 1));
                redeem.addProperty("userId", userId(user));
                redeem.addProperty("courseId", courseId);
                redeem.addProperty("code", coupon.get("code").getAsString());
                redeem.addProperty("state", "CLAIMED");
                redeems.add(redeem);
                data.addProperty("id", redeem.get("id").getAsString());
            } else if (query.contains("coursePrice(") || query.contains("inVisibleCouponCount(")) {
                JsonObject course = course(variables.get("courseId").getAsInt());
                JsonArray claimed = redeems(userId(user), course.get("id").getAsInt());
                JsonObject redeem = claimed.isEmpty() ? null : claimed.get(0).getAsJsonObject();
                JsonObject applied = redeem == null ? null : coupon(redeem.get("code").getAsString());
                String redeemId = redeem == null ? null : redeem.get("id").getAsString();
                boolean tutor = query.contains("tutor {");
                boolean price = !tutor && query.contains("coursePrice(");
                List<JsonObject> listed = price ? Collections.singletonList(applied) : courseCoupons(course.get("id").getAsInt(), tutor);
                int offset = variables.has("offset") ? variables.get("offset").getAsInt() : 0;
                int limit = variables.has("limit") ? variables.get("limit").getAsInt() : listed.size();
                JsonArray list = new JsonArray();
                for (int i = offset; i < Math.min(offset + limit, listed.size()); i++) {
                    list.add(couponItem(listed.get(i), course, variables.get("ocvmId"), redeemId == null ? "" : redeemId));
                }
                if (tutor && listed.isEmpty()) {
                    // a course without coupons: its price rows alone
                    list.add(couponItem(null, course, variables.get("ocvmId"), ""));
                }
                JsonObject label = new JsonObject();
                label.addProperty("text", tutor ? listed.size() + " coupons on this course" : !price ? "Coupons for you"
                        : applied == null ? null : applied.get("code").getAsString());
                label.addProperty("code", applied == null ? "" : applied.get("code").getAsString());
                label.addProperty("redeemId", redeemId);
                label.addProperty("linkText", applied == null ? "APPLY" : "REMOVE");
                double payable = course.get("price").getAsDouble() - course.get("discount").getAsDouble()
                        + course.get("handlingCharges").getAsDouble() - couponDiscount(userId(user), course.get("id").getAsInt(),
                        course.get("price").getAsDouble() - course.get("discount").getAsDouble());
                JsonObject submit = new JsonObject();
                submit.addProperty("text", "Buy now for " + rupees(payable));
                submit.addProperty("value", Math.round(payable * 100));
                label.add("submitButton", submit);
                data.add("label", label);
                data.add("couponsList", list);
                data.addProperty("inVisibleCouponCount", courseCoupons(course.get("id").getAsInt(), true).size()
                        - courseCoupons(course.get("id").getAsInt(), false).size());
                data.addProperty("totalCount", listed.size());
            } else if (query.contains("createCoupon(")) {
                return createCoupon(user, variables);
            } else if (query.contains("coupon(code:")) {
                return couponByCode(user, variables.get("code").getAsString());
            } else {
                return null;
            }
            return reply;
        }

        static JsonObject refused(JsonObject reply, String message) {
            JsonArray errors = new JsonArray();
            errors.add(message(message));
            reply.add("errors", errors);
            return reply;
        }

        /** What the coupon takes off the amount: a percentage up to its cap, or a flat sum. */
        static double couponOff(JsonObject coupon, double amount) {
            double off = "PERCENTAGE".equals(coupon.get("discountType").getAsString())
                    ? Math.min(amount * coupon.get("amount").getAsDouble() / 100, coupon.get("maxAmount").getAsDouble())
                    : coupon.get("amount").getAsDouble();
            return Math.min(off, amount);
        }

        /** The coupons the user claimed on the course. */
        public synchronized JsonArray redeems(int userId, int courseId) {
            JsonArray claimed = new JsonArray();
            for (JsonElement r : seed.getAsJsonObject("course").getAsJsonArray("redeems")) {
                JsonObject redeem = r.getAsJsonObject();
                if (redeem.get("userId").getAsInt() == userId && redeem.get("courseId").getAsInt() == courseId
                        && "CLAIMED".equals(redeem.get("state").getAsString())) {
                    claimed.add(redeem);
                }
            }
            return claimed;
        }

        JsonObject coupon(String code) {
            for (JsonElement coupon : seed.getAsJsonObject("course").getAsJsonArray("coupons")) {
                if (coupon.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                    return coupon.getAsJsonObject();
                }
            }
            return null;
        }

        // endregion

        public JsonObject liveSession(String sessionId) {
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
            // the class's state and switches, for the room's panels
            reply.addProperty("sessionLive", live(session));
            for (String flag : new String[]{"webinarMode", "privateChatAllowed", "videoEnabled"}) {
                reply.add(flag, session.get(flag));
            }
            reply.addProperty("webRtc", !participant.get("isTutor").getAsBoolean() && !session.has("webinarMode"));
            return reply;
        }

        /** The live session the user takes part in; 404 for an unknown one, 403 for one they are not in. */
        JsonObject memberLiveSession(JsonObject user, String sessionId) {
            JsonObject session = liveSession(sessionId);
            if (session == null) {
                throw new HttpError(404, "No live session " + sessionId);
            }
            if (liveParticipant(user.get("token").getAsString(), sessionId) == null) {
                throw new HttpError(403, "Not a member of live session " + sessionId);
            }
            return session;
        }

        /** Who hears that a live session went live (the socket stand-in, which tells the session's room). */
        public final List<java.util.function.Consumer<JsonObject>> liveStartListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

        /** The session's tutor starts it: it goes live, and the reply carries its title, logos and trial course. */
        synchronized JsonElement startLiveSession(JsonObject user, String sessionId) {
            JsonObject session = tutorsLiveSession(user, sessionId);
            session.addProperty("status", "live");
            liveStartListeners.forEach(listener -> listener.accept(session));
            JsonObject data = new JsonObject();
            data.addProperty("title", session.get("title").getAsString());
            data.addProperty("appLogo", seed.getAsJsonObject("org").getAsJsonObject("details").get("appIconUrl").getAsString());
            data.addProperty("tutorLogo", user.getAsJsonObject("details").getAsJsonObject("user").get("imageUrl").getAsString());
            data.addProperty("isTrial", session.has("baseCourseId") ? 1 : 0);
            data.add("baseCourseId", session.get("baseCourseId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "live");
            reply.add("createData", data);
            return reply;
        }

        /** The live session as the live screen opens it: the tutor's goes live, a student's must be live. */
        synchronized JsonElement openLiveSession(JsonObject user, String sessionId, boolean tutor) {
            JsonObject session = tutor ? tutorsLiveSession(user, sessionId) : memberLiveSession(user, sessionId);
            if (tutor) {
                startLiveSession(user, sessionId);
            } else if (!live(session)) {
                throw new HttpError(406, "The live class has not started yet");
            }
            JsonObject data = new JsonObject();
            data.addProperty("uid", userId(user));
            data.add("channelName", session.get("roomId"));
            data.add("title", session.get("title"));
            data.add("tutorName", user(session.getAsJsonArray("tutorIds").get(0).getAsInt()).getAsJsonObject("details").getAsJsonObject("user").get("name"));
            data.add("expectedDuration", session.get("duration"));
            data.addProperty("liveSessionId", Integer.parseInt(sessionId));
            data.add("entityType", session.get("entityType"));
            data.add("entityId", session.get("entityId"));
            // the room's video settings, off where the session stores none
            for (String key : new String[]{"cameraProfileMobile", "lowQuality", "orientationMode", "showVideo", "showAspectRatio", "showFaceDetection"}) {
                data.addProperty(key, session.has(key) ? session.get(key).getAsInt() : 0);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        /** The session's tutor ends it. */
        synchronized JsonElement endLiveSession(JsonObject user, String sessionId) {
            tutorsLiveSession(user, sessionId).addProperty("status", "ended");
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "ended");
            return reply;
        }

        JsonObject tutorsLiveSession(JsonObject user, String sessionId) {
            JsonObject session = memberLiveSession(user, sessionId);
            if (!session.getAsJsonArray("tutorIds").contains(new com.google.gson.JsonPrimitive(userId(user)))) {
                throw new HttpError(403, "Not the tutor of live session " + sessionId);
            }
            return session;
        }

        /** The session as a member finds it: its title, stream key and trial course. */
        synchronized JsonElement existingLiveSession(JsonObject user, String sessionId) {
            JsonObject session = memberLiveSession(user, sessionId);
            JsonObject data = new JsonObject();
            data.addProperty("title", session.get("title").getAsString());
            data.addProperty("streamKey", session.get("streamKey").getAsString());
            data.addProperty("isTrial", session.has("baseCourseId") ? 1 : 0);
            data.add("baseCourseId", session.get("baseCourseId"));
            JsonObject reply = new JsonObject();
            reply.add("existingData", data);
            return reply;
        }

        /** Where a live webinar's viewers play it: its stream, served by this stand-in under live/{streamKey}/. */
        synchronized JsonElement liveStreamUrl(JsonObject user, String sessionId, String baseUrl) {
            JsonObject session = memberLiveSession(user, sessionId);
            if (!live(session) || !session.has("webinarMode")) {
                throw new HttpError(409, "Live session " + sessionId + " streams no webinar");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("streamUrl", baseUrl + "live/" + session.get("streamKey").getAsString() + "/master.m3u8");
            return reply;
        }

        /**
         * A live webinar's placeholder HLS stream (null for none), made from its stored renditions: the master playlist
         * (live/{streamKey}/master.m3u8), each rendition's playlist ({height}.m3u8) of three 2 s segments,
         * and the segments ({height}/{n}.ts), each an MPEG-TS program table of one H.264 stream.
         */
        synchronized byte[] liveStream(String path) {
            Matcher file = Pattern.compile("/live/([^/]+)/(master|(\\d+))(\\.m3u8|/\\d\\.ts)").matcher(path);
            JsonObject session = null;
            for (JsonElement s : seed.getAsJsonObject("live").getAsJsonArray("sessions")) {
                if (file.matches() && s.getAsJsonObject().get("streamKey").getAsString().equals(file.group(1)) && s.getAsJsonObject().has("renditions")) {
                    session = s.getAsJsonObject();
                }
            }
            if (session == null) {
                return null;
            }
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
            if (file.group(4).endsWith(".ts")) {
                return tsProgramTables();
            } else if (file.group(3) == null) {
                for (JsonElement r : session.getAsJsonArray("renditions")) {
                    JsonObject rendition = r.getAsJsonObject();
                    playlist.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(rendition.get("bandwidth").getAsInt())
                            .append(",RESOLUTION=").append(rendition.get("width").getAsInt()).append('x').append(rendition.get("height").getAsInt())
                            .append(",FRAME-RATE=").append(rendition.get("frameRate").getAsInt())
                            .append(",CODECS=\"avc1.4d401f\"\n").append(rendition.get("height").getAsInt()).append(".m3u8\n");
                }
            } else {
                playlist.append("#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
                for (int n = 0; n < 3; n++) {
                    playlist.append("#EXTINF:2.0,\n").append(file.group(3)).append('/').append(n).append(".ts\n");
                }
                playlist.append("#EXT-X-ENDLIST\n");
            }
            return playlist.toString().getBytes(StandardCharsets.US_ASCII);
        }

        /** Two MPEG-TS packets: the program association table and the map of program 1, whose stream (PID 0x100) is H.264. */
        private static byte[] tsProgramTables() {
            byte[] pat = {0x00, (byte) 0xb0, 0x0d, 0x00, 0x01, (byte) 0xc1, 0x00, 0x00, 0x00, 0x01, (byte) 0xf0, 0x00};
            byte[] pmt = {0x02, (byte) 0xb0, 0x12, 0x00, 0x01, (byte) 0xc1, 0x00, 0x00, (byte) 0xe1, 0x00, (byte) 0xf0, 0x00,
                    0x1b, (byte) 0xe1, 0x00, (byte) 0xf0, 0x00};
            byte[] ts = new byte[376];
            java.util.Arrays.fill(ts, (byte) 0xff);
            int[] pids = {0x0000, 0x1000};
            byte[][] sections = {pat, pmt};
            for (int p = 0; p < 2; p++) {
                int at = p * 188;
                ts[at] = 0x47;
                ts[at + 1] = (byte) (0x40 | pids[p] >> 8);
                ts[at + 2] = (byte) pids[p];
                ts[at + 3] = 0x10;
                ts[at + 4] = 0x00;
                System.arraycopy(sections[p], 0, ts, at + 5, sections[p].length);
                int crc = 0xffffffff;
                for (byte b : sections[p]) {
                    crc ^= (b & 0xff) << 24;
                    for (int i = 0; i < 8; i++) {
                        crc = crc < 0 ? crc << 1 ^ 0x04c11db7 : crc << 1;
                    }
                }
                for (int i = 0; i < 4; i++) {
                    ts[at + 5 + sections[p].length + i] = (byte) (crc >>> 24 - 8 * i);
                }
            }
            return ts;
        }

        /**
         * The placeholder of the stored video at that address (null for none), an MPEG-TS made as a webinar's segments are:
         * the program tables, then on the H.264 stream a clock reference for each second of the video's stored duration,
         * the first with the parameter sets of a 320x240 picture.
         */
        synchronized byte[] hostedVideo(String path) {
            List<JsonElement> videos = new ArrayList<>();
            free().getAsJsonArray("videos").forEach(videos::add);
            for (JsonElement batch : seed.getAsJsonObject("batch").getAsJsonArray("batches")) {
                batch.getAsJsonObject().getAsJsonObject("resources").getAsJsonArray("videos").forEach(videos::add);
            }
            for (JsonElement video : videos) {
                if (!video.getAsJsonObject().has("url") || !path.equals("/" + video.getAsJsonObject().get("url").getAsString())) {
                    continue;
                }
                int seconds = 0;
                for (String part : video.getAsJsonObject().get("duration").getAsString().split(":")) {
                    seconds = seconds * 60 + Integer.parseInt(part);
                }
                // a PES packet at time 0: the sequence and picture parameter sets, then an access unit delimiter
                byte[] pes = {0, 0, 1, (byte) 0xe0, 0, 0, (byte) 0x80, (byte) 0x80, 5, 0x21, 0, 1, 0, 1,
                        0, 0, 0, 1, 0x67, 0x42, (byte) 0xc0, 0x1e, (byte) 0xda, 0x05, 0x07, (byte) 0xe4,
                        0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80, 0, 0, 0, 1, 0x09, (byte) 0xf0};
                byte[] ts = Arrays.copyOf(tsProgramTables(), 376 + 188 * (seconds + 1));
                Arrays.fill(ts, 376, ts.length, (byte) 0xff);
                for (int s = 0; s <= seconds; s++) {
                    int at = 376 + 188 * s, payload = s == 0 ? pes.length : 0;
                    long pcr = s * 90000L;
                    byte[] header = {0x47, (byte) (s == 0 ? 0x41 : 0x01), 0x00, (byte) (s == 0 ? 0x30 : 0x20), (byte) (183 - payload), 0x10,
                            (byte) (pcr >> 25), (byte) (pcr >> 17), (byte) (pcr >> 9), (byte) (pcr >> 1), (byte) (pcr << 7 | 0x7e), 0};
                    System.arraycopy(header, 0, ts, at, header.length);
                    System.arraycopy(pes, 0, ts, at + 188 - payload, payload);
                }
                return ts;
            }
            return null;
        }

        /** The trial course shown in a live class: its name and description, not purchased. */
        synchronized JsonElement liveCourseDetail(int courseId) {
            JsonObject stored = course(courseId);
            JsonObject details = new JsonObject();
            details.add("name", stored.get("name"));
            details.add("description", stored.get("description"));
            JsonObject metaData = new JsonObject();
            metaData.addProperty("isPurchased", 0);
            JsonObject course = new JsonObject();
            course.add("details", details);
            course.add("metaData", metaData);
            return dataWith("course", course);
        }

        /** The ids of the users who joined the live session, in the order they joined. */
        public synchronized JsonArray liveJoins(String sessionId) {
            return liveSession(sessionId).getAsJsonArray("joined").deepCopy();
        }

        /** The class timings of the batch on the day (1 Monday .. 7 Sunday), for the batch's faculty and students. */
        synchronized JsonElement batchClassTimings(JsonObject user, int batchId, int day) {
            JsonObject batch = null;
            for (JsonElement b : seed.getAsJsonObject("batch").getAsJsonArray("batches")) {
                if (b.getAsJsonObject().get("batchId").getAsInt() == batchId) {
                    batch = b.getAsJsonObject();
                }
            }
            if (batch == null) {
                throw new HttpError(404, "No batch " + batchId);
            }
            JsonObject details = user.getAsJsonObject("details");
            if (batch.get("ownerId").getAsInt() != userId(user)
                    && !batch.getAsJsonArray("facultyIds").contains(details.getAsJsonObject("user").get("id"))
                    && !(details.has("studentId") && batch.getAsJsonArray("studentIds").contains(details.get("studentId")))) {
                throw new HttpError(403, "You are not a member of batch " + batchId);
            }
            JsonArray timings = new JsonArray();
            for (JsonElement timing : batch.getAsJsonArray("timings")) {
                if (timing.getAsJsonObject().get("dayNumber").getAsInt() == day) {
                    timings.add(timing);
                }
            }
            return dataWith("timings", timings);
        }

        /** The stored batch with that id or code, which the user must own or teach. */
        JsonObject facultyBatch(JsonObject user, String idOrCode) {
            for (JsonElement b : seed.getAsJsonObject("batch").getAsJsonArray("batches")) {
                JsonObject batch = b.getAsJsonObject();
                if (batch.get("batchId").getAsString().equals(idOrCode) || batch.get("batchCode").getAsString().equalsIgnoreCase(idOrCode)) {
                    if (!batchFaculty(batch).contains(user.getAsJsonObject("details").getAsJsonObject("user").get("id"))) {
                        throw new HttpError(403, "Only the batch's faculty can do this");
                    }
                    return batch;
                }
            }
            throw new HttpError(404, "No batch " + idOrCode);
        }

        /** The user ids of the batch's owner and faculties. */
        static JsonArray batchFaculty(JsonObject batch) {
            JsonArray ids = batch.getAsJsonArray("facultyIds").deepCopy();
            ids.add(batch.get("ownerId"));
            return ids;
        }

        /** A reply {"data": {key: value}}. */
        static JsonElement dataWith(String key, JsonElement value) {
            JsonObject data = new JsonObject();
            data.add(key, value);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        synchronized JsonElement batchSubjects(JsonObject user, int batchId) {
            return dataWith("list", facultyBatch(user, String.valueOf(batchId)).getAsJsonArray("subjects"));
        }

        /** The batch's owner and faculties, by id and name. */
        synchronized JsonElement batchCoowners(JsonObject user, String batchCode) {
            JsonArray faculty = batchFaculty(facultyBatch(user, batchCode));
            JsonArray list = new JsonArray();
            for (JsonElement u : seed.getAsJsonArray("users")) {
                JsonObject person = u.getAsJsonObject().getAsJsonObject("details").getAsJsonObject("user");
                if (faculty.contains(person.get("id"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", person.get("id"));
                    item.add("name", person.get("name"));
                    list.add(item);
                }
            }
            return dataWith("list", list);
        }

        /** A class needs one of the batch's subjects and faculties, and times ("HH:mm") that end after they start. */
        static void checkClass(JsonObject batch, JsonElement subjectId, JsonElement facultyId, JsonElement start, JsonElement end) {
            boolean subject = false;
            for (JsonElement s : batch.getAsJsonArray("subjects")) {
                subject |= s.getAsJsonObject().get("id").equals(subjectId);
            }
            if (!subject) {
                throw new HttpError(400, "Pick a subject of the batch");
            }
            if (facultyId == null || !batchFaculty(batch).contains(facultyId)) {
                throw new HttpError(400, "Pick a faculty of the batch");
            }
            if (start == null || end == null || !start.getAsString().matches("\\d\\d:\\d\\d")
                    || start.getAsString().compareTo(end.getAsString()) >= 0) {
                throw new HttpError(400, "A class must end after it starts");
            }
        }

        /** Stores a class of the batch for each timing of each day, created by the user. */
        synchronized JsonElement addBatchClass(JsonObject user, JsonObject body) {
            JsonObject batch = facultyBatch(user, body.get("batchId").getAsString());
            JsonArray days = body.getAsJsonArray("timings");
            if (days == null || days.size() == 0) {
                throw new HttpError(400, "Pick the days of the class");
            }
            JsonArray added = new JsonArray();
            for (JsonElement day : days) {
                for (JsonElement t : day.getAsJsonObject().getAsJsonArray("classTimings")) {
                    JsonObject timing = t.getAsJsonObject();
                    checkClass(batch, body.get("subjectId"), body.get("facultyId"), timing.get("start"), timing.get("end"));
                    JsonObject stored = new JsonObject();
                    stored.addProperty("classId", nextClassId() + added.size());
                    stored.addProperty("instituteId", userId(user));
                    stored.add("subjectId", body.get("subjectId"));
                    stored.add("facultyId", body.get("facultyId"));
                    stored.add("dayNumber", day.getAsJsonObject().get("day"));
                    stored.add("dayStartTime", timing.get("start"));
                    stored.add("dayEndTime", timing.get("end"));
                    added.add(stored);
                }
            }
            batch.getAsJsonArray("timings").addAll(added);
            return message("Class added");
        }

        int nextClassId() {
            int max = 0;
            for (JsonElement b : seed.getAsJsonObject("batch").getAsJsonArray("batches")) {
                for (JsonElement t : b.getAsJsonObject().getAsJsonArray("timings")) {
                    max = Math.max(max, t.getAsJsonObject().get("classId").getAsInt());
                }
            }
            return max + 1;
        }

        /** The stored class with that id of the batch. */
        static JsonObject batchClass(JsonObject batch, int classId) {
            for (JsonElement t : batch.getAsJsonArray("timings")) {
                if (t.getAsJsonObject().get("classId").getAsInt() == classId) {
                    return t.getAsJsonObject();
                }
            }
            throw new HttpError(404, "No class " + classId);
        }

        /** Changes a class's times, and its subject and faculty where the body names them. */
        synchronized JsonElement updateBatchClass(JsonObject user, JsonObject body) {
            JsonObject batch = facultyBatch(user, body.get("batchId").getAsString());
            JsonObject stored = batchClass(batch, body.get("classId").getAsInt());
            for (String key : new String[]{"subjectId", "facultyId"}) {
                if (!body.has(key) || body.get(key).isJsonNull()) {
                    body.add(key, stored.get(key));
                }
            }
            checkClass(batch, body.get("subjectId"), body.get("facultyId"), body.get("startTime"), body.get("endTime"));
            stored.add("subjectId", body.get("subjectId"));
            stored.add("facultyId", body.get("facultyId"));
            stored.add("dayStartTime", body.get("startTime"));
            stored.add("dayEndTime", body.get("endTime"));
            return message("Class updated");
        }

        synchronized JsonElement deleteBatchClass(JsonObject user, int classId) {
            for (JsonElement b : seed.getAsJsonObject("batch").getAsJsonArray("batches")) {
                JsonArray timings = b.getAsJsonObject().getAsJsonArray("timings");
                for (JsonElement t : timings) {
                    if (t.getAsJsonObject().get("classId").getAsInt() == classId) {
                        facultyBatch(user, b.getAsJsonObject().get("batchId").getAsString());
                        timings.remove(t);
                        return message("Class deleted");
                    }
                }
            }
            throw new HttpError(404, "No class " + classId);
        }

        /** The batch's classes as stored now. */
        public synchronized JsonArray batchClasses(int batchId) {
            for (JsonElement b : seed.getAsJsonObject("batch").getAsJsonArray("batches")) {
                if (b.getAsJsonObject().get("batchId").getAsInt() == batchId) {
                    return b.getAsJsonObject().getAsJsonArray("timings").deepCopy();
                }
            }
            return new JsonArray();
        }

        // region batch live classes

        /**
         * The batch's live card: its live session, else its next scheduled one, as the batch's
         * faculty (who may edit, delete and start one) or students see it; none for students without
         * a session. Going live needs the batch's live-class credits.
         */
        JsonObject liveCard(JsonObject batch, boolean faculty) {
            JsonObject next = null;
            for (JsonObject session : entityLives("1", batch.get("batchId").getAsInt())) {
                if (!"ended".equals(session.get("status").getAsString())
                        && (next == null || live(session) && !live(next)
                        || live(session) == live(next) && session.get("scheduledTime").getAsLong() < next.get("scheduledTime").getAsLong())) {
                    next = session;
                }
            }
            if (next == null && !faculty) {
                return null;
            }
            JsonObject card = new JsonObject();
            boolean eligible = batch.get("liveClassEligible").getAsInt() == 1;
            card.addProperty("isLiveClassEligible", eligible ? 1 : 0);
            if (!eligible) {
                card.add("eligibilityText", batch.get("eligibilityText"));
                card.addProperty("showRechargeButton", 1);
            }
            card.addProperty("canEdit", faculty && next != null ? 1 : 0);
            card.addProperty("canDelete", faculty && next != null ? 1 : 0);
            card.addProperty("canStartnew", faculty ? 1 : 0);
            if (next == null) {
                card.addProperty("text", "No live class scheduled");
                return card;
            }
            card.addProperty("liveSessionId", next.get("sessionId").getAsInt());
            card.addProperty("isAgora", 0);
            card.add("text1", next.get("title"));
            card.addProperty("text2", live(next) ? "Live now" : "Scheduled");
            card.add("scheduledTime", next.get("scheduledTime"));
            if (faculty || live(next)) {
                JsonObject params = new JsonObject();
                params.add("sessionId", next.get("sessionId"));
                params.addProperty("stackType", "hms");
                JsonObject deeplink = new JsonObject();
                deeplink.addProperty("screen", live(next) ? "MM_LIVE" : "MM_SCHEDULED");
                deeplink.addProperty("paramList", params.toString());
                deeplink.addProperty("paramOne", next.get("scheduledTime").getAsString());
                JsonObject cta = new JsonObject();
                cta.addProperty("text", live(next) ? "JOIN NOW" : "GO LIVE");
                cta.add("deeplink", deeplink);
                card.add("cta", cta);
            }
            return card;
        }

        static boolean live(JsonObject session) {
            return "live".equals(session.get("status").getAsString());
        }

        /** The courses the tutor teaches, by id and name. */
        synchronized JsonElement tutorCourses(JsonObject user) {
            JsonArray courses = new JsonArray();
            for (JsonElement c : seed.getAsJsonObject("course").getAsJsonArray("courses")) {
                if (c.getAsJsonObject().get("tutorId").equals(user.getAsJsonObject("details").get("tutorId"))) {
                    JsonObject course = new JsonObject();
                    course.add("id", c.getAsJsonObject().get("id"));
                    course.add("name", c.getAsJsonObject().get("name"));
                    courses.add(course);
                }
            }
            return dataWith("courses", courses);
        }

        /** The live session as its tutor schedules it. */
        synchronized JsonElement liveClassDetails(JsonObject user, String sessionId) {
            JsonObject session = tutorsLiveSession(user, sessionId);
            JsonObject reply = new JsonObject();
            for (String key : new String[]{"status", "title", "scheduledTime", "duration", "courseIds", "folderId", "folderName"}) {
                reply.add(key, session.get(key));
            }
            return reply;
        }

        /**
         * Creates a live session for the batch or course the tutor teaches (session null), or changes
         * the tutor's session: its title, start, duration and the course folder its recording goes to.
         */
        synchronized JsonElement saveLiveClass(JsonObject user, JsonObject body, JsonObject session) {
            String title = body.has("title") && !body.get("title").isJsonNull() ? body.get("title").getAsString() : "";
            if (title.isEmpty()) {
                throw new HttpError(400, "Give the live class a title");
            }
            JsonObject folder = null;
            if (body.has("courseIds")) {
                for (JsonElement f : seed.getAsJsonArray("briterex")) {
                    if (f.getAsJsonObject().get("folderId").equals(body.get("folderId"))
                            && body.getAsJsonArray("courseIds").contains(f.getAsJsonObject().get("courseId"))) {
                        folder = f.getAsJsonObject();
                    }
                }
                if (folder == null) {
                    throw new HttpError(400, "Pick a folder of the chosen courses");
                }
            }
            if (session == null) {
                if (!body.has("entityId") || body.get("entityId").isJsonNull() || !body.has("entityType") || body.get("entityType").isJsonNull()) {
                    throw new HttpError(400, "Pick the batch or course of the live class");
                }
                session = new JsonObject();
                String id = String.valueOf(nextLiveSessionId());
                JsonArray students = new JsonArray();
                if ("1".equals(body.get("entityType").getAsString())) {
                    JsonObject batch = facultyBatch(user, body.get("entityId").getAsString());
                    for (JsonElement u : seed.getAsJsonArray("users")) {
                        JsonObject d = u.getAsJsonObject().getAsJsonObject("details");
                        if (d.has("studentId") && batch.getAsJsonArray("studentIds").contains(d.get("studentId"))) {
                            students.add(d.getAsJsonObject("user").get("id"));
                        }
                    }
                } else if (!course(body.get("entityId").getAsInt()).get("tutorId").equals(user.getAsJsonObject("details").get("tutorId"))) {
                    throw new HttpError(403, "Not the tutor of course " + body.get("entityId").getAsString());
                }
                JsonArray tutors = new JsonArray();
                tutors.add(userId(user));
                session.addProperty("sessionId", id);
                session.addProperty("roomId", "room-" + id);
                session.add("tutorIds", tutors);
                session.add("studentIds", students);
                session.addProperty("streamKey", "sk-" + id);
                session.addProperty("status", "scheduled");
                session.add("joined", new JsonArray());
                session.add("entityType", body.get("entityType"));
                session.add("entityId", body.get("entityId"));
                seed.getAsJsonObject("live").getAsJsonArray("sessions").add(session);
            }
            session.addProperty("title", title);
            session.add("scheduledTime", body.get("scheduledTime"));
            session.add("duration", body.get("duration"));
            session.add("courseIds", folder == null ? null : body.get("courseIds"));
            session.add("folderId", folder == null ? null : folder.get("folderId"));
            session.add("folderName", folder == null ? null : folder.get("folderName"));
            JsonObject data = new JsonObject();
            data.addProperty("liveSessionId", session.get("sessionId").getAsInt());
            data.addProperty("title", title);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        int nextLiveSessionId() {
            int max = 0;
            for (JsonElement s : seed.getAsJsonObject("live").getAsJsonArray("sessions")) {
                max = Math.max(max, s.getAsJsonObject().get("sessionId").getAsInt());
            }
            return max + 1;
        }

        /** The tutor deletes their live session. */
        synchronized JsonElement deleteLiveClass(JsonObject user, String sessionId) {
            seed.getAsJsonObject("live").getAsJsonArray("sessions").remove(tutorsLiveSession(user, sessionId));
            return message("Live class deleted");
        }

        // endregion

        // region videostore

        /**
         * A page of a course's content: the items of the folder (the top, 0, without one), only the free ones when
         * freeContent is 1, whose name holds the search text.
         */
        synchronized JsonElement courseContents(String courseId, String folderId, String freeContent, String search, int limit, int offset,
                String base) {
            int course = course(Integer.parseInt(courseId)).get("id").getAsInt();
            int folder = folderId == null ? 0 : Integer.parseInt(folderId);
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement c : seed.getAsJsonObject("videostore").getAsJsonArray("contents")) {
                JsonObject content = c.getAsJsonObject();
                if (content.get("courseId").getAsInt() == course && content.get("folderId").getAsInt() == folder
                        && (!"1".equals(freeContent) || content.get("isFree").getAsInt() == 1)
                        && (search == null || content.get("name").getAsString().toLowerCase().contains(search.toLowerCase()))) {
                    matching.add(content);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(offset + limit, matching.size()); i++) {
                page.add(contentItem(matching.get(i), base));
            }
            JsonObject contents = new JsonObject();
            contents.add("contentList", page);
            JsonObject reply = new JsonObject();
            reply.add("batchContentModel", contents);
            return reply;
        }

        // endregion

        // region the tutor's course tools

        /** The course, when the user owns it; else a 403. */
        JsonObject ownCourse(JsonObject user, int courseId) {
            JsonObject course = course(courseId);
            if (!owns(user, course)) {
                throw new HttpError(403, "Only the owner of " + course.get("name").getAsString() + " can change it");
            }
            return course;
        }

        /** A page of the course's faculties whose name holds search: its co-owners, then those added by hand. */
        synchronized JsonElement courseCoowners(int courseId, String search, int limit, int offset) {
            JsonObject course = course(courseId);
            JsonArray faculties = new JsonArray();
            for (JsonElement id : course.getAsJsonArray("coownerIds")) {
                faculties.add(user(id.getAsInt()).getAsJsonObject("details").getAsJsonObject("user"));
            }
            faculties.addAll(course.has("coowners") ? course.getAsJsonArray("coowners") : new JsonArray());
            JsonArray list = new JsonArray();
            for (JsonElement f : faculties) {
                JsonObject faculty = f.getAsJsonObject();
                if (faculty.get("name").getAsString().toLowerCase().contains(search == null ? "" : search.toLowerCase())) {
                    JsonObject item = new JsonObject();
                    item.add("id", faculty.get("id"));
                    item.add("name", faculty.get("name"));
                    list.add(item);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(offset + limit, list.size()); i++) {
                page.add(list.get(i));
            }
            return dataWith("list", page);
        }

        /** The course's owner adds a faculty ({name, mobile}) by hand. */
        synchronized JsonElement addCourseCoowner(JsonObject user, int courseId, JsonObject body) {
            JsonObject course = ownCourse(user, courseId);
            JsonObject faculty = requireNameAndMobile(body);
            if (!course.has("coowners")) {
                course.add("coowners", new JsonArray());
            }
            course.getAsJsonArray("coowners").add(faculty);
            return message("Faculty added to " + course.get("name").getAsString());
        }

        /** Publishes (status 1) or unpublishes the user's course. */
        synchronized JsonElement courseStatus(JsonObject user, JsonObject body) {
            ownCourse(user, body.get("courseId").getAsInt()).add("isPublished", body.get("status"));
            return message(body.get("status").getAsInt() == 1 ? "Course published" : "Course unpublished");
        }

        /** Marks the user's course featured (status 1) or not. */
        synchronized JsonElement courseFeatured(JsonObject user, JsonObject body) {
            ownCourse(user, body.get("courseId").getAsInt()).add("isFeatured", body.get("status"));
            return message(body.get("status").getAsInt() == 1 ? "Course marked featured" : "Course no longer featured");
        }

        synchronized JsonElement deleteCourse(JsonObject user, int courseId) {
            courses().getAsJsonArray("courses").remove(ownCourse(user, courseId));
            return message("Course deleted");
        }

        /** Sets the status of each resell permission the body names (key: status) on the user's course. */
        synchronized JsonElement sharedPermissions(JsonObject user, int courseId, JsonObject body) {
            for (JsonElement p : ownCourse(user, courseId).getAsJsonArray("sharedPermissions")) {
                JsonObject permission = p.getAsJsonObject();
                if (body.has(permission.get("key").getAsString())) {
                    permission.add("status", body.get(permission.get("key").getAsString()));
                }
            }
            return message("Permissions updated");
        }

        /** Adds a course shared for resale to the tutor's library. */
        synchronized JsonElement addCourseToLibrary(JsonObject user, JsonObject body) {
            JsonObject course = course(body.get("courseId").getAsInt());
            JsonElement tutorId = user.getAsJsonObject("details").get("tutorId");
            if (tutorId == null) {
                throw new HttpError(403, "Only a tutor can add a course to their library");
            }
            if (!course.getAsJsonArray("resellers").contains(tutorId)) {
                course.getAsJsonArray("resellers").add(tutorId);
            }
            return message("Course added to your library");
        }

        /** The tabs of the course screen. */
        JsonElement courseTabs(int courseId) {
            JsonObject data = new JsonObject();
            data.addProperty("courseId", course(courseId).get("id").getAsInt());
            data.add("tabs", courses().get("tabs"));
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        /** Edits the user's course: its plans (multipleValidity), new plans getting the next free id. */
        synchronized JsonElement editCourse(JsonObject user, JsonObject body) {
            JsonObject course = ownCourse(user, body.get("courseId").getAsInt());
            if (body.has("multipleValidity")) {
                int next = 1;
                for (JsonElement c : courses().getAsJsonArray("courses")) {
                    for (JsonElement v : c.getAsJsonObject().has("validities") ? c.getAsJsonObject().getAsJsonArray("validities") : new JsonArray()) {
                        next = Math.max(next, v.getAsJsonObject().get("id").getAsInt() + 1);
                    }
                }
                JsonArray validities = new JsonArray();
                for (JsonElement v : body.getAsJsonArray("multipleValidity")) {
                    JsonObject plan = new JsonObject();
                    for (String key : new String[]{"title", "price", "discount", "duration", "isPromoted"}) {
                        plan.add(key, v.getAsJsonObject().get(key));
                    }
                    boolean stored = false;
                    for (JsonElement old : course.has("validities") ? course.getAsJsonArray("validities") : new JsonArray()) {
                        stored |= old.getAsJsonObject().get("id").equals(v.getAsJsonObject().get("id"));
                    }
                    plan.addProperty("id", stored ? v.getAsJsonObject().get("id").getAsInt() : next++);
                    validities.add(plan);
                }
                course.add("validities", validities);
            }
            return message("Course updated");
        }

        /** Makes the installment plan the active one of the user's course. */
        synchronized JsonElement activeInstallment(JsonObject user, JsonObject body) {
            ownCourse(user, body.get("courseId").getAsInt()).add("activeInstallmentId", body.get("activeInstallmentId"));
            return message("Active installment updated");
        }

        /** The store's settings of a course: its tax options. */
        JsonElement courseConfig() {
            return dataWith("gstOptionValue", courses().get("gstOptions"));
        }

        /** The store's categories: the top ones, or the sub-categories of the parents in categoryId ("[7]"). */
        JsonElement categories(String categoryId) {
            String parents = categoryId == null ? "" : categoryId.replaceAll("[\\[\\]]", "");
            JsonArray list = new JsonArray();
            for (JsonElement c : courses().getAsJsonArray("categories")) {
                JsonElement parent = c.getAsJsonObject().get("parentId");
                if (parents.isEmpty() ? parent.isJsonNull() : Arrays.asList(parents.split(",")).contains(parent.getAsString())) {
                    list.add(c);
                }
            }
            return dataWith("categories", list);
        }

        /** The tutor's coupon with that code, or none ([]). */
        JsonElement couponByCode(JsonObject user, String code) {
            JsonObject coupon = coupon(code);
            JsonObject data = new JsonObject();
            if (coupon != null && coupon.get("tutorId").equals(user.getAsJsonObject("details").get("tutorId"))) {
                JsonObject found = new JsonObject();
                found.add("id", coupon.get("id"));
                data.add("coupon", found);
            } else {
                data.add("coupon", new JsonArray());
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        /** Creates the tutor's coupon on their courses; a code that is taken is refused. */
        synchronized JsonElement createCoupon(JsonObject user, JsonObject variables) {
            JsonObject reply = new JsonObject();
            String code = variables.get("code").getAsString().toUpperCase(java.util.Locale.ROOT);
            if (coupon(code) != null) {
                return refused(reply, "The code " + code + " is taken");
            }
            JsonObject coupon = new JsonObject();
            JsonArray coupons = courses().getAsJsonArray("coupons");
            coupon.addProperty("id", 41 + coupons.size());
            coupon.addProperty("code", code);
            for (String key : new String[]{"name", "discountType", "amount", "maxAmount", "courseIds"}) {
                coupon.add(key, variables.get(key));
            }
            for (JsonElement id : coupon.getAsJsonArray("courseIds")) {
                ownCourse(user, id.getAsInt());
            }
            coupon.addProperty("isVisible", 1);
            coupon.add("tutorId", user.getAsJsonObject("details").get("tutorId"));
            coupons.add(coupon);
            JsonObject data = new JsonObject();
            data.add("id", coupon.get("id"));
            reply.add("data", data);
            return reply;
        }

        // endregion

        // region buying a course: orders, the gateway's payload and purchases

        /** The user's order, or a 404. */
        JsonObject order(JsonObject user, String orderId) {
            for (JsonElement o : courses().getAsJsonArray("orders")) {
                JsonObject order = o.getAsJsonObject();
                if (order.get("orderId").getAsString().equals(orderId) && order.get("userId").getAsInt() == userId(user)) {
                    return order;
                }
            }
            throw new HttpError(404, "No order " + orderId);
        }

        /** The order's reply: its id, the gateway's order id and how long the gateway waits. */
        static JsonObject orderReply(JsonObject order) {
            JsonObject data = new JsonObject();
            data.add("orderId", order.get("orderId"));
            data.add("gatewayOrderId", order.get("gatewayOrderId"));
            data.addProperty("gatewayTimeout", 900);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        /**
         * Adds the course of the cart to a new order of the user: its amount is the course's price less the discount
         * and the coupon the user claimed, plus handling; the claimed coupon and the delivery address go with it.
         */
        synchronized JsonElement addToCart(JsonObject user, JsonObject body) {
            int courseId = body.getAsJsonArray("courseList").get(0).getAsInt();
            JsonObject course = course(courseId);
            if (purchase(userId(user), courseId) != null) {
                throw new HttpError(409, "You have already bought " + course.get("name").getAsString());
            }
            double price = course.get("price").getAsDouble() - course.get("discount").getAsDouble();
            JsonArray claimed = redeems(userId(user), courseId);
            JsonArray orders = courses().getAsJsonArray("orders");
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "ORD-" + (orders.size() + 1));
            order.addProperty("gatewayOrderId", "GW-" + (orders.size() + 1));
            order.addProperty("userId", userId(user));
            order.addProperty("courseId", courseId);
            order.addProperty("amount", Math.round((price + course.get("handlingCharges").getAsDouble()
                    - couponDiscount(userId(user), courseId, price)) * 100));
            order.add("couponCode", claimed.isEmpty() ? null : claimed.get(0).getAsJsonObject().get("code"));
            order.add("redemptionId", claimed.isEmpty() ? null : claimed.get(0).getAsJsonObject().get("id"));
            order.add("deliveryAddressId", body.get("deliveryAddressId"));
            order.add("installmentId", body.get("installmentId"));
            order.addProperty("status", "CREATED");
            orders.add(order);
            return orderReply(order);
        }

        /** The organisation's payment gateways. */
        JsonElement paymentGateways() {
            return dataWith("gateways", org().get("paymentGateways"));
        }

        /** Sets the gateway and the state of purchase on the user's latest order of the course. */
        synchronized JsonElement createOrder(JsonObject user, JsonObject body) {
            int courseId = body.getAsJsonArray("courseList").get(0).getAsInt();
            JsonObject latest = null;
            for (JsonElement o : courses().getAsJsonArray("orders")) {
                JsonObject order = o.getAsJsonObject();
                if (order.get("userId").getAsInt() == userId(user) && order.get("courseId").getAsInt() == courseId) {
                    latest = order;
                }
            }
            if (latest == null) {
                throw new HttpError(404, "No order for course " + courseId);
            }
            latest.add("gatewayCode", body.get("gatewayCode"));
            latest.add("stateOfPurchase", body.get("state"));
            return orderReply(latest);
        }

        /** The payload the gateway's checkout takes for the order, signed with the stand-in's key. */
        synchronized JsonElement signedPayload(JsonObject user, JsonObject body) throws IOException {
            JsonObject order = order(user, body.get("orderId").getAsString());
            String payload = order.get("gatewayOrderId").getAsString() + "|" + order.get("amount").getAsLong();
            JsonObject data = new JsonObject();
            data.addProperty("payload", payload);
            try {
                byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                        .digest((payload + "|stand-in-key").getBytes(StandardCharsets.UTF_8));
                data.addProperty("signature", String.format("%064x", new java.math.BigInteger(1, hash)));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        /** Buys the order's course with the gateway's transaction: the purchase keeps the order's coupon and address. */
        synchronized JsonElement subscribe(JsonObject user, JsonObject body) {
            JsonObject order = order(user, body.get("orderId").getAsString());
            if (!body.has("paymentTransactionId") || body.get("paymentTransactionId").getAsString().isEmpty()) {
                throw new HttpError(402, "The order " + order.get("orderId").getAsString() + " is not paid");
            }
            order.add("paymentTransactionId", body.get("paymentTransactionId"));
            JsonObject purchase = order.deepCopy();
            purchase.remove("status");
            purchase.addProperty("amount", order.get("amount").getAsLong() / 100.0);
            purchase.addProperty("date", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now()));
            order.addProperty("status", "PAID");
            courses().getAsJsonArray("purchases").add(purchase);
            JsonObject data = new JsonObject();
            data.addProperty("showMessage", 0);
            JsonObject reply = new JsonObject();
            reply.add("subscribeCartDataModel", data);
            return reply;
        }

        // endregion

        // region delivery addresses

        /** The user's delivery addresses, as data.studentAddress. */
        public synchronized JsonElement studentAddresses(JsonObject user) {
            JsonArray own = new JsonArray();
            for (JsonElement a : seed.getAsJsonObject("shipping").getAsJsonArray("addresses")) {
                if (a.getAsJsonObject().get("userId").getAsInt() == userId(user)) {
                    own.add(a);
                }
            }
            return dataWith("studentAddress", own);
        }

        /** Removes the user's address id; another user's or an unknown id is a 404. */
        synchronized JsonElement deleteStudentAddress(JsonObject user, int id) {
            JsonArray addresses = seed.getAsJsonObject("shipping").getAsJsonArray("addresses");
            for (int i = 0; i < addresses.size(); i++) {
                JsonObject address = addresses.get(i).getAsJsonObject();
                if (address.get("id").getAsInt() == id && address.get("userId").getAsInt() == userId(user)) {
                    addresses.remove(i);
                    return message("Address deleted");
                }
            }
            throw new HttpError(404, "No address " + id);
        }

        /** Saves the address as the user's (a new one when id is null) and makes it their selected one. */
        synchronized JsonElement saveStudentAddress(JsonObject user, Integer id, JsonObject body) {
            JsonArray addresses = seed.getAsJsonObject("shipping").getAsJsonArray("addresses");
            JsonObject saved = null;
            int next = 0;
            for (JsonElement a : addresses) {
                JsonObject address = a.getAsJsonObject();
                next = Math.max(next, address.get("id").getAsInt() + 1);
                if (address.get("userId").getAsInt() == userId(user)) {
                    address.addProperty("isSelected", 0);
                    if (id != null && address.get("id").getAsInt() == id) {
                        saved = address;
                    }
                }
            }
            if (id != null && saved == null) {
                throw new HttpError(404, "No address " + id);
            }
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("id", next);
                saved.addProperty("userId", userId(user));
                addresses.add(saved);
            }
            for (String key : new String[]{"name", "houseNumber", "address", "landmark", "locality", "city", "state", "pincode", "mobile"}) {
                saved.addProperty(key, body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "");
            }
            saved.addProperty("isSelected", 1);
            JsonObject reply = message(id == null ? "Address added" : "Address updated");
            reply.add("data", saved);
            return reply;
        }

        // endregion

        // region chat: conversations with their participants and messages, reports, uploaded files

        private int nextChatId = 1;
        private final Map<String, byte[]> uploads = new LinkedHashMap<>();
        private final Map<String, String> uploadSignatures = new LinkedHashMap<>();

        JsonObject chat() {
            return seed.getAsJsonObject("chat");
        }

        /** The chat user's name. */
        String chatUserName(int id) {
            for (JsonElement u : chat().getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("id").getAsInt() == id) {
                    return u.getAsJsonObject().get("name").getAsString();
                }
            }
            throw new HttpError(404, "No chat user " + id);
        }

        JsonObject participant(JsonObject conversation, int userId) {
            for (JsonElement p : conversation.getAsJsonArray("participants")) {
                if (p.getAsJsonObject().get("id").getAsInt() == userId) {
                    return p.getAsJsonObject();
                }
            }
            return null;
        }

        /** The conversation with that id, which the user takes part in. */
        JsonObject conversation(JsonObject user, String conversationId) {
            for (JsonElement c : chat().getAsJsonArray("conversations")) {
                if (c.getAsJsonObject().get("conversationId").getAsString().equals(conversationId)) {
                    if (participant(c.getAsJsonObject(), userId(user)) == null) {
                        throw new HttpError(403, "You are not in conversation " + conversationId);
                    }
                    return c.getAsJsonObject();
                }
            }
            throw new HttpError(404, "No conversation " + conversationId);
        }

        /** {key: value}. */
        static JsonObject wrap(String key, JsonElement value) {
            JsonObject object = new JsonObject();
            object.add(key, value);
            return object;
        }

        static JsonObject conversationDetail(JsonObject conversation) {
            return wrap("conversationDetail", wrap("conversationId", conversation.get("conversationId")));
        }

        /** The user's conversation of that type with the other user alone, if they have one. */
        synchronized JsonElement checkConversation(JsonObject user, int conversationType, int participantUserId) {
            for (JsonElement c : chat().getAsJsonArray("conversations")) {
                JsonObject conversation = c.getAsJsonObject();
                if (conversation.get("conversationType").getAsInt() == conversationType && conversation.getAsJsonArray("participants").size() == 2
                        && participant(conversation, userId(user)) != null && participant(conversation, participantUserId) != null) {
                    return conversationDetail(conversation);
                }
            }
            return new JsonObject();
        }

        /**
         * A new conversation of the user (its owner) with participantList: its type, its name, the screen it was
         * started from. With participantIdList instead, users added (action 1) to the conversation _conversationId,
         * or without one a new group of them named after them.
         */
        synchronized JsonElement addConversation(JsonObject user, JsonObject body) {
            if (body.has("_conversationId") && !body.get("_conversationId").isJsonNull()) {
                return conversationDetail(changeParticipants(user, body));
            }
            boolean named = body.has("participantList");
            JsonArray ids = body.getAsJsonArray(named ? "participantList" : "participantIdList");
            JsonObject conversation = new JsonObject();
            conversation.addProperty("conversationId", "c" + nextChatId++);
            conversation.addProperty("conversationType", named ? body.get("conversationType").getAsInt() : 2);
            List<String> names = new ArrayList<>();
            for (JsonElement id : ids) {
                names.add(chatUserName(id.getAsInt()));
            }
            conversation.addProperty("conversationName", named && body.has("conversationName")
                    ? body.get("conversationName").getAsString() : String.join(", ", names));
            conversation.add("conversationSource", body.get("conversationSource"));
            conversation.add("conversationSourceId", body.get("conversationSourceId"));
            conversation.addProperty("ownerId", userId(user));
            conversation.add("participants", new JsonArray());
            conversation.add("messages", new JsonArray());
            addParticipants(conversation, withUser(user, ids));
            chat().getAsJsonArray("conversations").add(conversation);
            return conversationDetail(conversation);
        }

        /** In a broadcast only its owner writes. */
        void addParticipants(JsonObject conversation, List<Integer> ids) {
            for (int id : ids) {
                chatUserName(id);
                if (participant(conversation, id) == null) {
                    JsonObject p = new JsonObject();
                    p.addProperty("id", id);
                    p.addProperty("canReply", conversation.get("conversationType").getAsInt() == 3
                            && id != conversation.get("ownerId").getAsInt() ? 0 : 1);
                    conversation.getAsJsonArray("participants").add(p);
                }
            }
        }

        /** The conversation _conversationId, which the user owns. */
        JsonObject ownConversation(JsonObject user, JsonObject body) {
            JsonObject conversation = conversation(user, body.get("_conversationId").getAsString());
            if (conversation.get("ownerId").getAsInt() != userId(user)) {
                throw new HttpError(403, "Only the group's owner can change it");
            }
            return conversation;
        }

        /** Adds (action 1) or removes (action 0) the participants of participantIdList. */
        JsonObject changeParticipants(JsonObject user, JsonObject body) {
            JsonObject conversation = ownConversation(user, body);
            List<Integer> ids = new ArrayList<>();
            body.getAsJsonArray("participantIdList").forEach(id -> ids.add(id.getAsInt()));
            int action = body.get("action").getAsInt();
            if (action == 1) {
                addParticipants(conversation, ids);
            } else if (action == 0) {
                for (int id : ids) {
                    conversation.getAsJsonArray("participants").remove(participant(conversation, id));
                }
            } else {
                throw new HttpError(400, "Unknown action " + action);
            }
            return conversation;
        }

        synchronized JsonElement updateParticipants(JsonObject user, JsonObject body) {
            changeParticipants(user, body);
            return message("Participants updated");
        }

        /** Whether participantId may reply (canReply 1) or not (0). */
        synchronized JsonElement updatePermissions(JsonObject user, JsonObject body) {
            JsonObject participant = participant(ownConversation(user, body), body.get("participantId").getAsInt());
            if (participant == null) {
                throw new HttpError(404, "No participant " + body.get("participantId"));
            }
            participant.add("canReply", body.get("canReply"));
            return message("Permissions updated");
        }

        synchronized JsonElement renameConversation(JsonObject user, JsonObject body) {
            String name = body.has("conversationName") ? body.get("conversationName").getAsString().trim() : "";
            if (name.isEmpty()) {
                throw new HttpError(400, "A group needs a name");
            }
            ownConversation(user, body).addProperty("conversationName", name);
            return message("Group renamed");
        }

        /** The page [offset, offset + limit) of the participants whose name holds search, with whether they may reply. */
        synchronized JsonElement participants(JsonObject user, String conversationId, String search, int limit, int offset) {
            JsonArray page = new JsonArray();
            int index = 0;
            for (JsonElement p : conversation(user, conversationId).getAsJsonArray("participants")) {
                String name = chatUserName(p.getAsJsonObject().get("id").getAsInt());
                if ((search == null || name.toLowerCase().contains(search.toLowerCase())) && index++ >= offset && page.size() < limit) {
                    JsonObject item = p.getAsJsonObject().deepCopy();
                    item.addProperty("name", name);
                    page.add(item);
                }
            }
            return wrap("participantsResponse", wrap("participantList", page));
        }

        static List<Integer> withUser(JsonObject user, JsonArray ids) {
            List<Integer> all = new ArrayList<>();
            all.add(userId(user));
            for (JsonElement id : ids) {
                if (!all.contains(id.getAsInt())) {
                    all.add(id.getAsInt());
                }
            }
            return all;
        }

        /**
         * The conversation as the user sees it (a one-to-one chat is named after the other person)
         * and its newest 20 messages, or the 20 before lastMessageId, oldest first.
         */
        synchronized JsonElement conversationMessages(JsonObject user, String conversationId, String lastMessageId) {
            JsonObject conversation = conversation(user, conversationId);
            JsonArray messages = conversation.getAsJsonArray("messages");
            int end = messages.size();
            for (int i = 0; lastMessageId != null && i < messages.size(); i++) {
                if (messages.get(i).getAsJsonObject().get("messageId").getAsString().equals(lastMessageId)) {
                    end = i;
                }
            }
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, end - 20); i < end; i++) {
                page.add(messages.get(i));
            }
            JsonObject view = new JsonObject();
            view.add("conversationId", conversation.get("conversationId"));
            view.add("conversationType", conversation.get("conversationType"));
            String name = null;
            for (JsonElement p : conversation.getAsJsonArray("participants")) {
                if (p.getAsJsonObject().get("id").getAsInt() != userId(user)) {
                    name = chatUserName(p.getAsJsonObject().get("id").getAsInt());
                }
            }
            view.addProperty("conversationName", conversation.get("conversationType").getAsInt() == 1 ? name
                    : conversation.get("conversationName").getAsString());
            view.add("canReply", participant(conversation, userId(user)).get("canReply"));
            JsonObject data = wrap("conversation", view);
            data.add("messages", page);
            return wrap("data", data);
        }

        /** Adds the user's message (a text, or a file's name with its address) to the conversation, if they may write there. */
        synchronized JsonElement sendMessage(JsonObject user, JsonObject body) {
            JsonObject conversation = conversation(user, body.get("_conversationId").getAsString());
            if (participant(conversation, userId(user)).get("canReply").getAsInt() != 1) {
                throw new HttpError(403, "Replies are turned off for you");
            }
            JsonObject message = new JsonObject();
            message.addProperty("messageId", "m" + nextChatId++);
            message.add("conversationId", conversation.get("conversationId"));
            message.add("message", body.get("message"));
            message.addProperty("senderId", userId(user));
            message.addProperty("senderName", chatUserName(userId(user)));
            message.addProperty("createdAt", java.time.Instant.now().toString());
            message.add("docType", body.get("docType"));
            message.add("messageAttachmentUrl", body.get("messageAttachmentUrl"));
            message.addProperty("messageStatus", 1);
            conversation.getAsJsonArray("messages").add(message);
            JsonArray messages = new JsonArray();
            messages.add(message);
            return wrap("data", wrap("messages", messages));
        }

        /** Deletes a message (isDeleted 1); only its sender may. */
        synchronized JsonElement updateMessage(JsonObject user, JsonObject body) {
            JsonArray messages = conversation(user, body.get("_conversationId").getAsString()).getAsJsonArray("messages");
            for (JsonElement m : messages) {
                JsonObject message = m.getAsJsonObject();
                if (message.get("messageId").getAsString().equals(body.get("_messageId").getAsString())) {
                    if (message.get("senderId").getAsInt() != userId(user)) {
                        throw new HttpError(403, "Only its sender can delete a message");
                    }
                    if (body.has("isDeleted") && body.get("isDeleted").getAsInt() == 1) {
                        messages.remove(message);
                    }
                    return message("Message updated");
                }
            }
            throw new HttpError(404, "No message " + body.get("_messageId"));
        }

        /** The messages of the conversation as stored now. */
        public synchronized JsonArray conversationMessages(String conversationId) {
            for (JsonElement c : chat().getAsJsonArray("conversations")) {
                if (c.getAsJsonObject().get("conversationId").getAsString().equals(conversationId)) {
                    return c.getAsJsonObject().getAsJsonArray("messages").deepCopy();
                }
            }
            return new JsonArray();
        }

        /** The conversations as stored now. */
        public synchronized JsonArray conversations() {
            return chat().getAsJsonArray("conversations").deepCopy();
        }

        JsonElement reportMetadata() {
            return wrap("data", wrap("reasons", chat().getAsJsonArray("reportReasons")));
        }

        /** Records the user's report of a conversation they are in, for one of the report reasons. */
        synchronized JsonElement reportConversation(JsonObject user, JsonObject body) {
            JsonObject conversation = conversation(user, body.get("_conversationId").getAsString());
            if (!body.has("reason") || !chat().getAsJsonArray("reportReasons").contains(body.get("reason"))) {
                throw new HttpError(400, "Pick a reason to report the chat");
            }
            JsonObject report = new JsonObject();
            report.add("conversationId", conversation.get("conversationId"));
            report.addProperty("userId", userId(user));
            report.add("reason", body.get("reason"));
            chat().getAsJsonArray("reports").add(report);
            return message("Chat reported");
        }

        /** A signed address under base for each file to upload, and the key it is stored under. */
        synchronized JsonElement signUploads(JsonObject body, String base) {
            JsonArray data = new JsonArray();
            for (JsonElement f : body.getAsJsonArray("files")) {
                String key = (nextChatId++) + "-" + f.getAsJsonObject().get("fileName").getAsString();
                String signature = UUID.randomUUID().toString();
                uploadSignatures.put(key, signature);
                JsonObject item = new JsonObject();
                item.addProperty("uploadSignedUrl", base + "uploads/" + key + "?signature=" + signature);
                item.addProperty("key", key);
                data.add(item);
            }
            return wrap("data", data);
        }

        /** Stores the file put to a signed address; a wrong or used signature stores nothing. */
        synchronized boolean storeUpload(String key, String query, byte[] file) {
            if (query == null || !query.equals("signature=" + uploadSignatures.get(key))) {
                return false;
            }
            uploadSignatures.remove(key);
            uploads.put(key, file);
            return true;
        }

        /** The stored file, or null. */
        public synchronized byte[] upload(String key) {
            return uploads.get(key);
        }

        // endregion

        // region chat: the users one can chat with

        /**
         * The page [offset, offset + limit) of the chat users other than user whose name holds search, whose type
         * is in userTypes ("[1,3]"), who are in one of the batches and courses, whose app download state is in
         * appDownloads, and who are not in the conversation notIn.
         */
        synchronized JsonElement chatUsers(JsonObject user, String search, String userTypes, String batchIds, String courseIds,
                String appDownloads, String notIn, int limit, int offset) {
            JsonObject chat = seed.getAsJsonObject("chat");
            JsonObject conversation = notIn == null || notIn.isEmpty() ? null : conversation(user, notIn);
            List<JsonObject> matches = new ArrayList<>();
            for (JsonElement element : chat.getAsJsonArray("users")) {
                JsonObject u = element.getAsJsonObject();
                boolean named = search == null || search.isEmpty()
                        || u.get("name").getAsString().toLowerCase().contains(search.toLowerCase());
                boolean filtered = inSet(userTypes, u.get("type")) && inSet(appDownloads, u.get("appDownloaded"))
                        && anyInSet(batchIds, u.getAsJsonArray("batchIds")) && anyInSet(courseIds, u.getAsJsonArray("courseIds"));
                boolean added = conversation != null && participant(conversation, u.get("id").getAsInt()) != null;
                if (named && filtered && !added && u.get("id").getAsInt() != userId(user)) {
                    matches.add(u);
                }
            }
            JsonArray page = new JsonArray();
            for (int index = offset; index < matches.size() && page.size() < limit; index++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", matches.get(index).get("id").getAsInt());
                item.addProperty("name", matches.get(index).get("name").getAsString());
                item.add("type", matches.get(index).get("type"));
                page.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("users", page);
            data.addProperty("offset", offset + page.size());
            data.addProperty("totalCount", matches.size());
            data.addProperty("recipientAllowed", chat.get("recipientAllowed").getAsInt());
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        }

        /** Whether a set given as "[1,2]" holds the value; no set holds every value. */
        static boolean inSet(String set, JsonElement value) {
            return set == null || set.isEmpty() || Arrays.asList(set.replaceAll("[\\[\\] ]", "").split(",")).contains(value.getAsString());
        }

        static boolean anyInSet(String set, JsonArray values) {
            boolean any = set == null || set.isEmpty();
            for (JsonElement value : values) {
                any |= inSet(set, value);
            }
            return any;
        }

        /** A page of the batches (type 1) or the courses (type 2) to filter chat users by, whose name holds search. */
        synchronized JsonElement chatFilters(String type, String search, String limit, String offset) {
            boolean batches = "1".equals(type);
            JsonArray all = batches ? seed.getAsJsonObject("batch").getAsJsonArray("batches") : seed.getAsJsonObject("course").getAsJsonArray("courses");
            JsonArray page = new JsonArray();
            int index = 0;
            for (JsonElement element : all) {
                JsonObject item = element.getAsJsonObject();
                String name = item.get("name").getAsString();
                if ((search == null || name.toLowerCase().contains(search.toLowerCase()))
                        && index++ >= (offset == null ? 0 : Integer.parseInt(offset)) && (limit == null || page.size() < Integer.parseInt(limit))) {
                    JsonObject filter = new JsonObject();
                    filter.add("id", item.get(batches ? "batchId" : "id"));
                    filter.addProperty("name", name);
                    page.add(filter);
                }
            }
            return wrap("data", wrap(batches ? "batchData" : "courseData", wrap(batches ? "batchesList" : "coursesList", page)));
        }

        // endregion
    }
}
