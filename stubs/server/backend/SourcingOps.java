/*
 * Part of the backend stand-in (see BackendServer): the operations of the sourcing team.
 *
 * storelist: every store. soproductlist / soproductlistwithoutslot: the products still to buy for
 * the orders of a date and slot (or of every slot of the date), one row per product with the
 * quantities of its orders added up; order_id carries those orders' ids joined by commas, so that
 * a price recorded for the row (sproductmrp) knows its orders. soproductstatus: marks a product
 * of a date bought ("1") or not available ("3") in its items' "sourcing_status"; a marked product
 * leaves the lists. mrpstorelist: the stores that price a product, cheapest first. sproductmrp:
 * records what a user paid at a store (seed key "sourcing_purchases") and makes it that store's
 * price ("store_prices"); the list then shows it as the product's MRP. sviewreport: the product
 * and store of each purchase of a user for an order of the date and slot.
 */
package backend;

import static backend.BackendServer.date;
import static backend.BackendServer.list;
import static backend.BackendServer.pick;
import static backend.BackendServer.reply;
import static backend.BackendServer.seedDate;
import static backend.BackendServer.status;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SourcingOps {

    static void register(BackendServer server) {
        server.on("storelist", form -> {
            JsonArray stores = new JsonArray();
            for (JsonElement store : server.table("stores")) {
                stores.add(pick(store.getAsJsonObject(), "id", "store_name", "city"));
            }
            return list("Store List", stores);
        });
        server.on("soproductlist", form -> products(server, form.get("user_id"), orders(server, date(form.get("crdate")), form.get("slot_id"))));
        server.on("soproductlistwithoutslot", form -> products(server, form.get("user_id"), orders(server, date(form.get("crdate")), null)));
        server.on("soproductstatus", form -> {
            int marked = 0;
            for (JsonObject order : orders(server, date(form.get("ship_date")), "")) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    if (str(item.getAsJsonObject(), "price_id").equals(form.get("p_id"))) {
                        item.getAsJsonObject().addProperty("sourcing_status", form.get("status"));
                        marked++;
                    }
                }
            }
            return status(marked > 0, marked == 0 ? "No such product on that date."
                    : "1".equals(form.get("status")) ? "Product marked as bought." : "Product marked as not available.");
        });
        server.on("mrpstorelist", form -> {
            List<JsonObject> prices = new ArrayList<>();
            for (JsonElement price : server.table("store_prices")) {
                if (str(price.getAsJsonObject(), "price_id").equals(form.get("price_id"))) prices.add(price.getAsJsonObject());
            }
            prices.sort((a, b) -> Double.compare(a.get("mrp").getAsDouble(), b.get("mrp").getAsDouble()));
            JsonArray stores = new JsonArray();
            for (JsonObject price : prices) {
                stores.add(pick(server.find("stores", "id", str(price, "store_id")), "id", "store_name", "city"));
            }
            return list("Store List", stores);
        });
        server.on("sproductmrp", form -> {
            JsonObject purchase = new JsonObject();
            for (String field : new String[]{"user_id", "order_id", "store_id", "price_id", "mrp", "size", "unit_id", "qty"}) {
                String value = form.get(field);
                if (value == null || value.trim().isEmpty()) return status(false, "Please enter the " + field + ".");
                purchase.addProperty(field, value.trim());
            }
            if (server.find("stores", "id", form.get("store_id")) == null) return status(false, "No such store.");
            server.table("sourcing_purchases").add(purchase);
            JsonObject price = null;
            for (JsonElement row : server.table("store_prices")) {
                JsonObject p = row.getAsJsonObject();
                if (str(p, "store_id").equals(form.get("store_id")) && str(p, "price_id").equals(form.get("price_id"))) price = p;
            }
            if (price == null) {
                price = pick(purchase, "store_id", "price_id");
                server.table("store_prices").add(price);
            }
            price.addProperty("mrp", str(purchase, "mrp"));
            return status(true, "Actual price recorded.");
        });
        server.on("sviewreport", form -> {
            JsonArray rows = new JsonArray();
            List<JsonObject> orders = orders(server, date(form.get("crdate")), form.get("slot_id"));
            for (JsonElement row : server.table("sourcing_purchases")) {
                JsonObject purchase = row.getAsJsonObject();
                if (str(purchase, "user_id").equals(form.get("user_id")) && forOrders(purchase, orders)) {
                    JsonObject line = new JsonObject();
                    line.addProperty("product_name", str(server.find("products", "price_id", str(purchase, "price_id")), "product_name"));
                    line.addProperty("store_name", str(server.find("stores", "id", str(purchase, "store_id")), "store_name"));
                    rows.add(line);
                }
            }
            return list("Sourcing Order List", rows);
        });
    }

    /** The orders of a date in a slot; with slot null, those of every slot; with slot "", every order. */
    private static List<JsonObject> orders(BackendServer server, LocalDate date, String slot) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement row : server.table("orders")) {
            JsonObject order = row.getAsJsonObject();
            boolean inSlot = slot == null ? !order.get("express").getAsBoolean() : slot.isEmpty() || slot.equals(str(order, "slot_id"));
            if (seedDate(order).equals(date) && inSlot) orders.add(order);
        }
        return orders;
    }

    /** Whether a purchase was recorded for one of the orders. */
    private static boolean forOrders(JsonObject purchase, List<JsonObject> orders) {
        List<String> ids = Arrays.asList(str(purchase, "order_id").split(","));
        for (JsonObject order : orders) {
            if (ids.contains(str(order, "order_id"))) return true;
        }
        return false;
    }

    /** One row per product not yet marked in the orders, with the MRP the user last paid for them. */
    private static JsonObject products(BackendServer server, String userId, List<JsonObject> orders) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject order : orders) {
            for (JsonElement element : order.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                if (!str(item, "sourcing_status").isEmpty()) continue;
                JsonObject row = rows.get(str(item, "price_id"));
                if (row == null) {
                    JsonObject product = server.find("products", "price_id", str(item, "price_id"));
                    row = pick(product, "price_id", "product_name", "brand", "size", "unit_name", "mrp");
                    row.addProperty("psize_image", server.imageUrl(str(product, "image")));
                    row.addProperty("order_id", str(order, "order_id"));
                    row.addProperty("quantity", str(item, "quantity"));
                    rows.put(str(item, "price_id"), row);
                } else {
                    if (!Arrays.asList(str(row, "order_id").split(",")).contains(str(order, "order_id"))) {
                        row.addProperty("order_id", str(row, "order_id") + "," + str(order, "order_id"));
                    }
                    row.addProperty("quantity", String.valueOf(row.get("quantity").getAsInt() + item.get("quantity").getAsInt()));
                }
            }
        }
        for (JsonElement element : server.table("sourcing_purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            JsonObject row = rows.get(str(purchase, "price_id"));
            if (row != null && str(purchase, "user_id").equals(userId) && forOrders(purchase, orders)) {
                row.addProperty("mrp", str(purchase, "mrp"));
            }
        }
        JsonArray list = new JsonArray();
        rows.values().forEach(list::add);
        return list("Order List", list);
    }
}
