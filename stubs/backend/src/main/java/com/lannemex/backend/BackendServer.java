/*
 * Stands in for the app's backend server, which can't be had. It answers every call of the app's
 * http.HttpApi (and TokenInterceptor's refreshAppToken/{phone}) from state kept in memory, loaded
 * at start from data.json beside it. The SMS gateway is this server's log: every code sent is
 * printed as "SMS to <phone> type <type>: <code>". Nothing here takes money: orders stay unpaid.
 */
package com.lannemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replies are JSON objects with result_code (0 success) and result_msg. 40001 (unknown token) and
 * 40002 (expired token) are used for nothing else: the app then refreshes its token and repeats
 * the call. A refused request answers 20001 with the reason, a class too dear to pay by WeChat
 * 10001, a course without exam paper 20002.
 */
public class BackendServer {

    static final int REFUSED = 20001, NO_PAPER = 20002, LARGE_AMOUNT = 10001, TOKEN_UNKNOWN = 40001, TOKEN_EXPIRED = 40002;
    /** Amounts above this are paid by bank transfer, as the app says for courses. */
    static final double WECHAT_LIMIT = 6000;
    static final long TOKEN_LIFE_MS = 12 * 3600 * 1000L;
    static final String TOKEN_HEADER = "X-LEARN-AuthenticationToken";

    private final int requestedPort;
    private HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject dicts;
    private final JsonArray banners, lecturers;
    private final Map<String, JsonObject> courses = new LinkedHashMap<>(), periods = new LinkedHashMap<>(),
            classes = new LinkedHashMap<>(), activitys = new LinkedHashMap<>(), informs = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    /** Pending codes by phone + ":" + type; lastSms keeps the last code sent to each phone. */
    private final Map<String, String> smsCodes = new HashMap<>(), lastSms = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    static class User {
        final JsonObject info = new JsonObject();
        String pwd;
        final Set<String> collects = new LinkedHashSet<>(), acts = new HashSet<>(), classes = new LinkedHashSet<>();
        /** Study records by period UUID: studyLength, consumeTime, isComplete, updTime. */
        final Map<String, JsonObject> records = new LinkedHashMap<>();
        final List<JsonObject> certificates = new ArrayList<>(), exams = new ArrayList<>();

        String uuid() {
            return info.get("uuid").getAsString();
        }
    }

    static class Token {
        final User user;
        long expires = System.currentTimeMillis() + TOKEN_LIFE_MS;

        Token(User user) {
            this.user = user;
        }
    }

    static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** Thrown to answer at once with the given reply. */
    static class Reply extends RuntimeException {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** One request: its parameters (query, form, JSON body and multipart text parts alike). */
    class Req {
        final HttpExchange ex;
        final String[] path;
        final Map<String, String> p = new HashMap<>();
        Upload file;

