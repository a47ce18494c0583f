// Stand-in for the app's backend (no library): in-memory state and the rules behind each API path; seed data in seed/*.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** A failed request: answered as {"code":code,"msg":msg}. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    record Session(int userId, String tenantId) {}

    final String base;
    final JsonObject app, content, health;
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>(), lastCodes = new HashMap<>();
    final Map<String, String> oneKeyPhones = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Store(String base, Path seedDir) {
        this.base = base;
        app = seed(seedDir, "app.json");
        content = seed(seedDir, "content.json");
        health = seed(seedDir, "health.json");
    }

    private JsonObject seed(Path dir, String name) {
        try {
            String text = Files.readString(dir.resolve(name), StandardCharsets.UTF_8).replace("{base}", base);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed file missing: " + dir.resolve(name), e);
        }
    }

    // ---------------------------------------------------------------- helpers

    static ApiError fail(String msg) { return new ApiError(500, msg); }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject j, String k) {
        String v = s(j, k);
        try { return v.isEmpty() ? 0 : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    static JsonArray arr(JsonObject j, String k) { return j.has(k) && j.get(k).isJsonArray() ? j.getAsJsonArray(k) : new JsonArray(); }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static JsonArray toArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    static long ms() { return System.currentTimeMillis(); }

    List<JsonObject> t(String table) { return db.computeIfAbsent(table, k -> new ArrayList<>()); }

    List<JsonObject> find(String table, Predicate<JsonObject> p) { return t(table).stream().filter(p).toList(); }

    JsonObject first(String table, Predicate<JsonObject> p) { return t(table).stream().filter(p).findFirst().orElse(null); }

    JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", ++nextId);
        t(table).add(row);
        return row;
    }

    private static Predicate<JsonObject> mine(StubServer.Req r) { int uid = r.uid(); return j -> i(j, "userId") == uid; }

    private static Predicate<JsonObject> eq(String k, String v) { return j -> s(j, k).equals(v); }

    private static void checkPhone(String phone) { if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确"); }

    private static void checkIdCard(String idCard) { if (!idCard.matches("\\d{17}[\\dXx]")) throw fail("身份证号格式不正确"); }

    /** Digits of "2024-3-7 08:00:00" style strings as a date; null when it has none. */
    static LocalDate day(String text) {
        String[] p = text.trim().split("\\D+");
        if (p.length < 3 || p[0].isEmpty()) return null;
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    // ---------------------------------------------------------------- users, sessions, SMS codes

    Session session(String token) { return token == null ? null : sessions.get(token); }

    JsonObject user(int id) { return first("users", j -> i(j, "id") == id); }

    JsonObject me(StubServer.Req r) {
        JsonObject u = user(r.uid());
        if (u == null) throw new ApiError(401, "账号未登录");
        return u;
    }

    private JsonObject userByPhone(String phone) { return first("users", eq("userPhone", phone)); }

    private JsonObject userOrNew(String phone) {
        JsonObject u = userByPhone(phone);
        if (u != null) return u;
        u = insert("users", o("userPhone", phone, "nickname", "用户" + phone.substring(7), "realName", "", "avatarUrl", "",
                "sex", 0, "birthday", "", "address", "", "openId", null, "tenantId", s(app, "defaultTenantId"),
                "selfAssessment", 0, "isPattients", 0, "trial", 0, "useStatus", 1, "source", "app", "exfliationWarn", 0));
        u.addProperty("userId", s(u, "id"));
        u.addProperty("memberUserId", s(u, "id"));
        return u;
    }

    private JsonObject dto(JsonObject u) {
        JsonObject d = u.deepCopy();
        String phone = s(u, "userPhone");
        d.addProperty("isDoctor", objs(arr(app, "doctors")).stream().anyMatch(eq("mobile", phone)));
        d.addProperty("avatar", s(u, "avatarUrl"));
        return d;
    }

    String issueToken(int userId, String tenantId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(userId, tenantId));
        return token;
    }

    private JsonObject login(JsonObject u) {
        String token = issueToken(i(u, "id"), s(u, "tenantId"));
        return o("token", token, "refreshToken", UUID.randomUUID().toString().replace("-", ""), "isRegister", true,
                "tenantId", s(u, "tenantId"), "phone", s(u, "userPhone"), "userInfo", dto(u));
    }

    String lastSmsCode(String phone) { return lastCodes.get(phone); }

    private JsonElement sendCode(String phone) {
        checkPhone(phone);
        // The code is only kept in pendingCodes and lastCodes, where lastSmsCode can read it back.
        // No SMS is sent, whereas an SMS login backend delivers the code to the phone.
        String code = String.format("%05d", random.nextInt(100000));
        pendingCodes.put(phone, code);
        lastCodes.put(phone, code);
        return GSON.toJsonTree(true);
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(pendingCodes.get(phone))) throw fail("验证码不正确或已失效");
    }

    private void useCode(String phone, String code) { checkCode(phone, code); pendingCodes.remove(phone); }

    /**
     * The openId is built from the authorization code itself, so one code always maps to the same
     * account and can be used again. WeChat's OAuth instead exchanges each code once, through its
     * access_token call, for the user's openid.
     */
    private String openIdOf(String wechatCode) { return "oWx_" + wechatCode; }

    JsonElement sendLoginMsg(StubServer.Req r) { return sendCode(r.b("userPhone")); }

    JsonElement sendUpdateMobileMsg(StubServer.Req r) { return sendCode(r.b("phone")); }

    JsonElement smsLogin(StubServer.Req r) {
        String phone = r.b("mobile");
        checkPhone(phone);
        useCode(phone, r.b("smsCode"));
        return login(userOrNew(phone));
    }

    JsonElement oneKeyLogin(StubServer.Req r) {
        String accessToken = r.b("accessToken");
        if (!oneKeyPhones.containsKey(accessToken)) throw fail("一键登录失败，请使用验证码登录");
        return login(userOrNew(oneKeyPhones.get(accessToken)));
    }

    JsonElement wxLogin(StubServer.Req r) {
        String code = r.b("code");
        if (code.isEmpty()) throw fail("微信授权失败");
        String openId = openIdOf(code);
        JsonObject u = first("users", eq("openId", openId));
        if (u != null) return login(u);
        return o("isRegister", false, "token", null, "regUser", o("openId", openId, "nickname", "微信用户", "avatarUrl", base + "/files/img/wx-avatar.png"));
    }

    JsonElement bindUser(StubServer.Req r) {
        String phone = r.b("phone"), openId = r.b("openId");
        checkPhone(phone);
        if (openId.isEmpty()) throw fail("微信信息缺失");
        useCode(phone, r.b("code"));
        JsonObject other = first("users", eq("openId", openId));
        if (other != null && !s(other, "userPhone").equals(phone)) throw fail("该微信已绑定其他手机号");
        JsonObject u = userOrNew(phone);
        u.addProperty("openId", openId);
        if (!r.b("nickname").isEmpty()) u.addProperty("nickname", r.b("nickname"));
        if (s(u, "avatarUrl").isEmpty()) u.addProperty("avatarUrl", r.b("headimgurl"));
        return login(u);
    }

    JsonElement updateBindAccount(StubServer.Req r) {
        JsonObject u = me(r);
        String code = r.b("bindCode");
        if (code.isEmpty()) {
            u.add("openId", JsonNull.INSTANCE);
            return o("openId", null);
        }
        String openId = openIdOf(code);
        JsonObject other = first("users", eq("openId", openId));
        if (other != null && other != u) throw fail("该微信已绑定其他账号");
        u.addProperty("openId", openId);
        return o("openId", openId);
    }

    JsonElement userInfo(StubServer.Req r) { return dto(me(r)); }

    JsonElement updateUser(StubServer.Req r) {
        JsonObject u = me(r);
        for (String k : List.of("nickname", "realName", "avatarUrl", "birthday", "sex", "address", "province", "city", "country"))
            if (r.body.has(k)) u.add(k, r.body.get(k));
        return o("token", r.token, "tenantId", r.session.tenantId(), "isRegister", true, "userInfo", dto(u));
    }

    JsonElement updateUserMobile(StubServer.Req r) {
        JsonObject u = me(r);
        String oldMobile = r.b("oldMobile"), newMobile = r.b("newMobile");
        if (!oldMobile.equals(s(u, "userPhone"))) throw fail("原手机号不正确");
        checkPhone(newMobile);
        if (userByPhone(newMobile) != null) throw fail("该手机号已被注册");
        checkCode(oldMobile, r.b("oldSmsCode"));
        useCode(newMobile, r.b("newSmsCode"));
        pendingCodes.remove(oldMobile);
        u.addProperty("userPhone", newMobile);
        return GSON.toJsonTree("修改成功");
    }

    JsonElement isUserLogOut(StubServer.Req r) {
        long open = find("orders", mine(r)).stream().filter(j -> !j.has("deleted") && Set.of(0, 10, 20).contains(i(j, "status"))).count();
        return o("flag", open == 0, "num", open, "mess", open == 0 ? "可以注销" : "您有" + open + "个未完成的订单，暂不能注销账号");
    }

    JsonElement userLogOut(StubServer.Req r) {
        JsonObject u = me(r);
        if (!r.b("mobile").equals(s(u, "userPhone"))) throw fail("手机号与当前账号不一致");
        if (i(isUserLogOut(r).getAsJsonObject(), "num") > 0) throw fail("您有未完成的订单，暂不能注销账号");
        useCode(r.b("mobile"), r.b("code"));
        t("users").remove(u);
        sessions.values().removeIf(x -> x.userId() == i(u, "id"));
        return GSON.toJsonTree(1);
    }

    JsonElement doctorLogin(StubServer.Req r) {
        String name = !r.b("username").isEmpty() ? r.b("username") : !r.b("account").isEmpty() ? r.b("account") : r.b("mobile");
        JsonObject d = objs(arr(app, "doctors")).stream()
                .filter(j -> (s(j, "username").equals(name) || s(j, "mobile").equals(name)) && s(j, "password").equals(r.b("password")))
                .findFirst().orElseThrow(() -> fail("账号或密码不正确"));
        return o("userId", i(d, "userId"), "accessToken", "doc" + UUID.randomUUID().toString().replace("-", ""),
                "refreshToken", UUID.randomUUID().toString().replace("-", ""), "expiresTime", ms() + 7L * 24 * 3600 * 1000, "hospitalId", i(d, "hospitalId"));
    }

    // ---------------------------------------------------------------- user misc

    JsonElement addFeedback(StubServer.Req r) {
        if (r.b("content").isBlank()) throw fail("请输入反馈内容");
        insert("feedback", o("userId", r.uid(), "title", r.b("title"), "content", r.b("content"), "imgUrl", r.b("imgUrl"), "createTime", now()));
        return GSON.toJsonTree("提交成功");
    }

    JsonElement applyTry(StubServer.Req r) {
        String phone = r.q("userPhone");
        checkPhone(phone);
        if (first("trials", eq("userPhone", phone)) != null) throw fail("您已申请过试用，请耐心等待");
        insert("trials", o("userId", r.uid(), "userPhone", phone, "createTime", now()));
        return GSON.toJsonTree("申请成功");
    }

    JsonElement copyFamilyAuthor(StubServer.Req r) {
        String phone = r.b("userPhone");
        checkPhone(phone);
        if (phone.equals(s(me(r), "userPhone"))) throw fail("不能授权给自己");
        List<JsonObject> own = find("bindings", mine(r));
        if (own.isEmpty()) throw fail("您还没有绑定设备");
        JsonObject family = userOrNew(phone);
        for (JsonObject b : own)
            if (first("bindings", j -> i(j, "userId") == i(family, "id") && s(j, "deviceId").equals(s(b, "deviceId"))) == null)
                bind(i(family, "id"), s(b, "deviceId"), s(b, "deviceName"));
        return GSON.toJsonTree("授权成功");
    }

    JsonElement assessmentTypes(StubServer.Req r) { return arr(app, "assessmentTypes"); }

    JsonElement assessmentQuestions(StubServer.Req r) { return arr(app, "assessmentQuestions"); }

    JsonElement saveAssessmentRecord(StubServer.Req r) {
        JsonObject row = r.body.deepCopy();
        row.addProperty("userId", r.uid());
        row.addProperty("createTime", now());
        row.remove("id");
        insert("assessmentRecords", row);
        return GSON.toJsonTree("保存成功");
    }

    JsonElement hotLine(StubServer.Req r) { return o("mobile", s(app, "serviceMobile")); }

    JsonElement myDoctors(StubServer.Req r) {
        JsonObject p = first("patients", mine(r));
        if (p == null) return new JsonArray();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : objs(arr(health, "doctors")))
            if (s(d, "hospitalId").equals(s(p, "hospitalId"))) {
                JsonObject c = d.deepCopy();
                c.addProperty("isBind", s(d, "id").equals(s(p, "doctorId")) ? "1" : "0");
                l.add(c);
            }
        return toArray(l);
    }

    JsonElement shareImage(StubServer.Req r) { return o("erweimapath", base + "/files/share/poster-" + r.uid() + ".png"); }

    JsonElement shareQrCode(StubServer.Req r) { return o("erweimadownpath", base + "/files/share/qrcode-" + r.uid() + ".png"); }

    /** The pad authorization of the doctor portal is a licence: no pad is authorized, no code is accepted. */
    JsonElement padAuthorize(StubServer.Req r) { return GSON.toJsonTree(false); }

    JsonElement padAdd(StubServer.Req r) { throw fail("授权码无效"); }

    // ---------------------------------------------------------------- home, articles, favourites

    private List<JsonObject> spus() { return objs(arr(content, "spus")); }

    private JsonObject spu(int id) { return spus().stream().filter(j -> i(j, "id") == id).findFirst().orElse(null); }

    JsonElement homepage(StubServer.Req r) {
        JsonArray goods = new JsonArray(), combos = new JsonArray();
        for (JsonObject p : spus()) {
            JsonObject g = o("id", i(p, "id"), "name", s(p, "name"), "price", String.valueOf(i(p, "price") / 100.0),
                    "marketPrice", i(p, "marketPrice") / 100, "coverUrl", s(p, "picUrl"), "picUrl", s(p, "picUrl"), "buyCount", i(p, "salesCount"),
                    "detail", s(p, "introduction"), "serverItem", s(p, "serverItem"), "serverDays", i(p, "serverNum"), "isShelve", 1);
            (i(p, "treatNumber") > 0 ? combos : goods).add(g);
        }
        JsonArray articles = new JsonArray();
        objs(arr(content, "healthArticles")).stream().limit(3).forEach(articles::add);
        return o("advertiseList", arr(content, "banners"), "userAuthoryDeviceList", r.session == null ? new JsonArray() : myModules(r.uid()),
                "goodsComboList", combos, "goodsList", goods, "healthArticleList", articles);
    }

    private JsonArray myModules(int uid) {
        JsonArray a = new JsonArray();
        if (!find("bindings", j -> i(j, "userId") == uid).isEmpty())
            for (JsonObject m : objs(arr(health, "modules"))) {
                JsonObject c = m.deepCopy();
                c.addProperty("userId", String.valueOf(uid));
                a.add(c);
            }
        return a;
    }

    JsonElement splash(StubServer.Req r) { return app.get("splash"); }

    JsonElement healthArticles(StubServer.Req r) { return page(objs(arr(content, "healthArticles")), r); }

    /** One page of rows by pageNo/pageSize (from the body or the query); defaults: page 1 of 10. The envelope's total counts all rows. */
    private static JsonArray page(List<JsonObject> rows, StubServer.Req r) {
        int no = Math.max(1, r.n("pageNo")), size = r.n("pageSize") > 0 ? r.n("pageSize") : 10;
        r.total = rows.size();
        return toArray(rows.stream().skip((long) (no - 1) * size).limit(size).toList());
    }

    private JsonObject article(String id) {
        for (String k : List.of("healthArticles", "collegeArticles"))
            for (JsonObject a : objs(arr(content, k))) if (s(a, "id").equals(id)) return a;
        return null;
    }

    JsonElement collectionList(StubServer.Req r) {
        List<JsonObject> l = new ArrayList<>(find("favourites", mine(r)));
        l.sort(Comparator.comparing((JsonObject j) -> i(j, "id")).reversed());
        return o("list", page(l, r), "total", l.size());
    }

    JsonElement isCollection(StubServer.Req r) {
        return GSON.toJsonTree(first("favourites", mine(r).and(eq("entityId", r.q("entityId")))) != null);
    }

    JsonElement addCollection(StubServer.Req r) {
        String id = r.b("entityId");
        JsonObject a = article(id);
        if (a == null) throw fail("文章不存在");
        if (first("favourites", mine(r).and(eq("entityId", id))) != null) throw fail("已收藏");
        JsonObject u = me(r);
        insert("favourites", o("userId", r.uid(), "entityId", id, "entityType", r.b("entityType").isEmpty() ? "1" : r.b("entityType"),
                "title", a.has("name") ? s(a, "name") : s(a, "title"), "imageUrl", a.has("coverUrl") ? s(a, "coverUrl") : s(a, "coverImg"),
                "nickName", s(u, "nickname"), "avatarUrl", s(u, "avatarUrl"), "createTime", now()));
        return GSON.toJsonTree(true);
    }

    JsonElement cancelCollection(StubServer.Req r) {
        boolean removed = t("favourites").removeIf(mine(r).and(eq("entityId", r.b("entityId"))));
        if (!removed) throw fail("未收藏该内容");
        return GSON.toJsonTree(true);
    }

    // ---------------------------------------------------------------- addresses and invoice titles

    private String areaName(String areaId) {
        JsonObject areas = app.getAsJsonObject("areas");
        return areas.has(areaId) ? areas.get(areaId).getAsString() : "";
    }

    JsonElement addressList(StubServer.Req r) {
        List<JsonObject> l = new ArrayList<>(find("addresses", mine(r)));
        l.sort(Comparator.comparing((JsonObject j) -> !j.get("defaultStatus").getAsBoolean()));
        return page(l, r);
    }

    JsonElement defaultAddress(StubServer.Req r) {
        JsonObject a = first("addresses", mine(r).and(j -> j.get("defaultStatus").getAsBoolean()));
        return a != null ? a : JsonNull.INSTANCE;
    }

    private JsonObject fillAddress(StubServer.Req r, JsonObject a) {
        if (r.b("name").isBlank()) throw fail("请输入收货人");
        checkPhone(r.b("mobile"));
        if (i(r.body, "areaId") == 0) throw fail("请选择所在地区");
        if (r.b("detailAddress").isBlank()) throw fail("请输入详细地址");
        boolean def = Boolean.parseBoolean(r.b("defaultStatus")) || "1".equals(r.b("defaultStatus"));
        if (def) find("addresses", mine(r)).forEach(j -> j.addProperty("defaultStatus", false));
        a.addProperty("userId", r.uid());
        a.addProperty("name", r.b("name"));
        a.addProperty("mobile", r.b("mobile"));
        a.addProperty("areaId", i(r.body, "areaId"));
        a.addProperty("areaName", areaName(r.b("areaId")));
        a.addProperty("detailAddress", r.b("detailAddress"));
        a.addProperty("defaultStatus", def || find("addresses", mine(r)).stream().noneMatch(j -> j != a));
        return a;
    }

    JsonElement createAddress(StubServer.Req r) { return GSON.toJsonTree(i(insert("addresses", fillAddress(r, new JsonObject())), "id")); }

    JsonElement updateAddress(StubServer.Req r) {
        JsonObject a = first("addresses", mine(r).and(eq("id", r.b("id"))));
        if (a == null) throw fail("收货地址不存在");
        fillAddress(r, a);
        return GSON.toJsonTree("修改成功");
    }

    JsonElement deleteAddress(StubServer.Req r) {
        String id = r.q("id").isEmpty() ? r.b("id") : r.q("id");
        if (!t("addresses").removeIf(mine(r).and(eq("id", id)))) throw fail("收货地址不存在");
        List<JsonObject> left = find("addresses", mine(r));
        if (!left.isEmpty() && left.stream().noneMatch(j -> j.get("defaultStatus").getAsBoolean())) left.get(0).addProperty("defaultStatus", true);
        return GSON.toJsonTree("删除成功");
    }

    private static final List<String> INVOICE_KEYS = List.of("billName", "taxNumber", "companyAddress", "telephoneNumber", "accountBank",
            "bankAccount", "telephone", "email", "recipient", "recipientAddress");

    private JsonObject fillInvoice(StubServer.Req r, JsonObject v) {
        int type = i(r.body, "billType");
        if (type != 1 && type != 2) throw fail("请选择抬头类型");
        if (r.b("billName").isBlank()) throw fail("请输入抬头名称");
        if (type == 1 && r.b("taxNumber").isBlank()) throw fail("请输入纳税人识别号");
        boolean def = Boolean.parseBoolean(r.b("isDefault")) || "1".equals(r.b("isDefault"));
        if (def) find("invoices", mine(r)).forEach(j -> j.addProperty("isDefault", false));
        v.addProperty("userId", r.uid());
        v.addProperty("billType", type);
        for (String k : INVOICE_KEYS) v.addProperty(k, r.b(k));
        v.addProperty("receiptTitle", r.b("billName"));
        v.addProperty("isDefault", def);
        if (!v.has("createdTime")) v.addProperty("createdTime", now());
        return v;
    }

    JsonElement invoiceList(StubServer.Req r) {
        List<JsonObject> l = new ArrayList<>(find("invoices", mine(r)));
        l.sort(Comparator.comparing((JsonObject j) -> !j.get("isDefault").getAsBoolean()));
        return toArray(l);
    }

    JsonElement createInvoice(StubServer.Req r) { return GSON.toJsonTree(i(insert("invoices", fillInvoice(r, new JsonObject())), "id")); }

    JsonElement updateInvoice(StubServer.Req r) {
        JsonObject v = first("invoices", mine(r).and(eq("id", r.b("id"))));
        if (v == null) throw fail("发票抬头不存在");
        fillInvoice(r, v);
        return GSON.toJsonTree("修改成功");
    }

    JsonElement deleteInvoice(StubServer.Req r) {
        String id = r.b("id").isEmpty() ? r.q("id") : r.b("id");
        if (!t("invoices").removeIf(mine(r).and(eq("id", id)))) throw fail("发票抬头不存在");
        return GSON.toJsonTree("删除成功");
    }

    // ---------------------------------------------------------------- devices

    private JsonObject bind(int uid, String deviceId, String name) {
        return insert("bindings", o("userId", uid, "deviceId", deviceId, "deviceName", name, "bindTime", now(), "checkState", 1));
    }

    /** The device licence: no device is licensed here (no licence data, a message). */
    JsonElement license(StubServer.Req r) {
        if (r.b("deviceId").isEmpty()) throw fail("设备ID不能为空");
        throw fail("设备未授权");
    }

    JsonElement deviceList(StubServer.Req r) { return toArray(find("bindings", mine(r))); }

    JsonElement bindDevice(StubServer.Req r) {
        String deviceId = r.b("deviceId");
        if (deviceId.isEmpty()) throw fail("设备ID不能为空");
        if (first("bindings", mine(r).and(eq("deviceId", deviceId))) != null) return GSON.toJsonTree(true);
        long others = find("bindings", eq("deviceId", deviceId)).stream().map(j -> i(j, "userId")).distinct().count();
        if (others >= i(app, "maxBindUsers")) throw fail("设备已超过绑定次数");
        bind(r.uid(), deviceId, r.b("deviceName"));
        return GSON.toJsonTree(true);
    }

    JsonElement unbindDevice(StubServer.Req r) {
        if (!t("bindings").removeIf(mine(r).and(eq("deviceId", r.b("deviceId"))))) throw fail("设备未绑定");
        return GSON.toJsonTree(true);
    }

    JsonElement syncDevice(StubServer.Req r) {
        JsonObject b = first("bindings", mine(r).and(eq("deviceId", r.b("deviceId"))));
        if (b == null) throw fail("设备未绑定");
        b.addProperty("checkState", i(r.body, "checkState") == 1 ? 1 : 0);
        return GSON.toJsonTree("操作成功");
    }

    JsonElement version(StubServer.Req r) {
        String platform = r.q("platformCode"), product = r.q("productCode");
        JsonObject exact = null, generic = null;
        for (JsonObject v : objs(arr(app, "versions")))
            if (s(v, "platformCode").equals(platform)) {
                if (s(v, "productCode").equals(product)) exact = v;
                else if (s(v, "productCode").isEmpty()) generic = v;
            }
        JsonObject found = exact != null ? exact : generic;
        if (found == null) return JsonNull.INSTANCE;
        JsonObject v = found.deepCopy();
        byte[] bytes = StubServer.generated(s(v, "downUrl").substring(base.length()));
        if (bytes != null) {
            v.addProperty("fileSize", bytes.length);
            v.addProperty("sha256", StubServer.sha256(bytes));
        }
        return v;
    }

    /** Test hook: publish a new version config (Android or Hardware) that later version checks return. */
    void publishVersion(String platform, String verCode, int updateLevel) {
        for (JsonObject v : objs(arr(app, "versions"))) {
            if (!s(v, "platformCode").equals(platform)) continue;
            JsonObject n = v.deepCopy();
            String file = s(v, "downUrl");
            n.addProperty("ver", verCode);
            n.addProperty("verCode", verCode);
            n.addProperty("updateLevel", updateLevel);
            n.addProperty("downUrl", file.substring(0, file.lastIndexOf('-') + 1) + verCode + file.substring(file.lastIndexOf('.')));
            app.getAsJsonArray("versions").add(n);
        }
    }

    // ---------------------------------------------------------------- plans, results, training

    private JsonObject seedPlan(String templateId) {
        return objs(arr(health, "plans")).stream().filter(eq("templateId", templateId)).findFirst().orElse(null);
    }

    private JsonObject planDetail(String templateId) {
        JsonObject p = seedPlan(templateId);
        if (p == null) throw fail("方案不存在");
        JsonObject d = p.deepCopy();
        d.remove("sequences");
        JsonArray seqs = new JsonArray();
        int count = 0;
        for (JsonObject sq : objs(arr(p, "sequences"))) {
            JsonObject c = sq.deepCopy();
            c.remove("stages");
            c.addProperty("templateId", templateId);
            c.addProperty("templateName", s(p, "templateName"));
            JsonArray stages = new JsonArray();
            for (JsonObject st : objs(arr(sq, "stages"))) {
                JsonObject sc = st.deepCopy();
                for (String k : List.of("templateId", "templateName", "categoryId", "classificationId")) sc.addProperty(k, s(p, k));
                sc.addProperty("sequenceId", s(sq, "sequenceId"));
                sc.addProperty("sequenceName", s(sq, "sequenceName"));
                sc.add("templateVoiceList", arr(st, "templateVoiceNonMedicalList"));
                stages.add(sc);
                count++;
            }
            c.add("templateStageNonMedicalList", stages);
            c.add("therapyStageVosList", stages);
            seqs.add(c);
        }
        d.add("templateSequenceNonMedicalList", seqs);
        d.add("therapySequenceVoList", seqs);
        d.addProperty("countStage", count);
        return d;
    }

    private boolean hasActivePackage(StubServer.Req r) {
        return r.session != null && first("packages", mine(r).and(j -> i(j, "isActivated") == 1)) != null;
    }

    JsonElement trainPlans(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : objs(arr(health, "planGroups"))) {
            if (!s(g, "categoryId").equals(r.q("categoryId"))) continue;
            JsonObject c = g.deepCopy();
            c.remove("templates");
            c.remove("needsPurchase");
            c.addProperty("isBuy", g.get("needsPurchase").getAsBoolean() && !hasActivePackage(r) ? "1" : "0");
            JsonArray list = new JsonArray();
            for (JsonElement id : arr(g, "templates")) {
                JsonObject d = planDetail(id.getAsString());
                d.remove("templateSequenceNonMedicalList");
                d.remove("therapySequenceVoList");
                list.add(d);
            }
            c.add("templateListNonMedical", list);
            out.add(c);
        }
        return out;
    }

    JsonElement planDetail(StubServer.Req r) { return planDetail(r.q("templateId")); }

    JsonElement bodyParts(StubServer.Req r) { return toArray(objs(arr(health, "bodyParts")).stream().filter(eq("templateId", r.b("templateId"))).toList()); }

    JsonElement medicalPlanImage(StubServer.Req r) {
        JsonObject p = seedPlan(r.b("templateId"));
        if (p == null) throw fail("方案不存在");
        return o("imageUrl", s(p, "imageUrl"), "templateId", s(p, "templateId"), "templateName", s(p, "templateName"));
    }

    /** The medical-edition plan of one package treatment: [PlanDetailBean] with therapySequenceVoList / therapyStageVosList. */
    JsonElement medicalPlanDetail(StubServer.Req r) {
        JsonObject entry = templateEntry(r, j -> s(j, "itemId").equals(r.b("itemId")));
        JsonObject d = planDetail(r.b("templateId"));
        if (entry != null) for (String k : List.of("id", "planId", "itemId", "isDone", "executedTime")) d.add(k, entry.get(k));
        JsonArray a = new JsonArray();
        a.add(d);
        return a;
    }

    private JsonObject result(StubServer.Req r, String table) {
        if (r.b("execId").isEmpty()) throw fail("执行ID不能为空");
        JsonObject row = r.body.deepCopy();
        row.remove("id");
        row.addProperty("userId", r.uid());
        row.addProperty("createTime", now());
        return insert(table, row);
    }

    JsonElement stageResult(StubServer.Req r) { result(r, "stageResults"); return GSON.toJsonTree(true); }

    JsonElement siftStageResult(StubServer.Req r) { result(r, "siftStageResults"); return GSON.toJsonTree(true); }

    JsonElement planResult(StubServer.Req r) { result(r, "planResults"); templateDone(r); return GSON.toJsonTree(true); }

    JsonElement siftPlanResult(StubServer.Req r) { result(r, "reports"); templateDone(r); return GSON.toJsonTree(true); }

    /** A finished plan of a package treatment (its treatId is the template's id) marks that template done. */
    private void templateDone(StubServer.Req r) {
        JsonObject e = templateEntry(r, eq("id", r.b("treatId")));
        if (e != null) progress(r, e, i(seedPlan(s(e, "templateId")), "therapyTime"));
    }

    private JsonObject report(JsonObject row) {
        JsonObject c = row.deepCopy();
        c.addProperty("token", "");
        c.addProperty("tenantId", "");
        c.addProperty("type", i(row, "type"));
        c.addProperty("stageCount", find("siftStageResults", eq("execId", s(row, "execId"))).size());
        return c;
    }

    JsonElement reports(StubServer.Req r) {
        List<JsonObject> l = new ArrayList<>(find("reports", mine(r)).stream().map(this::report).toList());
        l.sort(Comparator.comparing((JsonObject j) -> i(j, "id")).reversed());
        return page(l, r);
    }

    JsonElement reportInfo(StubServer.Req r) {
        List<JsonObject> l = find("reports", mine(r).and(eq("execId", r.q("execId"))));
        if (l.isEmpty()) throw fail("报告不存在");
        return report(l.get(l.size() - 1));
    }

    JsonElement saveTraining(StubServer.Req r) {
        if (day(r.b("startTime")) == null) throw fail("开始时间不正确");
        JsonObject p = seedPlan(r.b("templateId"));
        JsonObject b = first("bindings", mine(r).and(eq("deviceId", r.b("deviceId"))));
        insert("trainings", o("userId", r.uid(), "deviceId", r.b("deviceId"), "deviceName", b == null ? "" : s(b, "deviceName"),
                "startTime", r.b("startTime"), "endTime", r.b("endTime"), "duration", i(r.body, "duration"), "issueTime", now(),
                "templateId", r.b("templateId"), "templateName", p == null ? "" : s(p, "templateName"),
                "templateCategory", p == null ? "" : s(p, "categoryName"), "templateClassification", p == null ? "" : s(p, "classificationName")));
        return GSON.toJsonTree(true);
    }

    JsonElement trainCount(StubServer.Req r) {
        JsonArray out = new JsonArray();
        if (r.n("pageNum") > 1) return out;
        Map<String, List<JsonObject>> byDevice = new HashMap<>();
        for (JsonObject j : find("trainings", mine(r))) byDevice.computeIfAbsent(s(j, "deviceId"), k -> new ArrayList<>()).add(j);
        byDevice.values().forEach(l -> out.add(o("deviceName", s(l.get(0), "deviceName"), "number", l.size(),
                "days", l.stream().map(j -> day(s(j, "startTime"))).distinct().count(), "duration", l.stream().mapToInt(j -> i(j, "duration")).sum())));
        return out;
    }

    JsonElement trainDay(StubServer.Req r) {
        LocalDate d = day(r.b("day"));
        return toArray(find("trainings", mine(r)).stream().filter(j -> day(s(j, "startTime")).equals(d)).toList());
    }

    JsonElement trainCalendar(StubServer.Req r) {
        LocalDate from = day(r.b("startTime")), to = day(r.b("endTime"));
        TreeSet<LocalDate> days = new TreeSet<>();
        for (JsonObject j : find("trainings", mine(r))) {
            LocalDate d = day(s(j, "startTime"));
            if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) days.add(d);
        }
        JsonArray out = new JsonArray();
        days.forEach(d -> out.add(d + " 00:00:00"));
        return out;
    }

    JsonElement lastExecId(StubServer.Req r) {
        List<JsonObject> l = find("deviceUses", mine(r).and(eq("itemId", r.q("itemId"))));
        if (l.isEmpty()) return o("execId", "", "createTime", 0);
        JsonObject last = l.get(l.size() - 1);
        return o("execId", s(last, "execId"), "createTime", last.get("createTimeMs").getAsLong());
    }

    JsonElement addDeviceUse(StubServer.Req r) {
        JsonObject row = result(r, "deviceUses");
        row.addProperty("createTimeMs", ms());
        return GSON.toJsonTree(true);
    }

    // ---------------------------------------------------------------- patient, hospitals

    private JsonObject hospital(String id) {
        return objs(arr(health, "hospitals")).stream().filter(eq("id", id)).findFirst().orElse(null);
    }

    JsonElement patient(StubServer.Req r) {
        JsonObject p = first("patients", mine(r));
        if (p == null) return o("haveCard", 0, "hospitalId", 0, "doctorId", 0, "idCard", "", "pattientName", "", "hospitalName", "");
        return p;
    }

    private JsonObject savePatient(StubServer.Req r) {
        checkIdCard(r.b("idCard"));
        if (r.b("pattientName").isBlank()) throw fail("请输入就诊人姓名");
        JsonObject h = hospital(r.b("hospitalId"));
        if (h == null) throw fail("医院不存在");
        JsonObject p = first("patients", mine(r));
        if (p == null) p = insert("patients", o("userId", r.uid()));
        p.addProperty("idCard", r.b("idCard"));
        p.addProperty("pattientName", r.b("pattientName"));
        p.addProperty("hospitalId", i(h, "id"));
        p.addProperty("hospitalName", s(h, "name"));
        p.addProperty("doctorId", i(r.body, "doctorId"));
        p.addProperty("haveCard", 1);
        me(r).addProperty("isPattients", 1);
        return h;
    }

    JsonElement updatePatient(StubServer.Req r) {
        JsonObject h = savePatient(r), u = me(r);
        String tenant = s(h, "tenantId");
        u.addProperty("tenantId", tenant);
        return o("id", i(u, "id"), "mobile", s(u, "userPhone"), "token", issueToken(i(u, "id"), tenant), "tenantId", Integer.parseInt(tenant));
    }

    JsonElement addPatient(StubServer.Req r) { savePatient(r); return GSON.toJsonTree(true); }

    JsonElement hospitalInfo(StubServer.Req r) {
        JsonObject h = hospital(r.q("hospitalId"));
        if (h == null) throw fail("医院不存在");
        return h;
    }

    JsonElement hospitals(StubServer.Req r) { return arr(health, "hospitals"); }

    // ---------------------------------------------------------------- service packages, appointments

    /** Paid service goods become a package: one treatment per treatNumber, each with the seed's package templates. */
    private void createPackage(JsonObject order, JsonObject spu) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject pkg = insert("packages", o("userId", i(order, "userId"), "orderId", s(order, "no"), "orderCode", s(order, "no"),
                "productId", s(spu, "id"), "productName", s(spu, "name"), "coverUrl", s(spu, "picUrl"), "detail", s(spu, "introduction"),
                "isActivated", 0, "isPay", 1, "treatNumber", i(spu, "treatNumber"), "serviceDuration", i(spu, "serverNum"),
                "serviceDurationUnit", s(spu, "serverUnit"), "expireTime", now.plusDays(i(spu, "serverNum")).format(TIME),
                "issueTime", now.format(TIME), "phoneNumber", s(user(i(order, "userId")), "userPhone"), "isComplete", 0,
                "realTotalMoney", String.valueOf(i(order, "payPrice") / 100.0), "totalBuyNumber", "1", "idCard", ""));
        JsonArray treats = new JsonArray();
        for (int n = 1; n <= i(spu, "treatNumber"); n++) {
            JsonObject treat = o("id", ++nextId, "planNum", arr(health, "packageTemplates").size(), "therapyPlan", "第" + n + "次治疗", "issueTime", now.format(TIME),
                    "beginTime", now.format(TIME), "suggestTime", now.plusDays(n * 3L).format(TIME), "expireTime", s(pkg, "expireTime"),
                    "therapyType", 1, "isDone", 0);
            JsonArray templates = new JsonArray();
            for (JsonElement tid : arr(health, "packageTemplates")) {
                int id = ++nextId;
                templates.add(o("id", id, "templateId", tid.getAsString(), "itemId", "ITEM-" + id, "planId", i(treat, "id"), "isDone", 0, "executedTime", 0));
            }
            treat.add("templates", templates);
            treats.add(treat);
        }
        pkg.add("treats", treats);
    }

    private JsonObject templateEntry(StubServer.Req r, Predicate<JsonObject> p) {
        for (JsonObject pkg : find("packages", mine(r)))
            for (JsonObject treat : objs(arr(pkg, "treats")))
                for (JsonObject e : objs(arr(treat, "templates"))) if (p.test(e)) return e;
        return null;
    }

    private JsonObject activeAppointment(String treatId) {
        return first("appointments", j -> s(j, "orderId").equals(treatId) && i(j, "state") == 0);
    }

    private int therapyState(JsonObject treat) {
        return i(treat, "isDone") == 1 ? 5 : activeAppointment(s(treat, "id")) != null ? 3 : 2;
    }

    JsonElement packages(StubServer.Req r) {
        return toArray(find("packages", mine(r)).stream().map(p -> {
            JsonObject c = p.deepCopy();
            c.remove("treats");
            return c;
        }).toList());
    }

    JsonElement treatList(StubServer.Req r) {
        String id = r.q("orderId");
        JsonObject pkg = first("packages", mine(r).and(j -> id.isEmpty() || s(j, "orderId").equals(id) || s(j, "id").equals(id)));
        if (pkg == null && id.isEmpty()) return JsonNull.INSTANCE;
        if (pkg == null) throw fail("服务包不存在");
        JsonObject c = pkg.deepCopy();
        c.remove("treats");
        JsonArray list = new JsonArray();
        int done = 0, all = 0;
        for (JsonObject treat : objs(arr(pkg, "treats"))) {
            JsonObject tc = treat.deepCopy();
            tc.remove("templates");
            JsonArray plans = new JsonArray();
            for (JsonObject e : objs(arr(treat, "templates"))) {
                JsonObject d = planDetail(s(e, "templateId"));
                d.remove("templateSequenceNonMedicalList");
                d.remove("therapySequenceVoList");
                for (String k : List.of("id", "planId", "itemId", "isDone", "executedTime")) d.add(k, e.get(k));
                plans.add(d);
            }
            tc.add("therapyTemplateList", plans);
            tc.addProperty("therapyState", therapyState(treat));
            tc.addProperty("therapyTime", objs(arr(treat, "templates")).stream().mapToInt(e -> i(seedPlan(s(e, "templateId")), "therapyTime")).sum());
            all++;
            if (i(treat, "isDone") == 1) done++;
            list.add(tc);
        }
        c.add("familyTreatList", list);
        c.addProperty("allCnt", all);
        c.addProperty("doneCnt", done);
        c.addProperty("threapyNumber", all - done);
        return c;
    }

    JsonElement activatePackage(StubServer.Req r) {
        checkIdCard(r.b("idCard"));
        List<JsonObject> waiting = find("packages", mine(r).and(j -> i(j, "isActivated") == 0));
        if (waiting.isEmpty()) throw fail("没有待激活的服务包");
        waiting.forEach(p -> { p.addProperty("isActivated", 1); p.addProperty("idCard", r.b("idCard")); });
        return o("msg", "激活成功");
    }

    JsonElement packageInfo(StubServer.Req r) {
        JsonObject pkg = first("packages", mine(r));
        if (pkg == null) return JsonNull.INSTANCE;
        JsonObject c = pkg.deepCopy();
        c.remove("treats");
        return c;
    }

    JsonElement updateTherapyTemplate(StubServer.Req r) {
        JsonObject e = templateEntry(r, eq("id", r.b("id")));
        if (e == null) throw fail("治疗计划不存在");
        progress(r, e, i(r.body, "executedTime"));
        return GSON.toJsonTree(true);
    }

    /** A template's executed minutes: done (1) at its therapy time, else in progress (2), as the app reads them; its treatment and package recounted. */
    private void progress(StubServer.Req r, JsonObject e, int executed) {
        e.addProperty("executedTime", executed);
        e.addProperty("isDone", executed >= i(seedPlan(s(e, "templateId")), "therapyTime") ? 1 : 2);
        for (JsonObject pkg : find("packages", mine(r))) {
            boolean allDone = true;
            for (JsonObject treat : objs(arr(pkg, "treats"))) {
                boolean done = objs(arr(treat, "templates")).stream().allMatch(x -> i(x, "isDone") == 1);
                boolean started = objs(arr(treat, "templates")).stream().anyMatch(x -> i(x, "isDone") > 0);
                treat.addProperty("isDone", done ? 1 : started ? 2 : 0);
                allDone &= done;
            }
            pkg.addProperty("isComplete", allDone ? 1 : 0);
        }
    }

    JsonElement needAppointment(StubServer.Req r) {
        JsonObject u = me(r), p = first("patients", mine(r));
        JsonArray out = new JsonArray();
        for (JsonObject pkg : find("packages", mine(r).and(j -> i(j, "isActivated") == 1))) {
            JsonArray list = new JsonArray();
            for (JsonObject treat : objs(arr(pkg, "treats")))
                list.add(o("id", s(treat, "id"), "orderId", s(pkg, "orderId"), "issueTime", s(treat, "suggestTime"),
                        "therapyPlan", s(treat, "therapyPlan"), "therapyState", therapyState(treat)));
            out.add(o("id", i(pkg, "id"), "productName", s(pkg, "productName"), "pattientName", p == null ? "" : s(p, "pattientName"),
                    "userName", p == null ? s(u, "nickname") : s(p, "pattientName"), "sex", i(u, "sex"), "appointList", list));
        }
        return out;
    }

    private List<JsonObject> rooms() { return objs(arr(health, "rooms")); }

    private long booked(String date, String slot, String roomCode) {
        return find("appointments", j -> i(j, "state") == 0 && s(j, "appointTime").equals(date) && s(j, "time").equals(slot)
                && (roomCode == null || s(j, "roomCode").equals(roomCode))).size();
    }

    JsonElement schedule(StubServer.Req r) {
        JsonArray out = new JsonArray();
        int capacity = rooms().stream().mapToInt(j -> i(j, "capacity")).sum();
        for (int k = 1; k <= i(health, "scheduleDays"); k++) {
            LocalDate d = LocalDate.now().plusDays(k);
            int week = d.getDayOfWeek().getValue();
            JsonArray slots = new JsonArray();
            for (JsonElement slot : arr(health, "timeSlots"))
                slots.add(o("configDate", d.toString(), "itemCode", "PFR", "timeslot", slot.getAsString(), "week", week,
                        "surplusNum", capacity - booked(d.toString(), slot.getAsString(), null)));
            out.add(o("isHoliday", week >= 6 ? 1 : 0, "itemCode", "PFR", "repDate", d.toString(), "repWeek", WEEK[week], "timeSlots", slots));
        }
        return out;
    }

    JsonElement roomList(StubServer.Req r) {
        return toArray(rooms().stream().filter(j -> booked(r.q("appointTime"), r.q("time"), s(j, "roomCode")) < i(j, "capacity")).map(j -> {
            JsonObject c = j.deepCopy();
            c.addProperty("createTime", now());
            return c;
        }).toList());
    }

    JsonElement saveAppointment(StubServer.Req r) {
        JsonObject room = rooms().stream().filter(eq("roomCode", r.b("roomCode"))).findFirst().orElseThrow(() -> fail("房间不存在"));
        String date = r.b("appointTime"), slot = r.b("time"), treatId = r.b("orderId");
        if (day(date) == null || slot.isEmpty()) throw fail("请选择预约时间");
        if (booked(date, slot, s(room, "roomCode")) >= i(room, "capacity")) throw fail("该时段已约满");
        JsonObject treat = null;
        for (JsonObject pkg : find("packages", mine(r).and(j -> i(j, "isActivated") == 1)))
            for (JsonObject tr : objs(arr(pkg, "treats"))) if (s(tr, "id").equals(treatId)) treat = tr;
        if (treat == null) throw fail("服务项目不存在");
        if (activeAppointment(treatId) != null) throw fail("该疗程已预约");
        JsonObject h = hospital(s(room, "hospitalId")), p = first("patients", mine(r));
        JsonObject row = insert("appointments", o("userId", r.uid(), "orderId", treatId, "appointTime", date, "time", slot,
                "roomCode", s(room, "roomCode"), "roomName", s(room, "roomName"), "itemCode", s(room, "itemCode"), "itemName", s(room, "itemName"),
                "hospitalId", s(room, "hospitalId"), "hospitalName", h == null ? "" : s(h, "name"), "doctorId", s(room, "doctorId"),
                "doctorName", s(room, "therapeutist"), "deptId", "1", "deptName", "盆底康复中心", "check", "0",
                "userName", p == null ? s(me(r), "nickname") : s(p, "pattientName"), "state", 0, "createTime", now()));
        row.addProperty("appointmentId", "AP" + s(row, "id"));
        return GSON.toJsonTree(true);
    }

    JsonElement cancelAppointment(StubServer.Req r) {
        String id = r.b("id");
        JsonObject a = first("appointments", mine(r).and(j -> i(j, "state") == 0 && (s(j, "id").equals(id) || s(j, "orderId").equals(id))));
        if (a == null) throw fail("预约不存在或已取消");
        a.addProperty("state", 1);
        return GSON.toJsonTree(true);
    }

    JsonElement appointments(StubServer.Req r) {
        List<JsonObject> l = new ArrayList<>(find("appointments", mine(r)));
        l.sort(Comparator.comparing((JsonObject j) -> i(j, "id")).reversed());
        return toArray(l);
    }

    // ---------------------------------------------------------------- questionnaires, exceptions

    JsonElement questionContents(StubServer.Req r) {
        String id = r.q("questionId").isEmpty() ? r.b("questionId") : r.q("questionId");
        JsonObject all = health.getAsJsonObject("questionContents");
        return all.has(id) ? all.get(id) : new JsonArray();
    }

    JsonElement isSelfTest(StubServer.Req r) { return GSON.toJsonTree(i(me(r), "selfAssessment") == 1); }

    JsonElement updateSelfTest(StubServer.Req r) { me(r).addProperty("selfAssessment", 1); return GSON.toJsonTree(true); }

    JsonElement addQuestionRecord(StubServer.Req r) {
        if (r.b("questionId").isEmpty()) throw fail("问卷不存在");
        return GSON.toJsonTree(s(insert("questionRecords", o("userId", r.uid(), "questionId", r.b("questionId"), "fromType", r.b("fromType"),
                "createdTime", ms())), "id"));
    }

    JsonElement addAnswers(StubServer.Req r) {
        JsonArray list = arr(r.body, "list");
        if (list.isEmpty()) throw fail("答案不能为空");
        for (JsonObject a : objs(list)) {
            JsonObject row = a.deepCopy();
            row.addProperty("userId", r.uid());
            insert("answers", row);
        }
        return GSON.toJsonTree(true);
    }

    private int score(String recordId) {
        return find("answers", eq("questionRecordId", recordId)).stream().mapToInt(j -> i(j, "fraction")).sum();
    }

    JsonElement questionnaires(StubServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : objs(arr(health, "questionnaires"))) {
            JsonObject c = q.deepCopy();
            List<JsonObject> recs = find("questionRecords", mine(r).and(eq("questionId", s(q, "id"))));
            String rec = recs.isEmpty() ? "" : s(recs.get(recs.size() - 1), "id");
            c.addProperty("questionRecordId", rec);
            c.addProperty("score", rec.isEmpty() ? "" : String.valueOf(score(rec)));
            l.add(c);
        }
        return page(l, r);
    }

    JsonElement questionAnswers(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject rec : find("questionRecords", mine(r))) {
            List<JsonObject> answers = find("answers", eq("questionRecordId", s(rec, "id")));
            if (answers.isEmpty()) continue;
            JsonObject q = objs(arr(health, "questionnaires")).stream().filter(eq("id", s(rec, "questionId"))).findFirst().orElse(new JsonObject());
            out.add(o("createdTime", rec.get("createdTime").getAsLong(), "titles", s(q, "titles"), "total", String.valueOf(answers.size()),
                    "score", String.valueOf(score(s(rec, "id"))), "questionId", i(rec, "questionId"),
                    "url", base + "/h5/question-result.html?recordId=" + s(rec, "id"), "token", r.token));
        }
        return out;
    }

    JsonElement exceptionNames(StubServer.Req r) {
        return toArray(objs(arr(health, "exceptionNames")).stream().filter(j -> r.q("type").isEmpty() || s(j, "type").equals(r.q("type")))
                .map(j -> { JsonObject c = j.deepCopy(); c.addProperty("issueTime", now()); return c; }).toList());
    }

    JsonElement addException(StubServer.Req r) {
        if (r.b("result").isBlank()) throw fail("请选择异常情况");
        insert("exceptions", o("userId", r.uid(), "planId", r.b("planId"), "treatId", r.b("treatId"), "result", r.b("result"), "createTime", now()));
        return GSON.toJsonTree("提交成功");
    }

    // ---------------------------------------------------------------- mall and orders

    JsonElement categories(StubServer.Req r) { return arr(content, "mallCategories"); }

    JsonElement goodsByCategory(StubServer.Req r) { return toArray(spus().stream().filter(eq("categoryId", r.q("categoryId"))).toList()); }

    JsonElement combos(StubServer.Req r) { return toArray(spus().stream().filter(j -> i(j, "treatNumber") > 0).toList()); }

    JsonElement spuDetail(StubServer.Req r) {
        JsonObject p = spu(r.n("id"));
        if (p == null) throw fail("商品不存在");
        return p;
    }

    private JsonObject order(StubServer.Req r, int id) {
        JsonObject ord = first("orders", mine(r).and(j -> i(j, "id") == id && !j.has("deleted")));
        if (ord == null) throw fail("订单不存在");
        return ord;
    }

    JsonElement createOrder(StubServer.Req r) {
        JsonArray items = arr(r.body, "items");
        if (items.isEmpty()) throw fail("请选择商品");
        JsonObject addr = first("addresses", mine(r).and(eq("id", r.b("addressId"))));
        if (addr == null) throw fail("收货地址不存在");
        JsonArray lines = new JsonArray();
        int total = 0, count = 0;
        for (JsonObject it : objs(items)) {
            int skuId = i(it, "skuId"), n = i(it, "count");
            if (n <= 0) throw fail("购买数量不正确");
            JsonObject spu = null, sku = null;
            for (JsonObject p : spus()) for (JsonObject k : objs(arr(p, "skus"))) if (i(k, "id") == skuId) { spu = p; sku = k; }
            if (sku == null) throw fail("商品不存在");
            if (i(sku, "stock") < n) throw fail("库存不足");
            lines.add(o("id", ++nextId, "spuId", i(spu, "id"), "spuName", s(spu, "name"), "skuId", skuId, "properties", arr(sku, "properties"),
                    "picUrl", s(sku, "picUrl"), "count", n, "commentStatus", false, "price", i(sku, "price"), "payPrice", i(sku, "price") * n,
                    "afterSaleId", null, "afterSaleStatus", 0));
            total += i(sku, "price") * n;
            count += n;
        }
        long now = ms();
        JsonObject ord = insert("orders", o("userId", r.uid(), "no", "O" + now, "type", 0, "createTime", now, "userRemark", r.b("remark"),
                "status", 0, "productCount", count, "finishTime", 0, "cancelTime", null, "commentStatus", false, "payStatus", false,
                "payOrderId", ++nextId, "payTime", null, "payExpireTime", now + 30 * 60_000L, "payChannelCode", null, "payChannelName", null,
                "totalPrice", total, "discountPrice", 0, "deliveryPrice", 0, "adjustPrice", 0, "payPrice", total, "deliveryType", i(r.body, "deliveryType"),
                "logisticsId", null, "logisticsName", null, "logisticsNo", null, "expressNo", "", "expressType", "", "deliveryTime", null, "receiveTime", 0,
                "receiverName", s(addr, "name"), "receiverMobile", s(addr, "mobile"), "receiverAreaId", i(addr, "areaId"),
                "receiverAreaName", s(addr, "areaName"), "receiverDetailAddress", s(addr, "detailAddress"), "pickUpStoreId", null,
                "pickUpVerifyCode", null, "couponId", null, "couponPrice", 0, "pointPrice", 0, "items", lines));
        for (JsonObject line : objs(arr(ord, "items"))) line.addProperty("orderId", i(ord, "id"));
        return o("id", i(ord, "id"), "payOrderId", i(ord, "payOrderId"));
    }

    JsonElement submitPay(StubServer.Req r) {
        JsonObject ord = first("orders", mine(r).and(j -> i(j, "payOrderId") == i(r.body, "id")));
        if (ord == null) throw fail("支付单不存在");
        if (i(ord, "status") != 0) throw fail("订单已支付或已关闭");
        String channel = r.b("channelCode");
        String pay = String.valueOf(i(ord, "payOrderId"));
        String display;
        // Only the field names of a WeChat Pay app request are kept here. prepayId is composed
        // locally instead of being returned by WeChat Pay's order call. sign is part of a SHA-256
        // of the pay order id, not a signature of these fields with the merchant key, which WeChat
        // Pay verifies.
        if ("wx_app".equals(channel)) {
            display = GSON.toJson(o("appId", "wx0000000000000000", "partnerId", "1900000109", "prepayId", "wx" + pay + ms(), "packageValue", "Sign=WXPay",
                    "nonceStr", UUID.randomUUID().toString().replace("-", "").substring(0, 16), "timeStamp", String.valueOf(ms() / 1000), "sign", StubServer.sha256(pay.getBytes()).substring(0, 32)));
        } else if ("alipay_app".equals(channel)) {
            // The Alipay order string is not signed with the app's private key, as Alipay
            // requires. Its sign is a SHA-256 hex of the pay order id.
            display = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + GSON.toJson(o("out_trade_no", pay,
                    "total_amount", String.format("%.2f", i(ord, "payPrice") / 100.0), "subject", s(arr(ord, "items").get(0).getAsJsonObject(), "spuName")))
                    + "&sign=" + StubServer.sha256(pay.getBytes());
        } else throw fail("不支持的支付渠道");
        ord.addProperty("payChannelCode", channel);
        ord.addProperty("payChannelName", "wx_app".equals(channel) ? "微信" : "支付宝");
        return o("status", 0, "displayMode", "app", "displayContent", display, "payType", "wx_app".equals(channel) ? "微信" : "支付宝");
    }

    /** Test hook (payment notification): the order with this id or pay order id is paid; service goods become packages. */
    void markPaid(int id) {
        JsonObject ord = first("orders", j -> (i(j, "id") == id || i(j, "payOrderId") == id) && i(j, "status") == 0);
        if (ord == null) throw new IllegalArgumentException("no unpaid order " + id);
        ord.addProperty("status", 10);
        ord.addProperty("payStatus", true);
        ord.addProperty("payTime", ms());
        if (s(ord, "payChannelCode").isEmpty()) { ord.addProperty("payChannelCode", "wx_app"); ord.addProperty("payChannelName", "微信"); }
        for (JsonObject line : objs(arr(ord, "items"))) {
            JsonObject spu = spu(i(line, "spuId"));
            spu.addProperty("salesCount", i(spu, "salesCount") + i(line, "count"));
            for (JsonObject k : objs(arr(spu, "skus"))) if (i(k, "id") == i(line, "skuId")) k.addProperty("stock", i(k, "stock") - i(line, "count"));
            if (i(spu, "treatNumber") > 0) for (int n = 0; n < i(line, "count"); n++) createPackage(ord, spu);
        }
    }

    /** Test hook (merchant ships): a paid order moves to "shipped" with a logistics number. */
    void ship(int id, String logisticsNo) {
        JsonObject ord = first("orders", j -> i(j, "id") == id && i(j, "status") == 10);
        if (ord == null) throw new IllegalArgumentException("no paid order " + id);
        ord.addProperty("status", 20);
        ord.addProperty("deliveryTime", ms());
        ord.addProperty("logisticsName", "顺丰速运");
        ord.addProperty("logisticsNo", logisticsNo);
        ord.addProperty("expressNo", logisticsNo);
        ord.addProperty("expressType", "SF");
    }

    JsonElement orderPage(StubServer.Req r) {
        String status = r.q("status");
        List<JsonObject> l = new ArrayList<>(find("orders", mine(r).and(j -> !j.has("deleted") && (status.isEmpty() || s(j, "status").equals(status)))));
        l.sort(Comparator.comparing((JsonObject j) -> i(j, "id")).reversed());
        return o("list", page(l, r), "total", l.size());
    }

    JsonElement orderDetail(StubServer.Req r) { return order(r, r.n("id")); }

    JsonElement cancelOrder(StubServer.Req r) {
        JsonObject ord = order(r, r.n("id"));
        if (i(ord, "status") != 0) throw fail("当前订单状态不能取消");
        ord.addProperty("status", 40);
        ord.addProperty("cancelTime", ms());
        return GSON.toJsonTree("取消成功");
    }

    JsonElement deleteOrder(StubServer.Req r) {
        JsonObject ord = order(r, r.n("id"));
        if (i(ord, "status") != 40 && i(ord, "status") != 30) throw fail("只能删除已完成或已取消的订单");
        ord.addProperty("deleted", true);
        return GSON.toJsonTree("删除成功");
    }

    JsonElement receiveOrder(StubServer.Req r) {
        JsonObject ord = order(r, r.n("id"));
        if (i(ord, "status") != 20) throw fail("订单未发货，不能确认收货");
        ord.addProperty("status", 30);
        ord.addProperty("receiveTime", ms());
        ord.addProperty("finishTime", ms());
        return GSON.toJsonTree("确认收货成功");
    }

    JsonElement comment(StubServer.Req r) {
        int id = i(r.body, "orderItemId");
        if (r.b("content").isBlank()) throw fail("请输入评价内容");
        for (JsonObject ord : find("orders", mine(r).and(j -> !j.has("deleted")))) {
            List<JsonObject> lines = objs(arr(ord, "items")).stream().filter(l -> i(ord, "id") == id || i(l, "id") == id).toList();
            if (lines.isEmpty()) continue;
            if (i(ord, "status") != 30) throw fail("确认收货后才能评价");
            if (lines.stream().allMatch(l -> l.get("commentStatus").getAsBoolean())) throw fail("已评价");
            for (JsonObject l : lines) {
                l.addProperty("commentStatus", true);
                insert("comments", o("userId", r.uid(), "orderId", i(ord, "id"), "orderItemId", i(l, "id"), "content", r.b("content"),
                        "imageUrl", r.b("imageUrl"), "descriptionScores", i(r.body, "descriptionScores"), "benefitScores", i(r.body, "benefitScores"),
                        "logisticsErvices", i(r.body, "logisticsErvices"), "createTime", now()));
            }
            ord.addProperty("commentStatus", objs(arr(ord, "items")).stream().allMatch(l -> l.get("commentStatus").getAsBoolean()));
            return GSON.toJsonTree("评价成功");
        }
        throw fail("订单不存在");
    }

    // ---------------------------------------------------------------- college and courses

    JsonElement collegeHome(StubServer.Req r) {
        List<JsonObject> courses = objs(arr(content, "courses")).stream().map(c -> course(c, r)).toList();
        return o("typeList", arr(content, "collegeTypes"),
                "qualityArticleList", toArray(objs(arr(content, "collegeArticles")).stream().filter(j -> j.get("quality").getAsBoolean()).toList()),
                "pelvicTypeList", arr(content, "pelvicTypes"),
                "jingxuanhaokeList", toArray(courses.stream().filter(j -> j.get("featured").getAsBoolean()).toList()),
                "jinqixinkeList", toArray(courses.stream().filter(j -> j.get("recent").getAsBoolean()).toList()));
    }

    JsonElement collegeArticles(StubServer.Req r) {
        return toArray(objs(arr(content, "collegeArticles")).stream().filter(eq("bigTypeId", r.q("typeId")))
                .sorted(Comparator.comparing((JsonObject j) -> i(j, "sort"))).toList());
    }

    private JsonObject course(JsonObject seed, StubServer.Req r) {
        JsonObject c = seed.deepCopy();
        int id = i(seed, "id");
        Set<Integer> learners = new HashSet<>();
        find("learning", j -> i(j, "courseId") == id).forEach(j -> learners.add(i(j, "userId")));
        c.addProperty("courseStudyNum", i(seed, "courseStudyNum") + learners.size());
        JsonObject mineRec = r.session == null ? null : first("learning", mine(r).and(j -> i(j, "courseId") == id));
        c.addProperty("courseNumAlready", mineRec == null ? 0 : arr(mineRec, "contents").size());
        return c;
    }

    JsonElement courseList(StubServer.Req r) {
        List<JsonObject> l = objs(arr(content, "courses")).stream()
                .filter(j -> r.b("courseType").isEmpty() || s(j, "courseType").equals(r.b("courseType")))
                .filter(j -> r.b("pelvicTypeCode").isEmpty() || s(j, "pelvicTypeCode").equals(r.b("pelvicTypeCode")))
                .filter(j -> r.b("courseName").isEmpty() || s(j, "courseName").contains(r.b("courseName")))
                .map(j -> course(j, r)).toList();
        return o("records", page(l, r), "total", l.size());
    }

    JsonElement courseDetail(StubServer.Req r) {
        JsonObject c = objs(arr(content, "courses")).stream().filter(j -> i(j, "id") == i(r.body, "id")).findFirst().orElseThrow(() -> fail("课程不存在"));
        return course(c, r);
    }

    JsonElement courseVideos(StubServer.Req r) {
        return toArray(objs(arr(content, "courseContents")).stream().filter(j -> i(j, "pelvicCourseId") == i(r.body, "pelvicCourseId"))
                .sorted(Comparator.comparing((JsonObject j) -> i(j, "sort"))).toList());
    }

    JsonElement saveLearning(StubServer.Req r) {
        int courseId = i(r.body, "courseId");
        JsonObject c = objs(arr(content, "courses")).stream().filter(j -> i(j, "id") == courseId).findFirst().orElseThrow(() -> fail("课程不存在"));
        JsonObject rec = first("learning", mine(r).and(j -> i(j, "courseId") == courseId));
        if (rec == null) rec = insert("learning", o("userId", r.uid(), "courseId", courseId, "contents", new JsonArray(), "secondNum", 0));
        rec.addProperty("courseType", i(c, "courseType"));
        rec.addProperty("thisCourseNum", i(r.body, "thisCourseNum"));
        rec.addProperty("secondNum", i(r.body, "secondNum"));
        rec.addProperty("courseContentsId", i(r.body, "courseContentsId"));
        rec.addProperty("updateTime", now());
        rec.addProperty("order", ++nextId);
        int contentId = i(r.body, "courseContentsId");
        boolean seen = false;
        for (JsonElement e : arr(rec, "contents")) seen |= e.getAsInt() == contentId;
        if (contentId != 0 && !seen) rec.getAsJsonArray("contents").add(contentId);
        return GSON.toJsonTree(true);
    }

    JsonElement learnRecords(StubServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject rec : find("learning", mine(r))) {
            JsonObject c = course(objs(arr(content, "courses")).stream().filter(j -> i(j, "id") == i(rec, "courseId")).findFirst().orElseThrow(), r);
            c.addProperty("courseId", i(rec, "courseId"));
            c.addProperty("studyNum", i(c, "courseStudyNum"));
            for (String k : List.of("thisCourseNum", "secondNum", "updateTime", "order")) c.add(k, rec.get(k));
            l.add(c);
        }
        l.sort(Comparator.comparing((JsonObject j) -> i(j, "order")).reversed());
        return o("records", page(l, r), "total", l.size());
    }
}
