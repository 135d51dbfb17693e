/*
 * Part of the backend stand-in (see BackendServer): the operations of the vendor sourcing team.
 * saveminstock takes the rows of "stock" whose quantity is below their minimum into "minstock"
 * (and sets "minstock_taken", which login returns as "minstock"); delminstock clears them.
 * vendorlist and minstocklist read that list, filtered by vendor, category, sub category and brand
 * and paged by "limit" (the page number). getcat, getsubcat and getbrand list the filters;
 * minstockvendorlist lists what each vendor charges for a product ("vendor_prices"), and
 * vendorsouchingpriceupdate records a vendor's new price.
 */
package backend;

import static backend.BackendServer.list;
import static backend.BackendServer.pick;
import static backend.BackendServer.reply;
import static backend.BackendServer.status;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class VendorSourcingOps {

    /** Rows of the minimum-stock list in one page. */
    static final int PAGE = 10;

    static void register(BackendServer server) {
        server.on("saveminstock", form -> {
            JsonArray below = new JsonArray();
            for (JsonElement row : server.table("stock")) {
                JsonObject stock = row.getAsJsonObject();
                if (Integer.parseInt(str(stock, "qty")) < Integer.parseInt(str(stock, "min_qty"))) {
                    below.add(stock.deepCopy());
                }
            }
            if (below.size() == 0) return reply(false, "No product is below its minimum stock.");
            server.data.add("minstock", below);
            server.data.addProperty("minstock_taken", true);
            return reply(true, below.size() + " products below minimum stock taken.");
        });
        server.on("delminstock", form -> {
            server.data.add("minstock", new JsonArray());
            server.data.addProperty("minstock_taken", false);
            return reply(true, "Minimum stock data deleted.");
        });
        server.on("vendorlist", form -> {
            JsonArray vendors = new JsonArray();
            for (JsonElement vendor : server.table("vendors")) {
                String id = str(vendor.getAsJsonObject(), "id");
                for (JsonElement stock : server.table("minstock")) {
                    if (id.equals(str(stock.getAsJsonObject(), "vendor_id"))) {
                        vendors.add(pick(vendor.getAsJsonObject(), "id", "name"));
                        break;
                    }
                }
            }
            return list("vendorlist", vendors);
        });
        server.on("minstocklist", form -> {
            JsonArray rows = new JsonArray();
            for (JsonElement row : server.table("minstock")) {
                JsonObject stock = row.getAsJsonObject();
                JsonObject product = server.find("products", "price_id", str(stock, "price_id"));
                JsonObject subcat = server.find("subcategories", "subcat_id", str(stock, "subcat_id"));
                JsonObject brand = server.find("brands", "brand_name", str(product, "brand"));
                if (wanted(form.get("vid"), stock, "vendor_id") && wanted(form.get("cat_id"), subcat, "cat_id")
                        && wanted(form.get("subcat_id"), stock, "subcat_id") && wanted(form.get("brand_id"), brand, "brand_id")) {
                    rows.add(row(server, stock, product));
                }
            }
            int page = Integer.parseInt(form.get("limit"));
            JsonArray shown = new JsonArray();
            for (int i = page * PAGE; i < Math.min(rows.size(), (page + 1) * PAGE); i++) {
                shown.add(rows.get(i));
            }
            JsonObject reply = list("minstocklist", shown);
            reply.addProperty("total", String.valueOf(rows.size()));
            return reply;
        });
        server.on("getcat", form -> listed("categories", rows(server, "categories", null, null, "cat_id", "cat_name")));
        server.on("getsubcat", form ->
                listed("subcategories", rows(server, "subcategories", "cat_id", form.get("cat_id"), "subcat_id", "subcat_name")));
        // the app sends the chosen sub category under cat_id; its brands are those of its stock
        server.on("getbrand", form -> {
            JsonArray brands = new JsonArray();
            for (JsonElement brand : server.table("brands")) {
                for (JsonElement stock : server.table("stock")) {
                    JsonObject product = server.find("products", "price_id", str(stock.getAsJsonObject(), "price_id"));
                    if (str(stock.getAsJsonObject(), "subcat_id").equals(form.get("cat_id"))
                            && str(product, "brand").equals(str(brand.getAsJsonObject(), "brand_name"))) {
                        brands.add(pick(brand.getAsJsonObject(), "brand_id", "brand_name"));
                        break;
                    }
                }
            }
            return listed("brands", brands);
        });
        server.on("minstockvendorlist", form -> {
            JsonArray prices = new JsonArray();
            for (JsonElement row : server.table("vendor_prices")) {
                JsonObject price = row.getAsJsonObject();
                if (str(price, "price_id").equals(form.get("price_id"))) {
                    JsonObject vendor = server.find("vendors", "id", str(price, "vendor_id"));
                    JsonObject out = pick(price, "price", "discount");
                    out.addProperty("vender_name", str(vendor, "name"));
                    out.addProperty("vender_id", str(vendor, "id"));
                    prices.add(out);
                }
            }
            return list("minstockvendorlist", prices);
        });
        server.on("vendorsouchingpriceupdate", form -> {
            JsonObject vendor = server.find("vendors", "id", form.get("store_id"));
            JsonObject product = server.find("products", "price_id", form.get("price_id"));
            if (vendor == null || product == null) return status(false, "No such vendor or product.");
            JsonObject price = null;
            for (JsonElement row : server.table("vendor_prices")) {
                if (str(row.getAsJsonObject(), "price_id").equals(form.get("price_id"))
                        && str(row.getAsJsonObject(), "vendor_id").equals(form.get("store_id"))) {
                    price = row.getAsJsonObject();
                }
            }
            if (price == null) {
                price = new JsonObject();
                price.addProperty("price_id", form.get("price_id"));
                price.addProperty("vendor_id", form.get("store_id"));
                price.addProperty("discount", "0");
                server.table("vendor_prices").add(price);
            }
            price.addProperty("price", form.get("mrp"));
            for (String field : new String[]{"size", "unit_id", "qty", "user_id"}) {
                price.addProperty(field, form.get(field));
            }
            return status(true, "Price of " + str(product, "product_name") + " at " + str(vendor, "name")
                    + " updated to " + form.get("mrp") + ".");
        });
    }

    /** A blank filter takes every row; otherwise the row's field must equal it. */
    private static boolean wanted(String value, JsonObject row, String field) {
        return value == null || value.isEmpty() || (row != null && value.equals(str(row, field)));
    }

    /** A minimum-stock row as MinStockVendorWiseData reads it. */
    private static JsonObject row(BackendServer server, JsonObject stock, JsonObject product) {
        JsonObject row = pick(product, "price_id", "product_name", "brand", "size");
        row.addProperty("pid", str(product, "product_id"));
        row.addProperty("vender_id", str(stock, "vendor_id"));
        row.addProperty("unit", str(product, "unit_name"));
        row.addProperty("mrp_price", str(product, "mrp"));
        row.addProperty("cart_min_qty", str(stock, "min_qty"));
        row.addProperty("tot_sale", str(stock, "sold"));
        row.addProperty("tot_qty", str(stock, "qty"));
        row.addProperty("image", server.imageUrl(str(product, "image")));
        row.addProperty("product_color", str(stock, "product_color"));
        return row;
    }

    /** The rows of a table (those whose field has the value, if a field is given), picked. */
    private static JsonArray rows(BackendServer server, String table, String field, String value, String... fields) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.table(table)) {
            if (field == null || str(row.getAsJsonObject(), field).equals(value)) {
                rows.add(pick(row.getAsJsonObject(), fields));
            }
        }
        return rows;
    }

    /** Like list, but an empty list is left out of the reply, which the app takes for "empty". */
    private static JsonObject listed(String key, JsonArray rows) {
        JsonObject reply = list(key, rows);
        if (rows.size() == 0) reply.remove(key);
        return reply;
    }
}