        Req(HttpExchange ex, String[] path) throws IOException {
            this.ex = ex;
            this.path = path;
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("multipart/form-data")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (type.contains("x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0) {
                JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        /** Bytes go through ISO-8859-1, which maps each byte to one char and back. */
        private void multipart(byte[] body, String boundary) {
            Pattern name = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                Matcher m = name.matcher(part.substring(0, split));
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (!m.find()) continue;
                if (m.group(2) != null) {
                    file = new Upload(new String(m.group(2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), bytes);
                } else {
                    p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        String s(String name) {
            String v = p.get(name);
            return v == null || "null".equals(v) ? "" : v;
        }

        int i(String name, int otherwise) {
            try {
                return Integer.parseInt(s(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** This server's address as the app reached it, for the URLs it hands out. */
        String base() {
            String host = ex.getRequestHeaders().getFirst("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
        }

        String url(String path) {
            return path == null || path.isEmpty() || path.startsWith("http") ? path : base() + path;
        }

        /** The token's user; null without a token. An unknown or expired token ends the call. */
        User who() {
            String token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
            if (token == null || token.isEmpty()) return null;
            Token t = tokens.get(token);
            if (t == null) throw new Reply(200, fail(TOKEN_UNKNOWN, "登录信息无效，请重新登录"));
            if (t.expires < System.currentTimeMillis()) throw new Reply(200, fail(TOKEN_EXPIRED, "登录已过期"));
            return t.user;
        }

        User me() {
            User u = who();
            if (u == null) throw new Reply(200, fail(TOKEN_UNKNOWN, "请先登录"));
            return u;
        }

        /** One page of the list, by page (from 1) and pageSize. */
        JsonArray page(List<JsonObject> all) {
            int size = Math.max(1, i("pageSize", 10)), from = (Math.max(1, i("page", 1)) - 1) * size;
            JsonArray out = new JsonArray();
            for (int k = from; k < Math.min(all.size(), from + size); k++) out.add(all.get(k));
            return out;
        }
    }

    public BackendServer(int port) {
        this.requestedPort = port;
        JsonObject data;
        // new JsonParser().parse, not parseReader: the app's tests run this server on the app's Gson 2.8.
        try (InputStream in = BackendServer.class.getResourceAsStream("/data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("data.json", e);
        }
        dicts = data.getAsJsonObject("dicts");
        banners = data.getAsJsonArray("banners");
        lecturers = data.getAsJsonArray("lecturers");
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            courses.put(str(c, "UUID"), c);
            for (JsonElement k : c.getAsJsonArray("catalogs")) {
                for (JsonElement pe : k.getAsJsonObject().getAsJsonArray("periods")) {
                    JsonObject period = pe.getAsJsonObject();
                    period.addProperty("curUUID", str(c, "UUID"));
                    period.addProperty("catalogUUID", str(k.getAsJsonObject(), "UUID"));
                    period.addProperty("catalogTitle", str(k.getAsJsonObject(), "title"));
                    periods.put(str(period, "UUID"), period);
                }
            }
        }
        index(data, "classes", "UUID", classes);
        index(data, "activitys", "UUID", activitys);
        index(data, "informs", "uuid", informs);
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = newUser(str(u, "phone"), str(u, "pwd"));
            user.info.addProperty("userName", str(u, "userName"));
            user.info.addProperty("company", str(u, "company"));
            for (JsonElement exam : u.getAsJsonArray("exams")) user.exams.add(exam.getAsJsonObject());
        }
    }

    private static void index(JsonObject data, String list, String key, Map<String, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(list)) into.put(str(e.getAsJsonObject(), key), e.getAsJsonObject());
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("Backend stand-in listening on " + getBaseUrl());
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The last SMS code sent to this phone (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Lets every token of this phone's user expire now, as time would. */
    public synchronized void expireTokens(String phone) {
        for (Token t : tokens.values()) {
            if (phone.equals(str(t.user.info, "phone"))) t.expires = 0;
        }
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String[] path = ex.getRequestURI().getPath().replaceAll("^/+", "").split("/");
        try {
            synchronized (this) {
                Req r = new Req(ex, path);
                if ("files".equals(path[0])) {
                    Upload u = path.length > 1 ? uploads.get(path[1]) : null;
                    if (u == null) throw new Reply(404, fail(REFUSED, "没有这个文件"));
                    out = u.bytes;
                    type = String.valueOf(URLConnection.guessContentTypeFromName(u.name));
                } else {
                    out = route(r).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Reply reply) {
            status = reply.status;
            out = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 400;
            out = fail(REFUSED, "请求有误: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(Req r) {
        switch (r.path[0]) {
            case "refreshAppToken": return refreshToken(r);
            case "sendSMSValidCode": return sendSms(r);
            case "register": return register(r);
            case "login": return login(r);
            case "forgetPwd": return forgetPwd(r);
            case "getCurrentUser": return ok("data", r.me().info);
            case "updUserInfo": return updUserInfo(r);
            case "updPwd": return updPwd(r);
            case "updPhone": return updPhone(r);
            case "getAppHomepageInfo": return home(r);
            case "getActivity": return activityList(r);
            case "getActivityDetail": return activityDetail(r);
            case "operatorActivity": return operatorActivity(r);
            case "getCurriculas": return courseList(r);
            case "getCurriculaInfo": return courseDetail(r);
            case "getWholeCode": return ok("options", dict(r.s("code")));
            case "operatorCurricula": return collect(r);
            case "addStudyRecord": return addStudyRecord(r);
            case "updStudyRecord": return updStudyRecord(r);
            case "getStudyCurriculas": return studyList(r, "currStudys", false);
            case "getCompleteCurriculas": return studyList(r, "completes", true);
            case "getCollectCurriculas": return collectList(r);
            case "delStudyCurricula": return delStudy(r);
            case "getVideoPath": return videoPath(r);
            case "getRandomQuestion": return randomQuestions(r);
            case "getTestPaperRecord": return testPaperRecord(r);
            case "getExamRecord": return examRecords(r);
            case "submitExam": return submitExam(r);
            case "getCertificates": return certificates(r);
            case "fileUpload": return upload(r);
            case "addCertificate": return addCertificate(r);
            case "delCertificates": return delCertificate(r);
            case "unifiedWechatOrder": return courseOrder(r);
            case "getOrderList": return orderList(r);
            case "orderDelete": return orderDelete(r);
            case "getInforms": return informList(r);
            case "getInform": return ok("inform", found(informs, r.s("uuid"), "资讯不存在"));
            case "getClassList": return classList(r);
            case "getClassInfo": return classInfo(r);
            case "busClassSignup": return classSignup(r);
            case "getMyClassList": return myClasses(r);
            case "getMyCourseInClassList": return myClassCourses(r);
            default: throw new Reply(404, fail(REFUSED, "没有这个接口"));
        }
    }

    // ---- accounts ----

    private JsonObject refreshToken(Req r) {
        User u = users.get(r.path.length > 1 ? r.path[1] : r.s("phone"));
        if (u == null) throw new Reply(404, fail(REFUSED, "该手机号未注册"));
        return ok("accessToken", newToken(u));
    }

    private JsonObject sendSms(Req r) {
        String phone = r.s("phone");
        int type = r.i("type", 0);
        if (!phone.matches("1\\d{10}")) return fail(REFUSED, "手机号格式不正确");
        if (type == 2 && !users.containsKey(phone)) return fail(REFUSED, "该手机号未注册");
        if ((type == 1 || type == 99) && users.containsKey(phone)) return fail(REFUSED, "该手机号已注册");
        if (type != 1 && type != 2 && type != 99) return fail(REFUSED, "验证码类型有误");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + ":" + type, code);
        lastSms.put(phone, code);
        System.out.println("SMS to " + phone + " type " + type + ": " + code);
        return ok();
    }

    /** Uses up the code sent to the phone for this purpose, or refuses the call. */
    private void checkSms(String phone, int type, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone + ":" + type))) throw new Reply(200, fail(REFUSED, "验证码错误"));
        smsCodes.remove(phone + ":" + type);
    }

    private static void checkPwd(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 16) throw new Reply(200, fail(REFUSED, "密码须为6-16位"));
    }

    private JsonObject register(Req r) {
        String phone = r.s("phone");
        if (users.containsKey(phone)) return fail(REFUSED, "该手机号已注册");
        checkPwd(r.s("password"));
        checkSms(phone, 1, r.s("smsCode"));
        newUser(phone, r.s("password"));
        return ok();
    }

    private User newUser(String phone, String pwd) {
        User u = new User();
        u.pwd = pwd;
        u.info.addProperty("uuid", UUID.randomUUID().toString());
        u.info.addProperty("phone", phone);
        u.info.addProperty("userName", phone);
        u.info.addProperty("company", "");
        users.put(phone, u);
        return u;
    }

    private String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(u));
        return token;
    }

    private JsonObject login(Req r) {
        User u = users.get(r.s("account"));
        if (u == null || !u.pwd.equals(r.s("pwd"))) return fail(REFUSED, "账号或密码错误");
        return ok("accessToken", newToken(u));
    }

    private JsonObject forgetPwd(Req r) {
        User u = users.get(r.s("phone"));
        if (u == null) return fail(REFUSED, "该手机号未注册");
        checkPwd(r.s("newPwd"));
        checkSms(r.s("phone"), 2, r.s("smsCode"));
        u.pwd = r.s("newPwd");
        return ok();
    }

    private JsonObject updUserInfo(Req r) {
        User u = r.me();
        for (String key : new String[]{"userName", "company"}) {
            if (r.p.containsKey(key)) u.info.addProperty(key, r.s(key));
        }
        return ok();
    }

    private JsonObject updPwd(Req r) {
        User u = r.me();
        if (!u.pwd.equals(r.s("oldPwd"))) return fail(REFUSED, "原密码错误");
        checkPwd(r.s("newPwd"));
        u.pwd = r.s("newPwd");
        return ok();
    }

    private JsonObject updPhone(Req r) {
        User u = r.me();
        String newPhone = r.s("newPhone");
        if (!str(u.info, "phone").equals(r.s("oldPhone"))) return fail(REFUSED, "原手机号不正确");
        if (users.containsKey(newPhone)) return fail(REFUSED, "该手机号已注册");
        checkSms(newPhone, 99, r.s("smsCode"));
        users.remove(str(u.info, "phone"));
        users.put(newPhone, u);
        u.info.addProperty("phone", newPhone);
        return ok();
    }

    // ---- home, activities, news ----

    private JsonObject home(Req r) {
        User u = r.who();
        JsonObject o = ok();
        JsonArray banner = new JsonArray(), acts = new JsonArray(), lecturerList = new JsonArray(), groups = new JsonArray();
        for (JsonElement b : banners) banner.add(withUrl(r, b.getAsJsonObject(), "bannerImg"));
        for (JsonObject a : activitys.values()) {
            if (num(a, "isRecommend") == 1) acts.add(activity(r, u, a));
        }
        for (JsonElement l : lecturers) lecturerList.add(withUrl(r, l.getAsJsonObject(), "photo"));
        for (JsonElement option : dict("KCFL")) {
            JsonObject group = new JsonObject();
            String code = str(option.getAsJsonObject(), "value");
            group.addProperty("name", str(option.getAsJsonObject(), "label"));
            group.addProperty("code", code);
            group.add("classifys", cards(r, c -> num(c, "isRecommend") == 1 && code.equals(str(c, "oneClassify"))));
            groups.add(group);
        }
        o.add("banners", banner);
        o.add("activitys", acts);
        o.add("lecturers", lecturerList);
        o.add("boutiqueCurrs", groups);
        return o;
    }

    private JsonObject activity(Req r, User u, JsonObject a) {
        JsonObject o = withUrl(r, a, "actAvatar");
        int signed = 0;
        for (User other : users.values()) signed += other.acts.contains(str(a, "UUID")) ? 1 : 0;
        o.addProperty("participateNum", num(a, "participateNum") + signed);
        o.addProperty("actSignup", u != null && u.acts.contains(str(a, "UUID")));
        return o;
    }

    private JsonObject activityList(Req r) {
        User u = r.who();
        String status = r.s("status"), keyword = r.s("keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : activitys.values()) {
            if (r.i("isRecommend", 0) == 1 && num(a, "isRecommend") != 1) continue;
            if (!status.isEmpty() && !status.equals(str(a, "actStatus"))) continue;
            if (str(a, "actTitle").contains(keyword)) list.add(activity(r, u, a));
        }
        return page(r, "activitys", list);
    }

    private JsonObject activityDetail(Req r) {
        User u = r.who();
        JsonObject info = activity(r, u, found(activitys, r.s("uuid"), "活动不存在"));
        JsonArray people = new JsonArray();
        for (User other : users.values()) {
            if (other.acts.contains(str(info, "UUID"))) people.add(pick(other.info, "userName"));
        }
        info.add("participants", people);
        return ok("actInfo", info);
    }

    private JsonObject operatorActivity(Req r) {
        User u = r.me();
        JsonObject a = found(activitys, r.s("activityUUID"), "活动不存在");
        if (r.i("flag", 0) == 1 && num(a, "actStatus") == 99) return fail(REFUSED, "活动已结束");
        return mark(r, u.acts, str(a, "UUID"));
    }

    /** flag 1 adds the id to the user's set, flag 2 takes it out. */
    private static JsonObject mark(Req r, Set<String> set, String id) {
        switch (r.i("flag", 0)) {
            case 1: set.add(id); return ok();
            case 2: set.remove(id); return ok();
            default: return fail(REFUSED, "操作类型有误");
        }
    }

    private JsonObject informList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : informs.values()) {
            boolean inCategory = r.s("category").isEmpty() || r.s("category").equals(str(n, "categoryName"));
            if (inCategory && str(n, "title").contains(r.s("keyword"))) list.add(pick(n, "uuid", "title", "categoryName", "pubTime"));
        }
        list.sort((a, b) -> str(b, "pubTime").compareTo(str(a, "pubTime")));
        return page(r, "informs", list);
    }

    // ---- courses and study ----

    private JsonArray dict(String code) {
        return dicts.has(code) ? dicts.getAsJsonArray(code) : new JsonArray();
    }

    /** The label of a dictionary value under a code, or "". */
    private String label(String code, String value, String childValue) {
        for (JsonElement e : dict(code)) {
            JsonObject o = e.getAsJsonObject();
            if (!value.equals(str(o, "value"))) continue;
            if (childValue == null) return str(o, "label");
            for (JsonElement c : o.has("children") ? o.getAsJsonArray("children") : new JsonArray()) {
                if (childValue.equals(str(c.getAsJsonObject(), "value"))) return str(c.getAsJsonObject(), "label");
            }
        }
        return "";
    }

    private JsonObject card(Req r, JsonObject c) {
        JsonObject o = pick(c, "UUID", "curName", "summary", "isObligatory");
        o.addProperty("avatar", r.url(str(c, "avatar")));
        o.addProperty("currNum", c.getAsJsonArray("catalogs").size());
        return o;
    }

    private JsonArray cards(Req r, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonObject c : courses.values()) {
            if (which.test(c)) out.add(card(r, c));
        }
        return out;
    }

    private JsonObject courseList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cards(r, c -> (r.i("isRecommend", 0) != 1 || num(c, "isRecommend") == 1)
                && matches(r, c, "oneClassify") && matches(r, c, "twoClassify") && matches(r, c, "level")
                && matches(r, c, "isObligatory") && str(c, "curName").contains(r.s("keyword")))) {
            list.add(e.getAsJsonObject());
        }
        return page(r, "curriculas", list);
    }

    private static boolean matches(Req r, JsonObject o, String key) {
        return r.s(key).isEmpty() || r.s(key).equals(str(o, key));
    }

    /** Free courses and the courses of the user's classes are the user's. */
    private boolean owns(User u, JsonObject course) {
        if (dbl(course, "price") == 0) return true;
        for (String cls : u == null ? Collections.<String>emptySet() : u.classes) {
            if (classes.get(cls).getAsJsonArray("courses").contains(course.get("UUID"))) return true;
        }
        return false;
    }

    private JsonObject courseDetail(Req r) {
        User u = r.who();
        JsonObject c = found(courses, r.s("curUUID"), "课程不存在");
        String id = str(c, "UUID");
        JsonObject info = pick(c, "curName", "summary", "introduce", "lecturer", "isObligatory");
        info.addProperty("uuid", id);
        info.addProperty("avatar", r.url(str(c, "avatar")));
        info.addProperty("price", str(c, "price"));
        info.addProperty("isBuy", owns(u, c) ? 1 : 0);
        info.addProperty("currCollect", String.valueOf(u != null && u.collects.contains(id)));
        info.addProperty("existPaper", c.has("paper") ? "1" : "0");
        info.addProperty("oneClassifyName", label("KCFL", str(c, "oneClassify"), null));
        info.addProperty("twoClassifyName", label(str(c, "oneClassify"), str(c, "twoClassify"), null));
        for (JsonElement l : lecturers) {
            if (str(l.getAsJsonObject(), "name").equals(str(c, "lecturer"))) {
                info.addProperty("lecturerDesc", str(l.getAsJsonObject(), "lecturerDesc"));
                info.addProperty("photo", r.url(str(l.getAsJsonObject(), "photo")));
            }
        }
        JsonArray catalogs = new JsonArray();
        for (JsonElement k : c.getAsJsonArray("catalogs")) {
            JsonObject catalog = pick(k.getAsJsonObject(), "title");
            JsonArray list = new JsonArray();
            for (JsonElement p : k.getAsJsonObject().getAsJsonArray("periods")) {
                JsonObject period = pick(p.getAsJsonObject(), "UUID", "curUUID", "catalogUUID", "name", "isFree", "duration");
                period.addProperty("path", r.url(str(p.getAsJsonObject(), "path")));
                JsonObject record = u == null ? null : u.records.get(str(period, "UUID"));
                period.addProperty("isComplete", record == null ? 0 : num(record, "isComplete"));
                period.addProperty("studyLength", record == null ? 0 : num(record, "studyLength"));
                list.add(period);
            }
            catalog.add("periods", list);
            catalogs.add(catalog);
        }
        info.add("currCatalogs", catalogs);
        info.add("currClassifys", cards(r, o -> o != c && str(o, "oneClassify").equals(str(c, "oneClassify"))));
        return ok("currInfo", info);
    }

    private JsonObject collect(Req r) {
        User u = r.me();
        return mark(r, u.collects, str(found(courses, r.s("curUUID"), "课程不存在"), "UUID"));
    }

    /** The period, if the user may watch it. */
    private JsonObject watchable(User u, String periodUUID) {
        JsonObject p = found(periods, periodUUID, "课时不存在");
        if (num(p, "isFree") != 1 && !owns(u, courses.get(str(p, "curUUID")))) throw new Reply(200, fail(REFUSED, "购买课程后才能学习"));
        return p;
    }

    private JsonObject record(User u, JsonObject period) {
        JsonObject rec = u.records.get(str(period, "UUID"));
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("studyLength", 0);
            rec.addProperty("consumeTime", 0);
            rec.addProperty("isComplete", 0);
            u.records.put(str(period, "UUID"), rec);
        }
        rec.addProperty("updTime", now());
        return rec;
    }

    private JsonObject addStudyRecord(Req r) {
        User u = r.me();
        record(u, watchable(u, r.s("periodsUUID")));
        return ok();
    }

    private JsonObject updStudyRecord(Req r) {
        User u = r.me();
        // Saves the period that was playing even in a course not bought; watchable is checked where the path is given.
        JsonObject rec = record(u, found(periods, r.s("periodsUUID"), "课时不存在"));
        rec.addProperty("studyLength", Math.max(0, r.i("studyLength", 0)));
        rec.addProperty("consumeTime", num(rec, "consumeTime") + Math.max(0, r.i("consumeTime", 0)));
        rec.addProperty("isComplete", Math.max(num(rec, "isComplete"), r.i("isComplete", 0) == 1 ? 1 : 0));
        return ok();
    }

    /** A course with the user's progress in it, as the study lists show it. */
    private JsonObject progress(Req r, User u, JsonObject c) {
        JsonObject o = card(r, c);
        int total = 0, yes = 0, no = 0, consume = 0, learners = 0;
        String last = "";
        JsonArray next = new JsonArray();
        for (JsonObject p : periods.values()) {
            if (!str(p, "curUUID").equals(str(c, "UUID"))) continue;
            total++;
            JsonObject rec = u.records.get(str(p, "UUID"));
            boolean done = rec != null && num(rec, "isComplete") == 1;
            yes += done ? 1 : 0;
            no += rec != null && !done ? 1 : 0;
            if (rec != null) {
                consume += num(rec, "consumeTime");
                last = str(rec, "updTime").compareTo(last) > 0 ? str(rec, "updTime") : last;
            }
            if (!done && next.size() == 0) next.add(pick(p, "UUID", "name", "catalogTitle"));
        }
        for (User other : users.values()) {
            for (String period : other.records.keySet()) {
                if (str(periods.get(period), "curUUID").equals(str(c, "UUID"))) {
                    learners++;
                    break;
                }
            }
        }
        o.addProperty("curUUID", str(c, "UUID"));
        o.addProperty("introduce", str(c, "introduce"));
        o.addProperty("levelName", label(str(c, "oneClassify"), str(c, "twoClassify"), str(c, "level")));
        o.addProperty("perTotalCount", total);
        o.addProperty("periodTotal", total);
        o.addProperty("yesCount", yes);
        o.addProperty("noCount", no);
        o.addProperty("consumeTime", consume);
        o.addProperty("userTotalNum", learners);
        o.addProperty("maxUpdTime", last);
        o.addProperty("currCollect", u.collects.contains(str(c, "UUID")));
        o.add("continues", next);
        return o;
    }

    private JsonObject studyList(Req r, String key, boolean completed) {
        User u = r.me();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            JsonObject o = progress(r, u, c);
            int yes = num(o, "yesCount"), no = num(o, "noCount");
            if (completed ? yes == num(o, "perTotalCount") && yes > 0 : yes + no > 0 && yes < num(o, "perTotalCount")) list.add(o);
        }
        list.sort((a, b) -> str(b, "maxUpdTime").compareTo(str(a, "maxUpdTime")));
        return page(r, key, list);
    }

