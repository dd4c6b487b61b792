// Local stand-in for the site's HTTP APIs (listings, captcha, comments, auth, service host), for tests and the README start; not the real server.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One HTTP server for all five API hosts (the host is ignored, only the path counts). Every JSON
 * reply is HTTP 200 with the envelope {"status": long (0 = OK), "version": echo of "v" ("1" if
 * none), "error": text ("" when OK)} beside the payload keys. Data comes from localserver/data.json;
 * state (comments, votes, tokens, captchas, uploads, feedback) lives in memory.
 */
public final class ApiServer {

    // comments status codes (client CommentsStatusCode)
    static final long C_INVALID_OBJECT_ID = 8920004, C_INVALID_COMMENT_ID = 8920005, C_NOT_AUTHORIZED = 8920006,
            C_ALREADY_VOTED = 8920007, C_INVALID_CAPTCHA = 8920009, C_LONG_AUTHOR = 8920011, C_LONG_TEXT = 8920012,
            C_INVALID_DATA = 8920013, C_UNKNOWN_OBJECT = 8920015, C_UNKNOWN_COMMENT = 8920017, C_UNSUPPORTED_METHOD = 8920018;
    // mcc status codes (client mcc ResultCode)
    static final long M_INVALID_VERSION = 3, M_FORM_FACTOR_NOT_SPECIFIED = 4, M_VERSION_NOT_SPECIFIED = 6,
            M_WRONG_USER_ID = 1005, M_AUTHOR_NOT_SPECIFIED = 1006, M_WRONG_EMAIL = 1007, M_DESC_NOT_SPECIFIED = 1008,
            M_WRONG_UUID = 1010, M_NO_FILES_FOUND = 1011, M_JSON_DEVICE_INFO = 1013, M_ID_NOT_SPECIFIED = 1101,
            M_NOT_VALID_UUID = 1102, M_WRONG_VALUE = 1103, M_UPLOAD_UNKNOWN = 1105, M_VERSION_CODE_NOT_SPECIFIED = 1401,
            M_FILE_NOT_FOUND = -1;
    // afisha status codes (5/6 = event not found and 7 = place not found are what the client's ErrorNotifier knows)
    static final long A_UNKNOWN_ACTION = 1, A_BAD_PARAM = 3, A_NO_EVENT_ID = 5, A_EVENT_NOT_FOUND = 6, A_PLACE_NOT_FOUND = 7;
    // login payload status (client LoginResultCode)
    static final long L_OK = 0, L_NOT_FOUND = 2, L_INVALID_EMAIL = 3, L_INCORRECT_PASSWORD = 4, L_NOT_ACTIVATED = 5;

    /** A comment kept by the server (seeded from the data file or posted). */
    public static final class StoredComment {
        public final long id;
        public final String objectId;
        public final long parent;
        public final long created;
        public final String name;
        public final String text;
        /** Author's user id, or null for a guest post. */
        public final String userId;
        public final boolean anonymous;
        public final String city;
        public int votesPositive;
        public int votesNegative;

        StoredComment(long id, String objectId, long parent, long created, String name, String text,
                      String userId, boolean anonymous, String city) {
            this.id = id;
            this.objectId = objectId;
            this.parent = parent;
            this.created = created;
            this.name = name;
            this.text = text;
            this.userId = userId;
            this.anonymous = anonymous;
            this.city = city;
        }
    }

    /** A file received by /api/files/upload. */
    public static final class UploadedFile {
        public final String uuid;
        public final String key;
        public final int type;
        public final String fileName;
        public final String mime;
        public final byte[] bytes;
        public final String url;
        public final String urlThumb;

        UploadedFile(String uuid, String key, int type, String fileName, String mime, byte[] bytes, String url, String urlThumb) {
            this.uuid = uuid;
            this.key = key;
            this.type = type;
            this.fileName = fileName;
            this.mime = mime;
            this.bytes = bytes;
            this.url = url;
            this.urlThumb = urlThumb;
        }
    }

    /** An error reply: status code and text go into the envelope. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final long status;

        Fail(long status, String text) {
            super(text);
            this.status = status;
        }
    }

    /** Request parameters merged from the query string, a urlencoded body and a multipart body. */
    static final class Params {
        final Map<String, List<String>> map = new LinkedHashMap<String, List<String>>();
        String fileName, fileMime;
        byte[] fileBytes;

        void add(String k, String v) {
            map.computeIfAbsent(k, key -> new ArrayList<String>()).add(v);
        }

        String str(String k) {
            List<String> l = map.get(k);
            return l == null ? null : l.get(0);
        }

        String str(String k, String def) {
            String v = str(k);
            return v == null ? def : v;
        }

        List<String> all(String k) {
            List<String> l = map.get(k);
            return l == null ? Collections.<String>emptyList() : l;
        }

