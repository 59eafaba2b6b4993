package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The endpoints of the backend stand-in ({@link BackendServer}): each ApiService path under /api/
 * with its handler over the live state, plus the login token (a JWT signed with HMAC-SHA256).
 * Handlers return the envelope's data or throw {@link Fail}.
 */
final class Api {
    static final int BAD_PARAMS = 1006, NO_USER = 1007, TOKEN_ERROR = 1008;
    static final int PAGE_SIZE = 60;
    /** The daily report tiles; each one done earns a lottery ticket, at most 3 a day. */
    static final String[] TILES = {"listen", "animation", "grading", "read", "dubbing", "cam_show"};
    /** The weekly tally columns of statistics/user. */
    static final String[] TALLY = {"listen", "animation", "voice", "video", "lottery", "jiabo", "read", "thomas"};

    /** An error answer: the envelope gets code 500 and the errorCode. */
    static final class Fail extends RuntimeException {
        final int code = 500;
        final int errorCode;

        Fail(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }
    }

    interface Handler {
        JsonElement handle(Call c);
    }

    /** One request: decoded path arguments, query, JSON body and the token's user. */
    final class Call {
        final List<String> args = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonObject user;

        int uid() {
            return user.get("id").getAsInt();
        }

        String arg(int i) {
            return args.get(i);
        }

        int argInt(int i) {
            return num(new JsonPrimitive(args.get(i)));
        }

        String argDate(int i) {
            return date(args.get(i));
        }

        int i(String key) {
            return num(body.get(key));
        }

        int i(String key, int otherwise) {
            return body.has(key) && !body.get(key).isJsonNull() ? i(key) : otherwise;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            if (e == null || !e.isJsonPrimitive()) {
                throw new Fail(BAD_PARAMS, "missing " + key);
            }
            return e.getAsString();
        }

        String strOrNull(String key) {
            return body.has(key) && !body.get(key).isJsonNull() ? str(key) : null;
        }

        JsonArray array(String key) {
            JsonElement e = body.get(key);
            if (e == null || !e.isJsonArray()) {
                throw new Fail(BAD_PARAMS, "missing list " + key);
            }
            return e.getAsJsonArray();
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String template, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(template.replaceAll("\\{\\w+\\}", "([^/]+)"));
            this.open = open;
            this.handler = handler;
        }
    }

    private final BackendServer server;
    private final List<Route> routes = new ArrayList<>();

    Api(BackendServer server) {
        this.server = server;
        route("POST", "login", true, this::login);
        route("GET", "app/version", true, c -> {
            JsonObject v = data().getAsJsonObject("version").deepCopy();
            v.addProperty("link", server.abs(v.get("link").getAsString()));
            return v;
        });
        route("GET", "oss/sts", false, c -> obj("AccessKeyId", "STS.stand-in", "AccessKeySecret", "stand-in-secret",
                "SecurityToken", server.newOssToken(),
                "Expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString(),
                "bucket", "records", "endpoint", server.baseUrl() + "oss/"));

        route("GET", "teacher/classes/page/all", false, this::classes);
        route("GET", "teacher/classes/{id}/students", false, this::students);

        route("GET", "reports/user/{user_id}/report/{date}", false, c -> reportView(c.argInt(0), c.argDate(1)));
        route("POST", "reports/user/{user_id}/report/{date}", false, this::commitReport);
        route("GET", "reports/class/{class_id}/detail/{date}", false, this::classDay);
        route("GET", "reports/class/{class_id}/overview/{start_date}/{end_date}", false, this::classWeek);
        route("POST", "reports/class/{class_id}/grading/{start_date}/{end_date}", false, this::commitGrading);

        route("GET", "statistics/user/{id}", false, c -> tallies(c.argInt(0)));
        route("POST", "statistics/user", false, this::commitTallies);
        sink("statistics/book", "book_stats");
        sink("statistics/audio", "audio_stats");
        sink("resource", "resources");

        route("GET", "media-series/video/page/all", false, c -> seriesRows("video_series"));
        route("GET", "media-series/audio/page/all", false, c -> seriesRows("audio_series"));
        route("GET", "media-series/video/{id}", false, c -> series("video_series", c.argInt(0)));
        route("GET", "media-series/audio/{id}", false, c -> series("audio_series", c.argInt(0)));

        route("GET", "groups", false, c -> obj("groups", data().get("groups"), "levels", data().get("levels")));
        route("GET", "groups/1/levels/{id}/storybooks/page/{index}", false, this::bookPage);
        route("GET", "storybooks/search/{content}", false, this::search);
        route("GET", "storybooks/{storybook_id}", false, this::pages);

        route("POST", "homework/v2/class/{id}", false, this::publish);
        route("GET", "homework/v2/history/page/all", false, this::history);
        route("GET", "homework/v2/user/page/all", false, this::studentList);
        route("POST", "homework/v2/item/page/score", false, this::commitPage);
        route("POST", "homework/v2/item/score", false, this::commitTotal);
        route("GET", "homework/v2/{id}/detail", false, this::historyDetail);
        route("GET", "homework/v2/{homework_id}/user/{user_id}", false, this::studentItems);
        route("GET", "homework/v2/{homework_id}", false, this::studentDetail);
        route("DELETE", "homework/v2/{id}", false, c -> {
            data().getAsJsonArray("homework").remove(homework(c.argInt(0)));
            return new JsonObject();
        });
    }

