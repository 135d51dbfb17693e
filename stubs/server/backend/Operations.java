/*
 * Part of the backend stand-in (see BackendServer): the operations of sign-in and of the teams'
 * first screens: login, logout, logoff (duty status), logtime (attendance), slotlist and
 * unitlist. Each team's own operations are registered from here too.
 */
package backend;

import static backend.BackendServer.list;
import static backend.BackendServer.pick;
import static backend.BackendServer.reply;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Operations {

    static final String LOG_ON = "You have successfully log On.";
    static final String LOG_OFF = "You have successfully log Off.";

    static void register(BackendServer server) {
        server.on("login", form -> {
            JsonObject user = server.find("users", "username", form.get("username"));
            if (user == null || !str(user, "password").equals(form.get("password"))) {
                return reply(false, "Invalid user name or password.");
            }
            user.addProperty("token_id", form.get("token_id"));
            user.addProperty("device_id", form.get("divice_id"));
            user.addProperty("logged_in", true);
            JsonObject reply = reply(true, "Welcome " + str(user, "name"));
            for (String field : new String[]{"user_id", "name", "type", "status_on_off", "attendance"}) {
                reply.addProperty(field, str(user, field));
            }
            reply.addProperty("minstock", server.data.get("minstock_taken").getAsBoolean() ? "1" : "0");
            return reply;
        });
        server.on("logout", form -> {
            JsonObject user = server.find("users", "user_id", form.get("user_id"));
            if (user == null) return reply(false, "No such user.");
            user.addProperty("logged_in", false);
            return reply(true, "You have successfully logged out.");
        });
        server.on("logoff", form -> {
            JsonObject user = server.find("users", "user_id", form.get("user_id"));
            if (user == null) return reply(false, "No such user.");
            boolean on = "1".equals(form.get("login_status"));
            user.addProperty("status_on_off", on ? "true" : "false");
            return reply(true, on ? LOG_ON : LOG_OFF);
        });
        server.on("logtime", form -> {
            JsonObject user = server.find("users", "user_id", form.get("user_id"));
            if (user == null) return reply(false, "No such user.");
            boolean in = "Login".equalsIgnoreCase(form.get("login_type"));
            user.addProperty("attendance", in ? "Login" : "Logout");
            return reply(true, in ? LOG_ON : LOG_OFF);
        });
        server.on("slotlist", form -> {
            JsonArray slots = new JsonArray();
            for (JsonElement slot : server.table("slots")) {
                for (JsonElement day : slot.getAsJsonObject().getAsJsonArray("days")) {
                    if (day.getAsString().equalsIgnoreCase(form.get("day"))) {
                        slots.add(pick(slot.getAsJsonObject(), "id", "time_from", "time_to"));
                    }
                }
            }
            return list("Slot List", slots);
        });
        server.on("unitlist", form -> list("Unit List", server.table("units").deepCopy()));

        ProcessingOps.register(server);
        DeliveryOps.register(server);
        SourcingOps.register(server);
        DispatchOps.register(server);
        MarketingOps.register(server);
        VendorSourcingOps.register(server);
    }
}