    private JsonObject collectList(Req r) {
        User u = r.me();
        List<JsonObject> list = new ArrayList<>();
        for (String id : u.collects) list.add(0, progress(r, u, courses.get(id)));
        return page(r, "collects", list);
    }

    private JsonObject delStudy(Req r) {
        User u = r.me();
        String id = str(found(courses, r.s("curUUID"), "课程不存在"), "UUID");
        u.records.keySet().removeIf(period -> str(periods.get(period), "curUUID").equals(id));
        return ok();
    }

    private JsonObject videoPath(Req r) {
        User u = r.who();
        JsonObject p = watchable(u, r.s("periodUUID"));
        JsonObject rec = u == null ? null : u.records.get(str(p, "UUID"));
        JsonObject data = new JsonObject();
        data.addProperty("path", r.url(str(p, "path")));
        data.addProperty("studyLength", rec == null ? 0 : num(rec, "studyLength"));
        return ok("data", data);
    }

    private JsonObject randomQuestions(Req r) {
        JsonObject p = found(periods, r.s("periodUUID"), "课时不存在");
        JsonObject c = courses.get(str(p, "curUUID"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("questions")) {
            if (!str(e.getAsJsonObject(), "periodUUID").equals(str(p, "UUID"))) continue;
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.addProperty("courseUUID", str(c, "UUID"));
            q.addProperty("curName", str(c, "curName"));
            q.addProperty("catalogUUID", str(p, "catalogUUID"));
            q.addProperty("catalogTitle", str(p, "catalogTitle"));
            q.addProperty("periodsName", str(p, "name"));
            list.add(q);
        }
        Collections.shuffle(list, random);
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return ok("questions", out);
    }

    // ---- exams ----

    private JsonObject testPaperRecord(Req r) {
        User u = r.me();
        JsonObject c = found(courses, r.s("curUUID"), "课程不存在");
        if (!c.has("paper")) return fail(NO_PAPER, "还没有试卷");
        JsonObject best = null;
        for (JsonObject exam : u.exams) {
            if (str(exam, "curUUID").equals(str(c, "UUID")) && (best == null || num(exam, "score") > num(best, "score"))) best = exam;
        }
        if (best == null) return fail(REFUSED, "还没有参加考试");
        JsonObject record = pick(best, "score");
        record.addProperty("passScore", num(c.getAsJsonObject("paper"), "passScore"));
        return ok("examRecord", record);
    }

    private JsonObject examRecords(Req r) {
        User u = r.me();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject exam : u.exams) {
            JsonObject c = courses.get(str(exam, "curUUID"));
            JsonObject o = pick(c.getAsJsonObject("paper"), "paperName", "passScore", "totalScore");
            o.addProperty("courseName", str(c, "curName"));
            o.add("score", exam.get("score"));
            o.add("startTime", exam.get("startTime"));
            list.add(0, o);
        }
        return page(r, "records", list);
    }