    private void route(String method, String template, boolean open, Handler handler) {
        routes.add(new Route(method, template, open, handler));
    }

    /** A logging endpoint: keeps the body in the named list and answers {}. */
    private void sink(String path, String list) {
        route("POST", path, false, c -> {
            data().getAsJsonArray(list).add(c.body);
            return new JsonObject();
        });
    }

    /** Runs the request for the raw path below /api/; the first matching route wins. */
    JsonElement call(String method, String rawPath, String rawQuery, String body, String token) {
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(rawPath);
            if (!r.method.equals(method) || !m.matches()) {
                continue;
            }
            Call c = new Call();
            for (int g = 1; g <= m.groupCount(); g++) {
                c.args.add(decode(m.group(g)));
            }
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        c.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
            if (!body.trim().isEmpty()) {
                try {
                    c.body = new JsonParser().parse(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(BAD_PARAMS, "body is not a JSON object");
                }
            }
            c.user = tokenUser(token);
            if (c.user == null && !r.open) {
                throw new Fail(TOKEN_ERROR, "missing or unknown token");
            }
            return r.handler.handle(c);
        }
        throw new Fail(BAD_PARAMS, "no such endpoint: " + method + " " + rawPath);
    }

    // ---- login and token ----

    private JsonElement login(Call c) {
        String phone = c.str("phone");
        String password = c.str("password");
        for (JsonObject u : each("users")) {
            if (u.get("phone").getAsString().equals(phone) && u.get("password").getAsString().equals(password)) {
                return obj("token", token(u), "userInfo", obj("avatar", server.abs(u.get("avatar").getAsString())));
            }
        }
        throw new Fail(NO_USER, "wrong phone or password");
    }

