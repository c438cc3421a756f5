/*
 * Stand-in for the app's own HTTP backend (http://api.homedecor.example), for the Qiniu upload host
 * (http://upload.qiniu.com/) and for the image host that serves uploaded files
 * (http://img.homedecor.example/). A small JDK HTTP server on 127.0.0.1 with in-memory state; the app
 * reaches it through the JVM proxy settings http.proxyHost/http.proxyPort, so requests arrive in
 * absolute form with the Host header kept. The catalogue comes from the class-path resource
 * /backend/catalogue.json, region names from the app's regions.xml (/backend/regions.xml); users, codes, addresses, orders, favs, comments and the rest are
 * computed from the requests. The shop's back office (settle a payment, ship an order, read an
 * SMS...) is a set of plain public methods that tests call.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final String API_HOST = "api.homedecor.example";
    public static final String UPLOAD_HOST = "upload.qiniu.com";
    public static final String IMG_HOST = "img.homedecor.example";
    private static final String IMG_URL = "http://" + IMG_HOST + "/";
    private static final int PAGE_SIZE = 25;
    private static final long CODE_TTL_MS = 10 * 60 * 1000L;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    private static volatile BackendServer current;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private HttpServer server;
    private ExecutorService executor;
    private int nextId = 1000;

    // Catalogue, loaded from the data file.
    private final JsonObject catalogue;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Long, JsonObject> productItems = new HashMap<>();
    private final Map<Long, JsonObject> itemProduct = new HashMap<>();
    private final Map<Integer, JsonObject> spaces = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> sellers = new HashMap<>();
    private JsonObject version;
    private String outage;

    // State computed from the requests.
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String[]> codes = new HashMap<>();      // phone -> {code, sentAtMillis, smsText}
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, JsonObject> charges = new HashMap<>();
    private final Map<String, JsonArray> tracking = new HashMap<>(); // "vendor/code" -> data, newest first
    private final List<JsonObject> favs = new ArrayList<>();
    private final List<JsonObject> spaceComments = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> photos = new ArrayList<>();
    private final List<JsonObject> spaceOrders = new ArrayList<>();
    private final List<JsonObject> checkins = new ArrayList<>();
    private final Map<String, String> uploadTokens = new HashMap<>();  // token -> key
    private final Map<String, byte[]> files = new HashMap<>();         // path on the image host -> bytes
    private final Map<String, String> regionNames = new HashMap<>();   // region code -> name

    public BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/catalogue.json");
        if (in == null) {
            throw new IllegalStateException("class-path resource /backend/catalogue.json not found");
        }
        catalogue = new JsonParser().parse(new InputStreamReader(in, UTF8)).getAsJsonObject();
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(p.get("id").getAsInt(), p);
            for (JsonElement i : p.getAsJsonArray("product_items")) {
                productItems.put(i.getAsJsonObject().get("id").getAsLong(), i.getAsJsonObject());
                itemProduct.put(i.getAsJsonObject().get("id").getAsLong(), p);
            }
        }
        for (JsonElement e : catalogue.getAsJsonArray("spaces")) {
            spaces.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : catalogue.getAsJsonArray("sellers")) {
            sellers.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        version = catalogue.getAsJsonObject("version_update_info");
        // every region the app's picker offers: its regions.xml, copied to /backend/ by the build
        Matcher m = Pattern.compile("name=\"([^\"]+)\" code=\"(\\d+)\"").matcher(new Scanner(
                BackendServer.class.getResourceAsStream("/backend/regions.xml"), "UTF-8").useDelimiter("\\A").next());
        while (m.find()) {
            regionNames.put(m.group(2), m.group(1));
        }
    }

    // ---------------------------------------------------------------- server lifecycle

    /** Starts listening on 127.0.0.1:port (0 = any free port); see {@link #port()}. */
    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        current = this;
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
        if (current == this) {
            current = null;
        }
    }

    /** The last started server (for stand-ins, e.g. the Ping++ one, that must reach the back office). */
    public static BackendServer current() {
        return current;
    }

    // ---------------------------------------------------------------- back office (called by tests)

    /** Ping++ webhook stand-in: marks the orders of this charge paid (and its coupon used). Returns the settled order ids. */
    public synchronized List<Integer> settlePayment(String chargeJson) {
        // A Ping++ webhook delivers an event whose data.object holds the charge. This method takes
        // the charge JSON itself, and it checks no signature.
        JsonObject sent = new JsonParser().parse(chargeJson).getAsJsonObject();
        JsonObject charge = charges.get(str(sent, "id"));
        if (charge == null) {
            charge = sent;
        }
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : charge.getAsJsonObject("metadata").getAsJsonArray("order_ids")) {
            ids.add(e.getAsInt());
        }
        settle(ids);
        JsonElement couponId = charge.getAsJsonObject("metadata").get("coupon_id");
        if (couponId != null && !couponId.isJsonNull()) {
            JsonObject coupon = byId(coupons, couponId.getAsInt());
            if (coupon != null) {
                coupon.addProperty("used", true);
            }
        }
        charge.addProperty("paid", true);
        charge.addProperty("time_paid", System.currentTimeMillis() / 1000);
        return ids;
    }

    /** Marks these initialized orders paid. */
    public synchronized void settleOrders(int... orderIds) {
        List<Integer> ids = new ArrayList<>();
        for (int id : orderIds) {
            ids.add(id);
        }
        settle(ids);
    }

    /** Ships a paid order: delivered, with vendor (e.g. "shunfeng") / code on the order and its items, and a tracking history. */
    public synchronized void shipOrder(int orderId, String vendor, String code, String... trackingSteps) {
        JsonObject order = byId(orders, orderId);
        if (order == null || !"paid".equals(str(order, "status"))) {
            throw new IllegalStateException("order " + orderId + " is not paid");
        }
        order.addProperty("status", "delivered");
        order.addProperty("shipping_vendor", vendor);
        order.addProperty("shipping_code", code);
        order.addProperty("shipping_status", "shipped");
        order.addProperty("updated_at", now());
        for (JsonElement e : order.getAsJsonArray("order_items")) {
            e.getAsJsonObject().addProperty("shipping_vendor", vendor);
            e.getAsJsonObject().addProperty("shipping_code", code);
            e.getAsJsonObject().addProperty("shipping_status", "shipped");
        }
        String[] steps = trackingSteps.length > 0 ? trackingSteps : new String[]{"商品已出库", "快递员已揽件"};
        for (String step : steps) {
            addTracking(vendor, code, step);
        }
        addMessage(order.get("user_id").getAsInt(), "订单已发货",
                "您的订单 " + str(order, "order_no") + " 已发货，" + vendorName(vendor) + " 运单号 " + code + "。");
    }

    /** Adds one step to the tracking history of a parcel. */
    public synchronized void addTracking(String vendor, String code, String context) {
        String key = vendor + "/" + code;
        JsonArray old = tracking.containsKey(key) ? tracking.get(key) : new JsonArray();
        JsonArray data = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("time", format(new Date(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+8")));
        step.addProperty("context", context);
        data.add(step);
        data.addAll(old);
        tracking.put(key, data);
    }

    /** Moves a space order (design booking) to finalized. */
    public synchronized void finalizeSpaceOrder(int spaceOrderId) {
        JsonObject order = byId(spaceOrders, spaceOrderId);
        if (order == null) {
            throw new IllegalStateException("no space order " + spaceOrderId);
        }
        order.addProperty("state", "finalized");
    }

    /** The last verification code "sent" by SMS to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** The text of the last SMS "sent" to this phone (it contains the code), or null. */
    public synchronized String lastSmsText(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[2];
    }

    /** Sets the latest android version record. force_logout makes every start log the user out. */
    public synchronized void setLatestVersion(int versionCode, String versionNumber, boolean showFlag, boolean mustFlag, boolean forceLogout) {
        version.addProperty("android_version_code", versionCode);
        version.addProperty("version_number", versionNumber);
        version.addProperty("update_info_show_flag", showFlag);
        version.addProperty("must_flag", mustFlag);
        version.addProperty("force_logout", forceLogout);
    }

    /** Takes the API down: every request answers 503 with this error_message, until called with null. */
    public synchronized void setOutage(String message) {
        outage = message;
    }

    /** Creates an account as signup does (phone + password) and returns its auth_token. */
    public synchronized String registerUser(String phone, String password) {
        if (userBy("phone", phone) != null) {
            throw new IllegalStateException(phone + " is registered");
        }
        return str(newUser(phone, password, null, null), "auth_token");
    }

    /** Lists a new product like product likeId (same category, seller, source), without items; returns its id. */
    public synchronized int addProduct(int likeId, String title) {
        JsonObject p = products.get(likeId).deepCopy();
        int id = ++nextId;
        p.addProperty("id", id);
        p.addProperty("title", title);
        p.add("product_items", new JsonArray());
        products.put(id, p);
        return id;
    }

    /** Takes a product added with addProduct off the catalogue. */
    public synchronized void removeProduct(int id) {
        products.remove(id);
    }

    /** Puts a message into the inbox of the user with this phone. */
    public synchronized void sendMessage(String phone, String title, String content) {
        JsonObject user = userBy("phone", phone);
        if (user == null) {
            throw new IllegalStateException("no user " + phone);
        }
        addMessage(user.get("id").getAsInt(), title, content);
    }

    /** The check-ins received, oldest first. */
    public synchronized List<JsonObject> checkins() {
        return new ArrayList<>(checkins);
    }

    /** The feedback the user with this phone has sent, oldest first. */
    public synchronized List<JsonObject> feedbacksOf(String phone) {
        JsonObject user = userBy("phone", phone);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : feedbacks) {
            if (user != null && f.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                found.add(f);
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** One request, with query, form and multipart text fields merged into params. */
    static final class Req {
        String method;
        String host;
        String path;
        final Map<String, String> params = new HashMap<>();
        JsonObject json;
        final Map<String, byte[]> files = new HashMap<>();
        final List<String> args = new ArrayList<>();

        /** A param, or a top-level JSON field, or "". */
        String p(String key) {
            String v = params.get(key);
            if (v == null && json != null && json.has(key) && json.get(key).isJsonPrimitive()) {
                v = json.get(key).getAsString();
            }
            return v == null ? "" : v;
        }

        int arg(int i) {
            try {
                return Integer.parseInt(args.get(i));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "not_found", "记录不存在");
            }
        }
    }

    /** An error answer: 4xx with {"error","error_message","error_code"}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String error;

        ApiError(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            Req r = parse(ex);
            if (IMG_HOST.equals(r.host)) {
                serveFile(ex, r);
                return;
            }
            try {
                synchronized (this) {
                    body = route(r);
                }
            } catch (ApiError e) {
                status = e.status;
                body = new JsonObject();
                body.addProperty("error", e.error);
                body.addProperty("error_message", e.getMessage());
                body.addProperty("error_code", e.status);
            }
        } catch (Exception e) {
            status = 500;
            body = new JsonObject();
            body.addProperty("error", "server_error");
            body.addProperty("error_message", "服务器错误: " + e);
            body.addProperty("error_code", 500);
        }
        byte[] bytes = gson.toJson(body).getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        URI uri = ex.getRequestURI();
        r.method = ex.getRequestMethod().toUpperCase(Locale.US);
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase(Locale.US);
        String path = uri.getPath() == null ? "/" : uri.getPath().trim();
        r.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        parseForm(uri.getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (body.length > 0) {
            if (type.startsWith("application/json")) {
                JsonElement json = new JsonParser().parse(new String(body, UTF8));
                r.json = json.isJsonObject() ? json.getAsJsonObject() : null;
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, r);
            } else {
                parseForm(new String(body, UTF8), r.params);
            }
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replaceAll(";.*$", "").replace("\"", "").trim();
        String all = new String(body, LATIN1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0 && !all.startsWith("--", pos + delim.length())) {
            int start = all.indexOf("\r\n", pos) + 2;
            int end = all.indexOf("\r\n" + delim, start);
            int split = all.indexOf("\r\n\r\n", start);
            if (end < 0 || split < 0 || split > end) {
                break;
            }
            String headers = all.substring(start, split);
            byte[] data = all.substring(split + 4, end).getBytes(LATIN1);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                if (FILENAME.matcher(headers).find()) {
                    r.files.put(name.group(1), data);
                } else {
                    r.params.put(name.group(1), new String(data, UTF8));
                }
            }
            pos = end + 2;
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

    /** GET http://img.homedecor.example/<path>: the uploaded files (avatars, feedback photos, Qiniu keys). */
    private void serveFile(HttpExchange ex, Req r) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(r.path.substring(1));
        }
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    /** True when the request is this method and path; "*" matches one segment, collected into r.args. */
    private static boolean at(Req r, String method, String pattern) {
        if (!r.method.equals(method)) {
            return false;
        }
        String[] want = pattern.split("/");
        String[] got = r.path.split("/");
        if (want.length != got.length) {
            return false;
        }
        List<String> args = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) {
                args.add(got[i]);
            } else if (!want[i].equals(got[i])) {
                return false;
            }
        }
        r.args.clear();
        r.args.addAll(args);
        return true;
    }

    private JsonObject route(Req r) {
        if (outage != null) {
            throw new ApiError(503, "service_unavailable", outage);
        }
        if (UPLOAD_HOST.equals(r.host)) {
            if (at(r, "POST", "/")) return qiniuUpload(r);
        }
        // catalogue
        else if (at(r, "GET", "/api/v1/headlines")) return headlines(r);
        else if (at(r, "GET", "/api/v1/categories")) return categories();
        else if (at(r, "GET", "/api/v2/products")) return productList(r);
        else if (at(r, "GET", "/api/v2/products/search")) return searchProducts(r);
        else if (at(r, "GET", "/api/v1/products/favs")) return favProducts(r);
        else if (at(r, "GET", "/api/v1/products/*")) return productDetails(r);
        else if (at(r, "GET", "/api/v1/products/*/comments")) return productComments(r.arg(0), r);
        else if (at(r, "GET", "/api/v2/product_reviews")) return productReviews(r);
        else if (at(r, "GET", "/api/v2/users/*/designer_home")) return designerHome(r);
        else if (at(r, "GET", "/api/v2/version_update_infos/latest")) return wrap("version_update_info", version);
        // spaces
        else if (at(r, "GET", "/api/v2/spaces")) return spaceList(r);
        else if (at(r, "GET", "/api/v2/spaces/favs")) return favSpaces(r);
        else if (at(r, "GET", "/api/v1/spaces/upload_token")) return uploadToken();
        else if (at(r, "GET", "/api/v1/spaces/*") || at(r, "GET", "/api/v2/spaces/*")) return spaceDetails(r);
        else if (at(r, "GET", "/api/v2/comments")) return spaceCommentList(r);
        else if (at(r, "POST", "/api/v2/comments")) return addSpaceComment(r);
        else if (at(r, "GET", "/api/v2/favs/check_fav")) return checkFav(r);
        else if (at(r, "POST", "/api/v2/favs")) return fav(r);
        else if (at(r, "DELETE", "/api/v2/favs/unfav")) return unfav(r);
        else if (at(r, "POST", "/api/v2/shares")) return share(r);
        else if (at(r, "GET", "/api/v2/space_types")) return wrap("space_types", catalogue.get("space_types"));
        else if (at(r, "GET", "/api/v2/space_styles")) return wrap("space_styles", catalogue.get("space_styles"));
        else if (at(r, "GET", "/api/v2/space_sizes")) return wrap("space_sizes", catalogue.get("space_sizes"));
        else if (at(r, "GET", "/api/v2/space_design_fees")) return wrap("space_design_fees", catalogue.get("space_design_fees"));
        else if (at(r, "POST", "/api/v2/space_orders")) return createSpaceOrder(r);
        else if (at(r, "GET", "/api/v2/space_orders")) return spaceOrderList(r);
        else if (at(r, "GET", "/api/v2/space_orders/*")) return spaceOrderDetails(r);
        else if (at(r, "POST", "/api/v2/users/checkin")) return checkin(r);
        // account
        else if (at(r, "POST", "/api/v1/users/send_valid_code")) return sendValidCode(r);
        else if (at(r, "POST", "/api/v1/users/signup")) return signup(r);
        else if (at(r, "POST", "/api/v1/users/login")) return login(r);
        else if (at(r, "POST", "/api/v1/users/login_weixin")) return loginWeixin(r);
        else if (at(r, "POST", "/api/v1/users/reset_password")) return resetPassword(r);
        else if (at(r, "POST", "/api/v1/users/update_phone")) return updatePhone(r);
        else if (at(r, "PATCH", "/api/v1/users/*")) return updateUser(r);
        else if (at(r, "POST", "/api/v1/users/*/upload")) return uploadPortrait(r);
        else if (at(r, "GET", "/api/v1/users/*/orders_count")) return ordersCount(r);
        else if (at(r, "GET", "/api/v1/messages")) return messageList(r);
        else if (at(r, "POST", "/api/v1/feedbacks")) return createFeedback(r);
        else if (at(r, "POST", "/api/v1/feedbacks/upload_photo")) return uploadFeedbackPhoto(r);
        // addresses, coupons, orders, payment
        else if (at(r, "GET", "/api/v1/users/addresses")) return addressList(r);
        else if (at(r, "POST", "/api/v1/users/add_address")) return addAddress(r);
        else if (at(r, "POST", "/api/v1/users/remove_address")) return removeAddress(r);
        else if (at(r, "GET", "/api/v1/coupons")) return couponList(r);
        else if (at(r, "POST", "/api/v1/orders/create_batch")) return createOrders(r);
        else if (at(r, "POST", "/api/v1/orders/purchase")) return purchase(r);
        else if (at(r, "GET", "/api/v2/orders")) return orderList(r);
        else if (at(r, "GET", "/api/v1/orders/shipping_info")) return shippingInfo(r);
        else if (at(r, "GET", "/api/v1/orders/*")) return orderDetails(r);
        else if (at(r, "POST", "/api/v1/orders/*/accept")) return acceptOrder(r);
        else if (at(r, "POST", "/api/v1/orders/comment")) return commentOrderItem(r);
        throw new ApiError(404, "not_found", "接口不存在: " + r.method + " " + r.host + r.path);
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject headlines(Req r) {
        return wrap("headlines", page(list(catalogue.getAsJsonArray("headlines")), r, PAGE_SIZE));
    }

    private JsonObject categories() {
        return wrap("categories", catalogue.get("categories"));
    }

    /** By source (jiangwoo/external) or by category title. */
    private JsonObject productList(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if ((r.p("source").isEmpty() || r.p("source").equals(str(p, "source")))
                    && (r.p("category").isEmpty() || r.p("category").equals(str(p, "category")))) {
                found.add(p);
            }
        }
        return productsJson(page(found, r, PAGE_SIZE));
    }

    /** Keyword in title, brand, category or tags. category_id is ignored: categories carry no id in this API. */
    private JsonObject searchProducts(Req r) {
        String keyword = r.p("keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products.values()) {
            String text = (str(p, "title") + " " + str(p, "brand") + " " + str(p, "category") + " " + p.get("tag_list")).toLowerCase(Locale.ROOT);
            if (!keyword.isEmpty() && text.contains(keyword)) {
                found.add(p);
            }
        }
        return productsJson(found);
    }

    private JsonObject favProducts(Req r) {
        JsonObject user = auth(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : favsOf(user, "Product")) {
            found.add(products.get(f.get("target_id").getAsInt()));
        }
        return productsJson(page(found, r, PAGE_SIZE));
    }

    private JsonObject productsJson(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject p : list) {
            out.add(pick(p, "id", "title", "thumb", "favs_count", "view_count", "source"));
        }
        return wrap("products", out);
    }

    private JsonObject productDetails(Req r) {
        JsonObject p = products.get(r.arg(0));
        if (p == null) {
            throw new ApiError(404, "not_found", "商品不存在");
        }
        p.addProperty("view_count", p.get("view_count").getAsInt() + 1);
        return wrap("product", p);
    }

    private JsonObject productComments(int productId, Req r) {
        if (!products.containsKey(productId)) {
            throw new ApiError(404, "not_found", "商品不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : reviews) {
            if (c.get("product_id").getAsInt() == productId) {
                found.add(0, c);
            }
        }
        return wrap("comments", page(found, r, PAGE_SIZE));
    }

    private JsonObject productReviews(Req r) {
        return productComments(intParam(r, "target_id"), r);
    }

    private JsonObject designerHome(Req r) {
        JsonObject seller = sellers.get(r.arg(0));
        if (seller == null) {
            throw new ApiError(404, "not_found", "设计师不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : products.values()) {
            if (p.get("seller_id").getAsInt() == r.arg(0)) {
                list.add(pick(p, "id", "title", "thumb", "price", "favs_count", "view_count"));
            }
        }
        JsonObject out = wrap("product_designer", seller);
        out.add("products", list);
        return out;
    }

    // ---------------------------------------------------------------- spaces

    private JsonObject spaceList(Req r) {
        List<JsonObject> sorted = new ArrayList<>(spaces.values());
        java.util.Collections.sort(sorted, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("position").getAsInt() - a.get("position").getAsInt();
            }
        });
        int perPage = r.p("per_page").isEmpty() ? PAGE_SIZE : intParam(r, "per_page");
        JsonArray out = new JsonArray();
        for (JsonObject s : page(sorted, r, perPage)) {
            out.add(pick(s, "id", "name", "thumb", "favs_count", "position"));
        }
        return wrap("spaces", out);
    }

    private JsonObject spaceDetails(Req r) {
        JsonObject s = spaces.get(r.arg(0));
        if (s == null) {
            throw new ApiError(404, "not_found", "空间不存在");
        }
        JsonObject out = pick(s, "id", "name", "thumb", "position", "favs_count", "comments_count", "shares_count",
                "affiliate_intro", "space_items");
        JsonArray list = new JsonArray();
        for (JsonElement id : s.getAsJsonArray("product_ids")) {
            list.add(pick(products.get(id.getAsInt()), "id", "title", "thumb", "price", "favs_count", "view_count"));
        }
        out.add("products", list);
        return wrap("space", out);
    }

    private JsonObject favSpaces(Req r) {
        JsonObject user = auth(r);
        JsonArray out = new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : favsOf(user, "Space")) {
            found.add(spaces.get(f.get("target_id").getAsInt()));
        }
        for (JsonObject s : page(found, r, PAGE_SIZE)) {
            out.add(pick(s, "id", "name", "thumb", "favs_count"));
        }
        return wrap("spaces", out);
    }

    private JsonObject spaceCommentList(Req r) {
        JsonObject target = target(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : spaceComments) {
            if (c.get("target_type").getAsString().equals(typeOf(r)) && c.get("target_id").getAsInt() == target.get("id").getAsInt()) {
                found.add(c);
            }
        }
        return wrap("comments", page(found, r, PAGE_SIZE));
    }

    private JsonObject addSpaceComment(Req r) {
        JsonObject user = auth(r);
        JsonObject target = target(r);
        String content = r.p("content").trim();
        if (content.isEmpty()) {
            throw new ApiError(422, "invalid_content", "留言内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", ++nextId);
        c.addProperty("target_type", typeOf(r));
        c.addProperty("target_id", target.get("id").getAsInt());
        c.addProperty("user_id", user.get("id").getAsInt());
        c.addProperty("username", str(user, "username"));
        c.addProperty("user_thumb", str(user, "thumb"));
        c.addProperty("content", content);
        c.addProperty("created_at", now());
        spaceComments.add(c);
        count(target, "comments_count", 1);
        return wrap("comment", c);
    }

    private JsonObject checkFav(Req r) {
        JsonObject out = new JsonObject();
        out.addProperty("fav", findFav(auth(r), typeOf(r), target(r)) != null);
        return out;
    }

    private JsonObject fav(Req r) {
        JsonObject user = auth(r);
        JsonObject target = target(r);
        if (findFav(user, typeOf(r), target) == null) {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", user.get("id").getAsInt());
            f.addProperty("target_type", typeOf(r));
            f.addProperty("target_id", target.get("id").getAsInt());
            favs.add(0, f);
            count(target, "favs_count", 1);
        }
        return favsCount(target);
    }

    private JsonObject unfav(Req r) {
        JsonObject user = auth(r);
        JsonObject target = target(r);
        JsonObject f = findFav(user, typeOf(r), target);
        if (f != null) {
            favs.remove(f);
            count(target, "favs_count", -1);
        }
        return favsCount(target);
    }

    private JsonObject share(Req r) {
        JsonObject target = target(r);
        count(target, "shares_count", 1);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("shares_count", target.get("shares_count").getAsInt());
        return out;
    }

    private JsonObject checkin(Req r) {
        JsonObject user = auth(r);
        if (r.p("code").isEmpty()) {
            throw new ApiError(422, "invalid_code", "签到码无效");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", ++nextId);
        c.addProperty("user_id", user.get("id").getAsInt());
        c.addProperty("space_id", r.p("space_id"));
        c.addProperty("code", r.p("code"));
        c.addProperty("created_at", now());
        checkins.add(c);
        JsonObject out = wrap("checkin", c);
        out.addProperty("success", true);
        return out;
    }

    // ---------------------------------------------------------------- space orders (design booking) and uploads

    private JsonObject uploadToken() {
        String key = "space_orders/" + randomString(16) + ".jpg";
        String policy = base64Url("{\"scope\":\"homedecor:" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}");
        // Qiniu upload tokens have the form accessKey:signature:policy, with the signature an
        // HMAC-SHA1 of the encoded policy; here the middle part is random characters.
        String token = "hdAccessKey:" + randomString(27) + ":" + policy;
        uploadTokens.put(token, key);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("key", key);
        return out;
    }

    /** POST multipart to http://upload.qiniu.com/ with token, key, file. */
    private JsonObject qiniuUpload(Req r) {
        // Qiniu checks the token's signature and the deadline in its put policy. Here the token
        // only has to be one that uploadToken issued, and its deadline is never checked.
        String issuedKey = uploadTokens.get(r.p("token"));
        if (issuedKey == null) {
            throw new ApiError(401, "bad token", "上传凭证无效");
        }
        String key = r.p("key").isEmpty() ? issuedKey : r.p("key");
        if (!key.equals(issuedKey)) {
            throw new ApiError(403, "key doesn't match with scope", "上传凭证与文件名不符");
        }
        byte[] data = r.files.get("file");
        if (data == null) {
            throw new ApiError(400, "file is empty", "缺少上传文件");
        }
        files.put(key, data);
        JsonObject out = new JsonObject();
        // Qiniu's hash is an etag computed from a SHA-1 of the file content. Here it is "Fh"
        // followed by the hex of Arrays.hashCode of the bytes, so it does not equal the etag Qiniu
        // would return for the same file.
        out.addProperty("hash", "Fh" + Integer.toHexString(java.util.Arrays.hashCode(data)));
        out.addProperty("key", key);
        return out;
    }

    /**
     * The three-step booking flow and the CSO flow. A body with "sms_code" (CSO) is checked against the code sent to
     * client_phone and may come without auth_token (the order then goes to the account with that phone).
     */
    private JsonObject createSpaceOrder(Req r) {
        JsonObject body = json(r);
        if (!body.has("space_project") || !body.get("space_project").isJsonObject()) {
            throw new ApiError(422, "invalid_params", "缺少订单信息");
        }
        JsonObject sp = body.getAsJsonObject("space_project");
        boolean cso = body.has("sms_code");
        JsonObject user = null;
        if (!r.p("auth_token").isEmpty() || !cso) {
            user = auth(r);
        }
        if (cso) {
            checkCode(str(sp, "client_phone"), str(body, "sms_code"));
            if (user == null) {
                user = userBy("phone", str(sp, "client_phone"));
            }
        }
        JsonObject type = null;
        for (JsonElement t : catalogue.getAsJsonArray("space_types")) {
            if (sp.has("space_type_id") && str(sp, "space_type_id").equals(str(t.getAsJsonObject(), "id"))) {
                type = pick(t.getAsJsonObject(), "id", "name");
            }
        }
        if (type == null) {
            throw new ApiError(422, "invalid_space_type", "请选择空间类型");
        }
        JsonObject project = new JsonObject();
        for (Map.Entry<String, JsonElement> e : sp.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                project.addProperty(e.getKey(), e.getValue().getAsString());
            }
        }
        project.add("space_type", type);
        project.addProperty("display_region", region(str(sp, "province_code"), str(sp, "city_code"), str(sp, "district_code")));
        JsonArray images = new JsonArray();
        JsonElement attrs = sp.get("space_project_images_attributes");
        if (attrs != null && attrs.isJsonPrimitive()) {
            attrs = new JsonParser().parse(attrs.getAsString());
        }
        if (attrs != null && attrs.isJsonArray()) {
            for (JsonElement a : attrs.getAsJsonArray()) {
                String key = str(a.getAsJsonObject(), "file");
                if (!uploadTokens.containsValue(key)) {
                    throw new ApiError(422, "invalid_image", "图片未上传");
                }
                JsonObject image = new JsonObject();
                image.addProperty("id", ++nextId);
                image.addProperty("file", key);
                image.addProperty("url", IMG_URL + key);
                images.add(image);
            }
        }
        project.add("space_project_images", images);
        JsonObject order = new JsonObject();
        order.addProperty("id", ++nextId);
        order.addProperty("user_id", user == null ? 0 : user.get("id").getAsInt());
        order.addProperty("state", "initialized");
        order.addProperty("created_at", now());
        order.add("space_project", project);
        spaceOrders.add(0, order);
        return wrap("space_order", order);
    }

    private JsonObject spaceOrderList(Req r) {
        JsonObject user = auth(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : spaceOrders) {
            if (o.get("user_id").getAsInt() == user.get("id").getAsInt()
                    && (r.p("state").isEmpty() || r.p("state").equals(str(o, "state")))) {
                found.add(o);
            }
        }
        return wrap("space_orders", page(found, r, r.p("per_page").isEmpty() ? PAGE_SIZE : intParam(r, "per_page")));
    }

    private JsonObject spaceOrderDetails(Req r) {
        JsonObject user = auth(r);
        JsonObject o = byId(spaceOrders, r.arg(0));
        if (o == null || o.get("user_id").getAsInt() != user.get("id").getAsInt()) {
            throw new ApiError(404, "not_found", "订单不存在");
        }
        return wrap("space_order", o);
    }

    // ---------------------------------------------------------------- account

    private JsonObject sendValidCode(Req r) {
        String phone = r.p("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(422, "invalid_phone", "手机号格式不正确");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        String text = "【家居小店】您的验证码是" + code + "，10分钟内有效，请勿泄露。";
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis()), text});
        System.out.println("[backend] SMS to " + phone + ": " + text);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        return out;
    }

    private void checkCode(String phone, String code) {
        String[] c = codes.get(phone);
        if (c == null || code == null || !c[0].equals(code.trim())
                || System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_TTL_MS) {
            throw new ApiError(422, "invalid_valid_code", "验证码错误或已过期");
        }
        codes.remove(phone);
    }

    private JsonObject signup(Req r) {
        JsonObject u = json(r).getAsJsonObject("user");
        if (u == null) {
            throw new ApiError(422, "invalid_params", "缺少用户信息");
        }
        String phone = !str(u, "email").isEmpty() ? str(u, "email") : str(u, "username");
        if (str(u, "password").isEmpty()) {
            throw new ApiError(422, "invalid_password", "密码不能为空");
        }
        if (userBy("phone", phone) != null) {
            throw new ApiError(422, "phone_taken", "该手机号已注册");
        }
        checkCode(phone, r.p("valid_code"));
        return userJson(newUser(phone, str(u, "password"), null, null));
    }

    private JsonObject login(Req r) {
        String name = r.p("email").trim();
        JsonObject user = userBy("email", name);
        if (user == null) {
            user = userBy("phone", name);
        }
        if (user == null || !str(user, "password").equals(r.p("password"))) {
            throw new ApiError(401, "invalid_login", "手机号或密码错误");
        }
        return userJson(user);
    }

    private JsonObject loginWeixin(Req r) {
        if (r.p("openid").isEmpty()) {
            throw new ApiError(422, "invalid_params", "微信授权失败");
        }
        JsonObject user = r.p("unionid").isEmpty() ? null : userBy("unionid", r.p("unionid"));
        if (user == null) {
            user = userBy("openid", r.p("openid"));
        }
        if (user == null) {
            user = newUser(null, null, r.p("openid"), r.p("unionid"));
        }
        return userJson(user);
    }

    private JsonObject resetPassword(Req r) {
        String phone = r.p("email").trim();
        JsonObject user = userBy("phone", phone);
        if (user == null) {
            throw new ApiError(404, "not_found", "该手机号未注册");
        }
        if (r.p("password").isEmpty()) {
            throw new ApiError(422, "invalid_password", "密码不能为空");
        }
        checkCode(phone, r.p("valid_code"));
        user.addProperty("password", r.p("password"));
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        return out;
    }

    private JsonObject updatePhone(Req r) {
        JsonObject user = auth(r);
        String phone = r.p("phone");
        JsonObject other = userBy("phone", phone);
        if (other != null && other != user) {
            throw new ApiError(422, "phone_taken", "该手机号已绑定其他账号");
        }
        checkCode(phone, r.p("valid_code"));
        user.addProperty("phone", phone);
        if (str(user, "email").isEmpty()) {
            user.addProperty("email", phone);
        }
        return userJson(user);
    }

    private JsonObject updateUser(Req r) {
        JsonObject user = owner(r);
        JsonObject u = json(r).getAsJsonObject("user");
        String username = u == null ? "" : str(u, "username").trim();
        if (username.isEmpty()) {
            throw new ApiError(422, "invalid_username", "昵称不能为空");
        }
        user.addProperty("username", username);
        return userJson(user);
    }

    private JsonObject uploadPortrait(Req r) {
        JsonObject user = owner(r);
        String path = "avatars/" + user.get("id").getAsInt() + "_" + (++nextId) + ".jpg";
        user.addProperty("thumb", IMG_URL + store(r, path));
        return userJson(user);
    }

    private JsonObject ordersCount(Req r) {
        JsonObject user = owner(r);
        JsonObject out = new JsonObject();
        for (String s : new String[]{"initialized", "paid", "cancelled", "timeout", "delivered", "finalized", "refunded"}) {
            int n = 0;
            for (JsonObject o : ordersOf(user)) {
                n += s.equals(str(o, "status")) ? 1 : 0;
            }
            out.addProperty(s + "_orders_count", n);
        }
        return out;
    }

    private JsonObject messageList(Req r) {
        JsonObject user = auth(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : messages) {
            if (m.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                found.add(m);
            }
        }
        return wrap("messages", page(found, r, PAGE_SIZE));
    }

    private JsonObject createFeedback(Req r) {
        JsonObject user = auth(r);
        JsonObject f = json(r).getAsJsonObject("feedback");
        String comment = f == null ? "" : str(f, "comment").trim();
        if (comment.isEmpty()) {
            throw new ApiError(422, "invalid_comment", "反馈内容不能为空");
        }
        JsonArray ids = f.has("photo_ids") ? f.getAsJsonArray("photo_ids") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject photo = byId(photos, id.getAsInt());
            if (photo == null || photo.get("user_id").getAsInt() != user.get("id").getAsInt()) {
                throw new ApiError(422, "invalid_photo", "图片不存在");
            }
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", ++nextId);
        feedback.addProperty("user_id", user.get("id").getAsInt());
        feedback.addProperty("comment", comment);
        feedback.add("photo_ids", ids);
        feedback.addProperty("created_at", now());
        feedbacks.add(feedback);
        return wrap("feedback", feedback);
    }

    private JsonObject uploadFeedbackPhoto(Req r) {
        JsonObject user = auth(r);
        int id = ++nextId;
        JsonObject photo = new JsonObject();
        photo.addProperty("id", id);
        photo.addProperty("user_id", user.get("id").getAsInt());
        photo.addProperty("url", IMG_URL + store(r, "feedbacks/" + id + ".jpg"));
        photos.add(photo);
        return photo;
    }

    // ---------------------------------------------------------------- addresses and coupons

    private JsonObject addressList(Req r) {
        JsonObject user = auth(r);
        JsonArray out = new JsonArray();
        for (JsonObject a : addresses) {
            if (a.get("user_id").getAsInt() == user.get("id").getAsInt()
                    && (!"true".equals(r.p("default")) || a.get("default").getAsBoolean())) {
                out.add(a);
            }
        }
        return wrap("addresses", out);
    }

    private JsonObject addAddress(Req r) {
        JsonObject user = auth(r);
        JsonObject in = json(r).getAsJsonObject("address");
        if (in == null || str(in, "name").trim().isEmpty() || str(in, "phone").trim().isEmpty() || str(in, "street").trim().isEmpty()) {
            throw new ApiError(422, "invalid_address", "请填写完整的收货信息");
        }
        boolean isDefault = in.has("default") && in.get("default").getAsBoolean();
        if (isDefault) {
            for (JsonObject a : addresses) {
                if (a.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                    a.addProperty("default", false);
                }
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", ++nextId);
        a.addProperty("user_id", user.get("id").getAsInt());
        for (String k : new String[]{"name", "phone", "country", "province", "city", "street"}) {
            a.addProperty(k, str(in, k));
        }
        a.addProperty("default", isDefault);
        addresses.add(a);
        return a;
    }

    private JsonObject removeAddress(Req r) {
        JsonObject user = auth(r);
        JsonObject a = byId(addresses, intParam(r, "address_id"));
        if (a == null || a.get("user_id").getAsInt() != user.get("id").getAsInt()) {
            throw new ApiError(404, "not_found", "地址不存在");
        }
        addresses.remove(a);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        return out;
    }

    private JsonObject couponList(Req r) {
        JsonObject user = auth(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : coupons) {
            if (c.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                found.add(c);
            }
        }
        return wrap("coupons", page(found, r, PAGE_SIZE));
    }

    // ---------------------------------------------------------------- orders and payment

    /** One order per seller; status initialized. */
    private JsonObject createOrders(Req r) {
        JsonObject user = auth(r);
        JsonObject address = byId(addresses, intParam(r, "address_id"));
        if (address == null || address.get("user_id").getAsInt() != user.get("id").getAsInt()) {
            throw new ApiError(422, "invalid_address", "收货地址不存在");
        }
        JsonArray items = json(r).has("items") ? json(r).getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) {
            throw new ApiError(422, "invalid_items", "请选择商品");
        }
        Map<Integer, List<JsonObject>> bySeller = new LinkedHashMap<>();
        Map<Long, Integer> wanted = new HashMap<>();
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject();
            long itemId = in.get("product_item_id").getAsLong();
            JsonObject item = productItems.get(itemId);
            int qty = in.get("quantity").getAsInt();
            if (item == null) {
                throw new ApiError(422, "invalid_item", "商品不存在");
            }
            Integer before = wanted.get(itemId);
            wanted.put(itemId, (before == null ? 0 : before) + qty);
            if (qty <= 0 || wanted.get(itemId) > item.get("stock").getAsInt()) {
                throw new ApiError(422, "out_of_stock", str(itemProduct.get(itemId), "title") + " " + str(item, "title") + " 库存不足");
            }
            int seller = itemProduct.get(itemId).get("seller_id").getAsInt();
            if (!bySeller.containsKey(seller)) {
                bySeller.put(seller, new ArrayList<JsonObject>());
            }
            bySeller.get(seller).add(in);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> group : bySeller.entrySet()) {
            JsonObject order = new JsonObject();
            int id = ++nextId;
            order.addProperty("id", id);
            order.addProperty("user_id", user.get("id").getAsInt());
            order.addProperty("seller_id", group.getKey());
            order.addProperty("order_no", format(new Date(), "yyyyMMdd", TimeZone.getTimeZone("GMT+8")) + id);
            order.addProperty("status", "initialized");
            order.addProperty("address_id", address.get("id").getAsInt());
            order.add("address", pick(address, "name", "phone", "country", "province", "city", "street"));
            order.addProperty("comment", "");
            order.addProperty("created_at", now());
            order.addProperty("updated_at", now());
            BigDecimal total = BigDecimal.ZERO;
            JsonArray orderItems = new JsonArray();
            for (JsonObject in : group.getValue()) {
                long itemId = in.get("product_item_id").getAsLong();
                JsonObject item = productItems.get(itemId);
                JsonObject product = itemProduct.get(itemId);
                int qty = in.get("quantity").getAsInt();
                item.addProperty("stock", item.get("stock").getAsInt() - qty);
                total = total.add(new BigDecimal(str(item, "price")).multiply(new BigDecimal(qty)));
                JsonObject oi = new JsonObject();
                oi.addProperty("id", ++nextId);
                oi.addProperty("product_title", str(product, "title"));
                oi.addProperty("product_brand", str(product, "brand"));
                oi.addProperty("product_item_id", itemId);
                oi.addProperty("product_item_title", str(item, "title"));
                oi.addProperty("product_item_status", str(item, "status"));
                oi.addProperty("product_item_stock", item.get("stock").getAsInt());
                oi.addProperty("product_item_thumbnail_url", str(item, "thumb"));
                oi.addProperty("quantity", qty);
                oi.addProperty("price", str(item, "price"));
                oi.addProperty("comment", in.has("comment") ? str(in, "comment") : "");
                oi.add("product", pick(product, "id", "seller_id", "title", "brand", "category", "source", "thumb", "price", "status"));
                orderItems.add(oi);
            }
            order.add("order_items", orderItems);
            order.addProperty("original_price", money(total));
            order.addProperty("final_price", total.doubleValue());
            orders.add(0, order);
            out.add(order);
        }
        return wrap("orders", out);
    }

    /** Returns a Ping++-style charge; the orders stay initialized until {@link #settlePayment(String)}. */
    private JsonObject purchase(Req r) {
        JsonObject user = auth(r);
        String channel = r.p("channel");
        if (!"wx".equals(channel) && !"alipay".equals(channel)) {
            throw new ApiError(422, "invalid_channel", "不支持的支付方式");
        }
        JsonArray ids = new JsonArray();
        List<String> orderNos = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (String s : r.p("target_ids").split(",")) {
            JsonObject o = s.trim().matches("\\d+") ? byId(orders, Integer.parseInt(s.trim())) : null;
            if (o == null || o.get("user_id").getAsInt() != user.get("id").getAsInt()) {
                throw new ApiError(404, "not_found", "订单不存在");
            }
            if (!"initialized".equals(str(o, "status"))) {
                throw new ApiError(422, "invalid_state", "订单 " + str(o, "order_no") + " 不是待付款状态");
            }
            ids.add(o.get("id").getAsInt());
            orderNos.add(str(o, "order_no"));
            total = total.add(new BigDecimal(str(o, "original_price")));
        }
        JsonObject coupon = null;
        if (!r.p("coupon").isEmpty()) {
            coupon = byId(coupons, intParam(r, "coupon"));
            if (coupon == null || coupon.get("user_id").getAsInt() != user.get("id").getAsInt()) {
                throw new ApiError(404, "not_found", "优惠券不存在");
            }
            if (coupon.get("used").getAsBoolean()) {
                throw new ApiError(422, "coupon_used", "优惠券已使用");
            }
            if (parseDate(str(coupon, "expires_at")).before(new Date())) {
                throw new ApiError(422, "coupon_expired", "优惠券已过期");
            }
            if (total.compareTo(new BigDecimal(str(coupon, "min_order_total_native"))) < 0) {
                throw new ApiError(422, "coupon_min_total", "订单金额未达到优惠券使用条件");
            }
            total = total.subtract(new BigDecimal(str(coupon, "savings_amount_native"))).max(BigDecimal.ZERO);
        }
        int amount = total.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).intValue();
        String id = "ch_" + randomString(24);
        JsonObject charge = new JsonObject();
        charge.addProperty("id", id);
        charge.addProperty("object", "charge");
        charge.addProperty("created", System.currentTimeMillis() / 1000);
        charge.addProperty("livemode", false);
        charge.addProperty("paid", false);
        charge.addProperty("refunded", false);
        charge.addProperty("app", "app_homedecor");
        charge.addProperty("channel", channel);
        charge.addProperty("order_no", orderNos.get(0));
        charge.addProperty("client_ip", "127.0.0.1");
        charge.addProperty("amount", amount);
        charge.addProperty("amount_settle", amount);
        charge.addProperty("currency", "cny");
        charge.addProperty("subject", "家居小店订单");
        charge.addProperty("body", "订单 " + join(orderNos));
        charge.addProperty("time_expire", System.currentTimeMillis() / 1000 + 7200);
        JsonObject credential = new JsonObject();
        credential.addProperty("object", "credential");
        // Ping++ fills credential.<channel> with the parameters the client payment SDK needs for
        // that channel; here the entry is an empty object.
        credential.add(channel, new JsonObject());
        charge.add("credential", credential);
        charge.add("extra", new JsonObject());
        JsonObject metadata = new JsonObject();
        metadata.add("order_ids", ids);
        metadata.add("coupon_id", coupon == null ? JsonNull.INSTANCE : coupon.get("id"));
        charge.add("metadata", metadata);
        charges.put(id, charge);
        return charge;
    }

    private JsonObject orderList(Req r) {
        JsonObject user = auth(r);
        List<String> states = new ArrayList<>();
        for (String s : r.p("status").split(",")) {
            if (!s.trim().isEmpty()) {
                states.add(s.trim());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : ordersOf(user)) {
            if (states.isEmpty() || states.contains(str(o, "status"))) {
                found.add(o);
            }
        }
        return wrap("orders", page(found, r, PAGE_SIZE));
    }

    private JsonObject orderDetails(Req r) {
        return wrap("order", ownOrder(r, r.arg(0)));
    }

    private JsonObject acceptOrder(Req r) {
        JsonObject order = ownOrder(r, r.arg(0));
        if (!"delivered".equals(str(order, "status"))) {
            throw new ApiError(422, "invalid_state", "订单尚未发货，不能确认收货");
        }
        order.addProperty("status", "finalized");
        order.addProperty("updated_at", now());
        for (JsonElement e : order.getAsJsonArray("order_items")) {
            e.getAsJsonObject().addProperty("shipping_status", "received");
        }
        order.addProperty("shipping_status", "received");
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        return out;
    }

    private JsonObject shippingInfo(Req r) {
        JsonObject user = auth(r);
        boolean mine = false;
        for (JsonObject o : ordersOf(user)) {
            mine |= r.p("vendor").equals(str(o, "shipping_vendor")) && r.p("code").equals(str(o, "shipping_code"));
        }
        JsonArray data = tracking.get(r.p("vendor") + "/" + r.p("code"));
        if (!mine || data == null) {
            throw new ApiError(404, "not_found", "暂无物流信息");
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", r.p("code"));
        out.addProperty("vendor", r.p("vendor"));
        out.addProperty("vendor_name", vendorName(r.p("vendor")));
        out.add("data", data);
        return out;
    }

    /** Product review of one item of a finalized order; the item's comment becomes the review text. */
    private JsonObject commentOrderItem(Req r) {
        JsonObject user = auth(r);
        String content = r.p("content").trim();
        if (content.isEmpty()) {
            throw new ApiError(422, "invalid_content", "评价内容不能为空");
        }
        JsonObject item = null;
        JsonObject order = null;
        for (JsonObject o : ordersOf(user)) {
            for (JsonElement e : o.getAsJsonArray("order_items")) {
                if (str(e.getAsJsonObject(), "id").equals(r.p("order_item_id"))) {
                    item = e.getAsJsonObject();
                    order = o;
                }
            }
        }
        if (item == null) {
            throw new ApiError(404, "not_found", "订单商品不存在");
        }
        if (!"finalized".equals(str(order, "status"))) {
            throw new ApiError(422, "invalid_state", "确认收货后才能评价");
        }
        JsonObject review = new JsonObject();
        review.addProperty("id", ++nextId);
        review.addProperty("product_id", item.getAsJsonObject("product").get("id").getAsInt());
        review.addProperty("order_item_id", item.get("id").getAsInt());
        review.addProperty("user_id", user.get("id").getAsInt());
        review.addProperty("username", str(user, "username"));
        review.addProperty("user_thumb", str(user, "thumb"));
        review.addProperty("content", content);
        review.addProperty("material_rating", rating(r, "material_rating"));
        review.addProperty("craft_rating", rating(r, "craft_rating"));
        review.addProperty("packing_rating", rating(r, "packing_rating"));
        review.addProperty("created_at", now());
        reviews.add(review);
        item.addProperty("comment", content);
        item.add("product_comment", review);
        count(products.get(review.get("product_id").getAsInt()), "comments_count", 1);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private void settle(List<Integer> ids) {
        for (int id : ids) {
            JsonObject o = byId(orders, id);
            if (o != null && "initialized".equals(str(o, "status"))) {
                o.addProperty("status", "paid");
                o.addProperty("purchased_at", now());
                o.addProperty("updated_at", now());
                addMessage(o.get("user_id").getAsInt(), "支付成功", "您的订单 " + str(o, "order_no") + " 已支付成功，我们会尽快为您发货。");
            }
        }
    }

    private JsonObject newUser(String phone, String password, String openid, String unionid) {
        JsonObject u = new JsonObject();
        int id = ++nextId;
        u.addProperty("id", id);
        u.addProperty("username", phone != null ? phone : "微信用户" + id);
        u.addProperty("email", phone);
        u.addProperty("phone", phone);
        u.addProperty("country", "CN");
        u.addProperty("password", password);
        u.addProperty("openid", openid);
        u.addProperty("unionid", unionid);
        u.addProperty("thumb", str(catalogue, "default_user_thumb"));
        u.addProperty("auth_token", "tok_" + randomString(32));
        u.addProperty("created_at", now());
        users.add(u);
        for (JsonElement e : catalogue.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("id", ++nextId);
            c.addProperty("user_id", id);
            c.addProperty("used", false);
            coupons.add(c);
        }
        for (JsonElement e : catalogue.getAsJsonArray("messages")) {
            addMessage(id, str(e.getAsJsonObject(), "title"), str(e.getAsJsonObject(), "content"));
        }
        return u;
    }

    private JsonObject userJson(JsonObject u) {
        return wrap("user", pick(u, "id", "username", "email", "phone", "thumb", "auth_token", "country"));
    }

    private void addMessage(int userId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", ++nextId);
        m.addProperty("user_id", userId);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("created_at", now());
        messages.add(0, m);
    }

    private JsonObject userBy(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject u : users) {
            if (value.equals(str(u, field))) {
                return u;
            }
        }
        return null;
    }

    /** The JSON body of the request, or 422. */
    private static JsonObject json(Req r) {
        if (r.json == null) {
            throw new ApiError(422, "invalid_params", "请求格式错误");
        }
        return r.json;
    }

    /** The user of the request's auth_token, or 401. */
    private JsonObject auth(Req r) {
        JsonObject user = userBy("auth_token", r.p("auth_token"));
        if (user == null) {
            throw new ApiError(401, "unauthorized", "登录已失效，请重新登录");
        }
        return user;
    }

    /** The user of the token, who must be the user {id} of the path. */
    private JsonObject owner(Req r) {
        JsonObject user = auth(r);
        if (user.get("id").getAsInt() != r.arg(0)) {
            throw new ApiError(403, "forbidden", "无权操作该用户");
        }
        return user;
    }

    private JsonObject ownOrder(Req r, int id) {
        JsonObject user = auth(r);
        JsonObject o = byId(orders, id);
        if (o == null || o.get("user_id").getAsInt() != user.get("id").getAsInt()) {
            throw new ApiError(404, "not_found", "订单不存在");
        }
        return o;
    }

    private List<JsonObject> ordersOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (o.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                out.add(o);
            }
        }
        return out;
    }

    /** "Product" or "Space" from target_type (any case). */
    private static String typeOf(Req r) {
        String t = r.p("target_type");
        if (t.equalsIgnoreCase("Product") || t.equalsIgnoreCase("Space")) {
            return Character.toUpperCase(t.charAt(0)) + t.substring(1).toLowerCase(Locale.US);
        }
        throw new ApiError(422, "invalid_target", "不支持的类型: " + t);
    }

    private JsonObject target(Req r) {
        String type = typeOf(r);
        JsonObject t = r.p("target_id").matches("\\d+")
                ? (type.equals("Product") ? products : spaces).get(Integer.parseInt(r.p("target_id"))) : null;
        if (t == null) {
            throw new ApiError(404, "not_found", "目标不存在");
        }
        return t;
    }

    private JsonObject findFav(JsonObject user, String type, JsonObject target) {
        for (JsonObject f : favs) {
            if (f.get("user_id").getAsInt() == user.get("id").getAsInt() && type.equals(str(f, "target_type"))
                    && f.get("target_id").getAsInt() == target.get("id").getAsInt()) {
                return f;
            }
        }
        return null;
    }

    private List<JsonObject> favsOf(JsonObject user, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : favs) {
            if (f.get("user_id").getAsInt() == user.get("id").getAsInt() && type.equals(str(f, "target_type"))) {
                out.add(f);
            }
        }
        return out;
    }

    private static JsonObject favsCount(JsonObject target) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("favs_count", target.get("favs_count").getAsInt());
        return out;
    }

    private static void count(JsonObject target, String field, int delta) {
        int n = target.has(field) ? target.get(field).getAsInt() : 0;
        target.addProperty(field, Math.max(0, n + delta));
    }

    private String store(Req r, String path) {
        byte[] data = r.files.get("image");
        if (data == null || data.length == 0) {
            throw new ApiError(422, "invalid_image", "缺少图片");
        }
        files.put(path, data);
        return path;
    }

    private String region(String... codesIn) {
        StringBuilder sb = new StringBuilder();
        for (String code : codesIn) {
            if (!code.isEmpty()) {
                sb.append(sb.length() > 0 ? " " : "").append(regionNames.getOrDefault(code, code));
            }
        }
        return sb.toString();
    }

    private String vendorName(String vendor) {
        JsonObject names = catalogue.getAsJsonObject("shipping_vendors");
        return names.has(vendor) ? names.get(vendor).getAsString() : vendor;
    }

    private static int rating(Req r, String key) {
        String v = r.p(key).trim();
        return v.matches("[1-5]") ? Integer.parseInt(v) : 5;
    }

    private static int intParam(Req r, String key) {
        String v = r.p(key).trim();
        if (!v.matches("\\d+")) {
            throw new ApiError(422, "invalid_params", "参数错误: " + key);
        }
        return Integer.parseInt(v);
    }

    /** The requested page (param "page", from 1) of the list. */
    private static <T> List<T> page(List<T> all, Req r, int size) {
        int page = r.p("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("page"))) : 1;
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject wrap(String key, Object value) {
        JsonObject out = new JsonObject();
        out.add(key, value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        return out;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                out.add(k, from.get(k));
            }
        }
        return out;
    }

    private static JsonObject byId(List<JsonObject> list, int id) {
        for (JsonObject o : list) {
            if (o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            sb.append(sb.length() > 0 ? "," : "").append(p);
        }
        return sb.toString();
    }

    /** Dates on the wire: ISO-8601 UTC, e.g. "2016-05-01T08:30:00Z" (Gson's default Date adapter parses it). */
    static String now() {
        return format(new Date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC"));
    }

    private static String format(Date date, String pattern, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(zone);
        return f.format(date);
    }

    private static Date parseDate(String iso) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(iso);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomString(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static String base64Url(String s) {
        // java.util.Base64 is Java 8 API and present on the JVM host.
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(UTF8));
    }
}
