/*
 * Part of the backend stand-in (see BackendServer): the operations of the processing team:
 * prootlist (routes), porderlist (a date and slot's orders, or express), pbatchlist (rack boxes),
 * passignrack, porderstatus, poproductlist (an order's items), poproductstatus, pviewreport, and
 * usertimestatus, the time left on a team's timer, which sourcing (type 1), processing (type 2)
 * and delivery (type 3) all send.
 *
 * State kept: an item's "processing_status" ("1" to pack, "2" packed, "3" cancelled); an order's
 * "processing_status" ("2" packed, "1" cancelled), "processing_time" (when it was last marked
 * packed), "processing_user_id" (who gave it its rack) and "rack" (the boxes' names); and in
 * "user_times" one row per user, date (yyyy-MM-dd, "" when none is sent), slot and type with the
 * last "time_left" sent.
 */
package backend;

import static backend.BackendServer.date;
import static backend.BackendServer.list;
import static backend.BackendServer.money;
import static backend.BackendServer.pick;
import static backend.BackendServer.reply;
import static backend.BackendServer.seedDate;
import static backend.BackendServer.status;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class ProcessingOps {

    static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    static void register(BackendServer server) {
        server.on("prootlist", form -> {
            JsonArray routes = new JsonArray();
            for (JsonElement route : server.table("routes")) {
                routes.add(pick(route.getAsJsonObject(), "id", "root_name"));
            }
            return list("processingrootlist", routes);
        });
        server.on("pbatchlist", form -> {
            JsonArray boxes = new JsonArray();
            for (JsonElement box : server.table("rack_boxes")) {
                boxes.add(pick(box.getAsJsonObject(), "id", "boxname"));
            }
            return list("probatchlist", boxes);
        });
        server.on("porderlist", form -> {
            boolean express = "express".equalsIgnoreCase(form.get("type"));
            LocalDate day = date(form.get("crdate"));
            String route = form.getOrDefault("root_id", "");
            JsonArray rows = new JsonArray();
            for (JsonElement element : server.table("orders")) {
                JsonObject order = element.getAsJsonObject();
                // express orders come without a date from the first screen: today's are meant
                if (!seedDate(order).equals(day == null ? LocalDate.now() : day)
                        || order.get("express").getAsBoolean() != express
                        || !express && !str(order, "slot_id").equals(form.get("slot_id"))
                        || !route.isEmpty() && !route.equals(str(order, "route_id"))) {
                    continue;
                }
                rows.add(orderRow(server, order));
            }
            return list("Order List", rows);
        });
        server.on("passignrack", form -> {
            JsonObject order = server.find("orders", "order_id", form.get("order_id"));
            if (order == null) return reply(false, "No such order.");
            List<String> names = new ArrayList<>();
            for (String id : form.getOrDefault("rack_id", "").split(",")) {
                JsonObject box = server.find("rack_boxes", "id", id.trim());
                if (box != null) names.add(str(box, "boxname"));
            }
            if (names.isEmpty()) return reply(false, "Please select a rack.");
            order.addProperty("rack", String.join(",", names));
            order.addProperty("processing_user_id", form.get("user_id"));
            return reply(true, "Rack assigned successfully.");
        });
        server.on("porderstatus", form -> {
            JsonObject order = server.find("orders", "order_id", form.get("order_id"));
            if (order == null) return status(false, "No such order.");
            boolean packed = "2".equals(form.get("status"));
            order.addProperty("processing_status", form.get("status"));
            if (packed) order.addProperty("processing_time", LocalDateTime.now().withNano(0).toString());
            return status(true, packed ? "Order packed successfully." : "Order cancelled successfully.");
        });
        server.on("poproductlist", form -> {
            JsonObject order = server.find("orders", "order_id", form.get("order_id"));
            JsonArray rows = new JsonArray();
            for (JsonElement element : order == null ? new JsonArray() : order.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject product = server.find("products", "price_id", str(item, "price_id"));
                JsonObject row = pick(product, "product_name", "brand", "size", "unit_name");
                row.addProperty("id", str(item, "id"));
                row.addProperty("quantity", str(item, "quantity"));
                row.addProperty("rackno", str(order, "rack"));
                row.addProperty("status", itemStatus(item));
                row.addProperty("psize_image", server.imageUrl(str(product, "image")));
                rows.add(row);
            }
            return list("Order List", rows);
        });
        server.on("poproductstatus", form -> {
            JsonObject item = server.item(form.get("p_id"));
            if (item == null) return status(false, "No such item.");
            item.addProperty("processing_status", form.get("status"));
            return status(true, "2".equals(form.get("status")) ? "Item packed successfully." : "Item cancelled successfully.");
        });
        server.on("pviewreport", form -> {
            // orders this user gave a rack and packed, of the date and slot, by the hour packed
            Map<LocalTime, Integer> byHour = new TreeMap<>();
            for (JsonElement element : server.table("orders")) {
                JsonObject order = element.getAsJsonObject();
                if ("2".equals(str(order, "processing_status"))
                        && str(order, "processing_user_id").equals(form.get("user_id"))
                        && str(order, "slot_id").equals(form.get("slot_id"))
                        && seedDate(order).equals(date(form.get("crdate")))) {
                    LocalTime hour = LocalDateTime.parse(str(order, "processing_time")).toLocalTime().withMinute(0).withSecond(0);
                    byHour.merge(hour, 1, Integer::sum);
                }
            }
            JsonArray rows = new JsonArray();
            for (Map.Entry<LocalTime, Integer> entry : byHour.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("TotalOrder", String.valueOf(entry.getValue()));
                row.addProperty("Time", HOUR.format(entry.getKey()) + " - " + HOUR.format(entry.getKey().plusHours(1)));
                rows.add(row);
            }
            return list("Processing Order List", rows);
        });
        server.on("usertimestatus", form -> {
            if (server.find("users", "user_id", form.get("user_id")) == null) return reply(false, "No such user.");
            LocalDate day = date(form.get("cdate"));
            JsonObject record = new JsonObject();
            record.addProperty("user_id", form.get("user_id"));
            record.addProperty("cdate", day == null ? "" : day.toString());
            record.addProperty("slot_id", form.getOrDefault("slot_id", ""));
            record.addProperty("type", form.getOrDefault("type", ""));
            JsonArray times = server.table("user_times");
            for (int i = 0; i < times.size(); i++) {
                if (pick(times.get(i).getAsJsonObject(), "user_id", "cdate", "slot_id", "type").equals(record)) {
                    times.remove(i);
                    break;
                }
            }
            record.addProperty("time_left", form.getOrDefault("ctime", ""));
            times.add(record);
            return reply(true, "Time submitted successfully.");
        });
    }

    /** An order as the packing list shows it: packed/total items, amount, customer, rack. */
    private static JsonObject orderRow(BackendServer server, JsonObject order) {
        JsonObject customer = server.find("customers", "id", str(order, "customer_id"));
        JsonObject row = pick(customer, "name", "user_type", "cl_remark");
        int packed = 0;
        JsonArray items = order.getAsJsonArray("items");
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if ("2".equals(itemStatus(item))) packed++;
        }
        row.addProperty("order_id", str(order, "order_id"));
        row.addProperty("id", str(order, "id"));
        row.addProperty("instockproduct", packed);
        row.addProperty("totalproduct", items.size());
        row.addProperty("total_amount", money(server.amount(order)));
        row.addProperty("rack", str(order, "rack"));
        return row;
    }

    private static String itemStatus(JsonObject item) {
        String status = str(item, "processing_status");
        return status.isEmpty() ? "1" : status;
    }
}
