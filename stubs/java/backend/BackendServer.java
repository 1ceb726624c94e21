// Stands in for the app's backend server: answers the config/APIService calls (POST /api/<name>.api), serves files and the live chat log.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static backend.Store.arr;
import static backend.Store.d;
import static backend.Store.has;
import static backend.Store.i;
import static backend.Store.l;
import static backend.Store.money;
import static backend.Store.obj;
import static backend.Store.put;
import static backend.Store.s;

public final class BackendServer {

    /** Endpoints that answer 401 when api_token is missing or unknown. */
    private static final Set<String> NEEDS_TOKEN = new HashSet<>(Arrays.asList(
            "myInfo", "signIn", "buyMember", "payCourseware", "activationCard", "getActivationInfo", "getMyCollection",
            "getMyCourse", "getMyMessages", "messagesRead", "getMyLiveListNew", "getTestStatList", "getTestStatInfo",
            "subPastQuestions", "setStudentTestState", "unitExercisesCollect", "wrongRanking", "getUnitTopics",
            "getOriginalQuestion", "getSimulationQuestion", "getSecretQuestion", "changeMyInfo", "feedback", "reportErrors",
            "myYue", "myPoints", "clickStatistics", "pushGroupChat", "forbiddenWords", "changeLiveUrl",
            "liveLaunchAttendance", "studentLaunchAttendance", "changeLiveTime", "liveGetTi", "liveDaTi", "liveTiJiaoDaTi",
            "liveDaTiCensus", "pushFlower", "SendPraise", "SendFlowers", "appMokaoAuth"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(Store store, HttpServer server, ExecutorService executor) {
        this.store = store;
        this.server = server;
        this.executor = executor;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a fresh copy of the data in dataFile. */
    public static BackendServer start(int port, String dataFile) throws IOException {
        Store store = new Store(dataFile);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer b = new BackendServer(store, http, pool);
        store.root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", b::handle);
        http.setExecutor(pool);
        http.start();
        return b;
    }

    public String apiBase() {
        return store.root + "api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last code "sent by SMS" to phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String data = args.length > 1 ? args[1] : "stubs/data/backend.json";
        BackendServer b = start(port, data);
        System.out.println(b.apiBase());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/") && path.endsWith(".api")) {
                String name = path.substring(5, path.length() - 4);
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> p = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                byte[] file = null;
                if (type != null && type.startsWith("multipart/form-data")) {
                    file = multipartFile(body, type, p);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), p);
                }
                JsonObject answer;
                synchronized (store) {
                    answer = api(name, p, file);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
            } else if (path.equals("/chat/messages") || path.equals("/chat/rooms")) {
                Map<String, String> p = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
                JsonObject answer;
                synchronized (store) {
                    answer = path.equals("/chat/rooms") ? chatRoom(p) : chatLog(ex.getRequestMethod(), p);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/article/")) {
                byte[] page;
                synchronized (store) {
                    page = articlePage(path.substring(9).replace(".html", ""));
                }
                if (page == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", page);
                }
            } else {
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(err(404, "接口不存在")).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(err(500, "服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Reads a multipart body: text parts go to p, the part named "file" is returned (its file name in p as "_filename"). */
    private static byte[] multipartFile(byte[] body, String type, Map<String, String> p) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = between(head, "name=\"", "\"");
            if (head.contains("filename=")) {
                if ("file".equals(name) || file == null) {
                    file = content;
                    p.put("_filename", between(head, "filename=\"", "\""));
                }
            } else if (name != null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return file;
    }

    private static String between(String s, String a, String b) {
        int x = s.indexOf(a);
        if (x < 0) return null;
        int y = s.indexOf(b, x + a.length());
        return y < 0 ? null : s.substring(x + a.length(), y);
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int k = Math.max(0, from); k <= data.length - pat.length; k++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[k + j] != pat[j]) continue outer;
            }
            return k;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.uploads.get(name);
        }
        File f = new File(store.filesDir, name);
        if (bytes == null && !name.contains("..") && f.isFile()) {
            bytes = Files.readAllBytes(f.toPath());
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".pdf") ? "application/pdf"
                : lower.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        if (lower.endsWith(".mp4")) {
            // A video comes in two halves a second apart, as over a slow line: a download shows its progress between them.
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes, 0, bytes.length / 2);
                out.flush();
                Thread.sleep(1000);
                out.write(bytes, bytes.length / 2, bytes.length - bytes.length / 2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        send(ex, 200, type, bytes);
    }

    private JsonObject chatLog(String method, Map<String, String> p) {
        if ("POST".equalsIgnoreCase(method)) {
            String room = p.get("room"), text = p.get("text");
            if (room == null || room.isEmpty() || text == null || text.isEmpty()) return err(400, "room and text are required");
            store.chat(room, p.containsKey("from") ? p.get("from") : "", text);
            return ok("ok");
        }
        long after = num(p.get("after"), 0);
        JsonPrimitive user = new JsonPrimitive(str(p, "user"));
        JsonArray data = new JsonArray();
        for (JsonObject m : store.chat) {
            if (l(m, "seq") > after && arr(m, "to").contains(user)) data.add(m);
        }
        return ok("ok", data);
    }

    /** A chat user joins (join=1) or leaves a room of the chat log. */
    private JsonObject chatRoom(Map<String, String> p) {
        String room = str(p, "room"), user = str(p, "user");
        if (room.isEmpty() || user.isEmpty()) return err(400, "room and user are required");
        store.chatMember(room, user, "1".equals(str(p, "join")));
        return ok("ok");
    }

    private byte[] articlePage(String id) {
        JsonObject a = store.articles.get((int) num(id, -1));
        if (a == null) return null;
        a.addProperty("click", i(a, "click") + 1);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(a, "title") + "</title></head><body><h3>"
                + s(a, "title") + "</h3><p>" + Store.fmt("yyyy-MM-dd", Store.daysAgo(i(a, "days_ago"))) + "　浏览量:" + i(a, "click")
                + "</p><p>" + s(a, "content") + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- answers

    private static JsonObject ok(String msg) {
        return obj("code", 200, "msg", msg);
    }

    private static JsonObject ok(String msg, Object data) {
        return obj("code", 200, "msg", msg, "data", data);
    }

    private static JsonObject err(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    private static long num(String v, long def) {
        try {
            return v == null ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int n(Map<String, String> p, String k) {
        return (int) num(p.get(k), 0);
    }

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private JsonObject api(String name, Map<String, String> p, byte[] file) {
        String token = str(p, "api_token");
        JsonObject u = store.userByToken(token);
        if (u == null && NEEDS_TOKEN.contains(name)) {
            return err(401, "身份验证失效，请重新登录");
        }
        switch (name) {
            // account
            case "login": return login(p);
            case "phoneLogin": return phoneLogin(p);
            case "wxLogin": return wxLogin(p);
            case "bindWxFindCode": return sendCode(p, "bind");
            case "bindWx": return bindWx(p);
            case "regCode": return sendCode(p, "reg");
            case "reg": return reg(p);
            case "findCode": return sendCode(p, "find");
            case "findPassword": return findPassword(p);
            case "myInfo": return myInfo(u);
            case "changeMyInfo": return changeMyInfo(u, p);
            case "uploadImg": return uploadImg(p, file);
            case "feedback": return feedback(u, p);
            case "reportErrors": return reportErrors(u, p);
            case "signIn": return signIn(u);
            case "myYue": return ledger(store.balanceLog.get(i(u, "id")));
            case "myPoints": return ledger(store.pointLog.get(i(u, "id")));
            case "getMyMessages": return myMessages(u);
            case "messagesRead": return messagesRead(u, p);
            case "getActivationInfo": return activationInfo(p);
            case "activationCard": return activationCard(u, p);
            case "buyMember": return buyMember(u, p);
            case "payCourseware": return payCourseware(u, p);
            case "appMokaoAuth": return mokaoAuth(u, p);
            // app and home
            case "version": return ok("ok", seed("version"));
            case "appConfig": return ok("ok", obj("vip_price", s(store.seed, "vip_price")));
            case "home": return home();
            case "homeArticle": return homeArticle();
            case "homeCall": return homeCall();
            case "homeGetMallAdvert": return mallAdverts();
            case "getExcellentClassroom": return excellentClassroom();
            case "articleClass": return articleClass();
            case "articleList": return articleList(p, false);
            case "articleSearch": return articleList(p, true);
            // question bank
            case "getTopicTaxonomy": return taxonomy("topic_banners");
            case "getDailyTopicTaxonomy": return taxonomy("daily_banners");
            case "getSubjectType": return subjectType(p);
            case "getUnitList": return unitList(p);
            case "getUnitTopics": return unitTopics(u, p);
            case "unitExercisesCollect": return collect(u, p);
            case "subPastQuestions": return subPastQuestions(u, p);
            case "setStudentTestState": return testState(u, p);
            case "getKaoShiKeMu": return kaoShiKeMu(p);
            case "getOriginalQuestion": return paper(u, p, "original");
            case "getSimulationQuestion": return simulation(u, p);
            case "getSecretVolume": return secretVolumes(p);
            case "getSecretQuestion": return secretQuestion(u, p);
            case "getMediaQuestion": return mediaQuestion(u, p);
            case "getMyCollection": return myCollection(u, p);
            case "wrongRanking": return wrongRanking(u, p);
            case "getTestStatList": return testStatList(u);
            case "getTestStatInfo": return testStatInfo(u, p);
            case "getDailyTopics": return dailyTopics(u, p);
            // courses
            case "getCurricularTaxonomy": return curricularTaxonomy();
            case "getCourse": return courses(p);
            case "getStage": return stages(u, p);
            case "getChapterCurriculums": return chapterCurriculums(u, p);
            case "getSetmealStage": return setmealStage(u, p);
            case "getMyCourse": return myCourse(u, p);
            case "showTeacherInfo": return teacherInfo(u, p);
            case "SendPraise": return praise(u, p);
            case "SendFlowers": return teacherFlower(u, p);
            case "setStudentCourseProgress": return courseProgress(token, u, p);
            case "setStudentCourseTimes": return courseTimes(token, u, p);
            case "clickStatistics": return clickStatistics(u, p);
            // live
            case "getLiveHome": return liveHome();
            case "getLiveHomeListNew": return liveLists(u, p, false);
            case "getMyLiveListNew": return liveLists(u, p, true);
            case "getLiveHomeMore": return liveHomeMore(u, p);
            case "getLiveSectionNew": return liveSection(u, p);
            case "liveFlower": return liveGifts();
            case "LiveInOut": return liveInOut(u, p);
            case "pushGroupChat": return pushGroupChat(u, p);
            case "forbiddenWords": return forbiddenWords(u, p);
            case "changeLiveUrl": return changeLiveUrl(u, p);
            case "liveLaunchAttendance": return launchAttendance(u, p);
            case "studentLaunchAttendance": return studentAttendance(u, p);
            case "changeLiveTime": return changeLiveTime(u, p);
            case "liveGetTi": return liveQuestions(p);
            case "liveDaTi": return liveDaTi(u, p);
            case "liveTiJiaoDaTi": return liveAnswer(u, p);
            case "liveDaTiCensus": return liveCensus(p);
            case "pushFlower": return pushFlower(u, p);
            default: return err(404, "接口不存在");
        }
    }

    private JsonElement seed(String key) {
        JsonElement e = store.seed.get(key).deepCopy();
        if (e.isJsonObject() && e.getAsJsonObject().has("download_address")) {
            e.getAsJsonObject().addProperty("download_address", store.url(s(e.getAsJsonObject(), "download_address")));
        }
        return e;
    }

    /** Publishes a new app version (what version.api answers from then on), as the server's admin does. */
    public void release(String version, int isForce) {
        synchronized (store) {
            store.seed.getAsJsonObject("version").addProperty("version", version);
            store.seed.getAsJsonObject("version").addProperty("is_force", isForce);
        }
    }

    // ---------------------------------------------------------------- account

    private JsonObject login(Map<String, String> p) {
        JsonObject u = store.userByPhone(str(p, "phone"));
        if (u == null) return err(400, "该手机号未注册");
        if (s(u, "password").isEmpty() || !s(u, "password").equals(str(p, "password"))) return err(400, "账号或密码错误");
        return ok("登录成功", store.loginData(u));
    }

    private JsonObject phoneLogin(Map<String, String> p) {
        String phone = s(store.seed.getAsJsonObject("jverify_tokens"), str(p, "loginToken"));
        JsonObject u = store.userByPhone(phone);
        if (u == null) return err(400, "一键登录失败，请使用其他方式登录");
        return ok("登录成功", store.loginData(u));
    }

    private JsonObject wxLogin(Map<String, String> p) {
        String code = str(p, "code");
        if (code.isEmpty() || "null".equals(code)) return err(400, "微信授权失败");
        String openid = s(store.seed.getAsJsonObject("wx_codes"), code);
        // An unknown code still logs in here as "openid-" plus the code, whereas WeChat's OAuth
        // service rejects any code it did not issue.
        if (openid.isEmpty()) openid = "openid-" + code;
        JsonObject u = store.userByOpenid(openid);
        if (u == null) return ok("请绑定手机号", obj("is_band", 0, "openid", openid));
        return ok("登录成功", store.loginData(u));
    }

    private JsonObject sendCode(Map<String, String> p, String purpose) {
        String phone = str(p, "phone");
        if (!isPhone(phone)) return err(400, "手机号格式不正确");
        JsonObject u = store.userByPhone(phone);
        if ("reg".equals(purpose) && u != null) return err(400, "该手机号已注册");
        if ("find".equals(purpose) && u == null) return err(400, "该手机号未注册");
        store.sendCode(purpose, phone);
        return ok("验证码已发送");
    }

    private JsonObject reg(Map<String, String> p) {
        String phone = str(p, "phone"), password = str(p, "password");
        if (!isPhone(phone)) return err(400, "手机号格式不正确");
        if (store.userByPhone(phone) != null) return err(400, "该手机号已注册");
        if (password.length() < 6) return err(400, "密码至少6位");
        if (!store.checkCode("reg", phone, str(p, "code"))) return err(400, "验证码错误或已过期");
        store.newUser(phone, password);
        return ok("注册成功");
    }

    private JsonObject findPassword(Map<String, String> p) {
        String phone = str(p, "phone"), password = str(p, "password");
        JsonObject u = store.userByPhone(phone);
        if (u == null) return err(400, "该手机号未注册");
        if (password.length() < 6) return err(400, "密码至少6位");
        if (!store.checkCode("find", phone, str(p, "code"))) return err(400, "验证码错误或已过期");
        u.addProperty("password", password);
        store.tokens.values().removeAll(Collections.singleton(i(u, "id")));
        return ok("密码修改成功，请重新登录");
    }

    private JsonObject bindWx(Map<String, String> p) {
        String phone = str(p, "phone"), openid = str(p, "openid");
        if (!isPhone(phone)) return err(400, "手机号格式不正确");
        if (openid.isEmpty()) return err(400, "微信授权信息缺失");
        if (!store.checkCode("bind", phone, str(p, "code"))) return err(400, "验证码错误或已过期");
        JsonObject other = store.userByOpenid(openid);
        JsonObject u = store.userByPhone(phone);
        if (other != null && other != u) return err(400, "该微信已绑定其他账号");
        if (u == null) u = store.newUser(phone, "");
        if (!s(u, "openid").isEmpty() && !s(u, "openid").equals(openid)) return err(400, "该手机号已绑定其他微信");
        u.addProperty("openid", openid);
        return ok("绑定成功", store.loginData(u));
    }

    private JsonObject myInfo(JsonObject u) {
        String today = Store.now("yyyy-MM-dd");
        LinkedHashSet<Integer> col = store.collections.get(i(u, "id"));
        int[] ts = store.testState.get(i(u, "id"));
        return ok("ok", obj("id", i(u, "id"), "phone", s(u, "phone"), "username", s(u, "username"),
                "thumbnail", store.url(s(u, "thumbnail")), "is_vip", i(u, "is_vip"), "balance", money(d(u, "balance")),
                "integral", i(u, "integral"), "collection_topic", col == null ? 0 : col.size(),
                "is_sing", today.equals(store.signIns.get(i(u, "id"))) ? 1 : 0, "sex", i(u, "sex"), "birthday", i(u, "birthday"),
                "email", s(u, "email"), "invite_code", s(u, "invite_code"),
                "true_num", ts == null ? 0 : ts[0], "false_num", ts == null ? 0 : ts[1],
                "study_times", store.studyMinutes.containsKey(i(u, "id")) ? store.studyMinutes.get(i(u, "id")) : 0));
    }

    private JsonObject changeMyInfo(JsonObject u, Map<String, String> p) {
        if (str(p, "username").isEmpty()) return err(400, "请输入姓名");
        u.addProperty("username", str(p, "username"));
        if (p.containsKey("thumbnail") && !str(p, "thumbnail").isEmpty()) u.addProperty("thumbnail", str(p, "thumbnail"));
        if (p.containsKey("sex")) u.addProperty("sex", n(p, "sex"));
        if (p.containsKey("birthday")) u.addProperty("birthday", n(p, "birthday"));
        if (p.containsKey("email")) u.addProperty("email", str(p, "email"));
        return ok("保存成功");
    }

    private JsonObject uploadImg(Map<String, String> p, byte[] file) {
        if (file == null || file.length == 0) return err(400, "请选择图片");
        String original = p.containsKey("_filename") ? p.get("_filename") : "";
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).toLowerCase() : ".png";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".png";
        String name = "uploads/" + (store.uploads.size() + 1) + "-" + Long.toHexString(System.nanoTime()) + ext;
        store.uploads.put(name, file);
        return ok("上传成功", store.url(name));
    }

    private JsonObject feedback(JsonObject u, Map<String, String> p) {
        if (str(p, "content").isEmpty()) return err(400, "请输入建议内容");
        store.feedbacks.add(obj("user", i(u, "id"), "content", str(p, "content"), "imgs", str(p, "imgs"), "time", Store.now("yyyy-MM-dd HH:mm:ss")));
        return ok("反馈成功，感谢你的建议");
    }

    private JsonObject reportErrors(JsonObject u, Map<String, String> p) {
        if (!store.questions.containsKey(n(p, "item_id"))) return err(404, "题目不存在");
        if (str(p, "describe").isEmpty()) return err(400, "反馈内容不能为空");
        store.errorReports.add(obj("user", i(u, "id"), "item_id", n(p, "item_id"), "describe", str(p, "describe"), "time", Store.now("yyyy-MM-dd HH:mm:ss")));
        return ok("提交成功");
    }

    private JsonObject signIn(JsonObject u) {
        String today = Store.now("yyyy-MM-dd");
        if (today.equals(store.signIns.get(i(u, "id")))) return err(400, "今天已经签到过了");
        int points = i(store.seed, "sign_points");
        store.signIns.put(i(u, "id"), today);
        u.addProperty("integral", i(u, "integral") + points);
        store.logPoints(u, "每日签到", 1, points);
        return ok("签到成功，获得" + points + "积分", obj("integral", i(u, "integral"), "points", points));
    }

    private JsonObject ledger(List<JsonObject> list) {
        JsonArray data1 = new JsonArray();
        if (list != null) {
            for (JsonObject o : list) data1.add(o);
        }
        return obj("code", 200, "msg", "ok", "data1", data1);
    }

    private JsonObject myMessages(JsonObject u) {
        JsonArray data = new JsonArray(), data1 = new JsonArray();
        List<JsonObject> list = new ArrayList<>(store.messages.values());
        list.sort((a, b) -> Integer.compare(i(a, "days_ago"), i(b, "days_ago")));
        for (JsonObject m : list) {
            if (i(m, "user_id") != 0 && i(m, "user_id") != i(u, "id")) continue;
            JsonObject o = obj("id", i(m, "id"), "title", s(m, "title"), "content", s(m, "content"),
                    "created_at", Store.fmt("yyyy-MM-dd HH:mm", Store.daysAgo(i(m, "days_ago"))),
                    "read", store.readMessages.contains(i(u, "id") + ":" + i(m, "id")) ? 2 : 1);
            ("system".equals(s(m, "kind")) ? data1 : data).add(o);
        }
        return obj("code", 200, "msg", "ok", "data", data, "data1", data1);
    }

    private JsonObject messagesRead(JsonObject u, Map<String, String> p) {
        JsonObject m = store.messages.get(n(p, "id"));
        if (m == null || (i(m, "user_id") != 0 && i(m, "user_id") != i(u, "id"))) return err(404, "消息不存在");
        store.readMessages.add(i(u, "id") + ":" + i(m, "id"));
        return ok("已读");
    }

    private JsonObject card(JsonObject c) {
        return obj("code", s(c, "code"), "type", s(c, "type"), "name", s(c, "name"), "deadline", s(c, "deadline"),
                "state", c.has("activated_by") ? "已激活" : "未激活", "imgs", store.urls(arr(c, "imgs")));
    }

    private JsonObject activationInfo(Map<String, String> p) {
        JsonObject c = store.cards.get(str(p, "code"));
        if (c == null) return err(404, "卡号不存在，请核对后重新输入");
        return ok("ok", card(c));
    }

    private JsonObject activationCard(JsonObject u, Map<String, String> p) {
        JsonObject c = store.cards.get(str(p, "code"));
        if (c == null) return err(404, "卡号不存在，请核对后重新输入");
        if (c.has("activated_by")) return err(400, "该卡已被激活，不能重复使用");
        if (Store.now("yyyy-MM-dd").compareTo(s(c, "deadline")) > 0) return err(400, "该卡已过期");
        c.addProperty("activated_by", i(u, "id"));
        c.addProperty("activated_at", Store.now("yyyy-MM-dd HH:mm:ss"));
        if ("会员卡".equals(s(c, "type"))) u.addProperty("is_vip", 1);
        for (JsonElement g : arr(c, "grants")) store.owned.get(i(u, "id")).add(g.getAsString());
        return ok("激活成功", card(c));
    }

    /** Scan-to-authorize: a "mok_" key signs the current account in to the mock-exam site, once. */
    private JsonObject mokaoAuth(JsonObject u, Map<String, String> p) {
        String key = str(p, "key");
        if (!key.startsWith("mok_") || key.length() <= 4) return err(400, "二维码信息有误");
        if (store.mokaoKeys.containsKey(key)) return err(400, "该二维码已使用，请刷新后重新扫码");
        store.mokaoKeys.put(key, i(u, "id"));
        return ok("授权成功");
    }

    // ---------------------------------------------------------------- payments

    /** An order for ali/wx: it is answered with what the payment SDK takes and never completes here. */
    private JsonObject order(JsonObject u, String item, String title, double amount, String channel) {
        String no = Store.now("yyyyMMddHHmmss") + String.format("%04d", store.orders.size() + 1);
        store.orders.add(obj("no", no, "user", i(u, "id"), "item", item, "title", title, "amount", money(amount),
                "channel", channel, "state", "unpaid", "created_at", Store.now("yyyy-MM-dd HH:mm:ss")));
        if ("wx".equals(channel)) {
            String nonce = Long.toHexString(store.random.nextLong());
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            // In this stub the sign is a Java hashCode of the order number, nonce and timestamp,
            // and the merchant id is fixed. WeChat Pay requires a signature made with the
            // merchant's key, so its SDK would not accept this order.
            return ok("下单成功", obj("partnerid", "1900000000", "prepayid", "wx" + no, "noncestr", nonce, "timestamp", ts,
                    "package", "Sign=WXPay", "sign", Integer.toHexString((no + nonce + ts).hashCode()).toUpperCase(), "out_trade_no", no));
        }
        try {
            String biz = obj("out_trade_no", no, "total_amount", String.format("%.2f", amount), "subject", title, "product_code", "QUICK_MSECURITY_PAY").toString();
            // The order string declares sign_type RSA2 but carries "sign=unsigned" and a fixed
            // app_id. A real Alipay app-pay string is signed with the merchant's RSA2 private key,
            // so the payment never goes through and the order stays unpaid.
            return ok("下单成功", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(Store.now("yyyy-MM-dd HH:mm:ss"), "UTF-8") + "&version=1.0&biz_content="
                    + URLEncoder.encode(biz, "UTF-8") + "&sign=unsigned");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pays from the balance; null when paid, else the refusal. */
    private JsonObject payFromBalance(JsonObject u, String title, double amount) {
        if (d(u, "balance") + 1e-9 < amount) return err(400, "余额不足，请先充值");
        u.addProperty("balance", money(d(u, "balance") - amount));
        if (amount > 0) store.logBalance(u, title, 2, amount);
        return null;
    }

    private JsonObject buyMember(JsonObject u, Map<String, String> p) {
        String channel = str(p, "type");
        double price = Double.parseDouble(s(store.seed, "vip_price"));
        if (i(u, "is_vip") == 1) return err(400, "你已经是会员了");
        if ("ali".equals(channel) || "wx".equals(channel)) return order(u, "member", "开通会员", price, channel);
        if (!"yue".equals(channel)) return err(400, "请选择支付方式");
        JsonObject refused = payFromBalance(u, "开通会员", price);
        if (refused != null) return refused;
        u.addProperty("is_vip", 1);
        return ok("开通会员成功");
    }

    private JsonObject payCourseware(JsonObject u, Map<String, String> p) {
        String type = str(p, "type"), channel = str(p, "choice");
        int value = n(p, "value");
        if (!"ali".equals(channel) && !"wx".equals(channel) && !"yue".equals(channel)) return err(400, "请选择支付方式");
        String key, title;
        double price;
        switch (type) {
            case "curriculum": {
                JsonObject l = store.lessons.get(value);
                if (l == null) return err(404, "课件不存在");
                if (store.lessonCharge(l) == 0) return err(400, "该课件免费，无需购买");
                if (store.ownsLesson(u, l)) return err(400, "你已购买过该课件");
                key = "curriculum:" + value; title = "购买课件：" + s(l, "name"); price = d(l, "univalence");
                break;
            }
            case "stage": {
                JsonObject st = store.stages.get(value);
                if (st == null) return err(404, "课程不存在");
                if (i(st, "charge") == 0) return err(400, "该课程免费，无需购买");
                if (store.ownsStage(u, st)) return err(400, "你已购买过该课程");
                key = "stage:" + value; title = "购买课程：" + s(st, "name"); price = d(st, "univalence");
                break;
            }
            case "setmeal": {
                JsonObject m = store.setmeals.get(value);
                if (m == null) return err(404, "套餐不存在");
                if (store.owns(u, "setmeal:" + value)) return err(400, "你已购买过改套餐，不可再次购买！");
                key = "setmeal:" + value; title = "购买套餐：" + s(m, "name"); price = d(m, "univalence");
                break;
            }
            case "live": {
                JsonObject c = store.liveCourses.get(value);
                if (c == null) return err(404, "直播课程不存在");
                if (store.ownsLive(u, c)) return err(400, "你已预约过该直播课程");
                key = "live:" + value; title = "预约直播：" + s(c, "title"); price = i(c, "charge") == 0 ? 0 : d(c, "univalence");
                break;
            }
            case "recharge":
                if (value <= 0) return err(400, "充值金额不能为0元");
                if ("yue".equals(channel)) return err(400, "余额充值请选择支付宝或微信支付");
                return order(u, "recharge:" + value, "余额充值" + value + "元", value, channel);
            case "point": {
                if (value <= 0) return err(400, "充值金额不能为0元");
                int points = value * i(store.seed, "point_rate");
                if (!"yue".equals(channel)) return order(u, "point:" + value, "购买积分" + points, value, channel);
                JsonObject refused = payFromBalance(u, "购买积分" + points, value);
                if (refused != null) return refused;
                u.addProperty("integral", i(u, "integral") + points);
                store.logPoints(u, "余额购买积分", 1, points);
                return ok("购买成功，获得" + points + "积分", "point:" + value);
            }
            default:
                return err(400, "不支持的购买类型");
        }
        if (!"yue".equals(channel)) return order(u, key, title, price, channel);
        JsonObject refused = payFromBalance(u, title, price);
        if (refused != null) return refused;
        store.owned.get(i(u, "id")).add(key);
        if (key.startsWith("setmeal:")) {
            JsonObject m = store.setmeals.get(value);
            m.addProperty("nums", i(m, "nums") + 1);
        } else if (key.startsWith("live:")) {
            JsonObject c = store.liveCourses.get(value);
            c.addProperty("subscribe", i(c, "subscribe") + 1);
        }
        return ok(key.startsWith("live:") ? "预约成功" : "支付成功", key);
    }

    // ---------------------------------------------------------------- home and news

    private List<JsonObject> newestArticles() {
        List<JsonObject> list = new ArrayList<>(store.articles.values());
        list.sort((a, b) -> i(a, "days_ago") != i(b, "days_ago") ? Integer.compare(i(a, "days_ago"), i(b, "days_ago")) : Integer.compare(i(b, "id"), i(a, "id")));
        return list;
    }

    private JsonObject article(JsonObject a) {
        return obj("id", i(a, "id"), "title", s(a, "title"), "click", i(a, "click"),
                "updated_at", Store.fmt("yyyy-MM-dd", Store.daysAgo(i(a, "days_ago"))), "thumb", store.url(s(a, "thumb")),
                "url", store.root + "article/" + i(a, "id") + ".html", "category_id", i(a, "category_id"));
    }

    private JsonArray banners(String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(store.seed, key)) {
            JsonObject b = e.getAsJsonObject();
            String value = s(b, "value");
            out.add(obj("thumbnail", store.url(s(b, "thumbnail")), "type", s(b, "type"),
                    "value", value.startsWith("files/") ? store.url(value) : value));
        }
        return out;
    }

    private JsonObject home() {
        JsonArray data3 = new JsonArray();
        for (JsonObject a : newestArticles()) {
            if (data3.size() < 2) data3.add(article(a));
        }
        return obj("code", 200, "msg", "ok", "data2", banners("home_banners"), "data3", data3);
    }

    private JsonObject homeArticle() {
        JsonArray data = new JsonArray();
        for (JsonObject a : newestArticles()) {
            if (data.size() < 5) data.add(article(a));
        }
        return ok("ok", data);
    }

    private JsonObject homeCall() {
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(store.seed, "kefu")) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            if (s(k, "value").startsWith("files/")) k.addProperty("value", store.url(s(k, "value")));
            data.add(k);
        }
        return ok("ok", data);
    }

    private JsonObject mallAdverts() {
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(store.seed, "mall_adverts")) {
            JsonObject a = e.getAsJsonObject();
            data.add(obj("thumbnail", store.url(s(a, "thumbnail")), "value", s(a, "value"), "title", s(a, "title")));
        }
        return ok("ok", data);
    }

    private JsonObject excellentClassroom() {
        JsonArray data = new JsonArray();
        for (JsonObject c : store.courses.values()) {
            if (i(c, "excellent") == 1) data.add(store.course(c));
        }
        return ok("ok", data);
    }

    private JsonObject articleClass() {
        JsonArray nav = new JsonArray();
        for (JsonElement e : arr(store.seed, "news_nav")) {
            JsonObject a = store.articles.get(e.getAsInt());
            if (a != null) nav.add(obj("thumb", store.url(s(a, "thumb")), "url", store.root + "article/" + i(a, "id") + ".html", "title", s(a, "title")));
        }
        JsonArray classes = new JsonArray();
        for (JsonElement e : arr(store.seed, "news_classes")) {
            JsonObject c = e.getAsJsonObject();
            classes.add(obj("category_id", i(c, "category_id"), "category_name", s(c, "category_name"), "state", 0));
        }
        return ok("ok", obj("nav", nav, "classList", classes));
    }

    private JsonObject articleList(Map<String, String> p, boolean search) {
        int page = Math.max(1, n(p, "page")), category = n(p, "category_id");
        String keyword = str(p, "keyword");
        if (search && keyword.isEmpty()) return err(400, "请输入搜索内容");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : newestArticles()) {
            if (search ? (s(a, "title").contains(keyword) || s(a, "content").contains(keyword)) : (category == 0 || i(a, "category_id") == category)) {
                hits.add(a);
            }
        }
        int per = 10, last = Math.max(1, (hits.size() + per - 1) / per);
        JsonArray rows = new JsonArray();
        for (int k = (page - 1) * per; k < Math.min(hits.size(), page * per); k++) rows.add(article(hits.get(k)));
        return ok(rows.size() == 0 && page > 1 ? "没有更多了" : "ok",
                obj("current_page", page, "last_page", last, "per_page", per, "total", hits.size(), "data", rows));
    }

    // ---------------------------------------------------------------- question bank

    private JsonObject taxonomy(String bannerKey) {
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(store.seed, "topic_taxonomy")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray subs = new JsonArray();
            for (JsonElement id : arr(t, "subjects")) {
                JsonObject sub = store.subjects.get(id.getAsInt());
                if (sub != null) subs.add(obj("id", i(sub, "id"), "name", s(sub, "name"), "state", 0));
            }
            data.add(obj("id", i(t, "id"), "name", s(t, "name"), "state", 0, "subjects", subs));
        }
        return obj("code", 200, "msg", "ok", "data", data, "data1", banners(bannerKey));
    }

    private List<JsonObject> subjectQuestions(int subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : store.questions.values()) {
            if (i(q, "subject_id") == subjectId) out.add(q);
        }
        return out;
    }

    private List<JsonObject> papersOf(int subjectId, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject paper : store.papers.values()) {
            if (i(paper, "subject_id") == subjectId && kind.equals(s(paper, "kind"))) out.add(paper);
        }
        return out;
    }

    private JsonObject subjectType(Map<String, String> p) {
        int sid = n(p, "subject_id");
        if (!store.subjects.containsKey(sid)) return err(404, "科目不存在");
        int unit = 0, picture = 0, video = 0;
        List<JsonObject> qs = subjectQuestions(sid);
        for (JsonObject q : qs) {
            if (i(q, "unit_id") != 0) unit++;
            if (!s(q, "picture").isEmpty()) picture++;
            if (!s(q, "video").isEmpty()) video++;
        }
        String[] names = {"单元练习", "真题训练", "图片题库", "视频题库", "考前密题", "错题排行"};
        int[] totals = {unit, papersOf(sid, "original").size(), picture, video, papersOf(sid, "secret").size(), qs.size()};
        JsonArray data = new JsonArray();
        for (int k = 0; k < names.length; k++) data.add(obj("id", k + 1, "name", names[k], "total", totals[k]));
        return ok("ok", data);
    }

    private JsonObject unitList(Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (JsonObject unit : store.units.values()) {
            if (i(unit, "subject_id") != n(p, "subject_id")) continue;
            int count = 0;
            for (JsonObject q : store.questions.values()) {
                if (i(q, "unit_id") == i(unit, "id")) count++;
            }
            data.add(obj("id", i(unit, "id"), "name", s(unit, "name"), "count", count));
        }
        return ok("ok", data);
    }

    private JsonObject unitTopics(JsonObject u, Map<String, String> p) {
        if (!store.units.containsKey(n(p, "unit_id"))) return err(404, "单元不存在");
        List<Integer> ids = new ArrayList<>();
        for (JsonObject q : store.questions.values()) {
            if (i(q, "unit_id") == n(p, "unit_id")) ids.add(i(q, "id"));
        }
        if (n(p, "type") == 2) Collections.shuffle(ids, store.random);
        return ok(ids.isEmpty() ? "该单元暂时没有题目！" : "ok", store.questionList(ids, u));
    }

    private JsonObject collect(JsonObject u, Map<String, String> p) {
        int qid = n(p, "id");
        if (!store.questions.containsKey(qid)) return err(404, "题目不存在");
        LinkedHashSet<Integer> set = store.collections.get(i(u, "id"));
        if (set == null) store.collections.put(i(u, "id"), set = new LinkedHashSet<>());
        if (set.remove(qid)) return ok("已取消收藏", obj("collected", 0));
        set.add(qid);
        return ok("收藏成功", obj("collected", 1));
    }

    private JsonObject subPastQuestions(JsonObject u, Map<String, String> p) {
        JsonArray record;
        try {
            record = JsonParser.parseString(str(p, "record")).getAsJsonArray();
        } catch (RuntimeException e) {
            return err(400, "答题记录格式错误");
        }
        String type = str(p, "type");
        int right = 0, total = 0;
        for (JsonElement e : record) {
            JsonObject item = e.getAsJsonObject();
            JsonObject q = store.questions.get(i(item, "id"));
            if (q == null) continue;
            String option = s(item, "option").replace(",", "");
            boolean correct = s(q, "answer").equals(option);
            store.answers.add(obj("user", i(u, "id"), "qid", i(q, "id"), "option", option, "correct", correct, "type", type,
                    "time", Store.now("yyyy-MM-dd HH:mm:ss")));
            if ("daily_topic".equals(type)) {
                Map<Integer, String> m = store.dailyAnswers.get(i(q, "id"));
                if (m == null) store.dailyAnswers.put(i(q, "id"), m = new HashMap<>());
                m.put(i(u, "id"), option);
            }
            total++;
            if (correct) right++;
        }
        if (!str(p, "info").isEmpty()) {
            JsonObject info;
            try {
                info = JsonParser.parseString(str(p, "info")).getAsJsonObject();
            } catch (RuntimeException e) {
                return err(400, "试卷信息格式错误");
            }
            store.examRecords.add(obj("id", store.examRecords.size() + 1, "user", i(u, "id"), "type", type,
                    "subject", s(info, "subject"), "title", s(info, "title"), "correct_num", i(info, "correct_num"),
                    "all_num", i(info, "all_num"), "created_at", Store.now("yyyy-MM-dd HH:mm:ss"), "info", info));
        }
        return ok("提交成功", obj("correct_num", right, "all_num", total));
    }

    private JsonObject testState(JsonObject u, Map<String, String> p) {
        int[] ts = store.testState.get(i(u, "id"));
        if (ts == null) store.testState.put(i(u, "id"), ts = new int[2]);
        ts[0] += Math.max(0, n(p, "true_num"));
        ts[1] += Math.max(0, n(p, "false_num"));
        return ok("ok", obj("true_num", ts[0], "false_num", ts[1]));
    }

    private JsonObject kaoShiKeMu(Map<String, String> p) {
        JsonObject sub = store.subjects.get(n(p, "subject_id"));
        if (sub == null) return err(404, "科目不存在");
        JsonArray kemu = new JsonArray();
        for (JsonElement e : arr(sub, "kemu")) kemu.add(obj("id", i(e.getAsJsonObject(), "id"), "name", s(e.getAsJsonObject(), "name")));
        return ok("ok", obj("kemu", kemu, "times", i(sub, "times")));
    }

    private JsonObject examAnswer(JsonArray sections, int data1, int minutes) {
        return obj("code", 200, "msg", sections.size() == 0 ? "暂无试题" : "ok", "data", sections, "data1", data1, "data2", minutes);
    }

    private JsonObject paper(JsonObject u, Map<String, String> p, String kind) {
        JsonObject found = null;
        for (JsonObject paper : papersOf(n(p, "subject_id"), kind)) {
            if (i(paper, "category") == n(p, "category")) found = paper;
        }
        if (found == null) return examAnswer(new JsonArray(), 0, 0);
        return examAnswer(store.paperSections(found, u), 0, i(found, "duration"));
    }

    /** A mock exam drawn from the subject's questions of that category, one section per question kind. */
    private JsonObject simulation(JsonObject u, Map<String, String> p) {
        int sid = n(p, "subject_id"), category = n(p, "category");
        JsonObject sub = store.subjects.get(sid);
        if (sub == null) return err(404, "科目不存在");
        int used = store.simUses.containsKey(i(u, "id")) ? store.simUses.get(i(u, "id")) : 0;
        String[] names = {"一、单项选择题", "二、多项选择题", "三、判断题"};
        JsonArray sections = new JsonArray();
        for (int type = 1; type <= 3; type++) {
            List<Integer> ids = new ArrayList<>();
            for (JsonObject q : subjectQuestions(sid)) {
                if (i(q, "category") == category && i(q, "type") == type) ids.add(i(q, "id"));
            }
            Collections.shuffle(ids, store.random);
            if (ids.size() > 10) ids = ids.subList(0, 10);
            if (!ids.isEmpty()) sections.add(obj("name", names[type - 1], "state", 0, "list", store.questionList(ids, u)));
        }
        if (sections.size() > 0 && i(u, "is_vip") == 0 && used < i(store.seed, "trial_times")) {
            store.simUses.put(i(u, "id"), used + 1);
        }
        return examAnswer(sections, used, i(sub, "times"));
    }

    private JsonObject secretVolumes(Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (JsonObject paper : papersOf(n(p, "subject_id"), "secret")) {
            int quantity = 0;
            for (JsonElement sec : arr(paper, "sections")) quantity += arr(sec.getAsJsonObject(), "questions").size();
            data.add(obj("id", i(paper, "id"), "name", s(paper, "name"), "category", store.kemuName(i(paper, "subject_id"), i(paper, "category")),
                    "duration", i(paper, "duration"), "quantity", quantity));
        }
        return ok("ok", data);
    }

    private JsonObject secretQuestion(JsonObject u, Map<String, String> p) {
        JsonObject paper = store.papers.get(n(p, "volume"));
        if (paper == null || !"secret".equals(s(paper, "kind"))) return err(404, "试卷不存在");
        if (i(u, "is_vip") == 0) return err(403, "开通会员后可使用考前密题");
        return examAnswer(store.paperSections(paper, u), 0, i(paper, "duration"));
    }

    private JsonObject mediaQuestion(JsonObject u, Map<String, String> p) {
        int sid = n(p, "subject_id"), type = n(p, "type");
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject q : subjectQuestions(sid)) {
            if (!s(q, type == 2 ? "video" : "picture").isEmpty()) pool.add(q);
        }
        if (pool.isEmpty()) return ok("暂无题目", "");
        String key = (u == null ? 0 : i(u, "id")) + ":" + sid + ":" + type;
        int next = store.mediaCursor.containsKey(key) ? store.mediaCursor.get(key) : 0;
        store.mediaCursor.put(key, next + 1);
        JsonObject q = store.question(pool.get(next % pool.size()), u);
        q.addProperty("my_option", "");
        return ok("ok", q);
    }

