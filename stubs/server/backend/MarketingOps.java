/*
 * Part of the backend stand-in (see BackendServer): the operations of the marketing team: arealist
 * (the areas given to a user for a date), addareadetails (a surveyed site of an area, in "sites";
 * its id is the area_id the later requests send), addareacusdetails (the site's customer, or why
 * there is none), availablecustomer (app download, voucher and referrals of that customer),
 * reschedule (a new visit date for a site, in "reschedules") and reschedulelist (a user's
 * rescheduled visits with their site's details and area type). Areas and reschedules are dated by
 * "day", days from today, as the orders are.
 */
package backend;

import static backend.BackendServer.date;
import static backend.BackendServer.list;
import static backend.BackendServer.pick;
import static backend.BackendServer.reply;
import static backend.BackendServer.seedDate;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

class MarketingOps {

    static final String[] SITE = {"block_no", "plot_no", "building_name", "nooffloor", "society_name", "nooftower",
            "street_no", "house_no", "house_name"};

    static void register(BackendServer server) {
        server.on("arealist", form -> {
            LocalDate date = date(form.get("date"));
            JsonArray areas = new JsonArray();
            for (JsonElement row : server.table("areas")) {
                JsonObject area = row.getAsJsonObject();
                if (str(area, "user_id").equals(form.get("user_id")) && seedDate(area).equals(date)) {
                    areas.add(pick(area, "id", "area", "type"));
                }
            }
            return list("Area List", areas);
        });
        server.on("addareadetails", form -> {
            JsonObject area = server.find("areas", "id", form.get("area_id"));
            if (area == null || !str(area, "user_id").equals(form.get("user_id"))) return reply(false, "No such area.");
            int id = 0;
            for (JsonElement row : server.table("sites")) {
                id = Math.max(id, Integer.parseInt(str(row.getAsJsonObject(), "id")));
            }
            JsonObject site = fields(form, SITE);
            site.addProperty("id", String.valueOf(id + 1));
            site.addProperty("area_id", str(area, "id"));
            site.addProperty("user_id", str(area, "user_id"));
            server.table("sites").add(site);
            JsonObject reply = reply(true, "Area details saved successfully.");
            reply.addProperty("area_id", str(site, "id"));
            return reply;
        });
        server.on("addareacusdetails", form -> {
            JsonObject site = server.find("sites", "id", form.get("area_id"));
            if (site == null) return reply(false, "No such site.");
            site.add("customer", fields(form, "status", "comments", "not_interest", "company_name", "officeno", "cus_name",
                    "cus_mobile", "flatno", "nooffloor", "street_no", "reason", "towerno"));
            return reply(true, "Customer details saved successfully.");
        });
        server.on("availablecustomer", form -> {
            JsonObject site = server.find("sites", "id", form.get("area_id"));
            if (site == null || !site.has("customer")) return reply(false, "No customer details for this site.");
            JsonObject customer = site.getAsJsonObject("customer");
            for (String field : new String[]{"dapp", "voucher", "referral"}) {
                customer.addProperty(field, form.get(field));
            }
            if ("1".equals(form.get("referral"))) {
                JsonArray referrals = new JsonArray();
                for (String n : new String[]{"1", "2"}) {
                    JsonObject referral = new JsonObject();
                    referral.addProperty("name", form.get("cus_name" + n));
                    referral.addProperty("mobile", form.get("cus_mobile" + n));
                    referral.addProperty("address", form.get("cus_address" + n));
                    referrals.add(referral);
                }
                customer.add("referrals", referrals);
            }
            return reply(true, "Details submitted successfully.");
        });
        server.on("reschedule", form -> {
            JsonObject site = server.find("sites", "id", form.get("area_id"));
            if (site == null) return reply(false, "No such site.");
            JsonObject visit = new JsonObject();
            visit.addProperty("site_id", str(site, "id"));
            visit.addProperty("user_id", form.get("user_id"));
            visit.addProperty("day", ChronoUnit.DAYS.between(LocalDate.now(), date(form.get("data"))));
            server.table("reschedules").add(visit);
            return reply(true, "Visit rescheduled to " + seedDate(visit) + ".");
        });
        server.on("reschedulelist", form -> {
            LocalDate date = date(form.get("date"));
            JsonArray visits = new JsonArray();
            for (JsonElement row : server.table("reschedules")) {
                JsonObject visit = row.getAsJsonObject();
                if (!str(visit, "user_id").equals(form.get("user_id")) || date != null && !seedDate(visit).equals(date)) {
                    continue;
                }
                JsonObject site = server.find("sites", "id", str(visit, "site_id"));
                JsonObject area = server.find("areas", "id", str(site, "area_id"));
                JsonObject out = pick(site, SITE);
                out.addProperty("type", str(area, "type"));
                out.addProperty("area", str(area, "area"));
                out.addProperty("reschdule_date", seedDate(visit).toString());
                visits.add(out);
            }
            return list("Reschedule  List", visits);
        });
    }

    /** The named fields of a request as a row. */
    private static JsonObject fields(Map<String, String> form, String... names) {
        JsonObject row = new JsonObject();
        for (String name : names) {
            row.addProperty(name, form.get(name));
        }
        return row;
    }
}
