/*
 * Robolectric tests drive the sourcing screens against the fake server that BackendRule provides.
 * Each test signs in, opens the date-selection screen, opens the order list or the report from its
 * buttons, and then clicks through rows and dialogs. It checks the views, the toasts and what the
 * server recorded. The fields first and list carry the open screens between helpers, so openFirst
 * must run before openList, and openList before decide or stores. Each helper notes the request
 * count before it acts, waits for that count plus the replies it expects, and reads request flags
 * by absolute index.
 */
package com.talvimex.bazaar.sourcingteam;

import static com.talvimex.bazaar.BackendRule.await;
import static com.talvimex.bazaar.BackendRule.networkOff;
import static com.talvimex.bazaar.BackendRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvimex.bazaar.BackendRule;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.service.BroadcastService;
import com.talvimex.bazaar.sourcingteam.model.UnitListData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

/** The sourcing list, its prices, the timer and Submit, and the report, from the first screen. */
@RunWith(RobolectricTestRunner.class)
public class SourcingTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule and server
     * state.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Set by openFirst; open reads it to click a button and to pick up the intent the screen
     * starts.
     */
    private Activity first;
    /**
     * Set by openList and used by decide and stores, which fail with a null screen if openList has
     * not run.
     */
    private Activity list;

    private void openFirst() {
        // signIn returns the intent the first screen is built with.
        Intent intent = backend.signIn("sourcer", "source@123");
        // Request indices are absolute, so the count taken here is the base for the two indices
        // that follow.
        int n = backend.server.requests.size();
        first = Robolectric.buildActivity(SourcingTeamDateSelectionActivity.class, intent).setup().get();
        // Setting up the first screen sends two requests; the second, at index n + 1, must carry
        // the unitlist flag.
        backend.awaitReplies(n + 2);
        assertEquals("unitlist", backend.flag(n + 1));
    }

    /** Opens a screen from a button of the first screen and waits for its requests' replies. */
    private Activity open(int button, Class<? extends Activity> screen, int requests) {
        int n = backend.server.requests.size();
        first.findViewById(button).performClick();
        // Robolectric only records the started intent, so the test builds the next screen itself
        // from that recorded intent.
        Activity next = Robolectric.buildActivity(screen, shadowOf(first).getNextStartedActivity()).setup().get();
        backend.awaitReplies(n + requests);
        return next;
    }

    private void openList(int button) {
        // The order list sends two requests when it is set up.
        list = open(button, OrderActivity.class, 2);
    }

    private static View row(Activity activity, int recyclerId, int i) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // Without an explicit measure and layout, the RecyclerView binds no view holders and
        // findViewHolderForAdapterPosition returns null; only positions laid out within 1080 by
        // 1920 have holders.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // The decor view covers the whole window, so ids outside the content layout are found as
        // well.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Ticks (R.id.check) or crosses (R.id.imgCross) list row i and answers Yes. */
    private void decide(int i, int control) {
        int n = backend.server.requests.size();
        // The tick or the cross first opens a confirmation dialog; only Yes sends the one request
        // that the next lines wait for.
        row(list, R.id.order_recycler, i).findViewById(control).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        backend.awaitReplies(n + 1);
    }

    private String status(String order, int item) {
        // Item is an index into the order's items array, not a product id. A missing
        // sourcing_status reads as "", so an item never decided compares equal to "".
        JsonObject row = backend.server.find("orders", "order_id", order).getAsJsonArray("items").get(item).getAsJsonObject();
        return row.has("sourcing_status") ? row.get("sourcing_status").getAsString() : "";
    }

    /** Taps row i's price and returns the shop list; the store request is answered. */
    private ListView stores(int i) {
        int n = backend.server.requests.size();
        // Tapping the price sends one request flagged mrpstorelist and shows the store list in a
        // dialog.
        row(list, R.id.order_recycler, i).findViewById(R.id.order_mrp).performClick();
        backend.awaitReplies(n + 1);
        assertEquals("mrpstorelist", backend.flag(n));
        return ShadowDialog.getLatestDialog().findViewById(R.id.listview);
    }

    /** Chooses a store of the shop list and returns the price dialog. */
    private static AlertDialog choose(ListView shops, int store) {
        // getView with a null convert view inflates a fresh row, and clicking that row runs the
        // listener the adapter set on it rather than the ListView's item click.
        shops.getAdapter().getView(store, null, shops).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static EditText field(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void theSlotsProductsAreListedAndTickedOrCrossed() {
        openFirst();
        openList(R.id.btnNext);
        assertEquals("soproductlist", backend.flag(backend.server.requests.size() - 1));
        // The header count starts at 6 for this slot; a recorded price later brings it to 5 and an
        // empty date to 0.
        assertEquals("6", text(list, R.id.order_no));
        View rice = row(list, R.id.order_recycler, 0);
        assertEquals("Golden Harvest", text(rice, R.id.order_brand));
        assertEquals("Basmati Rice", text(rice, R.id.order_pname));
        assertEquals("1kg", text(rice, R.id.order_size));
        assertEquals("3", text(rice, R.id.order_quantity));
        assertEquals("140", text(rice, R.id.order_mrp));

        // Ticking one row marks status "1" on the matching items of both orders 5001 and 5003 but
        // leaves 5007 alone. The decided row then leaves position 0, so Sunflower Oil moves up.
        decide(0, R.id.check);
        assertEquals("Product marked as bought.", toast());
        assertEquals("1", status("5001", 0));
        assertEquals("1", status("5003", 2));
        assertEquals("", status("5007", 0));
        assertEquals("Sunflower Oil", text(row(list, R.id.order_recycler, 0), R.id.order_pname));
        // Crossing records status "3" instead of "1".
        decide(0, R.id.imgCross);
        assertEquals("Product marked as not available.", toast());
        assertEquals("3", status("5001", 1));

        // Decided rows sit at the end of the list. The ticked one keeps a checked but disabled
        // box, and the crossed one turns red with its cross disabled.
        View ticked = row(list, R.id.order_recycler, 4);
        assertEquals("Basmati Rice", text(ticked, R.id.order_pname));
        assertTrue(((CheckBox) ticked.findViewById(R.id.check)).isChecked());
        assertFalse(ticked.findViewById(R.id.check).isEnabled());
        View crossed = row(list, R.id.order_recycler, 5);
        assertEquals(Color.parseColor("#FF0000"), ((ColorDrawable) crossed.getBackground()).getColor());
        assertFalse(crossed.findViewById(R.id.imgCross).isEnabled());
    }

    @Test
    public void theConsolidatedListAddsUpEverySlotOfTheDate() {
        openFirst();
        openList(R.id.btnExpress);
        // The consolidated list uses its own request flag and shows 8, with the oil quantity at 3
        // across the date's slots.
        assertEquals("soproductlistwithoutslot", backend.flag(backend.server.requests.size() - 1));
        assertEquals("8", text(list, R.id.order_no));
        View oil = row(list, R.id.order_recycler, 1);
        assertEquals("Sunflower Oil", text(oil, R.id.order_pname));
        assertEquals("3", text(oil, R.id.order_quantity));
        assertEquals("Toor Dal", text(row(list, R.id.order_recycler, 6), R.id.order_pname));
    }

    @Test
    public void thePictureShowsAndAPricePaidAtAStoreIsRecorded() {
        openFirst();
        openList(R.id.btnNext);
        row(list, R.id.order_recycler, 0).findViewById(R.id.order_brand).performClick();
        ImageView picture = ShadowDialog.getLatestDialog().findViewById(R.id.imgViewDisplayItem);
        // Picasso's dispatcher hands on finished loads after a delay: let the clock run
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return picture.getDrawable() != null;
        });
        // The 64-pixel width shows that the bitmap decoded from the server's picture reached the
        // view.
        assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        // The picture dialog is closed with its button before the list is used again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDisplayItem).performClick();
        decide(5, R.id.check);

        ListView shops = stores(0);
        // Four stores are offered. The first has no background and the second is filled with the
        // pink color.
        assertEquals(4, shops.getCount());
        View fresh = shops.getAdapter().getView(0, null, shops);
        assertEquals("Fresh Mart - Gurugram", text(fresh, R.id.country_name));
        assertNull(fresh.findViewById(R.id.relLayStoreList).getBackground());
        View cheapest = shops.getAdapter().getView(1, null, shops);
        assertEquals(Color.parseColor("#ff69b4"), ((ColorDrawable) cheapest.findViewById(R.id.relLayStoreList).getBackground()).getColor());

        AlertDialog price = choose(shops, 0);
        // The price dialog opens with the product's current size 1, price 140, quantity 3 and unit
        // kg.
        assertEquals("1", field(price, R.id.setSize).getText().toString());
        assertEquals("140", field(price, R.id.setMRP).getText().toString());
        assertEquals("3", field(price, R.id.setQty).getText().toString());
        assertEquals("kg", ((UnitListData) ((Spinner) price.findViewById(R.id.select_category)).getSelectedItem()).getName());
        field(price, R.id.setMRP).setText("130");
        int n = backend.server.requests.size();
        price.findViewById(R.id.submitSize).performClick();
        // Submitting sends two requests: the price insert, then a reload of the product list.
        backend.awaitReplies(n + 2);
        assertEquals("sproductmrp", backend.flag(n));
        assertEquals("soproductlist", backend.flag(n + 1));
        assertEquals("Actual Price is inserted successfully", toast());
        JsonObject paid = backend.server.table("sourcing_purchases").get(0).getAsJsonObject();
        // The stored record keeps the field order shown. order_id joins both orders that hold the
        // product with a comma, and mrp carries the edited 130.
        assertEquals("{\"user_id\":\"31\",\"order_id\":\"5001,5003\",\"store_id\":\"1\",\"price_id\":\"301\",\"mrp\":\"130\","
                + "\"size\":\"1\",\"unit_id\":\"1\",\"qty\":\"3\"}", paid.toString());
        assertEquals("130", text(row(list, R.id.order_recycler, 0), R.id.order_mrp));
        // After the reload, the row shows the new price and the header count drops from 6 to 5.
        assertEquals("5", text(list, R.id.order_no));

        // When the store list is reopened, the store just used now carries the pink fill.
        shops = stores(0);
        assertEquals(Color.parseColor("#ff69b4"), ((ColorDrawable) shops.getAdapter().getView(0, null, shops)
                .findViewById(R.id.relLayStoreList).getBackground()).getColor());
    }

    @Test
    public void theTimerShowsTheTimeLeftAndSubmitRecordsItOnceAllIsDecided() {
        openFirst();
        openList(R.id.btnNext);
        // Opening the list starts the timer service with 10800000 ms, which is 3 hours, so one
        // second later the screen reads 02:59:59.
        Intent service = shadowOf(list).getNextStartedService();
        assertEquals(BroadcastService.class.getName(), service.getComponent().getClassName());
        assertEquals("10800000", service.getStringExtra("timerduration"));
        // Robolectric does not run started services, so the test creates and starts it. Idling for
        // one second advances the clock, and the second idle runs what that released.
        Robolectric.buildService(BroadcastService.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02:59:59", text(list, R.id.timer_time));

        // The first undecided row is always at position 0, so six decisions on row 0 cover every
        // product; the third of them is a cross.
        for (int i = 0; i < 6; i++) {
            decide(0, i == 2 ? R.id.imgCross : R.id.check);
        }
        int n = backend.server.requests.size();
        list.findViewById(R.id.submitSourcingOrder).performClick();
        // Submit sends one request, stops the timer service and finishes the list screen.
        backend.awaitReplies(n + 1);
        assertEquals(BroadcastService.class.getName(), shadowOf(list).getNextStoppedService().getComponent().getClassName());
        assertEquals("usertimestatus", backend.flag(n));
        assertTrue(list.isFinishing());
        JsonObject left = backend.server.table("user_times").get(0).getAsJsonObject();
        // The record holds today's date, the time shown on screen, slot 1 and type 1.
        String[][] fields = {{"user_id", "31"}, {"cdate", LocalDate.now().toString()}, {"time_left", "02:59:59"}, {"slot_id", "1"}, {"type", "1"}};
        for (String[] field : fields) {
            assertEquals(field[1], left.get(field[0]).getAsString());
        }
    }

    @Test
    public void theReportListsWhatThisUserBoughtForTheSlot() {
        openFirst();
        openList(R.id.btnNext);
        int n = backend.server.requests.size();
        // Three replies in all: one for the store list, then the price insert and the list reload
        // from choosing store 1 for row 3.
        choose(stores(3), 1).findViewById(R.id.submitSize).performClick();
        backend.awaitReplies(n + 3);

        // The report screen sends one request when set up.
        Activity report = open(R.id.rescheduleReport, SourcingViewReport.class, 1);
        assertEquals("sviewreport", backend.flag(backend.server.requests.size() - 1));
        View line = row(report, R.id.recyclerViewReport, 0);
        assertEquals("Whole Wheat Atta", text(line, R.id.viewReportTextItem1));
        assertEquals("Sector 14 Wholesale", text(line, R.id.viewReportTextItem2));
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.recyclerViewReport)).getAdapter().getItemCount());
    }

    @Test
    public void withoutANetworkNothingIsSent() {
        openFirst();
        openList(R.id.btnNext);
        int n = backend.server.requests.size();
        // With the network off, each action below must show the toast and send nothing.
        networkOff();
        row(list, R.id.order_recycler, 0).findViewById(R.id.order_mrp).performClick();
        assertEquals("No internet connection", toast());
        row(list, R.id.order_recycler, 0).findViewById(R.id.check).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        assertEquals("No internet connection", toast());
        row(list, R.id.order_recycler, 0).findViewById(R.id.imgCross).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        ((RecyclerView) list.findViewById(R.id.order_recycler)).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        View rice = row(list, R.id.order_recycler, 0);
        assertFalse(((CheckBox) rice.findViewById(R.id.check)).isChecked());
        assertTrue(rice.findViewById(R.id.check).isEnabled());
        assertTrue(rice.findViewById(R.id.imgCross).isEnabled());
        first.findViewById(R.id.rescheduleReport).performClick();
        // Building the report screen offline gives the same toast and no request.
        Robolectric.buildActivity(SourcingViewReport.class, shadowOf(first).getNextStartedActivity()).setup();
        assertEquals("No internet connection", toast());
        shadowOf(Looper.getMainLooper()).idle();
        // The request count is unchanged since openList, and the first item of order 5001 is still
        // undecided.
        assertEquals(n, backend.server.requests.size());
        assertEquals("", status("5001", 0));
    }

    @Test
    public void aReplyWithoutSuccessShowsNoData() {
        openFirst();
        // A date ten days ahead gets the server's reply without success. The picker takes a
        // zero-based month, hence the minus one.
        LocalDate empty = LocalDate.now().plusDays(10);
        int n = backend.server.requests.size();
        first.findViewById(R.id.btnDateSelection).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(empty.getYear(), empty.getMonthValue() - 1, empty.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Choosing a date sends two requests again.
        backend.awaitReplies(n + 2);

        openList(R.id.btnNext);
        assertEquals("0", text(list, R.id.order_no));
        assertEquals("No data found", toast());
        Activity report = open(R.id.rescheduleReport, SourcingViewReport.class, 1);
        assertEquals("No data found", toast());
        // With no data the report never sets an adapter, so it stays null.
        assertNull(((RecyclerView) report.findViewById(R.id.recyclerViewReport)).getAdapter());
    }

    @Test
    public void aPriceTheServerRefusesSaysSo() {
        openFirst();
        openList(R.id.btnNext);
        AlertDialog price = choose(stores(0), 0);
        // The sproductmrp reply is set to null before Submit, which leads to the failure toast
        // instead of the success one.
        backend.server.on("sproductmrp", null);
        int n = backend.server.requests.size();
        price.findViewById(R.id.submitSize).performClick();
        backend.awaitReplies(n + 1);
        assertEquals("Something went wrong, please try again", toast());
    }

    @Test
    public void thePriceDialogNeedsEveryField() {
        openFirst();
        openList(R.id.btnNext);
        AlertDialog price = choose(stores(0), 2);
        int n = backend.server.requests.size();
        // Each case blanks one field and expects its own toast while the dialog stays open.
        String[][] cases = {{"", "140", "3", "Please enter the size"}, {"1", "", "3", "Please enter the Mrp"},
                {"1", "140", "", "Please enter the quantity"}};
        for (String[] c : cases) {
            field(price, R.id.setSize).setText(c[0]);
            field(price, R.id.setMRP).setText(c[1]);
            field(price, R.id.setQty).setText(c[2]);
            price.findViewById(R.id.submitSize).performClick();
            assertEquals(c[3], toast());
            assertTrue(price.isShowing());
        }
        // Idling runs anything queued before the request count and the purchases table are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(n, backend.server.requests.size());
        assertEquals(0, backend.server.table("sourcing_purchases").size());
    }

    @Test
    public void submitBeforeEveryProductIsDecidedSendsNothing() {
        openFirst();
        openList(R.id.btnNext);
        // With only one product decided, Submit shows a toast, sends nothing, keeps the screen
        // open, stops no service and records no time.
        decide(0, R.id.check);
        int n = backend.server.requests.size();
        list.findViewById(R.id.submitSourcingOrder).performClick();
        assertEquals("Complete all the orders first", toast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(n, backend.server.requests.size());
        assertFalse(list.isFinishing());
        assertNull(shadowOf(list).getNextStoppedService());
        assertEquals(0, backend.server.table("user_times").size());
    }
}
