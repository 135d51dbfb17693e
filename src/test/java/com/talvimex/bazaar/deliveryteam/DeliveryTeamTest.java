/*
 * Signs in as the driver and walks the delivery team's screens: a slot's order list or the express
 * list, one order's items, payment, rescheduling, the countdown service, the map, refuelling and
 * the report. It checks widgets, toasts and the rows BackendServer stores. firstScreen leaves two
 * requests recorded, so the first request a test triggers is index 2. press and list pick a slot
 * and start the next screen, started builds what an activity last started and waits for exactly
 * its requests, row lays out a RecyclerView so its rows exist, and tick and cross act on a row and
 * confirm through yes.
 */
package com.talvimex.bazaar.deliveryteam;

import static com.talvimex.bazaar.BackendRule.networkOff;
import static com.talvimex.bazaar.BackendRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvimex.bazaar.BackendRule;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.service.BroadcastService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The delivery team's jobs, from the driver's first screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeliveryTeamTest.DeviceGeocoder.class)
public class DeliveryTeamTest {

    /**
     * The device's geocoder, as Robolectric hosts it. Robolectric's ShadowGeocoder keeps its
     * addresses per Geocoder (the app makes its own) and leaves the blocking getFromLocationName
     * the app calls unshadowed, so it waits a minute for a location service that never answers.
     * Here that call finds the addresses a test gives, or none.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Addresses returned for any name not in foundFor. The field is static because the app
         * creates its own Geocoder and Robolectric makes a shadow per instance, so a test sets
         * these before the app geocodes.
         */
        static List<Address> found = List.of();
        /** What a name finds where it differs from the rest (the city alone, say). */
        static Map<String, List<Address>> foundFor = Map.of();

        /**
         * Answers the listener form synchronously, on the calling thread, with at most max
         * addresses. With max 1 and two addresses found, only the first is returned, and a name
         * with nothing set gets an empty list.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, double lowerLeftLatitude, double lowerLeftLongitude,
                                           double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
            List<Address> addresses = foundFor.getOrDefault(name, found);
            listener.onGeocode(addresses.subList(0, Math.min(max, addresses.size())));
        }
    }

    /**
     * Static fields outlive a test, so they go back to empty to keep one test's addresses from
     * answering another test's geocoding.
     */
    @After
    public void forgetAddresses() {
        DeviceGeocoder.found = List.of();
        DeviceGeocoder.foundFor = Map.of();
    }

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The driver's first screen, set by firstScreen. press and several tests click its buttons, so
     * firstScreen must run first.
     */
    private Activity first;

    /**
     * Two requests in all: the sign-in, and the one this screen makes on opening.
     */
    private void firstScreen() {
        Intent intent = backend.signIn("driver", "drive@123");
        first = Robolectric.buildActivity(DeliveryTeamDateSelectionActivity.class, intent).setup().get();
        backend.awaitReplies(2);
    }

    /** Picks the slot on the first screen, clicks the button and opens what it starts. */
    private <T extends Activity> ActivityController<T> press(int button, String slot, Class<T> screen, int requests) {
        // arrayList is the app's static slot list behind the spinner. The position whose id
        // matches is selected, and when none matches, the spinner keeps its current slot.
        for (int i = 0; i < DeliveryTeamDateSelectionActivity.arrayList.size(); i++) {
            if (DeliveryTeamDateSelectionActivity.arrayList.get(i).getId().equals(slot)) {
                ((Spinner) first.findViewById(R.id.spinnerTimeSlot)).setSelection(i);
            }
        }
        first.findViewById(button).performClick();
        return started(first, screen, requests);
    }

    /**
     * The order list makes one request when it opens.
     */
    private ActivityController<DeliveryTeamActivity> list(String slot) {
        return press(R.id.btnNext, slot, DeliveryTeamActivity.class, 1);
    }

