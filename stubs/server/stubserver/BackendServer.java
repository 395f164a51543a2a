// Replacement for the app's backend server, run on 127.0.0.1 by the tests and the start command: every endpoint of interfaces/API.java, state kept in memory, uploads in a temp dir.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * serve hands /files/ paths to Clips and each /api/ path to the handler the constructor registered
 * under it, after parse has turned a form-encoded or multipart body into a Req. Handlers reject a
 * request by throwing Fail; serve turns that, or any other RuntimeException, into JSON with Result
 * 0 and the message, still under HTTP 200, while ok gives Result 1. No executor is set on the
 * HttpServer, so exchanges run one at a time on its dispatcher thread and the handlers share the
 * plain collections without locks. Pairs of user or video ids are packed into longs by key and
 * pair for the friend, request, block and report sets.
 */
public class BackendServer {

    static final String EXPIRED = "Your account may be logged in from other device or deactivated, please try to login again.";
    static final String TAKEN = "The username has already been taken.";
    private static final Set<String> TYPES = Set.of("public", "friends", "private");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?"),
            NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\""), FILENAME = Pattern.compile("filename=\"");
    /**
     * Newest first: descending by update time, then by id, so of two videos updated in the same
     * millisecond id 5 precedes id 4.
     */
    private static final Comparator<V> NEWEST = Comparator.comparingLong((V v) -> v.updated).thenComparingInt(v -> v.id).reversed();

    private enum Kind { FEED, DETAIL, MINE, PROFILE }

    private static class U {
        int id;
        String name = "", username = "", email = "", mobile = "", image = "", deviceToken = "", fbId = "", code = "", salt, pass, token;
        boolean verified;
    }

    private static class V {
        int id, owner, views;
        String title, description, type, status, image, video = "";
        long updated;
        Path merged;
        final List<Clips.Clip> clips = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Cm> comments = new ArrayList<>();
        final Map<Integer, Boolean> invites = new LinkedHashMap<>();   // user id -> still active (false once removed)
    }

    private record Cm(int user, String text, long time) {}

    private record Msg(int id, int sender, int receiver, String text, long time) {}

    private static class Note {
        int id, to, from, video;
        String type, text;
        long time;
        boolean read;
    }

    private record Req(Map<String, String> f, Map<String, byte[]> files) {}

    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message, null, false, false);
        }
    }

    private final HttpServer http;
    private final String host;
    private final Clips clips;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Req, Map<String, Object>>> routes = new HashMap<>();
    private final Map<Integer, U> users = new LinkedHashMap<>();
    private final Map<Integer, V> videos = new LinkedHashMap<>();
    private final Set<Long> friends = new HashSet<>(), requests = new LinkedHashSet<>(), blocks = new HashSet<>(),
            userReports = new HashSet<>(), videoReports = new HashSet<>();
    private final List<Msg> messages = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();
    private int userSeq, videoSeq, msgSeq, noteSeq;

    private BackendServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port; host is built from the port actually bound, so
        // baseUrl and file URLs point at it.
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        host = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort() + "/";
        clips = new Clips(Files.createTempDirectory("garlerel-server"), host + "files/");
        on("appusers/login", this::login);
        on("appusers/facebook_login", this::facebookLogin);
        on("appusers/register", this::register);
        on("appusers/forgot_password", this::forgotPassword);
        on("appusers/mobile_verify", this::mobileVerify);
        on("appusers/logout", this::logout);
        on("appusers/get_profile", this::getProfile);
        on("appusers/update_profile", this::updateProfile);
        on("appusers/add_like", this::addLike);
        on("appusers/add_comment", this::addComment);
        on("appusers/get_comment", this::getComment);
        on("appusers/add_friend", this::addFriend);
        on("appusers/my_friend_request", this::myFriendRequest);
        on("appusers/accept_friend", this::acceptFriend);
        on("appusers/my_friend_list", this::myFriendList);
        on("appusers/friend_of_friend", this::friendOfFriend);
        on("appusers/not_my_friend_list", this::notMyFriendList);
        on("appusers/remove_friend", this::removeFriend);
        on("appusers/report_user", this::reportUser);
        on("appusers/block_unblock_user", this::blockUser);
        on("appusers/send_message", this::sendMessage);
        on("appusers/get_message", this::getMessage);
        on("appusers/message_history", this::messageHistory);
        on("appusers/notification", this::notification);
        on("appusers/notification_read", this::notificationRead);
        on("appusers/notification_clear", this::notificationClear);
        on("video/get_all_videos", this::allVideos);
        on("video/my_video", this::myVideo);
        on("video/myinvitations", this::myInvitations);
        on("video/remove_invitation", this::removeInvitation);
        on("video/video_detail", this::videoDetail);
        on("video/add_video_android", this::addVideo);
        on("video/append_video_android", this::appendVideo);
        on("video/delete_video", this::deleteVideo);
        on("video/add_view_count", this::addViewCount);
        on("video/report_video", this::reportVideo);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return host + "api/";
    }

    public void stop() {
        http.stop(0);
        clips.deleteAll();
    }

    // ---- transport

    private void on(String path, Function<Req, Map<String, Object>> handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] file = clips.read(path.substring(7));
                send(x, file == null ? 404 : 200, path.endsWith(".mp4") ? "video/mp4" : "image/jpeg", file == null ? new byte[0] : file);
                return;
            }
            Function<Req, Map<String, Object>> handler = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
            Map<String, Object> out;
            try {
                if (handler == null) throw new Fail("Unknown endpoint.");
                out = handler.apply(parse(x));
            } catch (Fail f) {
                out = map("Result", 0, "Message", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = map("Result", 0, "Message", "Server error: " + e);
            }
            send(x, 200, "application/json; charset=UTF-8", gson.toJson(out).getBytes(UTF_8));
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked body of
        // unknown length.
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) x.getResponseBody().write(body);
    }

    private static Req parse(HttpExchange x) throws IOException {
        byte[] body = x.getRequestBody().readAllBytes();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        Req r = new Req(new HashMap<>(), new HashMap<>());
        Matcher b = BOUNDARY.matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && b.find()) {
            multipart(body, ("--" + b.group(1)).getBytes(UTF_8), r);
        } else {
            for (String pair : new String(body, UTF_8).split("&")) {
                int i = pair.indexOf('=');
                if (!pair.isEmpty()) r.f.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }
        return r;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, UTF_8);
    }

    // Lenient about the part headers: Retrofit's file parts end in a stray `"`, httpmime's text parts have no Content-Type.
    private static void multipart(byte[] b, byte[] delimiter, Req r) {
        byte[] blank = "\r\n\r\n".getBytes(UTF_8);
        int at = indexOf(b, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length, next = indexOf(b, delimiter, start), head = indexOf(b, blank, start);
            if (next < 0 || head < 0 || head > next) return;
            String headers = new String(b, start, head - start, UTF_8);
            // The last two bytes before the next delimiter are the CRLF ending the part; Math.max
            // keeps a part with an empty body from giving a negative range.
            byte[] body = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                if (FILENAME.matcher(headers).find()) r.files.put(name.group(1), body);
                else r.f.put(name.group(1), new String(body, UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] b, byte[] sub, int from) {
        outer:
        for (int i = from; i <= b.length - sub.length; i++) {
            for (int j = 0; j < sub.length; j++) if (b[i + j] != sub[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- small helpers

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> m = map("Result", 1, "Message", message);
        m.putAll(map(kv));
        return m;
    }

    private static String need(Req r, String key) {
        String v = r.f.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail("The " + key.replace('_', ' ') + " field is required.");
        return v;
    }

    private static String opt(Req r, String key) {
        return r.f.getOrDefault(key, "");
    }

    private static Integer num(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long key(int a, int b) {
        // Packs an ordered pair into one long with a in the high half: key(1, 2) is 4294967298 and
        // differs from key(2, 1), while pair orders the two ids first so a friendship matches
        // either way round.
        return ((long) a << 32) | b;
    }

    private static long pair(int a, int b) {
        return key(Math.min(a, b), Math.max(a, b));
    }

    private static String ago(long time) {
        long s = (System.currentTimeMillis() - time) / 1000;
        long[] n = {s / 86400, s / 3600, s / 60};
        String[] unit = {"day", "hour", "minute"};
        // Picks the largest whole unit: 7300 seconds gives n = {0, 2, 121}, hence 2 hours ago;
        // under 60 seconds gives Just now.
        for (int i = 0; i < n.length; i++) if (n[i] > 0) return n[i] + " " + unit[i] + (n[i] == 1 ? "" : "s") + " ago";
        return "Just now";
    }

    private static String stamp(long time) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault()));
    }

    private static String hash(String salt, String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setPassword(U u, String password) {
        u.salt = UUID.randomUUID().toString();
        u.pass = hash(u.salt, password);
    }

    private static String display(U u) {
        return u.username.isEmpty() ? u.name : u.username;
    }

    // ---- users and sessions

    private U me(Req r) {
        String token = r.f.get("session_token");
        return users.values().stream().filter(u -> u.token != null && u.token.equals(token)).findFirst().orElseThrow(() -> new Fail(EXPIRED));
    }

    private U guestOrMe(Req r) {
        String token = r.f.get("session_token");
        return token == null || token.isEmpty() ? null : me(r);
    }

    private U user(String id) {
        Integer n = id == null ? null : num(id);
        U u = n == null ? null : users.get(n);
        if (u == null) throw new Fail("User not found.");
        return u;
    }

    private U byEmail(String email) {
        return users.values().stream().filter(u -> !email.isEmpty() && u.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private Map<String, Object> brief(U u) {
        return map("id", u.id, "name", u.name, "username", u.username, "image", u.image);
    }

    private Map<String, Object> sessionUser(U u, Req r) {
        u.token = UUID.randomUUID().toString();
        if (r.f.containsKey("adeviceToken")) u.deviceToken = r.f.get("adeviceToken");
        return signedIn(u);
    }

    private Map<String, Object> signedIn(U u) {
        Map<String, Object> m = brief(u);
        m.putAll(map("email", u.email, "mobile", u.mobile, "session_token", u.token, "device_token", u.deviceToken));
        return m;
    }

    private Map<String, Object> register(Req r) {
        String name = need(r, "name"), email = need(r, "email").trim(), password = need(r, "password"),
                username = need(r, "username").trim(), mobile = need(r, "mobile");
        if (byEmail(email) != null) throw new Fail("The email has already been taken.");
        if (users.values().stream().anyMatch(u -> u.username.equalsIgnoreCase(username))) throw new Fail(TAKEN);
        U u = new U();
        u.id = ++userSeq;
        u.name = name;
        u.email = email;
        u.username = username;
        u.mobile = mobile;
        // No SMS is sent: login returns this code under Code until mobile_verify succeeds; a draw
        // of 42, for example, is stored as 0042.
        u.code = String.format("%04d", random.nextInt(10000));
        setPassword(u, password);
        users.put(u.id, u);
        return ok("Registration successful.", "User", sessionUser(u, r));
    }

    private Map<String, Object> login(Req r) {
        U u = byEmail(need(r, "email"));
        String password = need(r, "password");
        if (u == null || u.pass == null || !u.pass.equals(hash(u.salt, password))) throw new Fail("These credentials do not match our records.");
        return ok("Login successful.", "User", sessionUser(u, r), "Code", u.verified ? "" : u.code);
    }

    private Map<String, Object> facebookLogin(Req r) {
        String fbId = need(r, "facebookid");
        // A user already linked to this Facebook id wins, then one with the given e-mail; a new
        // user gets no password, so password login fails for it until update_profile sets one.
        U u = users.values().stream().filter(x -> x.fbId.equals(fbId)).findFirst().orElse(byEmail(opt(r, "email")));
        if (u == null) {
            u = new U();
            u.id = ++userSeq;
            u.name = opt(r, "name");
            u.email = opt(r, "email").trim();
            users.put(u.id, u);
        }
        u.fbId = fbId;
        return ok("Login successful.", "User", sessionUser(u, r));
    }

    private Map<String, Object> forgotPassword(Req r) {
        // Only checks that the address is known; no e-mail is sent.
        if (byEmail(need(r, "email")) == null) throw new Fail("We can't find a user with that e-mail address.");
        return ok("We have e-mailed your password reset link!");
    }

    private Map<String, Object> mobileVerify(Req r) {
        U u = me(r);
        if (u.code.isEmpty() || !u.code.equals(opt(r, "code").trim())) throw new Fail("The verification code is invalid.");
        u.verified = true;
        return ok("Your mobile number has been verified.", "User", signedIn(u));
    }

    private Map<String, Object> logout(Req r) {
        me(r).token = null;
        return ok("Logout successful.");
    }

    private Map<String, Object> getProfile(Req r) {
        U me = me(r), u = r.f.containsKey("id") ? user(r.f.get("id")) : me;
        List<Map<String, Object>> list = visible(u.id, me).stream().map(v -> video(v, me, Kind.PROFILE)).toList();
        Map<String, Object> m = brief(u);
        m.putAll(map("email", u.email, "mobile", u.mobile, "is_friend", isFriend(me.id, u.id),
                "total_friends", friendsOf(u.id).size(), "total_videos", list.size(), "video", list));
        return ok("Success", "User", m);
    }

    private Map<String, Object> updateProfile(Req r) {
        U u = me(r);
        // need rejects a key that is present but blank, before anything is changed.
        for (String k : List.of("username", "name", "mobile", "password")) if (r.f.containsKey(k)) need(r, k);
        String username = r.f.containsKey("username") ? r.f.get("username").trim() : null;
        if (username != null && users.values().stream().anyMatch(x -> x != u && x.username.equalsIgnoreCase(username))) throw new Fail(TAKEN);
        if (username != null) u.username = username;
        if (r.f.containsKey("name")) u.name = r.f.get("name");
        if (r.f.containsKey("mobile")) u.mobile = r.f.get("mobile");
        if (r.f.containsKey("password")) setPassword(u, r.f.get("password"));
        if (r.files.containsKey("image")) u.image = clips.url(clips.save(r.files.get("image"), "jpg"));
        return ok("Profile has been updated successfully.");
    }

    // ---- videos

    private boolean invited(V v, int user) {
        return Boolean.TRUE.equals(v.invites.get(user));
    }

    private boolean blocked(int a, int b) {
        return blocks.contains(key(a, b)) || blocks.contains(key(b, a));
    }

    private boolean sees(V v, U me) {
        if (me == null) return v.type.equals("public");
        if (me.id == v.owner) return true;
        if (blocked(me.id, v.owner)) return false;
        // Guests see public videos only and the owner sees all; otherwise a block in either
        // direction hides the video, even from an invitee.
        return invited(v, me.id) || v.type.equals("public") || v.type.equals("friends") && friends.contains(pair(me.id, v.owner));
    }

    private List<V> visible(int owner, U me) {
        return videos.values().stream().filter(v -> v.owner == owner && sees(v, me)).sorted(NEWEST).toList();
    }

    private V seen(String id, U me) {
        Integer n = id == null ? null : num(id);
        V v = n == null ? null : videos.get(n);
        if (v == null || !sees(v, me)) throw new Fail("Video not found.");
        return v;
    }

    private V own(String id, U me) {
        V v = seen(id, me);
        if (v.owner != me.id) throw new Fail("Only the owner can change this video.");
        return v;
    }

    private Map<String, Object> video(V v, U me, Kind kind) {
        Map<String, Object> m = map("id", v.id, "image", v.image, "title", v.title, "video", v.video,
                "app_video", v.clips.stream().map(c -> map("video", c.url(), "duration", c.duration())).toList());
        if (kind == Kind.PROFILE) return m;
        U owner = users.get(v.owner);
        m.putAll(map("appuser_id", v.owner, "description", v.description, "type", v.type, "total_like", v.likes.size(),
                "total_comment", v.comments.size(), "total_view", v.views, "change_date", ago(v.updated),
                "is_like", me != null && v.likes.contains(me.id) ? 1 : 0, "comment", comments(v)));
        if (kind == Kind.MINE) {
            m.putAll(map("appuser", owner.name, "appuser_image", owner.image,
                    "total_contributor", (int) v.clips.stream().mapToInt(Clips.Clip::user).distinct().count()));
            return m;
        }
        m.put("is_invite", me != null && invited(v, me.id) ? 1 : 0);
        if (kind == Kind.FEED) {
            m.putAll(map("appuser", brief(owner), "is_my_video", me != null && me.id == v.owner ? 1 : 0));
            return m;
        }
        List<Map<String, Object>> people = new ArrayList<>();
        Stream.concat(Stream.of(v.owner), v.invites.keySet().stream().filter(id -> invited(v, id))).forEach(id -> {
            long n = v.clips.stream().filter(c -> c.user() == id).count();
            Map<String, Object> p = brief(users.get(id));
            p.putAll(map("is_original", id == v.owner ? "1" : "0", "check_append", n > 0 ? "1" : "0", "total_video", (int) n));
            people.add(p);
        });
        m.put("user", people);
        return m;
    }

    private List<Map<String, Object>> comments(V v) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Cm c : v.comments) list.add(0, map("video_id", v.id, "appuser_id", c.user(), "username", display(users.get(c.user())),
                "comment", c.text(), "time", ago(c.time())));
        return list;
    }

    private Map<String, Object> allVideos(Req r) {
        U me = guestOrMe(r);
        List<V> list = new ArrayList<>(videos.values().stream().filter(v -> sees(v, me)).sorted(NEWEST).toList());
        if ("random".equals(r.f.get("type"))) Collections.shuffle(list, random);
        return ok("Success", "Notification", me == null ? 0 : (int) notes.stream().filter(n -> n.to == me.id && !n.read).count(),
                "Data", list.stream().map(v -> video(v, me, Kind.FEED)).toList());
    }

    private Map<String, Object> myVideo(Req r) {
        U me = me(r);
        return ok("Success", "Data", visible(me.id, me).stream().map(v -> video(v, me, Kind.MINE)).toList());
    }

    private Map<String, Object> myInvitations(Req r) {
        U me = me(r);
        return ok("Success", "Data", videos.values().stream().filter(v -> invited(v, me.id) && sees(v, me)).sorted(NEWEST)
                .map(v -> video(v, me, Kind.MINE)).toList());
    }

    private Map<String, Object> removeInvitation(Req r) {
        U me = me(r);
        Integer id = num(opt(r, "id"));
        V v = id == null ? null : videos.get(id);
        if (v == null || !invited(v, me.id)) throw new Fail("Invitation not found.");
        v.invites.put(me.id, false);
        return ok("Invitation has been removed.");
    }

    private Map<String, Object> videoDetail(Req r) {
        U me = me(r);
        return ok("Success", "Data", video(seen(r.f.get("video_id"), me), me, Kind.DETAIL));
    }

    private static String type(Req r, String fallback) {
        String type = opt(r, "type").trim();
        if (type.isEmpty()) return fallback;
        if (!TYPES.contains(type)) throw new Fail("The selected type is invalid.");
        return type;
    }

    // Create (multipart, with the first clip) or, with an id, edit (form).
    private Map<String, Object> addVideo(Req r) {
        U me = me(r);
        if (r.f.containsKey("id")) {
            V v = own(r.f.get("id"), me);
            v.type = type(r, v.type);
            if (!opt(r, "title").isBlank()) v.title = r.f.get("title");
            if (!opt(r, "description").isBlank()) v.description = r.f.get("description");
            invite(v, me, r.f.get("friends"));
            v.updated = System.currentTimeMillis();
            return ok("Video has been updated successfully.");
        }
        if (!r.files.containsKey("video")) throw new Fail("The video field is required.");
        V v = new V();
        v.owner = me.id;
        v.type = type(r, "public");
        v.title = opt(r, "title");
        v.description = opt(r, "description");
        v.status = opt(r, "status");
        v.image = r.files.containsKey("image") ? clips.url(clips.save(r.files.get("image"), "jpg")) : "";
        // videoSeq moves only once addClip has accepted the clip, so a rejected upload does not
        // use up an id.
        v.id = videoSeq + 1;
        addClip(v, me, r.files.get("video"));
        videoSeq = v.id;
        videos.put(v.id, v);
        invite(v, me, r.f.get("friends"));
        return ok("Video has been uploaded successfully.");
    }

    private Map<String, Object> appendVideo(Req r) {
        U me = me(r);
        V v = seen(r.f.get("id"), me);
        if (v.owner != me.id && !invited(v, me.id)) throw new Fail("You are not invited to this video.");
        if (!r.files.containsKey("video")) throw new Fail("The video field is required.");
        addClip(v, me, r.files.get("video"));
        notify(v.owner, me, "5", display(me) + " added a clip to your video", v.id);
        return ok("Video has been added successfully.");
    }

    private void addClip(V v, U me, byte[] mp4) {
        Clips.Clip clip = clips.measure(me.id, mp4);
        if (clip == null) throw new Fail("The video could not be read.");
        v.clips.add(clip);
        Path joined = clips.join(v.id, v.clips);
        if (joined == null) {
            v.clips.remove(clip);
            clips.delete(clip.file());
            throw new Fail("The video could not be joined to the earlier clips.");
        }
        if (v.merged != null) clips.delete(v.merged);
        v.merged = joined;
        v.video = clips.url(joined);
        v.updated = System.currentTimeMillis();
    }

    // The CSV of user ids replaces the tagged set; "" leaves it, "null" or no ids clears it.
    private void invite(V v, U me, String csv) {
        if (csv == null || csv.isBlank()) return;
        Set<Integer> ids = new LinkedHashSet<>();
        for (String s : csv.split(",")) {
            Integer n = num(s);
            if (n != null && n != v.owner && users.containsKey(n)) ids.add(n);
        }
        // Invitees left out are dropped, while those kept keep their flag, so a removed invitation
        // stays removed; only ids new to the map get a notification.
        v.invites.keySet().retainAll(ids);
        for (int id : ids) if (v.invites.putIfAbsent(id, true) == null) notify(id, me, "4", display(me) + " invited you to a video", v.id);
    }

    private Map<String, Object> deleteVideo(Req r) {
        V v = own(r.f.get("id"), me(r));
        videos.remove(v.id);
        notes.removeIf(n -> n.video == v.id);
        v.clips.forEach(c -> clips.delete(c.file()));
        if (v.merged != null) clips.delete(v.merged);
        return ok("Video has been deleted successfully.");
    }

    private Map<String, Object> addLike(Req r) {
        U me = me(r);
        V v = seen(r.f.get("video_id"), me);
        if (v.likes.remove(me.id)) return ok("Video removed from your like list");
        v.likes.add(me.id);
        notify(v.owner, me, "5", display(me) + " liked your video", v.id);
        return ok("Video added to your like list");
    }

    private Map<String, Object> addComment(Req r) {
        U me = me(r);
        V v = seen(r.f.get("video_id"), me);
        v.comments.add(new Cm(me.id, need(r, "comment").trim(), System.currentTimeMillis()));
        notify(v.owner, me, "5", display(me) + " commented on your video", v.id);
        return ok("Comment added successfully.");
    }

    private Map<String, Object> getComment(Req r) {
        U me = me(r);
        return ok("Success", "Data", comments(seen(r.f.get("video_id"), me)));
    }

    // Guests (no token) count views too, on the videos they can see.
    private Map<String, Object> addViewCount(Req r) {
        seen(r.f.get("video_id"), guestOrMe(r)).views++;
        return ok("View count updated.");
    }

    private Map<String, Object> reportVideo(Req r) {
        U me = me(r);
        V v = seen(r.f.get("id"), me);
        if (!videoReports.add(key(me.id, v.id))) throw new Fail("You have already reported this video.");
        return ok("Video has been reported.");
    }

    // ---- friends

    private List<U> friendsOf(int id) {
        return users.values().stream().filter(u -> u.id != id && friends.contains(pair(id, u.id))).toList();
    }

    private String isFriend(int me, int other) {
        if (friends.contains(pair(me, other))) return "2";
        // 2 for friends, 1 for a pending request either way, 0 otherwise.
        return requests.contains(key(me, other)) || requests.contains(key(other, me)) ? "1" : "0";
    }

    private Map<String, Object> friendRow(U u, U me) {
        return map("id", u.id, "username", u.username, "image", u.image, "total_video", visible(u.id, me).size(),
                "is_friend", isFriend(me.id, u.id), "friend_request", requests.contains(key(me.id, u.id)) ? "Pending" : "");
    }

    private Map<String, Object> addFriend(Req r) {
        U me = me(r), u = user(r.f.get("receiver"));
        if (u == me) throw new Fail("You can not send a friend request to yourself.");
        if (friends.contains(pair(me.id, u.id))) throw new Fail("You are already friends.");
        if (blocked(me.id, u.id)) throw new Fail("You can not send a friend request to this user.");
        if (requests.contains(key(me.id, u.id))) throw new Fail("Friend request already sent.");
        if (requests.contains(key(u.id, me.id))) throw new Fail("This user has already sent you a friend request.");
        requests.add(key(me.id, u.id));
        notify(u.id, me, "1", display(me) + " sent you a friend request", 0);
        return ok("Friend request send.");
    }

    private Map<String, Object> myFriendRequest(Req r) {
        U me = me(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (long k : requests) {
            // The high half of a request key is the sender and the low half the receiver, as
            // addFriend built it.
            U u = users.get((int) (k >>> 32));
            if ((int) k == me.id) list.add(map("id", u.id, "name", u.name, "image", u.image, "total_video", visible(u.id, me).size()));
        }
        return ok("Success", "Data", list);
    }

    private Map<String, Object> acceptFriend(Req r) {
        U me = me(r), u = user(r.f.get("sender"));
        String status = opt(r, "status");
        if (!status.equals("Accept") && !status.equals("Reject")) throw new Fail("The selected status is invalid.");
        if (!requests.remove(key(u.id, me.id))) throw new Fail("Friend request not found.");
        if (status.equals("Reject")) return ok("Friend request rejected.");
        friends.add(pair(me.id, u.id));
        notify(u.id, me, "2", display(me) + " accepted your friend request", 0);
        return ok("Friend request accepted.");
    }

    private Map<String, Object> myFriendList(Req r) {
        U me = me(r);
        return ok("Success", "Data", friendsOf(me.id).stream().map(u -> friendRow(u, me)).toList());
    }

    private Map<String, Object> friendOfFriend(Req r) {
        U me = me(r), u = user(r.f.get("id"));
        return ok("Success", "Data", friendsOf(u.id).stream().map(x -> friendRow(x, me)).toList());
    }

    private Map<String, Object> notMyFriendList(Req r) {
        U me = me(r);
        return ok("Success", "Data", users.values().stream()
                .filter(u -> u != me && !friends.contains(pair(me.id, u.id)) && !blocked(me.id, u.id)).map(u -> friendRow(u, me)).toList());
    }

    private Map<String, Object> removeFriend(Req r) {
        U me = me(r), u = user(r.f.get("id"));
        if (!friends.remove(pair(me.id, u.id))) throw new Fail("This user is not in your friend list.");
        return ok("User has been removed from your friend list");
    }

    private Map<String, Object> reportUser(Req r) {
        U me = me(r), u = user(r.f.get("id"));
        if (u == me) throw new Fail("You can not report yourself.");
        if (!userReports.add(key(me.id, u.id))) throw new Fail("You have already reported this user.");
        return ok("User has been reported.");
    }

    // Toggles; blocking also ends the friendship and any pending request between the two.
    private Map<String, Object> blockUser(Req r) {
        U me = me(r), u = user(r.f.get("id"));
        if (u == me) throw new Fail("You can not block yourself.");
        if (blocks.remove(key(me.id, u.id))) return ok("User has been unblocked.");
        blocks.add(key(me.id, u.id));
        friends.remove(pair(me.id, u.id));
        requests.remove(key(me.id, u.id));
        requests.remove(key(u.id, me.id));
        return ok("User has been blocked.");
    }

    // ---- chat

    private Map<String, Object> sendMessage(Req r) {
        U me = me(r), u = user(r.f.get("receiver"));
        String text = need(r, "message");
        if (blocked(me.id, u.id)) throw new Fail("You can not send a message to this user.");
        messages.add(new Msg(++msgSeq, me.id, u.id, text, System.currentTimeMillis()));
        return ok("Message sent.");
    }

    private Map<String, Object> getMessage(Req r) {
        U me = me(r), u = user(r.f.get("id"));
        Integer last = r.f.containsKey("last_msg_id") ? num(r.f.get("last_msg_id")) : null;
        int after = last == null ? 0 : last;
        return ok("Success", "Data", messages.stream()
                .filter(m -> m.id() > after && (m.sender() == me.id && m.receiver() == u.id || m.sender() == u.id && m.receiver() == me.id))
                .map(m -> map("id", m.id(), "sender", m.sender(), "receiver", m.receiver(), "message", m.text(),
                        "add_date", stamp(m.time()), "appuser", brief(users.get(m.sender())))).toList());
    }

    private Map<String, Object> messageHistory(Req r) {
        U me = me(r);
        Map<Integer, Msg> latest = new LinkedHashMap<>();
        for (Msg m : messages) {
            if (m.sender() == me.id || m.receiver() == me.id) {
                int partner = m.sender() == me.id ? m.receiver() : m.sender();
                // Removing first moves the partner to the end; the copy below is reversed, so the
                // most recent conversation comes first.
                latest.remove(partner);
                latest.put(partner, m);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        latest.forEach((partner, m) -> list.add(0, map("appuser", brief(users.get(partner)), "is_last", 1, "message", m.text(),
                "add_date", stamp(m.time()), "sender", m.sender())));
        return ok("Success", "Data", list);
    }

    // ---- notifications

    private void notify(int to, U from, String type, String text, int video) {
        // No notification goes to the user who caused it, for example when someone likes their own
        // video.
        if (to == from.id) return;
        Note n = new Note();
        n.id = ++noteSeq;
        n.to = to;
        n.from = from.id;
        n.video = video;
        n.type = type;
        n.text = text;
        n.time = System.currentTimeMillis();
        notes.add(n);
    }

    private Map<String, Object> notification(Req r) {
        U me = me(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Note n : notes) if (n.to == me.id) list.add(0, map("id", n.id, "message", n.text, "updated_at", stamp(n.time),
                "is_read", n.read ? 1 : 0, "type", n.type, "sender_id", n.from, "video_id", n.video));
        return ok("Success", "Notification", list);
    }

    private Map<String, Object> notificationRead(Req r) {
        U me = me(r);
        Integer id = num(opt(r, "id"));
        Note note = notes.stream().filter(n -> n.to == me.id && id != null && n.id == id).findFirst().orElseThrow(() -> new Fail("Notification not found."));
        note.read = true;
        return ok("Notification marked as read.");
    }

    private Map<String, Object> notificationClear(Req r) {
        U me = me(r);
        notes.removeIf(n -> n.to == me.id);
        return ok("All notifications have been cleared.");
    }
}
