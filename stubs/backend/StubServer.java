// Stand-in for the app's backend (no library): HTTP server on 127.0.0.1 that routes the app's API paths to Store, serves /files/ and /h5/.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {
    /** One request as the app sent it; headers holds Authorization, tenant-id and terminal when present. */
    public record Recorded(String method, String path, String query, Map<String, String> headers, String body) {}

    /** A parsed API request handed to Store. */
    static final class Req {
        final String method, path, token;
        final Map<String, String> query;
        final JsonObject body;
        final Store.Session session;
        byte[] fileBytes;
        String fileName;
        /** Rows of a paged list before paging (set by Store's page): the envelope's total. */
        int total = -1;

        Req(String method, String path, Map<String, String> query, JsonObject body, String token, Store.Session session) {
            this.method = method; this.path = path; this.query = query; this.body = body; this.token = token; this.session = session;
        }

        String q(String k) { return query.getOrDefault(k, ""); }

        String b(String k) { return Store.s(body, k); }

        /** An int from the query, else from the body; 0 when absent. */
        int n(String k) {
            String v = query.containsKey(k) ? q(k) : b(k);
            try { return v.isEmpty() ? 0 : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return 0; }
        }

        int uid() { return session.userId(); }
    }

    private interface Handler { JsonElement handle(Req r); }

    private record Route(String method, boolean open, Handler handler) {}

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final Map<String, byte[]> GENERATED = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path seedDir;
    private volatile Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Recorded> requests = new ArrayList<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger uploadCount = new java.util.concurrent.atomic.AtomicInteger();

    private StubServer(Path seedDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.seedDir = seedDir;
        store = new Store(baseUrl(), seedDir);
        registerRoutes();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a fresh server (empty state, seed data from stubs/backend/seed or -Dstub.seed.dir) on a free port. */
    public static StubServer start() {
        try {
            return new StubServer(seedDir());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- test hooks

    /** Forgets all that the app sent: fresh seed state, no requests, no uploads (same address). */
    public void reset() {
        store = new Store(baseUrl(), seedDir);
        registerRoutes();
        uploads.clear();
        clearRequests();
    }

    public List<Recorded> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    public void clearRequests() { synchronized (requests) { requests.clear(); } }

    /** The last SMS code issued for this phone (login, bind, change phone, cancel account), or null. */
    public String lastSmsCode(String phone) { synchronized (store) { return store.lastSmsCode(phone); } }

    /** Logs this phone in (registering it if new) and returns the UserInfoBean JSON the SMS login answers. */
    public String login(String phone) {
        synchronized (store) {
            Req send = new Req("POST", "", Map.of(), Store.o("userPhone", phone), null, null);
            store.sendLoginMsg(send);
            Req in = new Req("POST", "", Map.of(), Store.o("mobile", phone, "smsCode", store.lastSmsCode(phone)), null, null);
            return store.smsLogin(in).toString();
        }
    }

    /** The phone number the carrier resolves for this one-key login access token; the server refuses a token not set here. */
    public void setOneKeyPhone(String accessToken, String phone) { synchronized (store) { store.oneKeyPhones.put(accessToken, phone); } }

    /** Payment notification: the order (by order id or pay order id) becomes paid. */
    public void markPaid(int orderOrPayOrderId) { synchronized (store) { store.markPaid(orderOrPayOrderId); } }

    /** The merchant ships a paid order. */
    public void ship(int orderId, String logisticsNo) { synchronized (store) { store.ship(orderId, logisticsNo); } }

    /** Publishes a newer app ("Android") or firmware ("Hardware") version for later version checks. */
    public void publishVersion(String platform, String verCode, int updateLevel) { synchronized (store) { store.publishVersion(platform, verCode, updateLevel); } }

    /** Copies of the stored rows of one table, e.g. "users", "addresses", "orders", "feedback", "trainings". */
    public List<JsonObject> rows(String table) {
        synchronized (store) { return store.t(table).stream().map(JsonObject::deepCopy).toList(); }
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String path, boolean open, Handler h) { routes.put(path, new Route(method, open, h)); }

    private void registerRoutes() {
        Store s = store;
        boolean open = true, auth = false;
        String a = "/app-api";
        // app
        on("GET", a + "/regUser/findUserIsSelfTest", auth, s::isSelfTest);
        on("POST", a + "/healthArticle/getList", open, s::healthArticles);
        on("GET", a + "/app/homepage/data", open, s::homepage);
        on("POST", a + "/broadcast_pic/get_popup", open, s::splash);
        // user
        on("GET", a + "/app/share/image", auth, s::shareImage);
        on("GET", a + "/app/share/qrcode", auth, s::shareQrCode);
        on("POST", a + "/member/app/sendAppUserLoginMsg", open, s::sendLoginMsg);
        on("POST", a + "/member/oneKey/login", open, s::oneKeyLogin);
        on("POST", a + "/member/sms/login", open, s::smsLogin);
        on("POST", a + "/regUser/bindUser", open, s::bindUser);
        on("POST", a + "/deviceInfo/sync", auth, s::syncDevice);
        on("POST", a + "/app/wx/login", open, s::wxLogin);
        on("POST", a + "/feedback/add", auth, s::addFeedback);
        on("GET", a + "/wechatUserAuthory/applyTry", auth, s::applyTry);
        on("GET", a + "/refer/question/list", auth, s::assessmentTypes);
        on("POST", a + "/assessmentQuestion/findList", auth, s::assessmentQuestions);
        on("POST", a + "/regUser/updateUserMobile", auth, s::updateUserMobile);
        on("POST", a + "/regUser/update", auth, s::updateUser);
        on("POST", a + "/regUser/updateBindAccount", auth, s::updateBindAccount);
        on("GET", a + "/regUser/getUserInfo", auth, s::userInfo);
        on("POST", a + "/regUser/userLogOut", auth, s::userLogOut);
        on("GET", a + "/app/therapyResultHistory/getEvaluateList", auth, s::reports);
        on("POST", a + "/regUser/isUserLogOut", auth, s::isUserLogOut);
        on("GET", a + "/app/appConfig/findServiceMobile", open, s::hotLine);
        on("POST", a + "/medical/record/save", auth, s::saveAssessmentRecord);
        on("GET", a + "/myDoctor/getList", auth, s::myDoctors);
        on("POST", a + "/regUser/sendUpdateMobileMsg", auth, s::sendUpdateMobileMsg);
        on("POST", a + "/pad/permission/add", auth, s::padAdd);
        on("GET", a + "/pad/permission/authorize", auth, s::padAuthorize);
        on("POST", a + "/wechatUserAuthory/copyFamilyAuthor", auth, s::copyFamilyAuthor);
        on("POST", "/admin-api/doctor/auth/entry", open, s::doctorLogin);
        // health
        on("GET", a + "/medical/patients/getInfo", auth, s::patient);
        on("GET", a + "/medical/hospital/findInfo", open, s::hospitalInfo);
        on("GET", a + "/medical/hospital/findList", open, s::hospitals);
        on("GET", a + "/app/nonMedical/getClassificationNonMedicalList", open, s::trainPlans);
        on("GET", a + "/app/nonMedical/findTemplateSequenceStageNonMedicalList", open, s::planDetail);
        on("POST", a + "/medical/therapyResult/save", auth, s::stageResult);
        on("POST", a + "/app/therapyResult/save", auth, s::siftStageResult);
        on("POST", a + "/medical/therapyResultHistory/save", auth, s::planResult);
        on("POST", a + "/app/therapyResultHistory/save", auth, s::siftPlanResult);
        on("POST", a + "/training/save", auth, s::saveTraining);
        on("GET", a + "/training/getCount", auth, s::trainCount);
        on("GET", a + "/app/therapyResultHistory/findInfo", auth, s::reportInfo);
        on("POST", a + "/training/getDayList", auth, s::trainDay);
        on("POST", a + "/training/getCalendarList", auth, s::trainCalendar);
        on("POST", a + "/deviceInfo/getLicense", open, s::license);
        on("POST", a + "/nonMedical/diagramInfo/getDiagramListByTid", open, s::bodyParts);
        on("POST", a + "/diagramInfo/getByTmpId", auth, s::medicalPlanImage);
        on("POST", a + "/medical/therapyTemplate/findList", auth, s::medicalPlanDetail);
        on("POST", a + "/medical/appointHistory/save", auth, s::saveAppointment);
        on("POST", a + "/medical/appointHistory/cancel", auth, s::cancelAppointment);
        on("GET", a + "/medical/appoint/getSchedule", auth, s::schedule);
        on("GET", a + "/medical/room/findRoomList", auth, s::roomList);
        on("GET", a + "/medical/appointHistory/getList", auth, s::appointments);
        on("GET", a + "/questionContent/list", open, s::questionContents);
        on("POST", a + "/questionanswer/addBatch", auth, s::addAnswers);
        on("POST", a + "/regUser/updateUserIsSelfTest", auth, s::updateSelfTest);
        on("POST", a + "/exceptionInfo/add", auth, s::addException);
        on("GET", a + "/exceptionName/findList", auth, s::exceptionNames);
        on("GET", a + "/medical/serverOrder/getList", auth, s::packages);
        on("GET", a + "/medical/serverOrder/needAppointment", auth, s::needAppointment);
        on("GET", a + "/medical/serverOrder/getTreatList", auth, s::treatList);
        on("POST", a + "/medical/serverOrder/activeServer", auth, s::activatePackage);
        on("POST", a + "/medical/serverOrder/getInfo", auth, s::packageInfo);
        on("POST", a + "/medical/therapyTemplate/update", auth, s::updateTherapyTemplate);
        on("POST", a + "/questionRecord/add", auth, s::addQuestionRecord);
        on("POST", a + "/medical/patients/updateInfo", auth, s::updatePatient);
        on("POST", a + "/medical/patients/add", auth, s::addPatient);
        on("GET", a + "/therapy/use/device/getInfo", auth, s::lastExecId);
        on("POST", a + "/therapy/use/device/add", auth, s::addDeviceUse);
        on("POST", a + "/questionAssessment/list", auth, s::questionnaires);
        on("POST", a + "/questionAssessment/questionAnswerlist", auth, s::questionAnswers);
        on("GET", a + "/app/versionConfig/getLastVersionConfig", open, s::version);
        // mall
        on("POST", a + "/goods/findGoodsListByType", open, s::combos);
        on("GET", a + "/product/spu/findGoodsListByType", open, s::goodsByCategory);
        on("GET", a + "/product/spu/get-detail", open, s::spuDetail);
        on("GET", a + "/product/category/findList", open, s::categories);
        on("GET", a + "/trade/order/page", auth, s::orderPage);
        on("GET", a + "/trade/order/get-detail", auth, s::orderDetail);
        on("POST", a + "/trade/order/create", auth, s::createOrder);
        on("POST", a + "/pay/order/submit", auth, s::submitPay);
        on("GET", a + "/member/address/get-default", auth, s::defaultAddress);
        on("DELETE", a + "/trade/order/cancel", auth, s::cancelOrder);
        on("DELETE", a + "/trade/order/delete", auth, s::deleteOrder);
        on("PUT", a + "/trade/order/receive", auth, s::receiveOrder);
        on("POST", a + "/trade/order/item/create-comment", auth, s::comment);
        // course
        on("POST", a + "/pelvicCourseContents/findDataList", open, s::courseVideos);
        on("POST", a + "/pelvicCourse/app/findList", open, s::courseList);
        on("POST", a + "/pelvicCourse/getInfoById", open, s::courseDetail);
        on("GET", a + "/college/homepage/list", open, s::collegeHome);
        on("GET", a + "/college/homepage/getList", open, s::collegeArticles);
        on("POST", a + "/studyhistory/findStudyHistoryPage", auth, s::learnRecords);
        on("POST", a + "/studyhistory/addOrUpdateData", auth, s::saveLearning);
        // common (paths chosen here, see /work/build/common-api-paths.md)
        on("GET", a + "/member/address/list", auth, s::addressList);
        on("POST", a + "/member/address/create", auth, s::createAddress);
        on("POST", a + "/member/address/update", auth, s::updateAddress);
        on("DELETE", a + "/member/address/delete", auth, s::deleteAddress);
        on("GET", a + "/member/invoice/list", auth, s::invoiceList);
        on("POST", a + "/member/invoice/create", auth, s::createInvoice);
        on("POST", a + "/member/invoice/update", auth, s::updateInvoice);
        on("POST", a + "/member/invoice/delete", auth, s::deleteInvoice);
        on("GET", a + "/collection/list", auth, s::collectionList);
        on("GET", a + "/collection/isCollection", auth, s::isCollection);
        on("POST", a + "/collection/add", auth, s::addCollection);
        on("POST", a + "/collection/cancel", auth, s::cancelCollection);
        on("GET", a + "/deviceInfo/list", auth, s::deviceList);
        on("POST", a + "/deviceInfo/unBind", auth, s::unbindDevice);
        on("POST", a + "/deviceInfo/bind", auth, s::bindDevice);
        on("POST", a + "/infra/file/upload", open, null);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath(), rawQuery = ex.getRequestURI().getRawQuery();
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> headers = new LinkedHashMap<>();
            for (String h : List.of("Authorization", "tenant-id", "terminal"))
                if (ex.getRequestHeaders().containsKey(h)) headers.put(h, ex.getRequestHeaders().getFirst(h));
            String text = type.startsWith("multipart/") ? "[multipart " + raw.length + " bytes]" : new String(raw, StandardCharsets.UTF_8);
            synchronized (requests) { requests.add(new Recorded(method, path, rawQuery, headers, text)); }

            if (path.startsWith("/files/") && method.equals("GET")) {
                byte[] bytes = path.startsWith("/files/upload/") ? uploads.get(path) : generated(path);
                if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, contentType(path), bytes);
                return;
            }
            if (path.startsWith("/h5/")) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(path) + "</title></head><body><h1>"
                        + esc(path) + "</h1><p>" + esc(rawQuery == null ? "" : URLDecoder.decode(rawQuery, StandardCharsets.UTF_8)) + "</p></body></html>";
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json;charset=utf-8", api(method, path, rawQuery, type, raw, headers).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String method, String path, String rawQuery, String type, byte[] raw, Map<String, String> headers) {
        Route route = routes.get(path);
        if (route == null) return envelope(404, "请求地址不存在: " + path, null);
        String auth = headers.getOrDefault("Authorization", "");
        String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null)
            for (String kv : rawQuery.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) query.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        JsonObject body = new JsonObject();
        if (!type.startsWith("multipart/") && raw.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: the handler sees an empty body
            }
        }
        synchronized (store) {
            Req r = new Req(method, path, query, body, token, store.session(token));
            if (!route.open() && r.session == null) return envelope(401, "账号未登录", null);
            try {
                if (route.handler() == null) return envelope(200, "ok", upload(type, raw));
                JsonObject env = envelope(200, "ok", route.handler().handle(r));
                if (r.total >= 0) env.addProperty("total", r.total);
                return env;
            } catch (Store.ApiError e) {
                return envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                return envelope(500, "服务器内部错误: " + e, null);
            }
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject env = Store.o("code", code, "msg", msg, "data", data);
        if (data instanceof JsonArray a) env.addProperty("total", a.size());
        else if (data instanceof JsonObject o && o.has("total")) env.add("total", o.get("total"));
        return env;
    }

    /** POST /app-api/infra/file/upload, multipart field "file": stores the bytes and answers their path relative to the base URL. */
    private JsonElement upload(String type, byte[] raw) {
        int b = type.indexOf("boundary=");
        if (b < 0) throw Store.fail("请选择上传文件");
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"file\"")) continue;
            String head = part.substring(0, split);
            int fn = head.indexOf("filename=\"");
            String name = fn < 0 ? "file" : head.substring(fn + 10, head.indexOf('"', fn + 10));
            String data = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String key = "/files/upload/" + uploadCount.incrementAndGet() + "/" + name.replaceAll("[^\\w.-]", "_");
            uploads.put(key, data.getBytes(StandardCharsets.ISO_8859_1));
            return Store.GSON.toJsonTree(key);
        }
        throw Store.fail("请选择上传文件");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".mp3")) return "audio/mpeg";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (path.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    /** Bytes of a generated download under /files/ (images, videos, voices, share images, APKs, firmware zips); null if none. */
    static byte[] generated(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/files/img/") || path.startsWith("/files/share/")) return PNG;
        if (path.startsWith("/files/video/") || path.startsWith("/files/voice/"))
            return GENERATED.computeIfAbsent(path, p -> pattern(p, path.startsWith("/files/video/") ? 16384 : 4096));
        if (path.startsWith("/files/apk/") && name.endsWith(".apk"))
            return GENERATED.computeIfAbsent(path, p -> zip(Map.of("AndroidManifest.xml", pattern(p + "manifest", 512), "classes.dex", pattern(p, 8192))));
        if (path.startsWith("/files/firmware/") && name.endsWith(".zip"))
            return GENERATED.computeIfAbsent(path, p -> zip(Map.of(name.replace(".zip", ".bin"), pattern(p, 4096))));
        return null;
    }

    private static byte[] pattern(String seed, int size) {
        byte[] b = new byte[size];
        int x = seed.hashCode();
        for (int k = 0; k < size; k++) { x = x * 1103515245 + 12345; b[k] = (byte) (x >>> 16); }
        return b;
    }

    private static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : new java.util.TreeMap<>(entries).entrySet()) {
                ZipEntry z = new ZipEntry(e.getKey());
                z.setTime(315532800000L);
                zip.putNextEntry(z);
                zip.write(e.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String sha256(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Path seedDir() {
        String dir = System.getProperty("stub.seed.dir");
        if (dir != null) return Path.of(dir);
        for (Path p = Path.of("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path seed = p.resolve("stubs/backend/seed");
            if (Files.isDirectory(seed)) return seed;
        }
        throw new IllegalStateException("stubs/backend/seed not found; set -Dstub.seed.dir");
    }

    /** Start command: runs the server until the process is stopped and prints its base URL. */
    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }
}
