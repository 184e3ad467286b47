// Stand-in for the app's backend (stubs/server): the in-memory state, seeded from seed.json, and the
// logic of every endpoint. Every answer is computed from this state and the request.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

public class Store {
    /** An answer with a non-zero errno. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request: query and form parameters merged, and the token found in the headers. */
    public static final class Req {
        public final Map<String, String> p = new LinkedHashMap<>();
        public String headerToken;
        String s(String k) { String v = p.get(k); return v == null ? "" : v; }
        boolean has(String k) { return !s(k).trim().isEmpty(); }
        int i(String k, int def) { String v = s(k).trim(); return v.isEmpty() ? def : toInt(v, k); }
    }

    static final Object NOT_FOUND = new Object();
    public static final int E_PARAM = -1, E_PHONE = -2, E_SMS = -3, E_CAPTCHA = -4, E_THIRD = -5, E_FREQ = -6,
            E_LOGIN = -8, E_STAY = -12, E_CLOSE = -15, E_COUPON = -21;
    static final String[] STATUS = {"待付款", "已付款", "生产中", "待发货", "已发货", "已签收", "已评价"};
    static final long MIN = 60_000L, DAY = 86_400_000L, PAY_WINDOW = 30 * MIN, SMS_TTL = 10 * MIN;

    final JSONObject seed;
    final String cdn, files, bucket;
    final int yfPrice, freeOver;
    final Map<Integer, JSONObject> cats = new LinkedHashMap<>(), products = new LinkedHashMap<>(), skus = new LinkedHashMap<>();
    final List<JSONObject> regions = new ArrayList<>(), addresses = new ArrayList<>(), cart = new ArrayList<>(),
            coupons = new ArrayList<>(), orders = new ArrayList<>(), comments = new ArrayList<>(),
            feedback = new ArrayList<>(), stats = new ArrayList<>();
    final Map<String, JSONObject> users = new LinkedHashMap<>(), sms = new HashMap<>(), captchas = new HashMap<>(),
            devices = new LinkedHashMap<>();
    final Map<String, String> byPhone = new HashMap<>(), byThird = new HashMap<>(), tokens = new HashMap<>();
    final Map<String, Integer> failures = new HashMap<>();
    final Map<String, byte[]> objects = new LinkedHashMap<>(), fileBytes = new HashMap<>();
    final Map<String, String> objectTypes = new HashMap<>();
    final Set<String> zeroBased = new HashSet<>();
    final Random rnd = new Random();
    int seq = 1000;
    /** When true, "data" is sent as a JSON-encoded string instead of nested JSON. */
    public volatile boolean dataAsString;

    public Store() { this(loadSeed()); }

