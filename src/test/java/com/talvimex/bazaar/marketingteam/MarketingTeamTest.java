/*
 * Drives the marketing team's screens under Robolectric for the surveyor sign-in: date selection,
 * the area list, the form for each area type, the availability question, and then the details,
 * voucher, not-available, not-interested and report screens. Each step records the server's
 * request count, clicks, and calls sent() to wait for that request's reply and check its operation
 * flag. The test then reads the server's tables to confirm what was stored. Screens are chained
 * with next(), which builds the activity the previous one started, so calls must follow the order
 * in which the app starts screens. form() and site() rebuild the path from sign-in on every call,
 * so each loop pass starts from a new first screen.
 */
package com.talvimex.bazaar.marketingteam;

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
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The marketing team's jobs, from the first screen after sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketingTeamTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own rule; its server
     * keeps received requests in arrival order together with the tables that replies come from.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Today's areas in the list: rows 0, 2 and 4 are the first of each type. */
    private static final int RESIDENTIAL = 0, COMMERCIAL = 2, SOCIETIES = 4;

    /**
     * Taken before a click, this count is also the 0-based index that the click's first request
     * will have in the request list.
     */
    private int requests() {
        return backend.server.requests.size();
    }

    /** Waits for the one request sent since n and checks its operation. */
    private void sent(int n, String flag) {
        // Waiting for n + 1 replies makes the request at index n, the first one sent after the
        // count was taken, the one whose flag is compared; a second request sent by the same click
        // is not checked.
        backend.awaitReplies(n + 1);
        assertEquals(flag, backend.flag(n));
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each start can be
     * read once; a second call for the same start gets null and fails on getComponent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new screen is built from the same intent, so any extras the previous screen put in
        // reach it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Expects alternating view ids and texts, so an Integer must sit at each even index; with an
     * odd length the last id has no text and the array read throws.
     */
    private static void fill(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /**
     * Only works while the latest dialog is a date picker, which it is right after the screen's
     * date button is clicked.
     */
    private static void pick(LocalDate date) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so a LocalDate month value of 3 is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the screen posted when the date was set, such as a
        // request or a label update, before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The rule signs in the surveyor account and returns the intent that launches the marketing
     * date selection screen.
     */
    private Activity firstScreen() {
        Intent intent = backend.signIn("surveyor", "survey@123");
        return Robolectric.buildActivity(MarketingTeamDateSelectionActivity.class, intent).setup().get();
    }

    /** Next on the first screen, for the picked date (null: the date it shows) */
    private Activity areaList(Activity first, LocalDate date) {
        // With a null date the picker is never opened, so the list loads for the date the screen
        // already shows.
        if (date != null) {
            first.findViewById(R.id.btnDateSelection).performClick();
            pick(date);
        }
        // The area list request comes from the new screen's setup, so the count must be taken
        // before Next and awaited only after next() has built that screen.
        int n = requests();
        first.findViewById(R.id.btnNext).performClick();
        Activity areas = next(first, MarketingTeamAreaListActivity.class);
        sent(n, "arealist");
        assertEquals("51", backend.server.requests.get(n).get("user_id"));
        return areas;
    }

    /**
     * RecyclerView creates and binds row views only during a layout pass, so the list is measured
     * and laid out at a fixed 1080 by 1920 before its children or view holders are read.
     */
    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Each row's texts of the two views, as the list shows them, joined by " | " */
    private static List<String> rows(RecyclerView list, int first, int second) {
        // Walks the children that layout created, so a list with no adapter or no items yields an
        // empty list rather than failing.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(first)).getText() + " | " + ((TextView) row.findViewById(second)).getText());
        }
        return rows;
    }

    /** Taps today's area at the row and opens the form of its type */
    private Activity form(int row) {
        // Always uses today's list, so row must be 0, 2 or 4; any row other than 0 or 2 is treated
        // as a society.
        Activity areas = areaList(firstScreen(), null);
        // findViewHolderForAdapterPosition returns a holder only because list() has laid the rows
        // out first.
        list(areas, R.id.recyclerViewSectorTypes).findViewHolderForAdapterPosition(row).itemView.performClick();
        Class<? extends Activity> type = row == RESIDENTIAL ? MarketingTeamResidential.class
                : row == COMMERCIAL ? MarketingTeamCommercial.class : MarketingTeamSociety.class;
        Activity form = next(areas, type);
        // The form must receive, as its id extra, the id of the server's areas entry at the same
        // index as the tapped row.
        assertEquals(backend.server.table("areas").get(row).getAsJsonObject().get("id").getAsString(), form.getIntent().getStringExtra("id"));
        return form;
    }

    /**
     * Holds one field set per area type and is indexed by row / 2, so rows 0, 2 and 4 pick the
     * residential, commercial and society sets.
     */
    private static final Object[][] SITES = {
            {R.id.et_blockno, "C", R.id.et_streetno, "7", R.id.et_houseno, "221", R.id.et_housename, "Rose Villa", R.id.et_floors, "2"},
            {R.id.et_blockno, "A", R.id.et_plotno, "14", R.id.et_buildingname, "DLF Tower", R.id.et_floors, "12"},
            {R.id.et_blockno, "E", R.id.et_societyname, "Palm Grove", R.id.et_towers, "8"}};

    /** Saves the site of today's area at the row and answers the availability question */
    private Activity site(int row, boolean available) {
        Activity form = form(row);
        fill(form, SITES[row / 2]);
        // The count is taken after filling, because filling sends nothing and the save request
        // must land at index n.
        int n = requests();
        form.findViewById(R.id.btn_save).performClick();
        sent(n, "addareadetails");
        // A successful save always leads to the availability question, whatever the area type.
        Activity status = next(form, CustomerAvailableStatus.class);
        // The first radio button means the customer is available and opens the details form; the
        // second opens the not-available screen.
        status.findViewById(available ? R.id.radio_button_select_one : R.id.radio_button_select_two).performClick();
        return available ? next(status, CustomerAvailableFillDetails.class) : next(status, CustomerNotAvailableActivity.class);
    }

    /**
     * Finds the site row whose id the app last stored under AREA_ID in its preferences; before any
     * save the key is absent and the lookup uses null.
     */
    private JsonObject site() {
        return backend.server.find("sites", "id", Prefs.getString(RuntimeEnvironment.getApplication(), "AREA_ID", null));
    }

    /**
     * Every customer assertion therefore reads the customer of the most recently saved site.
     */
    private JsonObject customer() {
        return site().getAsJsonObject("customer");
    }

    @Test
    public void theAreasOfADateOpenTheFormOfTheirTypeWhoseSaveRecordsTheSite() {
        Activity first = firstScreen();
        // The same first screen is reused for both dates: tomorrow shows three areas and today
        // shows six, so the list follows the picked date rather than the first one.
        assertEquals(List.of("Sector 31 | RESIDENTIAL", "MG Road | COMMERCIAL", "Sector 56 | SOCIETIES"),
                rows(list(areaList(first, LocalDate.now().plusDays(1)), R.id.recyclerViewSectorTypes), R.id.txtSector, R.id.txtSectorType));
        assertEquals(List.of("Sector 15 | RESIDENTIAL", "Sector 23 | RESIDENTIAL", "Cyber City | COMMERCIAL", "Udyog Vihar | COMMERCIAL",
                        "Sohna Road | SOCIETIES", "Golf Course Extension | SOCIETIES"),
                rows(list(areaList(first, LocalDate.now()), R.id.recyclerViewSectorTypes), R.id.txtSector, R.id.txtSectorType));
        // Each entry holds the row, the area type expected as select_mode, and two stored field
        // names with the values that SITES writes into them.
        Object[][] sites = {{RESIDENTIAL, "RESIDENTIAL", "street_no", "7", "house_name", "Rose Villa"},
                {COMMERCIAL, "COMMERCIAL", "plot_no", "14", "building_name", "DLF Tower"},
                {SOCIETIES, "SOCIETIES", "society_name", "Palm Grove", "nooftower", "8"}};
        for (Object[] expected : sites) {
            Activity form = form((Integer) expected[0]);
            fill(form, SITES[(Integer) expected[0] / 2]);
            // The count is taken again on each pass, because form() has already sent an arealist
            // request.
            int n = requests();
            form.findViewById(R.id.btn_save).performClick();
            sent(n, "addareadetails");
            assertEquals("Area details saved successfully.", toast());
            // The new site must point at the id of the tapped area.
            assertEquals(backend.server.table("areas").get((Integer) expected[0]).getAsJsonObject().get("id"), site().get("area_id"));
            assertEquals(expected[3], site().get((String) expected[2]).getAsString());
            assertEquals(expected[5], site().get((String) expected[4]).getAsString());
            // The availability screen is told the area type through its select_mode field.
            assertEquals(expected[1], next(form, CustomerAvailableStatus.class).select_mode);
            // After a successful save the form finishes itself, so going back does not return to a
            // form that was already saved.
            assertTrue(form.isFinishing());
        }
    }

    @Test
    public void anAvailableCustomersDetailsThenVoucherAndReferralsAreRecorded() {
        // Each entry holds the row, the details section that should be the only visible one, that
        // section's save button, the fields to fill, and two stored field/value pairs to check.
        Object[][] details = {
                {RESIDENTIAL, R.id.residential_selection, R.id.residential_save, new Object[]{R.id.rt_name, "Meera Joshi", R.id.rt_number, "9811111111",
                        R.id.rt_flat, "221", R.id.rt_floor, "2"}, "cus_name", "Meera Joshi", "flatno", "221"},
                {COMMERCIAL, R.id.commercial_selection, R.id.commercial_save, new Object[]{R.id.et_name, "Acme Traders", R.id.et_number, "Vikas Rao",
                        R.id.et_flat, "9822222222", R.id.et_floor, "1204", R.id.et_block, "12"}, "company_name", "Acme Traders", "officeno", "1204"},
                {SOCIETIES, R.id.socities_selection, R.id.socities_save, new Object[]{R.id.st_name, "Asha Nair", R.id.st_number, "9833333333",
                        R.id.st_flat, "804", R.id.st_floor, "8", R.id.st_tower, "T3"}, "cus_mobile", "9833333333", "towerno", "T3"}};
        Activity voucher = null;
        for (Object[] expected : details) {
            Activity form = site((Integer) expected[0], true);
            // The details form contains all three sections and shows only the one matching the
            // site's type.
            for (int section : new int[]{R.id.residential_selection, R.id.commercial_selection, R.id.socities_selection}) {
                assertEquals(section == (Integer) expected[1] ? View.VISIBLE : View.GONE, form.findViewById(section).getVisibility());
            }
            fill(form, (Object[]) expected[3]);
            int n = requests();
            form.findViewById((Integer) expected[2]).performClick();
            sent(n, "addareacusdetails");
            // A customer saved through the available path has status 0; the not-available path
            // stores 1.
            assertEquals("0", customer().get("status").getAsString());
            assertEquals(expected[5], customer().get((String) expected[4]).getAsString());
            assertEquals(expected[7], customer().get((String) expected[6]).getAsString());
            // Only the last pass's voucher screen, for the society customer, is used below, so
            // customer() then reads that society site.
            voucher = next(form, CustomerVoucherReferalDetails.class);
        }
        // Download-app and referrals are ticked and voucher is not, which gives dapp 1, voucher 0
        // and referral 1 after the submit.
        voucher.findViewById(R.id.checkBoxDownloadApp).performClick();
        voucher.findViewById(R.id.checkBoxReferals).performClick();
        fill(voucher, R.id.edtTxtName_1, "Ritu Das", R.id.edtTxtContact_1, "9844444444", R.id.edtTxtAddress_1, "Flat 12, Palm Grove",
                R.id.edtTxtName_2, "Amit Sen", R.id.edtTxtContact_2, "9855555555", R.id.edtTxtAddress_2, "Flat 40, Palm Grove");
        int n = requests();
        voucher.findViewById(R.id.btnSubmit).performClick();
        sent(n, "availablecustomer");
        assertEquals("Details submitted successfully.", toast());
        assertTrue(voucher.isFinishing());
        assertEquals("1", customer().get("dapp").getAsString());
        assertEquals("0", customer().get("voucher").getAsString());
        assertEquals("1", customer().get("referral").getAsString());
        // The two referral slots are stored as an array of objects with name, mobile and address,
        // in the order of the fields.
        assertEquals("[{\"name\":\"Ritu Das\",\"mobile\":\"9844444444\",\"address\":\"Flat 12, Palm Grove\"},"
                + "{\"name\":\"Amit Sen\",\"mobile\":\"9855555555\",\"address\":\"Flat 40, Palm Grove\"}]", customer().get("referrals").toString());
    }

    @Test
    public void aCustomerNotAvailableRecordsTheReasonsOrANewVisitDateThatTheReportShows() {
        // A commercial site with the customer away; two reasons are ticked and a remark is added.
        Activity away = site(COMMERCIAL, false);
        away.findViewById(R.id.plotCheckbox).performClick();
        away.findViewById(R.id.locked).performClick();
        fill(away, R.id.remark, "Shutters down");
        int n = requests();
        away.findViewById(R.id.sbmtbtn).performClick();
        sent(n, "addareacusdetails");
        assertTrue(away.isFinishing());
        assertEquals("Customer details saved successfully.", toast());
        assertEquals("1", customer().get("status").getAsString());
        // The stored reason holds the vacant and locked texts with empty entries between and after
        // them, exactly as the app joined them.
        assertEquals("Plot/Flat is Vacant,,Locked,", customer().get("reason").getAsString());
        assertEquals("Shutters down", customer().get("comments").getAsString());

        // A second site, residential this time, is saved from a new sign-in to cover the
        // rescheduling path.
        away = site(RESIDENTIAL, false);
        away.findViewById(R.id.rescheduling).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView date = dialog.findViewById(R.id.setdate);
        // The reschedule dialog opens on today's date, shown in ISO form.
        assertEquals(LocalDate.now().toString(), date.getText().toString());
        // Tapping the date row opens the date picker, which pick() then sets to five days ahead.
        dialog.findViewById(R.id.datepickerLinear).performClick();
        LocalDate visit = LocalDate.now().plusDays(5);
        pick(visit);
        n = requests();
        dialog.findViewById(R.id.dialogButton).performClick();
        sent(n, "reschedule");
        assertEquals("Visit rescheduled to " + visit + ".", toast());
        assertTrue(away.isFinishing());
        // The reschedules table already holds three visits (the ones the report test lists), so
        // the row this visit added is at index 3.
        JsonObject rescheduled = backend.server.table("reschedules").get(3).getAsJsonObject();
        assertEquals(site().get("id"), rescheduled.get("site_id"));
        // For a visit five days ahead, day comes out as 5.
        assertEquals(5, rescheduled.get("day").getAsInt());
        // Filtering the report on the visit date leaves only this visit, with its address built
        // from the residential SITES fields and today's first residential area.
        assertEquals(List.of(visit + " | Block no - C , Street no - 7 , House no - 221 , House name - Rose Villa , Floor no - 2 , Sector 15"),
                report(visit));
    }

    @Test
    public void aFailedRescheduleOrAnOfflineSubmitKeepsTheScreen() {
        Activity away = site(SOCIETIES, false);
        // Replacing the reschedule handler with null makes this reply the failing case the test
        // covers, so the screen must stay open.
        backend.server.on("reschedule", null);
        away.findViewById(R.id.rescheduling).performClick();
        int n = requests();
        // The dialog is confirmed without picking a date, so it sends its default date.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton).performClick();
        sent(n, "reschedule");
        assertFalse(away.isFinishing());
        // From here on nothing may be sent: the final count of n + 1 includes only the failed
        // reschedule.
        networkOff();
        away.findViewById(R.id.locked).performClick();
        away.findViewById(R.id.sbmtbtn).performClick();
        assertEquals("No internet connection", toast());
        assertFalse(away.isFinishing());
        assertEquals(n + 1, requests());
    }

    @Test
    public void aCustomerNotInterestedLeavesAComment() {
        Activity details = site(RESIDENTIAL, true);
        // The not-interested link leaves the details form for a separate comment screen.
        details.findViewById(R.id.tv_notinterested).performClick();
        Activity comments = next(details, CustomerNotInterested.class);
        fill(comments, R.id.et_comments, "Buys from the local market");
        int n = requests();
        comments.findViewById(R.id.btn_save).performClick();
        sent(n, "addareacusdetails");
        assertEquals("Customer details saved successfully.", toast());
        // not_interest is set to 1 while status stays 0, the value of the available path.
        assertEquals("1", customer().get("not_interest").getAsString());
        assertEquals("0", customer().get("status").getAsString());
        assertEquals("Buys from the local market", customer().get("comments").getAsString());
    }

    /**
     * The report's rows from the first screen: all of them, then those of the date (if any), as
     * the screen's own layout shows them
     */
    private List<String> report(LocalDate date) {
        // Always starts from a new first screen, so every call signs in again and sends its own
        // reschedulelist requests.
        Activity first = firstScreen();
        int n = requests();
        first.findViewById(R.id.rescheduleReport).performClick();
        Activity report = next(first, RescheduleViewReportActivity.class);
        sent(n, "reschedulelist");
        // The first reschedulelist request carries an empty date, so it loads every visit before
        // any filtering.
        assertEquals("", backend.server.requests.get(n).get("date"));
        if (date == null) return rows(list(report, R.id.rescheduleViewReport), R.id.textDate, R.id.textAddress);
        report.findViewById(R.id.btnDateSelection).performClick();
        pick(date);
        // Picking a date sends a second reschedulelist request, which lands at index n + 1.
        sent(n + 1, "reschedulelist");
        // The date is sent as year-month-day without zero padding, so month 3 and day 5 go as 3
        // and 5, not 03 and 05.
        assertEquals(date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth(), backend.server.requests.get(n + 1).get("date"));
        return rows(report.findViewById(R.id.rescheduleViewReport), R.id.textDate, R.id.textAddress);
    }

    @Test
    public void theReportShowsTheRescheduledVisitsThenThoseOfAPickedDate() {
        // LocalDate prints in ISO form, so each expected row starts with the visit date followed
        // by the separator that rows() adds.
        String tomorrow = LocalDate.now().plusDays(1) + " | ", later = LocalDate.now().plusDays(3) + " | ";
        String residential = tomorrow + "Block no - C , Street no - 4 , House no - 112 , House name - Shanti Kunj , Floor no - 2 , Sector 10";
        String commercial = later + "Block no - A , Plot no - 17 , Building name - Vatika Tower , Floor no - 9 , Sikanderpur";
        String society = later + "Block no - B , Society name - Silver Oaks , Tower no - 6 , Sector 47";
        // Unfiltered, the three existing visits appear in order; filtering on three days ahead
        // keeps only the two visits on that day.
        assertEquals(List.of(residential, commercial, society), report(null));
        assertEquals(List.of(commercial, society), report(LocalDate.now().plusDays(3)));
    }

    @Test
    public void anEmptyFieldShowsTheToastOfTheFirstAndSendsNothing() throws Exception {
        Activity form = form(COMMERCIAL);
        // The plot number is left empty on the commercial form, and the toast names that field.
        fill(form, R.id.et_blockno, "A", R.id.et_buildingname, "DLF Tower", R.id.et_floors, "12");
        int n = requests();
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Enter plot no", toast());
        // The pause gives any request that a background task might still send time to arrive
        // before the count is compared.
        Thread.sleep(200);
        assertEquals(n, requests());
        // site() sends its own requests, so the count is taken again before the second save.
        Activity details = site(SOCIETIES, true);
        // Here flat is the missing field in the society section.
        fill(details, R.id.st_name, "Asha Nair", R.id.st_number, "9833333333", R.id.st_floor, "8");
        n = requests();
        details.findViewById(R.id.socities_save).performClick();
        assertEquals("Please Enter flat", toast());
        Thread.sleep(200);
        assertEquals(n, requests());
    }

    @Test
    public void referralsTickedWithAContactMissingSendNothingAndUntickedSendNoContacts() throws Exception {
        Activity details = site(RESIDENTIAL, true);
        fill(details, R.id.rt_name, "Meera Joshi", R.id.rt_number, "9811111111", R.id.rt_flat, "221", R.id.rt_floor, "2");
        int n = requests();
        details.findViewById(R.id.residential_save).performClick();
        sent(n, "addareacusdetails");
        Activity voucher = next(details, CustomerVoucherReferalDetails.class);
        // Referrals and voucher are both ticked, and the second referral has a name and address
        // but no contact.
        voucher.findViewById(R.id.checkBoxReferals).performClick();
        voucher.findViewById(R.id.checkBoxVoucher).performClick();
        fill(voucher, R.id.edtTxtName_1, "Ritu Das", R.id.edtTxtContact_1, "9844444444", R.id.edtTxtAddress_1, "Flat 12",
                R.id.edtTxtName_2, "Amit Sen", R.id.edtTxtAddress_2, "Flat 40");
        voucher.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter contact", toast());
        Thread.sleep(200);
        // The count n + 1 includes only the customer details request, so the refused submit sent
        // nothing.
        assertEquals(n + 1, requests());
        // Unticking referrals lets the same submit go through while the referral fields still hold
        // text.
        voucher.findViewById(R.id.checkBoxReferals).performClick();
        voucher.findViewById(R.id.btnSubmit).performClick();
        sent(n + 1, "availablecustomer");
        // With referrals unticked, the first referral name is sent empty even though the field is
        // filled.
        assertEquals("", backend.server.requests.get(n + 1).get("cus_name1"));
        assertEquals("0", customer().get("referral").getAsString());
        assertEquals("1", customer().get("voucher").getAsString());
        // No referrals array is stored, and voucher alone is recorded as 1.
        assertFalse(customer().has("referrals"));
    }

    @Test
    public void withoutNetworkTheListsAskForNothing() throws Exception {
        Activity first = firstScreen();
        // The network goes off after the first screen is built, so neither list screen may add a
        // request.
        networkOff();
        first.findViewById(R.id.btnNext).performClick();
        Activity areas = next(first, MarketingTeamAreaListActivity.class);
        assertEquals("No internet connection", toast());
        first.findViewById(R.id.rescheduleReport).performClick();
        next(first, RescheduleViewReportActivity.class);
        assertEquals("No internet connection", toast());
        Thread.sleep(200);
        // The single request counted was made before the network went off.
        assertEquals(1, requests());
        // Offline, the area list never gets an adapter.
        assertNull(list(areas, R.id.recyclerViewSectorTypes).getAdapter());
    }

    @Test
    public void aDateWithNothingShowsNoRows() {
        // Two days ahead there are no areas, so the list shows a toast and no rows.
        Activity areas = areaList(firstScreen(), LocalDate.now().plusDays(2));
        assertEquals("No Data Found", toast());
        assertEquals(List.of(), rows(list(areas, R.id.recyclerViewSectorTypes), R.id.txtSector, R.id.txtSectorType));
        // The report for that date is empty too, and it shows its own empty message.
        assertEquals(List.of(), report(LocalDate.now().plusDays(2)));
        assertEquals("No reports generated till now.", toast());
    }
}