    private JsonObject myCollection(JsonObject u, Map<String, String> p) {
        List<Integer> ids = new ArrayList<>();
        LinkedHashSet<Integer> set = store.collections.get(i(u, "id"));
        if (set != null) {
            for (int qid : set) {
                if (i(store.questions.get(qid), "subject_id") == n(p, "subject_id")) ids.add(qid);
            }
        }
        Collections.reverse(ids);
        return ok("ok", store.questionList(ids, u));
    }

    private JsonObject wrongRanking(JsonObject u, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : subjectQuestions(n(p, "subject_id"))) {
            int[] st = store.questionStats(u, i(q, "id"));
            if (st[1] > 0 && st[2] == 2) rows.add(store.question(q, u));
        }
        rows.sort((a, b) -> Integer.compare(i(b, "error_count"), i(a, "error_count")));
        JsonArray data = new JsonArray();
        for (JsonObject r : rows) data.add(r);
        return ok("ok", data);
    }

    private JsonObject testStatList(JsonObject u) {
        JsonArray data = new JsonArray();
        for (int k = store.examRecords.size() - 1; k >= 0; k--) {
            JsonObject r = store.examRecords.get(k);
            if (i(r, "user") != i(u, "id")) continue;
            data.add(obj("id", i(r, "id"), "subject", s(r, "subject"), "title", s(r, "title"), "created_at", s(r, "created_at"),
                    "correct_num", i(r, "correct_num"), "all_num", i(r, "all_num")));
        }
        return ok("ok", data);
    }

    private JsonObject testStatInfo(JsonObject u, Map<String, String> p) {
        for (JsonObject r : store.examRecords) {
            if (i(r, "id") == n(p, "id") && i(r, "user") == i(u, "id")) return ok("ok", r.get("info").deepCopy());
        }
        return err(404, "记录不存在");
    }

    private JsonObject dailyTopics(JsonObject u, Map<String, String> p) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement e : arr(store.seed, "daily_topics")) topics.add(e.getAsJsonObject());
        topics.sort((a, b) -> Integer.compare(i(a, "days_ago"), i(b, "days_ago")));
        JsonArray data = new JsonArray();
        for (JsonObject t : topics) {
            JsonObject q = store.questions.get(i(t, "question_id"));
            if (q == null || i(q, "subject_id") != n(p, "subject_id")) continue;
            Map<Integer, String> answered = store.dailyAnswers.get(i(q, "id"));
            String mine = u != null && answered != null && answered.containsKey(i(u, "id")) ? answered.get(i(u, "id")) : "";
            JsonObject o = store.question(q, u);
            put(o, "qs_time", Store.fmt("yyyy-MM-dd", Store.daysAgo(i(t, "days_ago"))));
            put(o, "my_option", mine);
            put(o, "finished", mine.isEmpty() ? 0 : 1);
            put(o, "finished_count", answered == null ? 0 : answered.size());
            data.add(o);
        }
        return ok("ok", data);
    }

    // ---------------------------------------------------------------- courses

    private JsonObject curricularTaxonomy() {
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(store.seed, "course_taxonomy")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray cs = new JsonArray();
            for (JsonElement id : arr(t, "courses")) {
                JsonObject c = store.courses.get(id.getAsInt());
                if (c != null) cs.add(obj("id", i(c, "id"), "name", s(c, "name"), "state", 0));
            }
            data.add(obj("id", i(t, "id"), "name", s(t, "name"), "state", 0, "courses", cs));
        }
        return obj("code", 200, "msg", "ok", "data", data, "data1", banners("course_banners"));
    }

    private JsonObject courses(Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(store.seed, "course_taxonomy")) {
            JsonObject t = e.getAsJsonObject();
            if (i(t, "id") != n(p, "curricular_taxonomy")) continue;
            for (JsonElement id : arr(t, "courses")) {
                if (store.courses.containsKey(id.getAsInt())) data.add(store.course(store.courses.get(id.getAsInt())));
            }
        }
        return ok("ok", data);
    }

    private JsonObject stages(JsonObject u, Map<String, String> p) {
        int course = n(p, "course");
        JsonArray data = new JsonArray(), data1 = new JsonArray();
        for (JsonObject st : store.stages.values()) {
            if (i(st, "course_id") == course) data.add(store.stage(st, u));
        }
        for (JsonObject m : store.setmeals.values()) {
            if (i(m, "course_id") == course) data1.add(store.setmeal(m, u));
        }
        return obj("code", 200, "msg", "ok", "data", data, "data1", data1);
    }

    private JsonObject chapterCurriculums(JsonObject u, Map<String, String> p) {
        JsonObject st = store.stages.get(n(p, "stage"));
        if (st == null) return err(404, "课程不存在");
        JsonArray data = new JsonArray();
        for (JsonObject ch : store.chapters.values()) {
            if (i(ch, "stage_id") != i(st, "id")) continue;
            JsonObject t = store.teachers.get(i(ch, "teacher_id"));
            JsonArray ls = new JsonArray();
            for (JsonElement e : arr(ch, "lessons")) {
                JsonObject l = e.getAsJsonObject();
                String video = store.url(s(l, "video"));
                ls.add(obj("id", i(l, "id"), "name", s(l, "name"), "play_address", video, "download_address", video,
                        "md5", store.md5Of(s(l, "video")), "charge", store.lessonCharge(l), "own", store.ownsLesson(u, l) ? 1 : 0,
                        "univalence", d(l, "univalence")));
            }
            data.add(obj("id", i(ch, "id"), "name", s(ch, "name"), "thumbnail", store.url(s(ch, "thumbnail")), "teacher_id", i(t, "id"),
                    "teacher_name", s(t, "name"), "teacher_thumbnail", store.url(s(t, "thumbnail")), "teacher_describe", s(t, "describe"),
                    "curriculums", ls));
        }
        JsonObject data1 = obj("id", i(st, "id"), "name", s(st, "name"), "thumbnail", store.url(s(st, "thumbnail")),
                "charge", i(st, "charge"), "vip", i(st, "vip"), "own", store.ownsStage(u, st) ? 1 : 0, "univalence", d(st, "univalence"),
                "kit", store.url(s(st, "kit")), "click", store.stageClick(st), "teachers", store.teacherList(arr(st, "teachers"), true));
        return obj("code", 200, "msg", "ok", "data", data, "data1", data1);
    }

    private JsonObject setmealStage(JsonObject u, Map<String, String> p) {
        JsonObject m = store.setmeals.get(n(p, "setmeal"));
        if (m == null) return err(404, "套餐不存在");
        JsonArray stageRows = new JsonArray();
        for (JsonElement id : arr(m, "stages")) {
            if (store.stages.containsKey(id.getAsInt())) stageRows.add(store.stage(store.stages.get(id.getAsInt()), u));
        }
        return ok("ok", obj("id", i(m, "id"), "name", s(m, "name"), "describe", s(m, "describe"), "advert", store.url(s(m, "advert")),
                "title", s(m, "title"), "nums", i(m, "nums"), "univalence", d(m, "univalence"), "original_price", d(m, "original_price"),
                "own", store.owns(u, "setmeal:" + i(m, "id")) ? 1 : 0, "explain", store.urls(arr(m, "explain")).toString(),
                "thumbnail", store.url(s(m, "thumbnail")), "stage", stageRows));
    }

    private JsonObject myCourse(JsonObject u, Map<String, String> p) {
        int course = n(p, "course");
        JsonArray data = new JsonArray(), data1 = new JsonArray();
        for (JsonObject st : store.stages.values()) {
            if (i(st, "course_id") == course && store.ownsStage(u, st)) data.add(store.stage(st, u));
        }
        for (JsonObject m : store.setmeals.values()) {
            if (i(m, "course_id") == course && store.owns(u, "setmeal:" + i(m, "id"))) data1.add(store.setmeal(m, u));
        }
        return obj("code", 200, "msg", "ok", "data", data, "data1", data1);
    }

    private JsonObject teacherInfo(JsonObject u, Map<String, String> p) {
        JsonObject t = store.teachers.get(n(p, "teacher_id"));
        if (t == null) return err(404, "讲师不存在");
        JsonArray data1 = new JsonArray();
        for (JsonObject st : store.stages.values()) {
            if (has(arr(st, "teachers"), i(t, "id"))) data1.add(store.stage(st, u));
        }
        JsonObject teacher = obj("id", i(t, "id"), "name", s(t, "name"), "thumbnail", store.url(s(t, "thumbnail")),
                "describe", s(t, "describe"), "style", s(t, "style"), "field", s(t, "field"));
        return obj("code", 200, "msg", "ok", "data", obj("teacher", teacher, "teachersFlowerCount", i(t, "flowers"),
                "teachersPraiseCount", i(t, "praises"), "isPraised", u != null && store.praised.contains(i(t, "id") + ":" + i(u, "id")) ? 1 : 0),
                "data1", data1);
    }

    private JsonObject praise(JsonObject u, Map<String, String> p) {
        JsonObject t = store.teachers.get(n(p, "teacher_id"));
        if (t == null) return err(404, "讲师不存在");
        if (!store.praised.add(i(t, "id") + ":" + i(u, "id"))) return err(400, "你已点赞，不可重复操作!");
        t.addProperty("praises", i(t, "praises") + 1);
        return ok("点赞成功", obj("teachersPraiseCount", i(t, "praises")));
    }

    private JsonObject teacherFlower(JsonObject u, Map<String, String> p) {
        JsonObject t = store.teachers.get(n(p, "teacher_id"));
        if (t == null) return err(404, "讲师不存在");
        t.addProperty("flowers", i(t, "flowers") + 1);
        return ok("送花成功", obj("teachersFlowerCount", i(t, "flowers")));
    }

    /** Missing token: nothing recorded (a guest may watch free lessons); unknown token: 401. */
    private JsonObject guestOr401(String token) {
        return token.isEmpty() || "-1".equals(token) ? ok("未登录，未记录") : err(401, "身份验证失效，请重新登录");
    }

    private JsonObject courseProgress(String token, JsonObject u, Map<String, String> p) {
        if (u == null) return guestOr401(token);
        JsonObject l = store.lessons.get(n(p, "curriculums"));
        if (l == null) return ok("未选择课件");
        Map<Integer, Integer> m = store.progress.get(i(u, "id"));
        if (m == null) store.progress.put(i(u, "id"), m = new HashMap<>());
        Integer old = m.get(i(l, "id"));
        m.put(i(l, "id"), Math.max(old == null ? 0 : old, Math.min(100, Math.max(0, n(p, "progress")))));
        return ok("ok", obj("progress", store.stageProgress(u, i(l, "stage_id"))));
    }

    private JsonObject courseTimes(String token, JsonObject u, Map<String, String> p) {
        if (u == null) return guestOr401(token);
        Integer old = store.studyMinutes.get(i(u, "id"));
        store.studyMinutes.put(i(u, "id"), (old == null ? 0 : old) + Math.max(0, n(p, "times")));
        return ok("ok", obj("times", store.studyMinutes.get(i(u, "id"))));
    }

    private JsonObject clickStatistics(JsonObject u, Map<String, String> p) {
        JsonObject l = store.lessons.get(n(p, "type_id"));
        if (l == null) return err(400, "请先选择课件");
        store.checkins.add(obj("user", i(u, "id"), "lesson", i(l, "id"), "time", Store.now("yyyy-MM-dd HH:mm:ss")));
        return ok("打卡成功");
    }

    // ---------------------------------------------------------------- live

    private JsonObject liveHome() {
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(store.seed, "live_taxonomy")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray cs = new JsonArray();
            for (JsonElement c : arr(t, "courses")) {
                cs.add(obj("id", i(c.getAsJsonObject(), "id"), "name", s(c.getAsJsonObject(), "name"), "state", 0));
            }
            data.add(obj("id", i(t, "id"), "name", s(t, "name"), "state", 0, "courses", cs));
        }
        return obj("code", 200, "msg", "ok", "data", data, "data1", banners("live_banners"));
    }

    /** kind 0: teachers' specials, 1: today's classes, 2: coming classes. */
    private JsonArray liveList(JsonObject u, int sub, int kind, boolean mine) {
        JsonArray out = new JsonArray();
        for (JsonObject c : store.liveCourses.values()) {
            if (i(c, "sub_id") != sub || (mine && !store.ownsLive(u, c))) continue;
            boolean in = kind == 0 ? i(c, "masters") == 1 : kind == 1 ? store.hasSectionToday(i(c, "id")) : store.laterSection(i(c, "id")) != null;
            if (in) out.add(store.liveRow(c, u, kind));
        }
        return out;
    }

    private JsonObject liveLists(JsonObject u, Map<String, String> p, boolean mine) {
        int sub = n(p, "course");
        return obj("code", 200, "msg", "ok", "data", liveList(u, sub, 0, mine), "data1", liveList(u, sub, 1, mine),
                "data2", liveList(u, sub, 2, mine));
    }

    private JsonObject liveHomeMore(JsonObject u, Map<String, String> p) {
        int type = n(p, "type");
        if (type < 1 || type > 3) return err(400, "类型错误");
        return ok("ok", liveList(u, n(p, "course"), type - 1, false));
    }

    private JsonObject liveSection(JsonObject u, Map<String, String> p) {
        JsonObject c = store.liveCourses.get(n(p, "curriculum"));
        if (c == null) return err(404, "直播课程不存在");
        int cid = i(c, "id");
        List<JsonObject> secs = store.sectionsOf(cid);
        JsonObject cur = store.currentSection(cid);
        long first = secs.isEmpty() ? 0 : l(secs.get(0), "_start");
        boolean jinyan = store.allMuted.contains(cid) || (u != null && store.muted.containsKey(cid) && store.muted.get(cid).contains(s(u, "phone")));
        int num = store.onlineCount(cid);
        JsonObject data = obj("id", cid, "title", s(c, "title"), "state", jinyan ? "jinyan" : "", "is_admin", store.isAdmin(u, c) ? 1 : 0,
                "num", num, "false_num", num + i(c, "false_base"), "thumbnail", store.url(s(c, "thumbnail")),
                "start_date", Store.fmt("yyyy-MM-dd", first), "week", s(c, "week"),
                "start_time", Store.fmt("HH:mm", cur == null ? 0 : l(cur, "_start")), "stop_time", Store.fmt("HH:mm", cur == null ? 0 : l(cur, "_end")),
                "own", store.ownsLive(u, c) ? 1 : 0, "is_free", i(c, "is_free"), "details", store.url(s(c, "details")),
                "kit", store.url(s(c, "kit")), "poster", store.url(s(c, "poster")), "share_live_qrcode", store.url(s(c, "share_live_qrcode")),
                "vip", i(c, "vip"), "charge", i(c, "charge"), "univalence", d(c, "univalence"),
                "teacher_info", store.teacherInfo(i(c, "teacher_id"), true));
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonObject sec : secs) {
            if (group == null || !s(group, "name").equals(s(sec, "group"))) {
                group = obj("name", s(sec, "group"), "live_section", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("live_section").add(store.section(sec, u));
        }
        return obj("code", 200, "msg", "ok", "data", data, "data1", groups);
    }

    private JsonObject liveGifts() {
        JsonArray data = new JsonArray();
        for (JsonObject g : store.gifts.values()) {
            data.add(obj("id", i(g, "id"), "name", s(g, "name"), "thumbnail", store.url(s(g, "thumbnail")), "integral", i(g, "integral"), "state", 0));
        }
        return ok("ok", data);
    }

    /** The live course named by tag_name "live<id>", else by the given id key. */
    private JsonObject roomCourse(Map<String, String> p, String idKey) {
        String tag = str(p, "tag_name");
        int id = tag.startsWith("live") ? (int) num(tag.substring(4), 0) : n(p, idKey);
        return store.liveCourses.get(id);
    }

    private JsonObject liveInOut(JsonObject u, Map<String, String> p) {
        JsonObject c = roomCourse(p, "curriculum_id");
        if (c == null) return err(404, "直播课程不存在");
        int cid = i(c, "id");
        if (u == null) return ok("ok");
        Set<Integer> set = store.online.get(cid);
        if (set == null) store.online.put(cid, set = new LinkedHashSet<>());
        boolean in = !"2".equals(str(p, "type"));
        boolean changed = in ? set.add(i(u, "id")) : set.remove(i(u, "id"));
        // the server puts the user in the room's chat, or takes them out, as it does on the chat service
        store.chatMember("live" + cid, s(u, "phone"), in);
        if (changed) {
            int num = set.size();
            store.announce(cid, u, "jinchu", obj("num", num, "false_num", num + i(c, "false_base")).toString(), "system",
                    s(u, "username") + (in ? "进入了直播间" : "离开了直播间"));
        }
        return ok(in ? "进入直播间" : "退出直播间", obj("num", set.size(), "false_num", set.size() + i(c, "false_base")));
    }

    private JsonObject pushGroupChat(JsonObject u, Map<String, String> p) {
        JsonObject c = roomCourse(p, "curriculum");
        if (c == null) return err(404, "直播课程不存在");
        int cid = i(c, "id");
        boolean admin = store.isAdmin(u, c);
        if (!store.ownsLive(u, c)) return err(403, "请先预约该直播课程");
        if (!admin && (store.allMuted.contains(cid) || (store.muted.containsKey(cid) && store.muted.get(cid).contains(s(u, "phone"))))) {
            return err(403, "你已被管理员禁言");
        }
        if (str(p, "content").isEmpty()) return err(400, "发言内容不能为空");
        store.announce(cid, u, "text", s(u, "phone"), admin ? "admin" : "user", str(p, "content"));
        return ok("发送成功");
    }

    private JsonObject forbiddenWords(JsonObject u, Map<String, String> p) {
        JsonObject c = roomCourse(p, "curriculum");
        if (c == null) return err(404, "直播课程不存在");
        if (!store.isAdmin(u, c)) return err(403, "只有管理员可以操作");
        int cid = i(c, "id");
        String alias = str(p, "alias"), type = str(p, "type");
        Set<String> set = store.muted.get(cid);
        if (set == null) store.muted.put(cid, set = new HashSet<>());
        JsonObject target = store.userByPhone(alias);
        String who = target == null ? alias : s(target, "username");
        String content;
        switch (type) {
            case "jinyan":
                if ("all".equals(alias)) {
                    store.allMuted.add(cid);
                    content = "管理员开启了全员禁言";
                } else {
                    set.add(alias);
                    content = who + "已被管理员禁言";
                }
                break;
            case "jiechujinyan":
                if ("all".equals(alias)) {
                    store.allMuted.remove(cid);
                    set.clear();
                    content = "管理员解除了全员禁言";
                } else {
                    set.remove(alias);
                    content = who + "已被解除禁言";
                }
                break;
            case "tichu":
                set.add(alias);
                if (target != null && store.online.containsKey(cid)) store.online.get(cid).remove(i(target, "id"));
                content = who + "已被管理员移出直播间";
                break;
            default:
                return err(400, "操作类型错误");
        }
        store.announce(cid, u, type, alias, "system", content);
        return ok("操作成功");
    }

    /** The section named by key, if u administers its course; else null (the refusal goes to out[0]). */
    private JsonObject adminSection(JsonObject u, Map<String, String> p, String key, JsonObject[] out) {
        JsonObject sec = store.liveSections.get(n(p, key));
        if (sec == null) {
            out[0] = err(404, "请先选择直播课节");
            return null;
        }
        if (!store.isAdmin(u, store.liveCourses.get(i(sec, "course_id")))) {
            out[0] = err(403, "只有管理员可以操作");
            return null;
        }
        return sec;
    }

    private JsonObject changeLiveUrl(JsonObject u, Map<String, String> p) {
        JsonObject[] refused = new JsonObject[1];
        JsonObject sec = adminSection(u, p, "section_id", refused);
        if (sec == null) return refused[0];
        String line = s(store.seed.getAsJsonObject("live_lines"), str(p, "url_type"));
        if (line.isEmpty()) return err(400, "线路不存在");
        sec.addProperty("_sel_bl", n(p, "url_type"));
        store.announce(i(sec, "course_id"), u, "xianlu", store.url(line), "system", "直播线路已切换");
        return ok("线路切换成功", obj("bl_url", store.url(line)));
    }

    private JsonObject launchAttendance(JsonObject u, Map<String, String> p) {
        JsonObject[] refused = new JsonObject[1];
        JsonObject sec = adminSection(u, p, "id", refused);
        if (sec == null) return refused[0];
        int state = n(p, "state");
        if (state < 1 || state > 3) return err(400, "签到类型错误");
        sec.addProperty("_qiandao", state);
        String[] words = {"", "上课签到开始了，请点击签到", "下课签到开始了，请点击签到", "上课打卡开始了，请点击打卡"};
        store.announce(i(sec, "course_id"), u, "qiandao", obj("id", i(sec, "id"), "state", state).toString(), "system", words[state]);
        return ok("发起成功");
    }

    private JsonObject studentAttendance(JsonObject u, Map<String, String> p) {
        JsonObject sec = store.liveSections.get(n(p, "id"));
        if (sec == null) return err(404, "直播课节不存在");
        if (!store.ownsLive(u, store.liveCourses.get(i(sec, "course_id")))) return err(403, "请先预约该直播课程");
        int state = i(sec, "_qiandao");
        if (state == 0) return err(400, "当前没有进行中的签到");
        if (!store.attendance.add(i(sec, "id") + ":" + state + ":" + i(u, "id"))) return err(400, "你已经签到过了");
        return ok(state == 3 ? "打卡成功" : "签到成功");
    }

    private JsonObject changeLiveTime(JsonObject u, Map<String, String> p) {
        JsonObject[] refused = new JsonObject[1];
        JsonObject sec = adminSection(u, p, "id", refused);
        if (sec == null) return refused[0];
        int minutes = n(p, "time");
        if (minutes <= 0) return err(400, "请输入正确的时间");
        long start = l(sec, "_start"), last = Store.dayLast(start);
        String content, msg;
        if ("2".equals(str(p, "type"))) {
            long end = Math.max(start, Math.min(last, (System.currentTimeMillis() + minutes * 60000L) / 60000L * 60000L));
            sec.addProperty("_end", end);
            content = "本节课将在" + minutes + "分钟后结束";
            msg = "已设置下课时间";
        } else {
            sec.addProperty("_end", Math.min(last, l(sec, "_end") + minutes * 60000L));
            content = "本节直播延长" + minutes + "分钟";
            msg = "延时成功";
        }
        store.announce(i(sec, "course_id"), u, "text", "system", "system", content);
        return ok(msg, obj("time_describe", s(store.section(sec, u), "time_describe")));
    }

    private JsonObject liveQuestion(JsonObject q) {
        JsonObject o = obj("id", i(q, "id"), "title", s(q, "title"), "answer", i(q, "answer"), "is_sel", i(q, "_is_sel"));
        for (int k = 1; k <= 6; k++) o.addProperty("option" + k, s(q, "option" + k));
        return o;
    }

    private JsonObject liveQuestions(Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (JsonObject q : store.liveQuestions.values()) {
            if (i(q, "section_id") == n(p, "section_id")) data.add(liveQuestion(q));
        }
        return ok("ok", data);
    }

    private JsonObject liveDaTi(JsonObject u, Map<String, String> p) {
        JsonObject q = store.liveQuestions.get(n(p, "question_id"));
        if (q == null) return err(404, "题目不存在");
        JsonObject sec = store.liveSections.get(i(q, "section_id"));
        if (!store.isAdmin(u, store.liveCourses.get(i(sec, "course_id")))) return err(403, "只有管理员可以操作");
        if (i(q, "_is_sel") == 1) return err(400, "该题已经发布过了");
        q.addProperty("_is_sel", 1);
        store.liveAnswers.put(i(q, "id"), new HashMap<Integer, Integer>());
        JsonObject ti = obj("id", i(q, "id"), "title", s(q, "title"), "answer", "");
        for (int k = 1; k <= 6; k++) ti.addProperty("option" + k, s(q, "option" + k));
        store.announce(i(sec, "course_id"), u, "tuiti", obj("id", i(sec, "id"), "ti", ti).toString(), "system", "老师发布了一道抢答题");
        return ok("发布成功");
    }

    private JsonObject liveAnswer(JsonObject u, Map<String, String> p) {
        JsonObject q = store.liveQuestions.get(n(p, "question_id"));
        if (q == null) return err(404, "题目不存在");
        if (i(q, "_is_sel") != 1) return err(400, "该题尚未发布");
        JsonObject sec = store.liveSections.get(i(q, "section_id"));
        if (!store.ownsLive(u, store.liveCourses.get(i(sec, "course_id")))) return err(403, "请先预约该直播课程");
        Map<Integer, Integer> given = store.liveAnswers.get(i(q, "id"));
        if (given.containsKey(i(u, "id"))) return err(400, "你已经提交过答案了");
        int answer = n(p, "answer");
        given.put(i(u, "id"), answer);
        boolean right = answer == i(q, "answer");
        int all = given.size(), trueCount = 0;
        for (int a : given.values()) {
            if (a == i(q, "answer")) trueCount++;
        }
        String letter = answer >= 1 && answer <= 6 ? String.valueOf((char) ('A' + answer - 1)) : "未作答";
        String content = s(u, "username") + " 选择了 " + letter + (right ? "（答对）" : "（答错）");
        store.announce(i(sec, "course_id"), u, "liveqiangda", obj("all", all, "true", trueCount, "content", content).toString(), "system", content);
        return ok(right ? "提交成功，回答正确" : "提交成功，回答错误");
    }

    private JsonObject liveCensus(Map<String, String> p) {
        JsonObject q = store.liveQuestions.get(n(p, "question_id"));
        if (q == null) return err(404, "题目不存在");
        Map<Integer, Integer> given = store.liveAnswers.get(i(q, "id"));
        int[] sel = new int[7];
        int right = 0, all = 0;
        if (given != null) {
            for (int a : given.values()) {
                all++;
                if (a >= 1 && a <= 6) sel[a]++;
                if (a == i(q, "answer")) right++;
            }
        }
        JsonObject data = obj("all", all, "correctCount", right, "wrongCount", all - right);
        for (int k = 1; k <= 6; k++) data.addProperty("sel" + k, sel[k]);
        return ok("ok", data);
    }

    private JsonObject pushFlower(JsonObject u, Map<String, String> p) {
        JsonObject c = roomCourse(p, "curriculum");
        JsonObject g = store.gifts.get(n(p, "flower"));
        if (c == null) return err(404, "直播课程不存在");
        if (g == null) return err(400, "请选择礼物");
        int number = Math.max(1, n(p, "number"));
        int cost = number * i(g, "integral");
        if (i(u, "integral") < cost) return err(400, "积分不足，请先充值积分");
        u.addProperty("integral", i(u, "integral") - cost);
        store.logPoints(u, "赠送" + s(g, "name") + "x" + number, 2, cost);
        JsonObject t = store.teachers.get(n(p, "teacher_id"));
        if (t == null) t = store.teachers.get(i(c, "teacher_id"));
        if (t != null) t.addProperty("flowers", i(t, "flowers") + number);
        store.announce(i(c, "id"), u, "liwu", s(u, "phone"), store.isAdmin(u, c) ? "admin" : "user",
                "送给" + s(t, "name") + number + "个" + s(g, "name"));
        return ok("赠送成功", obj("integral", i(u, "integral")));
    }
}
