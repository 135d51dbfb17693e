/*
 * Signs in as each team's account through the sign-in screen, opens the activity named by the
 * intent that sign-in starts, and checks that first screen's duty switch, attendance switch, Exit
 * dialog and slot spinner against the rows BackendServer holds. open() counts requests after
 * sign-in, so awaitReplies can demand exactly the number that the third column of SCREENS gives
 * for the screen. Each test walks SCREENS in one run, so each iteration starts from the user rows
 * and preferences that the one before it left.
 */
package com.talvimex.bazaar;

import static com.talvimex.bazaar.BackendRule.await;
import static com.talvimex.bazaar.BackendRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;
import com.talvimex.bazaar.utility.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The controls of each team's first screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    /**
     * Starts a BackendServer before each test and stops it after, so every iteration of a test's
     * loop talks to that same server.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** user, password and the requests its first screen makes when it opens */
    private static final Object[][] SCREENS = {
            {"packer", "pack@123", 1}, {"driver", "drive@123", 1}, {"sourcer", "source@123", 2},
            {"dispatcher", "dispatch@123", 1}, {"buyer", "vendor@123", 0}};

    private Activity open(Object[] screen) {
        Intent intent = backend.signIn((String) screen[0], (String) screen[1]);
        // The count is read after signIn, so the sign-in request is left out. If 5 requests are
        // recorded at this point, the sourcer row (2) waits for exactly 7, and a screen that sends
        // one more request than that fails. For the buyer row (0), it only waits for the progress
        // dialog to close.
        int before = backend.server.requests.size();
        // The sign-in intent itself is passed, so its extras reach the screen.
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        backend.awaitReplies(before + (Integer) screen[2]);
        return activity;
    }

    /**
     * Loads the class named in the intent's component and casts it unchecked. A missing class
     * becomes an AssertionError, so it fails the test like any assertion does.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the server's users row for this screen's username, so assertions see what the app's
     * requests stored rather than what the screen shows.
     */
    private JsonObject user(Object[] screen) {
        return backend.server.find("users", "username", (String) screen[0]);
    }

    /**
     * The stored status_on_off string decides the expected switch state. Toggling sends one
     * "logoff" request in either direction, and both the stored value and the toast flip: a row
     * holding "true" starts checked, becomes "false" and shows the log Off toast.
     */
    @Test
    public void theDutyStatusSwitchChangesTheUsersStatus() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            SwitchButton duty = activity.findViewById(R.id.switchButton);
            String before = user(screen).get("status_on_off").getAsString();
            assertEquals(before.equals("true"), duty.isChecked());
            // n is both the count before the toggle and the index of the request the toggle sends,
            // hence flag(n).
            int n = backend.server.requests.size();
            duty.setChecked(!duty.isChecked());
            backend.awaitReplies(n + 1);
            assertEquals("logoff", backend.flag(n));
            assertEquals(before.equals("true") ? "false" : "true", user(screen).get("status_on_off").getAsString());
            assertEquals(before.equals("true") ? "You have successfully log Off." : "You have successfully log On.", toast());
        }
    }

    @Test
    public void theAttendanceSwitchChangesTheUsersAttendance() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            SwitchButton attendance = activity.findViewById(R.id.attendanceButton);
            // An attendance of "Login" means the switch starts checked. The last assertion shows
            // the switch keeps its new position once the "logtime" reply arrives.
            boolean in = user(screen).get("attendance").getAsString().equals("Login");
            assertEquals(in, attendance.isChecked());
            int n = backend.server.requests.size();
            attendance.setChecked(!in);
            backend.awaitReplies(n + 1);
            assertEquals("logtime", backend.flag(n));
            assertEquals(in ? "Logout" : "Login", user(screen).get("attendance").getAsString());
            assertEquals(!in, attendance.isChecked());
        }
    }

    @Test
    public void exitLogsOutClearsThePreferencesButTheTokenAndCloses() {
        // Saved once before the loop. The token check in later iterations shows that Exit clears
        // the other preferences but leaves TOKEN_ID for the next sign-in to send.
        Prefs.saveString(RuntimeEnvironment.getApplication(), "TOKEN_ID", "device-token");
        for (Object[] screen : new Object[][]{SCREENS[0], SCREENS[1], SCREENS[2]}) {
            Activity activity = open(screen);
            assertEquals("device-token", BackendServer.str(user(screen), "token_id")); // also after an earlier Exit
            int n = backend.server.requests.size();
            // Back shows a confirmation AlertDialog. Its positive button sends the single "logout"
            // request, after which the server marks the user logged out and USER_ID is gone.
            activity.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            backend.awaitReplies(n + 1);
            assertEquals("logout", backend.flag(n));
            assertTrue(activity.isFinishing());
            assertEquals(false, user(screen).get("logged_in").getAsBoolean());
            assertNull(Prefs.getString(RuntimeEnvironment.getApplication(), "USER_ID", null));
        }
    }

    /**
     * Picks the date in the date picker and reads every label the slot spinner then holds. Picking
     * a date is expected to send as many requests as opening the screen did. The first of them
     * carries the weekday's full English name as "day", for example "Sunday".
     */
    private List<String> slotsFor(Activity activity, LocalDate date, int requests) {
        int n = backend.server.requests.size();
        activity.findViewById(R.id.btnDateSelection).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, hence the minus one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.awaitReplies(n + requests);
        assertEquals(date.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH),
                backend.server.requests.get(n).get("day"));
        Spinner spinner = activity.findViewById(R.id.spinnerTimeSlot);
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Labels come from adapter views created with no convertView, so the spinner itself
            // need not be laid out.
            slots.add(((TextView) spinner.getAdapter().getView(i, null, spinner)).getText().toString());
        }
        return slots;
    }

    @Test
    public void theSlotSpinnerShowsThePickedWeekdaysSlots() {
        // next() gives the first Sunday strictly after today, so the date is always in the future,
        // and plusDays(1) is the Monday after it. The buyer's screen is left out of the loop.
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
        for (Object[] screen : new Object[][]{SCREENS[0], SCREENS[1], SCREENS[2], SCREENS[3]}) {
            Activity activity = open(screen);
            int requests = (Integer) screen[2];
            assertEquals(List.of("07:00 AM - 10:00 AM", "05:00 PM - 08:00 PM", "01:00 PM - 04:00 PM"),
                    slotsFor(activity, sunday, requests));
            assertEquals(List.of("07:00 AM - 10:00 AM", "10:00 AM - 01:00 PM", "05:00 PM - 08:00 PM"),
                    slotsFor(activity, sunday.plusDays(1), requests));
        }
    }
}
