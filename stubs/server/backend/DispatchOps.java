/*
 * Part of the backend stand-in (see BackendServer): the operations of the dispatch manager team:
 * disorderlist (a slot's orders on a date, or the express orders), driverlist (the delivery
 * users), disorderupdate (hands an order to another driver: its shared "delivery_user_id") and
 * disproductlist (an order's items).
 */
package backend;

import static backend.BackendServer.date;
import static backend.BackendServer.list;
import static backend.BackendServer.money;
import static backend.BackendServer.pick;
import static backend.BackendServer.reply;
import static backend.BackendServer.seedDate;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class DispatchOps {

    static void register(BackendServer server) {
        server.on("disorderlist", form -> {
            // express orders are not tied to a date or slot: the app sends both empty
            boolean express = "express".equalsIgnoreCase(form.get("type"));
            LocalDate day = date(form.get("crdate"));
            JsonArray orders = new JsonArray();
            for (JsonElement element : server.table("orders")) {
                JsonObject order = element.getAsJsonObject();
                boolean wanted = express ? order.get("express").getAsBoolean()
                        : !order.get("express").getAsBoolean() && str(order, "slot_id").equals(form.get("slot_id"))
                        && seedDate(order).equals(day);
                if (!wanted) continue;
                JsonObject customer = server.find("customers", "id", str(order, "customer_id"));
                JsonObject driver = server.find("users", "user_id", str(order, "delivery_user_id"));
                JsonObject row = pick(customer, "name", "mobile", "sector_no", "user_type", "cl_remark");
                row.addProperty("order_id", str(order, "order_id"));
                row.addProperty("id", str(order, "id"));
                row.addProperty("city", str(customer, "ship_city"));
                row.addProperty("total_amount", money(server.amount(order)));
                row.addProperty("rack", str(order, "rack"));
                row.addProperty("delivery_name", driver == null ? "" : str(driver, "name"));
                orders.add(row);
            }
            return list("Dispatch Order List", orders);
        });
        server.on("driverlist", form -> {
            JsonArray drivers = new JsonArray();
            for (JsonElement user : server.table("users")) {
                if ("delivery".equals(str(user.getAsJsonObject(), "type"))) {
                    JsonObject driver = new JsonObject();
                    driver.addProperty("id", str(user.getAsJsonObject(), "user_id"));
                    driver.addProperty("name", str(user.getAsJsonObject(), "name"));
                    drivers.add(driver);
                }
            }
            return list("Driver List", drivers);
        });
        server.on("disorderupdate", form -> {
            JsonObject order = server.find("orders", "order_id", form.get("order_id"));
            JsonObject driver = server.find("users", "user_id", form.get("user_id"));
            if (order == null) return reply(false, "No such order.");
            if (driver == null || !"delivery".equals(str(driver, "type"))) return reply(false, "No such driver.");
            order.addProperty("delivery_user_id", str(driver, "user_id"));
            return reply(true, "Order " + str(order, "id") + " reallocated to " + str(driver, "name") + ".");
        });
        server.on("disproductlist", form -> {
            JsonObject order = server.find("orders", "order_id", form.get("order_id"));
            JsonArray items = new JsonArray();
            if (order != null) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    JsonObject product = server.find("products", "price_id", str(item.getAsJsonObject(), "price_id"));
                    JsonObject row = pick(product, "product_name", "brand", "size", "unit_name", "price");
                    row.addProperty("quantity", str(item.getAsJsonObject(), "quantity"));
                    items.add(row);
                }
            }
            return list("Order List", items);
        });
    }
}
