// Stand-in for the app's game server with its sign-in and payment services: a plain in-process HTTP server (com.sun.net.httpserver + Gson) on 127.0.0.1:BuildConfig.API_PORT, working from its requests and stubs/standin/standin-data.json; as a billing stand-in it answers every payment unpaid unless a test calls markOrderPaid.
package standin;

import com.breleven.BuildConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every JSON answer is {"error":bool,"msg":"...","data":...}. Signed-in calls carry the token
 * from verify-otp in the "Authorization" header (the Paytm page takes it as ?token=).
 */
public class StandInApiServer {
    private static final String DATA_FILE = "stubs/standin/standin-data.json";
    private static final String BASE = BuildConfig.API_BASE_URL;
    private static StandInApiServer instance;

    private interface Route {
        /** Answers a JsonObject (sent as JSON) or a String (sent as an HTML page). */
        Object handle(Req req);
    }

    private static class Req {
        String path, token;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();

        String q(String key) {
            return query.get(key);
        }

        String b(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private static class Order {
        String id, phone;
        double amount;
        boolean paid, credited;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>(); // phone -> user with balance and stats
    private final Map<String, String> tokens = new HashMap<>();    // token -> phone
    private final Map<String, String> otps = new HashMap<>();      // phone -> OTP
    private final Map<String, Order> orders = new HashMap<>();
    private String lastOrderId;

    private StandInApiServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> user : data.getAsJsonObject("users").entrySet()) {
            users.put(user.getKey(), user.getValue().getAsJsonObject().deepCopy());
            users.get(user.getKey()).addProperty("phone", user.getKey());
        }
        routes.put("POST /user/resend-otp", this::resendOtp);
        routes.put("POST /user/verify-otp", this::verifyOtp);
        routes.put("GET /user/wallet", r -> signedIn(r, u -> answer(false, "Wallet", wallet(u))));
        routes.put("GET /user/stats", r -> signedIn(r, u -> answer(false, "Stats", u.get("stats"))));
        routes.put("GET /series", r -> answer(false, "Series", data.get("series")));
        routes.put("GET /series/leaderboard", this::leaderboard);
        routes.put("GET /player-points", this::playerPoints);
        routes.put("GET /promocode", this::promoCode);
        routes.put("POST /order/create", r -> signedIn(r, u -> createOrder(r.b("amount"), u, false)));
        routes.put("POST /order/cashfree", r -> signedIn(r, u -> createOrder(r.b("amount"), u, true)));
        routes.put("POST /order/result", r -> result(r.b("razorpay_order_id")));
        routes.put("GET /paytm/pay", this::paytmPage);
        routes.put("GET /paytm/result", r -> result(r.q("order")));
        routes.put("GET /cashfree/pay", this::cashfreePage);
        routes.put("GET /cashfree/callback", r -> result(r.q("order")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", BuildConfig.API_PORT), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static synchronized StandInApiServer start() {
        if (instance == null) {
            try {
                instance = new StandInApiServer();
            } catch (IOException e) {
                throw new IllegalStateException("Stand-in API server could not start", e);
            }
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
    }

    private static synchronized StandInApiServer running() {
        if (instance == null) throw new IllegalStateException("Stand-in API server is not started");
        return instance;
    }

    /** The OTP last made for the phone (none sent by SMS here), or null. */
    public static String otpFor(String phone) {
        StandInApiServer s = running();
        synchronized (s) {
            return s.otps.get(phone);
        }
    }

    /** The id of the newest order of any kind, or null. */
    public static String lastOrderId() {
        StandInApiServer s = running();
        synchronized (s) {
            return s.lastOrderId;
        }
    }

    /** A test's own call: the order counts as paid from now on. */
    public static void markOrderPaid(String orderId) {
        StandInApiServer s = running();
        synchronized (s) {
            Order order = s.orders.get(orderId);
            if (order == null) throw new IllegalArgumentException("Unknown order " + orderId);
            order.paid = true;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Req req = new Req();
            req.path = ex.getRequestURI().getPath();
            req.token = ex.getRequestHeaders().getFirst("Authorization");
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) req.query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                }
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) req.body = JsonParser.parseString(body).getAsJsonObject();
            String key = ex.getRequestMethod() + " " + (req.path.endsWith("/player-points") ? "/player-points" : req.path);
            Route route = routes.get(key);
            if (route == null) {
                status = 404;
                out = answer(true, "Not found: " + key, null);
            } else {
                synchronized (this) {
                    out = route.handle(req);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            out = answer(true, "Server error: " + e, null);
        }
        boolean html = out instanceof String;
        byte[] bytes = (html ? (String) out : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object resendOtp(Req r) {
        String phone = r.b("username");
        if (phone == null || phone.trim().isEmpty()) return answer(true, "Please enter your phone number.", null);
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(phone, otp);
        System.out.println("StandInApiServer: OTP for " + phone + " is " + otp);
        return answer(false, "OTP sent to " + phone, phone);
    }

    private Object verifyOtp(Req r) {
        String phone = r.b("phone");
        String otp = otps.get(phone);
        if (otp == null || !otp.equals(r.b("otp"))) return answer(true, "Invalid OTP, please try again.", null);
        otps.remove(phone);
        JsonObject user = users.get(phone);
        if (user == null) {
            user = data.getAsJsonObject("newUser").deepCopy();
            user.addProperty("phone", phone);
            users.put(phone, user);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        JsonObject shown = user.deepCopy();
        shown.remove("balance");
        shown.remove("stats");
        shown.add("setting", data.get("setting"));
        JsonObject login = new JsonObject();
        login.add("data", shown);
        login.addProperty("token", token);
        return answer(false, "Signed in successfully", login);
    }

    private interface UserRoute {
        Object handle(JsonObject user);
    }

    private Object signedIn(Req r, UserRoute route) {
        String phone = r.token == null ? null : tokens.get(r.token);
        if (phone == null) return answer(true, "Your session has expired, please sign in again.", null);
        return route.handle(users.get(phone));
    }

    private Object leaderboard(Req r) {
        JsonElement entries = data.getAsJsonObject("leaderboard").get(String.valueOf(r.q("seriesid")));
        if (entries == null) return answer(true, "Unknown series", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : entries.getAsJsonArray()) rows.add(e.getAsJsonObject());
        rows.sort((a, b) -> Double.compare(b.get("points").getAsDouble(), a.get("points").getAsDouble()));
        JsonArray ranked = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            double points = rows.get(i).get("points").getAsDouble();
            // equal points share a rank: 1, 2, 2, 4
            String rank = i > 0 && points == rows.get(i - 1).get("points").getAsDouble()
                    ? ranked.get(i - 1).getAsJsonObject().get("rank").getAsString() : String.valueOf(i + 1);
            JsonObject row = new JsonObject();
            row.addProperty("rank", rank);
            row.addProperty("teamname", rows.get(i).get("teamname").getAsString());
            row.addProperty("points", text(points));
            ranked.add(row);
        }
        return answer(false, "Leaderboard", ranked);
    }

    private Object playerPoints(Req r) {
        String sport = r.path.substring(1, r.path.length() - "/player-points".length());
        JsonElement series = dig(data.get("playerPoints"), sport, r.q("seriesid"));
        if (series == null) return answer(true, "Unknown series", null);
        JsonElement rows = dig(series, r.q("pid"));
        return answer(false, "Player points", rows == null ? new JsonArray() : rows);
    }

    private Object promoCode(Req r) {
        String code = r.q("pcode");
        JsonElement rule = dig(data.get("promocodes"), code);
        if (rule == null) return answer(true, "Invalid promo code.", null);
        double amount = amount(r.q("amount"));
        double min = rule.getAsJsonObject().get("min").getAsDouble(), max = rule.getAsJsonObject().get("max").getAsDouble();
        if (amount < min || amount > max) {
            return answer(true, "Promo code " + code + " is valid for amounts from " + text(min) + " to " + text(max) + ".", null);
        }
        return answer(false, "Promo code " + code + " applied.", null);
    }

    private Object createOrder(String amountText, JsonObject user, boolean cashfree) {
        Order order = newOrder(amountText, user);
        if (order == null) return answer(true, "Please enter a valid amount.", null);
        JsonObject model = new JsonObject();
        model.addProperty("rorderid", order.id);
        model.addProperty("email", user.get("email").getAsString());
        model.addProperty("phone", order.phone);
        if (cashfree) {
            model.addProperty("paymentLink", BASE + "cashfree/pay?order=" + order.id);
            model.addProperty("callback", BASE + "cashfree/callback?order=" + order.id);
        }
        return answer(false, "Order created", model);
    }

    private Order newOrder(String amountText, JsonObject user) {
        double amount = amount(amountText);
        if (amount <= 0) return null;
        Order order = new Order();
        order.id = "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
        order.amount = amount;
        order.phone = user.get("phone").getAsString();
        orders.put(order.id, order);
        lastOrderId = order.id;
        return order;
    }

    /** Unpaid unless a test marked the order paid; the first paid answer credits the wallet. */
    private Object result(String orderId) {
        Order order = orderId == null ? null : orders.get(orderId);
        if (order == null) return answer(true, "Unknown order", null);
        if (!order.paid) return answer(true, "Payment not completed", null);
        JsonObject user = users.get(order.phone);
        if (!order.credited) {
            user.addProperty("balance", user.get("balance").getAsDouble() + order.amount);
            order.credited = true;
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("orderid", order.id);
        payment.addProperty("amount", text(order.amount));
        payment.add("wallet", wallet(user));
        return answer(false, "Payment successful", payment);
    }

    private Object paytmPage(Req r) {
        String phone = r.q("token") == null ? null : tokens.get(r.q("token"));
        if (phone == null) return page("Please sign in first.", null, null);
        Order order = newOrder(r.q("amount"), users.get(phone));
        if (order == null) return page("Please enter a valid amount.", null, null);
        return page("Pay " + text(order.amount) + " for order " + order.id, BASE + "paytm/result?order=" + order.id, "Pay");
    }

    private Object cashfreePage(Req r) {
        Order order = r.q("order") == null ? null : orders.get(r.q("order"));
        if (order == null) return page("Unknown order", null, null);
        return page("Pay " + text(order.amount) + " for order " + order.id, BASE + "cashfree/callback?order=" + order.id, "Pay");
    }

    private static String page(String message, String link, String label) {
        return "<html><body><p id=\"msg\">" + message + "</p>"
                + (link == null ? "" : "<a id=\"pay\" href=\"" + link + "\">" + label + "</a>") + "</body></html>";
    }

    private JsonObject answer(boolean error, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }

    private static JsonObject wallet(JsonObject user) {
        JsonObject wallet = new JsonObject();
        wallet.addProperty("totalBalance", user.get("balance").getAsDouble());
        return wallet;
    }

    private static JsonElement dig(JsonElement e, String... keys) {
        for (String key : keys) {
            if (e == null || !e.isJsonObject() || key == null) return null;
            e = e.getAsJsonObject().get(key);
        }
        return e;
    }

    private static double amount(String text) {
        try {
            return text == null ? -1 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String text(double amount) {
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
