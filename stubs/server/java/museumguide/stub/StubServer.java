// Stand-in of the museum-guide app's content server (NOT the real server). It answers every
// method of the app's Retrofit interface RemoteDataSource from a small museum content set in
// stubs/server/data, for the app's start command and its tests.
package museumguide.stub;

import static museumguide.stub.Json.bool;
import static museumguide.stub.Json.map;
import static museumguide.stub.Json.obj;
import static museumguide.stub.Json.str;
import static museumguide.stub.Json.strings;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * A working stand-in of the museum-guide app's content server; the real server is not used.
 *
 * <h2>Starting it</h2>
 * <ul>
 *   <li>From a shell, in the project folder:
 *       {@code mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=museumguide.stub.StubServer}
 *       (add {@code -Dmuseumguide.stub.port=9090} for another port). It prints its base URL and
 *       runs until stopped (Ctrl-C).</li>
 *   <li>From a test (the sources are a test source root of the Maven build):
 *       {@code StubServer s = StubServer.start(0); ... s.baseUrl() ...; s.stop();} — port 0 takes
 *       any free port.</li>
 * </ul>
 *
 * <h2>Settings (system properties)</h2>
 * <ul>
 *   <li>{@code museumguide.stub.port}: port of {@link #main} (default 8080).</li>
 *   <li>{@code museumguide.stub.data}: the data folder (default: {@code stubs/server/data} under
 *       the Maven {@code basedir}, else under the working folder or one of its parents).</li>
 *   <li>{@code museumguide.stub.baseUrl}: the base URL written into answers (default
 *       {@code http://localhost:PORT/}); e.g. {@code http://10.0.2.2:8080/} for an emulator.</li>
 *   <li>{@code museumguide.stub.log}: {@code true} prints one line per request (on in main).</li>
 * </ul>
 * It listens on the loopback interface only.
 *
 * <h2>Data layout ({@code stubs/server/data}, read from the file system)</h2>
 * <ul>
 *   <li>{@code content.json}: venues, artists, objects (each with the shape and colour of its
 *       generated picture; those marked interactiveImage open as the full-screen interactive
 *       image, the others as their blocks), groups, exhibitions, tours with their tracks,
 *       campaigns, shop products, named placeholder images and beacon sounds. Texts are strings
 *       or {locale: text} maps.</li>
 *   <li>{@code pages/home.json, explore.json, welcome.json, settings.json}: page templates
 *       ({@code "@/path"} = a file URL of this server, {@code {"$cards": TYPE}} = cards of the
 *       content, {@code {"$page": LIST}}, {@code {"$languages": true}}, {@code {"$map": "explore"}}).
 *       Pages of venues, objects, artists, exhibitions, groups, campaigns, products, tours,
 *       bespoke tours and planner visits are built in {@link Content} from the content.</li>
 *   <li>{@code map.json} (map tabs and filters), {@code deeplinks.json} (QR codes, tickets),
 *       {@code takeover.json} (venue secrets), {@code activity-planner.json}, {@code bespoke.json},
 *       {@code beacons/bcng_csasmr.json}, {@code beacons/bcng_vam.json}, {@code languages.json}
 *       (a copy of the app's res/raw/translations.json), {@code video/lates.mp4} (2 s, made with
 *       ffmpeg), {@code documents/riverside-visitor-guide.pdf} (a venue's "guide", two blank pages).</li>
 * </ul>
 * The venue archive of a takeover secret ({@code takeover.json} names its venue) is built from
 * the content on its first request, in the layout of README.md, "The venue archive"
 * ({@link VenueArchive}).
 * Every reference in the data (pages opened by actions, tours, tracks, images, sounds) is checked
 * at start; a dangling one stops the start with the list of problems.
 *
 * <h2>Users</h2>
 * The {@code X-FirebaseAuth} header value is taken as the user's id (uid); no header is a guest,
 * and the user endpoints answer guests 401. Users, favourites, scans, uploads, purchases, visits,
 * bespoke tours and recorded emails live in memory for the life of the server. Planner visits and
 * bespoke tours of guests belong to their {@code X-Solrino-DeviceSerial} (or to one shared guest);
 * a bespoke tour shows only to its owner, in its venue's "Tours here".
 *
 * <h2>Paths (relative to the base URL)</h2>
 * <pre>
 * GET    pages/home | pages/explore | pages/{id}?language=      GenericPageResponse (404 unknown id)
 * GET    searchable/{id}                                         SearchablePageResponse; id explore/search[:TYPE]
 * GET    searchable/{id}/results?query=                          SearchableComponent content
 * GET    paginated/{id}?query=&amp;offset=                       page of 20 from offset; id TYPE or TYPE@pageId
 * GET    user/scans?offset=&amp;limit=                           the user's matched scans (Object cards)
 * GET    user/favourites/{type}?offset=&amp;limit=               favourites of a DataType (Artist, Host, Object, Tour, Exhibition)
 * PUT    user/favourites/{id}     DELETE user/favourites/{id}
 * GET    map/explore?bbox=&amp;visibility=                       first map: InteractiveMap content
 * GET    map/exploreV2/{label}?bbox=&amp;visibility=             label trending|venues|objects|streetart|sculptures|exhibitions
 * GET    map/explore[V2/{label}]/search?bbox=&amp;searchText=&amp;visibility=
 * GET    map-pages/search?searchText=                            InteractiveMapSearchPageResponse
 * POST   scan/search              multipart image (+ centerImage): average-hash match of object pictures
 * GET    user   PUT user (UserDetailsRequest)   DELETE user
 * POST   user/profile-image | user/header-image   multipart part "image"
 * POST   purchases                form productId (a tour's storeKey), token
 * GET    bespoke-tours/{id}?locale&amp;tiles&amp;interests&amp;timeFrame&amp;email     DELETE bespoke-tours/{tourId}
 * GET    deeplinks/qr/{code}      GET deeplinks/tickets?email={ticketId}&amp;eventId={subdomain}   the code's or ticket's action
 * POST   translations             form text (a text id from a page, or plain text)
 * POST   text-to-speech           form text (same)
 * POST   cio/email                JSON CIOEmailRequest
 * GET    beacons/bcng_csasmr | beacons/bcng_vam
 * GET    languages
 * GET    activity-planner/visit-plans/{id}    GET activity-planner/wizards/{id}
 * POST   activity-planner/visit-plans         form visitPlanSid, artGalleryId, whenDate (dd-MM-yyyy), isFamilyFriendly,
 *                                              hasSpecialAssistance, timeFrameId, activityIds (comma-separated)
 * PUT    activity-planner/visit-plans/{userVisitSid}/checked   form activityIds (comma-separated)
 * GET    player?tourId=&amp;trackId=&amp;language=               MediaPlayerResponse
 * GET    tours/{tourId}/tracks?language=                         list of MediaPlayerResponse
 * GET    venues/download-url?secret=                             VenueDownloadUrlResponse (403 wrong secret)
 * Files (GET/HEAD, with Range): images/{kind}/{id}.png|.jpg, audio/track/{trackId}/{lang}.wav,
 *   audio/sound/{name}.wav, audio/tts/{textId}.wav, video/{name}.mp4, documents/{name}.pdf, uploads/{id}.{ext},
 *   venues/archive/{venueId}.zip?token=
 * </pre>
 * Errors answer {@code {"error": code, "message": text, "status": n}} with 400, 401, 403, 404,
 * 405 or 416; success of a call without a response body answers 200 {@code {"status":"ok"}}.
 */
public final class StubServer {
    /** Data types a user can keep as favourites (the app's favourite lists). */
    private static final List<String> FAVOURITE_TYPES = List.of("Artist", "Host", "Object", "Tour", "Exhibition");
    /**
     * Largest Hamming distance of the 64-bit average hash that still counts as the same picture
     * (the object pictures are at least 13 bits apart), and how much nearer than the next object
     * the best one must be.
     */
    private static final int MATCH_BITS = 10;
    private static final int MATCH_MARGIN = 3;
    /** Largest distance of the mean colours (RGB, 0-255 each) that still counts as the same picture. */
    private static final double MATCH_COLOUR = 90;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Content content;
    private final String baseUrl;
    private final boolean log;
    private final Map<String, Media.Hash> objectHashes = new LinkedHashMap<>();
    private final Map<String, byte[]> fileCache = new ConcurrentHashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> cioEmails = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> bespokeEmails = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> archives = new ConcurrentHashMap<>();

    private static final class User {
        final String uid;
        final Map<String, Object> details = new LinkedHashMap<>();
        final List<String> favourites = new ArrayList<>();
        final List<String> scans = new ArrayList<>();
        final Set<String> purchased = new LinkedHashSet<>();
        final List<Map<String, Object>> purchases = new ArrayList<>();

        User(String uid) {
            this.uid = uid;
            for (String k : List.of("birthDate", "city", "email", "firstName", "gender", "lastName", "marketingConsentGiven",
                    "profileImageUrl", "headerImageUrl")) details.put(k, null);
        }
    }

    private record Upload(String owner, byte[] bytes, String contentType) {}

    private StubServer(int port, Path dataDir, boolean log) throws IOException {
        this.log = log;
        content = new Content(dataDir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int actual = server.getAddress().getPort();
        String configured = System.getProperty("museumguide.stub.baseUrl");
        baseUrl = configured != null && !configured.isBlank()
                ? (configured.endsWith("/") ? configured : configured + "/")
                : "http://localhost:" + actual + "/";
        List<String> problems = content.check(ctx(null, null, null, null));
        if (!problems.isEmpty()) {
            server.stop(0);
            throw new IllegalStateException("The stub data has dangling references:\n  " + String.join("\n  ", problems));
        }
        for (Map<String, Object> o : content.objects()) {
            objectHashes.put(str(o, "id"), Media.hash(Media.objectImage(map(o.get("visual")))));
        }
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "museumguide-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on the port (0 = any free port) with the default data folder. */
    public static StubServer start(int port) {
        return start(port, dataDir());
    }

    public static StubServer start(int port, Path dataDir) {
        try {
            return new StubServer(port, dataDir, Boolean.getBoolean("museumguide.stub.log"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's api_base_url setting should hold, ending in "/". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** CIO emails received (POST cio/email), oldest first, each with "uid", "receivedAt", "request". */
    public List<Map<String, Object>> cioEmails() {
        synchronized (cioEmails) {
            return new ArrayList<>(cioEmails);
        }
    }

    /** Purchases recorded for a user (POST purchases): "productId", "token", "receivedAt". */
    public List<Map<String, Object>> purchases(String uid) {
        User u = users.get(uid);
        if (u == null) return List.of();
        synchronized (u) {
            return new ArrayList<>(u.purchases);
        }
    }

    /** Emails given to the bespoke tour creator with the tour made for them ("email", "tourId"). */
    public List<Map<String, Object>> bespokeEmails() {
        synchronized (bespokeEmails) {
            return new ArrayList<>(bespokeEmails);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(System.getProperty("museumguide.stub.port", "8080"));
        if (System.getProperty("museumguide.stub.log") == null) System.setProperty("museumguide.stub.log", "true");
        StubServer s = start(port);
        System.out.println("museum-guide content stand-in listening on " + s.baseUrl() + " (loopback only), data "
                + s.content.dir.toAbsolutePath().normalize());
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        forever.await();
    }

    /** museumguide.stub.data, else stubs/server/data under Maven's basedir, the working folder or a parent. */
    static Path dataDir() {
        String configured = System.getProperty("museumguide.stub.data");
        if (configured != null && !configured.isBlank()) return Paths.get(configured);
        List<Path> starts = new ArrayList<>();
        for (String property : List.of("basedir", "maven.multiModuleProjectDirectory")) {
            if (System.getProperty(property) != null) starts.add(Paths.get(System.getProperty(property)));
        }
        starts.add(Paths.get(System.getProperty("user.dir")).toAbsolutePath());
        for (Path start : starts) {
            for (Path p = start; p != null; p = p.getParent()) {
                Path candidate = p.resolve("stubs/server/data");
                if (Files.isRegularFile(candidate.resolve("content.json"))) return candidate;
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dmuseumguide.stub.data=PATH");
    }

    // ================================================================ HTTP plumbing

    /** An answer with an HTTP status other than 200. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        HttpError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static HttpError notFound(String what) {
        return new HttpError(404, "not_found", what + " not found");
    }

    static HttpError bad(String message) {
        return new HttpError(400, "bad_request", message);
    }

    /** One request: method, decoded path segments, query, headers and (read once) body. */
    private static final class Req {
        final HttpExchange ex;
        final String method;
        final String[] segs;
        final Map<String, String> query;
        private byte[] body;

        Req(HttpExchange ex) {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String raw = ex.getRequestURI().getRawPath();
            segs = Arrays.stream(raw.split("/")).filter(s -> !s.isEmpty()).map(StubServer::decode).toArray(String[]::new);
            query = parseForm(ex.getRequestURI().getRawQuery());
        }

        String seg(int i) {
            return i < segs.length ? segs[i] : "";
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            return query.get(name);
        }

        String required(String name) {
            String v = query.get(name);
            if (v == null) throw bad("query parameter " + name + " is required");
            return v;
        }

        int intParam(String name, int fallback) {
            String v = query.get(name);
            if (v == null || v.isBlank()) return fallback;
            try {
                int n = Integer.parseInt(v.trim());
                if (n < 0) throw bad(name + " must not be negative");
                return n;
            } catch (NumberFormatException e) {
                throw bad(name + " must be a number");
            }
        }

        byte[] body() {
            if (body == null) {
                try (InputStream in = ex.getRequestBody()) {
                    body = in.readAllBytes();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return body;
        }

        Map<String, String> form() {
            return parseForm(new String(body(), StandardCharsets.UTF_8));
        }

        Map<String, Part> multipart() {
            String type = header("Content-Type");
            if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/")) throw bad("multipart/form-data body expected");
            String boundary = null;
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
            }
            if (boundary == null) throw bad("multipart boundary missing");
            return parseMultipart(body(), boundary);
        }

        Map<String, Object> jsonObject() {
            Map<String, Object> m;
            try {
                m = map(Json.parse(new String(body(), StandardCharsets.UTF_8)));
            } catch (IllegalArgumentException e) {
                throw bad("the body is not JSON: " + e.getMessage());
            }
            if (m == null) throw bad("a JSON object body is expected");
            return m;
        }
    }

    record Part(String name, String filename, String contentType, byte[] bytes) {}

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(k, v);
        }
        return out;
    }

    static Map<String, Part> parseMultipart(byte[] body, String boundary) {
        Map<String, Part> parts = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) throw bad("malformed multipart part");
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) parts.put(name, new Part(name, filename, type, Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end))));
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void handle(HttpExchange ex) {
        int status = 500;
        try {
            Req r = new Req(ex);
            status = route(r);
        } catch (HttpError e) {
            status = e.status;
            sendJson(ex, e.status, obj("error", e.code, "message", e.getMessage(), "status", e.status));
        } catch (IllegalArgumentException e) {
            status = 400;
            sendJson(ex, 400, obj("error", "bad_request", "message", e.getMessage(), "status", 400));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, obj("error", "internal", "message", String.valueOf(e), "status", 500));
        } finally {
            if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, int status, Object body) {
        send(ex, status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
            if (!head && bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } catch (IOException e) {
            // The client went away; nothing left to answer.
        }
    }

    private static int json(Req r, Object body) {
        sendJson(r.ex, 200, body);
        return 200;
    }

    private static int ok(Req r) {
        return json(r, obj("status", "ok"));
    }

    private static void method(Req r, String... allowed) {
        for (String m : allowed) if (m.equals(r.method) || m.equals("GET") && r.method.equals("HEAD")) return;
        r.ex.getResponseHeaders().set("Allow", String.join(", ", allowed));
        throw new HttpError(405, "method_not_allowed", r.method + " is not allowed here");
    }

    private static void length(Req r, int... allowed) {
        for (int n : allowed) if (r.segs.length == n) return;
        throw notFound("/" + String.join("/", r.segs));
    }

    /** Serves bytes, answering "Range: bytes=a-b", "bytes=a-" and "bytes=-n" with 206 or 416. */
    private static int serveBytes(Req r, byte[] bytes, String type) {
        Headers h = r.ex.getResponseHeaders();
        h.set("Accept-Ranges", "bytes");
        h.set("Cache-Control", "public, max-age=3600");
        String range = r.header("Range");
        if (range != null && range.trim().startsWith("bytes=") && !range.contains(",")) {
            String spec = range.trim().substring(6).trim();
            int dash = spec.indexOf('-');
            try {
                long len = bytes.length;
                long from, to;
                if (dash == 0) {
                    long suffix = Long.parseLong(spec.substring(1));
                    from = Math.max(0, len - suffix);
                    to = len - 1;
                } else {
                    from = Long.parseLong(spec.substring(0, dash));
                    to = dash == spec.length() - 1 ? len - 1 : Math.min(len - 1, Long.parseLong(spec.substring(dash + 1)));
                }
                if (from >= len || from > to) {
                    h.set("Content-Range", "bytes */" + len);
                    send(r.ex, 416, "application/json; charset=utf-8",
                            Json.write(obj("error", "range_not_satisfiable", "message", "range " + spec + " of " + len + " bytes", "status", 416))
                                    .getBytes(StandardCharsets.UTF_8));
                    return 416;
                }
                h.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
                send(r.ex, 206, type, Arrays.copyOfRange(bytes, (int) from, (int) to + 1));
                return 206;
            } catch (NumberFormatException e) {
                // A malformed range is ignored and the whole file is sent.
            }
        }
        send(r.ex, 200, type, bytes);
        return 200;
    }

    // ================================================================ request context, users

    private Content.Ctx ctx(Req r) {
        String lang = r == null ? null : r.param("language");
        if (lang == null || lang.isBlank()) lang = r == null ? null : acceptLanguage(r);
        String uid = r == null ? null : uid(r);
        return ctx(lang, uid, r == null ? null : r.header("X-Solrino-DeviceSerial"), uid == null ? null : users.get(uid));
    }

    private Content.Ctx ctx(String lang, String uid, String device, User user) {
        String owner = uid != null ? uid : device != null && !device.isBlank() ? "guest:" + device : "guest";
        Set<String> favourites = Set.of();
        Set<String> purchased = Set.of();
        if (user != null) {
            synchronized (user) {
                favourites = new LinkedHashSet<>(user.favourites);
                purchased = new LinkedHashSet<>(user.purchased);
            }
        }
        String language = lang != null && !lang.isBlank() ? lang : Content.DEFAULT_LANGUAGE;
        return new Content.Ctx(baseUrl, language, uid, owner, favourites, purchased);
    }

    private static String acceptLanguage(Req r) {
        String h = r.header("Accept-Language");
        if (h == null || h.isBlank()) return null;
        String first = h.split(",")[0].split(";")[0].trim();
        return first.isEmpty() || first.equals("*") ? null : first.replace('_', '-');
    }

    /** The X-FirebaseAuth value: the signed-in user's id, or null for a guest. */
    private static String uid(Req r) {
        String token = r.header("X-FirebaseAuth");
        return token == null || token.isBlank() ? null : token.trim();
    }

    private User requireUser(Req r) {
        String uid = uid(r);
        if (uid == null) throw new HttpError(401, "unauthorized", "sign in first: the X-FirebaseAuth header is missing");
        return users.computeIfAbsent(uid, User::new);
    }

    // ================================================================ routes

    private int route(Req r) {
        return switch (r.seg(0)) {
            case "pages" -> pages(r);
            case "searchable" -> searchable(r);
            case "paginated" -> paginated(r);
            case "user" -> user(r);
            case "map" -> mapRoute(r);
            case "map-pages" -> mapPages(r);
            case "scan" -> scan(r);
            case "purchases" -> purchase(r);
            case "bespoke-tours" -> bespoke(r);
            case "deeplinks" -> deeplinks(r);
            case "translations" -> translation(r);
            case "text-to-speech" -> textToSpeech(r);
            case "cio" -> cio(r);
            case "beacons" -> beacons(r);
            case "languages" -> {
                method(r, "GET");
                length(r, 1);
                yield json(r, content.languagesResponse());
            }
            case "activity-planner" -> planner(r);
            case "player" -> player(r);
            case "tours" -> tourTracks(r);
            case "venues" -> venues(r);
            case "images", "audio", "video", "documents", "uploads" -> file(r);
            default -> throw notFound("/" + String.join("/", r.segs));
        };
    }

    private int pages(Req r) {
        method(r, "GET");
        length(r, 2);
        String id = r.seg(1);
        Content.Ctx ctx = ctx(r);
        Map<String, Object> page = content.page(ctx, id);
        if (page == null) throw notFound("page " + id);
        if (id.equals("home")) page.put("nearbyVenueBar", nearbyVenue(r.header("X-Solrino-Location"), ctx));
        return json(r, page);
    }

    /** The venue within 5 km of "lat, lng" (the X-Solrino-Location header), nearest first. */
    private Map<String, Object> nearbyVenue(String location, Content.Ctx ctx) {
        if (location == null || !location.contains(",")) return null;
        double lat, lng;
        try {
            String[] p = location.split(",");
            lat = Double.parseDouble(p[0].trim());
            lng = Double.parseDouble(p[1].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        Map<String, Object> best = null;
        double bestKm = 5;
        for (Map<String, Object> v : content.entities("Host")) {
            Map<String, Object> pos = map(v.get("position"));
            double dLat = Math.toRadians(Json.dbl(pos, "latitude") - lat);
            double dLng = Math.toRadians(Json.dbl(pos, "longitude") - lng) * Math.cos(Math.toRadians(lat));
            double km = 6371 * Math.sqrt(dLat * dLat + dLng * dLng);
            if (km < bestKm) {
                bestKm = km;
                best = v;
            }
        }
        return best == null ? null : obj("sid", str(best, "id"), "venueName", content.name(best, ctx.lang()));
    }

    private int searchable(Req r) {
        method(r, "GET");
        length(r, 2, 3);
        Content.Ctx ctx = ctx(r);
        if (r.segs.length == 3) {
            if (!r.seg(2).equals("results")) throw notFound("/" + String.join("/", r.segs));
            Map<String, Object> results = content.searchable(ctx, r.seg(1), r.param("query"));
            if (results == null) throw notFound("searchable page " + r.seg(1));
            return json(r, results);
        }
        Map<String, Object> page = content.searchablePage(ctx, r.seg(1));
        if (page == null) throw notFound("searchable page " + r.seg(1));
        return json(r, page);
    }

    private int paginated(Req r) {
        method(r, "GET");
        length(r, 2);
        Map<String, Object> page = content.page(ctx(r), r.seg(1), r.param("query"), r.intParam("offset", 0));
        if (page == null) throw notFound("list " + r.seg(1));
        return json(r, page);
    }

    // ---------------------------------------------------------------- user

    private int user(Req r) {
        User u = requireUser(r);
        if (r.segs.length == 1) {
            method(r, "GET", "PUT", "DELETE");
            switch (r.method) {
                case "PUT" -> updateUser(u, r.jsonObject());
                case "DELETE" -> {
                    users.remove(u.uid);
                    uploads.values().removeIf(up -> up.owner().equals(u.uid));
                    return ok(r);
                }
                default -> { }
            }
            synchronized (u) {
                return json(r, new LinkedHashMap<>(u.details));
            }
        }
        switch (r.seg(1)) {
            case "scans" -> {
                method(r, "GET");
                length(r, 2);
                List<Object> cards = new ArrayList<>();
                Content.Ctx ctx = ctx(r);
                for (String id : snapshot(u, u.scans)) if (content.entity(id) != null) cards.add(content.card(ctx, id));
                return json(r, Content.slice(cards, r.intParam("offset", 0), Math.min(100, r.intParam("limit", Content.PAGE_SIZE))));
            }
            case "favourites" -> {
                length(r, 3);
                return favourites(r, u, r.seg(2));
            }
            case "profile-image", "header-image" -> {
                method(r, "POST");
                length(r, 2);
                Part image = r.multipart().get("image");
                if (image == null || image.bytes().length == 0) throw bad("the multipart part \"image\" is required");
                BufferedImage picture = Media.decode(image.bytes());
                if (picture == null) throw bad("the \"image\" part is not a picture");
                String ext = sniffExtension(image.bytes());
                String id = UUID.randomUUID().toString().replace("-", "");
                uploads.put(id + "." + ext, new Upload(u.uid, image.bytes(), ext.equals("png") ? "image/png" : "image/jpeg"));
                synchronized (u) {
                    String key = r.seg(1).equals("profile-image") ? "profileImageUrl" : "headerImageUrl";
                    Object old = u.details.get(key);
                    if (old instanceof String s && s.startsWith(baseUrl + "uploads/")) uploads.remove(s.substring((baseUrl + "uploads/").length()));
                    u.details.put(key, baseUrl + "uploads/" + id + "." + ext);
                }
                return ok(r);
            }
            default -> throw notFound("/" + String.join("/", r.segs));
        }
    }

    private static List<String> snapshot(User u, List<String> list) {
        synchronized (u) {
            return new ArrayList<>(list);
        }
    }

    private static String sniffExtension(byte[] bytes) {
        return bytes.length > 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? "png" : "jpg";
    }

    /** PUT user: the given fields of UserDetailsRequest are stored (null clears); image URLs come from uploads. */
    private void updateUser(User u, Map<String, Object> body) {
        Map<String, Object> changes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : body.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            switch (k) {
                case "birthDate", "city", "email", "firstName", "gender", "lastName" -> {
                    if (v != null && !(v instanceof String)) throw bad(k + " must be a string");
                    if (k.equals("email") && v != null && !((String) v).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("email is not an email address");
                    changes.put(k, v);
                }
                case "marketingConsentGiven" -> {
                    if (v != null && !(v instanceof Boolean)) throw bad(k + " must be true or false");
                    changes.put(k, v);
                }
                case "profileImageUrl", "headerImageUrl" -> { } // set by the image uploads only
                default -> throw bad("unknown field " + k);
            }
        }
        synchronized (u) {
            u.details.putAll(changes);
        }
    }

    private int favourites(Req r, User u, String arg) {
        method(r, "GET", "PUT", "DELETE");
        if (r.method.equals("GET") || r.method.equals("HEAD")) {
            if (!FAVOURITE_TYPES.contains(arg)) throw bad("favourite type must be one of " + FAVOURITE_TYPES);
            Content.Ctx ctx = ctx(r);
            List<Object> cards = new ArrayList<>();
            for (String id : snapshot(u, u.favourites)) if (arg.equals(content.typeOf(id)) && content.entity(id) != null) cards.add(content.card(ctx, id));
            return json(r, Content.slice(cards, r.intParam("offset", 0), Math.min(100, r.intParam("limit", Content.PAGE_SIZE))));
        }
        String type = content.typeOf(arg);
        if (type == null || content.entity(arg) == null) throw notFound("page " + arg);
        if (!FAVOURITE_TYPES.contains(type)) throw bad(arg + " (" + type + ") cannot be a favourite");
        synchronized (u) {
            u.favourites.remove(arg);
            if (r.method.equals("PUT")) u.favourites.add(0, arg);
        }
        return ok(r);
    }

    // ---------------------------------------------------------------- map

    private int mapRoute(Req r) {
        method(r, "GET");
        Content.Ctx ctx = ctx(r);
        boolean v2 = r.seg(1).equals("exploreV2");
        if (!v2 && !r.seg(1).equals("explore")) throw notFound("/" + String.join("/", r.segs));
        int base = v2 ? 3 : 2;
        if (v2 && r.segs.length < 3) throw notFound("map tab");
        boolean search = r.segs.length == base + 1 && r.seg(base).equals("search");
        if (r.segs.length != base && !search) throw notFound("/" + String.join("/", r.segs));
        double[] bbox;
        try {
            bbox = Content.parseBbox(r.param("bbox"));
        } catch (NumberFormatException e) {
            throw bad("bbox must be minLon,minLat,maxLon,maxLat");
        }
        String text = search ? r.required("searchText") : null;
        Set<String> visibility = new LinkedHashSet<>(Content.split(r.param("visibility")));
        if (!v2) return json(r, content.interactiveMap(ctx, bbox, text));
        Map<String, Object> map = content.interactiveMapV2(ctx, r.seg(2), bbox, visibility, text);
        if (map == null) throw notFound("map tab " + r.seg(2));
        return json(r, map);
    }

    private int mapPages(Req r) {
        method(r, "GET");
        if (r.segs.length != 2 || !r.seg(1).equals("search")) throw notFound("/" + String.join("/", r.segs));
        return json(r, content.mapSearchPage(ctx(r), r.required("searchText")));
    }

    // ---------------------------------------------------------------- scan

    private int scan(Req r) {
        method(r, "POST");
        if (r.segs.length != 2 || !r.seg(1).equals("search")) throw notFound("/" + String.join("/", r.segs));
        Map<String, Part> parts = r.multipart();
        Part image = parts.get("image");
        if (image == null) throw bad("the multipart part \"image\" is required");
        List<BufferedImage> pictures = new ArrayList<>();
        for (Part p : Stream.of(image, parts.get("centerImage")).filter(p -> p != null).toList()) {
            BufferedImage picture = Media.decode(p.bytes());
            if (picture == null && p == image) throw bad("the \"image\" part is not a picture");
            if (picture != null) pictures.add(picture);
        }
        // Each picture (the frame, then its centre) is compared with every object picture; the
        // nearest object counts when it is near enough, clearly nearer than the next, and alike in colour.
        String best = null;
        int bestBits = Integer.MAX_VALUE;
        for (BufferedImage picture : pictures) {
            Media.Hash h = Media.hash(picture);
            String nearest = null;
            int first = Integer.MAX_VALUE, second = Integer.MAX_VALUE;
            for (Map.Entry<String, Media.Hash> e : objectHashes.entrySet()) {
                int bits = h.distance(e.getValue());
                if (bits < first) {
                    second = first;
                    first = bits;
                    nearest = e.getKey();
                } else if (bits < second) {
                    second = bits;
                }
            }
            boolean match = nearest != null && first <= MATCH_BITS && second - first >= MATCH_MARGIN
                    && h.colourDistance(objectHashes.get(nearest)) <= MATCH_COLOUR;
            if (match && first < bestBits) {
                bestBits = first;
                best = nearest;
            }
        }
        if (best == null) return json(r, obj("analytics", obj("scan_result", "not_found")));
        String uid = uid(r);
        if (uid != null) {
            User u = users.computeIfAbsent(uid, User::new);
            synchronized (u) {
                u.scans.remove(best);
                u.scans.add(0, best);
            }
        }
        return json(r, obj("action", Content.openPage(best),
                "analytics", obj("scan_result", "found", "content_type", "Object", "content_id", best, "hash_distance", String.valueOf(bestBits))));
    }

    // ---------------------------------------------------------------- purchases, bespoke tours

    private int purchase(Req r) {
        method(r, "POST");
        length(r, 1);
        User u = requireUser(r);
        Map<String, String> form = r.form();
        String product = form.get("productId");
        String token = form.get("token");
        if (product == null || product.isBlank() || token == null || token.isBlank()) throw bad("productId and token are required");
        boolean known = content.entities("Tour").stream().anyMatch(t -> product.equals(str(t, "storeKey")));
        if (!known) throw notFound("product " + product);
        synchronized (u) {
            boolean again = u.purchases.stream().anyMatch(p -> product.equals(p.get("productId")) && token.equals(p.get("token")));
            if (!again) u.purchases.add(obj("productId", product, "token", token, "receivedAt", Instant.now().toString()));
            u.purchased.add(product);
        }
        return ok(r);
    }

    private int bespoke(Req r) {
        method(r, "GET", "DELETE");
        length(r, 2);
        Content.Ctx ctx = ctx(r);
        String id = r.seg(1);
        if (r.method.equals("DELETE")) {
            Map<String, Object> tour = content.tour(id);
            if (tour == null || !bool(tour, "bespoke")) throw notFound("bespoke tour " + id);
            if (!ctx.owner().equals(str(tour, "owner"))) throw new HttpError(403, "forbidden", "the tour belongs to someone else");
            content.deleteBespokeTour(id);
            return ok(r);
        }
        Map<String, Object> exp = content.experience(id);
        if (exp == null) throw notFound("bespoke tour experience " + id);
        String email = r.param("email");
        Map<String, Object> answer = content.bespoke(ctx, exp, r.param("locale"), r.param("tiles"), r.param("interests"),
                r.param("timeFrame"), email, ctx.owner());
        Map<String, Object> result = map(answer.get("result"));
        if (result != null && email != null && !email.isBlank()) {
            String tourId = str(map(result.get("content")), "id");
            synchronized (bespokeEmails) {
                if (bespokeEmails.stream().noneMatch(m -> email.equals(m.get("email")) && tourId.equals(m.get("tourId")))) {
                    bespokeEmails.add(obj("email", email, "tourId", tourId, "receivedAt", Instant.now().toString()));
                }
            }
        }
        return json(r, answer);
    }

    // ---------------------------------------------------------------- deeplinks

    private int deeplinks(Req r) {
        method(r, "GET");
        Content.Ctx ctx = ctx(r);
        if (r.segs.length == 3 && r.seg(1).equals("qr")) {
            Map<String, Object> qr = content.qr(r.seg(2));
            if (qr == null) throw notFound("QR code " + r.seg(2));
            Map<String, Object> q = map(content.expand(ctx, Json.copy(qr)));
            return json(r, obj("action", q.get("action"), "analytics", q.get("analytics"), "unhideId", q.get("unhideId")));
        }
        if (r.segs.length == 2 && r.seg(1).equals("tickets")) {
            // The app sends the ticket id as "email" and the subdomain as "eventId".
            Map<String, Object> t = content.ticket(r.required("email"), r.required("eventId"));
            if (t == null) throw notFound("ticket");
            return json(r, obj("action", map(content.expand(ctx, Json.copy(t))).get("action"),
                    "analytics", obj("transaction_id", str(t, "ticketId"), "event_id", str(t, "eventId")), "unhideId", str(t, "unhideId")));
        }
        throw notFound("/" + String.join("/", r.segs));
    }

    // ---------------------------------------------------------------- outside services

    /**
     * POST translations: a plain stand-in of the outside translation service. The text (or the
     * text registered under the id the app sends) comes back tagged with the target language of
     * Accept-Language, e.g. "[es-ES] The quay at first light".
     */
    private int translation(Req r) {
        method(r, "POST");
        length(r, 1);
        String text = r.form().get("text");
        if (text == null || text.isBlank()) throw bad("form field text is required");
        String target = acceptLanguage(r) == null ? Content.DEFAULT_LANGUAGE : acceptLanguage(r);
        String translated = "[" + target + "] " + content.resolveText(text);
        String id = content.textId(translated);
        return json(r, obj("id", id, "text", translated, "analytics", obj("event_label", "translated", "language", target),
                "textToSpeech", ttsResponse(id, translated)));
    }

    /**
     * POST text-to-speech: a plain stand-in of the outside speech service. The answer's audio URL
     * serves a WAV tone whose length follows the text's length.
     */
    private int textToSpeech(Req r) {
        method(r, "POST");
        length(r, 1);
        String text = r.form().get("text");
        if (text == null || text.isBlank()) throw bad("form field text is required");
        String resolved = content.resolveText(text);
        return json(r, ttsResponse(content.textId(resolved), resolved));
    }

    private Map<String, Object> ttsResponse(String id, String text) {
        String title = text.length() > 40 ? text.substring(0, 40) + "..." : text;
        return obj("id", id, "title", title, "subtitle", "Text to speech", "audioUrl", baseUrl + "audio/tts/" + id + ".wav",
                "analytics", obj("event_label", "text-to-speech", "text_id", id));
    }

    private static double speechSeconds(String text) {
        return Math.max(1, Math.min(12, text.length() * 0.06));
    }

    private int cio(Req r) {
        method(r, "POST");
        if (r.segs.length != 2 || !r.seg(1).equals("email")) throw notFound("/" + String.join("/", r.segs));
        Map<String, Object> request = r.jsonObject();
        for (String k : request.keySet()) {
            if (!List.of("type", "identifiers", "action", "attributes").contains(k)) throw bad("unknown field " + k);
        }
        cioEmails.add(obj("uid", uid(r), "receivedAt", Instant.now().toString(), "request", request));
        return ok(r);
    }

    private int beacons(Req r) {
        method(r, "GET");
        length(r, 2);
        Map<String, Object> b = content.beacons(ctx(r), r.seg(1));
        if (b == null) throw notFound("beacon experience " + r.seg(1));
        return json(r, b);
    }

    // ---------------------------------------------------------------- activity planner

    private int planner(Req r) {
        Content.Ctx ctx = ctx(r);
        String what = r.seg(1);
        if (what.equals("wizards")) {
            method(r, "GET");
            length(r, 3);
            Map<String, Object> plan = content.plan(r.seg(2));
            if (plan == null) throw notFound("visit plan " + r.seg(2));
            return json(r, content.wizard(ctx, plan));
        }
        if (!what.equals("visit-plans")) throw notFound("/" + String.join("/", r.segs));
        if (r.segs.length == 2) {
            method(r, "POST");
            Map<String, String> form = r.form();
            for (String k : List.of("visitPlanSid", "artGalleryId", "whenDate", "timeFrameId")) {
                if (form.get(k) == null || form.get(k).isBlank()) throw bad("form field " + k + " is required");
            }
            Map<String, Object> plan = content.plan(form.get("visitPlanSid"));
            if (plan == null) throw notFound("visit plan " + form.get("visitPlanSid"));
            Map<String, Object> visit = content.createVisit(plan, ctx.owner(), form.get("artGalleryId"), form.get("whenDate"),
                    Boolean.parseBoolean(form.get("isFamilyFriendly")), Boolean.parseBoolean(form.get("hasSpecialAssistance")),
                    form.get("timeFrameId"), Content.split(form.get("activityIds")), ctx.lang());
            return json(r, obj("result", Content.action("OpenUserVisit", obj("id", str(plan, "id")))));
        }
        if (r.segs.length == 3) {
            method(r, "GET");
            Map<String, Object> plan = content.plan(r.seg(2));
            if (plan == null) throw notFound("visit plan " + r.seg(2));
            return json(r, content.visitPlan(ctx, plan, ctx.owner()));
        }
        if (r.segs.length == 4 && r.seg(3).equals("checked")) {
            method(r, "PUT");
            Map<String, Object> visit = content.visits.get(r.seg(2));
            if (visit == null) throw notFound("visit " + r.seg(2));
            if (!ctx.owner().equals(str(visit, "owner"))) throw new HttpError(403, "forbidden", "the visit belongs to someone else");
            String ids = r.form().get("activityIds");
            if (ids == null) throw bad("form field activityIds is required");
            Set<String> known = content.visitActivityIds(visit);
            List<String> checked = new ArrayList<>(new LinkedHashSet<>(Content.split(ids)));
            for (String id : checked) if (!known.contains(id)) throw bad("activity " + id + " is not in visit " + r.seg(2));
            synchronized (visit) {
                visit.put("checked", checked);
            }
            return ok(r);
        }
        throw notFound("/" + String.join("/", r.segs));
    }

    // ---------------------------------------------------------------- player, downloads

    private int player(Req r) {
        method(r, "GET");
        length(r, 1);
        Content.Ctx ctx = ctx(r);
        Map<String, Object> tour = content.tour(r.required("tourId"));
        if (tour == null) throw notFound("tour " + r.param("tourId"));
        String trackId = r.param("trackId");
        List<Map<String, Object>> tracks = Json.maps(tour.get("tracks"));
        int index = 0;
        if (trackId != null && !trackId.isBlank()) {
            index = -1;
            for (int i = 0; i < tracks.size(); i++) if (trackId.equals(str(tracks.get(i), "id"))) index = i;
            if (index < 0) throw notFound("track " + trackId + " of tour " + str(tour, "id"));
        }
        if (content.locked(ctx, tour, index)) throw new HttpError(403, "purchase_required", "buy " + str(tour, "storeKey") + " to play this track");
        return json(r, content.player(ctx, tour, index, content.tourLanguage(tour, r.param("language"))));
    }

    private int tourTracks(Req r) {
        method(r, "GET");
        if (r.segs.length != 3 || !r.seg(2).equals("tracks")) throw notFound("/" + String.join("/", r.segs));
        Content.Ctx ctx = ctx(r);
        Map<String, Object> tour = content.tour(r.seg(1));
        if (tour == null) throw notFound("tour " + r.seg(1));
        if (!content.purchased(ctx, tour)) throw new HttpError(403, "purchase_required", "buy " + str(tour, "storeKey") + " to download this tour");
        String lang = r.param("language");
        if (lang != null && !strings(tour.get("languages")).contains(lang)) throw notFound("language " + lang + " of tour " + r.seg(1));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < Json.maps(tour.get("tracks")).size(); i++) out.add(content.player(ctx, tour, i, content.tourLanguage(tour, lang)));
        return json(r, out);
    }

    // ---------------------------------------------------------------- venue takeover

    private static String archiveToken(String secret) {
        return Media.shortHash("venue-archive|" + secret, 16);
    }

    private int venues(Req r) {
        method(r, "GET");
        if (r.segs.length == 2 && r.seg(1).equals("download-url")) {
            String secret = r.required("secret");
            Map<String, Object> s = content.takeoverSecret(secret);
            if (s == null) throw new HttpError(403, "invalid_secret", "the venue secret is not valid");
            return json(r, obj("url", baseUrl + "venues/archive/" + str(s, "venue") + ".zip?token=" + archiveToken(secret),
                    "hybridEnabled", bool(s, "hybridEnabled")));
        }
        if (r.segs.length == 3 && r.seg(1).equals("archive") && r.seg(2).endsWith(".zip")) {
            String venue = r.seg(2).substring(0, r.seg(2).length() - 4);
            String token = r.param("token");
            boolean allowed = content.takeoverSecrets().stream()
                    .anyMatch(s -> venue.equals(str(s, "venue")) && archiveToken(str(s, "secret")).equals(token));
            if (!allowed) throw new HttpError(403, "forbidden", "no valid token for the archive of " + venue);
            return serveBytes(r, venueArchive(venue), "application/zip");
        }
        throw notFound("/" + String.join("/", r.segs));
    }

    /** The venue's archive, built from the content once per venue, so resumed downloads get the same bytes. */
    private byte[] venueArchive(String venueId) {
        return archives.computeIfAbsent(venueId, v -> VenueArchive.build(content, baseUrl, v, path -> fileData(path.split("/"))));
    }

    // ---------------------------------------------------------------- files

    /** A file of this server: its bytes and content type. */
    record FileData(byte[] bytes, String type) {}

    private int file(Req r) {
        method(r, "GET");
        FileData f = fileData(r.segs);
        if (f == null) throw notFound("file " + String.join("/", r.segs));
        return serveBytes(r, f.bytes(), f.type());
    }

    /** The file at a path of this server (segments), or null when there is none. */
    FileData fileData(String[] s) {
        String path = String.join("/", s);
        switch (s.length == 0 ? "" : s[0]) {
            case "images" -> {
                if (s.length != 3) break;
                String name = s[2];
                String ext = name.endsWith(".png") ? "png" : name.endsWith(".jpg") ? "jpg" : null;
                if (ext == null) break;
                String id = name.substring(0, name.length() - 4);
                if (!content.hasImage(s[1], id)) break;
                byte[] bytes = fileCache.computeIfAbsent(path, k -> {
                    BufferedImage img = s[1].equals("object")
                            ? Media.objectImage(map(content.entity(id).get("visual")))
                            : Media.placeholder(s[1], id);
                    return Media.encode(img, ext.equals("png") ? "png" : "jpg");
                });
                return new FileData(bytes, ext.equals("png") ? "image/png" : "image/jpeg");
            }
            case "audio" -> {
                if (s.length == 3 && s[1].equals("sound") && s[2].endsWith(".wav") && content.hasSound(s[2].replace(".wav", ""))) {
                    String name = s[2].replace(".wav", "");
                    return new FileData(fileCache.computeIfAbsent(path, k -> Media.wav(content.soundSeconds(name), Media.toneFor(name))), "audio/wav");
                }
                if (s.length == 3 && s[1].equals("tts") && s[2].endsWith(".wav")) {
                    String text = content.registeredText(s[2].replace(".wav", ""));
                    if (text == null) break;
                    return new FileData(Media.wav(speechSeconds(text), Media.toneFor(text)), "audio/wav");
                }
                if (s.length == 4 && s[1].equals("track") && s[3].endsWith(".wav")) {
                    Map<String, Object> track = content.track(s[2]);
                    String lang = s[3].replace(".wav", "");
                    if (track == null || !strings(content.tour(str(track, "tour")).get("languages")).contains(lang)) break;
                    return new FileData(Media.wav(Json.num(track, "seconds", 3), Media.toneFor(s[2] + "/" + lang)), "audio/wav");
                }
            }
            case "video", "documents" -> {
                if (s.length != 2 || s[1].contains("..")) break;
                Path file = content.dir.resolve(s[0]).resolve(s[1]);
                if (!Files.isRegularFile(file)) break;
                byte[] bytes = fileCache.computeIfAbsent(path, k -> {
                    try {
                        return Files.readAllBytes(file);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
                return new FileData(bytes, s[0].equals("video") ? "video/mp4" : "application/pdf");
            }
            case "uploads" -> {
                Upload up = s.length == 2 ? uploads.get(s[1]) : null;
                if (up == null) break;
                return new FileData(up.bytes(), up.contentType());
            }
            default -> { }
        }
        return null;
    }
}