    /** "<header>.<payload>.<signature>", base64url without padding, payload {id,type,name,school_name}. */
    private String token(JsonObject u) {
        String head = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}");
        String payload = base64(BackendServer.GSON.toJson(obj("id", u.get("id"), "type", u.get("type"),
                "name", u.get("name"), "school_name", data().getAsJsonObject("school").get("name"))));
        return head + "." + payload + "." + sign(head + "." + payload);
    }

    /** The user a token names when its signature is right, else null. */
    private JsonObject tokenUser(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3 || !sign(parts[0] + "." + parts[1]).equals(parts[2])) {
            return null;
        }
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return find("users", "id", new JsonParser().parse(payload).getAsJsonObject().get("id").getAsInt());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String base64(String text) {
        return base64(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(data().get("jwt_secret").getAsString().getBytes(StandardCharsets.UTF_8),
                    "HmacSHA256"));
            return base64(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- classes and students ----

    private JsonElement classes(Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject k : each("classes")) {
            if (k.getAsJsonArray("teacher_ids").contains(new JsonPrimitive(c.uid()))) {
                rows.add(obj("class_id", k.get("class_id"), "class_name", k.get("class_name"),
                        "number", k.getAsJsonArray("students").size()));
            }
        }
        return obj("rows", rows);
    }

    private JsonElement students(Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : studentsOf(clazz(c.argInt(0)))) {
            int id = s.get("id").getAsInt();
            String last = null;
            for (JsonObject r : each("reports")) {
                String date = r.get("date").getAsString();
                if (r.get("user_id").getAsInt() == id && (last == null || date.compareTo(last) > 0)) {
                    last = date;
                }
            }
            rows.add(obj("id", id, "name", s.get("name"), "avatar", server.abs(s.get("avatar").getAsString()),
                    "date", last));
        }
        return obj("rows", rows);
    }

    // ---- daily reports ----

    private JsonElement commitReport(Call c) {
        int uid = c.argInt(0);
        String date = c.argDate(1);
        user(uid);
        JsonObject r = report(uid, date);
        if (r == null) {
            r = obj("id", nextId(), "user_id", uid, "date", date);
            data().getAsJsonArray("reports").add(r);
        }
        int tickets = 0;
        for (String tile : TILES) {
            int v = c.i(tile, r.has(tile) ? r.get(tile).getAsInt() : 0);
            r.addProperty(tile, v);
            tickets += v > 0 ? 1 : 0;
        }
        r.addProperty("lottery", Math.min(3, tickets));
        return reportView(uid, date);
    }

    /** The stored report of that user and day with today_lottery and the running all_lottery; zeros when absent. */
    private JsonElement reportView(int uid, String date) {
        JsonObject r = report(uid, date);
        int all = 0;
        for (JsonObject x : each("reports")) {
            if (x.get("user_id").getAsInt() == uid && x.get("date").getAsString().compareTo(date) <= 0) {
                all += x.get("lottery").getAsInt();
            }
        }
        JsonObject v = obj("id", r == null ? 0 : r.get("id").getAsInt(), "user_id", uid);
        for (String tile : TILES) {
            v.addProperty(tile, r == null ? 0 : r.get(tile).getAsInt());
        }
        int today = r == null ? 0 : r.get("lottery").getAsInt();
        v.addProperty("lottery", today);
        v.addProperty("today_lottery", today);
        v.addProperty("all_lottery", all);
        return v;
    }

    private JsonElement classDay(Call c) {
        List<JsonObject> students = studentsOf(clazz(c.argInt(0)));
        String date = c.argDate(1);
        JsonArray rows = new JsonArray();
        int reported = 0, graded = 0;
        for (JsonObject s : students) {
            JsonObject r = report(s.get("id").getAsInt(), date);
            reported += r == null ? 0 : 1;
            graded += r != null && r.get("grading").getAsInt() > 0 ? 1 : 0;
            rows.add(obj("user_id", s.get("id"), "name", s.get("name"),
                    "avatar", server.abs(s.get("avatar").getAsString()), "reported", r != null));
        }
        return obj("today_report_rate", percent(reported, students.size()),
                "today_grading_rate", percent(graded, students.size()), "students", rows);
    }

    private JsonElement classWeek(Call c) {
        JsonObject k = clazz(c.argInt(0));
        String start = c.argDate(1), end = c.argDate(2);
        long days = ChronoUnit.DAYS.between(LocalDate.parse(start), LocalDate.parse(end)) + 1;
        if (days < 1) {
            throw new Fail(BAD_PARAMS, "end before start");
        }
        List<JsonObject> students = studentsOf(k);
        int n = 0, grading = 0, camShow = 0, dubbing = 0, listen = 0;
        for (JsonObject r : each("reports")) {
            String date = r.get("date").getAsString();
            if (k.getAsJsonArray("students").contains(r.get("user_id"))
                    && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                n++;
                grading += r.get("grading").getAsInt() > 0 ? 1 : 0;
                camShow += r.get("cam_show").getAsInt() > 0 ? 1 : 0;
                dubbing += r.get("dubbing").getAsInt() > 0 ? 1 : 0;
                listen += r.get("listen").getAsInt() > 0 ? 1 : 0;
            }
        }
        JsonElement committed = data().getAsJsonObject("gradings").get(gradingKey(k, start, end));
        return obj("class_name", k.get("class_name"), "student_count", students.size(),
                "report_rate", percent(n, students.size() * days),
                "grading_rate", committed != null ? committed.getAsDouble() : percent(grading, n),
                "grading_rate_locked", committed != null ? committed.getAsDouble() : 0,
                "cam_show_rate", percent(camShow, n), "dubbing_rate", percent(dubbing, n),
                "listen_fulfill_rate", percent(listen, n));
    }

    private JsonElement commitGrading(Call c) {
        JsonObject k = clazz(c.argInt(0));
        double grading;
        try {
            grading = Double.parseDouble(c.str("grading").trim());
        } catch (NumberFormatException e) {
            throw new Fail(BAD_PARAMS, "grading is not a number");
        }
        data().getAsJsonObject("gradings").addProperty(gradingKey(k, c.argDate(1), c.argDate(2)), grading);
        return new JsonObject();
    }

    private static String gradingKey(JsonObject k, String start, String end) {
        return k.get("class_id").getAsInt() + "/" + start + "/" + end;
    }

    // ---- weekly tallies ----

    /** Seven rows, day 1..7, from the stored rows of that student (zeros where none), and their sums. */
    private JsonElement tallies(int id) {
        JsonElement stored = data().getAsJsonObject("tallies").get(String.valueOf(id));
        JsonArray rows = new JsonArray();
        JsonObject sum = new JsonObject();
        for (String f : TALLY) {
            sum.addProperty(f, 0);
        }
        for (int day = 1; day <= 7; day++) {
            JsonObject s = null;
            for (JsonElement e : stored == null ? new JsonArray() : stored.getAsJsonArray()) {
                if (e.getAsJsonObject().get("day").getAsInt() == day) {
                    s = e.getAsJsonObject();
                }
            }
            JsonObject row = obj("day", day);
            for (String f : TALLY) {
                int v = s == null ? 0 : s.get(f).getAsInt();
                row.addProperty(f, v);
                sum.addProperty(f, sum.get(f).getAsInt() + v);
            }
            rows.add(row);
        }
        return obj("rows", rows, "result", sum);
    }

    private JsonElement commitTallies(Call c) {
        int id = c.i("id");
        JsonArray stored = new JsonArray();
        for (JsonElement e : c.array("data")) {
            if (!e.isJsonObject()) {
                throw new Fail(BAD_PARAMS, "data rows must be objects");
            }
            JsonObject row = e.getAsJsonObject();
            JsonObject s = obj("day", num(row.get("day")));
            for (String f : TALLY) {
                s.addProperty(f, row.has(f) ? num(row.get(f)) : 0);
            }
            stored.add(s);
        }
        data().getAsJsonObject("tallies").add(String.valueOf(id), stored);
        return tallies(id);
    }

    // ---- audio and video series ----

    private JsonElement seriesRows(String list) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : each(list)) {
            rows.add(obj("id", s.get("id"), "name", s.get("name"), "cover", server.abs(s.get("cover").getAsString())));
        }
        return obj("rows", rows);
    }

    private JsonElement series(String list, int id) {
        JsonObject s = find(list, "id", id);
        if (s == null) {
            throw new Fail(BAD_PARAMS, "no series " + id);
        }
        JsonArray content = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("content")) {
            JsonObject track = e.getAsJsonObject().deepCopy();
            track.addProperty("url", server.abs(track.get("url").getAsString()));
            content.add(track);
        }
        return obj("name", s.get("name"), "cover", server.abs(s.get("cover").getAsString()), "content", content);
    }

    // ---- picture books ----

    /** Adds the books described by the seed's book_rule to data's books. */
    static void expandBookRule(JsonObject data) {
        JsonObject rule = data.remove("book_rule").getAsJsonObject();
        JsonArray books = data.getAsJsonArray("books");
        for (int n = 1; n <= rule.get("count").getAsInt(); n++) {
            JsonArray pages = new JsonArray();
            for (int p = 1; p <= rule.get("pages").getAsInt(); p++) {
                JsonArray audios = new JsonArray();
                audios.add(rule.get("audio"));
                pages.add(obj("img", rule.get("img"), "text", String.format(rule.get("text").getAsString(), n, p),
                        "audios", audios));
            }
            books.add(obj("id", rule.get("first_id").getAsInt() + n - 1, "level", rule.get("level"),
                    "title", String.format(rule.get("title").getAsString(), n), "cover", rule.get("cover"),
                    "pages", pages));
        }
    }

    private JsonObject bookRow(JsonObject b) {
        return obj("storybook_id", b.get("id"), "title", b.get("title"), "cover", server.abs(b.get("cover").getAsString()));
    }

    private JsonElement bookPage(Call c) {
        int level = "all".equals(c.arg(0)) ? 0 : c.argInt(0);
        int page = c.argInt(1);
        if (page < 1) {
            throw new Fail(BAD_PARAMS, "pages start at 1");
        }
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject b : each("books")) {
            if (level == 0 || b.get("level").getAsInt() == level) {
                books.add(b);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, books.size()); i++) {
            rows.add(bookRow(books.get(i)));
        }
        return obj("rows", rows);
    }

    private JsonElement search(Call c) {
        String q = c.arg(0).toLowerCase(Locale.ROOT);
        JsonArray rows = new JsonArray();
        for (JsonObject b : each("books")) {
            if (b.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                rows.add(bookRow(b));
            }
        }
        return rows;
    }

    /** The book's pages; with homework_id, item_id and student_id given, that student's page records too. */
    private JsonElement pages(Call c) {
        JsonObject b = book(c.argInt(0));
        JsonObject records = null;
        String prefix = null;
        if (c.query.containsKey("homework_id") && c.query.containsKey("item_id") && c.query.containsKey("student_id")) {
            records = homework(num(new JsonPrimitive(c.query.get("homework_id")))).getAsJsonObject("records");
            prefix = c.query.get("student_id") + "/" + c.query.get("item_id") + "/";
        }
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : b.getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            n++;
            JsonArray audios = new JsonArray();
            for (JsonElement a : p.getAsJsonArray("audios")) {
                audios.add(server.abs(a.getAsString()));
            }
            JsonElement rec = records == null ? null : records.get(prefix + n);
            out.add(obj("name", b.get("title"), "img", server.abs(p.get("img").getAsString()), "text", p.get("text"),
                    "audios", audios,
                    "recorder_url", rec == null ? null : rec.getAsJsonObject().get("recorder_url"),
                    "score", rec == null ? null : rec.getAsJsonObject().get("score")));
        }
        return out;
    }

    // ---- homework ----

    private JsonElement publish(Call c) {
        JsonObject k = clazz(c.argInt(0));
        int id = nextId();
        JsonArray users = new JsonArray();
        for (JsonElement e : c.array("users")) {
            if (e.isJsonNull()) {
                continue;
            }
            JsonPrimitive u = new JsonPrimitive(num(e));
            if (!k.getAsJsonArray("students").contains(u)) {
                throw new Fail(BAD_PARAMS, "user " + u + " is not in class " + k.get("class_id"));
            }
            if (!users.contains(u)) {
                users.add(u);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : c.array("items")) {
            if (!e.isJsonObject()) {
                throw new Fail(BAD_PARAMS, "items must be objects");
            }
            int bookId = num(e.getAsJsonObject().get("book_id"));
            int type = num(e.getAsJsonObject().get("type"));
            book(bookId);
            if (type != 1 && type != 2) {
                throw new Fail(BAD_PARAMS, "type must be 1 (record) or 2 (listen)");
            }
            items.add(obj("item_id", nextId(), "book_id", bookId, "type", type));
        }
        if (users.size() == 0 || items.size() == 0) {
            throw new Fail(BAD_PARAMS, "no students or no items");
        }
        // scores: user id -> item id -> total score text; done: user id -> completion date;
        // records: "user/item/page" -> {score, recorder_url}
        JsonObject hw = obj("id", id, "teacher_id", c.uid(), "class_id", k.get("class_id"),
                "name", c.str("name"), "start", date(c.str("start")), "end", date(c.str("end")),
                "users", users, "items", items, "scores", new JsonObject(), "done", new JsonObject(),
                "records", new JsonObject());
        data().getAsJsonArray("homework").add(hw);
        return obj("id", hw.get("id"));
    }

    /** The homework this teacher published, newest first. */
    private JsonElement history(Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject hw : each("homework")) {
            if (hw.get("teacher_id").getAsInt() == c.uid()) {
                rows.add(obj("id", hw.get("id"), "name", hw.get("name"), "start", hw.get("start"), "end", hw.get("end"),
                        "finished", hw.getAsJsonObject("done").size(), "mem_number", hw.getAsJsonArray("users").size(),
                        "class_name", clazz(hw.get("class_id").getAsInt()).get("class_name")));
            }
        }
        return obj("rows", reversed(rows));
    }

    private JsonElement historyDetail(Call c) {
        JsonObject hw = homework(c.argInt(0));
        JsonArray out = new JsonArray();
        for (JsonElement id : hw.getAsJsonArray("users")) {
            JsonObject s = user(id.getAsInt());
            JsonElement done = hw.getAsJsonObject("done").get(id.getAsString());
            out.add(obj("id", id, "name", s.get("name"), "avatar", server.abs(s.get("avatar").getAsString()),
                    "finished", done == null ? 0 : 1, "date", done == null ? "" : done.getAsString()));
        }
        return out;
    }

    /** One student's items with their total scores as ints (0 when none). */
    private JsonElement studentItems(Call c) {
        JsonObject hw = homework(c.argInt(0));
        int uid = c.argInt(1);
        JsonArray out = new JsonArray();
        for (JsonObject item : items(hw)) {
            String score = score(hw, uid, item);
            out.add(obj("type", item.get("type"), "title", book(item.get("book_id").getAsInt()).get("title"),
                    "score", score == null ? 0 : (int) Math.round(Double.parseDouble(score)),
                    "book_id", item.get("book_id"), "item_id", item.get("item_id"), "storybook_id", item.get("book_id")));
        }
        return out;
    }

    /** The homework given to the token's user, newest first. */
    private JsonElement studentList(Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject hw : each("homework")) {
            if (hw.getAsJsonArray("users").contains(new JsonPrimitive(c.uid()))) {
                rows.add(obj("id", hw.get("id"), "name", hw.get("name"), "start", hw.get("start"), "end", hw.get("end"),
                        "finished", hw.getAsJsonObject("done").has(String.valueOf(c.uid()))));
            }
        }
        return obj("rows", reversed(rows));
    }

    /** The homework with the token user's total score per item as text (null when not done). */
    private JsonElement studentDetail(Call c) {
        JsonObject hw = homework(c.argInt(0));
        JsonArray items = new JsonArray();
        for (JsonObject item : items(hw)) {
            JsonObject b = book(item.get("book_id").getAsInt());
            items.add(obj("item_id", item.get("item_id"), "book_id", item.get("book_id"), "type", item.get("type"),
                    "title", b.get("title"), "url", server.abs(b.get("cover").getAsString()),
                    "score", score(hw, c.uid(), item)));
        }
        return obj("id", hw.get("id"), "name", hw.get("name"), "start", hw.get("start"), "end", hw.get("end"),
                "items", items);
    }

    /** Stores one page's recording and score (page numbers start at 1) for the token's user. */
    private JsonElement commitPage(Call c) {
        JsonObject hw = homework(c.i("homework_id"));
        JsonObject item = assignedItem(hw, c);
        int page = c.i("page");
        if (page < 1 || page > book(item.get("book_id").getAsInt()).getAsJsonArray("pages").size()) {
            throw new Fail(BAD_PARAMS, "no page " + page);
        }
        hw.getAsJsonObject("records").add(c.uid() + "/" + item.get("item_id") + "/" + page,
                obj("score", c.str("score"), "recorder_url", c.strOrNull("recorder_url")));
        return new JsonObject();
    }

    /** Stores the token user's total score of an item; the last item scored completes the homework today. */
    private JsonElement commitTotal(Call c) {
        JsonObject hw = homework(c.i("homework_id"));
        JsonObject item = assignedItem(hw, c);
        String score = c.str("score");
        try {
            Double.parseDouble(score);
        } catch (NumberFormatException e) {
            throw new Fail(BAD_PARAMS, "score is not a number");
        }
        String uid = String.valueOf(c.uid());
        JsonObject scores = hw.getAsJsonObject("scores");
        if (!scores.has(uid)) {
            scores.add(uid, new JsonObject());
        }
        scores.getAsJsonObject(uid).addProperty(item.get("item_id").getAsString(), score);
        if (scores.getAsJsonObject(uid).size() == hw.getAsJsonArray("items").size()
                && !hw.getAsJsonObject("done").has(uid)) {
            hw.getAsJsonObject("done").addProperty(uid, LocalDate.now().toString());
        }
        return new JsonObject();
    }

    private JsonObject assignedItem(JsonObject hw, Call c) {
        if (!hw.getAsJsonArray("users").contains(new JsonPrimitive(c.uid()))) {
            throw new Fail(BAD_PARAMS, "homework " + hw.get("id") + " is not given to user " + c.uid());
        }
        int itemId = c.i("item_id");
        for (JsonObject item : items(hw)) {
            if (item.get("item_id").getAsInt() == itemId) {
                return item;
            }
        }
        throw new Fail(BAD_PARAMS, "no item " + itemId + " in homework " + hw.get("id"));
    }

    private static String score(JsonObject hw, int uid, JsonObject item) {
        JsonObject mine = hw.getAsJsonObject("scores").getAsJsonObject(String.valueOf(uid));
        JsonElement s = mine == null ? null : mine.get(item.get("item_id").getAsString());
        return s == null ? null : s.getAsString();
    }

    private static List<JsonObject> items(JsonObject hw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : hw.getAsJsonArray("items")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ---- state helpers ----

    private JsonObject data() {
        return server.data();
    }

    private List<JsonObject> each(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray(list)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject find(String list, String key, int id) {
        for (JsonObject o : each(list)) {
            if (o.get(key).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private JsonObject found(String list, String key, int id, String what) {
        JsonObject o = find(list, key, id);
        if (o == null) {
            throw new Fail(BAD_PARAMS, "no " + what + " " + id);
        }
        return o;
    }

    private JsonObject user(int id) {
        return found("users", "id", id, "user");
    }

    private JsonObject clazz(int id) {
        return found("classes", "class_id", id, "class");
    }

    private JsonObject book(int id) {
        return found("books", "id", id, "storybook");
    }

    private JsonObject homework(int id) {
        return found("homework", "id", id, "homework");
    }

    private JsonObject report(int uid, String date) {
        for (JsonObject r : each("reports")) {
            if (r.get("user_id").getAsInt() == uid && r.get("date").getAsString().equals(date)) {
                return r;
            }
        }
        return null;
    }

    private List<JsonObject> studentsOf(JsonObject k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : k.getAsJsonArray("students")) {
            out.add(user(id.getAsInt()));
        }
        return out;
    }

    private int nextId() {
        int id = data().get("next_id").getAsInt();
        data().addProperty("next_id", id + 1);
        return id;
    }

    private static JsonArray reversed(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            out.add(a.get(i));
        }
        return out;
    }

    /** A percentage 0-100 with one decimal; 0 when there is nothing to count. */
    private static double percent(long part, long whole) {
        return whole == 0 ? 0 : Math.round(1000.0 * part / whole) / 10.0;
    }

    /** An int from a number or numeric text ("100", 5, 5.0). */
    static int num(JsonElement e) {
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            throw new Fail(BAD_PARAMS, "not a number: " + e);
        }
    }

    /** A date as yyyy-MM-dd; "yyyy-MM-dd HH:mm:ss" is cut to its day. */
    static String date(String s) {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s).toString();
        } catch (DateTimeParseException e) {
            throw new Fail(BAD_PARAMS, "not a date: " + s);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Fail(BAD_PARAMS, "bad percent-encoding: " + s);
        }
    }

    /** A JsonObject from key, value pairs; values may be JsonElements, Strings, Numbers, Booleans or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE
                    : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }
}
