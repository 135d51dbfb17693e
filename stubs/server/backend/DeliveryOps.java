/*
 * Part of the backend stand-in (see BackendServer): the operations of the delivery team. A driver
 * lists the orders of a date and slot (or the express ones) given to them, decides each item
 * (delivered 4, returned 5) and each order (delivered 4, not delivered 6), takes the payment,
 * reschedules or messages, records refuelling and reads a report. What the driver decides goes
 * into "delivery_status" on items and orders, and payments, messages and refuels into top-level
 * arrays of those names; an order's amount follows from its items that were not returned.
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
import java.time.temporal.ChronoUnit;
import java.util.Map;

class DeliveryOps {

    static void register(BackendServer server) {
        server.on("dorderlist", form -> {
            boolean express = "express".equalsIgnoreCase(form.get("type"));
            LocalDate day = date(form.get("crdate"));
            JsonArray rows = new JsonArray();
            for (JsonElement element : server.table("orders")) {
                JsonObject order = element.getAsJsonObject();
                // an order leaves the list once the driver has decided it (delivered or not)
                if (!str(order, "delivery_user_id").equals(form.get("user_id")) || !str(order, "delivery_status").isEmpty()
                        || order.get("express").getAsBoolean() != express
                        || !express && (!seedDate(order).equals(day) || !str(order, "slot_id").equals(form.get("slot_id")))) {
                    continue;
                }
                JsonObject customer = server.find("customers", "id", str(order, "customer_id"));
                JsonObject row = pick(order, "order_id", "id", "rack");
                row.addProperty("status", str(order, "delivery_status"));
                row.addProperty("total_amount", money(server.amount(order)));
                row.addProperty("user_id", str(customer, "id"));
                for (String field : new String[]{"name", "user_type", "cl_remark", "sector_no"}) {
                    row.addProperty(field, str(customer, field));
                }
                row.addProperty("city", str(customer, "ship_city"));
                rows.add(row);
            }
            return list("Order List", rows);
        });
        server.on("doproductlist", form -> {
            JsonObject order = server.find("orders", "order_id", form.get("order_id"));
            JsonArray rows = new JsonArray();
            if (order == null) return list("Order List", rows);
            String total = money(server.amount(order));
            for (JsonElement element : order.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject product = server.find("products", "price_id", str(item, "price_id"));
                JsonObject row = pick(product, "price_id", "product_name", "brand", "size", "unit_name", "price", "mrp");
                row.addProperty("id", str(item, "id"));
                row.addProperty("order_id", str(order, "order_id"));
                row.addProperty("quantity", str(item, "quantity"));
                // items reach the driver packed ("2", which the order screen looks for) until the
                // driver marks them delivered or returned
                row.addProperty("status", str(item, "delivery_status").isEmpty() ? "2" : str(item, "delivery_status"));
                row.addProperty("psize_image", server.imageUrl(str(product, "image")));
                row.addProperty("total_amount", total);
                row.addProperty("shipping_amount", str(order, "shipping_amount"));
                rows.add(row);
            }
            return list("Order List", rows);
        });
        server.on("douserdetail", form -> {
            JsonObject order = server.find("orders", "order_id", form.get("order_id"));
            JsonArray rows = new JsonArray();
            if (order != null) {
                JsonObject row = pick(server.find("customers", "id", str(order, "customer_id")), "id", "name", "mobile",
                        "payment_method", "ship_flat", "ship_flor", "ship_tower", "ship_streetno", "ship_block", "ship_area",
                        "ship_landmark", "ship_city", "ship_society");
                row.addProperty("payment_status", server.find("payments", "order_id", str(order, "order_id")) == null ? "unpaid" : "paid");
                rows.add(row);
            }
            return list("Order List", rows);
        });
        server.on("doproductstatus", form -> {
            JsonObject item = server.item(form.get("p_id"));
            if (item == null) return status(false, "No such item.");
            item.addProperty("delivery_status", form.get("status"));
            return status(true, "4".equals(form.get("status")) ? "Item delivered." : "Item returned.");
        });
        server.on("dorderstatus", form -> {
            JsonObject order = server.find("orders", "order_id", form.get("order_id"));
            if (order == null) return status(false, "No such order.");
            order.addProperty("delivery_status", form.get("status"));
            return status(true, "4".equals(form.get("status")) ? "Order delivered." : "Order not delivered.");
        });
        server.on("rescheduleorder", form -> {
            JsonObject order = server.find("orders", "order_id", form.get("order_id"));
            LocalDate day = date(form.get("ship_date"));
            if (order == null || day == null || server.find("slots", "id", form.get("slot_id")) == null) {
                return reply(false, "The order could not be rescheduled.");
            }
            // the date and slot are the order's own, shared with the other teams' lists
            order.addProperty("day", ChronoUnit.DAYS.between(LocalDate.now(), day));
            order.addProperty("slot_id", form.get("slot_id"));
            order.addProperty("express", false);
            order.addProperty("delivery_comments", form.get("comments"));
            return reply(true, "Order rescheduled.");
        });
        server.on("sendmessage", form -> {
            JsonObject customer = server.find("customers", "id", form.get("user_id"));
            if (customer == null || server.find("orders", "order_id", form.get("order_id")) == null) {
                return reply(false, "The message could not be sent.");
            }
            record(server, "messages", form, "user_id", "order_id", "amount", "login_id");
            return reply(true, "Message sent to " + str(customer, "name") + ".");
        });
        server.on("paymentorder", form -> {
            if (server.find("orders", "order_id", form.get("order_id")) == null) return reply(false, "No such order.");
            JsonObject payment = record(server, "payments", form, "order_id", "user_id", "d_id", "pay_id", "ratting", "comments", "payment_type");
            // the app sends the amount as it shows it ("516", "Rs 351.0")
            String amount = form.getOrDefault("amout", "").replaceAll("[^0-9.]", "");
            payment.addProperty("amount", money(amount.isEmpty() ? 0 : Double.parseDouble(amount)));
            return reply(true, "Payment recorded.");
        });
        server.on("dvehiclelist", form -> {
            JsonArray rows = new JsonArray();
            for (JsonElement vehicle : server.table("vehicles")) {
                if (str(vehicle.getAsJsonObject(), "user_id").equals(form.get("user_id"))) {
                    rows.add(pick(vehicle.getAsJsonObject(), "id", "vehicle_no"));
                }
            }
            return list("Vehicle List", rows);
        });
        server.on("daddvehicleinvoice", form -> {
            JsonObject vehicle = server.find("vehicles", "id", form.get("v_id"));
            if (vehicle == null || !str(vehicle, "user_id").equals(form.get("user_id"))) return reply(false, "No such vehicle.");
            record(server, "refuels", form, "user_id", "v_id", "refueling_date", "refueling_km", "qty", "amount", "remarks");
            return reply(true, "Refuelling details saved.");
        });
        server.on("dviewreport", form -> {
            LocalDate day = date(form.get("crdate"));
            int delivered = 0;
            double paid = 0;
            for (JsonElement element : server.table("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (!str(order, "delivery_user_id").equals(form.get("user_id")) || !str(order, "slot_id").equals(form.get("slot_id"))
                        || !seedDate(order).equals(day)) {
                    continue;
                }
                if ("4".equals(str(order, "delivery_status"))) delivered++;
                for (JsonElement payment : server.table("payments")) {
                    if (str(payment.getAsJsonObject(), "order_id").equals(str(order, "order_id"))
                            && str(payment.getAsJsonObject(), "d_id").equals(form.get("user_id"))) {
                        paid += Double.parseDouble(str(payment.getAsJsonObject(), "amount"));
                    }
                }
            }
            JsonArray rows = new JsonArray();
            if (delivered > 0 || paid > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("TotalOrder", String.valueOf(delivered));
                row.addProperty("Payment", money(paid));
                rows.add(row);
            }
            return list("Processing Order List", rows);
        });
    }

    /** Adds the named fields of a request as a row of a top-level array. */
    private static JsonObject record(BackendServer server, String name, Map<String, String> form, String... fields) {
        JsonObject row = new JsonObject();
        for (String field : fields) {
            row.addProperty(field, form.getOrDefault(field, ""));
        }
        server.table(name).add(row);
        return row;
    }
}
