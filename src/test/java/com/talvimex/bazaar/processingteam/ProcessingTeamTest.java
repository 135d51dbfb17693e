/*
 * Drives the processing team's screens under Robolectric for the packer sign-in: date and slot
 * choice, the order count screen, the packing list with rack assignment and order ticks, each
 * order's item list, the timer service, the hourly report and push notifications. next() builds
 * the activity that the previous screen started and waits for a given number of replies, because
 * each screen sends its loading requests during setup. Status changes pass through a confirm
 * dialog followed by one request, and the request count taken beforehand lets backend.flag(i) and
 * request(i) identify what was sent. Helpers keep ActivityController handles so that pausing and
 * resuming the packing list makes it load its orders again. Offline and refused cases check a
 * toast and that the row is left undecided.
 */
package com.talvimex.bazaar.processingteam;

import static com.talvimex.bazaar.BackendRule.await;
import static com.talvimex.bazaar.BackendRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;
import com.talvimex.bazaar.BackendRule;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.notifications.MyFirebaseMessagingService;
import com.talvimex.bazaar.service.BroadcastService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer;

/** The processing team's jobs, from the packer's first screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProcessingTeamTest {

    /**
     * Each test gets its own rule; the helpers below read its server's request list and tables.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Today in ISO form, the format the app sends as crdate and cdate and passes as the date
     * extra.
     */
    private static final String TODAY = LocalDate.now().toString();
    /**
     * Opaque ARGB values compared with the rows' ColorDrawable backgrounds: green once accepted or
     * packed, red once cancelled, white while undecided.
     */
    private static final int GREEN = 0xFF008000, RED = 0xFFFF0000, WHITE = 0xFFFFFFFF;

    private int requests() {
        return backend.server.requests.size();
    }

    /**
     * The form fields of the request at 0-based index i.
     */
    private Map<String, String> request(int i) {
        return backend.server.requests.get(i);
    }

    /**
     * Looks up an order by its number without the BZ prefix that the list shows, so row BZ5001
     * matches order 5001.
     */
    private JsonObject order(String orderId) {
        return backend.server.find("orders", "order_id", orderId);
    }

    /**
     * Indexes items in the server's order; decided rows move within the screen's list, so screen
     * positions and these indexes can differ.
     */
    private JsonObject item(String orderId, int i) {
        return order(orderId).getAsJsonArray("items").get(i).getAsJsonObject();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads through the window's decor view, so an activity and a row view share one lookup.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The date selection screen sends one request during setup (slotlist, as the push test shows),
     * so that reply is awaited before the screen is used.
     */
    private Activity firstScreen() {
        Intent intent = backend.signIn("packer", "pack@123");
        int n = requests();
        Activity first = Robolectric.buildActivity(ProcessingTeamDateSelectionActivity.class, intent).setup().get();
        backend.awaitReplies(n + 1);
        return first;
    }

    /** Builds the screen the activity started last, and waits for the requests it makes. */
    private <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen, int requests) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        int n = requests();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        backend.awaitReplies(n + requests);
        return controller;
    }

    /** The first screen's date (a picked one, or today's) and slot, Next and Start packing. */
    private ActivityController<ProcessingTeamActivity> packingList(Activity first) {
        first.findViewById(R.id.btnNext).performClick();
        // The main screen loads the order count for the chosen date and slot with one request.
        Activity main = next(first, ProcessingMainActivity.class, 1).get();
        main.findViewById(R.id.start_packing).performClick();
        // The packing list sends two requests during setup, and both replies are in before any row
        // is read.
        return next(main, ProcessingTeamActivity.class, 2);
    }

    /**
     * View holders exist only after layout, so the list is laid out at a fixed size first; a
     * position outside the laid-out area has no holder, and reading its itemView throws.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The packing list's row of an order, by the number it shows. */
    private static View row(Activity list, String id) {
        RecyclerView orders = list.findViewById(R.id.processing_team_recycler);
        // Matches with contains because the order cell holds several lines, of which the order
        // number is only one.
        for (int i = 0; i < orders.getAdapter().getItemCount(); i++) {
            if (text(row(orders, i), R.id.order_id).contains(id)) return row(orders, i);
        }
        // Fails the test when no row shows the number, for example after a route filter has hidden
        // it.
        throw new AssertionError("no row " + id);
    }

    /**
     * Works only while the row's background is a ColorDrawable; any other drawable throws
     * ClassCastException.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    /** Taps a tick or cross and Yes in the dialog it opens; waits for the status request. */
    private void confirm(View control) {
        int n = requests();
        control.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        backend.awaitReplies(n + 1);
    }

    /** Taps a tick or cross and Yes in the dialog it opens, when no request follows. */
    private static void confirmUnsent(View control) {
        control.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the row again and checks that it is neither ticked nor crossed. */
    private static void assertUndecided(RecyclerView list, int position) {
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(list, position);
        assertFalse(((CheckBox) row.findViewById(R.id.check)).isChecked());
        assertTrue(row.findViewById(R.id.check).isEnabled());
        assertTrue(row.findViewById(R.id.imgCross).isEnabled());
        assertEquals(WHITE, background(row));
    }

    /**
     * The rack button sends pbatchlist to fill the dialog's box list, and boxes are adapter
     * positions in that list; OK then sends passignrack followed by porderlist, so three replies
     * from n are awaited in all.
     */
    private void assignRack(Activity list, String id, int... boxes) {
        int n = requests();
        row(list, id).findViewById(R.id.btnRack).performClick();
        backend.awaitReplies(n + 1);
        assertEquals("pbatchlist", backend.flag(n));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rack = dialog.findViewById(R.id.recyclerViewRack);
        for (int box : boxes) row(rack, box).performClick();
        dialog.findViewById(R.id.txtRackOK).performClick();
        backend.awaitReplies(n + 3);
        assertEquals("passignrack", backend.flag(n + 1));
        assertEquals("porderlist", backend.flag(n + 2));
    }

    private ActivityController<ProcessingTeamItem> openItems(Activity list, String id) {
        // A row opens the item screen only once it has a rack; otherwise a toast is shown instead.
        row(list, id).performClick();
        return next(list, ProcessingTeamItem.class, 1);
    }

    /** Opens an order's items, decides each with the tick or the cross, and goes back (or submits). */
    private void decideItems(ActivityController<ProcessingTeamActivity> list, String id, int control, boolean submit) {
        ActivityController<ProcessingTeamItem> items = openItems(list.get(), id);
        RecyclerView rows = items.get().findViewById(R.id.processing_recycler);
        // Tapping row 0 as many times as there are rows decides every item exactly once, because
        // each undecided row reaches position 0 in turn.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            confirm(row(rows, 0).findViewById(control)); // a decided row moves to the end
        }
        // The count is taken after all decisions, so only the submit and the reload afterwards are
        // counted.
        int n = requests();
        if (submit) {
            items.get().findViewById(R.id.submitProcessingOrder).performClick();
            backend.awaitReplies(n + 1);
            assertTrue(items.get().isFinishing());
        }
        // Closing the item screen and resuming the packing list make the list load again; only
        // with submit is that reload awaited, n + 2 covering the submit reply and one list
        // request.
        items.pause().stop().destroy();
        list.pause().resume();
        backend.awaitReplies(n + (submit ? 2 : 0));
    }

    /** Runs the timer service the packing list started. */
    private static void startTimer() {
        // The packing list starts BroadcastService with a timerduration of 10800000 ms, which is
        // three hours, so one second later the display reads 02:59:59.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("10800000", intent.getStringExtra("timerduration"));
        // The service is created and started here so that its ticks run on the main looper clock,
        // which the tests advance by idling.
        Robolectric.buildService(BroadcastService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void nextShowsTheSlotsOrderCountAndStartPackingOpensTheList() {
        Activity first = firstScreen();
        first.findViewById(R.id.btnNext).performClick();
        // The count is taken after Next but before the main screen is built, because the main
        // screen's setup sends porderlist.
        int n = requests();
        Activity main = next(first, ProcessingMainActivity.class, 1).get();
        assertEquals("porderlist", backend.flag(n));
        // The first screen's default slot and today's date are what reach the order count request.
        assertEquals("1", request(n).get("slot_id"));
        assertEquals(TODAY, request(n).get("crdate"));
        assertEquals("3", text(main, R.id.text_count));
        main.findViewById(R.id.start_packing).performClick();
        Intent packing = shadowOf(main).getNextStartedActivity();
        assertEquals(ProcessingTeamActivity.class.getName(), packing.getComponent().getClassName());
        // Start packing passes the same date and slot to the packing list as extras.
        assertEquals(TODAY, packing.getStringExtra("date"));
        assertEquals("1", packing.getStringExtra("slot"));

        // The express button reopens the main screen with a type of express, which has two orders
        // instead of three.
        first.findViewById(R.id.btnExpress).performClick();
        main = next(first, ProcessingMainActivity.class, 1).get();
        assertEquals("express", request(n + 1).get("type"));
        assertEquals("2", text(main, R.id.text_count));
    }

    @Test
    public void thePackingListAssignsRacksAcceptsAndCancelsOrdersAndSubmitsTheTimeLeft() {
        ActivityController<ProcessingTeamActivity> controller = packingList(firstScreen());
        ProcessingTeamActivity list = controller.get();
        Spinner routes = list.findViewById(R.id.spinnerRoute);
        assertEquals(3, routes.getCount());
        // Position 0 of the route spinner holds something other than a route, so North Route sits
        // at position 1.
        assertEquals("North Route", routes.getItemAtPosition(1));
        assertEquals("3", text(list, R.id.no_of_order));
        int n = requests();
        routes.setSelection(1, false); // as the drop-down does (Robolectric's setSelection(int) reports twice)
        backend.awaitReplies(n + 1);
        // Route position 1 sends root_id 1 and narrows the list from three orders to two.
        assertEquals("1", request(n).get("root_id"));
        assertEquals("2", text(list, R.id.no_of_order));

        View row = row(list, "BZ5003");
        assertEquals("Meera Iyer\nBZ5003\nCL User", text(row, R.id.order_id));
        // The count shows packed items over all items; it reads 1/2 after one item was packed and
        // one cancelled.
        assertEquals("0/3", text(row, R.id.no_product));
        assertEquals("349", text(row, R.id.total_amount));
        // Tapping the order cell opens a dialog with the order's remark.
        row.findViewById(R.id.order_id).performClick();
        TextView remark = ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit);
        assertEquals("Call before delivery; leave with the guard if away", remark.getText().toString());

        assignRack(list, "BZ5001", 0, 1);
        // Boxes 0 and 1 are A1 and A2; the racks are stored joined by a comma and the same text
        // replaces the rack button's label.
        assertEquals("A1,A2", order("5001").get("rack").getAsString());
        assertEquals("A1,A2", text(row(list, "BZ5001"), R.id.btnRack));
        assignRack(list, "BZ5003", 2);
        assertEquals("A3", text(row(list, "BZ5003"), R.id.btnRack));

        // Every item is packed first, because an order can be ticked only once all its items are
        // decided.
        decideItems(controller, "BZ5001", R.id.check, false);
        confirm(row(list, "BZ5001").findViewById(R.id.check));
        // Accepting the order sends status 2, stores 2 and turns the row green; the cross below
        // stores 1 and turns the row red.
        assertEquals("2", request(requests() - 1).get("status"));
        assertEquals("2", order("5001").get("processing_status").getAsString());
        assertEquals(GREEN, background(row(list, "BZ5001")));
        decideItems(controller, "BZ5003", R.id.imgCross, false);
        confirm(row(list, "BZ5003").findViewById(R.id.imgCross));
        assertEquals("1", order("5003").get("processing_status").getAsString());
        assertEquals(RED, background(row(list, "BZ5003")));

        // The timer starts only after the list's requests, and its ticks advance only as the
        // paused main looper is idled.
        startTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("02:59:59", text(list, R.id.timer_time));
        n = requests();
        // Submitting stops the timer service and stores the displayed time left with the user,
        // date and slot.
        list.findViewById(R.id.btnSubmitOrderbtn).performClick();
        backend.awaitReplies(n + 1);
        assertEquals(BroadcastService.class.getName(), shadowOf(list).getNextStoppedService().getComponent().getClassName());
        assertEquals("Time submitted successfully.", toast());
        assertTrue(list.isFinishing());
        // This submit's time must be the first row of user_times.
        JsonObject time = backend.server.table("user_times").get(0).getAsJsonObject();
        assertEquals("{\"user_id\":\"11\",\"cdate\":\"" + TODAY + "\",\"slot_id\":\"1\",\"type\":\"2\",\"time_left\":\"02:59:59\"}", time.toString());
    }

    @Test
    public void itemsArePackedOrCancelledShowTheirPictureAndSubmitMarksTheOrderPacked() {
        ActivityController<ProcessingTeamActivity> controller = packingList(firstScreen());
        ProcessingTeamActivity list = controller.get();
        assignRack(list, "BZ5002", 3);
        ProcessingTeamItem items = openItems(list, "BZ5002").get();
        // The item screen's request carries the order number without its prefix.
        assertEquals("5002", request(requests() - 1).get("order_id"));
        // Order 5002 has two items, and processing_no shows that count.
        assertEquals("2", text(items, R.id.processing_no));
        RecyclerView rows = items.findViewById(R.id.processing_recycler);
        View atta = row(rows, 0);
        // The first row shows brand, name, size, quantity and the item's own rack, which differs
        // from the box chosen for the order.
        assertEquals("Chakki Gold|Whole Wheat Atta|5kg|1|B1", text(atta, R.id.p_brand) + "|" + text(atta, R.id.p_pname)
                + "|" + text(atta, R.id.p_size) + "|" + text(atta, R.id.p_quantity) + "|" + text(atta, R.id.p_rack));

        // Tapping the product name opens a dialog with the item's picture.
        atta.findViewById(R.id.p_pname).performClick();
        ImageView picture = ShadowDialog.getLatestDialog().findViewById(R.id.imgViewDisplayItem);
        // Picasso hands decoded pictures over in batches, 200 ms apart on the (paused) clock
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return picture.getDrawable() != null;
        });
        assertEquals(64, picture.getDrawable().getIntrinsicWidth());

        // After the tick the packed row moves to position 1 and turns green, and the other item is
        // now at position 0.
        confirm(atta.findViewById(R.id.check));
        assertEquals("2", item("5002", 0).get("processing_status").getAsString());
        assertEquals(GREEN, background(row(rows, 1)));
        confirm(row(rows, 0).findViewById(R.id.imgCross));
        // An item cross sends and stores status 3, while an order cross stores 1.
        assertEquals("3", request(requests() - 1).get("status"));
        assertEquals("3", item("5002", 1).get("processing_status").getAsString());
        assertEquals(RED, background(row(rows, 1)));

        int n = requests();
        // Once every item is decided, submit sends porderstatus, which marks the order packed with
        // 2 and closes the item screen.
        items.findViewById(R.id.submitProcessingOrder).performClick();
        backend.awaitReplies(n + 1);
        assertEquals("porderstatus", backend.flag(n));
        assertEquals("2", order("5002").get("processing_status").getAsString());
        assertTrue(items.isFinishing());
        // Resuming the list reloads it, and 1/2 counts only the packed item.
        controller.pause().resume();
        backend.awaitReplies(n + 2);
        assertEquals("1/2", text(row(list, "BZ5002"), R.id.no_product));
    }

    @Test
    public void theReportCountsTheOrdersThePackerPackedByTheHour() {
        Activity first = firstScreen();
        ActivityController<ProcessingTeamActivity> list = packingList(first);
        assignRack(list.get(), "BZ5001", 0);
        // One order is packed and submitted so that the report has exactly one hour with one
        // order.
        decideItems(list, "BZ5001", R.id.check, true);
        first.findViewById(R.id.rescheduleReport).performClick();
        int n = requests();
        // The report screen sends pviewreport during its setup.
        Activity report = next(first, ProcessingViewReport.class, 1).get();
        assertEquals("pviewreport", backend.flag(n));
        assertEquals("Total Order|Time", text(report, R.id.txtViewReport1) + "|" + text(report, R.id.txtViewReport2));
        RecyclerView rows = report.findViewById(R.id.recyclerViewReport);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The server records processing_time as an ISO local date-time, and the report's row is
        // the hour containing it; for example, 14:35 is shown as 02:00 PM - 03:00 PM.
        LocalDateTime packed = LocalDateTime.parse(order("5001").get("processing_time").getAsString());
        DateTimeFormatter hour = DateTimeFormatter.ofPattern("hh:00 a", Locale.ENGLISH);
        assertEquals("1", text(row(rows, 0), R.id.viewReportTextItem1));
        assertEquals(hour.format(packed) + " - " + hour.format(packed.plusHours(1)), text(row(rows, 0), R.id.viewReportTextItem2));
    }

    @Test
    public void theTimerCountsDownOnBothPackingScreens() {
        ActivityController<ProcessingTeamActivity> list = packingList(firstScreen());
        startTimer();
        // Two seconds bring the list to 02:59:58; the item screen opened afterwards continues from
        // the same count and reads 02:59:55 three seconds later, so both screens follow one timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("02:59:58", text(list.get(), R.id.timer_time));
        assignRack(list.get(), "BZ5002", 0);
        ProcessingTeamItem items = openItems(list.get(), "BZ5002").get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("02:59:55", text(items, R.id.timer_time));
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensTheFirstScreen() {
        backend.signIn("packer", "pack@123");
        // The service is started with a messaging-event intent whose extras are the message data.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("from", "backend").putExtra("message", "Slot 1 orders are ready to pack");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification carries the message text and a content intent that targets
        // the date selection screen.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Slot 1 orders are ready to pack", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ProcessingTeamDateSelectionActivity.class.getName(), open.getComponent().getClassName());
        int n = requests();
        // Opening that screen as the notification would sends slotlist and fills the slot spinner.
        Activity first = Robolectric.buildActivity(ProcessingTeamDateSelectionActivity.class, open).setup().get();
        backend.awaitReplies(n + 1);
        assertEquals("slotlist", backend.flag(n));
        assertTrue(((Spinner) first.findViewById(R.id.spinnerTimeSlot)).getCount() > 0);
    }

    @Test
    public void withoutNetworkTheScreensSendNothing() throws Exception {
        Activity first = firstScreen();
        BackendRule.networkOff();
        int n = requests();
        // The offline toast text comes from the string resource, so it is not repeated here as a
        // literal.
        String noNetwork = first.getString(R.string.internet_connection);
        first.findViewById(R.id.btnNext).performClick();
        // Each screen is built expecting 0 replies, because offline none of them loads anything.
        Activity main = next(first, ProcessingMainActivity.class, 0).get();
        assertEquals(noNetwork, toast());
        main.findViewById(R.id.start_packing).performClick();
        Activity list = next(main, ProcessingTeamActivity.class, 0).get();
        assertEquals(noNetwork, toast());
        first.findViewById(R.id.rescheduleReport).performClick();
        next(first, ProcessingViewReport.class, 0);
        assertEquals(noNetwork, toast());
        list.findViewById(R.id.btnSubmitOrderbtn).performClick();
        assertEquals(noNetwork, toast());
        // The pause lets any stray background request arrive before the count must still equal n.
        Thread.sleep(200);
        assertEquals(n, requests());
    }

    @Test
    public void aDateWithoutOrdersShowsNoDataFound() {
        Activity first = firstScreen();
        LocalDate empty = LocalDate.now().plusDays(30);
        int n = requests();
        first.findViewById(R.id.btnDateSelection).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence the minus one.
        picker.updateDate(empty.getYear(), empty.getMonthValue() - 1, empty.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Picking a date makes the first screen send one request, so the request from Next lands
        // at index n + 1.
        backend.awaitReplies(n + 1);
        first.findViewById(R.id.btnNext).performClick();
        Activity main = next(first, ProcessingMainActivity.class, 1).get();
        // BackendServer.date parses the crdate the app sent, which must equal the picked day.
        assertEquals(empty, BackendServer.date(request(n + 1).get("crdate")));
        assertEquals("0", text(main, R.id.text_count));
        assertEquals("No data found", toast());
        main.findViewById(R.id.start_packing).performClick();
        // Even with no orders the packing list sends its two setup requests and shows 0.
        Activity list = next(main, ProcessingTeamActivity.class, 2).get();
        assertEquals("0", text(list, R.id.no_of_order));
        assertEquals("No data found", toast());
        first.findViewById(R.id.rescheduleReport).performClick();
        Activity report = next(first, ProcessingViewReport.class, 1).get();
        assertEquals("No data found", toast());
        // With nothing to report, the report list never gets an adapter.
        assertNull(((RecyclerView) report.findViewById(R.id.recyclerViewReport)).getAdapter());
    }

    @Test
    public void anOrderNeedsARackAndSubmitNeedsEveryOrderAndItemDecided() throws Exception {
        ActivityController<ProcessingTeamActivity> controller = packingList(firstScreen());
        ProcessingTeamActivity list = controller.get();
        int n = requests();
        // Without a rack the row does not open the item screen and shows a toast instead.
        row(list, "BZ5001").performClick();
        assertEquals("Please assign a rack first", toast());
        assertNull(shadowOf(list).getNextStartedActivity());
        // Ticking an order whose items were never opened is refused before any request.
        row(list, "BZ5001").findViewById(R.id.check).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        assertEquals("Please click the order id to see the order list", toast());
        list.findViewById(R.id.btnSubmitOrderbtn).performClick();
        assertEquals("Complete all the orders first", toast());
        Thread.sleep(200);
        assertEquals(n, requests());

        assignRack(list, "BZ5001", 0);
        ProcessingTeamItem items = openItems(list, "BZ5001").get();
        n = requests();
        items.findViewById(R.id.submitProcessingOrder).performClick();
        assertEquals("Complete all the orders first", toast());
        Thread.sleep(200);
        assertEquals(n, requests());
        // processing_status is still empty, so neither refusal changed the order.
        assertEquals("", BackendServer.str(order("5001"), "processing_status"));

        // a packed three-item order's count is not another three-item order's
        decideItems(controller, "BZ5001", R.id.check, false);
        assignRack(list, "BZ5003", 1);
        // BZ5003's items are opened and closed without decisions, so the refusal below comes from
        // its undecided items alone.
        openItems(list, "BZ5003").pause().stop().destroy();
        n = requests();
        row(list, "BZ5003").findViewById(R.id.check).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        assertEquals("Complete all the orders first", toast());
        Thread.sleep(200);
        assertEquals(n, requests());
    }

    @Test
    public void offlineATickOrCrossOnAnItemOrAnOrderChangesNothing() {
        ActivityController<ProcessingTeamActivity> controller = packingList(firstScreen());
        ProcessingTeamActivity list = controller.get();
        assignRack(list, "BZ5001", 0);
        ActivityController<ProcessingTeamItem> items = openItems(list, "BZ5001");
        RecyclerView rows = items.get().findViewById(R.id.processing_recycler);
        // The active network is saved before going offline so it can be restored later through the
        // shadow.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        BackendRule.networkOff();
        int n = requests();
        confirmUnsent(row(rows, 0).findViewById(R.id.check));
        assertEquals(list.getString(R.string.internet_connection), toast());
        // After the refused tick the cross is refused too, and the row stays undecided at position
        // 0.
        confirmUnsent(row(rows, 0).findViewById(R.id.imgCross));
        assertUndecided(rows, 0);
        assertEquals(n, requests());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Back online, all items are packed so that the order itself can be ticked offline next.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) confirm(row(rows, 0).findViewById(R.id.check));
        items.pause().stop().destroy();
        controller.pause().resume();
        BackendRule.networkOff();
        RecyclerView orders = list.findViewById(R.id.processing_team_recycler);
        confirmUnsent(row(list, "BZ5001").findViewById(R.id.check));
        assertEquals(list.getString(R.string.internet_connection), toast());
        confirmUnsent(row(list, "BZ5001").findViewById(R.id.imgCross));
        // The position comes from the row found by its number, not from a fixed index.
        assertUndecided(orders, orders.getChildAdapterPosition(row(list, "BZ5001")));
    }

    @Test
    public void aStatusTheServerRefusesLeavesTheItemOrOrderUndecided() {
        ActivityController<ProcessingTeamActivity> controller = packingList(firstScreen());
        ProcessingTeamActivity list = controller.get();
        assignRack(list, "BZ5001", 0);
        decideItems(controller, "BZ5001", R.id.check, false);
        // With a null porderstatus handler the order status fails, the app shows its generic
        // error, and the order stays undecided.
        backend.server.on("porderstatus", null);
        confirm(row(list, "BZ5001").findViewById(R.id.check));
        assertEquals(list.getString(R.string.something_wrong_happened), toast());
        RecyclerView orders = list.findViewById(R.id.processing_team_recycler);
        assertUndecided(orders, orders.getChildAdapterPosition(row(list, "BZ5001")));

        assignRack(list, "BZ5002", 1);
        ProcessingTeamItem items = openItems(list, "BZ5002").get();
        RecyclerView rows = items.findViewById(R.id.processing_recycler);
        // Here the server answers the item status with a false reply, which must be handled the
        // same way as a failure.
        backend.server.on("poproductstatus", form -> BackendServer.reply(false, "Not updated"));
        confirm(row(rows, 0).findViewById(R.id.imgCross));
        assertEquals(list.getString(R.string.something_wrong_happened), toast());
        assertUndecided(rows, 1);
    }

    @Test
    public void theItemListRefreshesEveryFiveMinutesAfterTheScreenComesBack() {
        ActivityController<ProcessingTeamActivity> list = packingList(firstScreen());
        assignRack(list.get(), "BZ5002", 0);
        ActivityController<ProcessingTeamItem> items = openItems(list.get(), "BZ5002");
        // Pausing and resuming the item screen starts its periodic refresh, and five minutes of
        // idle time produce one poproductlist request.
        items.pause().resume();
        int n = requests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        backend.awaitReplies(n + 1);
        assertEquals("poproductlist", backend.flag(n));
    }

    @Test
    public void theTimerEndsAtZeroOnceAndARestartWithoutIntentStopsIt() {
        ActivityController<ProcessingTeamActivity> list = packingList(firstScreen());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The first start runs the three-hour count for one second before a second start with a
        // duration of 2000 ms replaces it.
        ServiceController<BroadcastService> timer = Robolectric.buildService(BroadcastService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        timer.withIntent(new Intent(intent).putExtra("timerduration", "2000")).startCommand(0, 2);
        // Four seconds pass the 2000 ms end, yet the display stops at 00:00:00 and the service
        // stops itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("00:00:00", text(list.get(), R.id.timer_time));
        assertTrue(shadowOf(timer.get()).isStoppedBySelf());
        timer.destroy();

        // A restart by the system passes a null intent; the service then returns START_NOT_STICKY
        // and stops itself instead of counting with no duration.
        BroadcastService restarted = Robolectric.buildService(BroadcastService.class).create().get();
        assertEquals(Service.START_NOT_STICKY, restarted.onStartCommand(null, Service.START_FLAG_RETRY, 1));
        assertTrue(shadowOf(restarted).isStoppedBySelf());
        restarted.onDestroy();
    }

    @Test
    public void aFailedSlotReplyAfterAListShowsNoSlotAndAsksForOne() {
        Activity first = firstScreen();
        // slotlist fails for the date pick that follows, after the setup list has already loaded.
        backend.server.on("slotlist", null);
        int n = requests();
        first.findViewById(R.id.btnDateSelection).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.awaitReplies(n + 1);
        Spinner slots = first.findViewById(R.id.spinnerTimeSlot);
        // requestLayout and an idle let the spinner build its selected view, so null means no slot
        // is selected.
        slots.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(slots.getSelectedView());
        first.findViewById(R.id.btnNext).performClick();
        assertEquals("Please select a slot first", toast());
        first.findViewById(R.id.rescheduleReport).performClick();
        // The report button also refuses to open anything while no slot is selected.
        assertNull(shadowOf(first).getNextStartedActivity());
    }
}