    /** What the exam web page reports when the user hands in a paper ({curUUID, score}). */
    private JsonObject submitExam(Req r) {
        User u = r.me();
        JsonObject c = found(courses, r.s("curUUID"), "课程不存在");
        if (!c.has("paper")) return fail(NO_PAPER, "还没有试卷");
        JsonObject exam = new JsonObject();
        exam.addProperty("curUUID", str(c, "UUID"));
        exam.addProperty("score", r.i("score", 0));
        exam.addProperty("startTime", now());
        u.exams.add(exam);
        return ok();
    }

    // ---- certificates ----

    private JsonObject certificates(Req r) {
        User u = r.me();
        JsonArray out = new JsonArray();
        for (JsonObject cert : u.certificates) {
            JsonObject o = cert.deepCopy();
            JsonArray attachs = new JsonArray();
            for (JsonElement id : o.remove("attachUUIDs").getAsJsonArray()) {
                JsonObject a = new JsonObject();
                a.addProperty("filePath", r.base() + "files/" + id.getAsString());
                a.addProperty("fileName", uploads.get(id.getAsString()).name);
                attachs.add(a);
            }
            o.add("attachs", attachs);
            out.add(o);
        }
        return ok("certificates", out);
    }

    private JsonObject upload(Req r) {
        r.me();
        if (r.file == null) return fail(REFUSED, "没有收到文件");
        String id = UUID.randomUUID().toString();
        uploads.put(id, r.file);
        JsonObject o = ok("attachUUID", id);
        o.addProperty("filePath", r.base() + "files/" + id);
        o.addProperty("fileConfig", r.s("fileConfig"));
        return o;
    }

