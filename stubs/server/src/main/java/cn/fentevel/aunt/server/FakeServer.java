/*
 * Stand-in for the app's back end, which can't be had: a small working replacement over the JDK's
 * HttpServer and Gson. Data lives in memory, seeded from seed.json on the classpath; one handler per
 * HttpManage method (POST /api/<method>) answers from that data and the request, in the envelope
 * {code, msg, data}. Also stands in for WeChat's OAuth endpoint (GET /sns/oauth2/access_token) and for
 * the SMS gateway (each code is printed to System.out and kept for lastSmsCode).
 */
package cn.fentevel.aunt.server;

import cn.fentevel.aunt.common.constant.Config;
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.lang.reflect.Field;
import java.math.*;
import java.net.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class FakeServer {

    static class Aunt {
        String id, token, name, phone, address, recommend_invcode, invcode, national, edulevel, birthday,
                emergency_contact, emer_phone, card_z, card_f, other_cert, health_cert, door_card, audit_status,
                faile_why, gender, zctime, openid, bank_account, bank_deposite, bank_name, alipay_account,
                alipay_name, password, paypwd;
    }

    /** An open task while aunt is null; once grabbed, that aunt's order with status "1".."5". */
    static class Task {
        String id, task_name, author_name, author_phone, task_address, task_log, task_lat, reale_price,
                customerremark, task_create_at, aunt, status, order_no, grabtime, evaluation;
    }

    /** A wallet entry, or in records a withdrawal (way 1 Alipay, 2 bank card). */
    static class Wallet { String aunt, order_sn, money, type, tx_order_no, msg, add_time; int cashout_status, status, withcashout, way; }

    static class Data { List<Aunt> aunts; List<Task> tasks; List<Wallet> wallet, records; JsonObject share; }

    /** The profile fields signUpAndUpdate may set. */
    private static final List<String> PROFILE = List.of("password", "name", "national", "edulevel", "birthday",
            "emergency_contact", "emer_phone", "card_z", "card_f", "other_cert", "health_cert", "door_card");
    /** Order tab type (0 all, 1 not served, 2 awaiting confirmation, 3 awaiting evaluation, 4 finished) → status. */
    private static final String[] TAB_STATUS = {null, "1", "2", "4", "3"};
    private static final String PENDING = "您的资料待审核，审核通过后即可抢单";

    private static FakeServer running;
    private final Gson gson = new Gson();
    private final HttpServer http;
    private Data data;
    private volatile boolean down;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    /** Starts the server once per JVM; later calls return the running instance. */
    public static synchronized FakeServer start(int port) {
        try {
            return running != null ? running : (running = new FakeServer(port));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] a) {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 18080;
        start(port);
        System.out.println("FakeServer on http://127.0.0.1:" + port + "/api/");
    }

    private FakeServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
        synchronized (FakeServer.class) {
            if (running == this) running = null;
        }
    }

    /** Test hook: back to the seed data. */
    public synchronized void reset() {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                FakeServer.class.getResourceAsStream("/seed.json"), UTF_8)).getAsJsonObject();
        JsonObject table = seed.remove("tasks").getAsJsonObject();
        data = gson.fromJson(seed, Data.class);
        data.tasks = new ArrayList<>();
        JsonArray columns = table.getAsJsonArray("columns");
        for (JsonElement row : table.getAsJsonArray("rows")) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < row.getAsJsonArray().size(); i++) o.add(columns.get(i).getAsString(), row.getAsJsonArray().get(i));
            data.tasks.add(gson.fromJson(o, Task.class));
        }
        smsCodes.clear();
        images.clear();
        down = false;
    }

    /** Test hook: while down, every request fails with HTTP 500. */
    public void down(boolean down) {
        this.down = down;
    }

    /** Test hook: the operator replaces the notices. */
    public synchronized void notices(String... notices) {
        data.share.add("gonggaos", gson.toJsonTree(notices));
    }

    /** Test hook: the last code the stand-in SMS gateway sent to this phone. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Test hook: an operator approves the account under review. */
    public synchronized void approve(String phone) {
        byPhone(phone).audit_status = "1";
    }

    private void handle(HttpExchange x) throws IOException {
        Map<String, String> p = form(x.getRequestURI().getRawQuery());
        p.putAll(form(new String(x.getRequestBody().readAllBytes(), UTF_8)));
        String path = x.getRequestURI().getPath();
        int status = 200;
        JsonObject out;
        try {
            if (down) throw new IllegalStateException("down");
            synchronized (this) {
                out = path.equals("/sns/oauth2/access_token") ? wechat(p) : path.startsWith("/api/") ? call(path.substring(5), p) : null;
            }
            if (out == null) {
                status = 404;
                out = obj("code", 404, "msg", "接口不存在");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = obj("code", 500, "msg", String.valueOf(e));
        }
        byte[] body = gson.toJson(out).getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(status, body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    /** Accepts codes "wxcode-<WeChat user id>", as the stand-in's own authorization would issue them. */
    private JsonObject wechat(Map<String, String> p) {
        String code = p.getOrDefault("code", "");
        if (!Config.WEIXIN_APP_ID.equals(p.get("appid"))) return obj("errcode", 40013, "errmsg", "invalid appid");
        if (!Config.WEIXIN_APP_SECRET.equals(p.get("secret"))) return obj("errcode", 40125, "errmsg", "invalid appsecret");
        if (!"authorization_code".equals(p.get("grant_type"))) return obj("errcode", 40002, "errmsg", "invalid grant_type");
        // WeChat issues opaque codes that work once and expire within minutes; this stub accepts
        // only codes of the form wxcode-<id> and accepts the same code any number of times.
        if (!code.matches("wxcode-\\w+")) return obj("errcode", 40029, "errmsg", "invalid code");
        // WeChat's answer also carries refresh_token and scope; this stub returns only
        // access_token, expires_in and an openid taken from the code, so wxcode-2002 gives
        // openid-2002.
        return obj("access_token", "wxtoken-" + UUID.randomUUID(), "expires_in", 7200, "openid", "openid-" + code.substring(7));
    }

    private JsonObject call(String m, Map<String, String> p) {
        Aunt me = data.aunts.stream().filter(a -> a.id.equals(p.get("uid")) && a.token != null
                && a.token.equals(p.get("token"))).findFirst().orElse(null);
        boolean open = Set.of("login", "sendSms", "sendCodeUpdatePwd", "updatePwd", "bindAunt", "uploadImgs", "getShare")
                .contains(m) || m.equals("signUpAndUpdate") && "0".equals(p.get("type"));
        if (me == null && !open) {
            return r(0, "登录已失效，请重新登录", m.startsWith("bind") ? "请重新登录" : null);
        }
        Task t = data.tasks.stream().filter(x -> x.id.equals(p.get("id"))).findFirst().orElse(null);
        Task mine = t != null && me != null && me.id.equals(t.aunt) ? t : null;
        switch (m) {
            case "login": {
                Aunt a = byPhone(p.get("phone"));
                if (a == null) return no("该手机号未注册");
                if (!a.password.equals(p.get("password"))) return no("密码错误");
                return r(1, "登录成功", profile(issue(a)));
            }
            case "sendCodeUpdatePwd":
                if (byPhone(p.get("phone")) == null) return no("该手机号未注册");
                // then as sendSms
            case "sendSms": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1[3-9]\\d{9}")) return no("手机号格式不正确");
                String code = String.format("%06d", new Random().nextInt(1000000));
                smsCodes.put(phone, code);
                // No text message goes out in this stub: the code only reaches standard output and
                // smsCodes, where codeOk and lastSmsCode read it, and a new request for the same
                // phone replaces the earlier code.
                System.out.println("[SMS] " + phone + " 验证码 " + code);
                return r(1, "验证码已发送", null);
            }
            case "signUpAndUpdate": {
                if (!open) return r(1, "资料修改成功", profile(setProfile(me, p)));
                String phone = p.get("phone"), inv = p.get("invite_code");
                if (byPhone(phone) != null) return no("该手机号已注册");
                if (!codeOk(phone, p.get("code"))) return no("验证码错误");
                if (data.aunts.stream().noneMatch(a -> a.invcode.equals(inv))) return no("邀请码不存在");
                Aunt a = new Aunt();
                a.id = String.valueOf(data.aunts.size() + 1);
                a.invcode = "JZ" + (1000 + data.aunts.size() + 1);
                a.phone = phone;
                a.recommend_invcode = inv;
                a.audit_status = "0";
                a.zctime = now("yyyy-MM-dd");
                data.aunts.add(setProfile(a, p));
                return r(1, "注册成功，请等待审核", profile(issue(a)));
            }
            case "uploadImgs": {
                String img = p.getOrDefault("img", "");
                byte[] bytes = new byte[0];
                try {
                    bytes = Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1));
                } catch (IllegalArgumentException ignored) {
                }
                if (!img.startsWith("data:image/") || bytes.length == 0) return no("图片格式错误");
                String path = "/uploads/" + (images.size() + 100) + ".png";
                images.put(path, bytes);
                return r(1000, "上传成功", path);
            }
            case "updatePwd": {
                Aunt a = byPhone(p.get("phone"));
                if (a == null) return no("该手机号未注册");
                if (!codeOk(a.phone, p.get("code"))) return no("验证码错误");
                if (!p.getOrDefault("pwd", "").equals(p.get("pwd1"))) return no("两次密码不一致");
                a.password = p.get("pwd");
                return r(1, "密码修改成功", null);
            }
            case "bindAunt": {
                Aunt a = byPhone(p.get("phone"));
                String openid = p.getOrDefault("openid", "");
                if (a == null) return no("该手机号未注册");
                if (openid.isEmpty()) return no("微信授权失败");
                if (!empty(a.openid) && !a.openid.equals(openid)) return no("该手机号已绑定其他微信");
                data.aunts.forEach(o -> { if (openid.equals(o.openid)) o.openid = ""; });
                a.openid = openid;
                return r(1, "绑定成功", profile(issue(a)));
            }
            case "getJuniorAuntList":
                return list(data.aunts.stream().filter(a -> me.invcode.equals(a.recommend_invcode))
                        .sorted(Comparator.comparing((Aunt a) -> a.zctime).reversed())
                        .map(a -> obj("name", a.name, "phone", a.phone, "zctime", a.zctime)), p);
            case "getMyWalletListRecord":
                return list(newest(data.records.stream().filter(c -> me.id.equals(c.aunt))), p);
            case "getMyWalletList": { // type 0 all, 1 not withdrawn (cashout_status 1), 2 in review or withdrawn (2, 3)
                String type = p.getOrDefault("type", "0");
                return list(newest(wallet(me, w -> type.equals("0") || type.equals("1") == (w.cashout_status == 1)).stream()), p);
            }
            case "ifPayPwdRight":
                if (empty(me.paypwd)) return no("请先设置提现密码");
                return me.paypwd.equals(p.get("paypwd")) ? r(1, "验证通过", null) : no("提现密码错误");
            case "withdrawPwdSet": {
                String pwd = p.getOrDefault("pwd", "");
                if (!codeOk(me.phone, p.get("code"))) return no("验证码错误");
                if (!pwd.equals(p.get("pwd1"))) return no("两次密码不一致");
                if (!pwd.matches("\\d{6}")) return no("提现密码须为6位数字");
                me.paypwd = pwd;
                return r(1, "提现密码设置成功", null);
            }
            case "getOrderList": {
                String want = TAB_STATUS[Integer.parseInt(p.getOrDefault("type", "0"))];
                return list(data.tasks.stream().filter(o -> me.id.equals(o.aunt) && (want == null || want.equals(o.status)))
                        .sorted(Comparator.comparing((Task o) -> o.grabtime).reversed()).map(this::view), p);
            }
            case "getEvaluation":
                if (mine == null) return no("订单不存在");
                return mine.evaluation == null ? no("该订单暂无评价") : r(1000, "获取成功", obj("content", mine.evaluation));
            case "cancelOrder":
                if (mine == null) return no("订单不存在");
                if (!"1".equals(mine.status)) return no("该订单当前状态不可取消");
                mine.aunt = mine.status = mine.order_no = mine.grabtime = null;
                return r(1000, "取消成功", null);
            case "getOrderDetail": {
                if (mine == null) return no("订单不存在");
                JsonObject o = view(mine);
                o.addProperty("name", me.name);
                o.addProperty("phone", me.phone);
                return r(1, "获取成功", o);
            }
            case "bindBank":
                me.bank_account = p.get("account");
                me.bank_deposite = p.get("bank_name");
                me.bank_name = p.get("user_name");
                return r(1, "绑定成功", "银行卡绑定成功");
            case "bindAlipay":
                me.alipay_account = p.get("account");
                me.alipay_name = p.get("user_name");
                return r(1, "绑定成功", "支付宝绑定成功");
            case "getUserFinance": {
                Aunt parent = data.aunts.stream().filter(a -> a.invcode.equals(me.recommend_invcode)).findFirst().orElse(null);
                return r(1, "获取成功", obj("auntname", me.name, "parentauntname", parent == null ? "无" : parent.name,
                        "withdrawal_h", sum(wallet(me, w -> w.cashout_status == 3)),
                        "withdrawal_y", sum(wallet(me, w -> w.withcashout == 1)), "invcode", me.invcode));
            }
            case "withdraw": {
                String way = p.getOrDefault("way", "");
                int w = way.equals("支付宝") ? 1 : way.equals("银行卡") ? 2 : 0;
                Wallet e = wallet(me, x -> x.tx_order_no.equals(p.get("order_no"))).stream().findFirst().orElse(null);
                if (empty(me.paypwd)) return no("请先设置提现密码");
                if (w == 0) return no("请选择提现方式");
                if (empty(w == 1 ? me.alipay_account : me.bank_account)) return no("请先绑定" + way);
                if (e == null) return no("提现订单不存在");
                if (e.withcashout != 1) return no(empty(e.msg) ? "该笔收入不可提现" : e.msg);
                if (!money(p.get("amount")).equals(money(e.money))) return no("提现金额有误");
                e.cashout_status = 2;
                e.status = e.withcashout = 0;
                e.msg = "提现审核中，请耐心等待";
                Wallet c = new Wallet();
                c.aunt = me.id;
                c.order_sn = e.tx_order_no;
                c.money = e.money;
                c.way = w;
                c.add_time = String.valueOf(System.currentTimeMillis() / 1000);
                data.records.add(c);
                return r(1, "提现申请已提交，请等待审核", null);
            }
            case "getShare":
                return r(1, "获取成功", data.share);
            case "getTask": {
                if (!"1".equals(me.audit_status)) return no(PENDING);
                double lng = Double.parseDouble(p.get("lng")), lat = Double.parseDouble(p.get("lat"));
                List<JsonObject> page = page(data.tasks.stream().filter(o -> o.aunt == null)
                        .sorted(Comparator.comparingDouble(o -> km(lng, lat, o))).map(o -> {
                            JsonObject v = view(o);
                            v.addProperty("distance", String.format(Locale.ROOT, "%.2f", km(lng, lat, o)));
                            return v;
                        }), p);
                if (page.isEmpty()) return r(1001, "1".equals(p.get("pageNo")) ? "附近暂无订单" : "没有更多订单了", null);
                return r(1, "获取成功", obj("data", page));
            }
            case "getOrderDetailNew":
                return t == null ? no("订单不存在") : r(1, "获取成功", view(t));
            case "grabOrderDetail":
                if (!"1".equals(me.audit_status)) return no(PENDING);
                if (t == null) return no("订单不存在");
                if (t.aunt != null) return no("该订单已被抢");
                t.aunt = me.id;
                t.status = "1";
                t.order_no = "JZ" + now("yyyyMMdd") + t.id;
                t.grabtime = now("yyyy-MM-dd HH:mm");
                return r(1000, "抢单成功", null);
            default:
                return null;
        }
    }

    private Aunt byPhone(String phone) {
        return data.aunts.stream().filter(a -> a.phone.equals(phone)).findFirst().orElse(null);
    }

    private static Aunt issue(Aunt a) {
        a.token = UUID.randomUUID().toString().replace("-", "");
        return a;
    }

    private boolean codeOk(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    private static Stream<Wallet> newest(Stream<Wallet> s) {
        return s.sorted(Comparator.comparing((Wallet w) -> Long.parseLong(w.add_time)).reversed());
    }

    private List<Wallet> wallet(Aunt me, Predicate<Wallet> f) {
        return data.wallet.stream().filter(w -> me.id.equals(w.aunt) && f.test(w)).collect(Collectors.toList());
    }

    private static Aunt setProfile(Aunt a, Map<String, String> p) {
        try {
            for (String k : PROFILE) if (p.get(k) != null) Aunt.class.getDeclaredField(k).set(a, p.get(k));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return a;
    }

    /** The LoginData answer: every field but the secrets, "" when unset, plus transactionpig (pay password set). */
    private static JsonObject profile(Aunt a) {
        JsonObject o = new JsonObject();
        try {
            for (Field f : Aunt.class.getDeclaredFields()) {
                if (!Set.of("password", "paypwd", "alipay_name").contains(f.getName())) o.addProperty(f.getName(), Objects.toString(f.get(a), ""));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        o.addProperty("transactionpig", empty(a.paypwd) ? 0 : 1);
        return o;
    }

    private JsonObject view(Task t) {
        JsonObject o = gson.toJsonTree(t).getAsJsonObject();
        o.remove("evaluation");
        o.remove("aunt");
        o.addProperty("Id", t.id);
        o.addProperty("ordermarger", money(t.reale_price).multiply(new BigDecimal("0.8")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return o;
    }

    private JsonObject list(Stream<?> s, Map<String, String> p) {
        return r(1, "获取成功", obj("orderlist", page(s, p)));
    }

    private static <T> List<T> page(Stream<T> s, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10")), no = Integer.parseInt(p.getOrDefault("pageNo", "1"));
        return s.skip((long) (no - 1) * size).limit(size).collect(Collectors.toList());
    }

    /** Haversine distance in km. */
    private static double km(double lng, double lat, Task t) {
        double lat2 = Double.parseDouble(t.task_lat), lng2 = Double.parseDouble(t.task_log);
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat) / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private static String sum(List<Wallet> list) {
        return list.stream().map(w -> money(w.money)).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2).toPlainString();
    }

    /** Amount with two decimals, "1,234.5" → 1234.50; anything unreadable → -1. */
    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.replace(",", "").trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ONE.negate();
        }
    }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }

    private static String now(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }

    private JsonObject no(String msg) { return r(0, msg, null); }

    private JsonObject r(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            String[] a = kv.split("=", 2);
            m.put(URLDecoder.decode(a[0], UTF_8), a.length > 1 ? URLDecoder.decode(a[1], UTF_8) : "");
        }
        return m;
    }
}
