package com.calnedex.fuzhu.server;

// Stands in for the platform's API server (and its SMS gateway): answers the paths of
// network/CanYouUrl that the app calls, from an in-memory store seeded from api-seed.json.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer implements HttpHandler {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Tables live in memory only, so a restart or reset brings back the seed and drops every
     * registration, order and upload made since.
     */
    private final Map<String, List<JSONObject>> store = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Random random = new Random();
    private HttpServer server;
    private File uploadDir;
    /** When not 0, every request is answered with this HTTP status and no body (reset sets it back to 0). */
    public volatile int failWith;

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 7000);
        System.out.println("ApiServer listening on http://127.0.0.1:" + s.port());
    }

    public static ApiServer start(int port) {
        ApiServer s = new ApiServer();
        s.reset();
        try {
            // Bound to the loopback address, so only clients on the same machine can reach it.
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.server.createContext("/", s);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    public synchronized List<JSONObject> table(String name) {
        if (!store.containsKey(name)) {
            store.put(name, new ArrayList<JSONObject>());
        }
        return store.get(name);
    }

    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Store back to the seed ({d-N} = N days ago, {now-N} = N seconds ago but today); codes and requests cleared. */
    public synchronized void reset() {
        String text;
        try (InputStream in = ApiServer.class.getResourceAsStream("/api-seed.json")) {
            text = new String(read(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Matcher m = Pattern.compile("\\{(d|now)-(\\d+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int n = Integer.parseInt(m.group(2));
            m.appendReplacement(sb, m.group(1).equals("d") ? LocalDate.now().minusDays(n).toString() : Collections.max(Arrays.asList(LocalDateTime.now().minusSeconds(n), LocalDate.now().atStartOfDay())).format(TIME));
        }
        m.appendTail(sb);
        JSONObject seed = JSON.parseObject(sb.toString());
        failWith = 0;
        store.clear();
        codes.clear();
        requests.clear();
        for (String name : seed.keySet()) {
            for (Object o : seed.getJSONArray(name)) {
                JSONObject r = (JSONObject) o;
                Object n = r.remove("n");
                for (int i = 0; i < (n == null ? 1 : (Integer) n); i++) {
                    insert(name, new JSONObject(new HashMap<String, Object>(r)));
                }
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestURI().toString());
        if (failWith != 0) {
            ex.sendResponseHeaders(failWith, -1);
            ex.close();
            return;
        }
        JSONObject reply;
        int http = 200;
        try {
            Map<String, String> p = new HashMap<>();
            String q = ex.getRequestURI().getRawQuery();
            if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                q = (q == null ? "" : q + "&") + new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
            }
            for (String kv : q == null ? new String[0] : q.split("&")) {
                int i = kv.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            synchronized (this) {
                reply = answer(ex.getRequestURI().getPath(), p, ex);
            }
            if (reply == null) {
                http = 404;
                reply = result(404, "接口不存在", null);
            }
        } catch (IllegalStateException e) {
            reply = result(1, e.getMessage(), null);
        } catch (Exception e) {
            reply = result(500, "服务器错误：" + e, null);
        }
        byte[] b = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(http, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private JSONObject answer(String path, Map<String, String> p, HttpExchange ex) throws IOException {
        JSONObject u, o;
        int id;
        String t;
        switch (path) {
            case "/api/captcha":
                t = s(p, "phone");
                if (!t.matches("1\\d{10}")) throw no("手机号码格式不正确");
                codes.put(t, String.format("%04d", random.nextInt(10000)));
                // The code is printed to standard output and kept in codes for smsCode; no text
                // message goes to the phone as a gateway would send.
                System.out.println("SMS " + t + ": " + codes.get(t));
                return ok(null, "验证码已发送");
            case "/api/user/login":
                u = find("user", "Phone", s(p, "phone"));
                if (u == null || !s(p, "password").equals(u.getString("Password"))) throw no("手机号或密码错误");
                return ok(view(u), "登录成功");
            case "/api/user/register":
                code(s(p, "phone"), s(p, "smscode"));
                if (find("user", "Phone", s(p, "phone")) != null) throw no("该手机号已注册");
                o = find("user", "NodeNum", s(p, "nodeNum"));
                if (o == null && !s(p, "nodeNum").isEmpty()) throw no("邀请码不存在");
                u = insert("user", row("Phone", s(p, "phone"), "Nickname", s(p, "nickname"), "Password", s(p, "password"), "PayPassword", s(p, "payPassword"),
                        "InviteId", o == null ? 0 : o.getIntValue("Id"), "SuperLevel", 0, "DailiLever", 3, "UserLevel", 1, "ComputingPowerValue", 0, "dailiBrokerage", 0, "CreatedOn", now()));
                u.put("NodeNum", String.valueOf(100000 + u.getIntValue("Id")));
                return ok(view(u), "注册成功");
            case "/api/user/resetpw":
                code(s(p, "phone"), s(p, "smscode"));
                u = find("user", "Phone", s(p, "phone"));
                if (u == null) throw no("该手机号未注册");
                u.put("Password", s(p, "password"));
                return ok(true, "密码修改成功");
            case "/api/client/updatemobile":
                u = user(p, "clientId");
                code(s(p, "phoneNumber"), s(p, "smsCode"));
                if (find("user", "Phone", s(p, "phoneNumber")) != null) throw no("该手机号已被使用");
                u.put("Phone", s(p, "phoneNumber"));
                return ok(true, "手机号修改成功");
            case "/api/user/detail":
                return ok(view(user(p, "userId")), "");
            case "/api/user/edit_nickname":
                return edit(p, "userId", "Nickname", s(p, "nickname"), "昵称修改成功");
            case "/api/user/edit_weichat":
                return edit(p, "userId", "Wechat", s(p, "nickname"), "微信号修改成功");
            case "/api/user/edit_portrait":
                return edit(p, "userId", "Portrait", s(p, "portrait"), "头像修改成功");
            case "/api/user/edit_autograph":
                return edit(p, "userId", "Autograph", s(p, "autograph"), "签名修改成功");
            case "/api/user/edit_brokerage":
                return edit(p, "userId", "Brokerage", number(p, "brokerage").intValue(), "佣金比例设置成功");
            case "/api/user/update_brokerage":
                u = user(p, "userId");
                u.put("Brokerage", number(p, "brokerage").intValue());
                return ok(u.getIntValue("Brokerage"), "抽成比例设置成功");
            case "/api/user/edit_child_remark":
                return edit(p, "userId", "parentRemark", s(p, "remark"), "备注修改成功");
            case "/api/user/edit_daili_brokerage":
                return edit(p, "userId", "dailiBrokerage", number(p, "remark"), "设置成功");
            case "/api/user/edit_child_brokerage":
                u = user(p, "userId");
                o = user(p, "childId");
                if (o.getIntValue("InviteId") != u.getIntValue("Id")) throw no("该用户不是您的下级");
                o.put("ParentBrokerage", number(p, "brokerage").intValue());
                return ok(view(u), "下级佣金比例设置成功");
            case "/api/user/edit_pay_pw":
                u = user(p, "userId");
                code(u.getString("Phone"), s(p, "smscode"));
                if (!s(p, "payPassword").equals(u.getString("PayPassword"))) throw no("原支付密码错误");
                u.put("PayPassword", s(p, "newPayPassword"));
                return ok(true, "支付密码修改成功");
            case "/api/user/edit_alipay":
                u = user(p, "userId");
                code(u.getString("Phone"), s(p, "smscode"));
                if (!s(p, "payPassword").equals(u.getString("PayPassword"))) throw no("支付密码错误");
                u.put("Name", s(p, "alipayName"));
                u.put("Alipay", s(p, "alipay"));
                return ok(true, "支付宝绑定成功");
            case "/api/user/certification":
                u = user(p, "userId");
                u.putAll(row("Name", s(p, "name"), "IdNum", s(p, "idNum"), "Alipay", s(p, "aliPay"), "Wechat", s(p, "wechat"), "CardNum", s(p, "bankCard")));
                return ok(true, "认证信息已提交");
            case "/api/user/edit_pay_tixian":
                u = user(p, "userId");
                id = u.getIntValue("Id");
                code(u.getString("Phone"), s(p, "smscode"));
                if (!s(p, "payPassword").equals(u.getString("PayPassword"))) throw no("支付密码错误");
                if (!s(p, "newPayPassword").equals(u.getString("Password"))) throw no("登录密码错误");
                BigDecimal left = sum("coin", id, "inOutFlag", 1, "").subtract(sum("coin", id, "inOutFlag", 2, "")).subtract(sum("tixian", id, "state", 1, ""));
                if (left.signum() <= 0) throw no("可提现余额不足");
                insert("tixian", row("UserId", id, "state", 1, "Amount", left, "Remark", "提现申请", "CreatedOn", now()));
                return ok(true, "提现申请已提交");
            case "/api/user/myeto":
                id = user(p, "userId").getIntValue("Id");
                return ok(row("SumEto", sum("coin", id, "inOutFlag", 1, "").subtract(sum("coin", id, "inOutFlag", 2, "")), "FrozenEto", sum("tixian", id, "state", 1, "")), "");
            case "/api/user/total_in_and_out":
                id = user(p, "userId").getIntValue("Id");
                return ok(row("TotalIn", sum("coin", id, "inOutFlag", 1, ""), "TotalOut", sum("coin", id, "inOutFlag", 2, "")), "");
            case "/api/coin/mylist":
                id = user(p, "userId").getIntValue("Id");
                return ok(newest(filter("coin", "UserId", id, "inOutFlag", i(p, "inOutFlag", 0))), "");
            case "/api/user/tixianList":
                id = user(p, "userId").getIntValue("Id");
                return ok(page(newest(filter("tixian", "UserId", id, "state", i(p, "state", 0))), p), "");
            case "/api/order/userOrderList":
                id = user(p, "userId").getIntValue("Id");
                List<JSONObject> orders = new ArrayList<>();
                for (JSONObject r : filter("order", "UserId", id, null, null)) {
                    int st = r.getIntValue("OrderStatus"), want = i(p, "state", 0);
                    if (want == 10 ? r.getIntValue("complain") == 1 : st == want || want == 2 && st == 1) orders.add(order(r));
                }
                return ok(page(newest(orders), p), "");
            case "/api/order/order_info":
                return ok(order(myOrder(p)), "");
            case "/api/order/give_up":
                o = find("order", "Id", i(p, "orderId", 0));
                if (o == null || o.getIntValue("OrderStatus") != 2) throw no("该订单不能放弃");
                o.putAll(row("OrderStatus", 4, "ModifiedOn", now()));
                return ok(true, "已放弃该订单");
            case "/api/order/complain":
                o = myOrder(p);
                if (o.getIntValue("OrderStatus") != 4 || o.getIntValue("complain") != 0) throw no("该订单不能投诉");
                o.putAll(row("complain", 1, "ModifiedOn", now()));
                return ok(order(o), "投诉已提交，请等待平台处理");
            case "/api/order/pay":
                o = myOrder(p);
                if (o.getIntValue("PayStatus") != 1) throw no("该订单已支付");
                o.putAll(row("PayStatus", 2, "Attachment", s(p, "attachment"), "PaymentTime", now(), "ModifiedOn", now()));
                return ok(true, "支付成功");
            case "/upload/app_upload":
                return upload(ex);
            case "/api/article/tutorial":
                return ok(page(filter("article", "categoryId", i(p, "categoryId", 0), null, null), p), "");
            case "/api/article/feedback":
                if (s(p, "content").isEmpty()) throw no("请输入反馈内容");
                insert("feedback", row("content", s(p, "content"), "phone", s(p, "phone"), "from", i(p, "from", 0), "attachment", s(p, "attachment"), "CreatedOn", now()));
                return ok(true, "感谢您的反馈");
            case "/api/user/jiejin":
                u = user(p, "userId");
                insert("jiejin", row("UserId", u.getIntValue("Id"), "phone", s(p, "phone"), "name", s(p, "name"), "reason", s(p, "reason"), "CreatedOn", now()));
                return ok(view(u), "解禁申请已提交");
            case "/api/user/applyGroupPush":
                u = user(p, "userId");
                code(s(p, "phone"), s(p, "smscode"));
                insert("apply", row("UserId", u.getIntValue("Id"), "phone", s(p, "phone"), "name", s(p, "name"), "reason", s(p, "reason"), "CreatedOn", now()));
                return ok(view(u), "申请已提交");
            case "/api/user/corp_list":
                u = user(p, "userId");
                List<JSONObject> members = new ArrayList<>();
                for (JSONObject c : filter("user", "InviteId", u.getIntValue("Id"), null, null)) {
                    if (i(p, "supperLever", -1) >= 0 && c.getIntValue("SuperLevel") != i(p, "supperLever", -1)
                            || !s(p, "selectedDate").isEmpty() && !c.getString("CreatedOn").startsWith(s(p, "selectedDate"))
                            || !c.getString("Phone").contains(s(p, "phone"))) continue;
                    int[] n = orders(Collections.singletonList(c), "");
                    JSONObject v = view(c);
                    v.putAll(row("orderTotal", n[0], "succeedOrder", n[1]));
                    members.add(v);
                }
                return ok(page(members, p), "");
            case "/api/user/corp_count":
                return ok(view(user(p, "userId")), "");
            case "/api/user/getUserTotal":
                u = user(p, "userId");
                int[] all = orders(Collections.singletonList(u), "");
                return ok(row("totalMoney", sum("coin", u.getIntValue("Id"), "inOutFlag", 1, ""), "totalOrder", all[0], "succeedOrder", all[1]), "");
            case "/api/user/getMyTeamTotal":
                u = user(p, "userId");
                t = s(p, "time");
                int[] mine = orders(Collections.singletonList(u), t), team = orders(team(u.getIntValue("Id")), t);
                return ok(row("totalOrder", mine[0], "succeedOrder", mine[1], "myteamtotalOrder", team[0], "myteamsucceedOrder", team[1]), "");
            case "/api/user/getAcitvity":
                u = user(p, "userId");
                id = u.getIntValue("Id");
                t = s(p, "time");
                int joined = 0;
                for (JSONObject c : filter("user", "InviteId", id, null, null)) {
                    if (c.getString("CreatedOn").startsWith(t)) joined++;
                }
                return ok(row("myDailyMoney", sum("coin", id, "inOutFlag", 1, t), "succeedOrder", orders(Collections.singletonList(u), t)[1],
                        "myDailyUser", joined, "myteamsucceedOrder", orders(team(id), t)[1]), "");
            case "/api/user/computingpower_rank_list":
                List<JSONObject> power = new ArrayList<>();
                for (JSONObject r : table("user")) power.add(view(r));
                return ok(top(power, "ComputingPowerValue"), "");
            case "/api/user/invite_rank_list":
                String from = LocalDate.now().minusDays(i(p, "period", 2) == 3 ? 30 : 7).toString();
                List<JSONObject> invite = new ArrayList<>();
                for (JSONObject r : table("user")) {
                    int n = 0;
                    for (JSONObject c : filter("user", "InviteId", r.getIntValue("Id"), null, null)) {
                        if (c.getString("CreatedOn").compareTo(from) >= 0) n++;
                    }
                    if (n > 0) invite.add(view(r).fluentPut("InviteCount", n));
                }
                return ok(top(invite, "InviteCount"), "");
        }
        return null;
    }

    private JSONObject upload(HttpExchange ex) throws IOException {
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int at = s.indexOf("name=\"filename\"");
        if (!type.contains("boundary=") || at < 0) throw no("没有上传文件");
        int start = s.indexOf("\r\n\r\n", at) + 4;
        int end = s.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
        Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(s.substring(at, start));
        String ext = m.find() && m.group(1) != null ? m.group(1) : "";
        if (uploadDir == null) {
            uploadDir = Files.createTempDirectory("fuzhu-upload").toFile();
            uploadDir.deleteOnExit();
        }
        JSONObject r = insert("upload", row("CreatedOn", now()));
        File f = new File(uploadDir, r.getIntValue("Id") + ext);
        Files.write(f.toPath(), Arrays.copyOfRange(body, start, end));
        f.deleteOnExit();
        r.putAll(row("filePath", "upload/" + f.getName(), "showUrl", "http://images.example/upload/" + f.getName(), "file", f.getPath(), "size", f.length()));
        return ok(row("filePath", r.get("filePath"), "showUrl", r.get("showUrl")), "上传成功");
    }

    private JSONObject edit(Map<String, String> p, String key, String field, Object value, String msg) {
        JSONObject u = user(p, key);
        u.put(field, value);
        return ok(view(u), msg);
    }

    /** A user as the app reads it: no passwords; inviter, invitee and rank figures counted from the store. */
    private JSONObject view(JSONObject u) {
        JSONObject v = new JSONObject(new HashMap<String, Object>(u));
        v.remove("Password");
        v.remove("PayPassword");
        JSONObject inviter = find("user", "Id", u.getIntValue("InviteId"));
        int rank = 1;
        for (JSONObject r : table("user")) {
            if (r.getDoubleValue("ComputingPowerValue") > u.getDoubleValue("ComputingPowerValue")) rank++;
        }
        return v.fluentPutAll(row("InviteCount", filter("user", "InviteId", u.getIntValue("Id"), null, null).size(), "TeamCount", team(u.getIntValue("Id")).size(),
                "InviterDailiLever", inviter == null ? 0 : inviter.getIntValue("DailiLever"), "InviterWeChart", inviter == null ? "" : inviter.getString("Wechat"), "ComputingPowerRank", rank));
    }

    /** An order as the app reads it: an open one (status 1) gets EndTime, the seconds used of its 300 s window. */
    private JSONObject order(JSONObject r) {
        JSONObject v = new JSONObject(new HashMap<String, Object>(r));
        if (r.getIntValue("OrderStatus") == 1) {
            v.put("EndTime", Duration.between(LocalDateTime.parse(r.getString("CreatedOn"), TIME), LocalDateTime.now()).getSeconds());
        }
        return v;
    }

    private JSONObject myOrder(Map<String, String> p) {
        JSONObject o = find("order", "Id", i(p, "orderId", 0));
        if (o == null || o.getIntValue("UserId") != i(p, "userId", 0)) throw no("订单不存在");
        return o;
    }

    private JSONObject user(Map<String, String> p, String key) {
        JSONObject u = find("user", "Id", i(p, key, 0));
        if (u == null) throw no("用户不存在");
        return u;
    }

    /** Everyone below the user: invitees, their invitees, and so on. */
    private List<JSONObject> team(int id) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : filter("user", "InviteId", id, null, null)) {
            all.add(c);
            all.addAll(team(c.getIntValue("Id")));
        }
        return all;
    }

    /** {all orders, succeeded orders (status 3)} of these users, on the day if one is given. */
    private int[] orders(List<JSONObject> users, String day) {
        int[] n = new int[2];
        for (JSONObject u : users) {
            for (JSONObject r : filter("order", "UserId", u.getIntValue("Id"), null, null)) {
                if (!r.getString("CreatedOn").startsWith(day)) continue;
                n[0]++;
                if (r.getIntValue("OrderStatus") == 3) n[1]++;
            }
        }
        return n;
    }

    private BigDecimal sum(String table, int userId, String key, int value, String day) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject r : filter(table, "UserId", userId, key, value)) {
            if (r.getString("CreatedOn").startsWith(day)) total = total.add(r.getBigDecimal("Amount"));
        }
        return total;
    }

    private void code(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw no("验证码错误");
    }

    private List<JSONObject> filter(String table, String key, Object value, String key2, Object value2) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : table(table)) {
            if (String.valueOf(r.get(key)).equals(String.valueOf(value)) && (key2 == null || String.valueOf(r.get(key2)).equals(String.valueOf(value2)))) rows.add(r);
        }
        return rows;
    }

    private JSONObject find(String table, String key, Object value) {
        List<JSONObject> rows = filter(table, key, value, null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JSONObject insert(String table, JSONObject r) {
        int id = 0;
        for (JSONObject o : table(table)) id = Math.max(id, o.getIntValue("Id"));
        if (!r.containsKey("Id")) r.put("Id", id + 1);
        if (table.equals("order") && !r.containsKey("OrderNum")) r.put("OrderNum", "FZ" + (100000 + r.getIntValue("Id")));
        table(table).add(r);
        return r;
    }

    private static List<JSONObject> newest(List<JSONObject> rows) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = b.getString("CreatedOn").compareTo(a.getString("CreatedOn"));
                return c != 0 ? c : b.getIntValue("Id") - a.getIntValue("Id");
            }
        });
        return rows;
    }

    private static List<JSONObject> top(List<JSONObject> rows, final String key) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(b.getDoubleValue(key), a.getDoubleValue(key));
            }
        });
        return rows.subList(0, Math.min(20, rows.size()));
    }

    private static JSONObject page(List<JSONObject> rows, Map<String, String> p) {
        int size = i(p, "pageSize", Integer.MAX_VALUE), from = (int) Math.min(rows.size(), (long) (i(p, "pageNumber", 1) - 1) * size);
        return row("list", rows.subList(Math.max(0, from), (int) Math.min(rows.size(), (long) from + size)), "totalRow", rows.size());
    }

    private static JSONObject ok(Object data, String msg) {
        return result(0, msg, data);
    }

    private static JSONObject result(int status, String msg, Object data) {
        return row("status", status, "msg", msg, "data", data);
    }

    private static IllegalStateException no(String msg) {
        return new IllegalStateException(msg);
    }

    private static JSONObject row(Object... kv) {
        JSONObject r = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static String s(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : "";
    }

    private static int i(Map<String, String> p, String key, int def) {
        return s(p, key).isEmpty() ? def : Integer.parseInt(s(p, key));
    }

    private static BigDecimal number(Map<String, String> p, String key) {
        try {
            return new BigDecimal(s(p, key));
        } catch (NumberFormatException e) {
            throw no("请输入正确的数值");
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