    private JsonObject addCertificate(Req r) {
        User u = r.me();
        if (r.s("name").isEmpty()) return fail(REFUSED, "请填写证书名称");
        JsonObject cert = new JsonObject();
        for (String key : new String[]{"name", "certificateNo"}) cert.addProperty(key, r.s(key));
        cert.addProperty("UUID", UUID.randomUUID().toString());
        cert.addProperty("level", r.i("level", 0));
        cert.addProperty("oneClassifyName", label("KCFL", r.s("oneClassify"), null));
        cert.addProperty("twoClassifyName", label(r.s("oneClassify"), r.s("twoClassify"), null));
        cert.addProperty("levelName", label(r.s("oneClassify"), r.s("twoClassify"), r.s("level")));
        JsonArray attachs = new JsonArray();
        for (String id : r.s("attachUUIDs").split(",")) {
            if (uploads.containsKey(id)) attachs.add(id);
        }
        cert.add("attachUUIDs", attachs);
        u.certificates.add(cert);
        return ok();
    }

    private JsonObject delCertificate(Req r) {
        User u = r.me();
        return u.certificates.removeIf(c -> str(c, "UUID").equals(r.s("uuid"))) ? ok() : fail(REFUSED, "证书不存在");
    }

    // ---- orders and classes ----