    public Store(JSONObject seed) {
        this.seed = seed;
        cdn = seed.getString("cdn"); files = seed.getString("files"); bucket = seed.getString("bucket");
        yfPrice = seed.getJSONObject("shipping").getIntValue("yf_price");
        freeOver = seed.getJSONObject("shipping").getIntValue("free_over");
        for (JSONObject c : objs(seed, "categories")) cats.put(c.getInteger("id"), c);
        for (JSONObject p : objs(seed, "products")) {
            products.put(p.getInteger("id"), p);
            for (JSONObject s : objs(p, "skus")) { s.put("product_id", p.get("id")); s.put("cat_0", p.get("cat")); skus.put(s.getInteger("sku_id"), s); }
        }
        flatten(seed.getJSONArray("regions"), null);
        JSONObject rel = seed.getJSONObject("release");
        byte[] apk = new byte[rel.getIntValue("size")];
        new Random(205).nextBytes(apk);
        System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, apk, 0, 4);
        fileBytes.put(rel.getString("file"), apk);
        fileBytes.put(seed.getJSONObject("rn_bundle").getString("file"), seed.getJSONObject("rn_bundle").getString("text").getBytes(StandardCharsets.UTF_8));
        long now = now();
        for (JSONObject su : objs(seed, "users")) {
            JSONObject u = newUser(su.getString("phone"), null, false);
            u.put("username", su.getString("username"));
            u.put("head_url", cdn + su.getString("head"));
            for (JSONObject a : objs(su, "addresses")) {
                JSONObject addr = pick(a, "name", "phone", "province", "city", "area", "street");
                addr.put("id", String.valueOf(++seq)); addr.put("user", u.get("user_str")); addr.put("is_default", a.getIntValue("is_default"));
                addresses.add(addr);
            }
            for (JSONObject c : objs(su, "coupons")) addCoupon(u, c);
            for (JSONObject c : objs(su, "cart")) {
                JSONObject sku = skus.get(c.getInteger("sku_id"));
                String[] d = design(c.getString("design"));
                cart.add(cartLine(u, sku, c.getIntValue("amount"), d[0], d[1], d[2], null));
            }
            for (JSONObject so : objs(su, "orders")) {
                List<JSONObject> lines = new ArrayList<>();
                for (JSONObject it : objs(so, "items")) {
                    String[] d = design(it.getString("design"));
                    lines.add(line(skus.get(it.getInteger("sku_id")), it.getIntValue("amount"), d[0], d[1], d[2], null, null));
                }
                long created = now - so.getIntValue("days_ago") * DAY - 2 * 3600_000L, age = now - created;
                if (so.containsKey("expire_seconds")) created = now + so.getLongValue("expire_seconds") * 1000 - PAY_WINDOW;
                JSONObject o = makeOrder(u, lines, quote(u, lines, "0", false), defaultAddress(u), "0", created);
                List<JSONObject> its = objs(so, "items");
                for (int i = 0; i < its.size(); i++) {
                    JSONObject it = its.get(i), sub = (JSONObject) o.getJSONArray("subs").get(i);
                    int st = it.getIntValue("status");
                    if (st > 0) { o.put("status", 1); o.put("paid_at", created + 60_000); }
                    sub.put("order_status", Math.min(st, 3));
                    if (st >= 4) {
                        shipAt(sub, "顺丰速运", "SF" + (1000000000L + seq++), created + age / 5);
                        step(sub, "快件已到达【转运中心】，正发往下一站", created + age * 2 / 5);
                        step(sub, "快件正在派送中，请保持电话畅通", created + age * 3 / 5);
                    }
                    if (st >= 5) deliverAt(sub, created + age * 4 / 5);
                    JSONObject cm = it.getJSONObject("comment");
                    if (st >= 6 && cm != null) addComment(u, sub, cm.getString("content"), cm.getIntValue("star_num"),
                            strs(cm.getJSONArray("imgs")), created + age * 9 / 10);
                }
            }
        }
    }

    static JSONObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in != null) return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (String f : new String[]{System.getProperty("stubserver.seed", ""), "stubs/server/stubserver/seed.json", "stubserver/seed.json"})
                if (!f.isEmpty() && Files.exists(Path.of(f))) return JSON.parseObject(Files.readString(Path.of(f)));
        } catch (Exception e) { throw new IllegalStateException("cannot read seed.json", e); }
        throw new IllegalStateException("seed.json not found (classpath /stubserver/seed.json)");
    }

    // ------------------------------------------------------------------ dispatch

    /** The answer's data (null = no data) for an API path, or NOT_FOUND; throws ApiError for errno != 0. */
    public synchronized Object api(String path, Req r) {
        switch (path) {
            case "api/isshowcaptcha": return showCaptcha(r);
            case "api/sendsms": return sendSms(r);
            case "auth/login": return login(r);
            case "auth/logout": return logout(r);
            case "user/updateuserinfo": return updateUser(need(r), r);
            case "api/caiji": return caiji(r);
            case "api/getmodelid": return modelId(r.s("model_name"));
            case "api/upgradeapp": return upgradeApp(r);
            case "api/upgradern": return upgradeRn(r);
            case "api/homeinfos": return homeInfos();
            case "api/catimglist": return catImgs();
            case "product/getproductattributelist": return skuList(r);
            case "api/commentlist": return commentList(r);
            case "api/feedback": return addFeedback(r);
            case "api/getregions": return regionList(r);
            case "young": stats.add(event(r)); return null;
            case "user/getaddresslist": return addressList(need(r));
            case "user/getaddressinfo": return addressInfo(need(r));
            case "user/updatestreet": return saveAddress(need(r), r);
            case "user/deladdress": return deleteAddress(need(r), r);
            case "shoppingcarts/add": return cartAdd(need(r), r);
            case "shoppingcarts/getlist": return cartList(need(r));
            case "shoppingcarts/getcount": return cartCount(need(r));
            case "shoppingcarts/del": return cartDelete(need(r), r);
            case "shoppingcarts/updatecount": return cartUpdateCount(need(r), r);
            case "shoppingcarts/editattribute": return cartEditAttr(need(r), r);
            case "shoppingcarts/gettotalprice": return cartTotal(need(r), r);
            case "coupon/list": return couponList(need(r));
            case "coupon/getvalidlist": return validCoupons(need(r), r);
            case "order/getpreorderinfoforweb": { JSONObject u = need(r); return quote(u, webLines(r.s("web_data")), r.p.containsKey("coupon_id") ? r.s("coupon_id") : null, true); }
            case "order/getpreorderinfoforcats": { JSONObject u = need(r); return quote(u, cartLines(u, r.s("ids")), r.p.containsKey("coupon_id") ? r.s("coupon_id") : null, true); }
            case "order/createorderforweb": { JSONObject u = need(r); return createOrder(u, r, webLines(r.s("web_data")), false); }
            case "order/createorderforcats": { JSONObject u = need(r); return createOrder(u, r, cartLines(u, r.s("ids")), true); }
            case "order/continuepay": return continuePay(need(r), r);
            case "order/getorderstatus": return orderStatus(need(r), r);
            case "order/getorderlist": return orderList(need(r), r);
            case "order/getorderinfo": return subView(sub(need(r), r.s("sub_order_id")));
            case "order/getexpressinfo": return express(sub(need(r), r.s("sub_order_id")));
            case "order/addcomment": return postComment(need(r), r);
            default: return NOT_FOUND;
        }
    }

    // ------------------------------------------------------------------ identity and login

    /** Header token first; else form/query access_token (or token); else user_str. A presented but unknown token is no identity. */
    JSONObject me(Req r) {
        String t = r.headerToken != null && !r.headerToken.isEmpty() ? r.headerToken : r.has("access_token") ? r.s("access_token") : r.s("token");
        if (!t.isEmpty()) { String us = tokens.get(t); return us == null ? null : live(users.get(us)); }
        return r.has("user_str") ? live(users.get(r.s("user_str"))) : null;
    }

    JSONObject live(JSONObject u) { return u == null || u.getBooleanValue("cancelled") ? null : u; }

    JSONObject need(Req r) {
        JSONObject u = me(r);
        if (u == null) throw err(E_LOGIN, "登录已失效，请重新登录");
        return u;
    }

    JSONObject newUser(String phone, String third, boolean gifts) {
        String us = "u" + hex(12);
        String name = phone != null ? "用户" + phone.substring(phone.length() - 4) : (third.startsWith("qq:") ? "QQ用户" : "微信用户") + hex(2);
        JSONObject u = o("user_str", us, "phone", phone, "third", third, "username", name,
                "head_url", cdn + "static/avatar_default.png", "created", now());
        users.put(us, u);
        if (phone != null) byPhone.put(phone, us);
        if (third != null) byThird.put(third, us);
        if (gifts) for (JSONObject c : objs(seed, "new_user_coupons")) addCoupon(u, c);
        return u;
    }

    Object showCaptcha(Req r) {
        String phone = r.s("phone").trim();
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) throw err(E_PHONE, "手机号格式不正确");
        if (phone.isEmpty() || failures.getOrDefault(phone, 0) < 1) return o("show", false);
        String key = hex(8);
        captchas.put(key, o("phone", phone, "answer", String.valueOf(1000 + rnd.nextInt(9000))));
        return o("show", true, "vckey", key, "img", cdn + "captcha/" + key + ".png");
    }

    Object sendSms(Req r) {
        String phone = r.s("phone").trim();
        if (!phone.matches("1\\d{10}")) throw err(E_PHONE, "手机号格式不正确");
        JSONObject s = sms.computeIfAbsent(phone, k -> o("sends", new JSONArray()));
        JSONArray sends = s.getJSONArray("sends");
        long now = now();
        sends.removeIf(t -> now - ((Number) t).longValue() > SMS_TTL);
        if (sends.size() >= 5) { failures.merge(phone, 1, Integer::sum); throw err(E_FREQ, "验证码发送过于频繁，请稍后再试"); }
        sends.add(now);
        s.put("code", String.format("%06d", rnd.nextInt(1_000_000)));
        s.put("at", now);
        return null;
    }

    Object login(Req r) {
        String type = r.has("login_type") ? r.s("login_type") : "phone";
        JSONObject u;
        switch (type) {
            case "phone": {
                String phone = r.s("phone").trim(), code = r.s("code").trim();
                if (!phone.matches("1\\d{10}")) throw err(E_PHONE, "手机号格式不正确");
                if (failures.getOrDefault(phone, 0) >= 1) {
                    JSONObject c = captchas.remove(r.s("vckey"));
                    if (c == null || !phone.equals(c.getString("phone")) || !c.getString("answer").equalsIgnoreCase(r.s("vcode").trim()))
                        throw err(E_CAPTCHA, "图形验证码错误");
                }
                JSONObject s = sms.get(phone);
                if (s == null || code.isEmpty() || !code.equals(s.getString("code")) || now() - s.getLongValue("at") > SMS_TTL) {
                    failures.merge(phone, 1, Integer::sum);
                    throw err(E_SMS, "验证码错误");
                }
                s.remove("code");
                failures.remove(phone);
                u = byPhone.containsKey(phone) ? users.get(byPhone.get(phone)) : newUser(phone, null, true);
                break;
            }
            case "qq":
                if (!r.has("access_token") || !r.has("openid")) throw err(E_THIRD, "QQ授权失败");
                u = thirdUser("qq:" + r.s("openid"));
                break;
            case "weixin":
                if (!r.has("code")) throw err(E_THIRD, "微信授权失败");
                u = thirdUser("wx:" + r.s("code"));
                break;
            default: throw err(E_PARAM, "不支持的登录方式");
        }
        String token = hex(16);
        tokens.put(token, u.getString("user_str"));
        JSONObject t = profile(u);
        t.put("access_token", token);
        t.put("login_type", type);
        return t;
    }

    JSONObject thirdUser(String key) { return byThird.containsKey(key) ? users.get(byThird.get(key)) : newUser(null, key, true); }

    JSONObject profile(JSONObject u) { return pick(u, "username", "head_url", "user_str", "phone"); }

    Object logout(Req r) {
        String t = r.headerToken != null && !r.headerToken.isEmpty() ? r.headerToken : r.s("access_token");
        JSONObject u = me(r);
        tokens.remove(t);
        if (u != null && "true".equalsIgnoreCase(r.s("cancel").trim())) {
            String us = u.getString("user_str");
            u.put("cancelled", true);
            byPhone.values().remove(us);
            byThird.values().remove(us);
            tokens.values().removeIf(us::equals);
            addresses.removeIf(a -> us.equals(a.get("user")));
            cart.removeIf(c -> us.equals(c.get("user")));
        }
        return null;
    }

    Object updateUser(JSONObject u, Req r) {
        if (r.p.containsKey("user_name")) {
            String n = r.s("user_name").trim();
            if (n.isEmpty() || n.length() > 20) throw err(E_PARAM, "昵称长度需为1-20个字符");
            u.put("username", n);
        }
        if (r.has("img_url")) u.put("head_url", r.s("img_url").trim());
        return profile(u);
    }

    // ------------------------------------------------------------------ start-up data, catalogue, regions

    Object caiji(Req r) {
        String mid = r.s("mid").trim();
        if (mid.isEmpty()) throw err(E_PARAM, "缺少设备标识");
        JSONObject d = devices.get(mid);
        boolean seen = d != null;
        if (d == null) devices.put(mid, d = o("mid", mid, "first_seen", now(), "count", 0));
        d.put("model", r.s("ex"));
        d.put("count", d.getIntValue("count") + 1);
        return o("mid", mid, "collected", seen);
    }

    Object modelId(String name) {
        for (JSONObject m : objs(seed, "phone_models"))
            if (m.getString("model_name").equalsIgnoreCase(name.trim())) return m.getInteger("id");
        return null;
    }

    Object upgradeApp(Req r) {
        JSONObject rel = seed.getJSONObject("release");
        List<String> ch = rel.getJSONArray("channels").toJavaList(String.class);
        if (!ch.contains("*") && !ch.contains(r.s("channel"))) return null;
        byte[] apk = fileBytes.get(rel.getString("file"));
        return o("appver", rel.getString("appver"), "url", files + rel.getString("file"), "url_md5", md5(apk),
                "is_force", rel.getBooleanValue("is_force"), "content", rel.getString("content"),
                "pop_limit", rel.getIntValue("pop_limit"), "pop_day", rel.getIntValue("pop_day"), "size", apk.length);
    }

    Object upgradeRn(Req r) {
        JSONObject rn = seed.getJSONObject("rn_bundle");
        if (!rn.getString("appver").equals(r.s("appver").trim())) return null;
        return o("rn_url", files + rn.getString("file"), "rnver", rn.getString("rnver"), "rn_md5", md5(fileBytes.get(rn.getString("file"))));
    }

    Object homeInfos() {
        JSONArray cs = new JSONArray(), ps = new JSONArray();
        for (JSONObject c : cats.values()) cs.add(o("cat_id", c.get("id"), "cat_name", c.get("name"), "img_url", cdn + c.getString("img")));
        for (JSONObject p : products.values()) {
            JSONObject first = objs(p, "skus").get(0);
            int min = objs(p, "skus").stream().mapToInt(s -> s.getIntValue("price")).min().orElse(0);
            ps.add(o("product_id", p.get("id"), "cat_0", p.get("cat"), "name", p.get("name"), "img_url", cdn + p.getString("img"), "price", min, "sku_id", first.get("sku_id")));
        }
        return o("banners", arr(o("img_url", cdn + "static/banner_1.png", "scheme", "/page/coupons")), "categories", cs, "products", ps,
                "free_over", freeOver, "yf_price", yfPrice);
    }

    Object catImgs() {
        JSONObject m = new JSONObject(true);
        for (JSONObject c : cats.values()) m.put(String.valueOf(c.get("id")), cdn + c.getString("img"));
        return m;
    }

    Object skuList(Req r) {
        Integer cat = r.has("cat_0") ? r.i("cat_0", 0) : null, pid = r.has("product_id") ? r.i("product_id", 0) : null;
        if (r.has("sku_id") && skus.containsKey(r.i("sku_id", 0))) pid = skus.get(r.i("sku_id", 0)).getInteger("product_id");
        JSONArray list = new JSONArray();
        for (JSONObject p : products.values()) {
            if (cat != null && cat != p.getIntValue("cat") || pid != null && pid != p.getIntValue("id")) continue;
            JSONArray ss = new JSONArray();
            for (JSONObject s : objs(p, "skus"))
                ss.add(o("sku_id", s.get("sku_id"), "title", s.get("title"), "len", s.get("len"), "w", s.get("w"), "h", s.get("h"),
                        "price", s.get("price"), "yf_price", yfPrice, "desc2", spec(s.getString("title"), s.getString("len"), s.getString("w"), s.getString("h"))));
            list.add(o("product_id", p.get("id"), "cat_0", p.get("cat"), "cat_name", cats.get(p.getInteger("cat")).get("name"), "name", p.get("name"),
                    "img_url", cdn + p.getString("img"),
                    "attributes", arr(o("name", "款式", "values", ss.stream().map(x -> ((JSONObject) x).get("title")).collect(Collectors.toList()))),
                    "skus", ss));
        }
        return o("model_id", modelId(r.s("model_name")), "model_name", r.s("model_name"), "list", list);
    }

    void flatten(JSONArray rs, JSONObject parent) {
        if (rs == null) return;
        for (Object x : rs) {
            JSONObject c = (JSONObject) x;
            int level = parent == null ? 1 : parent.getIntValue("level") + 1;
            regions.add(o("id", c.get("id"), "region_id", c.get("id"), "name", c.get("name"), "region_name", c.get("name"), "code", c.get("code"),
                    "parent_id", parent == null ? 0 : parent.get("id"), "parentId", parent == null ? 0 : parent.get("id"),
                    "parent_code", parent == null ? "" : parent.get("code"), "level", level));
            flatten(c.getJSONArray("children"), regions.get(regions.size() - 1));
        }
    }

    /** Children of region_id (or of the region with that code); provinces when neither is given or region_id is 0. */
    Object regionList(Req r) {
        String id = r.s("region_id").trim(), code = r.s("code").trim();
        Object parent = 0;
        if (!id.isEmpty() && !id.equals("0")) parent = toInt(id, "region_id");
        else if (!code.isEmpty() && !code.equals("0")) parent = regions.stream().filter(x -> code.equals(x.getString("code")))
                .map(x -> x.get("id")).findFirst().orElse(-1);
        Object p = parent;
        return new JSONArray(regions.stream().filter(x -> p.equals(x.get("parent_id"))).map(x -> (Object) copy(x)).collect(Collectors.toList()));
    }

    // ------------------------------------------------------------------ comments, feedback, stats

    Object commentList(Req r) {
        JSONObject u = me(r);
        List<JSONObject> all = new ArrayList<>(comments);
        all.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("created")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject c : page(all, r, "comments|" + (u == null ? "" : u.get("user_str")))) {
            JSONObject by = users.get(c.getString("user"));
            out.add(o("id", c.get("id"), "content", c.get("content"), "star_num", c.get("star_num"), "img_list", c.get("img_list"),
                    "show_time", fmt(c.getLongValue("created")), "username", by.get("username"), "head_url", by.get("head_url"),
                    "desc1", c.get("desc1"), "desc2", c.get("desc2")));
        }
        return out;
    }

    JSONObject addComment(JSONObject u, JSONObject sub, String content, int stars, String imgs, long at) {
        JSONObject c = o("id", ++seq, "user", u.get("user_str"), "sub_order_id", sub.get("sub_order_id"), "sku_id", sub.get("sku_id"),
                "desc1", sub.get("desc1"), "desc2", sub.get("desc2"), "content", content, "star_num", stars, "img_list", imgs, "created", at);
        comments.add(c);
        sub.put("order_status", 6);
        return c;
    }

    Object postComment(JSONObject u, Req r) {
        JSONObject sub = sub(u, r.s("sub_order_id"));
        if (sub.getIntValue("order_status") != 5) throw err(E_PARAM, "该商品暂不能评价");
        String content = r.s("content");
        if (content.trim().isEmpty() || content.length() > 200) throw err(E_PARAM, "评价内容需为1-200个字");
        int stars = r.i("star_num", 5);
        if (stars < 1 || stars > 5) throw err(E_PARAM, "评分需为1-5星");
        return pick(addComment(u, sub, content, stars, r.s("img_list"), now()), "id", "sub_order_id", "star_num");
    }

    Object addFeedback(Req r) {
        JSONObject u = me(r);
        if (r.s("content").trim().isEmpty()) throw err(E_PARAM, "请填写反馈内容");
        JSONObject f = o("id", ++seq, "user", u == null ? null : u.get("user_str"), "content", r.s("content"),
                "contact_info", r.s("contact_info"), "img_list", r.s("img_list"), "created", now());
        feedback.add(f);
        return o("id", f.get("id"));
    }

    JSONObject event(Req r) {
        JSONObject e = new JSONObject(true);
        e.putAll(r.p);
        e.put("time", now());
        return e;
    }

    // ------------------------------------------------------------------ addresses

    List<JSONObject> addrs(JSONObject u) {
        String us = u.getString("user_str");
        List<JSONObject> l = addresses.stream().filter(a -> us.equals(a.get("user"))).collect(Collectors.toList());
        l.sort(Comparator.comparingInt(a -> -a.getIntValue("is_default")));
        return l;
    }

    JSONObject defaultAddress(JSONObject u) { return addrs(u).stream().filter(a -> a.getIntValue("is_default") == 1).findFirst().orElse(null); }

    static JSONObject addressView(JSONObject a) { return pick(a, "id", "name", "phone", "province", "city", "area", "street", "is_default"); }

    Object addressList(JSONObject u) { return new JSONArray(addrs(u).stream().map(a -> (Object) addressView(a)).collect(Collectors.toList())); }

    Object addressInfo(JSONObject u) {
        JSONObject a = defaultAddress(u);
        return a != null ? addressView(a) : o("id", "", "name", "", "phone", "", "province", "", "city", "", "area", "", "street", "", "is_default", 0);
    }

    JSONObject address(JSONObject u, String id) {
        return addrs(u).stream().filter(a -> a.getString("id").equals(unquote(id).trim())).findFirst().orElse(null);
    }

    Object saveAddress(JSONObject u, Req r) {
        for (String k : new String[]{"name", "phone", "province", "city", "area", "street"})
            if (!r.has(k)) throw err(E_PARAM, "请完善收货地址信息");
        JSONObject a;
        if (r.has("id")) {
            a = address(u, r.s("id"));
            if (a == null) throw err(E_PARAM, "地址不存在");
        } else {
            a = o("id", String.valueOf(++seq), "user", u.get("user_str"), "is_default", 0);
            addresses.add(a);
        }
        for (String k : new String[]{"name", "phone", "province", "city", "area", "street"}) a.put(k, r.s(k).trim());
        if (r.i("is_default", 0) == 1 || defaultAddress(u) == null || defaultAddress(u) == a) {
            for (JSONObject x : addrs(u)) x.put("is_default", 0);
            a.put("is_default", 1);
        }
        return addressView(a);
    }

    Object deleteAddress(JSONObject u, Req r) {
        JSONObject a = address(u, r.s("id"));
        if (a == null) throw err(E_PARAM, "地址不存在");
        addresses.remove(a);
        List<JSONObject> rest = addrs(u);
        if (a.getIntValue("is_default") == 1 && !rest.isEmpty()) rest.get(0).put("is_default", 1);
        return null;
    }

    // ------------------------------------------------------------------ cart

    JSONObject cartLine(JSONObject u, JSONObject sku, int amount, String ori, String show, String print, JSONObject attrs) {
        return o("shopcar_id", ++seq, "user", u.get("user_str"), "sku_id", sku.get("sku_id"), "amount", clamp(amount),
                "ori_url", ori, "show_url", show, "print_url", print, "title", attr(attrs, "title", sku), "len", attr(attrs, "len", sku),
                "w", attr(attrs, "w", sku), "h", attr(attrs, "h", sku), "created", now());
    }

    List<JSONObject> myCart(JSONObject u) {
        String us = u.getString("user_str");
        return cart.stream().filter(c -> us.equals(c.get("user"))).collect(Collectors.toList());
    }

    JSONObject cartItem(JSONObject u, Object id) {
        String s = unquote(String.valueOf(id)).trim();
        return myCart(u).stream().filter(c -> c.getString("shopcar_id").equals(s)).findFirst().orElseThrow(() -> err(E_PARAM, "购物车商品不存在"));
    }

    JSONObject lineOf(JSONObject c) {
        return line(skus.get(c.getInteger("sku_id")), c.getIntValue("amount"), c.getString("ori_url"), c.getString("show_url"),
                c.getString("print_url"), c.get("shopcar_id"), c);
    }

    List<JSONObject> cartLines(JSONObject u, String ids) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids(ids)) for (JSONObject c : myCart(u)) if (c.getString("shopcar_id").equals(id)) out.add(lineOf(c));
        if (out.isEmpty()) throw err(E_PARAM, "购物车商品不存在");
        return out;
    }

    Object cartAdd(JSONObject u, Req r) {
        JSONObject sku = skuOf(r.p.get("sku_id"), r.p.get("product_id"), r.s("title"));
        int n = r.i("amount", r.i("product_count", r.i("count", 1)));
        JSONObject attrs = new JSONObject();
        for (String k : new String[]{"title", "len", "w", "h"}) if (r.has(k)) attrs.put(k, r.s(k));
        JSONObject fresh = cartLine(u, sku, n, r.s("ori_url"), r.s("show_url"), r.s("print_url"), attrs);
        JSONObject same = myCart(u).stream().filter(c -> c.get("sku_id").equals(sku.get("sku_id")) && c.getString("print_url").equals(fresh.getString("print_url"))
                && c.getString("title").equals(fresh.getString("title"))).findFirst().orElse(null);
        if (same != null) same.put("amount", clamp(same.getIntValue("amount") + n));
        else cart.add(same = fresh);
        return o("shopcar_id", same.get("shopcar_id"), "amount", same.get("amount"), "count", cartCount(u));
    }

    Object cartList(JSONObject u) {
        Map<Object, JSONObject> groups = new LinkedHashMap<>();
        int total = 0;
        for (JSONObject c : myCart(u)) {
            JSONObject v = lineView(lineOf(c));
            total += v.getIntValue("total");
            groups.computeIfAbsent(v.get("cat_0"), this::group).getJSONArray("data").add(v);
        }
        return o("cat_list", new JSONArray(new ArrayList<>(groups.values())), "total_count", cartCount(u), "total_price", total);
    }

    int cartCount(JSONObject u) { return myCart(u).stream().mapToInt(c -> c.getIntValue("amount")).sum(); }

    Object cartDelete(JSONObject u, Req r) {
        int n = 0;
        for (String id : ids(r.has("ids") ? r.s("ids") : r.s("shopcar_id"))) n += cart.remove(cartItem(u, id)) ? 1 : 0;
        return o("deleted", n, "count", cartCount(u));
    }

    Object cartUpdateCount(JSONObject u, Req r) {
        JSONObject c = cartItem(u, r.s("shopcar_id"));
        int step = Math.max(1, r.i("count", 1));
        c.put("amount", clamp(c.getIntValue("amount") + (r.i("sign", 1) == 1 ? step : -step)));
        JSONObject v = lineView(lineOf(c));
        v.put("cart_count", cartCount(u));
        return v;
    }

    Object cartEditAttr(JSONObject u, Req r) {
        JSONObject c = cartItem(u, r.s("shopcar_id"));
        if (r.has("title")) {
            int pid = skus.get(c.getInteger("sku_id")).getIntValue("product_id");
            for (JSONObject s : objs(products.get(pid), "skus"))
                if (s.getString("title").equals(r.s("title").trim())) {
                    c.put("sku_id", s.get("sku_id"));
                    for (String k : new String[]{"len", "w", "h"}) c.put(k, s.get(k));
                }
        }
        for (String k : new String[]{"title", "len", "w", "h"}) if (r.has(k)) c.put(k, r.s(k).trim());
        return lineView(lineOf(c));
    }

    Object cartTotal(JSONObject u, Req r) {
        String sel = r.has("shopcar_id") ? r.s("shopcar_id") : r.s("ids");
        List<JSONObject> lines = sel.trim().isEmpty() ? myCart(u).stream().map(this::lineOf).collect(Collectors.toList()) : new ArrayList<>();
        for (String id : ids(sel)) lines.add(lineOf(cartItem(u, id)));
        int total = 0, count = 0;
        for (JSONObject l : lines) { total += l.getJSONObject("sku").getIntValue("price") * l.getIntValue("amount"); count += l.getIntValue("amount"); }
        return o("total_price", total, "total_count", count, "shopcar_id", sel);
    }

    // ------------------------------------------------------------------ pricing and coupons

    JSONObject line(JSONObject sku, int amount, String ori, String show, String print, Object shopcarId, JSONObject attrs) {
        return o("sku", sku, "amount", clamp(amount), "ori_url", ori, "show_url", show, "print_url", print, "shopcar_id", shopcarId,
                "title", attr(attrs, "title", sku), "len", attr(attrs, "len", sku), "w", attr(attrs, "w", sku), "h", attr(attrs, "h", sku));
    }

    List<JSONObject> webLines(String text) {
        JSONArray arr;
        try { arr = JSON.parseArray(text); } catch (RuntimeException e) { throw err(E_PARAM, "商品信息格式错误"); }
        List<JSONObject> out = new ArrayList<>();
        for (Object x : arr == null ? new JSONArray() : arr) {
            if (!(x instanceof JSONObject)) continue;
            JSONObject it = (JSONObject) x;
            JSONObject sku = skuOf(it.get("sku_id"), it.get("product_id"), it.getString("title"));
            out.add(line(sku, it.get("amount") == null ? 1 : toInt(it.get("amount"), "amount"), str(it.get("ori_url")), str(it.get("show_url")),
                    str(it.get("print_url")), null, it));
        }
        if (out.isEmpty()) throw err(E_PARAM, "请选择商品");
        return out;
    }

    JSONObject skuOf(Object skuId, Object productId, String title) {
        if (skuId != null && !String.valueOf(skuId).trim().isEmpty()) {
            JSONObject s = skus.get(toInt(skuId, "sku_id"));
            if (s != null) return s;
        } else if (productId != null && products.containsKey(toInt(productId, "product_id"))) {
            List<JSONObject> ss = objs(products.get(toInt(productId, "product_id")), "skus");
            return ss.stream().filter(s -> s.getString("title").equals(title)).findFirst().orElse(ss.get(0));
        }
        throw err(E_PARAM, "商品不存在或已下架");
    }

    JSONObject group(Object cat) {
        JSONObject c = cats.get(toInt(cat, "cat_0"));
        return o("product_cat_0", cat, "product_cat_name", c.get("name"), "img_url", cdn + c.getString("img"), "data", new JSONArray());
    }

    JSONObject lineView(JSONObject l) {
        JSONObject sku = l.getJSONObject("sku"), p = products.get(sku.getInteger("product_id"));
        int a = l.getIntValue("amount"), price = sku.getIntValue("price");
        String show = l.getString("show_url");
        return o("shopcar_id", l.get("shopcar_id"), "sku_id", sku.get("sku_id"), "product_id", p.get("id"), "cat_0", sku.get("cat_0"),
                "amount", a, "count", a, "price", price, "yf_price", yfPrice, "total", price * a, "desc1", p.get("name"),
                "desc2", spec(l.getString("title"), l.getString("len"), l.getString("w"), l.getString("h")),
                "title", l.get("title"), "len", l.get("len"), "w", l.get("w"), "h", l.get("h"),
                "ori_url", l.get("ori_url"), "show_url", show, "print_url", l.get("print_url"),
                "img_url", show == null || show.isEmpty() ? cdn + p.getString("img") : firstUrl(show));
    }

    /** Preorder: goods total, shipping, activity discount, coupon (auto-picked when coupon_id is absent), amount to pay. */
    JSONObject quote(JSONObject u, List<JSONObject> lines, String couponParam, boolean autoPick) {
        Map<Object, JSONObject> groups = new LinkedHashMap<>();
        int total = 0;
        for (JSONObject l : lines) {
            JSONObject v = lineView(l);
            total += v.getIntValue("total");
            groups.computeIfAbsent(v.get("cat_0"), this::group).getJSONArray("data").add(v);
        }
        int shipping = total >= freeOver ? 0 : yfPrice, t = total;
        JSONObject act = objs(seed, "activities").stream().filter(a -> t >= a.getIntValue("over"))
                .max(Comparator.comparingInt(a -> a.getIntValue("minus"))).orElse(null);
        int discount = act == null ? 0 : act.getIntValue("minus");
        JSONObject coupon = pickCoupon(u, total, couponParam, autoPick);
        int cp = coupon == null ? 0 : coupon.getIntValue("price");
        JSONObject q = o("cat_list", new JSONArray(new ArrayList<>(groups.values())), "total_price", total, "total_yf_price", shipping,
                "discount_price", discount, "coupon_price", cp, "pay_price", Math.max(0, total - discount - cp + shipping), "is_add_free", total < freeOver);
        if (act != null) q.put("hd_info", o(act.getString("name"), "-¥" + yuan(discount)));
        if (coupon != null) q.put("coupon", couponView(coupon, total));
        return q;
    }

    JSONObject pickCoupon(JSONObject u, int fee, String param, boolean auto) {
        int id = param == null || param.trim().isEmpty() ? 0 : toInt(param, "coupon_id");
        if (id > 0) {
            JSONObject c = myCoupons(u).stream().filter(x -> x.getIntValue("id") == id).findFirst().orElse(null);
            if (c == null || !usable(c, fee)) throw err(E_COUPON, "优惠券不可用");
            return c;
        }
        if (id < 0 || !auto) return null;
        return myCoupons(u).stream().filter(c -> usable(c, fee)).max(Comparator.comparingInt(c -> c.getIntValue("price"))).orElse(null);
    }

    void addCoupon(JSONObject u, JSONObject t) {
        long now = now();
        coupons.add(o("id", ++seq, "user", u.get("user_str"), "name", t.get("name"), "price", t.getIntValue("price"), "over", t.getIntValue("over"),
                "start", now - DAY, "end", now + t.getIntValue("days") * DAY, "img_url", cdn + "static/coupon.png",
                "status", t.getBooleanValue("used") ? 1 : 0));
    }

    List<JSONObject> myCoupons(JSONObject u) {
        String us = u.getString("user_str");
        List<JSONObject> l = coupons.stream().filter(c -> us.equals(c.get("user"))).collect(Collectors.toList());
        for (JSONObject c : l) if (c.getIntValue("status") == 0 && c.getLongValue("end") < now()) c.put("status", 2);
        return l;
    }

    static boolean usable(JSONObject c, int fee) { return c.getIntValue("status") == 0 && fee >= c.getIntValue("over"); }

    JSONObject couponView(JSONObject c, Integer fee) {
        int over = c.getIntValue("over");
        SimpleDateFormat d = new SimpleDateFormat("yyyy.MM.dd");
        return o("id", String.valueOf(c.get("id")), "name", c.get("name"), "price", c.get("price"), "full_price", over,
                "tip", over > 0 ? "满" + over / 100 + "元可用" : "无门槛", "start_time", d.format(new Date(c.getLongValue("start"))),
                "end_time", d.format(new Date(c.getLongValue("end"))), "date", d.format(new Date(c.getLongValue("start"))) + "-" + d.format(new Date(c.getLongValue("end"))),
                "img_url", c.get("img_url"), "status", c.get("status"), "enable", fee == null ? c.getIntValue("status") == 0 : usable(c, fee));
    }

    Object couponList(JSONObject u) {
        List<JSONObject> l = myCoupons(u);
        l.sort(Comparator.comparingInt(c -> c.getIntValue("status")));
        return new JSONArray(l.stream().map(c -> (Object) couponView(c, null)).collect(Collectors.toList()));
    }

    Object validCoupons(JSONObject u, Req r) {
        List<JSONObject> lines = r.has("web_data") ? webLines(r.s("web_data")) : cartLines(u, r.s("ids"));
        int fee = lines.stream().mapToInt(l -> l.getJSONObject("sku").getIntValue("price") * l.getIntValue("amount")).sum();
        List<JSONObject> l = myCoupons(u).stream().filter(c -> c.getIntValue("status") == 0).map(c -> couponView(c, fee)).collect(Collectors.toList());
        l.sort(Comparator.comparing((JSONObject c) -> !c.getBooleanValue("enable")).thenComparingInt(c -> -c.getIntValue("price")));
        return new JSONArray(new ArrayList<>(l));
    }

    // ------------------------------------------------------------------ orders

    JSONObject makeOrder(JSONObject u, List<JSONObject> lines, JSONObject q, JSONObject addr, String payType, long created) {
        String oid = String.valueOf(100000 + ++seq);
        JSONArray subs = new JSONArray();
        JSONObject o = o("order_id", oid, "user", u.get("user_str"), "status", 0, "pay_type", payType, "address", addr == null ? null : addressView(addr),
                "coupon_id", q.getJSONObject("coupon") == null ? null : q.getJSONObject("coupon").get("id"),
                "goods_price", q.get("total_price"), "yf_price", q.get("total_yf_price"), "discount_price", q.get("discount_price"),
                "coupon_price", q.get("coupon_price"), "pay_price", q.get("pay_price"), "created", created, "deadline", created + PAY_WINDOW, "subs", subs);
        for (JSONObject l : lines) {
            JSONObject v = lineView(l);
            subs.add(o("sub_order_id", String.valueOf(200000 + ++seq), "order_id", oid, "user", u.get("user_str"), "sku_id", v.get("sku_id"),
                    "cat_0", v.get("cat_0"), "amount", v.get("amount"), "unit_price", v.get("price"),
                    "price", lines.size() == 1 ? q.getIntValue("pay_price") : v.getIntValue("total"), "desc1", v.get("desc1"), "desc2", v.get("desc2"),
                    "ori_url", kept(l.getString("ori_url")), "show_url", kept(l.getString("show_url")), "print_url", kept(l.getString("print_url")),
                    "order_status", 0, "created", created));
        }
        orders.add(o);
        return o;
    }

    Object createOrder(JSONObject u, Req r, List<JSONObject> lines, boolean fromCart) {
        JSONObject addr = address(u, r.s("address_id"));
        if (addr == null) throw err(E_STAY, "请选择收货地址");
        JSONObject q = quote(u, lines, r.has("coupon_id") ? r.s("coupon_id") : "0", false);
        if (r.has("total_price") && r.i("total_price", 0) != q.getIntValue("pay_price"))
            throw err(E_STAY, "订单金额有变化，请返回重新确认");
        JSONObject o = makeOrder(u, lines, q, addr, r.has("pay_type") ? r.s("pay_type") : "0", now());
        if (q.getJSONObject("coupon") != null) for (JSONObject c : myCoupons(u))
            if (c.getString("id").equals(q.getJSONObject("coupon").getString("id"))) { c.put("status", 1); c.put("used_order_id", o.get("order_id")); }
        if (fromCart) for (JSONObject l : lines) cart.removeIf(c -> c.get("shopcar_id").equals(l.get("shopcar_id")));
        return payment(o);
    }

    /** What the pay SDKs need; an empty url means WeChat Pay, a non-empty one is the Alipay order string. */
    JSONObject payment(JSONObject o) {
        String oid = o.getString("order_id"), nonce = hex(8), ts = String.valueOf(now() / 1000);
        boolean ali = "1".equals(o.getString("pay_type"));
        // An Alipay app-pay order string is signed with the merchant's private key. Here sign is
        // only an MD5 of the order id and nonce, so Alipay itself would not take this string, and
        // the fixed app_id and charset fields are all that stand in for a merchant.
        String url = ali ? "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" +
                JSON.toJSONString(o("out_trade_no", oid, "total_amount", yuan(o.getIntValue("pay_price")), "subject", "定制商品")) + "&sign=" + md5((oid + nonce).getBytes()) : "";
        // WeChat Pay issues prepayid from its unified-order call. Here it is derived locally, as
        // "wx" plus 20 hex digits of an MD5 of the order id and the timestamp in seconds. The
        // appid and partnerid below are fixed values, and sign is an upper-cased MD5 rather than
        // one keyed with a merchant key, so no real payment completes. Tests mark orders paid
        // through confirmPayment instead.
        String prepay = "wx" + md5((oid + ts).getBytes()).substring(0, 20);
        return o("status", 0, "order_id", oid, "pay_type", o.get("pay_type"), "pay_price", o.get("pay_price"), "url", url,
                "appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
                "package", "Sign=WXPay", "packageX", "Sign=WXPay", "sign", md5((prepay + nonce + ts).getBytes()).toUpperCase());
    }

    JSONObject order(JSONObject u, String id) {
        JSONObject o = orders.stream().filter(x -> x.getString("order_id").equals(unquote(id).trim()) && (u == null || u.get("user_str").equals(x.get("user"))))
                .findFirst().orElseThrow(() -> err(E_PARAM, "订单不存在"));
        return refresh(o);
    }

    /** An unpaid order past its deadline is cancelled; its coupon becomes usable again. */
    JSONObject refresh(JSONObject o) {
        if (o.getIntValue("status") == 0 && now() > o.getLongValue("deadline")) {
            o.put("status", 2);
            for (Object s : o.getJSONArray("subs")) ((JSONObject) s).put("order_status", -1);
            for (JSONObject c : coupons) if (o.getString("order_id").equals(c.getString("used_order_id"))) { c.put("status", 0); c.remove("used_order_id"); }
        }
        return o;
    }

    Object continuePay(JSONObject u, Req r) {
        JSONObject o = order(u, r.s("order_id"));
        if (o.getIntValue("status") == 1) return o("status", 1, "order_id", o.get("order_id"));
        if (o.getIntValue("status") != 0) throw err(E_CLOSE, "订单已失效，请重新下单");
        if (r.has("pay_type")) o.put("pay_type", r.s("pay_type").trim());
        return payment(o);
    }

    Object orderStatus(JSONObject u, Req r) {
        int st = order(u, r.s("order_id")).getIntValue("status");
        return st == 1 ? "1" : st == 0 ? "0" : "-1";
    }

    JSONObject orderView(JSONObject o) {
        boolean unpaid = o.getIntValue("status") == 0;
        return o("order_id", o.get("order_id"), "status", o.get("status"),
                "expire_seconds", unpaid ? Math.max(0, (o.getLongValue("deadline") - now()) / 1000) : 0,
                "total_price", o.get("pay_price"), "pay_price", o.get("pay_price"), "goods_price", o.get("goods_price"), "yf_price", o.get("yf_price"),
                "coupon_price", o.get("coupon_price"), "pay_type", o.get("pay_type"), "create_time", fmt(o.getLongValue("created")),
                "address", copy(o.get("address")), "list", new JSONArray(o.getJSONArray("subs").stream().map(s -> (Object) subView((JSONObject) s)).collect(Collectors.toList())));
    }

    JSONObject subView(JSONObject s) {
        int st = s.getIntValue("order_status");
        JSONObject e = s.getJSONObject("express");
        return o("sub_order_id", s.get("sub_order_id"), "order_id", s.get("order_id"), "order_status", st, "status_name", st < 0 ? "已取消" : STATUS[st],
                "show_time", fmt(st >= 5 && s.containsKey("received") ? s.getLongValue("received") : s.getLongValue("created")),
                "amount", s.get("amount"), "price", s.get("price"), "desc1", s.get("desc1"), "desc2", s.get("desc2"), "sku_id", s.get("sku_id"),
                "cat_0", s.get("cat_0"), "ori_url", s.get("ori_url"), "show_url", s.get("show_url"), "print_url", s.get("print_url"),
                "express_name", e == null ? "" : e.get("name"), "express_num", e == null ? "" : e.get("num"));
    }

    Object orderList(JSONObject u, Req r) {
        List<JSONObject> mine = orders.stream().filter(o -> u.get("user_str").equals(o.get("user"))).map(this::refresh)
                .filter(o -> o.getIntValue("status") != 2).collect(Collectors.toList());
        mine.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("created")).thenComparing(o -> o.getString("order_id")).reversed());
        return new JSONArray(page(mine, r, "orders|" + u.get("user_str")).stream().map(o -> (Object) orderView(o)).collect(Collectors.toList()));
    }

    JSONObject sub(JSONObject u, String id) {
        for (JSONObject o : orders) {
            if (u != null && !u.get("user_str").equals(o.get("user"))) continue;
            for (Object s : refresh(o).getJSONArray("subs")) if (((JSONObject) s).getString("sub_order_id").equals(unquote(id).trim())) return (JSONObject) s;
        }
        throw err(E_PARAM, "订单不存在");
    }

    Object express(JSONObject s) {
        JSONObject e = s.getJSONObject("express");
        if (e == null) return o("express_name", "", "express_num", "", "list", new JSONArray());
        List<Object> steps = new ArrayList<>(e.getJSONArray("steps"));
        Collections.reverse(steps);
        return o("express_name", e.get("name"), "express_num", e.get("num"), "list", copy(new JSONArray(steps)));
    }

    void step(JSONObject sub, String text, long at) { sub.getJSONObject("express").getJSONArray("steps").add(o("time", fmt(at), "context", text)); }

    void shipAt(JSONObject sub, String name, String num, long at) {
        sub.put("order_status", 4);
        sub.put("express", o("name", name, "num", num, "steps", new JSONArray()));
        step(sub, "商家已发货，快件已被揽收", at);
    }

    void deliverAt(JSONObject sub, long at) {
        sub.put("order_status", 5);
        sub.put("received", at);
        step(sub, "快件已签收，感谢使用", at);
    }

    // ------------------------------------------------------------------ OSS objects and files

    public synchronized void putObject(String key, byte[] b, String type) { objects.put(key, b); objectTypes.put(key, type); }
    public synchronized byte[] ossObject(String key) { return objects.get(key); }
    public synchronized String ossType(String key) { return objectTypes.get(key); }
    public synchronized Set<String> ossKeys() { return new TreeSet<>(objects.keySet()); }
    synchronized byte[] file(String path) { return fileBytes.get(path); }
    synchronized boolean captchaExists(String key) { return captchas.containsKey(key); }

    JSONObject sts(Req r) {
        if (!r.has("sts_type")) return o("StatusCode", 400, "ErrorCode", "InvalidParameter", "ErrorMessage", "sts_type is required");
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Alibaba Cloud STS hands out temporary keys that OSS accepts. Here AccessKeyId,
        // AccessKeySecret and SecurityToken are random hex from hex() that no real service knows,
        // and the one-hour Expiration is only computed from now().
        return o("StatusCode", 200, "AccessKeyId", "STS.stub" + hex(8), "AccessKeySecret", hex(15), "SecurityToken", hex(32),
                "Expiration", iso.format(new Date(now() + 3600_000L)));
    }

    // ------------------------------------------------------------------ test API (Java only, not reachable over HTTP)

    /** The SMS code last sent to a phone (null if none pending). */
    public synchronized String smsCode(String phone) { JSONObject s = sms.get(phone); return s == null ? null : s.getString("code"); }
    /** The answer of a picture captcha. */
    public synchronized String captchaAnswer(String vckey) { JSONObject c = captchas.get(vckey); return c == null ? null : c.getString("answer"); }
    /** Logs a user in without SMS (creating the user for an unknown phone); returns its access_token. */
    public synchronized String issueToken(String who) {
        JSONObject u = find(who);
        if (u == null) u = newUser(who, null, true);
        String t = hex(16);
        tokens.put(t, u.getString("user_str"));
        return t;
    }
    /** Marks an unpaid, unexpired order paid (as a pay notification would); false otherwise. */
    public synchronized boolean confirmPayment(String orderId) {
        JSONObject o = order(null, orderId);
        if (o.getIntValue("status") != 0) return false;
        o.put("status", 1);
        o.put("paid_at", now());
        for (Object s : o.getJSONArray("subs")) ((JSONObject) s).put("order_status", 1);
        return true;
    }
    /** Lets an unpaid order run out of time now. */
    public synchronized boolean expireOrder(String orderId) {
        JSONObject o = order(null, orderId);
        if (o.getIntValue("status") != 0) return false;
        o.put("deadline", now() - 1);
        return refresh(o).getIntValue("status") == 2;
    }
    /** Ships a paid sub-order (order_status 4) with a first logistics step. */
    public synchronized boolean ship(String subOrderId, String expressName, String expressNum) {
        JSONObject s = sub(null, subOrderId);
        int st = s.getIntValue("order_status");
        if (st < 1 || st > 3) return false;
        shipAt(s, expressName, expressNum, now());
        return true;
    }
    public synchronized boolean addLogisticsStep(String subOrderId, String context) {
        JSONObject s = sub(null, subOrderId);
        if (s.getJSONObject("express") == null) return false;
        step(s, context, now());
        return true;
    }
    /** Marks a shipped sub-order received (order_status 5, commentable). */
    public synchronized boolean deliver(String subOrderId) {
        JSONObject s = sub(null, subOrderId);
        if (s.getIntValue("order_status") != 4) return false;
        deliverAt(s, now());
        return true;
    }
    /** A user by phone or user_str (copy), or null. */
    public synchronized JSONObject user(String who) { return copy(find(who)); }
    public synchronized JSONArray addresses(String who) { return copy((JSONArray) addressList(known(who))); }
    public synchronized JSONArray cartItems(String who) { return copy(((JSONObject) cartList(known(who))).getJSONArray("cat_list").stream()
            .flatMap(g -> ((JSONObject) g).getJSONArray("data").stream()).collect(Collectors.toCollection(JSONArray::new))); }
    /** All orders of a user, cancelled ones included, newest first. */
    public synchronized JSONArray orders(String who) {
        JSONObject u = find(who);
        if (u == null) return new JSONArray();
        List<JSONObject> l = orders.stream().filter(o -> u.get("user_str").equals(o.get("user"))).map(this::refresh).collect(Collectors.toList());
        Collections.reverse(l);
        return new JSONArray(l.stream().map(o -> (Object) orderView(o)).collect(Collectors.toList()));
    }
    public synchronized JSONArray coupons(String who) { return copy((JSONArray) couponList(known(who))); }
    public synchronized JSONArray comments() { return copy(new JSONArray(new ArrayList<>(comments))); }
    public synchronized JSONArray feedback() { return copy(new JSONArray(new ArrayList<>(feedback))); }
    public synchronized JSONArray statsEvents() { return copy(new JSONArray(new ArrayList<>(stats))); }
    public synchronized JSONArray devices() { return copy(new JSONArray(new ArrayList<>(devices.values()))); }

    JSONObject known(String who) {
        JSONObject u = find(who);
        if (u == null) throw new IllegalArgumentException("no such user: " + who);
        return u;
    }

    JSONObject find(String who) {
        if (who == null) return null;
        return live(users.get(byPhone.getOrDefault(who, who)));
    }

    // ------------------------------------------------------------------ helpers

    static ApiError err(int code, String msg) { return new ApiError(code, msg); }
    static long now() { return System.currentTimeMillis(); }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject j = new JSONObject(true);
        for (String k : keys) if (src.get(k) != null) j.put(k, src.get(k));
        return j;
    }

    static List<JSONObject> objs(JSONObject j, String k) {
        JSONArray a = j.getJSONArray(k);
        return a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class);
    }

    @SuppressWarnings("unchecked")
    static <T> T copy(T x) { return x == null ? null : (T) JSON.parse(JSON.toJSONString(x)); }

    static String unquote(String v) {
        String t = v.trim();
        if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) try { return JSON.parseObject(t, String.class); } catch (RuntimeException ignored) { }
        return v;
    }

    static int toInt(Object v, String name) {
        if (v instanceof Number) return ((Number) v).intValue();
        String s = unquote(String.valueOf(v)).trim();
        try { return Integer.parseInt(s); } catch (NumberFormatException e) {
            try { return (int) Double.parseDouble(s); } catch (NumberFormatException e2) { throw err(E_PARAM, "参数错误: " + name); }
        }
    }

    static int clamp(int n) { return Math.max(1, Math.min(200, n)); }
    static String str(Object v) { return v == null ? "" : v.toString(); }
    String strs(JSONArray a) { return a == null ? "" : a.toJavaList(String.class).stream().map(s -> s.startsWith("http") ? s : cdn + s).collect(Collectors.joining(",")); }
    static JSONArray arr(Object... xs) { return new JSONArray(new ArrayList<>(Arrays.asList(xs))); }
    static String attr(JSONObject a, String k, JSONObject sku) { return a != null && a.getString(k) != null && !a.getString(k).isEmpty() ? a.getString(k) : sku.getString(k); }
    static String spec(String title, String len, String w, String h) { return title + " " + len + "×" + w + "×" + h + "mm"; }
    static String yuan(int cents) { return String.format("%.2f", cents / 100.0); }
    static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)); }

    String[] design(String d) {
        return new String[]{urls(cdn + "static/" + d + "_ori.png"), urls(cdn + "static/" + d + "_show.png"), urls(cdn + "static/" + d + "_print.png")};
    }

    /** Design URLs as the JSON-array text [{"url":...}] the order screens paste back. */
    static String urls(String s) {
        if (s == null || s.trim().isEmpty()) return "[]";
        return s.trim().startsWith("[") ? s.trim() : JSON.toJSONString(arr(o("url", s.trim())));
    }

    /** Design URLs as the client sent them (JSON-array text or a plain URL); none is "[]". */
    static String kept(String s) { return s == null || s.trim().isEmpty() ? "[]" : s.trim(); }

    static String firstUrl(String s) {
        if (!s.startsWith("[")) return s;
        try { JSONArray a = JSON.parseArray(s); return a.isEmpty() ? "" : a.get(0) instanceof JSONObject ? a.getJSONObject(0).getString("url") : a.getString(0); }
        catch (RuntimeException e) { return s; }
    }

    /** Ids given as "1,2", "1|2" or a JSON array (of ids or of objects with shopcar_id/id). */
    static List<String> ids(String v) {
        List<String> out = new ArrayList<>();
        String t = unquote(v).trim();
        if (t.startsWith("[")) {
            for (Object x : JSON.parseArray(t))
                out.add(x instanceof JSONObject ? str(((JSONObject) x).getOrDefault("shopcar_id", ((JSONObject) x).get("id"))) : str(x));
        } else out.addAll(Arrays.asList(t.split("[,|;\\s]+")));
        out.removeIf(String::isEmpty);
        return out;
    }

    List<JSONObject> page(List<JSONObject> all, Req r, String key) {
        int size = Math.max(1, r.i("page_num", r.i("page_size", 20))), page = r.i("page", -1);
        if (page == 0) zeroBased.add(key);
        int idx = page <= 0 ? 0 : zeroBased.contains(key) ? page : page - 1;
        int from = (int) Math.min(all.size(), (long) idx * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", rnd.nextInt(256)));
        return b.toString();
    }

    static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
