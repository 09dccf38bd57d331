/* Stand-in for the VPN provider's API server (hosts entry., user., www. and update.vpn-provider.example), used by
   the tests and the start command: an HTTPS server on 127.0.0.1:443 on the JDK's com.sun.net.httpserver. Accounts,
   captcha tickets, SMS inboxes, bills, services, online clients and reports live in memory; every reply is computed
   from that state and the request. A bill becomes paid only through payNotify, as the payment provider's notice. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {
    static final String HOST = "https://user.vpn-provider.example";
    static final String UPDATE = "https://update.vpn-provider.example";
    static final long DAY = 86_400_000L, STALE = 180_000L;
    static final int STATIC_IP = 32, TCP = 8;

    static class User {
        String name, mobile, pwd, lastIp = "";
        long reg;
    }

    static class Service {
        String id, name;
        User user;
        int lines, productId;
        long expire;
        boolean canRenew;
    }

    static class Bill {
        String id;
        User user;
        Map<String, Object> product;
        int lines, durs;
        Service renew, service;
        double price;
        long payTime, begin, expire;
    }

    static class Client {
        String vpsid, ip;
        User user;
        long last;
    }

    static class Reply {
        int code;
        String type, cookie;
        byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** Catalogue: ProductInfo keys. */
    static final List<Map<String, Object>> PRODUCTS = List.of(
            product(1, "月卡", 30, "30d", "月", 1, 1, "首月特惠", "每台设备30天不限流量"),
            product(2, "季卡", 80, "90d", "季", 1, 0, "", "每台设备90天不限流量"),
            product(3, "年卡", 288, "365d", "年", 0, 0, "", "每台设备365天不限流量"));
    /** Lines: province, city, its two hosts' address but the last digit (documentation ranges), whether it offers static IPs. */
    static final String[][] LINES = {
            {"广东", "广州", "192.0.2.1", "1"}, {"广东", "深圳", "198.51.100.1", "0"}, {"浙江", "杭州", "203.0.113.1", "1"},
            {"浙江", "温州", "192.0.2.2", "0"}, {"江苏", "南京", "198.51.100.2", "0"}, {"江苏", "苏州", "203.0.113.2", "1"}};

    private static HttpsServer server;
    private static final SecureRandom rnd = new SecureRandom();
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, User> sessions = new HashMap<>();
    private static final Map<String, String> tickets = new HashMap<>();
    private static final Map<String, List<String>> inbox = new HashMap<>();
    private static final List<Service> services = new ArrayList<>();
    private static final Map<String, Bill> bills = new LinkedHashMap<>();
    private static final Map<String, Client> clients = new LinkedHashMap<>();
    private static final List<Map<String, String>> reports = new ArrayList<>();
    private static final List<String> requests = new ArrayList<>();
    private static String lastCaptcha, lastBill, latestName, noticeText;
    private static int latestCode, seq = 100000, turn;
    private static boolean latestForce, noticeShow;

    static { reset(); }

    private ApiServer() {}

    /** Starts the server once per JVM (key store from system property stub.keystore, password changeit). */
    public static synchronized void start() {
        if (server != null) return;
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/test-tls/server.p12"))) {
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pw);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS"); // no provider named: Conscrypt may be first under Robolectric
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", ApiServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("stub API server failed to start", e);
        }
    }

    // region what tests use

    /** Forgets all accounts, bills, services, clients, messages and reports; restores the default release and notice. */
    public static synchronized void reset() {
        users.clear();
        sessions.clear();
        tickets.clear();
        inbox.clear();
        services.clear();
        bills.clear();
        clients.clear();
        reports.clear();
        requests.clear();
        lastCaptcha = lastBill = null;
        setLatestRelease(1, "1.0", false);
        setNotice(true, "欢迎使用！新用户注册后购买套餐即可连接。");
    }

    /** The latest release the update server offers (the app's manifest versionCode is 1). */
    public static synchronized void setLatestRelease(int versionCode, String versionName, boolean force) {
        latestCode = versionCode;
        latestName = versionName;
        latestForce = force;
    }

    public static synchronized void setNotice(boolean show, String content) {
        noticeShow = show;
        noticeText = content;
    }

    /** The last SMS code sent to this mobile, or null: reading the phone's messages. */
    public static synchronized String lastSms(String mobile) {
        List<String> l = inbox.get(mobile);
        return l == null || l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** The text of the last captcha issued, as a person reads it from the picture. */
    public static synchronized String lastCaptcha() { return lastCaptcha; }

    /** The id of the last bill built. */
    public static synchronized String lastBillId() { return lastBill; }

    /** The payment provider's notice: marks the bill paid and gives its service time. False when already paid. */
    public static synchronized boolean payNotify(String billId) {
        Bill b = bills.get(billId);
        if (b == null) throw new IllegalArgumentException("no bill " + billId);
        if (b.payTime != 0) return false;
        Service s = b.renew;
        if (s == null) {
            s = new Service();
            s.id = "S" + (++seq);
            s.user = b.user;
            s.name = (String) b.product.get("ProductName");
            s.productId = (int) b.product.get("ProductID");
            s.canRenew = true;
            services.add(s);
        }
        long now = now();
        b.payTime = now;
        b.begin = Math.max(now, s.expire);
        b.expire = s.expire = b.begin + days(b.product) * b.durs * DAY;
        s.lines = b.lines;
        b.service = s;
        return true;
    }

    /** An account made by the operator (as the register screen would, without the SMS step). */
    public static synchronized void addUser(String name, String mobile, String password) {
        User u = new User();
        u.name = name;
        u.mobile = mobile;
        u.pwd = password;
        u.reg = now();
        users.put(name, u);
    }

    /** Gives the user a trial service of one line that cannot be renewed; returns its ServiceID. */
    public static synchronized String grantTrial(String name, long seconds) {
        Service s = new Service();
        s.user = users.get(name);
        if (s.user == null) throw new IllegalArgumentException("no user " + name);
        s.id = "S" + (++seq);
        s.name = "试用";
        s.lines = 1;
        s.productId = 1;
        s.expire = now() + seconds * 1000;
        services.add(s);
        return s.id;
    }

    /** The /api/reportaction posts received, each as its form parameters. */
    public static synchronized List<Map<String, String>> reports() { return new ArrayList<>(reports); }

    /** Every request received, as "host path {params}" (host = first label). */
    public static synchronized List<String> requests() { return new ArrayList<>(requests); }

    // endregion

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            String sub = host.contains(".") ? host.substring(0, host.indexOf('.')) : host;
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            Reply r;
            synchronized (ApiServer.class) {
                requests.add(sub + " " + path + " " + p);
                try {
                    r = route(sub, path, p, ex);
                } catch (RuntimeException e) {
                    r = text(500, "text/plain", String.valueOf(e));
                }
            }
            if (r.cookie != null) ex.getResponseHeaders().add("Set-Cookie", "sid=" + r.cookie + "; Path=/; Max-Age=2592000");
            ex.getResponseHeaders().add("Content-Type", r.type);
            ex.sendResponseHeaders(r.code, r.body.length);
            ex.getResponseBody().write(r.body);
        }
    }

    private static Reply route(String sub, String path, Map<String, String> p, HttpExchange ex) throws IOException {
        switch (sub + path) {
            case "entry/api/getuserserver": {
                User u = find(p.get("name"));
                if (u == null) u = find(p.get("mobile"));
                return u == null ? err(-15, "用户不存在") : ok(map("Host", HOST));
            }
            case "entry/api/getidleserver":
                return ok(map("Host", HOST));
            case "update/api/getappjson":
                if (!checkOk(p)) return err(-1, "校验失败");
                return ok(map("versionCode", latestCode, "versionName", latestName, "force", latestForce,
                        "content", "版本 " + latestName + " 更新说明：修复已知问题，提升连接稳定性。",
                        "versionUrl", UPDATE + "/download/app-" + latestCode + ".apk"));
            case "update/api/getnotice":
                if (!checkOk(p)) return err(-1, "校验失败");
                return ok(map("show", noticeShow, "content", noticeText));
            case "www/wap/help.html":
                return page("使用帮助", "<p>1. 注册并登录账号。</p><p>2. 在商城购买套餐。</p><p>3. 在首页点击连接。</p>"
                        + "<p><a href=\"" + UPDATE + "/download/app-" + latestCode + ".apk\">下载最新版 " + latestName + "</a></p>");
            case "www/wap/protocol.html":
                return page("用户协议", "<p>使用本服务即表示您同意遵守本协议及相关法律法规。</p>");
            case "www/wap/privacy-protocol.html":
                return page("隐私政策", "<p>我们仅收集提供服务所必需的信息：账号、手机号与连接记录。</p>");
            case "www/user/index.html":
                return page("官方网站", "<p>注册用户 " + users.size() + " 位，线路 " + LINES.length * 2 + " 条。</p>");
        }
        if (sub.equals("update") && path.matches("/download/app-\\d+\\.apk")) return apk(num(path.replaceAll("\\D", "")));
        if (!sub.equals("user")) return text(404, "text/plain", "not found");
        if (path.startsWith("/img/")) return image(path, p);

        User me = sessions.get(cookie(ex));
        if ((path.matches("/(user|bill|pay)/.*") || path.equals("/api/newdialinfo")) && me == null) return err(-9, "请先登录");
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        switch (path) {
            case "/api/getauthticket": {
                String t = hex(16), code = code(4, "ABCDEFGHJKMNPQRSTUVWXY23456789");
                tickets.put(t, code);
                lastCaptcha = code;
                return ok(map("Ticket", t));
            }
            case "/api/sendvalsms": {
                String code = tickets.get(p.get("ticket")), mobile = p.get("mobile");
                if (code == null) return err(-1, "图形验证码已失效，请刷新");
                if (!code.equalsIgnoreCase(String.valueOf(p.get("captchar")).trim())) return err(-1, "图形验证码错误");
                if (!isMobile(mobile)) return err(-1, "手机号格式错误");
                inbox.computeIfAbsent(mobile, k -> new ArrayList<>()).add(code(6, "0123456789"));
                return ok(null);
            }
            case "/api/mobileexists":
                return byMobile(p.get("mobile")) != null ? ok(null) : err(-7, "手机号未注册");
            case "/api/register": {
                String name = p.get("name"), mobile = p.get("mobile"), pwd = p.get("password");
                if (name == null || !name.matches("[a-zA-Z0-9]{6,20}")) return err(-1, "用户名须为6-20位字母或数字");
                if (!isMobile(mobile)) return err(-1, "手机号格式错误");
                if (pwd == null || pwd.length() < 6 || pwd.length() > 20) return err(-1, "密码须为6-20位");
                if (find(name) != null) return err(-1, "用户名已存在");
                if (byMobile(mobile) != null) return err(-1, "手机号已注册");
                if (!useSms(mobile, p.get("smscode"))) return err(-1, "短信验证码错误");
                addUser(name, mobile, pwd);
                return signIn(users.get(name));
            }
            case "/api/login": {
                User u = find(p.get("name"));
                if (u == null) return err(-15, "用户不存在");
                return u.pwd.equals(p.get("password")) ? signIn(u) : err(-1, "密码错误");
            }
            case "/api/resetpwd": {
                User u = byMobile(p.get("mobile"));
                String pwd = p.get("password");
                if (u == null) return err(-7, "手机号未注册");
                if (pwd == null || pwd.length() < 6 || pwd.length() > 20) return err(-1, "密码须为6-20位");
                if (!useSms(u.mobile, p.get("mobilecode"))) return err(-1, "短信验证码错误");
                u.pwd = pwd;
                sessions.values().removeIf(x -> x == u);
                return ok(null);
            }
            case "/api/getproducts":
                return ok(PRODUCTS);
            case "/api/getpromotion": {
                int id = num(p.get("productid"));
                for (Map<String, Object> pr : PRODUCTS)
                    if (id == 0 ? (int) pr.get("PromotionState") == 1 : (int) pr.get("ProductID") == id)
                        return ok(map("MSloganImg", "/img/promotion/" + pr.get("ProductID") + ".png"));
                return ok(map("MSloganImg", ""));
            }
            case "/api/newdialareainfo": {
                if (!checkOk(p)) return err(-1, "校验失败");
                Map<String, List<String>> areas = new LinkedHashMap<>();
                for (String[] l : lines(num(p.get("vpntype")), "", ""))
                    areas.computeIfAbsent(l[0], k -> new ArrayList<>()).add(l[1]);
                List<Object> out = new ArrayList<>();
                areas.forEach((k, v) -> out.add(map("province", k, "citys", v)));
                return ok(out);
            }
            case "/api/newdialinfo": {
                if (!checkOk(p)) return err(-1, "校验失败");
                if (remain(me) <= 0) return err(-19, "您的服务已到期，请购买套餐");
                int max = maxConnections(me);
                if (online(me).size() >= max) return err(-1, "在线设备已达上限（" + max + "台），请先断开其他设备");
                int type = num(p.get("vpntype"));
                List<String[]> found = lines(type, unbase64(p.get("province")), unbase64(p.get("city")));
                if (found.isEmpty()) return err(-1, "所选地区暂无可用线路");
                int n = turn++ % (found.size() * 2);
                String[] l = found.get(n / 2);
                Client c = new Client();
                c.vpsid = String.valueOf(++seq);
                c.user = me;
                c.ip = ip;
                c.last = now();
                clients.put(c.vpsid, c);
                me.lastIp = ip;
                return ok(map("host", l[2] + (1 + n % 2), "port", type == TCP ? "443" : "1194", "user", "v" + c.vpsid,
                        "pwd", hex(4), "region", l[0] + " " + l[1], "vpsid", c.vpsid));
            }
            case "/api/reportaction":
                reports.add(new LinkedHashMap<>(p));
                return ok(null);
            case "/user/myuserinfo":
                return ok(userInfo(me));
            case "/user/dialheart": {
                Client c = client(me, p.get("vpsid"));
                if (c == null) return err(-1, "连接不存在");
                c.last = now();
                return ok(null);
            }
            case "/user/dialLogout":
                return client(me, p.get("vpsid")) != null && clients.remove(p.get("vpsid")) != null ? ok(null) : err(-1, "连接不存在");
            case "/user/onlineclients": {
                List<Object> l = new ArrayList<>();
                for (Client c : online(me)) l.add(map("IP", c.ip, "LastActiveTime", time(c.last)));
                return ok(paged(l, p));
            }
            case "/user/getservices": {
                List<Object> l = new ArrayList<>();
                for (int i = services.size() - 1; i >= 0; i--) {
                    Service s = services.get(i);
                    if (s.user == me)
                        l.add(map("ServiceID", s.id, "LineCount", s.lines, "ServiceName", s.name, "ExpireTime", time(s.expire),
                                "RemainTime", left(s.expire), "CanRenew", s.canRenew, "DefProductID", s.productId));
                }
                return ok(paged(l, p));
            }
            case "/bill/buildvpsbill": {
                Map<String, Object> pr = product(num(p.get("productid")));
                int payway = num(p.get("payway")), lines = num(p.get("linetimes")), durs = num(p.get("durtimes"));
                if (pr == null) return err(-1, "商品不存在");
                if (payway == 0) return err(-1, "积分不足");
                if (payway != 1 && payway != 2) return err(-1, "不支持的支付方式");
                if (lines < 1 || durs < 1) return err(-1, "设备数量或时长错误");
                Bill b = new Bill();
                String sid = p.get("serviceid");
                if (sid != null && !sid.isEmpty()) {
                    b.renew = service(me, sid);
                    if (b.renew == null || !b.renew.canRenew) return err(-1, "该服务不能续费");
                }
                b.id = "B" + (++seq);
                b.user = me;
                b.product = pr;
                b.lines = lines;
                b.durs = (int) pr.get("IsMultiple") == 1 ? durs : 1;
                b.price = (double) pr.get("Price") * b.lines * b.durs;
                bills.put(b.id, b);
                lastBill = b.id;
                return ok(map("BillID", b.id, "Price", b.price));
            }
            case "/bill/getbuybills": {
                String sid = p.get("serviceid");
                List<Object> l = new ArrayList<>();
                List<Bill> paid = new ArrayList<>(bills.values());
                paid.sort(Comparator.comparingLong((Bill b) -> b.payTime).reversed());
                for (Bill b : paid)
                    if (b.user == me && b.payTime != 0 && (sid == null || sid.isEmpty() || b.service.id.equals(sid)))
                        l.add(map("BillID", b.id, "Price", b.price, "ProductName", b.product.get("ProductName"),
                                "PayTime", time(b.payTime), "BeginTime", time(b.begin), "ExpireTime", time(b.expire),
                                "RemainTime", left(b.expire), "LineTimes", b.lines));
                return ok(paged(l, p));
            }
            case "/pay/getalipayparams":
            case "/pay/getwxpayparams": {
                Bill b = bills.get(p.get("billid"));
                if (b == null || b.user != me) return err(-1, "订单不存在");
                if (b.payTime != 0) return err(-20, "订单已支付");
                String amount = String.format("%.2f", b.price), nonce = hex(8), ts = String.valueOf(now() / 1000);
                if (path.endsWith("alipayparams")) {
                    String biz = "{\"out_trade_no\":\"" + b.id + "\",\"total_amount\":\"" + amount + "\",\"subject\":\""
                            + b.product.get("ProductName") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                    String order = "app_id=2021000000000001&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                            + "&charset=utf-8&method=alipay.trade.app.pay&notify_url="
                            + URLEncoder.encode(HOST + "/pay/alipaynotify", StandardCharsets.UTF_8)
                            + "&sign_type=RSA2&timestamp=" + ts + "&version=1.0";
                    // The sign is the MD5 hex digest of the order string, though the order says
                    // sign_type=RSA2; Alipay's RSA2 sign is a Base64 SHA256withRSA signature made
                    // with the merchant's private key, so an order built here is not one Alipay
                    // would accept.
                    return ok(order + "&sign=" + md5(order));
                }
                Map<String, Object> wx = map("appid", "wx0000000000000001", "partnerid", "1900000001", "prepayid",
                        "wx" + b.id + nonce, "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", ts);
                // The sign follows WeChat Pay's MD5 form of sorted key=value pairs plus "&key=",
                // uppercased, but this stub puts the bill amount where WeChat Pay uses the
                // merchant's API key, so the sign matches only this stub's own scheme.
                wx.put("sign", md5("appid=" + wx.get("appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                        + wx.get("partnerid") + "&prepayid=" + wx.get("prepayid") + "&timestamp=" + ts + "&key=" + amount).toUpperCase());
                return ok(wx);
            }
        }
        return text(404, "text/plain", "not found");
    }

    // region state helpers

    private static Reply signIn(User u) {
        String sid = hex(16);
        sessions.put(sid, u);
        Reply r = ok(userInfo(u));
        r.cookie = sid;
        return r;
    }

    private static Map<String, Object> userInfo(User u) {
        boolean vip = false;
        for (Service s : services) vip |= s.user == u && s.canRenew && s.expire > now();
        return map("CustomerName", u.name, "Mobile", u.mobile,
                "RegisterTime", time(u.reg).replace(' ', 'T'),
                "MaxConnections", maxConnections(u), "CurConnections", online(u).size(), "LastDialIP", u.lastIp,
                "VipLevel", vip ? 1 : 0, "RemainTime", remain(u));
    }

    private static User find(String nameOrMobile) {
        if (nameOrMobile == null || nameOrMobile.isEmpty()) return null;
        User u = users.get(nameOrMobile);
        return u != null ? u : byMobile(nameOrMobile);
    }

    private static User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** True when code is the last one sent to mobile; the code is used up. */
    private static boolean useSms(String mobile, String code) {
        String last = lastSms(mobile);
        if (last == null || !last.equals(code)) return false;
        inbox.get(mobile).clear();
        return true;
    }

    /** Seconds left of the user's services (the latest expiry). */
    private static long remain(User u) {
        long end = 0;
        for (Service s : services) if (s.user == u) end = Math.max(end, s.expire);
        return left(end);
    }

    private static int maxConnections(User u) {
        int n = 0;
        for (Service s : services) if (s.user == u && s.expire > now()) n += s.lines;
        return n;
    }

    /** The user's clients, after dropping those without a heartbeat for three minutes. */
    private static List<Client> online(User u) {
        clients.values().removeIf(c -> now() - c.last > STALE);
        List<Client> l = new ArrayList<>();
        for (Client c : clients.values()) if (c.user == u) l.add(c);
        return l;
    }

    private static Client client(User u, String vpsid) {
        Client c = clients.get(vpsid);
        return c != null && c.user == u ? c : null;
    }

    private static Service service(User u, String id) {
        for (Service s : services) if (s.user == u && s.id.equals(id)) return s;
        return null;
    }

    /** Lines for the connect mode (static-IP mode only where offered) in the province/city, blank = any. */
    private static List<String[]> lines(int type, String province, String city) {
        List<String[]> l = new ArrayList<>();
        for (String[] x : LINES)
            if ((type != STATIC_IP || x[3].equals("1")) && (province.isEmpty() || x[0].equals(province)) && (city.isEmpty() || x[1].equals(city)))
                l.add(x);
        return l;
    }

    private static Map<String, Object> product(int id) {
        for (Map<String, Object> p : PRODUCTS) if ((int) p.get("ProductID") == id) return p;
        return null;
    }

    private static Map<String, Object> product(int id, String name, double price, String duration, String unit, int multiple,
                                               int promotion, String slogan, String desc) {
        return map("ProductID", id, "ProductName", name, "Price", price, "State", 1, "LineCount", 1, "Duration", duration,
                "Desc", desc, "DurUnit", unit, "IsMultiple", multiple, "PromotionState", promotion, "PromotionSlogan", slogan,
                "PromotionMImg", "/img/product/" + id + ".png");
    }

    private static long days(Map<String, Object> product) {
        String d = (String) product.get("Duration");
        return Long.parseLong(d.substring(0, d.indexOf('d')));
    }

    /** The check parameter as ComUtils.getCheck computes it: md5("feizhu" + yyyyMMdd), today (or either side of midnight). */
    private static boolean checkOk(Map<String, String> p) {
        for (int d = -1; d <= 1; d++)
            if (md5("feizhu" + LocalDateTime.now().plusDays(d).format(DateTimeFormatter.BASIC_ISO_DATE)).equals(p.get("check")))
                return true;
        return false;
    }

    // endregion

    // region replies

    private static Reply ok(Object data) { return err(0, "成功", data); }

    private static Reply err(int status, String msg) { return err(status, msg, null); }

    private static Reply err(int status, String msg, Object data) {
        StringBuilder sb = new StringBuilder();
        json(sb, map("status", status, "msg", msg, "data", data));
        return text(200, "application/json; charset=utf-8", sb.toString());
    }

    private static Reply text(int code, String type, String body) {
        return new Reply(code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply page(String title, String body) {
        return text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    private static Map<String, Object> paged(List<Object> all, Map<String, String> p) {
        int index = Math.max(0, num(p.get("page_number"))), size = num(p.get("page_size"));
        if (size <= 0) size = 20;
        int from = (int) Math.min((long) index * size, all.size()), to = Math.min(from + size, all.size());
        return map("PageIndex", index, "PageSize", size, "TotalCount", all.size(), "Data", all.subList(from, to));
    }

    /** Captcha JPEG (width/height/ticket), product and promotion PNGs. */
    private static Reply image(String path, Map<String, String> p) throws IOException {
        int w, h;
        String text, format = "png";
        Color bg;
        if (path.equals("/img/captcha.jpg")) {
            text = tickets.get(p.get("ticket"));
            if (text == null) return text(404, "text/plain", "no such ticket");
            w = Math.max(20, Math.min(800, num(p.get("width"))));
            h = Math.max(10, Math.min(400, num(p.get("height"))));
            format = "jpg";
            bg = new Color(235, 240, 245);
        } else if (path.matches("/img/(product|promotion)/\\d+\\.png") && product(num(path.replaceAll("\\D", ""))) != null) {
            Map<String, Object> pr = product(num(path.replaceAll("\\D", "")));
            boolean promo = path.contains("promotion");
            w = 690;
            h = promo ? 240 : 180;
            text = (promo ? "SALE " : "") + pr.get("Duration") + "  " + String.format("%.2f", (double) pr.get("Price"));
            bg = promo ? new Color(250, 120, 60) : new Color(40, 110 + 40 * (int) pr.get("ProductID"), 200);
        } else {
            return text(404, "text/plain", "not found");
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        if (format.equals("jpg")) {
            g.setStroke(new BasicStroke(1));
            for (int i = 0; i < 6; i++) {
                g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
                g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
            }
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, Math.min(h * 7 / 10, w * 6 / 5 / Math.max(1, text.length())))));
        int x = (w - g.getFontMetrics().stringWidth(text)) / 2, y = (h + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2;
        g.setColor(format.equals("jpg") ? new Color(30, 60, 140) : Color.WHITE);
        g.drawString(text, x, y);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return new Reply(200, format.equals("jpg") ? "image/jpeg" : "image/png", out.toByteArray());
    }

    /** The release package: a zip naming its version. */
    private static Reply apk(int versionCode) throws IOException {
        if (versionCode != latestCode) return text(404, "text/plain", "no such release");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write(("versionCode=" + latestCode + "\nversionName=" + latestName + "\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("filler.bin"));
            byte[] filler = new byte[64 * 1024];
            rnd.nextBytes(filler);
            zip.write(filler);
        }
        return new Reply(200, "application/vnd.android.package-archive", out.toByteArray());
    }

    // endregion

    // region small utilities

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void json(StringBuilder sb, Object o) {
        if (o instanceof Map<?, ?> m) {
            sb.append('{');
            m.forEach((k, v) -> {
                if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
                json(sb, k);
                sb.append(':');
                json(sb, v);
            });
            sb.append('}');
        } else if (o instanceof Collection<?> c) {
            sb.append('[');
            for (Object v : c) { if (sb.charAt(sb.length() - 1) != '[') sb.append(','); json(sb, v); }
            sb.append(']');
        } else if (o instanceof String s) {
            sb.append('"');
            for (char ch : s.toCharArray())
                if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                else sb.append(ch);
            sb.append('"');
        } else {
            sb.append(o); // numbers, booleans, null
        }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static String cookie(HttpExchange ex) {
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : h.split(";\\s*")) if (c.startsWith("sid=")) return c.substring(4);
        return "";
    }

    private static String unbase64(String s) {
        return s == null || s.isBlank() ? "" : new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8).trim();
    }

    private static boolean isMobile(String s) { return s != null && s.matches("1\\d{10}"); }

    private static int num(String s) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    private static long now() { return System.currentTimeMillis(); }

    private static long left(long end) { return Math.max(0, end - now()) / 1000; }

    private static String time(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()));
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String code(int n, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // endregion
}
