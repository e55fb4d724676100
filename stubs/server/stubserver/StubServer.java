/*
 * Answers the app's HTTP calls from in-memory JSON. handle drops the leading slash and returns a
 * blank 8×4 PNG for any .png path; otherwise it parses the form fields and lets answer build the
 * reply. A path listed in failing gets HTTP 500 instead. answer serves the public paths first and
 * everything else only for a userId found in the seed's users; balance and history change through
 * move, which puts the newest row first. handle is synchronized on the server object, so replies
 * come one at a time, and code holding that object's lock keeps them back.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's HTTP backend, which can't be reached from here: a small server on
 * 127.0.0.1 that answers every path the app calls, with its state in memory and its seed data in
 * seed.json beside it. It does the real work from its input (OTPs, passwords, balances, wallet
 * history, market state from the clock). Tests start it in-process and may edit {@link #seed}.
 * On its own: mvn -q test-compile exec:java -Dexec.args=8080
 */
public class StubServer {
    public final JsonObject seed;
    /** The last OTP sent, as the user would read it in the SMS. */
    public String lastOtp;
    /** Paths (without "-jawalagame.php") that answer HTTP 500 and do nothing, as a failing backend does. */
    public final Set<String> failing = new HashSet<>();
    private final Map<String, JsonObject> pending = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        seed = new Gson().fromJson(new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on http://127.0.0.1:" + server.port() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        boolean broken = failing.contains(path.replace("-jawalagame.php", ""));
        byte[] out;
        String type = "application/json";
        if (path.endsWith(".png")) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", png);
            out = png.toByteArray();
            type = "image/png";
        } else {
            Map<String, String> in = params(exchange);
            JsonObject reply = broken ? fail("Server error")
                    : answer(path.replace("-jawalagame.php", ""), in, exchange.getRequestHeaders().getFirst("Host"));
            out = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(broken ? 500 : 200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Form fields of a urlencoded or multipart body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> in = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            for (String part : body.split(boundary)) {
                int name = part.indexOf("name=\"");
                int value = part.indexOf("\r\n\r\n");
                if (name >= 0 && value >= 0) {
                    in.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                            part.substring(value + 4, part.length() - 2));
                }
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                in.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return in;
    }

    private JsonObject answer(String path, Map<String, String> in, String host) {
        JsonObject user = byId(in.get("userId"));
        switch (path) {
            case "signupAccount": {
                String mobile = in.get("mobile");
                if (byMobile(mobile) != null) {
                    return fail("Mobile number is already registered");
                }
                JsonObject signup = new JsonObject();
                for (String key : new String[]{"name", "mobile", "email", "mpin", "password"}) {
                    signup.addProperty(key, in.get(key));
                }
                signup.addProperty("otp", newOtp());
                pending.put(mobile, signup);
                return ok("OTP sent to " + mobile, "mobile", mobile);
            }
            case "checkLoginOtp": {
                JsonObject signup = pending.get(in.get("mobile"));
                if (signup == null || !signup.get("otp").getAsString().equals(in.get("otp"))) {
                    return fail("Invalid OTP");
                }
                pending.remove(in.get("mobile"));
                signup.remove("otp");
                signup.addProperty("userId", String.valueOf(users().size() + 1));
                signup.addProperty("balance", 0);
                signup.add("wallet_list", new JsonArray());
                users().add(signup);
                return account(signup, "Registered successfully");
            }
            case "loginAccount": {
                JsonObject found = byMobile(in.get("mobile"));
                if (found == null || !found.get("password").getAsString().equals(in.get("password"))) {
                    return fail("Invalid mobile number or password");
                }
                return account(found, "Login successfully");
            }
            case "forgotPassword": {
                String mobile = in.get("mobile");
                JsonObject found = pending.containsKey(mobile) ? pending.get(mobile) : byMobile(mobile);
                if (found == null) {
                    return fail("Mobile number is not registered");
                }
                found.addProperty("otp", newOtp());
                return ok("OTP sent to " + mobile, "mobile", mobile);
            }
            case "changePassword": {
                JsonObject found = byMobile(in.get("mobile"));
                if (found == null) {
                    return fail("Mobile number is not registered");
                }
                if (!found.has("otp") || !found.get("otp").getAsString().equals(in.get("otp"))) {
                    return fail("Incorrect OTP");
                }
                found.remove("otp");
                found.addProperty("password", in.get("password"));
                return account(found, "Password changed successfully");
            }
            case "checkLogin": {
                if (user == null) {
                    return fail("User not found");
                }
                JsonObject reply = ok("", "balance_available", user.get("balance"));
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) {
                    reply.add(e.getKey(), e.getValue());
                }
                return reply;
            }
            case "sliderList": {
                JsonArray list = new JsonArray();
                for (JsonElement name : seed.getAsJsonArray("sliders")) {
                    JsonObject slide = new JsonObject();
                    slide.addProperty("slider_image", "http://" + host + "/" + name.getAsString() + ".png");
                    list.add(slide);
                }
                return ok("", "sliderlist", list);
            }
            case "gameList": {
                JsonArray list = new JsonArray();
                LocalTime now = LocalTime.now();
                for (JsonElement element : seed.getAsJsonArray("games")) {
                    JsonObject game = element.getAsJsonObject().deepCopy();
                    String state = marketState(game, now);
                    game.addProperty("market_status", state);
                    game.addProperty("msg", state.equals("closed") ? "Market Closed"
                            : "Betting is running for " + state);
                    list.add(game);
                }
                return ok("", "game_list", list);
            }
            case "gameRateList":
                return ok("", "game_list", seed.get("rates"));
            case "pannaChart": {
                JsonElement rows = seed.getAsJsonObject("charts").get(String.valueOf(in.get("gameId")));
                return rows == null ? fail("No chart found") : ok("", "chart_list", rows);
            }
            case "UPIList":
                return ok("", "upi_list", seed.get("upi_list"));
            case "contactDetail":
            case "contactInfo":
                return ok("", "mobile_1", seed.get("mobile_1"), "whatsapp_mobile", seed.get("whatsapp_mobile"));
            case "howToPlay":
                return ok("", "how_to_play_content", seed.get("how_to_play_content"), "video_link", seed.get("video_link"));
            default:
                break;
        }
        if (user == null) {
            return fail("User not found");
        }
        switch (path) {
            case "walletHistory":
                return ok("", "wallet_list", user.get("wallet_list"));
            case "accountDetail":
                return ok("", "paytm_no", user.get("paytm_no"), "googlepay_no", user.get("googlepay_no"),
                        "phonepay_no", user.get("phonepay_no"));
            case "updatePaytmNo":
            case "updateGooglePayNo":
            case "updatephonePayNo": {
                String key = path.equals("updatePaytmNo") ? "paytm_no"
                        : path.equals("updateGooglePayNo") ? "googlepay_no" : "phonepay_no";
                user.addProperty(key, in.get(key));
                return ok("Number saved successfully");
            }
            case "addFundPoint": {
                int amount = (int) Double.parseDouble(in.get("amount"));
                move(user, amount, "Fund added (" + in.get("txn_id") + ")", null);
                return ok("Points added successfully");
            }
            case "singleDigitBid": {
                JsonObject game = null;
                for (JsonElement element : seed.getAsJsonArray("games")) {
                    if (element.getAsJsonObject().get("game_id").getAsString().equals(in.get("gameId"))) {
                        game = element.getAsJsonObject();
                    }
                }
                String state = game == null ? "closed" : marketState(game, LocalTime.now());
                if (state.equals("closed") || (state.equals("close") && !"close".equals(in.get("session")))) {
                    return fail("Betting is closed for this session");
                }
                int point = Integer.parseInt(in.get("point"));
                if (point > balance(user)) {
                    return fail("Insufficient balance");
                }
                move(user, -point, "Bid " + game.get("game_name").getAsString() + " " + in.get("session")
                        + " digit " + in.get("digit"), null);
                return ok("Bid placed successfully");
            }
            case "withdrawPoint": {
                int points = Integer.parseInt(in.get("request_amount"));
                if (points > balance(user)) {
                    return fail("Insufficient balance");
                }
                move(user, -points, "Withdraw request", "Pending");
                return ok("Withdraw request placed successfully");
            }
            case "checkTransferPoint":
            case "transferPoint": {
                JsonObject receiver = path.equals("transferPoint") ? byId(in.get("transferUserId")) : byMobile(in.get("mobile"));
                if (receiver == null || receiver == user) {
                    return fail("Receiver not found");
                }
                if (path.equals("checkTransferPoint")) {
                    return ok("", "transferUserId", receiver.get("userId"), "name", receiver.get("name"));
                }
                int points = Integer.parseInt(in.get("points"));
                if (points > balance(user)) {
                    return fail("Insufficient balance");
                }
                move(user, -points, "Transferred to " + receiver.get("mobile").getAsString(), null);
                move(receiver, points, "Received from " + user.get("mobile").getAsString(), null);
                return ok("Points transferred successfully");
            }
            default:
                return fail("Unknown path " + path);
        }
    }