    private <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen, int requests) {
        // getNextStartedActivity also removes the intent, so each start is consumed once and a
        // later call sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        int n = backend.server.requests.size();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // awaitReplies asserts equality, so a screen making more or fewer requests than given
        // fails here. With 5 recorded and requests 2, it needs exactly 7.
        backend.awaitReplies(n + requests);
        return controller;
    }

    private static View row(Activity activity, int recycler, int i) {
        // A RecyclerView binds rows only during layout, so it is measured and laid out at 1080 by
        // 1920. findViewHolderForAdapterPosition then gives null for a position that does not fit
        // in that height.
        RecyclerView view = activity.findViewById(recycler);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String shown(Activity activity, int id) {
        // Searching from the decor view finds the id anywhere in the window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Answers Yes in the confirmation dialog and waits for the requests it sends. */
    private void yes(int requests) {
        // Counted before the click. requests is 0 where the app refuses locally, such as when
        // offline or before an order is opened.
        int n = backend.server.requests.size();
        // Yes is a view in the dialog's own layout, not a standard dialog button.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        backend.awaitReplies(n + requests);
    }

    /**
     * Checking the box is what opens the confirmation dialog.
     */
    private void tick(Activity activity, int recycler, int i, int requests) {
        ((CheckBox) row(activity, recycler, i).findViewById(R.id.check)).setChecked(true);
        yes(requests);
    }

    private void cross(Activity activity, int recycler, int i, int requests) {
        // Clicking the cross opens the same confirmation.
        row(activity, recycler, i).findViewById(R.id.imgCross).performClick();
        yes(requests);
    }

    /** Opens the list's row i; each item ticked (or crossed) moves to the end, so row 0 is next. */
    private Activity decide(Activity list, int i, boolean deliver) {
        // The order screen makes two requests when it opens.
        row(list, R.id.delivery_team_recycler, i).performClick();
        Activity order = started(list, DeliveryTeamOrder.class, 2).get();
        // The count is read once, and each item decision sends one request: an order of three
        // items gets three ticks of row 0 and three requests.
        int items = ((RecyclerView) order.findViewById(R.id.order_recycler)).getAdapter().getItemCount();
        for (int k = 0; k < items; k++) {
            if (deliver) tick(order, R.id.order_recycler, 0, 1);
            else cross(order, R.id.order_recycler, 0, 1);
        }
        return order;
    }

    private JsonObject order(String id) {
        return backend.server.find("orders", "order_id", id);
    }

    /** The named fields of the last row the stand-in added to a table. */
    private List<String> last(String table, String... fields) {
        // The row at size minus one is the most recently added. The table must be non-empty and
        // each named field present, or this throws.
        JsonObject row = backend.server.table(table).get(backend.server.table(table).size() - 1).getAsJsonObject();
        List<String> values = new ArrayList<>();
        for (String field : fields) values.add(row.get(field).getAsString());
        return values;
    }

    private static List<String> texts(View view, int... ids) {
        List<String> values = new ArrayList<>();
        for (int id : ids) values.add(text(view, id));
        return values;
    }

    /**
     * With slot 3, request 2 is the list's "dorderlist", and two orders show. Row 1's order id
     * opens a dialog with the order's note. Row 0's message button sends request 3, which the
     * server stores as a messages row. The Express button opens the same list class with one
     * request, index 4, whose type is "express".
     */
    @Test
    public void theListShowsTheSlotsOrExpressOrdersAndMessagesACustomer() {
        firstScreen();
        Activity list = list("3").get();
        assertEquals("dorderlist", backend.flag(2));
        assertEquals("2", shown(list, R.id.delivery_order));
        View rahul = row(list, R.id.delivery_team_recycler, 0);
        assertEquals("Rahul Khanna\nBZ5004", text(rahul, R.id.delivery_orderId));
        assertEquals("Noida\n18", text(rahul, R.id.delivery_sector));
        assertEquals("518", text(rahul, R.id.delivery_amount));
        assertEquals("Rack", text(rahul, R.id.btnRack));
        View meera = row(list, R.id.delivery_team_recycler, 1);
        assertEquals("Meera Iyer\nBZ5009\nCL User", text(meera, R.id.delivery_orderId));
        assertEquals("B3", text(meera, R.id.btnRack));
        meera.findViewById(R.id.delivery_orderId).performClick();
        assertEquals("Call before delivery; leave with the guard if away",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit)).getText().toString());

        rahul.findViewById(R.id.deliveryMessage).performClick();
        backend.awaitReplies(4);
        assertEquals("Message sent to Rahul Khanna.", toast());
        assertEquals(List.of("704", "5004", "518", "21"), last("messages", "user_id", "order_id", "amount", "login_id"));

        first.findViewById(R.id.btnExpress).performClick();
        Activity express = started(first, DeliveryTeamActivity.class, 1).get();
        assertEquals("express", backend.server.requests.get(4).get("type"));
        assertEquals("Vikram Rao\nBZ5006", text(row(express, R.id.delivery_team_recycler, 0), R.id.delivery_orderId));
    }

    /**
     * Row 1 of slot 1 is moved to tomorrow and slot 3. The dialog's date picker sends a slotlist
     * request, and the dialog's slot spinner is positioned from the app's static slot list.
     * Confirming sends "rescheduleorder" and then a "dorderlist" reload, which leaves one order in
     * the list. The moved order then shows when the first screen lists tomorrow's slot 3.
     */
    @Test
    public void rescheduleMovesTheOrderToTheOtherDateAndSlot() {
        firstScreen();
        Activity list = list("1").get();
        row(list, R.id.delivery_team_recycler, 1).findViewById(R.id.rescheduleDelivery).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pickDate(dialog.findViewById(R.id.datepickerLinear), tomorrow);
        Spinner slots = dialog.findViewById(R.id.spinnerTimeSlot);
        for (int i = 0; i < DeliveryTeamDateSelectionActivity.arrayList.size(); i++) {
            if (DeliveryTeamDateSelectionActivity.arrayList.get(i).getId().equals("3")) slots.setSelection(i);
        }
        ((EditText) dialog.findViewById(R.id.edtTxtDeliveryComments)).setText("Customer away today");
        int n = backend.server.requests.size();
        dialog.findViewById(R.id.dialogButton).performClick();
        backend.awaitReplies(n + 2);
        assertEquals("rescheduleorder", backend.flag(n));
        assertEquals("dorderlist", backend.flag(n + 1));
        assertEquals("1", shown(list, R.id.delivery_order));
        assertEquals("Anita Sharma\nBZ5001", text(row(list, R.id.delivery_team_recycler, 0), R.id.delivery_orderId));
        assertEquals(1, order("5002").get("day").getAsInt());
        assertEquals("3", order("5002").get("slot_id").getAsString());

        pickDate(first.findViewById(R.id.btnDateSelection), tomorrow);
        Activity other = list("3").get();
        assertEquals("Vikram Rao\nBZ5002", text(row(other, R.id.delivery_team_recycler, 0), R.id.delivery_orderId));
    }

    /** Picks a date in the picker the view opens and waits for the slots of its weekday. */
    private void pickDate(View opener, LocalDate date) {
        int n = backend.server.requests.size();
        opener.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.awaitReplies(n + 1);
        assertEquals("slotlist", backend.flag(n));
    }

    /**
     * The list screen starts BroadcastService, which Robolectric records but does not run, so the
     * test builds and starts it from the recorded intent. One second of the main looper takes the
     * shown countdown to 02:59:59, one second short of three hours.
     */
    @Test
    public void tickingAndCrossingDecideTheOrdersAndSubmitRecordsTheTimeLeft() {
        firstScreen();
        Activity list = list("1").get();
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BroadcastService.class.getName(), timer.getComponent().getClassName());
        Robolectric.buildService(BroadcastService.class, timer).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("02:59:59", shown(list, R.id.timer_time));

        // Three actions each send nothing: submitting before anything is decided, ticking an order
        // before opening it, and ticking it with items undecided. Only the order screen's own two
        // requests are sent, so the count ends at n + 2 and the list stays open.
        int n = backend.server.requests.size();
        list.findViewById(R.id.btnSubmitOrderbtn).performClick();
        tick(list, R.id.delivery_team_recycler, 0, 0);
        assertEquals("Please click the order id to see the order list", toast());
        row(list, R.id.delivery_team_recycler, 0).performClick();
        started(list, DeliveryTeamOrder.class, 2);
        tick(list, R.id.delivery_team_recycler, 0, 0);
        assertEquals("Complete all the orders first", toast());
        assertEquals(n + 2, backend.server.requests.size());
        assertFalse(list.isFinishing());

        // decide opens row 0 and ticks or crosses every item. The order is then ticked or crossed
        // and moves to the end, so the second decide reaches the other order, and each order's
        // stored delivery_status is checked.
        decide(list, 0, true);
        tick(list, R.id.delivery_team_recycler, 0, 1);
        assertEquals("Order delivered.", toast());
        decide(list, 0, false);
        cross(list, R.id.delivery_team_recycler, 0, 1);
        assertEquals("Order not delivered.", toast());
        assertEquals("4", order("5001").get("delivery_status").getAsString());
        assertEquals("6", order("5002").get("delivery_status").getAsString());

        n = backend.server.requests.size();
        // With every order decided, submit sends one request, closes the list and adds a
        // user_times row with today's date, the countdown shown and slot 1.
        list.findViewById(R.id.btnSubmitOrderbtn).performClick();
        backend.awaitReplies(n + 1);
        assertTrue(list.isFinishing());
        assertEquals("Time submitted successfully.", toast());
        assertEquals(List.of("21", LocalDate.now().toString(), "02:59:59", "1", "3"),
                last("user_times", "user_id", "cdate", "time_left", "slot_id", "type"));
    }

    /**
     * Row 0 of slot 1 shows the order's customer, payment mode and a total of 516, plus the first
     * item's brand, name, size, quantity and price. Items are always decided on row 0 because each
     * one moves to the end. Ticking, crossing, then ticking the three items stores 4, 5, 4, and
     * the crossed item's value comes off the total, taking 516 to 351.0, shown with a Rs prefix.
     */
    @Test
    public void anOrdersItemsAreDeliveredOrReturnedAndSubmitOpensPayment() {
        firstScreen();
        Activity list = list("1").get();
        row(list, R.id.delivery_team_recycler, 0).performClick();
        Activity order = started(list, DeliveryTeamOrder.class, 2).get();
        View screen = order.getWindow().getDecorView();
        assertEquals("3", text(screen, R.id.order_no));
        assertEquals("BZ5001", text(screen, R.id.customer_id));
        assertEquals("Anita Sharma", text(screen, R.id.customer_name));
        assertEquals("9810000001", text(screen, R.id.customer_mobile_no));
        assertTrue(text(screen, R.id.customer_address).startsWith("Flat No - Flat 12 Floor No - 2nd Floor Tower - Tower B"));
        assertEquals("cod", text(screen, R.id.customer_payment_mode));
        assertEquals("516", text(screen, R.id.txtPrice));
        View rice = row(order, R.id.order_recycler, 0);
        assertEquals(List.of("Golden Harvest", "Basmati Rice", "1kg", "2", "250.0"),
                texts(rice, R.id.order_brand, R.id.order_pname, R.id.order_size, R.id.order_quantity, R.id.order_mrp));

        // Submitting while items are undecided only shows a toast.
        order.findViewById(R.id.submitSourcingOrder).performClick();
        assertEquals("Complete all the orders first", toast());
        tick(order, R.id.order_recycler, 0, 1);
        assertEquals("Item delivered.", toast());
        cross(order, R.id.order_recycler, 0, 1);
        assertEquals("Rs 351.0", text(screen, R.id.txtPrice));
        tick(order, R.id.order_recycler, 0, 1);
        assertEquals(List.of("4", "5", "4"), List.of(status("500101"), status("500102"), status("500103")));

        // Submit then starts the payment screen with the order id, the customer's shown id, the
        // payment mode and the reduced amount as extras, and finishes the order screen.
        order.findViewById(R.id.submitSourcingOrder).performClick();
        Intent payment = shadowOf(order).getNextStartedActivity();
        assertEquals(DeliveryPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(List.of("5001", "BZ5001", "cod", "351.0"), List.of(payment.getStringExtra("paymentOrderId"),
                payment.getStringExtra("paymentShowId"), payment.getStringExtra("paymentStatus"), payment.getStringExtra("paymentAmount")));
        assertTrue(order.isFinishing());
    }

    /**
     * Searches every order's items array for the item id and returns that item's delivery_status,
     * or null when no order holds it.
     */
    private String status(String item) {
        for (JsonElement o : backend.server.table("orders")) {
            for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items")) {
                if (i.getAsJsonObject().get("id").getAsString().equals(item)) return i.getAsJsonObject().get("delivery_status").getAsString();
            }
        }
        return null;
    }

    /**
     * The full address resolves to one point and the city alone to another, yet the map draws one
     * marker, at the full address's point, and centres there at zoom 9. With fine location
     * granted, the my-location layer is on. The first child of the map view holds the address
     * parts, one per text view, in order.
     */
    @Test
    public void viewMapShowsTheGeocodedAddressWithItsParts() {
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(28.4595);
        address.setLongitude(77.0266);
        DeviceGeocoder.found = List.of(address);
        Address city = new Address(Locale.ENGLISH);
        city.setLatitude(28.4089);
        city.setLongitude(77.3178);
        DeviceGeocoder.foundFor = Map.of("Gurugram", List.of(city));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity map = map();

        // googleMap is a private field of the map activity, read by reflection.
        GoogleMap googleMap = ReflectionHelpers.getField(map, "googleMap");
        assertTrue(googleMap.isMyLocationEnabled());
        List<Marker> markers = ReflectionHelpers.getField(googleMap, "markers");
        assertEquals(1, markers.size());
        assertEquals(28.4595, markers.get(0).getPosition().latitude, 0);
        assertEquals(77.0266, markers.get(0).getPosition().longitude, 0);
        CameraPosition camera = googleMap.getCameraPosition();
        assertEquals(List.of(28.4595, 77.0266, 9.0), List.of(camera.target.latitude, camera.target.longitude, (double) camera.zoom));
        View info = ((ViewGroup) map.findViewById(R.id.googleMap)).getChildAt(0);
        assertEquals(List.of("Flat 12", "2nd Floor", "Tower B", "Street 4", "Block C", "Sector 15", "Near City Park", "Green Heights", "Gurugram"),
                texts(info, R.id.txtAddress1, R.id.txtAddress2, R.id.txtAddress3, R.id.txtAddress4, R.id.txtAddress5, R.id.txtAddress6,
                        R.id.txtAddress7, R.id.txtAddress8, R.id.txtAddress9));
    }

    /** Opens the map of the first order of slot 1. */
    private Activity map() {
        firstScreen();
        Activity list = list("1").get();
        row(list, R.id.delivery_team_recycler, 0).performClick();
        Activity order = started(list, DeliveryTeamOrder.class, 2).get();
        order.findViewById(R.id.btnViewMap).performClick();
        // The map screen makes no server request. Idling the main looper afterwards runs work the
        // screen posted to it after setup.
        Activity map = started(order, DeliveryTeamMapActivity.class, 0).get();
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    /**
     * Without the location permission, the my-location layer stays off, while the camera still
     * moves to the geocoded point.
     */
    @Test
    public void withoutLocationPermissionTheMapStillShowsTheAddress() {
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(28.4595);
        address.setLongitude(77.0266);
        DeviceGeocoder.found = List.of(address);
        GoogleMap googleMap = ReflectionHelpers.getField(map(), "googleMap");
        assertFalse(googleMap.isMyLocationEnabled());
        assertEquals(28.4595, googleMap.getCameraPosition().target.latitude, 0);
    }

    /**
     * The active network is saved so it can be restored. Offline, ticking an item sends nothing,
     * shows a toast and unchecks the box again, and crossing leaves the total at 516. Back online,
     * all three items are ticked with one request each. Offline again, the order in the list
     * likewise stays unchecked, and after crossing it, its re-bound row still has the cross
     * enabled, so the order is still undecided.
     */
    @Test
    public void offlineAnItemOrOrderTickedOrCrossedStaysUndecided() {
        firstScreen();
        Activity list = list("1").get();
        row(list, R.id.delivery_team_recycler, 0).performClick();
        Activity order = started(list, DeliveryTeamOrder.class, 2).get();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        networkOff();
        tick(order, R.id.order_recycler, 0, 0);
        assertEquals("No internet connection", toast());
        assertFalse(((CheckBox) row(order, R.id.order_recycler, 0).findViewById(R.id.check)).isChecked());
        cross(order, R.id.order_recycler, 0, 0);
        assertEquals("516", shown(order, R.id.txtPrice));

        shadowOf(cm).setActiveNetworkInfo(network);
        for (int k = 0; k < 3; k++) tick(order, R.id.order_recycler, 0, 1);
        networkOff();
        tick(list, R.id.delivery_team_recycler, 0, 0);
        assertEquals("No internet connection", toast());
        assertFalse(((CheckBox) row(list, R.id.delivery_team_recycler, 0).findViewById(R.id.check)).isChecked());
        cross(list, R.id.delivery_team_recycler, 0, 0);
        ((RecyclerView) list.findViewById(R.id.delivery_team_recycler)).getAdapter().notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(list, R.id.delivery_team_recycler, 0).findViewById(R.id.imgCross).isEnabled());
    }

    /**
     * The report for slot 3 first finds nothing, with request 2 being "dviewreport". Then row 1's
     * order is delivered and paid. The payment screen preselects cash, disables debit and shows
     * 219 to collect, and 300 taken gives 81.0 back (300 − 219). Sending without a rating shows a
     * toast and sends nothing. With rating 4, it sends "dorderstatus" then "paymentorder", closes,
     * and the server stores status 4 and a payments row.
     */
    @Test
    public void paymentDeliversEachOrderUntilSubmitAndTheReportAddsThemUp() {
        firstScreen();
        press(R.id.rescheduleReport, "3", DeliveryViewReport.class, 1);
        assertEquals("dviewreport", backend.flag(2));
        assertEquals("No data found", toast());

        ActivityController<DeliveryTeamActivity> controller = list("3");
        Activity list = controller.get();
        Activity order = decide(list, 1, true);
        order.findViewById(R.id.submitSourcingOrder).performClick();
        Activity payment = started(order, DeliveryPaymentActivity.class, 0).get();
        assertTrue(((RadioButton) payment.findViewById(R.id.radiocash)).isChecked());
        assertFalse(payment.findViewById(R.id.debit).isEnabled());
        assertEquals("219", shown(payment, R.id.txtActualAmt));
        ((EditText) payment.findViewById(R.id.edtTxtTakeAmt)).setText("300");
        assertEquals("81.0", shown(payment, R.id.txtReturnAmt));
        int n = backend.server.requests.size();
        payment.findViewById(R.id.btn_send).performClick();
        assertEquals("Please rate the customer first", toast());
        assertEquals(n, backend.server.requests.size());
        ((RatingBar) payment.findViewById(R.id.ratingBar)).setRating(4);
        payment.findViewById(R.id.btn_send).performClick();
        backend.awaitReplies(n + 2);
        assertEquals(List.of("dorderstatus", "paymentorder"), List.of(backend.flag(n), backend.flag(n + 1)));
        assertEquals("Payment Successfull", toast());
        assertTrue(payment.isFinishing());
        assertEquals("4", order("5009").get("delivery_status").getAsString());
        assertEquals(List.of("5009", "703", "21", "cod", "4.0", "219"),
                last("payments", "order_id", "user_id", "d_id", "pay_id", "ratting", "amount"));

        // Pausing and resuming the list reloads it with one request, which leaves the one order
        // not yet paid.
        controller.pause().resume();
        backend.awaitReplies(n + 3);
        assertEquals("1", shown(list, R.id.delivery_order));
        order = decide(list, 0, true);
        order.findViewById(R.id.submitSourcingOrder).performClick();
        payment = started(order, DeliveryPaymentActivity.class, 0).get();
        // For this order, pos comes preselected, where the first order had cash.
        assertTrue(((RadioButton) payment.findViewById(R.id.pos)).isChecked());
        ((RatingBar) payment.findViewById(R.id.ratingBar)).setRating(5);
        n = backend.server.requests.size();
        payment.findViewById(R.id.btn_send).performClick();
        backend.awaitReplies(n + 2);
        // After the second payment, the reload shows no orders and the empty-list toast. Submit
        // then sends "usertimestatus" and closes the list.
        controller.pause().resume();
        backend.awaitReplies(n + 3);
        assertEquals("0", shown(list, R.id.delivery_order));
        assertEquals("No Data Found", toast());
        list.findViewById(R.id.btnSubmitOrderbtn).performClick();
        backend.awaitReplies(n + 4);
        assertEquals("usertimestatus", backend.flag(n + 3));
        assertTrue(list.isFinishing());

        // The report's summary row counts the two paid orders and sums their amounts: 219 + 518 =
        // 737.
        Activity report = press(R.id.rescheduleReport, "3", DeliveryViewReport.class, 1).get();
        View summary = row(report, R.id.recyclerViewReport, 0);
        assertEquals(List.of("2", "737"), texts(summary, R.id.viewReportTextItem1, R.id.viewReportTextItem2));
    }

    /**
     * Vehicle details opens the refuel screen with one request, three recorded in all, and its
     * spinner holds two entries, of which the second is picked. The date starts as today and is
     * set to the 5th, which sends nothing. Submitting without remarks shows a toast and sends
     * nothing. With remarks, one request stores a refuels row, shows a toast and closes the
     * screen.
     */
    @Test
    public void refuellingRecordsTheVehiclesFiguresAndCloses() {
        firstScreen();
        first.findViewById(R.id.vehicleDetails).performClick();
        Activity refuel = started(first, DeliveryTeamVehicleDetailsActivity.class, 1).get();
        Spinner vehicles = refuel.findViewById(R.id.spinnerVehicle);
        assertEquals(2, vehicles.getAdapter().getCount());
        assertEquals("HR 26 EB 1187", ((TextView) vehicles.getAdapter().getView(1, null, vehicles).findViewById(R.id.text_time_slot_item)).getText().toString());
        vehicles.setSelection(1);
        assertEquals(LocalDate.now().toString(), shown(refuel, R.id.txtSelectDate));
        // withDayOfMonth(5) keeps today's month and year, so the date is valid in any month.
        LocalDate fifth = LocalDate.now().withDayOfMonth(5);
        refuel.findViewById(R.id.btnDateSelection).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(fifth.getYear(), fifth.getMonthValue() - 1, fifth.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) refuel.findViewById(R.id.edtTxtRefuelKm)).setText("18250");
        ((EditText) refuel.findViewById(R.id.edtTxtRefuelQty)).setText("6.5");
        ((EditText) refuel.findViewById(R.id.edtTxtRefuelAmt)).setText("650");
        refuel.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter refueling remarks", toast());
        assertEquals(3, backend.server.requests.size());
        ((EditText) refuel.findViewById(R.id.edtTxtRefuelRemarks)).setText("Full tank");
        refuel.findViewById(R.id.btnSubmit).performClick();
        backend.awaitReplies(4);
        assertEquals("Refuelling details saved.", toast());
        assertTrue(refuel.isFinishing());
        assertEquals(List.of("21", "2", fifth.toString(), "18250", "6.5", "650", "Full tank"),
                last("refuels", "user_id", "v_id", "refueling_date", "refueling_km", "qty", "amount", "remarks"));
    }

    /**
     * Tomorrow's slot 3 lists no orders and shows a toast. With the server's doproductlist handler
     * set to null, opening an order records only one request and shows something_wrong_happened.
     * With the server stopped, no request is recorded and the same toast shows. Offline, Next
     * shows internet_connection and sends nothing.
     */
    @Test
    public void noNetworkAFailedReplyAndAnEmptySlot() {
        firstScreen();
        pickDate(first.findViewById(R.id.btnDateSelection), LocalDate.now().plusDays(1));
        Activity empty = list("3").get();
        assertEquals("0", shown(empty, R.id.delivery_order));
        assertEquals("No Data Found", toast());

        Activity list = list("1").get();
        backend.server.on("doproductlist", null);
        row(list, R.id.delivery_team_recycler, 0).performClick();
        started(list, DeliveryTeamOrder.class, 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_wrong_happened), toast());
        // Clearing toasts makes the next assertion see a new toast rather than the one just
        // checked.
        ShadowToast.reset();
        backend.server.stop();
        row(list, R.id.delivery_team_recycler, 0).performClick();
        started(list, DeliveryTeamOrder.class, 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_wrong_happened), toast());

        networkOff();
        int n = backend.server.requests.size();
        press(R.id.btnNext, "1", DeliveryTeamActivity.class, 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.internet_connection), toast());
        assertEquals(n, backend.server.requests.size());
    }
}
