// Stands in for the app's remote backend API: the table of the routes the app calls and their
// handlers. Every answer is computed from State and the request.
package yq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static yq.server.State.arr;
import static yq.server.State.d;
import static yq.server.State.date;
import static yq.server.State.dec;
import static yq.server.State.enc;
import static yq.server.State.i;
import static yq.server.State.ints;
import static yq.server.State.obj;
import static yq.server.State.s;
import static yq.server.State.time;

class Api {

    interface H {
        Object run(Req r);
    }

    /** A failure answered as [code]. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    /** One request: a JSON body, form/multipart/query fields, uploaded files. */
    static class Req {
        JsonObject body = new JsonObject();
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> files = new TreeMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String raw = "";
        String tail = "";

        void parse(String query, String ctype, byte[] in) {
            if (ctype != null && ctype.contains("multipart")) {
                multipart(ctype, in);
            } else {
                raw = new String(in, StandardCharsets.UTF_8).trim();
                try {
                    JsonElement e = JsonParser.parseString(raw);
                    if (e.isJsonObject()) {
                        body = e.getAsJsonObject();
                    } else if (e.isJsonPrimitive()) {
                        raw = e.getAsString();
                    }
                } catch (RuntimeException e) {
                    form(raw);
                }
            }
            if (query != null) {
                form(query);
            }
        }

        void form(String q) {
            for (String kv : q.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) {
                    form.putIfAbsent(url(kv.substring(0, e)), url(kv.substring(e + 1)));
                }
            }
        }

