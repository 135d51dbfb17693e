/*
 * Drives the vendor-sourcing screens under Robolectric against a BackendRule server. The tests
 * sign in to get the first screen's intent, click buttons, and open each next screen from the
 * intent the previous one started. They then check the recorded requests, toasts, view state and
 * the server's tables. Before each action a helper counts the server's requests as n, then waits
 * for replies up to n plus the number the action sends, so index n, n+1 and so on name each
 * request in turn. Rows are read by measuring and laying out the RecyclerView by hand, so holders
 * get bound.
 */
package com.talvimex.bazaar.vendorsourcingteam;

import static com.talvimex.bazaar.BackendRule.await;
import static com.talvimex.bazaar.BackendRule.networkOff;
import static com.talvimex.bazaar.BackendRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvimex.bazaar.BackendRule;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.utility.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The vendor-sourcing user's jobs, from the first screen after sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VendorSourcingTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule: the server
     * whose requests, flags and data tables are read and changed, plus signIn, awaitReplies and
     * flag.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Signs in as the buyer account and builds the first screen from the returned intent; setup()
     * takes it through create, start and resume.
     */
    private ActivityController<VendorSourcingGetDeleteActivity> firstScreen() {
        Intent intent = backend.signIn("buyer", "vendor@123");
        return Robolectric.buildActivity(VendorSourcingGetDeleteActivity.class, intent).setup();
    }

    /** Opens the screen an intent names and waits for the requests it makes when it opens. */
    @SuppressWarnings("unchecked")
    private Activity open(Intent intent, int requests) {
        // The count taken before opening makes the wait cover only what this screen sends on open:
        // with 5 requests recorded and requests 2, it waits for reply 7.
        int n = backend.server.requests.size();
        try {
            // The started intent names its screen only by class name, so the class is looked up by
            // reflection before it can be built.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            backend.awaitReplies(n + requests);
            return activity;
        } catch (ClassNotFoundException e) {
            // A class that can't be found fails the test as an assertion instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Gets the minimum-stock data and comes back to the first screen; returns the list Get opens. */
    private Intent take(ActivityController<VendorSourcingGetDeleteActivity> first) {
        int n = backend.server.requests.size();
        // Get sends one request, so its flag is the one at index n, the first after the count.
        first.get().findViewById(R.id.btnGetStockData).performClick();
        backend.awaitReplies(n + 1);
        assertEquals("saveminstock", backend.flag(n));
        // getNextStartedActivity takes the intent off Robolectric's queue, so a later call gets
        // the next started screen or null.
        Intent list = shadowOf(first.get()).getNextStartedActivity();
        // Cycles the first screen from pause back to resume, as when the user returns from the
        // list, so what it does on restart and resume has run before its buttons are checked.
        first.pause().stop().restart().start().resume();
        return list;
    }

    /** Opens a minimum-stock list and waits for its first page and its categories. */
    private Activity minStockList(Intent intent) {
        // Two requests go out on open: the first page of rows and the category list.
        Activity list = open(intent, 2);
        // the category request shows no progress dialog: wait until its reply has filled the spinner
        await(() -> ((Spinner) list.findViewById(R.id.spinnerCat)).getAdapter() != null);
        return list;
    }

    /** The last request of an operation (a list screen sends two at once, in either order). */
    private Map<String, String> sent(String flag) {
        // Searches backwards from the newest request, so the latest request with this flag is
        // returned even when the two opening requests arrive in either order.
        for (int i = backend.server.requests.size() - 1; ; i--) {
            if (backend.flag(i).equals(flag)) return backend.server.requests.get(i);
        }
    }

    /**
     * Lays the list out at a fixed 1080 px width and the given height; only rows that fit that
     * height get bound view holders.
     */
    private static RecyclerView laidOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    private static View row(RecyclerView list, int i) {
        // A 4000 px height lays out enough rows for the positions these tests read, so the holder
        // lookup finds them.
        return laidOut(list, 4000).findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // A list whose adapter is not set yet counts as empty and gives an empty column.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) texts.add(text(row(list, i), id));
        return texts;
    }

    private static String total(Activity list) {
        return text(list.getWindow().getDecorView(), R.id.totalProduct);
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recyclerViewMinVendor);
    }

    /** Drags the list with a finger up to its last row, as a user scrolls to its end. */
    private static void dragToEnd(RecyclerView list) {
        // A 300 px viewport is short, so there are rows below it to scroll to.
        laidOut(list, 300);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate: press at 5000, a small 20 px move, then a
        // move to 0 (4980 px, far more than the rows' height), then the lift.
        for (float[] move : new float[][]{{MotionEvent.ACTION_DOWN, 5000}, {MotionEvent.ACTION_MOVE, 4980},
                {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            // All events share one timestamp and x 10; the action, kept as a float in the array,
            // is cast back to int.
            MotionEvent event = MotionEvent.obtain(t, t, (int) move[0], 10, move[1], 0);
            list.dispatchTouchEvent(event);
            // Events from obtain come from a pool and go back to it once dispatched.
            event.recycle();
        }
    }

    private static List<String> entries(Spinner spinner) {
        List<String> texts = new ArrayList<>();
        // Each entry is cast to String, so this only reads spinners whose adapters hold strings.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) texts.add((String) spinner.getAdapter().getItem(i));
        return texts;
    }

    /** Picks a spinner entry and waits for the request the choice sends. */
    private String choose(Activity list, int spinner, int position, String flag) {
        int n = backend.server.requests.size();
        // setSelection(int) under Robolectric also calls the listener at once, a second time
        ((Spinner) list.findViewById(spinner)).setSelection(position, false);
        // The choice sends one request, whose flag must be at index n.
        backend.awaitReplies(n + 1);
        assertEquals(flag, backend.flag(n));
        // Returns the cat_id parameter; for a getbrand request the tests expect the sub-category
        // id there, e.g. 13 for Pulses.
        return backend.server.requests.get(n).get("cat_id");
    }

    private Activity search(Activity list) {
        list.findViewById(R.id.btnSearch).performClick();
        // The search screen sends one request on open, the filtered first page; unlike
        // minStockList this waits for no category reply.
        return open(shadowOf(list).getNextStartedActivity(), 1);
    }

    private static int colour(View row) {
        // Row state shows as a ColorDrawable background: 0xFF008000 for a ticked row, 0xFFFF0000
        // for a crossed one.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static void answer(int button) {
        // Clicks a button on whichever dialog was shown last, e.g. txtYes on a confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private String price(String priceId, String vendorId) {
        // Finds the vendor_prices row matching both the price id and the vendor id; if no row
        // matches, it returns null.
        for (JsonElement row : backend.server.table("vendor_prices")) {
            JsonObject price = row.getAsJsonObject();
            if (price.get("price_id").getAsString().equals(priceId) && price.get("vendor_id").getAsString().equals(vendorId)) {
                return price.get("price").getAsString();
            }
        }
        return null;
    }

    @Test
    public void getTakesTheMinimumStockListAndDeleteClearsIt() {
        ActivityController<VendorSourcingGetDeleteActivity> first = firstScreen();
        Activity screen = first.get();
        // Before Get, only Get is enabled.
        assertTrue(screen.findViewById(R.id.btnGetStockData).isEnabled());
        assertFalse(screen.findViewById(R.id.btnDelStockData).isEnabled());
        assertFalse(screen.findViewById(R.id.btnShowData).isEnabled());

        Intent next = take(first);
        assertEquals("24 products below minimum stock taken.", toast());
        Activity list = minStockList(next);
        assertEquals(MinStockVendorWiseActivity.class, list.getClass());
        assertEquals("Total - 24", total(list));
        // The server now has its taken flag set and 24 rows in minstock, matching the toast and
        // the total.
        assertTrue(backend.server.data.get("minstock_taken").getAsBoolean());
        assertEquals(24, backend.server.table("minstock").size());
        assertFalse(screen.findViewById(R.id.btnGetStockData).isEnabled());
        assertTrue(screen.findViewById(R.id.btnDelStockData).isEnabled());
        assertTrue(screen.findViewById(R.id.btnShowData).isEnabled());
        // A fresh sign-in carries minstock "1" after Get and "0" after Delete.
        assertEquals("1", backend.signIn("buyer", "vendor@123").getStringExtra("minstock"));

        int n = backend.server.requests.size();
        // Delete sends one delminstock request, then finishes the screen and clears the stored
        // USER_ID.
        screen.findViewById(R.id.btnDelStockData).performClick();
        backend.awaitReplies(n + 1);
        assertEquals("delminstock", backend.flag(n));
        assertEquals("Minimum stock data deleted.", toast());
        assertTrue(screen.isFinishing());
        assertNull(Prefs.getString(RuntimeEnvironment.getApplication(), "USER_ID", null));
        assertFalse(backend.server.data.get("minstock_taken").getAsBoolean());
        assertEquals(0, backend.server.table("minstock").size());
        assertEquals("0", backend.signIn("buyer", "vendor@123").getStringExtra("minstock"));
    }

    @Test
    public void showListsTheVendorsAndAVendorsListPageByPage() {
        ActivityController<VendorSourcingGetDeleteActivity> first = firstScreen();
        take(first);
        int n = backend.server.requests.size();
        first.get().findViewById(R.id.btnShowData).performClick();
        // The vendor list sends one vendorlist request when it opens.
        Activity vendors = open(shadowOf(first.get()).getNextStartedActivity(), 1);
        assertEquals("vendorlist", backend.flag(n));
        RecyclerView names = vendors.findViewById(R.id.recyclerViewVendorList);
        assertEquals(List.of("Sharma Traders", "Gupta Wholesale", "Fresh Farms Dairy"), column(names, R.id.txtVendorName));

        row(names, 0).performClick();
        // n is taken after the row click and before the list opens, so n+2 is the page request
        // that comes after the list's two opening requests.
        n = backend.server.requests.size();
        Activity list = minStockList(shadowOf(vendors).getNextStartedActivity());
        // vid 1 is the first vendor; limit 0 is the first page.
        assertEquals("1", sent("minstocklist").get("vid"));
        assertEquals("0", sent("minstocklist").get("limit"));
        assertEquals("Total - 13", total(list));
        RecyclerView rows = rows(list);
        // A page holds 10 rows, so the first shows 10 of the 13.
        assertEquals(10, rows.getAdapter().getItemCount());
        dragToEnd(rows);
        backend.awaitReplies(n + 3);
        // The drag asks for page limit 1, which brings the remaining 3 rows: 10 + 3 = 13.
        assertEquals("1", backend.server.requests.get(n + 2).get("limit"));
        assertEquals(List.of("Basmati Rice", "Sona Masoori Rice", "Basmati Rice", "Brown Rice", "Whole Wheat Atta",
                "Multigrain Atta", "Besan", "Toor Dal", "Moong Dal", "Chana Dal", "Masoor Dal", "Sugar", "Brown Sugar"),
                column(rows, R.id.order_pname));
        View rice = row(rows, 0);
        assertEquals("Golden Harvest", text(rice, R.id.order_brand));
        assertEquals("1 kg", text(rice, R.id.order_size));
        // The quantity cell puts minimum, total and actual on three lines.
        assertEquals("Min - 20\nTot - 64\nAct - 6", text(rice, R.id.order_quantity));
        assertEquals("140", text(rice, R.id.order_mrp));

        // tick the first row, cross the second
        rice.findViewById(R.id.check).performClick();
        // The tick first asks for confirmation; Yes marks the row.
        assertEquals("Do you want to add this item ?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textclose));
        answer(R.id.txtYes);
        row(rows, 1).findViewById(R.id.imgCross).performClick();
        answer(R.id.txtYes);
        await(() -> true);
        // Row 0 turns green with its tick disabled; row 1 turns red with its cross disabled.
        assertEquals(0xFF008000, colour(row(rows, 0)));
        assertFalse(row(rows, 0).findViewById(R.id.check).isEnabled());
        assertEquals(0xFFFF0000, colour(row(rows, 1)));
        assertFalse(row(rows, 1).findViewById(R.id.imgCross).isEnabled());

        // the brand shows the product's picture
        row(rows, 2).findViewById(R.id.order_brand).performClick();
        // Clicking the brand shows a dialog holding the product picture.
        Dialog picture = ShadowDialog.getLatestDialog();
        ImageView image = picture.findViewById(R.id.imgViewDisplayItem);
        // Picasso hands its results over in batches 200 ms apart on the clock, which the test moves
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return image.getDrawable() != null;
        });
        // The close button dismisses the picture dialog.
        picture.findViewById(R.id.btnDisplayItem).performClick();
        assertFalse(picture.isShowing());

        // the consolidated list holds every vendor's products
        vendors.findViewById(R.id.consolidatedList).performClick();
        Activity all = minStockList(shadowOf(vendors).getNextStartedActivity());
        // The consolidated list sends an empty vid and totals all 24 products.
        assertEquals("", sent("minstocklist").get("vid"));
        assertEquals("Total - 24", total(all));
    }

    @Test
    public void searchNarrowsTheListToTheChosenCategorySubCategoryAndBrand() {
        Activity list = minStockList(take(firstScreen()));
        Spinner categories = list.findViewById(R.id.spinnerCat);
        // The first entry is a prompt; the rest are the server's categories.
        assertEquals(List.of("select a category", "Staples", "Beverages", "Dairy & Bakery", "Edible Oils"), entries(categories));
        // Staples at position 1 sends getsubcat with cat_id 1.
        assertEquals("1", choose(list, R.id.spinnerCat, 1, "getsubcat"));
        assertEquals(List.of("select a sub category", "Rice", "Flours", "Pulses", "Sugar"),
                entries(list.findViewById(R.id.spinnerSubCat)));

        int n = backend.server.requests.size();
        Activity staples = search(list);
        // The search screen's first page request carries the chosen cat_id.
        assertEquals("1", backend.server.requests.get(n).get("cat_id"));
        assertEquals("Total - 13", total(staples));
        assertEquals(10, rows(staples).getAdapter().getItemCount());
        dragToEnd(rows(staples));
        backend.awaitReplies(n + 2);
        // The second page, limit 1, keeps the cat_id 1 filter and brings the count to 13.
        assertEquals("1", backend.server.requests.get(n + 1).get("limit"));
        assertEquals("1", backend.server.requests.get(n + 1).get("cat_id"));
        assertEquals(13, rows(staples).getAdapter().getItemCount());

        // Pulses at position 3 sends getbrand with id 13.
        assertEquals("13", choose(list, R.id.spinnerSubCat, 3, "getbrand"));
        Spinner brands = list.findViewById(R.id.spinnerBrand);
        assertEquals(List.of("select a brand", "Pulse Farm"), entries(brands));
        brands.setSelection(1, false);
        await(() -> true);
        n = backend.server.requests.size();
        Activity pulses = search(list);
        assertEquals("13", backend.server.requests.get(n).get("subcat_id"));
        // The search carries subcat_id 13 and brand_id 5, and only the 4 pulses come back.
        assertEquals("5", backend.server.requests.get(n).get("brand_id"));
        assertEquals("Total - 4", total(pulses));
        assertEquals(List.of("Toor Dal", "Moong Dal", "Chana Dal", "Masoor Dal"), column(rows(pulses), R.id.order_pname));
    }

    @Test
    public void aVendorsNewPriceShowsInTheNextPriceList() {
        Activity list = minStockList(take(firstScreen()));
        int n = backend.server.requests.size();
        // Clicking the price cell asks for minstockvendorlist with the row's price_id, 301.
        row(rows(list), 0).findViewById(R.id.order_mrp).performClick();
        backend.awaitReplies(n + 1);
        assertEquals("minstockvendorlist", backend.flag(n));
        assertEquals("301", backend.server.requests.get(n).get("price_id"));
        Dialog prices = ShadowDialog.getLatestDialog();
        RecyclerView vendors = prices.findViewById(R.id.recyclerViewVendorList);
        assertEquals(List.of("Sharma Traders", "Gupta Wholesale", "Metro Cash Supplies"), column(vendors, R.id.txtVendorName));
        assertEquals(List.of("118", "122", "120"), column(vendors, R.id.txtVendorPrice));

        // Picking Gupta Wholesale closes the vendor dialog and sends unitlist before the edit
        // dialog shows.
        row(vendors, 1).performClick();
        backend.awaitReplies(n + 2);
        assertEquals("unitlist", backend.flag(n + 1));
        assertFalse(prices.isShowing());
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog starts with size 1, quantity 6 (the row's actual quantity) and the
        // spinner's first entry.
        assertEquals("1", ((EditText) edit.findViewById(R.id.setSize)).getText().toString());
        assertEquals("6", ((EditText) edit.findViewById(R.id.setQty)).getText().toString());
        assertEquals(0, ((Spinner) edit.findViewById(R.id.select_category)).getSelectedItemPosition());
        ((EditText) edit.findViewById(R.id.setMRP)).setText("119");
        // Submitting sends vendorsouchingpriceupdate with unit_id 1, after which the server holds
        // 119 for price 301 and vendor 2.
        edit.findViewById(R.id.submitSize).performClick();
        backend.awaitReplies(n + 3);
        assertEquals("vendorsouchingpriceupdate", backend.flag(n + 2));
        assertEquals("1", backend.server.requests.get(n + 2).get("unit_id"));
        assertEquals("Price of Basmati Rice at Gupta Wholesale updated to 119.", toast());
        assertFalse(edit.isShowing());
        assertEquals("119", price("301", "2"));

        row(rows(list), 0).findViewById(R.id.order_mrp).performClick();
        backend.awaitReplies(n + 4);
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewVendorList);
        // Opening the price list again shows Gupta's new price between the other two.
        assertEquals(List.of("118", "119", "120"), column(again, R.id.txtVendorPrice));
    }

    @Test
    public void withoutANetworkNothingIsSent() {
        ActivityController<VendorSourcingGetDeleteActivity> first = firstScreen();
        Intent list = take(first);
        int n = backend.server.requests.size();
        networkOff();
        // Clearing Get's toast means the count below only covers the offline actions.
        ShadowToast.reset();
        first.get().findViewById(R.id.btnDelStockData).performClick();
        Robolectric.buildActivity(MinStockVendorWiseActivity.class, list).setup();
        first.get().findViewById(R.id.btnShowData).performClick();
        Robolectric.buildActivity(VendorSourcingVendorListActivity.class, shadowOf(first.get()).getNextStartedActivity()).setup();
        // The four actions give four toasts, the last saying there is no connection.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("No internet connection", toast());
        assertFalse(first.get().isFinishing());
        // No request reaches the server, Delete doesn't finish the screen, and the server's taken
        // flag stays set.
        assertEquals(n, backend.server.requests.size());
        assertTrue(backend.server.data.get("minstock_taken").getAsBoolean());
    }

    @Test
    public void aReplyWhoseSuccessIsNotOneLeavesTheScreenAsItWas() {
        // nothing below its minimum: Get opens nothing and stays enabled
        JsonArray stock = backend.server.table("stock").deepCopy();
        for (JsonElement row : backend.server.table("stock")) row.getAsJsonObject().addProperty("qty", "100");
        ActivityController<VendorSourcingGetDeleteActivity> first = firstScreen();
        int n = backend.server.requests.size();
        first.get().findViewById(R.id.btnGetStockData).performClick();
        backend.awaitReplies(n + 1);
        // With nothing under its minimum, Get's reply starts no screen, leaves Get enabled and
        // doesn't set the server's taken flag.
        assertNull(shadowOf(first.get()).getNextStartedActivity());
        assertTrue(first.get().findViewById(R.id.btnGetStockData).isEnabled());
        assertFalse(backend.server.data.get("minstock_taken").getAsBoolean());

        // a product no vendor quotes a price for opens no price list
        backend.server.data.add("stock", stock);
        Activity list = minStockList(take(first));
        n = backend.server.requests.size();
        row(rows(list), 1).findViewById(R.id.order_mrp).performClick();
        backend.awaitReplies(n + 1);
        assertEquals("309", backend.server.requests.get(n).get("price_id"));
        // Row 1, price_id 309, has no vendor prices, so the last dialog is the progress dialog,
        // already dismissed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // past the last page the list stays as it is
        for (int page = 1; page <= 3; page++) {
            // Three drags ask for limits 1, 2 and 3; 24 rows fill pages 0 to 2 (10 + 10 + 4), so
            // limit 3 adds nothing.
            dragToEnd(rows(list));
            backend.awaitReplies(n + 1 + page);
        }
        assertEquals("3", sent("minstocklist").get("limit"));
        assertEquals(24, rows(list).getAdapter().getItemCount());
        assertEquals("Total - 24", total(list));
    }

    @Test
    public void searchNeedsACategoryAndAnEmptyBrandListSaysSo() {
        Activity list = minStockList(take(firstScreen()));
        ShadowToast.reset();
        // Search with no category chosen shows a toast and starts nothing.
        list.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please select a category", toast());
        assertNull(shadowOf(list).getNextStartedActivity());

        assertEquals("2", choose(list, R.id.spinnerCat, 2, "getsubcat"));
        assertEquals(List.of("select a sub category", "Tea", "Juices"), entries(list.findViewById(R.id.spinnerSubCat)));
        // Juices, id 22, has no brands: a toast appears and the brand spinner gets no adapter.
        assertEquals("22", choose(list, R.id.spinnerSubCat, 2, "getbrand"));
        assertEquals("Brand list is empty", toast());
        assertNull(((Spinner) list.findViewById(R.id.spinnerBrand)).getAdapter());
    }

    @Test
    public void aFailedSubCategoryOrBrandReplyEmptiesItsSpinnerAndANewCategoryDropsTheBrand() {
        Activity list = minStockList(take(firstScreen()));
        choose(list, R.id.spinnerCat, 1, "getsubcat");
        choose(list, R.id.spinnerSubCat, 3, "getbrand");
        ((Spinner) list.findViewById(R.id.spinnerBrand)).setSelection(1, false);
        await(() -> true);
        // A new category after a brand was chosen: the search sends cat_id 2 and an empty
        // brand_id, so the old brand is dropped.
        choose(list, R.id.spinnerCat, 2, "getsubcat");
        int n = backend.server.requests.size();
        search(list);
        assertEquals("2", backend.server.requests.get(n).get("cat_id"));
        assertEquals("", backend.server.requests.get(n).get("brand_id"));

        choose(list, R.id.spinnerCat, 1, "getsubcat");
        choose(list, R.id.spinnerSubCat, 3, "getbrand");
        // After on("getbrand", null) the getbrand reply leaves the brand spinner with no adapter;
        // the same holds below for getsubcat.
        backend.server.on("getbrand", null);
        choose(list, R.id.spinnerSubCat, 1, "getbrand");
        assertNull(((Spinner) list.findViewById(R.id.spinnerBrand)).getAdapter());
        backend.server.on("getsubcat", null);
        choose(list, R.id.spinnerCat, 2, "getsubcat");
        assertNull(((Spinner) list.findViewById(R.id.spinnerSubCat)).getAdapter());
    }

    @Test
    public void aPageDraggedToOfflineIsTheOneAskedForOnceOnline() {
        Activity list = minStockList(take(firstScreen()));
        choose(list, R.id.spinnerCat, 1, "getsubcat");
        Activity staples = search(list);
        // Saves the active network so it can be restored after networkOff.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The same steps run on the first list and on the search result screen.
        for (Activity screen : List.of(list, staples)) {
            networkOff();
            // Offline, the drag only shows a toast.
            dragToEnd(rows(screen));
            assertEquals("No internet connection", toast());
            shadowOf(cm).setActiveNetworkInfo(network);
            int n = backend.server.requests.size();
            // Scrolls back to the top so the next drag travels again and reaches the end anew.
            rows(screen).scrollToPosition(0);
            dragToEnd(rows(screen));
            backend.awaitReplies(n + 1);
            // Back online, the page asked for is limit 1, the one the offline drag missed, not
            // limit 2.
            assertEquals("1", sent("minstocklist").get("limit"));
        }
    }

    @Test
    public void onlyRowsWithAProductColourShowIt() {
        RecyclerView rows = rows(minStockList(take(firstScreen())));
        // a short list recycles each row's views for a later one
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Scrolling to each row before a 300 px layout binds its holder there, so reused views
            // are checked as they're bound again.
            rows.scrollToPosition(i);
            TextView name = laidOut(rows, 300).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.order_pname);
            // Only rows 2 and 8 carry a product colour, red; every other row must be black, not a
            // colour left from a recycled view.
            assertEquals(i == 2 || i == 8 ? 0xFFFF0000 : 0xFF000000, name.getCurrentTextColor());
        }
    }
}