    /** The user's unpaid order for this course or class (made if missing), as pay parameters. */
    private JsonObject payOrder(User u, String busUUID, int busType, String goodsName, double money) {
        JsonObject order = null;
        for (JsonObject o : orders) {
            if (str(o, "userUUID").equals(u.uuid()) && str(o, "busUUID").equals(busUUID) && num(o, "payStatus") == 0) order = o;
        }
        if (order == null) {
            order = new JsonObject();
            order.addProperty("orderUUID", UUID.randomUUID().toString());
            order.addProperty("userUUID", u.uuid());
            order.addProperty("busUUID", busUUID);
            order.addProperty("busType", busType);
            order.addProperty("goodsName", goodsName);
            order.addProperty("totalMoney", String.format("%.2f", money));
            order.addProperty("addTime", now());
            order.addProperty("payTime", "");
            order.addProperty("payStatus", 0);
            orders.add(order);
        }
        // These pay parameters are built here from the order id and random numbers, not issued by
        // WeChat Pay's unified order. The sign therefore matches no merchant key, and the WeChat
        // client cannot complete a payment with them.
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "wx0000000000000000");
        pay.addProperty("partnerid", "1900000000");
        pay.addProperty("prepayid", "wx" + str(order, "orderUUID").replace("-", ""));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("nonceStr", Long.toHexString(random.nextLong()));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", Long.toHexString(random.nextLong()).toUpperCase());
        return ok("data", pay);
    }

