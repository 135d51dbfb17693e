/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers POST appdata/backendappjsondata.php with the form fields of retrofit/RetrofitApi.java
 * and the JSON keys of the app's models. Each request carries one operation flag field (login,
 * logout, slotlist, ...); the operation registered under that name computes its reply from the
 * state and the request, and keeps what it changes. The state lives in memory, loaded at start
 * from seed.json beside this file. GET images/<file> serves the product pictures in images/.
 *
 * Run alone: java backend.BackendServer [port]   (0 or nothing picks a free port)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BackendServer {

    /** One operation of the backend: the reply to a request's form fields. */
    public interface Operation {
        JsonObject run(Map<String, String> form);
    }

    public static final String PATH = "/appdata/backendappjsondata.php";

    /** The state: the seed as loaded, changed by every request since. */
    public final JsonObject data;
    /** The form of every request received, in order. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Operation> operations = new LinkedHashMap<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Operations.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PATH, this::answer);
        http.createContext("/images/", this::image);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's RetrofitHelper is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void on(String flag, Operation operation) {
        operations.put(flag, operation);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        requests.add(form);
        Operation operation = null;
        for (String key : form.keySet()) {
            if (operations.containsKey(key)) {
                operation = operations.get(key);
                break;
            }
        }
        if (!"POST".equals(exchange.getRequestMethod()) || operation == null) {
            send(exchange, 404, "text/plain", "no such operation".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", new Gson().toJson(operation.run(form)).getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        try (InputStream in = name.contains("/") ? null : BackendServer.class.getResourceAsStream("images/" + name)) {
            if (in == null) {
                send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", in.readAllBytes());
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers for the operations ----

    public JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first row of a table whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            if (value != null && value.equals(str(row.getAsJsonObject(), field))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order item with the id, or null. */
    public JsonObject item(String id) {
        for (JsonElement order : table("orders")) {
            for (JsonElement item : order.getAsJsonObject().getAsJsonArray("items")) {
                if (str(item.getAsJsonObject(), "id").equals(id)) return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A field as a string; "" when it is missing. */
    public static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A reply made of a success flag and a message. */
    public static JsonObject reply(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success ? "1" : "0");
        reply.addProperty("message", message);
        return reply;
    }

    /** The reply of a status change, whose message the app reads under "Order List". */
    public static JsonObject status(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success ? "1" : "0");
        reply.addProperty("Order List", message);
        return reply;
    }

    /** A reply listing rows under a key; success is "0" when there are none. */
    public static JsonObject list(String key, JsonArray rows) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", rows.size() > 0 ? "1" : "0");
        reply.add(key, rows);
        return reply;
    }

    /** A copy of a row holding only the named fields (missing ones as ""). */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            out.addProperty(field, str(row, field));
        }
        return out;
    }

    /**
     * The app sends dates as yyyy-M-d (zero-padded or not, as its date picker writes them); the
     * seed dates orders by "day", days from today. Both become a LocalDate here; null when blank.
     */
    public static LocalDate date(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("y-M-d"));
    }

    public static LocalDate seedDate(JsonObject row) {
        return LocalDate.now().plusDays(row.get("day").getAsLong());
    }

    public static String weekday(DayOfWeek day) {
        return day.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    /**
     * What an order comes to: the price times the quantity of each item the customer keeps (all
     * but those returned on delivery, "delivery_status" 5), and the shipping while any is kept.
     */
    public double amount(JsonObject order) {
        double sum = 0;
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (!"5".equals(str(item, "delivery_status"))) {
                JsonObject product = find("products", "price_id", str(item, "price_id"));
                sum += Double.parseDouble(str(product, "price")) * Double.parseDouble(str(item, "quantity"));
            }
        }
        return sum == 0 ? 0 : sum + Double.parseDouble(str(order, "shipping_amount"));
    }

    /** A sum of money as the app shows it: no trailing zeros. */
    public static String money(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** The URL of an image in images/, as the app's Picasso calls load it. */
    public String imageUrl(String file) {
        return url() + "images/" + file;
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + server.url());
        Thread.currentThread().join();
    }
}