    /** "open" before the open time, "close" between the open and close times, "closed" after. */
    private static String marketState(JsonObject game, LocalTime now) {
        if (now.isBefore(LocalTime.parse(game.get("open_time_advance").getAsString()))) {
            return "open";
        }
        return now.isBefore(LocalTime.parse(game.get("close_time_advance").getAsString())) ? "close" : "closed";
    }

    /** Changes the balance and adds a wallet history row; a stage makes it a request row. */
    private static void move(JsonObject user, int amount, String remark, String stage) {
        user.addProperty("balance", balance(user) + amount);
        JsonObject row = new JsonObject();
        row.addProperty("remark", remark);
        row.addProperty("date", new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(new Date()));
        row.addProperty("balance_type", amount >= 0 ? "plus" : "minus");
        row.addProperty("amount", String.valueOf(Math.abs(amount)));
        row.addProperty("request_status", stage == null ? "0" : "1");
        row.addProperty("request_stage", stage);
        row.addProperty("request_remark", "");
        JsonArray history = new JsonArray();
        history.add(row);
        history.addAll(user.getAsJsonArray("wallet_list"));
        user.add("wallet_list", history);
    }

    private static int balance(JsonObject user) {
        return user.get("balance").getAsInt();
    }

    private JsonArray users() {
        return seed.getAsJsonArray("users");
    }

    private JsonObject byMobile(String mobile) {
        return find("mobile", mobile);
    }

    private JsonObject byId(String userId) {
        return find("userId", userId);
    }

    private JsonObject find(String key, String value) {
        for (JsonElement element : users()) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private String newOtp() {
        lastOtp = String.valueOf(1000 + random.nextInt(9000));
        return lastOtp;
    }

    private static JsonObject account(JsonObject user, String msg) {
        return ok(msg, "userId", user.get("userId"), "name", user.get("name"), "mobile", user.get("mobile"),
                "email", user.get("email"), "mpin", user.get("mpin"));
    }

    private static JsonObject ok(String msg, Object... pairs) {
        return reply(true, msg, pairs);
    }

    private static JsonObject fail(String msg) {
        return reply(false, msg);
    }

    /** status, msg and the given key / value pairs (JSON or plain values). */
    private static JsonObject reply(boolean status, String msg, Object... pairs) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            reply.add((String) pairs[i], value == null || value instanceof JsonElement
                    ? (JsonElement) value : new JsonPrimitive(value.toString()));
        }
        return reply;
    }
}