    private JsonObject courseOrder(Req r) {
        User u = r.me();
        JsonObject c = found(courses, r.s("curUUID"), "课程不存在");
        if (owns(u, c)) return fail(REFUSED, "该课程已购买或免费");
        if (dbl(c, "price") > WECHAT_LIMIT) return fail(REFUSED, "金额较大，请通过对公转账购买");
        return payOrder(u, str(c, "UUID"), 1, str(c, "curName"), dbl(c, "price"));
    }

    private JsonObject orderList(Req r) {
        User u = r.me();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) {
            if (str(o, "userUUID").equals(u.uuid()) && (r.s("payStatus").isEmpty() || r.s("payStatus").equals(str(o, "payStatus")))) {
                list.add(0, o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", r.page(list));
        return ok("data", data);
    }

    private JsonObject orderDelete(Req r) {
        User u = r.me();
        boolean gone = orders.removeIf(o -> str(o, "orderUUID").equals(r.s("orderUUID")) && str(o, "userUUID").equals(u.uuid()));
        return gone ? ok() : fail(REFUSED, "订单不存在");
    }

    private JsonObject classRow(Req r, JsonObject c) {
        JsonObject o = pick(c, "UUID", "className", "startDate", "classHour", "way", "entryFee", "discountFee", "tags");
        o.addProperty("coverPath", r.url(str(c, "coverPath")));
        return o;
    }

    private JsonObject classList(Req r) {
        String category = r.s("oneClassify");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : classes.values()) {
            if (category.isEmpty() || "-1".equals(category) || category.equals(str(c, "oneClassify"))) list.add(classRow(r, c));
        }
        return page(r, "data", list);
    }

    private JsonObject classInfo(Req r) {
        User u = r.who();
        JsonObject c = found(classes, r.s("classUUID"), "班级不存在");
        JsonObject o = classRow(r, c);
        o.add("introduce", c.get("introduce"));
        o.addProperty("isSignup", u != null && u.classes.contains(str(c, "UUID")) ? 1 : 0);
        JsonArray contain = new JsonArray(), recommend = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("courses")) {
            contain.add(classCourse(courses.get(id.getAsString()), "curName", "summary"));
        }
        for (JsonElement id : c.getAsJsonArray("recommend")) {
            JsonObject card = classCourse(courses.get(id.getAsString()), "curName", "summary", "price");
            card.addProperty("avatar", r.url(str(courses.get(id.getAsString()), "avatar")));
            recommend.add(card);
        }
        o.add("containCourse", contain);
        o.add("recommendCourse", recommend);
        return ok("data", o);
    }