        long lng(String k, long def, long failStatus) throws Fail {
            String v = str(k);
            if (v == null || v.isEmpty()) return def;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(failStatus, "Invalid value of " + k + ": " + v);
            }
        }
    }

    static final class Seance {
        JSONObject event, place, hall;
        LocalDateTime start;
        long from, to;
        String min, max, priceText;
        int format;
    }

    static final class TimeFilter {
        String range;
        int week, day, period;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final ZoneId zone = ZoneId.systemDefault();
    private final LocalDate today = LocalDate.now();
    private final long startSeconds = System.currentTimeMillis() / 1000;
    private final Random random = new SecureRandom();
    private final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();

    private final JSONObject data;
    private final Map<Long, Integer> typeOrd = new HashMap<Long, Integer>();
    private final Map<Long, JSONObject> events = new LinkedHashMap<Long, JSONObject>();
    private final Map<Long, JSONObject> places = new LinkedHashMap<Long, JSONObject>();
    private final List<Seance> seances = new ArrayList<Seance>();
    private final Map<String, JSONObject> usersByEmail = new LinkedHashMap<String, JSONObject>();
    private final Map<String, JSONObject> tokens = new HashMap<String, JSONObject>();
    private final List<StoredComment> comments = new ArrayList<StoredComment>();
    private final List<StoredComment> posted = new ArrayList<StoredComment>();
    private final Set<String> votes = new HashSet<String>();
    private final Map<String, String> captchas = new HashMap<String, String>();
    private final Map<String, UploadedFile> uploads = new LinkedHashMap<String, UploadedFile>();
    private final List<Map<String, List<String>>> feedback = new ArrayList<Map<String, List<String>>>();
    private long nextCommentId = 1;

    private ApiServer(int port) throws Exception {
        data = new JSONObject(new String(loadData(), StandardCharsets.UTF_8));
        index();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ApiServer.this.handle(exchange);
            }
        });
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot start the local API server: " + e, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    // ------------------------------------------------------------------ accessors for tests

    /** The code last issued by GET /service/api/captcha/image/{captchaId}/, or null. */
    public synchronized String captchaCode(String captchaId) {
        return captchas.get(captchaId);
    }

    /** Comments accepted by action=Post, oldest first. */
    public synchronized List<StoredComment> postedComments() {
        return new ArrayList<StoredComment>(posted);
    }

    /** All comments (seeded and posted) of one object. */
    public synchronized List<StoredComment> comments(String objectId) {
        List<StoredComment> out = new ArrayList<StoredComment>();
        for (StoredComment c : comments) if (c.objectId.equals(objectId)) out.add(c);
        return out;
    }

    /** Files currently stored (uploaded and not deleted). */
    public synchronized List<UploadedFile> uploadedFiles() {
        return new ArrayList<UploadedFile>(uploads.values());
    }

    /** Accepted feedback forms: each is the merged request parameters, in arrival order. */
    public synchronized List<Map<String, List<String>>> feedbackForms() {
        return new ArrayList<Map<String, List<String>>>(feedback);
    }

    // ------------------------------------------------------------------ data

    private static byte[] loadData() throws IOException {
        InputStream in = ApiServer.class.getClassLoader().getResourceAsStream("localserver/data.json");
        if (in == null) {
            File f = new File("stubs/localserver/data.json");
            if (!f.isFile()) throw new IOException("localserver/data.json is neither on the class path nor at " + f.getAbsolutePath());
            in = new FileInputStream(f);
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private void index() throws Exception {
        JSONArray types = data.getJSONArray("types");
        for (int i = 0; i < types.length(); i++) typeOrd.put(types.getJSONObject(i).getLong("id"), types.getJSONObject(i).getInt("ord"));
        JSONArray pl = data.getJSONArray("places");
        for (int i = 0; i < pl.length(); i++) places.put(pl.getJSONObject(i).getLong("id"), pl.getJSONObject(i));
        JSONArray ev = data.getJSONArray("events");
        for (int i = 0; i < ev.length(); i++) {
            JSONObject e = ev.getJSONObject(i);
            events.put(e.getLong("id"), e);
            JSONArray ss = e.optJSONArray("seances");
            for (int j = 0; ss != null && j < ss.length(); j++) {
                JSONObject s = ss.getJSONObject(j);
                JSONObject place = places.get(s.getLong("place"));
                if (place == null) throw new IllegalStateException("event " + e.getLong("id") + ": unknown place " + s.getLong("place"));
                JSONObject hall = null;
                JSONArray halls = place.getJSONArray("halls");
                for (int h = 0; h < halls.length(); h++) if (halls.getJSONObject(h).getLong("id") == s.getLong("hall")) hall = halls.getJSONObject(h);
                if (hall == null) throw new IllegalStateException("event " + e.getLong("id") + ": unknown hall " + s.getLong("hall"));
                JSONArray days = s.getJSONArray("days"), times = s.getJSONArray("times");
                for (int d = 0; d < days.length(); d++) {
                    for (int t = 0; t < times.length(); t++) {
                        Seance x = new Seance();
                        x.event = e;
                        x.place = place;
                        x.hall = hall;
                        x.start = today.plusDays(days.getInt(d)).atTime(LocalTime.parse(times.getString(t)));
                        x.from = x.start.atZone(zone).toEpochSecond();
                        x.to = x.from + 60L * e.optInt("duration", 120);
                        x.min = s.optString("min", "0.00");
                        x.max = s.optString("max", "0.00");
                        x.priceText = s.has("priceText") ? s.getString("priceText") : null;
                        x.format = s.optInt("format", hall.optInt("show3d"));
                        seances.add(x);
                    }
                }
            }
        }
        Collections.sort(seances, new Comparator<Seance>() {
            @Override
            public int compare(Seance a, Seance b) {
                return a.from != b.from ? Long.compare(a.from, b.from) : Long.compare(a.place.optLong("id"), b.place.optLong("id"));
            }
        });
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) usersByEmail.put(users.getJSONObject(i).getString("email").toLowerCase(), users.getJSONObject(i));
        JSONArray cs = data.getJSONArray("comments");
        for (int i = 0; i < cs.length(); i++) {
            JSONObject c = cs.getJSONObject(i);
            long id = c.getLong("id");
            StoredComment sc = new StoredComment(id, c.getString("objectId"), c.optLong("parent"),
                    startSeconds - 60L * c.getLong("minutesAgo"), c.getString("name"), c.getString("text"),
                    c.has("userId") ? c.getString("userId") : null, false, c.has("city") ? c.getString("city") : null);
            sc.votesPositive = c.optInt("plus");
            sc.votesNegative = c.optInt("minus");
            comments.add(sc);
            nextCommentId = Math.max(nextCommentId, id + 1);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        String version = "1";
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path));
                return;
            }
            if (path.startsWith("/files/")) {
                UploadedFile f = null;
                String[] parts = path.split("/");
                synchronized (this) {
                    if (parts.length >= 3) f = uploads.get(parts[2]);
                }
                if (f == null) send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.mime, f.bytes);
                return;
            }
            if (path.startsWith("/service/api/captcha/image/")) {
                String id = decode(path.substring("/service/api/captcha/image/".length()).replaceAll("/+$", ""));
                String code = String.format("%04d", random.nextInt(10000));
                synchronized (this) {
                    captchas.put(id, code);
                }
                ex.getResponseHeaders().set("Cache-Control", "no-store");
                send(ex, 200, "image/png", Png.captcha(code, random));
                return;
            }
            Params p = params(ex, body);
            if (p.str("v") != null) version = p.str("v");
            String route = path.replaceAll("/+$", "");
            JSONObject payload;
            synchronized (this) {
                payload = dispatch(route, p);
            }
            if (payload == null) {
                sendJson(ex, 404, envelope(404, version, "Unknown path " + path));
                return;
            }
            JSONObject reply = envelope(0, version, "");
            for (Iterator<String> it = payload.keys(); it.hasNext(); ) {
                String k = it.next();
                reply.put(k, payload.get(k));
            }
            sendJson(ex, 200, reply);
        } catch (Fail f) {
            sendJson(ex, 200, envelope(f.status, version, f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 200, envelope(1, version, "Internal error: " + e));
        } finally {
            ex.close();
        }
    }

    private JSONObject dispatch(String route, Params p) throws Exception {
        if (route.equals("/service/api/afisha")) return afisha(p);
        if (route.equals("/service/api/comments")) return comments(p);
        if (route.equals("/service/api/auth/public/1/login")) return login(p);
        if (route.equals("/service/api/passport/v1")) return passport(p);
        if (route.equals("/api/info/appConfig")) return appConfig(p);
        if (route.equals("/api/info/services")) return services(p);
        if (route.equals("/api/info/termsOfUse")) return termsOfUse(p);
        if (route.equals("/api/files/upload")) return upload(p);
        if (route.equals("/api/files/delete")) return deleteFile(p);
        if (route.equals("/api/feedback/add")) return addFeedback(p);
        return null;
    }

    private static JSONObject envelope(long status, String version, String error) {
        try {
            return new JSONObject().put("status", status).put("version", version).put("error", error);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sendJson(HttpExchange ex, int code, JSONObject o) throws IOException {
        send(ex, code, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseUrlencoded(String s, Params p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static Params params(HttpExchange ex, byte[] body) {
        Params p = new Params();
        parseUrlencoded(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(type, body, p);
        } else if (body.length > 0) {
            parseUrlencoded(new String(body, StandardCharsets.ISO_8859_1), p);
        }
        return p;
    }

    private static void parseMultipart(String type, byte[] body, Params p) {
        Matcher m = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(type);
        if (!m.find()) return;
        String delimiter = "--" + m.group(2);
        String all = new String(body, StandardCharsets.ISO_8859_1); // 1 char = 1 byte, so parts map back exactly
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            String part = all.substring(start, next);
            if (part.startsWith("\r\n")) part = part.substring(2);
            int headEnd = part.indexOf("\r\n\r\n");
            String head = headEnd < 0 ? part : part.substring(0, headEnd);
            byte[] content = (headEnd < 0 ? "" : part.substring(headEnd + 4)).getBytes(StandardCharsets.ISO_8859_1);
            String name = null, fileName = null, mime = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(line);
                    if (n.find()) name = new String(n.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    Matcher f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(line);
                    if (f.find()) fileName = new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                } else if (lower.startsWith("content-type:")) {
                    mime = line.substring(13).trim();
                }
            }
            if (fileName != null) {
                p.fileName = fileName;
                p.fileMime = mime == null ? "application/octet-stream" : mime;
                p.fileBytes = content;
            } else if (name != null) {
                p.add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    // ------------------------------------------------------------------ images

    private static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})(?!.*\\d+x\\d+)");

    /** Width and height named in a file name like poster_200x300.png (default 120x120, at most 1000). */
    private static int[] dims(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Matcher m = SIZE.matcher(name);
        int w = 120, h = 120;
        if (m.find()) {
            w = Integer.parseInt(m.group(1));
            h = Integer.parseInt(m.group(2));
        }
        return new int[] {Math.max(1, Math.min(1000, w)), Math.max(1, Math.min(1000, h))};
    }

    private byte[] image(String path) {
        byte[] png = images.get(path);
        if (png == null) {
            int[] d = dims(path);
            png = Png.solid(path, d[0], d[1]);
            images.put(path, png);
        }
        return png;
    }

    /** {url, w, h, size, mime} for an image URL this server generates. */
    private JSONObject photoFull(String url) throws Exception {
        String path = URI.create(url).getRawPath();
        int[] d = dims(path);
        return new JSONObject().put("url", url).put("w", d[0]).put("h", d[1]).put("size", image(path).length).put("mime", "image/png");
    }

    // ------------------------------------------------------------------ afisha

    private JSONObject afisha(Params p) throws Exception {
        String action = p.str("action", "");
        if (action.equals("Events_Types")) return new JSONObject().put("Types", data.getJSONArray("types"));
        if (action.equals("Events_Groups")) return new JSONObject().put("Groups", data.getJSONArray("groups"));
        if (action.equals("Events_Genres")) return new JSONObject().put("Genres", data.getJSONArray("genres"));
        if (action.equals("Digest")) return digest(p);
        if (action.equals("Events")) return eventList(p);
        if (action.equals("Event")) return new JSONObject().put("Event", eventFull(event(p)));
        if (action.equals("Event_Seances_Group")) return eventSeances(event(p), timeFilter(p));
        if (action.equals("Place")) return new JSONObject().put("Place", placeJson(place(p)));
        if (action.equals("Place_Seances_Group")) return placeSeances(p, place(p), timeFilter(p));
        throw new Fail(A_UNKNOWN_ACTION, "Unknown action '" + action + "'");
    }

    private JSONObject event(Params p) throws Fail {
        long id = p.lng("EventID", -1, A_NO_EVENT_ID);
        if (id < 0) throw new Fail(A_NO_EVENT_ID, "EventID is not set");
        JSONObject e = events.get(id);
        if (e == null) throw new Fail(A_EVENT_NOT_FOUND, "Event " + id + " not found");
        return e;
    }

    private JSONObject place(Params p) throws Fail {
        long id = p.lng("PlaceID", -1, A_PLACE_NOT_FOUND);
        JSONObject pl = places.get(id);
        if (pl == null) throw new Fail(A_PLACE_NOT_FOUND, "Place " + p.str("PlaceID", "") + " not found");
        return pl;
    }

    private static TimeFilter timeFilter(Params p) throws Fail {
        TimeFilter f = new TimeFilter();
        f.range = p.str("Range", "");
        if (f.range.isEmpty()) f.range = "all";
        if (!f.range.matches("all|today|week|soon")) throw new Fail(A_BAD_PARAM, "Unknown Range '" + f.range + "'");
        f.week = (int) p.lng("Week", 0, A_BAD_PARAM);
        f.day = (int) p.lng("DayOfWeek", 0, A_BAD_PARAM);
        f.period = (int) p.lng("Period", 0, A_BAD_PARAM);
        if (f.week < 0 || f.week > 52 || f.day < 0 || f.day > 7 || f.period < 0 || f.period > 4) {
            throw new Fail(A_BAD_PARAM, "Week must be 0..52, DayOfWeek 0..7, Period 0..4");
        }
        return f;
    }

    /**
     * all: from today on; today; soon: after today; week: week number Week (0 = the current
     * Monday-Sunday week), day DayOfWeek (1 = Monday .. 7 = Sunday, 0 = whole week), part of the day
     * Period (1 night 0-6 h, 2 morning 6-12, 3 day 12-18, 4 evening 18-24, 0 = any).
     */
    private boolean matches(TimeFilter f, LocalDateTime t) {
        LocalDate d = t.toLocalDate();
        if (f.range.equals("today")) return d.equals(today);
        if (f.range.equals("soon")) return d.isAfter(today);
        if (f.range.equals("week")) {
            LocalDate monday = today.with(DayOfWeek.MONDAY).plusWeeks(f.week);
            boolean inDays = f.day > 0 ? d.equals(monday.plusDays(f.day - 1)) : !d.isBefore(monday) && d.isBefore(monday.plusDays(7));
            return inDays && (f.period == 0 || t.getHour() / 6 == f.period - 1);
        }
        return !d.isBefore(today);
    }

    private List<Seance> seancesOf(JSONObject e, JSONObject place, TimeFilter f) {
        List<Seance> out = new ArrayList<Seance>();
        for (Seance s : seances) {
            if ((e == null || s.event == e) && (place == null || s.place == place) && (f == null || matches(f, s.start))) out.add(s);
        }
        return out;
    }

    /** An event is listed for "all" always; for "soon" only if it has later seances and none today. */
    private boolean eventInRange(JSONObject e, TimeFilter f) {
        if (f.range.equals("all")) return true;
        boolean hit = false, todayToo = false;
        for (Seance s : seancesOf(e, null, null)) {
            if (matches(f, s.start)) hit = true;
            if (s.start.toLocalDate().equals(today)) todayToo = true;
        }
        return f.range.equals("soon") ? hit && !todayToo : hit;
    }

    private long firstSeance(JSONObject e, TimeFilter f) {
        List<Seance> l = seancesOf(e, null, f);
        return l.isEmpty() ? Long.MAX_VALUE : l.get(0).from;
    }

    private List<JSONObject> sortedByFirstSeance(List<JSONObject> list, final TimeFilter f, final boolean byTypeFirst) {
        final Map<JSONObject, Long> first = new HashMap<JSONObject, Long>();
        for (JSONObject e : list) first.put(e, firstSeance(e, f));
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                if (byTypeFirst) {
                    int c = Integer.compare(ord(a), ord(b));
                    if (c != 0) return c;
                }
                int c = Long.compare(first.get(a), first.get(b));
                return c != 0 ? c : Long.compare(a.optLong("id"), b.optLong("id"));
            }
        });
        return list;
    }

    private int ord(JSONObject e) {
        Integer o = typeOrd.get(e.optLong("typeId"));
        return o == null ? Integer.MAX_VALUE : o;
    }

    private static <T> List<T> page(List<T> all, Params p) throws Fail {
        long count = p.lng("count", 1000, A_BAD_PARAM), page = p.lng("page", 1, A_BAD_PARAM);
        if (count < 1 || page < 1) throw new Fail(A_BAD_PARAM, "count and page must be positive");
        long from = (page - 1) * count;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList((int) from, (int) Math.min(all.size(), from + count));
    }

    /** The keys shared by Digest, Events, Event and the seance groups. */
    private JSONObject eventBase(JSONObject e, boolean fullPhotos) throws Exception {
        JSONObject o = new JSONObject()
                .put("EventID", e.getLong("id"))
                .put("ObjectID", e.getString("objectId"))
                .put("TypeID", e.getLong("typeId"))
                .put("Groups", e.getJSONArray("groups"))
                .put("Title", e.getString("title"))
                .put("Genre", e.getString("genre"))
                .put("Genres", e.getJSONArray("genres"))
                .put("Country", e.getString("country"))
                .put("Producer", e.getString("producer"))
                .put("Author", e.getString("author"))
                .put("Year", e.getString("year"))
                .put("AgeLimit", e.getString("ageLimit"));
        o.put("PhotoSmall", !e.has("poster") ? JSONObject.NULL
                : fullPhotos ? photoFull(e.getString("poster")) : new JSONObject().put("url", e.getString("poster")));
        o.put("PhotoLarge", !e.has("posterLarge") ? JSONObject.NULL
                : fullPhotos ? photoFull(e.getString("posterLarge")) : new JSONObject().put("url", e.getString("posterLarge")));
        return o;
    }

    private JSONObject eventFull(JSONObject e) throws Exception {
        JSONObject o = eventBase(e, true)
                .put("DateCreate", startSeconds - 86400L * e.optLong("createdDaysAgo"))
                .put("Description", e.getString("description"))
                .put("Length", e.getString("length"))
                .put("Role", e.getString("role"))
                .put("MPAARating", e.optLong("mpaa"))
                .put("Share", e.getString("share"));
        JSONArray photos = new JSONArray();
        JSONArray src = e.optJSONArray("photos");
        for (int i = 0; src != null && i < src.length(); i++) {
            photos.put(new JSONObject().put("title", src.getJSONObject(i).getString("title")).put("src", src.getJSONObject(i).getString("src")));
        }
        o.put("Photos", photos);
        o.put("VideosYouTube", e.has("youtube") ? e.getJSONArray("youtube") : new JSONArray());
        JSONArray videos = new JSONArray();
        JSONArray vs = e.optJSONArray("videos");
        for (int i = 0; vs != null && i < vs.length(); i++) {
            JSONObject v = vs.getJSONObject(i);
            videos.put(new JSONObject().put("Title", v.getString("title")).put("ImageSrc", v.getString("image")).put("VideoSrc", v.getString("src")));
        }
        o.put("Videos", videos);
        return o;
    }

    private JSONObject seanceJson(Seance s) throws Exception {
        JSONObject o = new JSONObject()
                .put("MinPrice", s.min)
                .put("MaxPrice", s.max)
                .put("FromDate", s.from)
                .put("ToDate", s.to)
                .put("HallID", s.hall.getLong("id"))
                .put("HallName", s.hall.has("name") ? s.hall.getString("name") : JSONObject.NULL)
                .put("Format", s.format)
                .put("Seance", String.format("%02d:%02d", s.start.getHour(), s.start.getMinute()));
        if (s.priceText != null) o.put("PriceText", s.priceText);
        return o;
    }

    private JSONObject digest(Params p) throws Exception {
        String range = p.str("Range", "");
        if (!range.equals("today") && !range.equals("soon")) throw new Fail(A_BAD_PARAM, "Digest Range must be today or soon");
        long limit = p.lng("Limit", 2, A_BAD_PARAM);
        if (limit < 1) throw new Fail(A_BAD_PARAM, "Limit must be positive");
        TimeFilter f = new TimeFilter();
        f.range = range;
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject e : events.values()) if (eventInRange(e, f)) found.add(e);
        sortedByFirstSeance(found, f, true);
        // Limit applies per event type: the client keeps at most two digest entries per TypeID.
        Map<Long, Integer> perType = new HashMap<Long, Integer>();
        JSONArray out = new JSONArray();
        for (JSONObject e : found) {
            Integer n = perType.get(e.getLong("typeId"));
            n = n == null ? 0 : n;
            if (n >= limit) continue;
            perType.put(e.getLong("typeId"), n + 1);
            out.put(eventBase(e, false).put("Range", range));
        }
        return new JSONObject().put("Count", out.length()).put("Total", found.size()).put("Digest", out);
    }

    private JSONObject eventList(Params p) throws Exception {
        long typeId = p.lng("TypeID", 0, A_BAD_PARAM), groupId = p.lng("GroupID", 0, A_BAD_PARAM);
        TimeFilter f = timeFilter(p);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject e : events.values()) {
            if (typeId != 0 && e.getLong("typeId") != typeId) continue;
            if (groupId != 0 && !contains(e.getJSONArray("groups"), groupId)) continue;
            if (eventInRange(e, f)) found.add(e);
        }
        sortedByFirstSeance(found, f, false);
        JSONArray out = new JSONArray();
        for (JSONObject e : page(found, p)) out.put(eventBase(e, true));
        return new JSONObject().put("Total", found.size()).put("Events", out);
    }

    private static boolean contains(JSONArray a, long v) {
        for (int i = 0; i < a.length(); i++) if (a.optLong(i) == v) return true;
        return false;
    }

    private JSONObject eventSeances(JSONObject e, TimeFilter f) throws Exception {
        Map<JSONObject, JSONArray> byPlace = new LinkedHashMap<JSONObject, JSONArray>();
        for (Seance s : seancesOf(e, null, f)) byPlace.computeIfAbsent(s.place, key -> new JSONArray()).put(seanceJson(s));
        JSONArray out = new JSONArray();
        for (Map.Entry<JSONObject, JSONArray> en : byPlace.entrySet()) {
            JSONObject pl = en.getKey();
            out.put(new JSONObject()
                    .put("PlaceID", pl.getLong("id"))
                    .put("PlaceName", pl.getString("title"))
                    .put("MapPoint", new JSONObject().put("MapX", pl.getDouble("lon")).put("MapY", pl.getDouble("lat")))
                    .put("Seances", en.getValue()));
        }
        return new JSONObject().put("Places", out);
    }

    private JSONObject placeJson(JSONObject pl) throws Exception {
        JSONArray halls = new JSONArray();
        JSONArray hs = pl.getJSONArray("halls");
        for (int i = 0; i < hs.length(); i++) {
            JSONObject h = hs.getJSONObject(i);
            halls.put(new JSONObject().put("id", h.getLong("id")).put("name", h.getString("name")).put("show3d", h.optInt("show3d")));
        }
        return new JSONObject()
                .put("Title", pl.getString("title"))
                .put("TypeID", pl.getLong("typeId"))
                .put("Address", pl.getString("address"))
                .put("Description", pl.getString("description"))
                .put("Phones", pl.getString("phones"))
                .put("Share", pl.getString("share"))
                .put("Halls", halls)
                .put("Coords", new JSONObject().put("MapX", pl.getDouble("lon")).put("MapY", pl.getDouble("lat")));
    }

    private JSONObject placeSeances(Params p, JSONObject pl, TimeFilter f) throws Exception {
        Map<JSONObject, JSONArray> byEvent = new LinkedHashMap<JSONObject, JSONArray>();
        for (Seance s : seancesOf(null, pl, f)) byEvent.computeIfAbsent(s.event, key -> new JSONArray()).put(seanceJson(s));
        JSONArray out = new JSONArray();
        for (JSONObject e : page(new ArrayList<JSONObject>(byEvent.keySet()), p)) {
            out.put(eventBase(e, true).put("Seances", byEvent.get(e)));
        }
        return new JSONObject().put("Total", byEvent.size()).put("Events", out);
    }

    // ------------------------------------------------------------------ comments

    private JSONObject comments(Params p) throws Exception {
        String action = p.str("action", "");
        if (action.equals("List")) return commentList(p);
        if (action.equals("Post")) return commentPost(p);
        if (action.equals("Vote")) return commentVote(p);
        throw new Fail(C_UNSUPPORTED_METHOD, "Unsupported action '" + action + "'");
    }

    private void checkObject(String objectId) throws Fail {
        if (objectId == null || objectId.isEmpty()) throw new Fail(C_INVALID_OBJECT_ID, "objectId is not set");
        for (JSONObject e : events.values()) if (objectId.equals(e.optString("objectId"))) return;
        throw new Fail(C_UNKNOWN_OBJECT, "Unknown object " + objectId);
    }

    private StoredComment comment(long id) {
        for (StoredComment c : comments) if (c.id == id) return c;
        return null;
    }

    private int level(StoredComment c) {
        int level = 0;
        for (StoredComment x = c; x.parent != 0 && (x = comment(x.parent)) != null; ) level++;
        return level;
    }

    private List<StoredComment> children(long id) {
        List<StoredComment> out = new ArrayList<StoredComment>();
        for (StoredComment c : comments) if (c.parent == id) out.add(c);
        Collections.sort(out, BY_CREATED);
        return out;
    }

    private static final Comparator<StoredComment> BY_CREATED = new Comparator<StoredComment>() {
        @Override
        public int compare(StoredComment a, StoredComment b) {
            return a.created != b.created ? Long.compare(a.created, b.created) : Long.compare(a.id, b.id);
        }
    };

    private JSONObject commentJson(StoredComment c) throws Exception {
        return new JSONObject()
                .put("commentId", c.id)
                .put("objectId", c.objectId)
                .put("parent", c.parent)
                .put("level", level(c))
                .put("created", String.valueOf(c.created))
                .put("name", c.name)
                .put("text", c.text)
                .put("isVisible", true)
                .put("votesPositive", c.votesPositive)
                .put("votesNegative", c.votesNegative)
                .put("childCount", children(c.id).size())
                .put("cityName", c.city == null ? JSONObject.NULL : c.city);
    }

    private void addThread(StoredComment c, JSONArray out) throws Exception {
        out.put(commentJson(c));
        for (StoredComment r : children(c.id)) addThread(r, out);
    }

    private JSONObject user(String token) {
        return token == null ? null : tokens.get(token);
    }

    /**
     * Roots oldest first, "limit" per page. page 1, 2, ... count from the oldest; page -1, -2, ...
     * count from the newest end (the client's reversed mode). Each root comes with all its replies.
     */
    private JSONObject commentList(Params p) throws Exception {
        String objectId = p.str("objectId");
        checkObject(objectId);
        long limit = p.lng("limit", 20, C_INVALID_DATA), page = p.lng("page", 1, C_INVALID_DATA);
        limit = Math.max(1, Math.min(100, limit));
        if (page == 0) page = 1;
        List<StoredComment> all = comments(objectId), roots = new ArrayList<StoredComment>();
        for (StoredComment c : all) if (c.parent == 0) roots.add(c);
        Collections.sort(roots, BY_CREATED);
        long from, to;
        if (page > 0) {
            from = (page - 1) * limit;
            to = from + limit;
        } else {
            to = roots.size() - (-page - 1) * limit;
            from = to - limit;
        }
        from = Math.max(0, Math.min(roots.size(), from));
        to = Math.max(from, Math.min(roots.size(), to));
        JSONArray out = new JSONArray();
        StoredComment top = null;
        for (StoredComment r : roots) {
            if (r.votesPositive >= 5 && (top == null || r.votesPositive - r.votesNegative > top.votesPositive - top.votesNegative)) top = r;
        }
        for (StoredComment r : roots.subList((int) from, (int) to)) addThread(r, out);
        JSONObject list = new JSONObject()
                .put("isAuth", user(p.str("token")) != null)
                .put("isLoginRequired", false)
                .put("isRatingEnabled", true)
                .put("per_page", limit)
                .put("page", page)
                .put("countAll", all.size())
                .put("countRoot", roots.size())
                .put("objectId", objectId)
                .put("topComment", top == null ? JSONObject.NULL : commentJson(top))
                .put("comments", out);
        return new JSONObject().put("list", list);
    }

    private JSONObject commentPost(Params p) throws Exception {
        String objectId = p.str("objectId");
        checkObject(objectId);
        String token = p.str("token", ""), author = p.str("author", "").trim(), text = p.str("text", "").trim();
        JSONObject u = null;
        String captchaKey = null;
        if (!token.isEmpty()) {
            u = user(token);
            if (u == null) throw new Fail(C_NOT_AUTHORIZED, "Not authorized");
            if (author.isEmpty()) author = u.getString("firstName") + " " + u.getString("lastName");
        } else {
            if (author.isEmpty()) throw new Fail(C_INVALID_DATA, "author is empty");
            captchaKey = p.str("captcha_key", "");
            String issued = captchas.get(captchaKey);
            if (issued == null || !issued.equals(p.str("captcha", "").trim())) throw new Fail(C_INVALID_CAPTCHA, "Invalid captcha");
        }
        if (author.length() > 64) throw new Fail(C_LONG_AUTHOR, "author is longer than 64");
        if (text.isEmpty()) throw new Fail(C_INVALID_DATA, "text is empty");
        long max = data.getJSONObject("appConfig").optLong("commentLength", 1000);
        if (text.length() > max) throw new Fail(C_LONG_TEXT, "text is longer than " + max);
        long parent = p.lng("parent", 0, C_INVALID_COMMENT_ID);
        if (parent != 0) {
            StoredComment pc = comment(parent);
            if (pc == null || !pc.objectId.equals(objectId)) throw new Fail(C_INVALID_COMMENT_ID, "Unknown parent " + parent);
        }
        if (captchaKey != null) captchas.remove(captchaKey); // an answered captcha is used up
        boolean anonymous = "1".equals(p.str("anonymous"));
        StoredComment c = new StoredComment(nextCommentId++, objectId, parent, System.currentTimeMillis() / 1000, author, text,
                u == null ? null : u.getString("id"), anonymous || u == null,
                u == null || anonymous ? null : u.optString("city", null));
        // a guest's comment with a link waits for a moderator: it is kept, but not listed
        boolean held = u == null && text.contains("http");
        if (!held) comments.add(c);
        posted.add(c);
        return new JSONObject().put("post", new JSONObject().put("onPremoderation", held).put("commentId", c.id));
    }

    private JSONObject commentVote(Params p) throws Exception {
        String token = p.str("token");
        JSONObject u = user(token);
        if (u == null) throw new Fail(C_NOT_AUTHORIZED, "Not authorized");
        long id = p.lng("commentId", -1, C_INVALID_COMMENT_ID);
        StoredComment c = comment(id);
        String objectId = p.str("objectId");
        if (c == null || (objectId != null && !objectId.equals(c.objectId))) throw new Fail(C_UNKNOWN_COMMENT, "Unknown comment " + id);
        long delta = p.lng("delta", 0, C_INVALID_DATA);
        if (delta != 1 && delta != -1) throw new Fail(C_INVALID_DATA, "delta must be 1 or -1");
        if (!votes.add(u.getString("id") + "/" + id)) throw new Fail(C_ALREADY_VOTED, "Already voted");
        if (delta > 0) c.votesPositive++;
        else c.votesNegative++;
        return new JSONObject();
    }

    // ------------------------------------------------------------------ auth, passport

    private JSONObject login(Params p) throws Exception {
        String email = p.str("email", "").trim().toLowerCase(), password = p.str("password", "");
        long status;
        String token = "", userId = "";
        JSONObject u = usersByEmail.get(email);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) status = L_INVALID_EMAIL;
        else if (u == null) status = L_NOT_FOUND;
        else if (!u.getString("password").equals(password)) status = L_INCORRECT_PASSWORD;
        else if (!u.optBoolean("active", true)) status = L_NOT_ACTIVATED;
        else {
            status = L_OK;
            token = UUID.randomUUID().toString().replace("-", "");
            userId = u.getString("id");
            tokens.put(token, u);
        }
        return new JSONObject().put("auth", new JSONObject().put("status", status).put("token", token).put("userId", userId));
    }

    private JSONObject passport(Params p) throws Exception {
        String action = p.str("action", "");
        if (action.equals("Info")) {
            // The client sends its session token as UserId; a plain user id is accepted too.
            String key = p.str("UserId", "");
            JSONObject u = user(key);
            for (JSONObject x : usersByEmail.values()) if (u == null && x.getString("id").equals(key)) u = x;
            if (u == null) throw new Fail(1, "Unknown user");
            return new JSONObject().put("info", names(u).put("UserID", Long.parseLong(u.getString("id"))));
        }
        if (action.equals("Profile")) {
            JSONObject u = user(p.str("token"));
            if (u == null) throw new Fail(1, "Not authorized");
            JSONObject profile = names(u);
            if (u.has("avatar")) profile.put("Avatar", photoFull(u.getString("avatar")));
            if (u.has("avatarSmall")) profile.put("AvatarSmall", photoFull(u.getString("avatarSmall")));
            if (u.has("photo")) profile.put("Photo", photoFull(u.getString("photo")));
            return new JSONObject().put("profile", profile);
        }
        throw new Fail(1, "Unknown action '" + action + "'");
    }

    private static JSONObject names(JSONObject u) throws Exception {
        return new JSONObject()
                .put("FirstName", u.optString("firstName"))
                .put("LastName", u.optString("lastName"))
                .put("MidName", u.has("midName") ? u.getString("midName") : JSONObject.NULL)
                .put("Birthday", u.has("birthday") ? u.getString("birthday") : JSONObject.NULL)
                .put("Gender", u.optLong("gender"));
    }

    // ------------------------------------------------------------------ mcc (info, files, feedback)

    private static void checkVersion(Params p, boolean needFormFactor) throws Fail {
        String v = p.str("v");
        if (v == null || v.isEmpty()) throw new Fail(M_VERSION_NOT_SPECIFIED, "v is not set");
        if (!v.equals("1")) throw new Fail(M_INVALID_VERSION, "Unsupported version " + v);
        if (needFormFactor && (p.str("form_factor") == null || p.str("form_factor").isEmpty())) {
            throw new Fail(M_FORM_FACTOR_NOT_SPECIFIED, "form_factor is not set");
        }
    }

    private JSONObject appConfig(Params p) throws Exception {
        checkVersion(p, true);
        if (p.str("version_code") == null || p.str("version_code").isEmpty()) throw new Fail(M_VERSION_CODE_NOT_SPECIFIED, "version_code is not set");
        return new JSONObject(data.getJSONObject("appConfig").toString());
    }

    private JSONObject services(Params p) throws Exception {
        checkVersion(p, true);
        return new JSONObject().put("services", data.getJSONArray("services")).put("applications", data.getJSONArray("applications"));
    }

    private JSONObject termsOfUse(Params p) throws Exception {
        checkVersion(p, true);
        return new JSONObject().put("text", data.getString("termsOfUse"));
    }

    private JSONObject upload(Params p) throws Exception {
        checkVersion(p, false);
        String uuid = p.str("uuid", "");
        if (uuid.isEmpty()) throw new Fail(M_NOT_VALID_UUID, "uuid is not set");
        int type;
        try {
            type = Integer.parseInt(p.str("type", "").trim());
        } catch (NumberFormatException e) {
            throw new Fail(M_WRONG_VALUE, "type must be a number");
        }
        if (p.fileBytes == null) throw new Fail(M_UPLOAD_UNKNOWN, "No file part");
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String name = p.fileName.replaceAll(".*[/\\\\]", "");
        if (name.isEmpty()) name = "file";
        String url = "http://media.example/files/" + key + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        String thumb = "http://media.example/img/thumb_" + key + "_160x160.png";
        UploadedFile f = new UploadedFile(uuid, key, type, name, p.fileMime, p.fileBytes, url, thumb);
        uploads.put(key, f);
        return new JSONObject().put("uuid", uuid).put("key", key).put("url", url).put("urlThumb", thumb);
    }

    private JSONObject deleteFile(Params p) throws Exception {
        checkVersion(p, false);
        String key = p.str("key", ""), uuid = p.str("uuid", "");
        if (key.isEmpty()) throw new Fail(M_ID_NOT_SPECIFIED, "key is not set");
        if (uuid.isEmpty()) throw new Fail(M_NOT_VALID_UUID, "uuid is not set");
        UploadedFile f = uploads.get(key);
        if (f == null || !f.uuid.equals(uuid)) throw new Fail(M_FILE_NOT_FOUND, "File not found");
        uploads.remove(key);
        return new JSONObject();
    }

    private JSONObject addFeedback(Params p) throws Exception {
        checkVersion(p, false);
        if (p.str("form_factor", "").isEmpty()) throw new Fail(M_FORM_FACTOR_NOT_SPECIFIED, "form_factor is not set");
        if (p.str("author", "").trim().isEmpty()) throw new Fail(M_AUTHOR_NOT_SPECIFIED, "author is not set");
        if (p.str("description", "").trim().isEmpty()) throw new Fail(M_DESC_NOT_SPECIFIED, "description is not set");
        String email = p.str("email", "");
        if (!email.isEmpty() && !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(M_WRONG_EMAIL, "Wrong email");
        if ("1".equals(p.str("is_auth"))) {
            // user_id may carry the session token (the client fills it from its account token) or a user id
            String id = p.str("user_id", "");
            boolean known = tokens.containsKey(id);
            for (JSONObject u : usersByEmail.values()) known |= u.getString("id").equals(id);
            if (!known) throw new Fail(M_WRONG_USER_ID, "Wrong user_id");
        }
        String deviceInfo = p.str("device_info");
        if (deviceInfo != null) {
            try {
                new JSONObject(deviceInfo);
            } catch (Exception e) {
                throw new Fail(M_JSON_DEVICE_INFO, "device_info is not a JSON object");
            }
        }
        String session = p.str("uploader_uuid", "");
        List<String> sorting = new ArrayList<String>();
        for (String k : p.all("uploader_sorting[]")) if (!k.isEmpty()) sorting.add(k);
        if (!session.isEmpty() || !sorting.isEmpty()) {
            boolean any = false;
            for (UploadedFile f : uploads.values()) any |= f.uuid.equals(session);
            if (!any) throw new Fail(M_WRONG_UUID, "No upload session " + session);
            for (String k : sorting) {
                UploadedFile f = uploads.get(k);
                if (f == null || !f.uuid.equals(session)) throw new Fail(M_NO_FILES_FOUND, "File " + k + " not found");
            }
        }
        Map<String, List<String>> form = new LinkedHashMap<String, List<String>>();
        for (Map.Entry<String, List<String>> en : p.map.entrySet()) form.put(en.getKey(), new ArrayList<String>(en.getValue()));
        feedback.add(Collections.unmodifiableMap(form));
        return new JSONObject();
    }
}
