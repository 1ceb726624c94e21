// Stands in for the app's server-side database: seed data from stubs/data/backend.json, kept in memory and changed by requests.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {

    /**
     * The parsed root object. The index maps below hold these same JsonObject instances, so fields
     * added through them show up here too. Examples are stage_id on lessons and _start on live
     * sections.
     */
    final JsonObject seed;
    final File filesDir;
    /**
     * Prefix that url() puts before "files/...". It has no slash added after it, so a value meant
     * to form a full URL must end with "/". While it is empty, url() gives relative paths such as
     * "files/a.png".
     */
    String root = "";
    final Random random = new Random();

    /**
     * Each map is keyed by the record's "id" and keeps seed order. A record without an id lands
     * under 0. A later record with the same id replaces the earlier one.
     */
    final Map<Integer, JsonObject> users, subjects, units, questions, papers, teachers, courses, stages, chapters,
            lessons, setmeals, liveCourses, liveSections, liveQuestions, gifts, articles, messages;
    /**
     * Recharge cards keyed by their "code" string, in seed order.
     */
    final Map<String, JsonObject> cards = new LinkedHashMap<>();

    /**
     * Session token to user id. issueToken adds one per login and nothing here removes them, so
     * older tokens of a user stay valid.
     */
    final Map<String, Integer> tokens = new HashMap<>();
    /**
     * User id to the keys that user owns. The keys take the forms "stage:<id>", "setmeal:<id>",
     * "curriculum:<id>" and "live:<id>", as the owns* checks read them.
     */
    final Map<Integer, Set<String>> owned = new HashMap<>();
    /**
     * Key "purpose:phone" maps to {code, expiry in epoch ms as a string}; checkCode reads and
     * consumes these entries.
     */
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /**
     * One entry per answered question, with "user", "qid" and boolean "correct". questionStats
     * scans these in list order.
     */
    final List<JsonObject> answers = new ArrayList<>();
    final Map<Integer, LinkedHashSet<Integer>> collections = new HashMap<>();
    final List<JsonObject> examRecords = new ArrayList<>();
    final Map<Integer, int[]> testState = new HashMap<>();
    final Map<Integer, Integer> simUses = new HashMap<>();
    final Map<String, Integer> mediaCursor = new HashMap<>();
    final Map<Integer, Map<Integer, String>> dailyAnswers = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final Map<Integer, List<JsonObject>> balanceLog = new HashMap<>();
    final Map<Integer, List<JsonObject>> pointLog = new HashMap<>();
    final Map<Integer, String> signIns = new HashMap<>();
    /**
     * User id to (lesson id to watched percent). stageProgress caps each percent at 100.
     */
    final Map<Integer, Map<Integer, Integer>> progress = new HashMap<>();
    final Map<Integer, Integer> studyMinutes = new HashMap<>();
    final List<JsonObject> checkins = new ArrayList<>();
    final Set<String> readMessages = new HashSet<>();
    final Set<String> praised = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> errorReports = new ArrayList<>();
    /**
     * Course id to the ids of users counted as present by onlineCount.
     */
    final Map<Integer, Set<Integer>> online = new HashMap<>();
    final Set<Integer> allMuted = new HashSet<>();
    final Map<Integer, Set<String>> muted = new HashMap<>();
    /**
     * Sign-in records keyed "sectionId:state:userId". section() hides the sign-in badge once the
     * user's key for the current state is here.
     */
    final Set<String> attendance = new HashSet<>();
    final Map<Integer, Map<Integer, Integer>> liveAnswers = new HashMap<>();
    final List<JsonObject> chat = new ArrayList<>();
    /**
     * Chat room name to the phone numbers currently in it; chat() copies this set into each
     * message's "to".
     */
    final Map<String, Set<String>> chatMembers = new HashMap<>();
    /**
     * Cache of file path (query stripped) to MD5 hex. An unreadable file is cached as "".
     */
    final Map<String, String> lessonMd5 = new HashMap<>();
    final Map<String, Integer> mokaoKeys = new HashMap<>();

    /**
     * The order matters here. The id indexes come first because the lesson loop reads chapters.
     * Users must be indexed before owned is filled. placeSections runs last because it needs
     * liveSections.
     */
    Store(String dataFile) throws IOException {
        File file = new File(dataFile);
        try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        // The sibling folder "files" of the data file: for .../data/backend.json this is
        // .../data/files, which md5Of reads from.
        filesDir = new File(file.getAbsoluteFile().getParentFile(), "files");
        users = index("users");
        subjects = index("subjects");
        units = index("units");
        questions = index("questions");
        papers = index("papers");
        teachers = index("teachers");
        courses = index("courses");
        stages = index("stages");
        chapters = index("chapters");
        setmeals = index("setmeals");
        liveCourses = index("live_courses");
        liveSections = index("live_sections");
        liveQuestions = index("live_questions");
        gifts = index("gifts");
        articles = index("articles");
        messages = index("messages");
        // Lessons have no top-level array; they sit inside each chapter. Each lesson gets its
        // chapter's stage_id and id copied onto it, so stageLessons, ownsLesson and lessonCharge
        // can find its stage. A lesson id repeated across chapters keeps the later one.
        lessons = new LinkedHashMap<>();
        for (JsonObject ch : chapters.values()) {
            for (JsonElement e : arr(ch, "lessons")) {
                JsonObject l = e.getAsJsonObject();
                l.addProperty("stage_id", i(ch, "stage_id"));
                l.addProperty("chapter_id", i(ch, "id"));
                lessons.put(i(l, "id"), l);
            }
        }
        for (JsonElement e : arr(seed, "cards")) {
            cards.put(s(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        }
        // Ownership starts from each seeded user's "owned" string array. A user without one gets
        // an empty set, so every seeded user has an entry.
        for (JsonObject u : users.values()) {
            Set<String> set = new LinkedHashSet<>();
            for (JsonElement e : arr(u, "owned")) {
                set.add(e.getAsString());
            }
            owned.put(i(u, "id"), set);
        }
        placeSections();
    }

    /**
     * Builds an id-keyed map from the top-level array name. A missing array gives an empty map.
     */
    private Map<Integer, JsonObject> index(String name) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : arr(seed, name)) {
            map.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        return map;
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonArray arr(JsonObject o, String k) {
        // A missing key, a null object or a non-array value gives a fresh empty array. Callers can
        // therefore loop without checks, and adding to that array does not change o.
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    /**
     * Returns 0 for a null object, a missing key, JSON null or any value Gson cannot read as an
     * int. A string of digits such as "12" still parses to 12, while "1.5" gives 0.
     */
    static int i(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return 0;
        try {
            return o.get(k).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Unlike i(), l() and d() catch nothing, so a non-numeric value here throws.
     */
    static long l(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0L;
    }

    static double d(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0.0;
    }

    /**
     * Only primitives give text, numbers in their string form. Objects, arrays, null and missing
     * keys give "".
     */
    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    /**
     * Linear scan comparing each element read as an int.
     */
    static boolean has(JsonArray a, int v) {
        for (JsonElement e : a) {
            if (e.getAsInt() == v) return true;
        }
        return false;
    }

    /** Builds an object from key/value pairs (String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            put(o, (String) kv[k], kv[k + 1]);
        }
        return o;
    }

    /**
     * A null value is stored as "" rather than JSON null. Types not listed are stored as their
     * toString().
     */
    static void put(JsonObject o, String k, Object v) {
        if (v == null) {
            o.addProperty(k, "");
        } else if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(k, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(k, (Boolean) v);
        } else {
            o.addProperty(k, v.toString());
        }
    }

    /**
     * Rounds to two decimals by way of cents: 3.14159 becomes 314.159, rounds to 314, giving 3.14.
     */
    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * A new SimpleDateFormat on each call, using the default time zone and locale.
     */
    static String fmt(String pattern, long ms) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static String now(String pattern) {
        return fmt(pattern, System.currentTimeMillis());
    }

    /**
     * Multiplies in long, so large day counts do not overflow int. For example, 2 days subtracts
     * 172800000 ms.
     */
    static long daysAgo(int days) {
        return System.currentTimeMillis() - days * 86400000L;
    }

    /** Absolute URL under this server for a file the data names by relative path; "" stays "". */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return root + (path.startsWith("files/") ? path : "files/" + path);
    }

    JsonArray urls(JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement e : paths) {
            out.add(url(e.getAsString()));
        }
        return out;
    }

    /**
     * The query part is cut off before lookup, so "v.mp4?x=1" and "v.mp4" share one entry. The
     * result is 32 lowercase hex digits. Because "" is cached for a missing file, a file added
     * later still reports "" from this store.
     */
    String md5Of(String path) {
        String key = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
        String cached = lessonMd5.get(key);
        if (cached != null) return cached;
        String hex = "";
        try {
            byte[] bytes = Files.readAllBytes(new File(filesDir, key).toPath());
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // Masks with 0xff so negative bytes print as two digits, not as a sign-extended
                // int.
                sb.append(String.format("%02x", b & 0xff));
            }
            hex = sb.toString();
        } catch (Exception ignored) {
            // a missing file simply has no checksum
        }
        lessonMd5.put(key, hex);
        return hex;
    }

    // ---------------------------------------------------------------- users and tokens

    JsonObject userByToken(String token) {
        // A null or unknown token gives null, as does a token whose user id is no longer in users.
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /**
     * Returns the first user in id order whose phone matches. A user without a phone has "", so
     * asking for "" matches such a user.
     */
    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (s(u, "phone").equals(phone)) return u;
        }
        return null;
    }

    JsonObject userByOpenid(String openid) {
        // The early return keeps "" from matching every user whose openid is unset, since s()
        // gives "" for those.
        if (openid == null || openid.isEmpty()) return null;
        for (JsonObject u : users.values()) {
            if (s(u, "openid").equals(openid)) return u;
        }
        return null;
    }

    String issueToken(JsonObject u) {
        // Random hex plus nanoTime hex. The token is not checked against existing ones before it
        // is stored.
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(t, i(u, "id"));
        return t;
    }

    /** The login answer's data: token, name, phone, membership and invite code. */
    JsonObject loginData(JsonObject u) {
        // Each call issues a new token, so a user who logs in twice holds two working tokens.
        // is_band is always 1 here.
        return obj("api_token", issueToken(u), "username", s(u, "username"), "phone", s(u, "phone"),
                "is_vip", i(u, "is_vip"), "invite_code", s(u, "invite_code"), "is_band", 1);
    }

    JsonObject newUser(String phone, String password) {
        // The new id is one above the largest existing id, and at least 1: existing ids {1,2,5}
        // give 6.
        int id = 1;
        for (int k : users.keySet()) id = Math.max(id, k + 1);
        // The default name is "学员" plus the phone's last four digits, or the whole phone if it is
        // shorter. Id 6 gives invite code "U00006".
        JsonObject u = obj("id", id, "phone", phone, "password", password, "username", "学员" + phone.substring(Math.max(0, phone.length() - 4)),
                "is_vip", 0, "balance", 0.0, "integral", 0, "thumbnail", "avatar.png", "sex", 0, "birthday", 0, "email", "",
                "invite_code", String.format("U%05d", id), "openid", "");
        users.put(id, u);
        owned.put(id, new LinkedHashSet<String>());
        return u;
    }

    /** Issues a 6-digit code for phone and purpose, valid 10 minutes; the "SMS" goes to stdout. */
    String sendCode(String purpose, String phone) {
        // %06d keeps leading zeros, so 4217 becomes "004217". A new code replaces any earlier one
        // for the same purpose and phone. lastSms keeps only the latest code per phone, whatever
        // the purpose.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 600000L)});
        lastSms.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code + " (" + purpose + ")");
        return code;
    }

    boolean checkCode(String purpose, String phone, String code) {
        String[] c = smsCodes.get(purpose + ":" + phone);
        // The code is valid up to and including its expiry ms. A wrong code leaves the entry in
        // place for another try, and an expired entry stays in the map but always fails.
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) return false;
        // Removing the entry on success makes each code single-use.
        smsCodes.remove(purpose + ":" + phone);
        return true;
    }

    /**
     * Newest entries go first (index 0), and the amount is rounded to cents.
     */
    void logBalance(JsonObject u, String title, int type, double amount) {
        List<JsonObject> list = balanceLog.get(i(u, "id"));
        if (list == null) balanceLog.put(i(u, "id"), list = new ArrayList<>());
        list.add(0, obj("title", title, "created_at", now("yyyy-MM-dd HH:mm:ss"), "type", type, "univalence", money(amount)));
    }

    void logPoints(JsonObject u, String title, int type, int number) {
        List<JsonObject> list = pointLog.get(i(u, "id"));
        if (list == null) pointLog.put(i(u, "id"), list = new ArrayList<>());
        list.add(0, obj("title", title, "created_at", now("yyyy-MM-dd HH:mm:ss"), "type", type, "number", number));
    }

    // ---------------------------------------------------------------- question bank

    int[] questionStats(JsonObject u, int qid) {
        int finished = 0, errors = 0, last = 0;
        if (u != null) {
            for (JsonObject a : answers) {
                if (i(a, "user") == i(u, "id") && i(a, "qid") == qid) {
                    finished++;
                    if (!a.get("correct").getAsBoolean()) errors++;
                    last = a.get("correct").getAsBoolean() ? 1 : 2;
                }
            }
        }
        return new int[]{finished, errors, last};
    }

    boolean collected(JsonObject u, int qid) {
        return u != null && collections.containsKey(i(u, "id")) && collections.get(i(u, "id")).contains(qid);
    }

    /** One question as the question screens read it (keys and counts for this user). */
    JsonObject question(JsonObject q, JsonObject u) {
        int[] st = questionStats(u, i(q, "id"));
        JsonObject o = obj("id", i(q, "id"), "type", i(q, "type"), "question_type", s(q, "question_type"), "year", i(q, "year"),
                "public", i(q, "public"), "publicX", i(q, "public"), "stem", s(q, "stem"), "title", s(q, "title"));
        for (int k = 1; k <= 6; k++) {
            o.addProperty("option" + k, s(q, "option" + k));
        }
        put(o, "answer", s(q, "answer"));
        put(o, "analysis", s(q, "analysis"));
        put(o, "picture", url(s(q, "picture")));
        put(o, "video", url(s(q, "video")));
        put(o, "video_analysis", url(s(q, "video_analysis")));
        put(o, "difficulty", Math.max(1, i(q, "difficulty")));
        put(o, "finished_count", st[0]);
        put(o, "error_count", st[1]);
        put(o, "collected", collected(u, i(q, "id")) ? 1 : 0);
        put(o, "subject_name", s(subjects.get(i(q, "subject_id")), "name"));
        put(o, "category", i(q, "category"));
        return o;
    }

    /**
     * Keeps the order of ids, repeats duplicates and silently skips ids with no question.
     */
    JsonArray questionList(List<Integer> ids, JsonObject u) {
        JsonArray out = new JsonArray();
        for (int id : ids) {
            if (questions.containsKey(id)) out.add(question(questions.get(id), u));
        }
        return out;
    }

    /**
     * One entry per paper section with its questions resolved for u; state is always 0.
     */
    JsonArray paperSections(JsonObject paper, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(paper, "sections")) {
            JsonObject sec = e.getAsJsonObject();
            List<Integer> ids = new ArrayList<>();
            for (JsonElement q : arr(sec, "questions")) ids.add(q.getAsInt());
            out.add(obj("name", s(sec, "name"), "state", 0, "list", questionList(ids, u)));
        }
        return out;
    }

    /**
     * Matches category against the ids in the subject's "kemu" array. An unknown subject or
     * category gives "".
     */
    String kemuName(int subjectId, int category) {
        for (JsonElement e : arr(subjects.get(subjectId), "kemu")) {
            if (i(e.getAsJsonObject(), "id") == category) return s(e.getAsJsonObject(), "name");
        }
        return "";
    }

    // ---------------------------------------------------------------- courses and ownership

    boolean owns(JsonObject u, String key) {
        return u != null && owned.get(i(u, "id")).contains(key);
    }

    /**
     * A stage is owned directly or through any owned setmeal whose "stages" array lists it.
     */
    boolean ownsStage(JsonObject u, JsonObject stage) {
        if (u == null) return false;
        if (owns(u, "stage:" + i(stage, "id"))) return true;
        for (JsonObject m : setmeals.values()) {
            if (owns(u, "setmeal:" + i(m, "id")) && has(arr(m, "stages"), i(stage, "id"))) return true;
        }
        return false;
    }

    boolean ownsLesson(JsonObject u, JsonObject lesson) {
        if (u == null) return false;
        JsonObject stage = stages.get(i(lesson, "stage_id"));
        // Three ways in: the lesson bought alone, its stage owned, or a VIP user on a stage
        // flagged vip.
        return owns(u, "curriculum:" + i(lesson, "id")) || ownsStage(u, stage) || (i(stage, "vip") == 1 && i(u, "is_vip") == 1);
    }

    int lessonCharge(JsonObject lesson) {
        JsonObject stage = stages.get(i(lesson, "stage_id"));
        // A lesson is free only when its stage has both charge and vip at 0. A stage with charge 0
        // and vip 1 still uses the lesson's own charge.
        return i(stage, "charge") == 0 && i(stage, "vip") == 0 ? 0 : i(lesson, "charge");
    }

    /**
     * Unknown teacher ids are skipped, so the result can be shorter than ids.
     */
    JsonArray teacherList(JsonArray ids, boolean withDescribe) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ids) {
            JsonObject t = teachers.get(e.getAsInt());
            if (t == null) continue;
            JsonObject o = obj("id", i(t, "id"), "name", s(t, "name"), "thumbnail", url(s(t, "thumbnail")));
            if (withDescribe) put(o, "describe", s(t, "describe"));
            out.add(o);
        }
        return out;
    }

    List<JsonObject> stageLessons(int stageId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lessons.values()) {
            if (i(l, "stage_id") == stageId) out.add(l);
        }
        return out;
    }

    /**
     * This is the integer average over all lessons of the stage, with unwatched ones counting 0.
     * For three lessons at 120, 50 and unwatched: 100 + 50 + 0 = 150, divided by 3 gives 50. A
     * stage without lessons, or a user without progress, gives 0.
     */
    int stageProgress(JsonObject u, int stageId) {
        List<JsonObject> ls = stageLessons(stageId);
        if (u == null || ls.isEmpty() || !progress.containsKey(i(u, "id"))) return 0;
        int sum = 0;
        for (JsonObject l : ls) {
            Integer p = progress.get(i(u, "id")).get(i(l, "id"));
            sum += p == null ? 0 : Math.min(100, p);
        }
        return sum / ls.size();
    }

    /**
     * The seeded click count plus the number of distinct users who have progress or a check-in on
     * any lesson of this stage. A user found both ways counts once.
     */
    int stageClick(JsonObject stage) {
        Set<Integer> learners = new HashSet<>();
        for (Map.Entry<Integer, Map<Integer, Integer>> e : progress.entrySet()) {
            for (int lessonId : e.getValue().keySet()) {
                if (lessons.containsKey(lessonId) && i(lessons.get(lessonId), "stage_id") == i(stage, "id")) learners.add(e.getKey());
            }
        }
        for (JsonObject c : checkins) {
            JsonObject l = lessons.get(i(c, "lesson"));
            if (l != null && i(l, "stage_id") == i(stage, "id")) learners.add(i(c, "user"));
        }
        return i(stage, "click") + learners.size();
    }

    /** A stage as the course lists read it. */
    JsonObject stage(JsonObject st, JsonObject u) {
        return obj("id", i(st, "id"), "name", s(st, "name"), "describe", s(st, "describe"), "thumbnail", url(s(st, "thumbnail")),
                "updated_at", s(st, "updated_at"), "class_hour", s(st, "class_hour"), "univalence", d(st, "univalence"),
                "vip", i(st, "vip"), "charge", i(st, "charge"), "own", ownsStage(u, st) ? 1 : 0, "course", i(st, "course_id"),
                "kit", url(s(st, "kit")), "teachers", teacherList(arr(st, "teachers"), false), "progress", stageProgress(u, i(st, "id")),
                "click", stageClick(st));
    }

    /** A package (setmeal) row. */
    JsonObject setmeal(JsonObject m, JsonObject u) {
        return obj("id", i(m, "id"), "name", s(m, "name"), "describe", s(m, "describe"), "updated_describe", s(m, "updated_describe"),
                "thumbnail", url(s(m, "thumbnail")), "univalence", d(m, "univalence"), "own", owns(u, "setmeal:" + i(m, "id")) ? 1 : 0);
    }

    /**
     * state is always 0.
     */
    JsonObject course(JsonObject c) {
        return obj("id", i(c, "id"), "name", s(c, "name"), "describe", s(c, "describe"), "class_hour", s(c, "class_hour"),
                "thumbnail", url(s(c, "thumbnail")), "teachers", teacherList(arr(c, "teachers"), false), "state", 0);
    }

    // ---------------------------------------------------------------- live courses

    /** Gives each live section absolute start/end times relative to now (one calendar day each). */
    private void placeSections() {
        long now = System.currentTimeMillis();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        // 23:59:00 today, the latest end a "now" section may get.
        long dayLast = dayStart + 23 * 3600000L + 59 * 60000L;
        for (JsonObject sec : liveSections.values()) {
            long start, end;
            if (sec.has("now") && sec.get("now").getAsBoolean()) {
                // A "now" section runs from 30 minutes before to 90 minutes after the load time,
                // floored to whole minutes and kept within today. At 10:17:40 that gives 09:47 to
                // 11:47. At 23:30 the end is clamped to 23:59.
                start = Math.max(dayStart, (now - 30 * 60000L) / 60000L * 60000L);
                end = Math.min(dayLast, (now + 90 * 60000L) / 60000L * 60000L);
            } else {
                Calendar c = (Calendar) today.clone();
                // Other sections take a day offset from today (it may be negative) plus their
                // "HH:mm" start and end.
                c.add(Calendar.DAY_OF_MONTH, i(sec, "day"));
                start = at(c, s(sec, "start"));
                end = at(c, s(sec, "end"));
            }
            sec.addProperty("_start", start);
            sec.addProperty("_end", end);
            sec.addProperty("_sel_bl", 1);
            sec.addProperty("_qiandao", 0);
        }
    }

    /**
     * Sets the hour and minute from "HH:mm". Seconds and ms stay 0 from the midnight clone. A
     * string without ":" or with non-digits throws.
     */
    private static long at(Calendar day, String hhmm) {
        Calendar c = (Calendar) day.clone();
        String[] p = hhmm.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(p[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(p[1]));
        return c.getTimeInMillis();
    }

    /** Latest minute of the section's own day (a section never crosses midnight). */
    static long dayLast(long start) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * All sections of the course, ordered by start time.
     */
    List<JsonObject> sectionsOf(int courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sec : liveSections.values()) {
            if (i(sec, "course_id") == courseId) out.add(sec);
        }
        out.sort((a, b) -> Long.compare(l(a, "_start"), l(b, "_start")));
        return out;
    }

    /** The section now running or next to come, else the last one. */
    JsonObject currentSection(int courseId) {
        List<JsonObject> list = sectionsOf(courseId);
        long now = System.currentTimeMillis();
        for (JsonObject sec : list) {
            // Sections are in start order, so this returns the first one not yet ended. If all
            // have ended, the last is used; no sections gives null.
            if (l(sec, "_end") >= now) return sec;
        }
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    boolean isAdmin(JsonObject u, JsonObject course) {
        return u != null && course != null && has(arr(course, "admins"), i(u, "id"));
    }

    /**
     * Buying the course or being listed in its "admins" both count.
     */
    boolean ownsLive(JsonObject u, JsonObject course) {
        return owns(u, "live:" + i(course, "id")) || isAdmin(u, course);
    }

    /**
     * An unknown teacher id gives id 0 and empty strings, since every helper tolerates a null
     * object.
     */
    JsonObject teacherInfo(int teacherId, boolean withDescribe) {
        JsonObject t = teachers.get(teacherId);
        JsonObject o = obj("id", i(t, "id"), "name", s(t, "name"), "thumbnail", url(s(t, "thumbnail")));
        if (withDescribe) put(o, "describe", s(t, "describe"));
        return o;
    }

    /** The first section starting after today, else null (a course with one is in the coming list). */
    JsonObject laterSection(int courseId) {
        // Starts are whole minutes, so "after 23:59:00 today" means tomorrow or later.
        long last = dayLast(System.currentTimeMillis());
        for (JsonObject sec : sectionsOf(courseId)) {
            if (l(sec, "_start") > last) return sec;
        }
        return null;
    }

    /** A live course as the live lists read it; kind 0 = teachers' list, 1 = today, 2 = coming. */
    JsonObject liveRow(JsonObject c, JsonObject u, int kind) {
        // Only the coming list (kind 2) prefers a section after today; the others fall back to the
        // current one. Without any section, start and end are 0, so the dates shown are the epoch
        // in local time.
        JsonObject sec = kind == 2 && laterSection(i(c, "id")) != null ? laterSection(i(c, "id")) : currentSection(i(c, "id"));
        long start = sec == null ? 0 : l(sec, "_start"), end = sec == null ? 0 : l(sec, "_end");
        JsonObject o = obj("id", i(c, "id"), "title", s(c, "title"), "name", s(c, "title"), "describe", s(c, "describe"),
                "bgimg", url(s(c, "bgimg")), "thumbnail", url(s(c, "thumbnail")), "vip", i(c, "vip"), "charge", i(c, "charge"),
                "univalence", d(c, "univalence"), "own", ownsLive(u, c) ? 1 : 0, "subscribe", i(c, "subscribe"),
                "start_date", fmt("yyyy-MM-dd", start), "start_time", fmt("HH:mm", start), "stop_time", fmt("HH:mm", end));
        // The teachers' list gets teacher_info as one object; the today and coming lists get an
        // array of one plus a live_time block.
        if (kind == 0) {
            put(o, "teacher_info", teacherInfo(i(c, "teacher_id"), false));
        } else {
            put(o, "live_time", obj("start_date", fmt("yyyy-MM-dd", start), "start_time", fmt("HH:mm", start), "stop_time", fmt("HH:mm", end)));
            JsonArray ts = new JsonArray();
            ts.add(teacherInfo(i(c, "teacher_id"), false));
            put(o, "teacher_info", ts);
        }
        return o;
    }

    /**
     * Compares calendar dates in the default time zone, not a 24-hour window.
     */
    boolean hasSectionToday(int courseId) {
        String today = now("yyyyMMdd");
        for (JsonObject sec : sectionsOf(courseId)) {
            if (fmt("yyyyMMdd", l(sec, "_start")).equals(today)) return true;
        }
        return false;
    }


    /** A live section as the live room reads it, with this user's sign-in badge. */
    JsonObject section(JsonObject sec, JsonObject u) {
        JsonObject c = liveCourses.get(i(sec, "course_id"));
        long now = System.currentTimeMillis(), start = l(sec, "_start"), end = l(sec, "_end");
        int sel = i(sec, "_sel_bl"), state = i(sec, "_qiandao");
        // The badge shows the open sign-in state unless this user already has an attendance key
        // for it. A null user always sees it.
        int qiandao = state > 0 && (u == null || !attendance.contains(i(sec, "id") + ":" + state + ":" + i(u, "id"))) ? state : 0;
        // The line URL comes from the seed's "live_lines" object keyed by the section's selected
        // line number. A missing object or key gives "".
        String line = s(seed.getAsJsonObject("live_lines"), String.valueOf(sel));
        // The replay (lb) is given only after the section has ended. details and kit come from the
        // section when it has the key, even if the value is empty, else from the course.
        return obj("id", i(sec, "id"), "title", s(sec, "title"),
                "time_describe", fmt("yyyy年MM月dd日HH:mm", start) + "-" + fmt("HH:mm", end),
                "lb", now > end ? url(s(sec, "replay")) : "", "bl_url", url(line), "sel_bl", sel, "qiandao", qiandao,
                "free", i(sec, "free"), "details", url(sec.has("details") ? s(sec, "details") : s(c, "details")),
                "kit", url(sec.has("kit") ? s(sec, "kit") : s(c, "kit")), "pdf", url(s(sec, "pdf")),
                "poster", url(s(c, "poster")), "share_live_qrcode", url(s(c, "share_live_qrcode")),
                "teacher_info", teacherInfo(i(c, "teacher_id"), true));
    }

    int onlineCount(int courseId) {
        Set<Integer> set = online.get(courseId);
        return set == null ? 0 : set.size();
    }

    /** Appends one message to the chat log of a room, for the room's members of the moment. */
    JsonObject chat(String room, String from, String text) {
        JsonArray to = new JsonArray();
        if (chatMembers.containsKey(room)) {
            for (String user : chatMembers.get(room)) to.add(user);
        }
        JsonObject m = obj("seq", chat.size() + 1, "room", room, "from", from, "text", text, "time", System.currentTimeMillis(), "to", to);
        chat.add(m);
        return m;
    }

    /** A chat user (a phone number) joins or leaves a room of the chat log. */
    void chatMember(String room, String user, boolean join) {
        // Leaving a room that does not exist still creates an empty member set for it.
        Set<String> set = chatMembers.get(room);
        if (set == null) chatMembers.put(room, set = new HashSet<>());
        if (join) set.add(user); else set.remove(user);
    }

    /** Announces one FaYanBean-shaped message in room live&lt;courseId&gt;. */
    void announce(int courseId, JsonObject actor, String type, String from, String fromType, String content) {
        // System messages get a fixed sender name and no thumbnail. The message goes into the chat
        // log as JSON text under room "live<courseId>", sent from user id "0" when there is no
        // actor.
        JsonObject msg = obj("type", type, "from", from, "from_type", fromType,
                "username", "system".equals(fromType) ? "系统消息" : s(actor, "username"),
                "thumbnail", "system".equals(fromType) ? "" : url(s(actor, "thumbnail")),
                "time", now("HH:mm"), "content", content);
        chat("live" + courseId, actor == null ? "0" : String.valueOf(i(actor, "id")), msg.toString());
    }
}
