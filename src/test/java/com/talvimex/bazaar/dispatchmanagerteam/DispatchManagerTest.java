/*
 * Drives the dispatch manager's screens under Robolectric against an in-process backend held by a
 * JUnit rule, and checks both what the screens show and what the server records. Before an action,
 * each test takes the size of the server's request list as n, so n is the index of the first
 * request that action sends. awaitReplies(n + k) then waits for that many replies before flags and
 * form fields are read by index. Helpers sign in, open the first screen, and follow its Normal or
 * Express button into the order list. They also lay out each RecyclerView at a fixed size so that
 * a view holder exists for every row that is read.
 */
package com.talvimex.bazaar.dispatchmanagerteam;

import static com.talvimex.bazaar.BackendRule.await;
import static com.talvimex.bazaar.BackendRule.networkOff;
import static com.talvimex.bazaar.BackendRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.BackendRule;
import com.talvimex.bazaar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The dispatch manager's jobs, from the first screen after sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DispatchManagerTest {

    /**
     * The rule supplies the server with its recorded requests, stored rows and handlers, plus
     * sign-in, network switching, toast reading and waiting.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Signs in as the dispatch manager and opens the first screen with today's slots loaded. */
    private Activity firstScreen() {
        Intent intent = backend.signIn("dispatcher", "dispatch@123");
        // The first screen sends one request while it is built, and awaitReplies(n + 1) waits for
        // its reply before the activity is handed back.
        int n = backend.server.requests.size();
        Activity activity = Robolectric.buildActivity(DispatchManagerDateSelectionActivity.class, intent).setup().get();
        backend.awaitReplies(n + 1);
        return activity;
    }

    /** Clicks Normal or Express on the first screen and opens the order list it starts. */
    private Activity orderList(Activity first, int button) {
        int n = backend.server.requests.size();
        first.findViewById(button).performClick();
        // Robolectric only records the intent a click starts, so the list activity is built by
        // hand from that intent.
        Intent intent = shadowOf(first).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(DispatchManagerOrderListActivity.class, intent).setup().get();
        backend.awaitReplies(n + 1);
        // Request n must be the order-list call, which shows that the button led to a list load
        // and to nothing else first.
        assertEquals("disorderlist", backend.flag(n));
        return list;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Without a measure and layout pass, RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null. Each row read runs this pass again, so it
        // also picks up adapter changes. The lists used here fit in 1920 pixels; a position off
        // screen would have no holder, and row would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(RecyclerView list, int i) {
        return laidOut(list).findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // A screen that never sets an adapter reads as an empty column, which lets tests compare
        // against an empty list instead of failing.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) texts.add(text(row(list, i), id));
        return texts;
    }

    private static RecyclerView orders(Activity list) {
        return list.findViewById(R.id.recyclerViewDispatchTeam);
    }

    private String order(String orderId, String field) {
        // Reads the stored order row, not the screen, so the tests can check that a request really
        // changed the server's data.
        return backend.server.find("orders", "order_id", orderId).get(field).getAsString();
    }

    @Test
    public void normalAndExpressListTheOrdersWithTheirDetails() {
        // The rack is set before the list loads, so only the second row shows a rack code and the
        // others keep the default label.
        backend.server.find("orders", "order_id", "5002").addProperty("rack", "R2");
        Activity first = firstScreen();
        Activity list = orderList(first, R.id.btnNormal);
        // With no date picked, Normal sends slot 1 and today's ISO date, which is zero-padded as
        // LocalDate.toString gives it.
        assertEquals("1", backend.server.requests.get(backend.server.requests.size() - 1).get("slot_id"));
        assertEquals(LocalDate.now().toString(), backend.server.requests.get(backend.server.requests.size() - 1).get("crdate"));
        RecyclerView rows = orders(list);
        // Each order-id cell joins name, phone and order number with newlines; the third order
        // also gets a CL User line.
        assertEquals(List.of("Anita Sharma\n9810000001\nBZ5001", "Vikram Rao\n9810000002\nBZ5002",
                "Meera Iyer\n9810000003\nBZ5003\nCL User"), column(rows, R.id.dispatchOrderId));
        assertEquals(List.of("Gurugram\n15", "Gurugram\n21", "Gurugram\n45"), column(rows, R.id.dispatchSector));
        assertEquals(List.of("516", "385", "349"), column(rows, R.id.dispatchAmount));
        assertEquals(List.of("Sunil Yadav", "Sunil Yadav", "Manoj Singh"), column(rows, R.id.deliveryBoyName));
        assertEquals(List.of("Rack", "R2", "Rack"), column(rows, R.id.btnRack));
        // the CL user's name opens the customer's remark
        row(rows, 2).findViewById(R.id.dispatchOrderId).performClick();
        assertEquals("Call before delivery; leave with the guard if away",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // the CL user's row, bound again to an order without a remark, opens nothing
        RecyclerView.ViewHolder recycled = rows.findViewHolderForAdapterPosition(2);
        // Binding order 0's data into the holder that showed the CL user checks that each bind
        // resets the click handler rather than keeping the remark one.
        rows.getAdapter().bindViewHolder(recycled, 0);
        recycled.itemView.findViewById(R.id.dispatchOrderId).performClick();
        // The latest dialog is still the dismissed remark dialog, so not showing means the click
        // opened no new one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        RecyclerView express = orders(orderList(first, R.id.btnExpress));
        // Express reuses the first screen's state and differs in the type field, listing only the
        // two express orders.
        assertEquals("express", backend.server.requests.get(backend.server.requests.size() - 1).get("type"));
        assertEquals(List.of("Vikram Rao\n9810000002\nBZ5006", "Sana Qureshi\n9810000005\nBZ5010"),
                column(express, R.id.dispatchOrderId));
        assertEquals(List.of("137", "220"), column(express, R.id.dispatchAmount));
    }

    @Test
    public void reallocateHandsTheOrderToThePickedDriver() {
        Activity list = orderList(firstScreen(), R.id.btnNormal);
        int n = backend.server.requests.size();
        row(orders(list), 0).findViewById(R.id.reAllocateDelivery).performClick();
        backend.awaitReplies(n + 1);
        assertEquals("driverlist", backend.flag(n));
        Dialog drivers = ShadowDialog.getLatestDialog();
        assertEquals("Please select a delivery boy", ((TextView) drivers.findViewById(R.id.txtSelectShop)).getText().toString());
        RecyclerView names = drivers.findViewById(R.id.recyclerViewVendorList);
        assertEquals(List.of("Sunil Yadav", "Manoj Singh"), column(names, R.id.txtVendorName));

        row(names, 1).performClick();
        // Picking a driver sends three requests in order, starting at n: the driver list, the
        // update, and a fresh order list.
        backend.awaitReplies(n + 3);
        assertEquals("disorderupdate", backend.flag(n + 1));
        // The second driver in the picker has user id 22, and that id is what the update carries.
        assertEquals("22", backend.server.requests.get(n + 1).get("user_id"));
        assertEquals("disorderlist", backend.flag(n + 2));
        assertEquals("22", order("5001", "delivery_user_id"));
        assertEquals("Order BZ5001 reallocated to Manoj Singh.", toast());
        assertFalse(drivers.isShowing());
        // The refreshed list shows the new driver on the first order, while the other rows keep
        // their drivers.
        assertEquals(List.of("Manoj Singh", "Sunil Yadav", "Manoj Singh"), column(orders(list), R.id.deliveryBoyName));
    }

    private static int colour(View row) {
        // Assumes the row background is a plain ColorDrawable; any other drawable would fail the
        // cast.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static void answer(int button) {
        // Clicks inside whichever dialog opened last, which is the confirmation raised by the
        // action just before.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void anOrdersItemsCanBeTickedOrCrossedAndSubmitCloses() {
        Activity list = orderList(firstScreen(), R.id.btnNormal);
        int n = backend.server.requests.size();
        row(orders(list), 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity items = Robolectric.buildActivity(DispatchManagerOrderItemActivity.class, intent).setup().get();
        // Opening an order's items sends one product-list request carrying that order's id, here
        // 5001.
        backend.awaitReplies(n + 1);
        assertEquals("disproductlist", backend.flag(n));
        assertEquals("5001", backend.server.requests.get(n).get("order_id"));
        RecyclerView rows = items.findViewById(R.id.recyclerViewDispatchItem);
        assertEquals(List.of("Basmati Rice", "Sunflower Oil", "Toned Milk"), column(rows, R.id.order_pname));
        assertEquals(List.of("Golden Harvest", "SunPure", "DairyFresh"), column(rows, R.id.order_brand));
        assertEquals(List.of("1 kg", "1 litre", "500 ml"), column(rows, R.id.order_size));
        assertEquals(List.of("2", "1", "3"), column(rows, R.id.order_quantity));
        assertEquals(List.of("125", "165", "27"), column(rows, R.id.order_mrp));

        ((CheckBox) row(rows, 0).findViewById(R.id.check)).setChecked(true);
        // Ticking the box programmatically still fires its listener, which asks for confirmation
        // before marking the item.
        assertEquals("Do you want to add this item ?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textclose)).getText().toString());
        answer(R.id.txtYes);
        row(rows, 1).findViewById(R.id.imgCross).performClick();
        answer(R.id.txtYes);
        ((CheckBox) row(rows, 2).findViewById(R.id.check)).setChecked(true);
        answer(R.id.txtNo);
        await(() -> true);
        // A confirmed tick turns the row green and disables both controls, and a confirmed cross
        // turns it red. Declining leaves the third row white and unchecks its box.
        assertEquals(Color.parseColor("#008000"), colour(row(rows, 0)));
        assertFalse(row(rows, 0).findViewById(R.id.check).isEnabled());
        assertFalse(row(rows, 0).findViewById(R.id.imgCross).isEnabled());
        assertEquals(Color.parseColor("#FF0000"), colour(row(rows, 1)));
        assertFalse(row(rows, 1).findViewById(R.id.imgCross).isEnabled());
        assertEquals(Color.WHITE, colour(row(rows, 2)));
        assertFalse(((CheckBox) row(rows, 2).findViewById(R.id.check)).isChecked());

        items.findViewById(R.id.btnSubmitDispatch).performClick();
        assertTrue(items.isFinishing());
        // Submit closes the screen without sending anything, so the count stays at the one
        // product-list request.
        assertEquals(n + 1, backend.server.requests.size());
    }

    @Test
    public void aRefreshThatFailsAfterAReallocationLeavesNoRows() {
        Activity list = orderList(firstScreen(), R.id.btnNormal);
        // The failing handler is installed after the first list load, so only the refresh that
        // follows the reallocation fails.
        backend.server.on("disorderlist", form -> BackendServer.reply(false, "No orders"));
        int n = backend.server.requests.size();
        row(orders(list), 0).findViewById(R.id.reAllocateDelivery).performClick();
        backend.awaitReplies(n + 1);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewVendorList), 1).performClick();
        backend.awaitReplies(n + 3);
        // A failed refresh clears the rows rather than keeping the previous list.
        assertEquals(0, orders(list).getChildCount());
    }

    @Test
    public void normalWithoutSlotsAsksForOneAfterAFailedSlotReply() {
        Activity first = firstScreen();
        // Clearing the slot handler makes the slot request sent after the date pick fail, which
        // leaves the spinner without an adapter.
        backend.server.on("slotlist", null);
        int n = backend.server.requests.size();
        first.findViewById(R.id.btnDateSelection).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.awaitReplies(n + 1);
        assertNull(((Spinner) first.findViewById(R.id.spinnerTimeSlot)).getAdapter());
        first.findViewById(R.id.btnNormal).performClick();
        assertEquals("Please select a slot first", toast());
        // With no slot chosen, Normal only shows a toast and starts no activity.
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void offlineEachRequestIsHeldBackWithAToast() {
        Activity first = firstScreen();
        Activity list = orderList(first, R.id.btnNormal);
        int n = backend.server.requests.size();
        // From here, each action must stop before the server: the count stays at n, checked at the
        // end.
        networkOff();
        row(orders(list), 0).findViewById(R.id.reAllocateDelivery).performClick();
        assertEquals("No internet connection", toast());
        row(orders(list), 0).performClick();
        Activity items = Robolectric.buildActivity(DispatchManagerOrderItemActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Offline, the items screen never sets an adapter.
        assertNull(((RecyclerView) items.findViewById(R.id.recyclerViewDispatchItem)).getAdapter());
        first.findViewById(R.id.btnExpress).performClick();
        // The Express list screen shows the offline toast while it is being built.
        Robolectric.buildActivity(DispatchManagerOrderListActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        assertEquals("No internet connection", toast());
        assertEquals(n, backend.server.requests.size());
    }

    @Test
    public void aDayWithoutOrdersListsNothing() {
        Activity first = firstScreen();
        // Five days ahead has no orders in the server's data.
        LocalDate day = LocalDate.now().plusDays(5);
        int n = backend.server.requests.size();
        first.findViewById(R.id.btnDateSelection).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the minus one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.awaitReplies(n + 1);
        Activity list = orderList(first, R.id.btnNormal);
        // Request n is the slot list and n + 1 the order list. A picked date is sent unpadded, so
        // month 3 and day 7 give -3-7, unlike today's padded default.
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(),
                backend.server.requests.get(n + 1).get("crdate"));
        // An empty day leaves the list without an adapter instead of showing zero rows.
        assertNull(orders(list).getAdapter());
    }

    @Test
    public void aDriverListThatFailsShowsTheMessageText() {
        Activity list = orderList(firstScreen(), R.id.btnNormal);
        // Stopping the server makes the driver-list request fail, so the screen shows its error
        // toast.
        backend.server.stop();
        row(orders(list), 0).findViewById(R.id.reAllocateDelivery).performClick();
        await(() -> "Something went wrong, please try again".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The failed lookup leaves order 5001 with its first driver, id 21.
        assertEquals("21", order("5001", "delivery_user_id"));
    }
}