    private static JsonObject classCourse(JsonObject course, String... keys) {
        JsonObject o = pick(course, keys);
        o.add("curUUID", course.get("UUID"));
        return o;
    }

    private JsonObject classSignup(Req r) {
        User u = r.me();
        JsonObject c = found(classes, r.s("busUUID"), "班级不存在");
        double fee = dbl(c, "discountFee");
        if (u.classes.contains(str(c, "UUID"))) return fail(REFUSED, "您已报名该班级");
        if (fee > WECHAT_LIMIT) return fail(LARGE_AMOUNT, "金额较大，请通过对公转账报名");
        if (fee > 0) return payOrder(u, str(c, "UUID"), 2, str(c, "className"), fee);
        u.classes.add(str(c, "UUID"));
        return fail(REFUSED, "报名成功");
    }

    private JsonObject myClasses(Req r) {
        User u = r.me();
        List<JsonObject> list = new ArrayList<>();
        for (String id : u.classes) list.add(classRow(r, classes.get(id)));
        return page(r, "data", list);
    }

    private JsonObject myClassCourses(Req r) {
        User u = r.me();
        JsonArray out = new JsonArray();
        for (JsonElement id : found(classes, r.s("classUUID"), "班级不存在").getAsJsonArray("courses")) {
            out.add(progress(r, u, courses.get(id.getAsString())));
        }
        return ok("data", out);
    }

    // ---- JSON helpers ----

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result_code", 0);
        o.addProperty("result_msg", "成功");
        return o;
    }

    static JsonObject ok(String key, Object value) {
        JsonObject o = ok();
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result_code", code);
        o.addProperty("result_msg", msg);
        return o;
    }

    private JsonObject page(Req r, String key, List<JsonObject> all) {
        JsonObject o = ok(key, r.page(all));
        o.addProperty("total", all.size());
        return o;
    }

    private static JsonObject found(Map<String, JsonObject> map, String id, String missing) {
        JsonObject o = map.get(id);
        if (o == null) throw new Reply(200, fail(REFUSED, missing));
        return o;
    }

    /** A copy of the given members of o. */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (o.has(key)) out.add(key, o.get(key));
        }
        return out;
    }

    private static JsonObject withUrl(Req r, JsonObject o, String key) {
        JsonObject copy = o.deepCopy();
        copy.addProperty(key, r.url(str(o, key)));
        return copy;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static double dbl(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