        void multipart(String ctype, byte[] in) {
            String boundary = ctype.replaceAll(".*boundary=\"?([^\";]*).*", "$1");
            Pattern name = Pattern.compile("\\bname=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
            for (String part : new String(in, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher n = name.matcher(part.substring(0, Math.max(h, 0)));
                if (h < 0 || !n.find()) {
                    continue;
                }
                String content = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                Matcher f = file.matcher(part.substring(0, h));
                if (f.find()) {
                    files.put(n.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                    fileNames.put(n.group(1), f.group(1));
                } else {
                    form.put(n.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String s(String k) {
            return body.has(k) ? State.s(body, k) : form.containsKey(k) ? form.get(k) : "";
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).replace(",", ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k) {
            return (int) d(k);
        }

        /** An id field, decoded when it travels encoded. */
        int id(String k) {
            return dec(i(k));
        }

        /** The single string of the third-party logins: a field, the last path segment or the body. */
        String token() {
            for (String k : new String[]{"code", "token", "access_token", "accessToken", "openId", "open_id"}) {
                if (!s(k).isEmpty()) {
                    return s(k);
                }
            }
            return !tail.isEmpty() ? tail : form.size() == 1 ? form.values().iterator().next() : raw;
        }
    }

    static String url(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static final List<String> THIRD = Arrays.asList("weibo", "qq", "wechat");
    private final State st;
    private final Map<String, H> routes = new HashMap<>();
    private final Random rnd = new Random();

    Api(State st) {
        this.st = st;
        normalize();

        // ---- account
        on("ProductService/getProductDetail", r -> {
            String phone = r.s("username");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(300);
            }
            return arr(st.user(phone) == null ? 302 : 301);
        });
        H sms = r -> {
            int code = 100000 + rnd.nextInt(900000);
            st.sms.put(r.s("mobile"), String.valueOf(code));
            return ok();
        };
        on("ProductService/getProductList", sms);
        on("UserRequest/sendSms", sms);
        on("ProductService/getProductStock", r -> {
            JsonObject u = known(r.s("username"));
            if (i(u, "status") == 1 && !s(u, "password").equalsIgnoreCase(r.s("password"))) {
                throw new Fail(303);
            }
            return login(u);
        });
        on("ProductService/getProductPrice", r -> {
            JsonObject u = known(r.s("username"));
            code(r.s("username"), r.s("code"));
            return login(u);
        });
        on("ProductService/getProductComments", r -> {
            String phone = r.s("username");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(300);
            }
            if (st.user(phone) != null) {
                throw new Fail(301);
            }
            code(phone, r.s("code"));
            return login(bind(null, phone, r.s("password"), r.s("type"), r.s("open_id"), ""));
        });
        on("UserRequest/otherRegister", r -> {
            code(r.s("username"), r.s("code"));
            return login(bind(st.user(r.s("username")), r.s("username"), r.s("password"), r.s("type"), r.s("open_id"), r.s("union_id")));
        });
        on("ProductService/getProductByCode", r -> third(r, "weibo"));
        on("ProductService/searchProducts", r -> third(r, "qq"));
        on("ProductService/getCategoryProducts", r -> third(r, "wechat"));
        on("UserRequest/modifyPassword", r -> {
            JsonObject u = me(r);
            code(s(u, "name"), r.s("code"));
            u.addProperty("password", r.s("password"));
            return ok();
        });
        on("UserRequest/logOut", r -> {
            me(r).addProperty("token", "");
            return ok();
        });
        on("UserRequest/getUserInfo", r -> ok(userBean(me(r))));
        on("UserRequest/updateNickName", r -> {
            me(r).addProperty("nickname", r.s("nickname"));
            return ok();
        });
        on("UserRequest/uploadAvatar", r -> {
            JsonObject u = me(r);
            if (!r.files.containsKey("avatar")) {
                throw new Fail(3);
            }
            u.addProperty("avatar", save(r.files.get("avatar"), r.fileNames.get("avatar")));
            return ok(s(u, "avatar"));
        });

        // ---- address and region
        H addresses = r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject a : mine("addresses", me(r))) {
                l.add(addrBean(a));
            }
            return ok(l);
        };
        on("AddressRequest/getAddressList", addresses);
        on("AddressApi/getAddress", addresses);
        on("AddressRequest/updateAddress", this::updateAddress);
        on("AreaRequest/getAreaList", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject a : st.rows("regions")) {
                if (i(a, "pid") == r.i("cid")) {
                    l.add(obj("id", i(a, "id"), "level", i(a, "level"), "area", s(a, "area")));
                }
            }
            return ok(l);
        });

        // ---- market and goods
        on("MarketApi/getIndexData", r -> {
            List<Object> ads = new ArrayList<>(), suits = new ArrayList<>(), arts = new ArrayList<>(), navs = new ArrayList<>(), shops = new ArrayList<>();
            for (JsonObject a : st.rows("adverts")) {
                ads.add(obj("id", enc(i(a, "id")), "pic", s(a, "pic"), "link", s(a, "link"), "title", s(a, "title")));
            }
            for (JsonObject g : st.rows("goods")) {
                if (s(g, "type").equals("suit")) {
                    suits.add(goodsBean(g));
                }
            }
            for (JsonObject a : page(st.rows("articles"), 1)) {
                arts.add(articleBean(a));
            }
            for (JsonObject n : st.rows("navs")) {
                if (i(n, "brand") == 0) {
                    navs.add(obj("id", enc(i(n, "id")), "nav_name", s(n, "nav_name"), "img", s(n, "img")));
                }
            }
            for (JsonObject sh : st.rows("shops")) {
                shops.add(obj("id", i(sh, "id"), "cover", s(sh, "cover"), "logo", s(sh, "logo"), "shop_name", s(sh, "shop_name")));
            }
            return ok(ads, suits, arts, navs, shops);
        });
        on("MarketApi/getCommodityJson", r -> goodsBeans(st.rows("goods")));
        on("OrderService/getOrderCount", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : st.rows("categories")) {
                List<Object> navs = new ArrayList<>();
                for (int n : ints(c, "navs")) {
                    JsonObject nav = st.find("navs", n);
                    navs.add(obj("id", n, "nav_name", s(nav, "nav_name"), "list", leaves(nav)));
                }
                out.add(obj("id", i(c, "id"), "nav_name", s(c, "nav_name"), "list", navs));
            }
            return out;
        });
        on("OrderService/getOrders", this::searchGoods);
        on("OrderActionService/applyRefund", r -> {
            int nav = r.id("nav_id");
            Set<Integer> brandIds = new LinkedHashSet<>();
            List<Object> brands = new ArrayList<>(), groups = new ArrayList<>();
            for (JsonObject g : st.rows("goods")) {
                if (nav <= 0 || i(g, "nav") == nav) {
                    brandIds.add(i(g, "brand"));
                }
            }
            for (int b : brandIds) {
                brands.add(obj("id", b, "name", s(st.find("brands", b), "name")));
            }
            for (JsonObject n : st.rows("navs")) {
                if (i(n, "brand") == 0 && (nav <= 0 || i(n, "id") == nav)) {
                    groups.add(obj("nav_name", s(n, "nav_name"), "list", leaves(n)));
                }
            }
            return ok(obj("name", s(st.config(), "brand_title"), "list", brands), groups);
        });
        on("OrderService/getOrderDetail", r -> {
            JsonObject me = who(r), g = st.find("goods", r.id("id"));
            if (g == null) {
                throw new Fail(402);
            }
            int id = i(g, "id");
            JsonObject c = goodsBean(g);
            c.addProperty("info", s(g, "info"));
            c.addProperty("is_favor", fav(me, s(g, "type"), id));
            c.add("img", g.get("img"));
            c.add("attr", specBeans(g));
            List<Object> suits = new ArrayList<>(), products = new ArrayList<>();
            for (JsonObject x : st.rows("goods")) {
                if (ints(g, "items").contains(i(x, "id")) || ints(x, "items").contains(id)) {
                    suits.add(goodsBean(x));
                } else if (x != g && i(x, "nav") == i(g, "nav") && products.size() < 4) {
                    products.add(goodsBean(x));
                }
            }
            return ok(c, shopBean(st.find("shops", i(g, "shop")), me), suits, products, list(g, "top"), list(g, "bottom"));
        });
        on("OrderActionService/createOrder", r -> {
            List<JsonObject> l = new ArrayList<>();
            Set<String> tags = new LinkedHashSet<>();
            for (JsonObject c : desc(st.rows("comments"))) {
                if (i(c, "gid") == r.id("id") && s(c, "kind").matches("commodity|suit")) {
                    l.add(c);
                    if (!s(c, "fix_assess").isEmpty()) {
                        tags.add(s(c, "fix_assess"));
                    }
                }
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject c : page(l, r.i("page"))) {
                out.add(commentBean(c));
            }
            return ok(tags, out);
        });
        on("MarketApi/getArticle", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject a : page(st.rows("articles"), r.i("page"))) {
                l.add(articleBean(a));
            }
            return ok(l);
        });
        on("MarketApi/getStudyInfo", r -> {
            JsonObject a = st.find("articles", r.id("id"));
            return a == null ? "" : "<html><body><h3>" + s(a, "title") + "</h3>" + s(a, "html") + "</body></html>";
        });

        // ---- cart
        on("CartRequest/getCart", r -> {
            Map<Integer, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject c : mine("cart", me(r))) {
                JsonObject g = st.find("goods", i(c, "gid")), sp = spec(g, i(c, "spec")), sh = st.find("shops", i(g, "shop"));
                JsonObject grp = groups.computeIfAbsent(i(sh, "id"), k -> obj("id", k, "shop_name", s(sh, "shop_name"), "list", arr()));
                grp.getAsJsonArray("list").add(obj("id", i(c, "id"), "name", s(g, "name"), "amount", i(c, "amount"), "price", d(sp, "price"),
                        "img", first(g), "commodity_id", enc(i(g, "id")), "type", s(g, "type"), "attr", arr(s(sp, "name"))));
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject grp : groups.values()) {
                out.add(obj("shop", grp));
            }
            return ok(out);
        });
        on("CartRequest/getCartAttr", r -> {
            JsonObject c = st.find("cart", r.i("id"));
            JsonObject g = st.find("goods", c != null && i(c, "uid") == i(me(r), "id") ? i(c, "gid") : r.id("id"));
            if (g == null) {
                throw new Fail(402);
            }
            return ok(specBeans(g));
        });
        on("CartRequest/updateCart", r -> {
            int uid = i(me(r), "id");
            for (String part : r.s("id").split(",")) {
                JsonObject c = st.find("cart", num(part));
                if (c != null && i(c, "uid") == uid) {
                    if (r.s("type").equals("favor")) {
                        setFav(uid, s(st.find("goods", i(c, "gid")), "type"), i(c, "gid"), true);
                    }
                    st.t("cart").remove(c);
                }
            }
            return ok();
        });
        on("CartRequest/updateCartOne", this::cartOne);
        on("OrderActionService/confirmReceipt", this::cartOne);

        // ---- checkout, orders, pay
        on("OrderApi/getCoupon", r -> ok(couponBeans(coupons(i(me(r), "id"), r.s("type"), r.d("price")))));
        on("OrderApi/getFreight", r -> ok(freight(r.i("id"))));
        on("OrderApi/placeOrder", this::placeOrder);
        H pay = r -> {
            JsonObject o = order(r, r.i("id"));
            if (i(o, "status") != 1) {
                throw new Fail(702);
            }
            if (time(s(o, "pay_end_date")) < System.currentTimeMillis()) {
                throw new Fail(703);
            }
            String no = s(o, "order_no"), total = String.format(Locale.ROOT, "%.2f", d(o, "actual_paid"));
            if (r.s("pay_type").equals("支付宝")) {
                // The order string built here has app_id local and no sign parameter, unlike
                // Alipay's app payment, which only accepts an order string signed with the
                // merchant's key.
                return ok("app_id=local&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + total);
            } else if (r.s("pay_type").equals("微信")) {
                // Every WeChat Pay field here is made up locally: appid, partnerid and sign are
                // the fixed text local and the prepay id is wx plus the order number. In WeChat
                // Pay, the prepay id comes from its unified order call and the sign is computed
                // with the merchant key.
                return ok(obj("appid", "local", "partnerid", "local", "prepayid", "wx" + no, "package", "Sign=WXPay",
                        "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "total_fee", total, "sign", "local").toString());
            }
            throw new Fail(705);
        };
        on("OrderApi/payBuilder", pay);
        on("PayRequest/payMoneyBuilder", pay);
        on("UserOrderRequest/getUserOrder", r -> {
            String type = r.s("type");
            int want = Arrays.asList("ALL", "PAY", "SEND", "CONFIRM", "COMMENT").indexOf(type);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : desc(mine("orders", me(r)))) {
                if (want <= 0 || i(o, "status") == want && (want < 4 || unassessed(o))) {
                    l.add(o);
                }
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject o : page(l, r.i("page"))) {
                out.add(orderBean(o));
            }
            return ok(out);
        });
        H detail = r -> ok(orderBean(order(r, r.i("id"))));
        on("OrderRequest/getOrderInfo", detail);
        on("OrderInfoRequest/getOrderInfo", detail);
        on("OrderRequest/confirmOrder", r -> {
            JsonObject o = order(r, r.i("id"));
            if (i(o, "status") != 3) {
                throw new Fail(702);
            }
            List<JsonObject> pending = new ArrayList<>();
            for (JsonObject l : lines(o)) {
                if (i(l, "status") == 3) {
                    pending.add(l);
                }
            }
            if (!pending.isEmpty() && r.i("is_check") != 0) { // 0: the user accepted that the refunds close
                throw new Fail(710);
            }
            for (JsonObject l : pending) {
                if (refundOf(l) != null) {
                    refundOf(l).addProperty("status", 9);
                }
                l.addProperty("status", 2);
            }
            o.addProperty("status", 4);
            for (JsonObject l : lines(o)) {
                l.addProperty("die_time", date(7 * 86400000L));
            }
            return ok();
        });
        on("OrderRequest/closeOrder", r -> {
            JsonObject o = order(r, r.i("id"));
            if (i(o, "status") != 1) {
                throw new Fail(702);
            }
            o.addProperty("status", 9);
            stock(o.getAsJsonArray("lines"), 1);
            JsonObject c = st.find("coupons", i(o, "coupon"));
            if (c != null) {
                c.addProperty("order", 0);
            }
            return ok();
        });

        // ---- refund, logistics, evaluate
        on("RefundRequest/refundOrder", r -> {
            JsonObject l = myLine(r, r.i("id")), o = st.orderOf(l);
            if (s(l, "kind").matches("works|made")) {
                throw new Fail(711);
            }
            if (i(l, "status") == 3) {
                throw new Fail(712);
            }
            if (i(l, "status") != 2 || i(o, "status") < 2 || i(o, "status") > 4) {
                throw new Fail(706);
            }
            if (r.i("amount") > i(l, "amount")) {
                throw new Fail(708);
            }
            if (r.d("price") > d(l, "price") * i(l, "amount") + 0.001) {
                throw new Fail(707);
            }
            JsonObject f = refundOf(l);
            if (f == null) {
                st.t("refunds").add(f = obj("id", st.next(), "line", i(l, "id"), "uid", i(o, "uid"), "refund", 0));
            }
            f.addProperty("amount", r.i("amount"));
            f.addProperty("apply_refund", r.d("price"));
            f.addProperty("actual_refund", 0);
            f.addProperty("refund_type", r.s("refund_type"));
            f.addProperty("refund_reason", r.s("reason"));
            f.addProperty("refund_time", "");
            f.addProperty("created_at", date(0));
            f.addProperty("status", 1);
            f.addProperty("refund", 0); // pending again: a refusal (refund > 0) is over once the user re-applies
            f.addProperty("die_time", date(3 * 86400000L));
            l.addProperty("status", 3);
            return ok();
        });
        on("RefundRequest/getRefundDetails", r -> {
            JsonObject l = myLine(r, r.i("list_id")), f = refundOf(l);
            if (f == null) {
                throw new Fail(706);
            }
            JsonObject out = f.deepCopy();
            out.add("list", obj("price", d(l, "price"), "name", s(l, "name"), "img", s(l, "pic"), "attr", join(l)));
            return ok(out);
        });
        on("RefundRequest/cancelRefund", r -> {
            JsonObject f = st.find("refunds", r.i("id"));
            if (f == null || i(f, "uid") != i(me(r), "id")) {
                throw new Fail(701);
            }
            f.addProperty("status", 9);
            JsonObject l = st.line(i(f, "line"));
            if (l != null && i(l, "status") == 3) {
                l.addProperty("status", 2);
            }
            return ok();
        });
        on("LogisticsRequest/getLogistics", r -> {
            JsonObject o = order(r, r.i("id"));
            if (s(o, "express_no").isEmpty()) {
                throw new Fail(714);
            }
            return ok(obj("com", s(o, "express_name"), "no", s(o, "express_no"),
                    "list", obj("name", s(o, "contract"), "address", s(o, "province") + s(o, "city") + s(o, "district") + s(o, "address"), "tel", s(o, "tele")),
                    "data", list(o, "logistics")));
        });
        on("EvaluateRequest/commentOrder", r -> {
            JsonObject l = myLine(r, r.i("list_id")), o = st.orderOf(l);
            if (i(o, "status") != 4 || i(l, "status") != 2 || i(l, "is_assess") != 0) {
                throw new Fail(709);
            }
            st.t("comments").add(obj("id", st.next(), "uid", i(o, "uid"), "gid", i(l, "ref"), "kind", s(l, "kind"), "star", r.i("star"),
                    "fix_assess", r.s("fix_assess"), "chat", r.s("assess"), "attr", join(l), "created_at", date(0)));
            l.addProperty("is_assess", 1);
            return ok();
        });
        on("EvaluateRequest/addUsersDynamic", r -> {
            JsonObject l = myLine(r, r.i("list_id"));
            List<String> pics = new ArrayList<>();
            for (String p : r.s("pic").split(",")) {
                if (!p.isEmpty()) {
                    pics.add(p);
                }
            }
            st.t("dynamics").add(obj("id", st.next(), "uid", i(st.orderOf(l), "uid"), "type", s(l, "kind").equals("works") ? "works" : s(l, "kind").equals("suit") ? "suit" : "commodity",
                    "info", r.s("info"), "pic", pics, "item", obj("pic", s(l, "pic"), "name", s(l, "name"), "price", d(l, "price")), "created_at", date(0)));
            return ok();
        });

        // ---- favours, collection, follow, fans, coupons
        H favor = r -> {
            int uid = i(me(r), "id"), fid = r.id("fid");
            String type = r.s("type");
            if (target(type, fid) == null) {
                throw new Fail(4);
            }
            boolean on = fav(st.find("users", uid), type, fid) == 0;
            setFav(uid, type, fid, on);
            return ok(on ? "关注成功" : "取消成功");
        };
        on("SecondaryRequest/favor", favor);
        on("UserRequest/favor", favor);
        on("CollectionRequest/getCollection", r -> {
            String type = r.s("type");
            JsonObject me = me(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : desc(mine("favours", me))) {
                JsonObject x = target(s(f, "type"), i(f, "fid"));
                if (x != null && (type.equals("commodity") ? s(f, "type").matches("commodity|suit") : s(f, "type").equals(type))) {
                    l.add(f);
                }
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject f : page(l, r.i("page"))) {
                JsonObject x = target(s(f, "type"), i(f, "fid"));
                out.add(s(f, "type").equals("made") ? madeBean(x, me) : s(f, "type").equals("works") ? worksBean(x) : goodsBean(x));
            }
            return ok(out);
        });
        on("UserRequest/cancelCollection", r -> {
            setFav(i(me(r), "id"), r.s("type"), r.id("fid"), false);
            return ok();
        });
        on("FollowRequest/getFavorites", r -> {
            String type = r.s("type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : desc(mine("favours", me(r)))) {
                if (s(f, "type").equals(type) && target(type, i(f, "fid")) != null) {
                    l.add(target(type, i(f, "fid")));
                }
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject x : page(l, r.i("page"))) {
                boolean c = type.equals("creator");
                out.add(obj("id", i(x, "id"), "img", s(x, c ? "icon" : "logo"), "name", s(x, c ? "name" : "shop_name"),
                        "brief", s(x, c ? "good_at" : "brief"), "status", 1));
            }
            return ok(out);
        });
        on("FollowRequest/getIdols", r -> ok(idols(me(r), "uid", "target", r.i("page"))));
        on("FansRequest/getFans", r -> ok(idols(me(r), "target", "uid", r.i("page"))));
        H follow = r -> {
            int uid = i(me(r), "id"), t = r.id("id");
            if (t == uid || st.find("users", t) == null) {
                throw new Fail(4);
            }
            JsonObject f = follows(uid, t);
            if (f == null) {
                st.t("follows").add(obj("uid", uid, "target", t));
            } else {
                st.t("follows").remove(f);
            }
            return ok(f == null ? "关注成功" : "取消成功");
        };
        on("UserRequest/followUser", follow);
        on("UserRequest/follow", follow);
        on("CouponRequest/getCoupon", r -> ok(couponBeans(coupons(i(me(r), "id"), null, -1))));

        // ---- culture, creators, works, themes
        on("CultureApi/getSubjectIndex", r -> {
            JsonObject me = who(r);
            List<Object> banners = new ArrayList<>(), longs = new ArrayList<>(), smalls = new ArrayList<>(), famous = new ArrayList<>(), specials = new ArrayList<>();
            for (JsonObject b : st.rows("culture_banners")) {
                banners.add(obj("id", i(b, "id"), "pic", s(b, "pic"), "type", s(b, "type")));
            }
            for (JsonObject t : st.rows("themes")) {
                (i(t, "status") == 2 ? longs : smalls).add(themeBean(t));
            }
            for (JsonObject c : page(st.rows("creators"), 1)) {
                famous.add(creatorBean(c, me));
            }
            for (JsonObject x : page(st.rows("specials"), 1)) {
                specials.add(specialBean(x));
            }
            return ok(banners, longs, smalls, famous, specials);
        });
        on("ThemeApi/getSubject", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject t : page(st.rows("themes"), r.i("page"))) {
                l.add(themeBean(t));
            }
            return ok(l);
        });
        on("ThemeApi/getSubjectInfo", r -> {
            JsonObject t = st.find("themes", r.i("id"));
            if (t == null) {
                throw new Fail(4);
            }
            JsonObject out = themeBean(t);
            out.add("list", State.j(worksBeans(ints(t, "works"), 0)));
            return ok(out);
        });
        on("FamousApi/getCreator", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject c : page(st.rows("creators"), r.i("page"))) {
                l.add(creatorBean(c, who(r)));
            }
            return ok(l);
        });
        on("FamousApi/getCreatorInfo", r -> {
            JsonObject c = creator(r.i("id"));
            List<Integer> works = new ArrayList<>();
            for (JsonObject w : st.rows("works")) {
                if (i(w, "creator") == i(c, "id")) {
                    works.add(i(w, "id"));
                }
            }
            return ok(creatorBean(c, who(r)), worksBeans(works, r.i("page")));
        });
        on("FamousApi/getCreatorData", r -> ok(creatorBean(creator(r.i("id")), who(r))));
        on("FamousApi/getSubjectWork", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.rows("specials")) {
                if (s(x, "name").contains(r.s("search"))) {
                    l.add(x);
                }
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject x : page(l, r.i("page"))) {
                out.add(specialBean(x));
            }
            return ok(out);
        });
        on("FamousApi/getSpecial", r -> {
            JsonObject x = st.find(r.s("type").equals("subject") ? "themes" : "specials", r.i("id"));
            if (x == null) {
                throw new Fail(4);
            }
            return ok(obj("id", i(x, "id"), "name", s(x, "name"), "list", worksBeans(ints(x, "works"), r.i("page"))));
        });
        on("AccountService/saveAddress", r -> {
            JsonObject w = st.find("works", r.id("id"));
            if (w == null) {
                throw new Fail(801);
            }
            JsonObject c = st.find("creators", i(w, "creator")), out = worksBean(w);
            List<Object> goods = new ArrayList<>();
            for (JsonElement e : list(w, "commodity")) {
                goods.add(obj("id", enc(i(e.getAsJsonObject(), "gid")), "nav_name", s(e.getAsJsonObject(), "nav_name")));
            }
            out.addProperty("info", s(w, "info"));
            out.addProperty("stock", i(w, "stock"));
            out.addProperty("is_favor", fav(who(r), "works", i(w, "id")));
            out.add("creator", obj("id", i(c, "id"), "name", s(c, "name"), "icon", s(c, "icon")));
            out.add("commodity", State.j(goods));
            out.add("suit", i(w, "suit") > 0 ? obj("id", enc(i(w, "suit"))) : null);
            return ok(out);
        });
        on("OrderActionService/payOrder", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : desc(st.rows("works_comments"))) {
                if (i(c, "works") == r.id("id")) {
                    l.add(c);
                }
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject c : page(l, r.i("page"))) {
                out.add(commentBean(c));
            }
            return ok(out);
        });
        on("OrderActionService/cancelOrder", r -> {
            int uid = i(me(r), "id"), w = r.id("id");
            if (st.find("works", w) == null) {
                throw new Fail(801);
            }
            for (JsonObject c : st.rows("works_comments")) {
                if (i(c, "uid") == uid && time(s(c, "created_at")) > System.currentTimeMillis() - 60000) {
                    throw new Fail(802);
                }
            }
            st.t("works_comments").add(obj("id", st.next(), "uid", uid, "works", w, "chat", r.s("chat"), "created_at", date(0)));
            return ok();
        });

        // ---- customized
        on("UserService/getUserInfo", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject c : page(st.rows("campaigns"), r.i("page"))) {
                l.add(campaignBean(c, who(r)));
            }
            return ok(l);
        });
        on("UserService/updateUserInfo", r -> {
            JsonObject c = st.find("campaigns", r.i("id"));
            if (c == null) {
                throw new Fail(4);
            }
            return ok(campaignBean(c, who(r)));
        });
        on("UserService/deleteUser", r -> {
            JsonObject m = st.find("made", r.i("id"));
            if (m == null) {
                throw new Fail(402);
            }
            return ok(madeBean(m, who(r)));
        });

        // ---- workshops
        on("ApiFactory/getWorkshopList", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject sh : page(st.rows("shops"), r.i("page"))) {
                l.add(shopBean(sh, null));
            }
            return ok(l);
        });
        on("ApiFactory/getWorkshop", r -> {
            JsonObject sh = st.find("shops", r.i("id"));
            if (sh == null) {
                throw new Fail(4);
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : st.rows("goods")) {
                if (i(g, "shop") == i(sh, "id")) {
                    l.add(g);
                }
            }
            return ok(shopBean(sh, who(r)), goodsBeans(page(sortByPrice(l, r.i("price")), r.i("page"))));
        });
        on("ApiFactory/getWorkshopInfo", r -> {
            JsonObject sh = st.find("shops", r.i("id"));
            if (sh == null) {
                throw new Fail(4);
            }
            return ok(obj("shop_name", s(sh, "shop_name"), "info", s(sh, "info")));
        });

        // ---- dynamics
        on("DynamicRequest/getUserDynamic", r -> {
            JsonObject me = me(r), owner = r.id("id") == 0 ? me : st.find("users", r.id("id"));
            if (owner == null) {
                throw new Fail(302);
            }
            List<JsonObject> all = desc(mine("dynamics", owner));
            List<Object> l = new ArrayList<>();
            for (JsonObject x : page(all, r.i("page"))) {
                l.add(obj("id", i(x, "id"), "info", s(x, "info"), "created_at", s(x, "created_at"), "type", s(x, "type"), "pic", list(x, "pic"),
                        "list", x.has("item") ? x.get("item") : obj("pic", "", "name", "", "price", 0)));
            }
            return ok(obj("id", enc(i(owner, "id")), "avatar", s(owner, "avatar"), "nickname", s(owner, "nickname"), "dynamic_count", all.size(),
                    "favor_count", count("follows", "target", i(owner, "id")), "level_name", s(owner, "grade"), "is_me", owner == me ? "yes" : "no",
                    "is_fans", follows(i(me, "id"), i(owner, "id")) == null ? 0 : 1, "list", l));
        });
        on("DynamicRequest/pushDynamic", r -> {
            List<String> pics = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                pics.add(save(f.getValue(), r.fileNames.get(f.getKey())));
            }
            st.t("dynamics").add(obj("id", st.next(), "uid", i(me(r), "id"), "type", "", "info", r.s("info"), "pic", pics, "created_at", date(0)));
            return ok();
        });
        on("DynamicRequest/deleteDynamic", r -> {
            JsonObject x = st.find("dynamics", r.i("id"));
            if (x == null || i(x, "uid") != i(me(r), "id")) {
                throw new Fail(4);
            }
            st.t("dynamics").remove(x);
            return ok();
        });

        // ---- version
        on("VersionApi/checkApp", r -> ok(st.config().get("version")));
    }

    private void on(String route, H h) {
        routes.put(route, h);
    }

    /** Routes on the last two path segments, or the two before a trailing parameter segment. */
    Object call(String path, String query, String ctype, byte[] in) {
        String[] seg = path.split("/");
        int n = seg.length;
        Req r = new Req();
        H h = n > 1 ? routes.get(seg[n - 2] + "/" + seg[n - 1]) : null;
        if (h == null && n > 2 && (h = routes.get(seg[n - 3] + "/" + seg[n - 2])) != null) {
            r.tail = url(seg[n - 1]);
        }
        if (h == null) {
            System.err.println("local server: no route for " + path);
            return null;
        }
        r.parse(query, ctype, in);
        synchronized (st) {
            try {
                return h.run(r);
            } catch (Fail f) {
                return arr(f.code);
            }
        }
    }

    // ---- users and logins

    private static JsonArray ok(Object... items) {
        JsonArray a = arr(0);
        for (Object x : items) {
            a.add(State.j(x));
        }
        return a;
    }

    private JsonObject who(Req r) {
        return st.find("users", r.id("uid"));
    }

    private JsonObject me(Req r) {
        JsonObject u = who(r);
        if (u == null) {
            throw new Fail(302);
        }
        return u;
    }

    private JsonObject known(String phone) {
        JsonObject u = st.user(phone);
        if (u == null) {
            throw new Fail(302);
        }
        return u;
    }

    private void code(String mobile, String code) {
        String sent = st.sms.get(mobile);
        if (sent == null) {
            throw new Fail(602);
        }
        if (!sent.equals(code.trim())) {
            throw new Fail(603);
        }
    }

    /** Issues a new token (one device at a time) and answers with the user. */
    private JsonArray login(JsonObject u) {
        if (i(u, "status") != 1) {
            throw new Fail(304);
        }
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return ok(userBean(u));
    }

    private JsonObject bound(String type, String openId) {
        for (JsonObject u : st.rows("users")) {
            for (JsonElement b : list(u, "binds")) {
                if (s(b.getAsJsonObject(), "type").equals(type) && s(b.getAsJsonObject(), "open_id").equals(openId)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** Finds or creates the phone's user and binds the third-party account (type, open id) to it. */
    private JsonObject bind(JsonObject u, String phone, String password, String type, String openId, String unionId) {
        JsonObject owner = type.isEmpty() ? null : bound(type, openId);
        boolean other = false;
        for (JsonElement b : u == null ? new JsonArray() : list(u, "binds")) {
            other |= s(b.getAsJsonObject(), "type").equals(type) && owner == null;
        }
        if (owner != null && owner != u || other) {
            throw new Fail(305 + Math.max(0, THIRD.indexOf(type)));
        }
        if (u == null) {
            JsonObject n = st.config().getAsJsonObject("new_user");
            u = obj("id", st.next(), "name", phone, "password", password, "nickname", s(n, "nickname") + phone.substring(phone.length() - 4),
                    "avatar", s(n, "avatar"), "grade", s(n, "grade"), "score", 0, "status", 1, "token", "", "binds", arr());
            st.t("users").add(u);
        }
        if (!type.isEmpty() && owner == null) {
            u.getAsJsonArray("binds").add(obj("type", type, "open_id", openId, "union_id", unionId));
        }
        return u;
    }

    private JsonObject third(Req r, String type) {
        String openId = r.token();
        JsonObject u = bound(type, openId), out = obj("code", 1, "openId", openId);
        if (u != null && i(u, "status") != 1) {
            return obj("code", -1);
        }
        out.add("user", u == null ? null : login(u).get(1));
        if (type.equals("wechat")) {
            out.addProperty("uid", u == null ? "" : String.valueOf(enc(i(u, "id"))));
            // The union id is built here by prefixing the open id, unlike WeChat, which issues
            // union ids itself.
            out.addProperty("unionId", "union_" + openId);
        }
        return out;
    }

    private JsonObject userBean(JsonObject u) {
        int id = i(u, "id"), pay = 0, send = 0, receive = 0, speak = 0, collect = 0, favor = count("follows", "uid", id);
        for (JsonObject o : mine("orders", u)) {
            int status = i(o, "status");
            pay += status == 1 ? 1 : 0;
            send += status == 2 ? 1 : 0;
            receive += status == 3 ? 1 : 0;
            speak += status == 4 && unassessed(o) ? 1 : 0;
        }
        for (JsonObject f : mine("favours", u)) {
            if (s(f, "type").matches("creator|workshop")) {
                favor++;
            } else {
                collect++;
            }
        }
        return obj("id", enc(id), "name", s(u, "name"), "nickname", s(u, "nickname"), "avatar", s(u, "avatar"), "token", s(u, "token"),
                "grade", s(u, "grade"), "score", i(u, "score"), "coupon", coupons(id, null, -1).size(), "collect", collect,
                "fan", count("follows", "target", id), "favor", favor, "share", mine("dynamics", u).size(),
                "pay", pay, "send", send, "receive", receive, "speak", speak, "customer_tel", s(st.config(), "customer_tel"));
    }

    private JsonObject idolBean(JsonObject u, JsonObject me) {
        return obj("id", enc(i(u, "id")), "avatar", s(u, "avatar"), "nickname", s(u, "nickname"),
                "mutual", follows(i(u, "id"), i(me, "id")) != null && follows(i(me, "id"), i(u, "id")) != null ? 1 : 0);
    }

    /** Users me follows (from uid to target), or me's fans (from target to uid). */
    private List<Object> idols(JsonObject me, String from, String to, int page) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : st.rows("follows")) {
            if (i(f, from) == i(me, "id") && st.find("users", i(f, to)) != null) {
                l.add(st.find("users", i(f, to)));
            }
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject u : page > 0 ? page(l, page) : l) {
            out.add(idolBean(u, me));
        }
        return out;
    }

    private JsonObject follows(int uid, int target) {
        for (JsonObject f : st.rows("follows")) {
            if (i(f, "uid") == uid && i(f, "target") == target) {
                return f;
            }
        }
        return null;
    }

    private String save(byte[] data, String name) {
        String file = "u" + st.next() + (name != null && name.toLowerCase(Locale.ROOT).endsWith(".png") ? ".png" : ".jpg");
        st.files.put(file, data);
        return st.base + "/upload/" + file;
    }

    // ---- addresses

    private JsonObject addrBean(JsonObject a) {
        return obj("cid", String.valueOf(i(a, "id")), "users_id", enc(i(a, "uid")), "name", s(a, "name"), "phone", s(a, "phone"),
                "province_id", i(a, "province_id"), "city_id", i(a, "city_id"), "area_id", i(a, "area_id"),
                "province_name", area(i(a, "province_id")), "city_name", area(i(a, "city_id")), "area_name", area(i(a, "area_id")),
                "address", s(a, "address"), "is_default", i(a, "is_default"));
    }

    private String area(int id) {
        return s(st.find("regions", id), "area");
    }

    private Object updateAddress(Req r) {
        int uid = i(me(r), "id"), cid = r.i("cid");
        JsonObject a = st.find("addresses", cid);
        if (cid != 0 && (a == null || i(a, "uid") != uid) || cid == 0 && r.i("status") == -1) {
            throw new Fail(4);
        }
        if (r.i("status") == -1) {
            st.t("addresses").remove(a);
        } else {
            if (cid == 0) {
                st.t("addresses").add(a = obj("id", st.next(), "uid", uid));
            }
            for (String k : new String[]{"name", "phone", "address"}) {
                a.addProperty(k, r.s(k));
            }
            for (String k : new String[]{"province_id", "city_id", "area_id", "is_default"}) {
                a.addProperty(k, r.i(k));
            }
        }
        List<JsonObject> all = mine("addresses", st.find("users", uid));
        JsonObject def = a != null && i(a, "is_default") == 1 && all.contains(a) ? a : null;
        for (JsonObject x : all) {
            def = def == null && i(x, "is_default") == 1 ? x : def;
        }
        for (JsonObject x : all) {
            x.addProperty("is_default", x == (def == null ? all.get(0) : def) ? 1 : -1);
        }
        return ok();
    }

    // ---- goods

    private JsonObject goodsBean(JsonObject g) {
        return obj("id", enc(i(g, "id")), "commodity_id", enc(i(g, "id")), "name", s(g, "name"), "img", first(g), "pic", first(g),
                "price", price(g), "shop_name", s(st.find("shops", i(g, "shop")), "shop_name"), "type", s(g, "type"), "is_advert", 0);
    }

    private List<Object> goodsBeans(List<JsonObject> l) {
        List<Object> out = new ArrayList<>();
        for (JsonObject g : l) {
            out.add(goodsBean(g));
        }
        return out;
    }

    private static String first(JsonObject g) {
        JsonArray a = list(g, "img");
        return a.size() == 0 ? "" : a.get(0).getAsString();
    }

    private static double price(JsonObject g) {
        double p = Double.MAX_VALUE;
        for (JsonElement e : list(g, "specs")) {
            p = Math.min(p, d(e.getAsJsonObject(), "price"));
        }
        return p == Double.MAX_VALUE ? 0 : p;
    }

    private static JsonObject spec(JsonObject g, int id) {
        for (JsonElement e : list(g, "specs")) {
            if (i(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray specBeans(JsonObject g) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list(g, "specs")) {
            JsonObject sp = e.getAsJsonObject();
            a.add(obj("id", i(sp, "id"), "name", s(sp, "name"), "attr", s(sp, "name"), "price", d(sp, "price"), "stock", i(sp, "stock"),
                    "img", sp.has("img") ? s(sp, "img") : first(g)));
        }
        return a;
    }

    private List<Object> leaves(JsonObject nav) {
        List<Object> l = new ArrayList<>();
        for (int id : ints(nav, "leaves")) {
            JsonObject x = st.find(i(nav, "brand") == 1 ? "brands" : "classes", id);
            l.add(obj("id", id, "attr_name", s(x, "name"), "img", s(x, "img")));
        }
        return l;
    }

    private Object searchGoods(Req r) {
        String kind = r.s("is_suit"), q = r.s("search");
        int nav = r.id("nav_id"), brand = r.i("brand");
        List<String> attrs = new ArrayList<>(Arrays.asList(r.s("attr").split(",")));
        attrs.remove("");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : st.rows("goods")) {
            List<String> cls = new ArrayList<>();
            for (int c : ints(g, "cls")) {
                cls.add(String.valueOf(c));
            }
            double p = price(g);
            if ((kind.matches("commodity|suit") ? s(g, "type").equals(kind) : true) && s(g, "name").contains(q)
                    && (nav <= 0 || i(g, "nav") == nav) && (brand <= 0 || i(g, "brand") == brand)
                    && (attrs.isEmpty() || !Collections.disjoint(attrs, cls))
                    && (r.s("min_price").isEmpty() || p >= r.d("min_price")) && (r.s("max_price").isEmpty() || p <= r.d("max_price"))) {
                l.add(g);
            }
        }
        return ok(goodsBeans(page(sortByPrice(l, r.i("price")), r.i("page"))));
    }

    private static List<JsonObject> sortByPrice(List<JsonObject> l, int sort) {
        if (sort != 0) {
            l.sort(Comparator.comparingDouble(g -> sort * price(g)));
        }
        return l;
    }

    private JsonObject shopBean(JsonObject sh, JsonObject me) {
        int id = i(sh, "id");
        return obj("id", id, "shop_name", s(sh, "shop_name"), "logo", s(sh, "logo"), "cover", s(sh, "cover"), "address", s(sh, "address"),
                "brief", s(sh, "brief"), "feature", s(sh, "feature"), "fans_num", i(sh, "fans") + favCount("workshop", id),
                "work_num", count("goods", "shop", id), "is_favor", fav(me, "workshop", id), "type", "workshop");
    }

    private JsonObject articleBean(JsonObject a) {
        return obj("id", enc(i(a, "id")), "title", s(a, "title"), "sketch", s(a, "sketch"), "pic", s(a, "pic"));
    }

    private JsonObject commentBean(JsonObject c) {
        JsonObject u = st.find("users", i(c, "uid"));
        return obj("id", enc(i(c, "uid")), "icon", s(u, "avatar"), "username", s(u, "nickname"), "chat", s(c, "chat"),
                "created_at", s(c, "created_at"), "star", i(c, "star"), "fix_assess", s(c, "fix_assess"));
    }

    private Object cartOne(Req r) {
        int uid = i(me(r), "id");
        if (!r.s("type").equals("buy")) {
            JsonObject c = st.find("cart", r.i("id"));
            if (c == null || i(c, "uid") != uid) {
                throw new Fail(4);
            }
            if (spec(st.find("goods", i(c, "gid")), r.i("cid")) != null) {
                c.addProperty("spec", r.i("cid"));
            }
            c.addProperty("amount", Math.max(1, r.i("amount")));
            return ok();
        }
        JsonObject g = st.find("goods", r.id("id"));
        JsonObject sp = spec(g, r.i("cid")) != null ? spec(g, r.i("cid")) : g == null || list(g, "specs").size() == 0 ? null : list(g, "specs").get(0).getAsJsonObject();
        if (sp == null) {
            throw new Fail(402);
        }
        JsonObject row = null;
        for (JsonObject c : mine("cart", st.find("users", uid))) {
            row = i(c, "gid") == i(g, "id") && i(c, "spec") == i(sp, "id") ? c : row;
        }
        int amount = Math.max(1, r.i("amount")) + i(row, "amount");
        if (i(sp, "stock") < amount) {
            throw new Fail(402);
        }
        if (row == null) {
            st.t("cart").add(row = obj("id", st.next(), "uid", uid, "gid", i(g, "id"), "spec", i(sp, "id")));
        }
        row.addProperty("amount", amount);
        return ok();
    }

    // ---- orders

    private double freight(int province) {
        JsonObject f = st.config().getAsJsonObject("freight");
        return f.has(String.valueOf(province)) ? d(f, String.valueOf(province)) : d(f, "default");
    }

    private List<JsonObject> coupons(int uid, String scope, double price) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.rows("coupons")) {
            if (i(c, "uid") == uid && i(c, "order") == 0 && time(s(c, "valid_date")) > System.currentTimeMillis()
                    && (scope == null || s(c, "scope").equals(scope)) && (price < 0 || d(c, "step") <= price)) {
                l.add(c);
            }
        }
        return l;
    }

    private List<Object> couponBeans(List<JsonObject> l) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : l) {
            out.add(obj("id", enc(i(c, "id")), "type", i(c, "type"), "discount", d(c, "discount"), "range_name", s(c, "range_name"),
                    "type_name", s(c, "type_name"), "step", d(c, "step"), "valid_date", s(c, "valid_date")));
        }
        return out;
    }

    private JsonObject line(String kind, int ref, int spec, String name, String pic, double price, int amount, String attr) {
        return obj("id", st.next(), "kind", kind, "ref", ref, "spec", spec, "name", name, "pic", pic, "price", price, "amount", amount,
                "attr", attr.isEmpty() ? arr() : arr(attr), "status", 0, "is_assess", 0, "die_time", "", "refund", 0);
    }

    /** The attribute of a line of a work (its size) or a made item (its campaign): the order list needs attr non-empty. */
    private String attr(JsonObject x) {
        return x.has("creator") ? i(x, "width") / 10 + "x" + i(x, "height") / 10 + "cm" : s(st.find("campaigns", i(x, "campaign")), "name");
    }

    private JsonObject goodsLine(JsonObject g, JsonObject sp, int amount) {
        if (g == null || sp == null || i(sp, "stock") < amount) {
            throw new Fail(402);
        }
        return line(s(g, "type"), i(g, "id"), i(sp, "id"), s(g, "name"), first(g), d(sp, "price"), amount, s(sp, "name"));
    }

    private Object placeOrder(Req r) {
        JsonObject me = me(r), a = st.find("addresses", r.i("aid"));
        int uid = i(me, "id"), amount = Math.max(1, r.i("amount"));
        String from = r.s("from"), type = r.s("type");
        if (a == null || i(a, "uid") != uid) {
            throw new Fail(4);
        }
        JsonArray lines = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (String part : r.s("id").split(",")) {
            int id = dec(num(part));
            if (from.equals("cart")) {
                JsonObject c = st.find("cart", id);
                if (c == null || i(c, "uid") != uid) {
                    throw new Fail(4);
                }
                JsonObject g = st.find("goods", i(c, "gid"));
                lines.add(goodsLine(g, spec(g, i(c, "spec")), i(c, "amount")));
                rows.add(c);
            } else if (type.equals("works")) {
                JsonObject w = st.find("works", id);
                if (w == null || i(w, "stock") < 1) {
                    throw new Fail(402);
                }
                lines.add(line("works", id, 0, s(w, "name"), s(w, "pic"), d(w, "price"), 1, attr(w)));
            } else if (from.equals("made")) {
                JsonObject m = st.find("made", id);
                if (m == null || i(m, "amount") + amount > i(m, "max_amount")) {
                    throw new Fail(402);
                }
                lines.add(line("made", id, 0, s(m, "name"), s(m, "pic"), d(m, "price"), amount, attr(m)));
            } else {
                JsonObject g = null;
                for (JsonObject x : st.rows("goods")) {
                    g = spec(x, id) != null ? x : g;
                }
                lines.add(goodsLine(g, spec(g, id), amount));
            }
        }
        double price = 0;
        for (JsonElement e : lines) {
            price += d(e.getAsJsonObject(), "price") * i(e.getAsJsonObject(), "amount");
        }
        JsonObject c = st.find("coupons", r.id("fid"));
        if (r.id("fid") > 0 && (c == null || !coupons(uid, from.equals("made") ? "made" : "fair", price).contains(c))) {
            throw new Fail(4);
        }
        for (JsonObject row : rows) {
            st.t("cart").remove(row);
        }
        stock(lines, -1);
        int id = st.next();
        if (c != null) {
            c.addProperty("order", id);
        }
        String no = "YQ" + date(0).replaceAll("\\D", "") + id;
        JsonObject o = obj("id", id, "uid", uid, "order_no", no, "type", type, "status", 1, "created_at", date(0),
                "pay_end_date", date(i(st.config(), "pay_minutes") * 60000L), "aid", i(a, "id"), "coupon", c == null ? 0 : i(c, "id"), "lines", lines);
        st.t("orders").add(o);
        fill(o);
        return ok(obj("id", id, "order_no", no));
    }

    /** Completes an order (seeded or new): line snapshots, totals, discount and address snapshot. */
    private void fill(JsonObject o) {
        double price = 0;
        int units = 0;
        for (JsonObject l : lines(o)) {
            JsonObject g = st.find("goods", i(l, "ref")), sp = spec(g, i(l, "spec"));
            JsonObject x = s(l, "kind").equals("works") ? st.find("works", i(l, "ref")) : s(l, "kind").equals("made") ? st.find("made", i(l, "ref")) : null;
            if (!l.has("name")) {
                l.addProperty("name", s(x != null ? x : g, "name"));
                l.addProperty("pic", x != null ? s(x, "pic") : first(g));
                l.addProperty("price", sp != null ? d(sp, "price") : d(x, "price"));
                l.add("attr", arr(sp != null ? s(sp, "name") : attr(x)));
            }
            for (String k : new String[]{"is_assess", "refund", "status"}) {
                l.addProperty(k, i(l, k));
            }
            l.addProperty("die_time", s(l, "die_time"));
            price += d(l, "price") * i(l, "amount");
            units += i(l, "amount");
        }
        JsonObject a = st.find("addresses", i(o, "aid")), c = st.find("coupons", i(o, "coupon"));
        double freight = o.has("freight") ? d(o, "freight") : freight(i(a, "province_id"));
        // a rate coupon (type 2) takes its share of goods plus freight, as the checkout screen computes it
        double discount = c == null ? 0 : Math.round((i(c, "type") == 1 ? d(c, "discount") : (price + freight) * (1 - d(c, "discount"))) * 100) / 100.0;
        Object[] kv = {"price", price, "freight", freight, "discount", discount, "actual_paid", Math.max(0, Math.round((price + freight - discount) * 100) / 100.0),
                "amount", units, "contract", s(a, "name"), "tele", s(a, "phone"), "province", area(i(a, "province_id")), "city", area(i(a, "city_id")),
                "district", area(i(a, "area_id")), "address", s(a, "address"), "info", "", "express_no", "", "express_name", "", "logistics", arr(),
                "order_no", "YQ" + i(o, "id"), "type", lines(o).isEmpty() ? "" : s(lines(o).get(0), "kind"), "created_at", date(0), "pay_end_date", date(0)};
        for (int n = 0; n < kv.length; n += 2) {
            if (!o.has((String) kv[n])) {
                o.add((String) kv[n], State.j(kv[n + 1]));
            }
        }
    }

    /** Takes (sign -1) or gives back (sign 1) the stock of the lines. */
    private void stock(JsonArray lines, int sign) {
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            if (s(l, "kind").equals("works")) {
                JsonObject w = st.find("works", i(l, "ref"));
                w.addProperty("stock", i(w, "stock") + sign);
            } else if (s(l, "kind").equals("made")) {
                JsonObject m = st.find("made", i(l, "ref"));
                m.addProperty("amount", i(m, "amount") - sign * i(l, "amount"));
            } else {
                JsonObject sp = spec(st.find("goods", i(l, "ref")), i(l, "spec"));
                sp.addProperty("stock", i(sp, "stock") + sign * i(l, "amount"));
            }
        }
    }

    private List<JsonObject> lines(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : list(o, "lines")) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private boolean unassessed(JsonObject o) {
        for (JsonObject l : lines(o)) {
            if (i(l, "is_assess") == 0 && i(l, "status") == 2) {
                return true;
            }
        }
        return false;
    }

    private JsonObject order(Req r, int id) {
        JsonObject o = st.find("orders", id);
        if (o == null || i(o, "uid") != i(me(r), "id")) {
            throw new Fail(701);
        }
        return o;
    }

    private JsonObject myLine(Req r, int id) {
        JsonObject l = st.line(id);
        if (l == null || i(st.orderOf(l), "uid") != i(me(r), "id")) {
            throw new Fail(701);
        }
        return l;
    }

    private JsonObject refundOf(JsonObject line) {
        JsonObject f = null;
        for (JsonObject x : st.rows("refunds")) {
            f = i(x, "line") == i(line, "id") ? x : f;
        }
        return f;
    }

    private static String join(JsonObject l) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : list(l, "attr")) {
            sb.append(sb.length() > 0 ? " " : "").append(e.getAsString());
        }
        return sb.toString();
    }

    /** The order as the list, detail and pay-complete screens read it, lines grouped by shop. */
    private JsonObject orderBean(JsonObject o) {
        JsonObject out = o.deepCopy();
        for (String k : new String[]{"uid", "aid", "coupon", "lines", "logistics"}) {
            out.remove(k);
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject l : lines(o)) {
            String kind = s(l, "kind");
            JsonObject owner = kind.equals("works") ? st.find("creators", i(st.find("works", i(l, "ref")), "creator"))
                    : st.find("shops", i(kind.equals("made") ? st.find("made", i(l, "ref")) : st.find("goods", i(l, "ref")), "shop"));
            String type = kind.equals("works") ? "works" : "workshop";
            JsonObject grp = groups.computeIfAbsent(type + i(owner, "id"), k -> obj("id", i(owner, "id"),
                    "shop_name", s(owner, type.equals("works") ? "name" : "shop_name"), "type", type, "list", arr()));
            JsonObject x = l.deepCopy();
            x.addProperty("type", kind);
            x.addProperty("img", s(l, "pic"));
            x.addProperty("order_status", i(o, "status"));
            x.addProperty("commodity_id", kind.matches("works|made") ? i(l, "ref") : enc(i(l, "ref")));
            grp.getAsJsonArray("list").add(x);
        }
        out.add("list", State.j(new ArrayList<>(groups.values())));
        return out;
    }

    // ---- favours

    private JsonObject target(String type, int id) {
        String t = type.matches("commodity|suit") ? "goods" : type.equals("creator") ? "creators" : type.equals("workshop") ? "shops" : type;
        JsonObject x = t.matches("goods|made|works|creators|shops") ? st.find(t, id) : null;
        return x != null && (!t.equals("goods") || s(x, "type").equals(type)) ? x : null;
    }

    private int fav(JsonObject me, String type, int fid) {
        for (JsonObject f : mine("favours", me)) {
            if (s(f, "type").equals(type) && i(f, "fid") == fid) {
                return 1;
            }
        }
        return 0;
    }

    private int favCount(String type, int fid) {
        int n = 0;
        for (JsonObject f : st.rows("favours")) {
            n += s(f, "type").equals(type) && i(f, "fid") == fid ? 1 : 0;
        }
        return n;
    }

    private void setFav(int uid, String type, int fid, boolean on) {
        for (JsonObject f : st.rows("favours")) {
            if (i(f, "uid") == uid && s(f, "type").equals(type) && i(f, "fid") == fid) {
                st.t("favours").remove(f);
            }
        }
        if (on) {
            st.t("favours").add(obj("uid", uid, "type", type, "fid", fid));
        }
    }

    // ---- culture, works, customized

    private JsonObject creator(int id) {
        JsonObject c = st.find("creators", id);
        if (c == null) {
            throw new Fail(4);
        }
        return c;
    }

    private JsonObject creatorBean(JsonObject c, JsonObject me) {
        int id = i(c, "id");
        return obj("id", id, "icon", s(c, "icon"), "name", s(c, "name"), "p_name", s(c, "p_name"), "c_name", s(c, "c_name"),
                "good_at", s(c, "good_at"), "info", s(c, "info"), "works_num", count("works", "creator", id),
                "fans_num", i(c, "fans") + favCount("creator", id), "is_favor", fav(me, "creator", id));
    }

    private JsonObject worksBean(JsonObject w) {
        int id = i(w, "id");
        return obj("id", id, "type", "works", "name", s(w, "name"), "pic", s(w, "pic"), "img", s(w, "pic"), "pic_width", i(w, "pic_width"),
                "pic_height", i(w, "pic_height"), "width", i(w, "width"), "height", i(w, "height"), "price", d(w, "price"),
                "comment_num", count("works_comments", "works", id), "fans_num", favCount("works", id),
                "shop_name", s(st.find("creators", i(w, "creator")), "name"));
    }

    private List<Object> worksBeans(List<Integer> ids, int page) {
        List<JsonObject> l = new ArrayList<>();
        for (int id : ids) {
            if (st.find("works", id) != null) {
                l.add(st.find("works", id));
            }
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject w : page > 0 ? page(l, page) : l) {
            out.add(worksBean(w));
        }
        return out;
    }

    private JsonObject themeBean(JsonObject t) {
        return obj("id", i(t, "id"), "name", s(t, "name"), "pic", s(t, "pic"), "long_pic", s(t, "long_pic"), "info", s(t, "info"),
                "start_time", s(t, "start_time"), "end_time", s(t, "end_time"), "status", i(t, "status"));
    }

    private JsonObject specialBean(JsonObject x) {
        return obj("id", i(x, "id"), "name", s(x, "name"), "pic", s(x, "pic"), "info", s(x, "info"));
    }

    private JsonObject campaignBean(JsonObject c, JsonObject me) {
        List<Object> made = new ArrayList<>();
        for (JsonObject m : st.rows("made")) {
            if (i(m, "campaign") == i(c, "id")) {
                made.add(madeBean(m, me));
            }
        }
        return obj("id", i(c, "id"), "name", s(c, "name"), "pic", s(c, "pic"), "info", s(c, "info"), "status", i(c, "status"),
                "pre_start_time", s(c, "pre_start_time"), "pre_end_time", s(c, "pre_end_time"), "list", made);
    }

    /** A made commodity with every key the customized screens and the collection read. */
    private JsonObject madeBean(JsonObject m, JsonObject me) {
        JsonObject c = st.find("campaigns", i(m, "campaign")), sh = st.find("shops", i(m, "shop"));
        int id = i(m, "id");
        return obj("id", id, "type", "made", "name", s(m, "name"), "pic", s(m, "pic"), "img", s(m, "pic"), "price", d(m, "price"),
                "amount", i(m, "amount"), "count", i(m, "amount"), "max_amount", i(m, "max_amount"), "shop_name", s(sh, "shop_name"),
                "workshop_logo", s(sh, "logo"), "workshop_name", s(sh, "shop_name"), "send_date", s(m, "send_date"), "info", s(m, "info"),
                "is_favor", fav(me, "made", id), "status", i(c, "status"), "pre_end_time", s(c, "pre_end_time"),
                "made_status", i(c, "status"), "made_die", s(c, "pre_end_time"));
    }

    // ---- small helpers

    private List<JsonObject> mine(String table, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.rows(table)) {
            if (u != null && i(x, "uid") == i(u, "id")) {
                l.add(x);
            }
        }
        return l;
    }

    private int count(String table, String key, int id) {
        int n = 0;
        for (JsonObject x : st.rows(table)) {
            n += i(x, key) == id ? 1 : 0;
        }
        return n;
    }

    private static List<JsonObject> desc(List<JsonObject> l) {
        l.sort(Comparator.comparingInt(x -> -i(x, "id")));
        return l;
    }

    private <T> List<T> page(List<T> l, int page) {
        int size = Math.max(1, i(st.config(), "page_size")), from = Math.max(0, page - 1) * size;
        return from >= l.size() ? new ArrayList<T>() : l.subList(from, Math.min(l.size(), from + size));
    }

    private static JsonArray list(JsonObject o, String k) {
        return o != null && o.get(k) instanceof JsonArray ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void normalize() {
        for (JsonObject o : st.rows("orders")) {
            fill(o);
        }
    }
}
