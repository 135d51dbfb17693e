/*
 * Drives LoginActivity, either through BackendRule.signIn or by typing into its fields. It checks
 * which team screen each account opens, the extras and USER_ID preference that sign-in leaves, the
 * empty-field checks that send nothing, and the server's error path. It also checks that the token
 * stored by the instance-id service goes out with sign-in.
 */
package com.talvimex.bazaar;

import static com.talvimex.bazaar.BackendRule.await;
import static com.talvimex.bazaar.BackendRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.talvimex.bazaar.deliveryteam.DeliveryTeamDateSelectionActivity;
import com.talvimex.bazaar.dispatchmanagerteam.DispatchManagerDateSelectionActivity;
import com.talvimex.bazaar.marketingteam.MarketingTeamDateSelectionActivity;
import com.talvimex.bazaar.notifications.MyFirebaseInstanceIDService;
import com.talvimex.bazaar.processingteam.ProcessingTeamDateSelectionActivity;
import com.talvimex.bazaar.sourcingteam.SourcingTeamDateSelectionActivity;
import com.talvimex.bazaar.utility.Prefs;
import com.talvimex.bazaar.vendorsourcingteam.VendorSourcingGetDeleteActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Compares the started screen's class and its statusOnOff and attendance extras, then checks
     * that USER_ID holds the server's user_id for that username. Each sign-in overwrites USER_ID,
     * so this reads the value from its own call.
     */
    private void check(String user, String password, Class<?> screen, String status, String attendance) {
        Intent next = backend.signIn(user, password);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(status, next.getStringExtra("statusOnOff"));
        assertEquals(attendance, next.getStringExtra("attendance"));
        assertEquals(backend.server.find("users", "username", user).get("user_id").getAsString(),
                Prefs.getString(RuntimeEnvironment.getApplication(), "USER_ID", null));
    }

    /**
     * The status and attendance pairs are the ones the server holds for each account. The buyer
     * signs in a second time only to read the minstock extra and the stored id as literal values.
     */
    @Test
    public void signingInOpensTheFirstScreenOfEachTeam() {
        check("packer", "pack@123", ProcessingTeamDateSelectionActivity.class, "true", "Login");
        check("driver2", "drive@456", DeliveryTeamDateSelectionActivity.class, "false", "Logout");
        check("sourcer", "source@123", SourcingTeamDateSelectionActivity.class, "true", "Login");
        check("dispatcher", "dispatch@123", DispatchManagerDateSelectionActivity.class, "false", "Logout");
        check("surveyor", "survey@123", MarketingTeamDateSelectionActivity.class, "true", "Login");
        check("buyer", "vendor@123", VendorSourcingGetDeleteActivity.class, "false", "Logout");
        assertEquals("0", backend.signIn("buyer", "vendor@123").getStringExtra("minstock"));
        assertEquals("61", Prefs.getString(RuntimeEnvironment.getApplication(), "USER_ID", null));
    }

    /**
     * Unlike signIn, this does not wait for a next screen, so it serves the paths where none
     * starts.
     */
    private Activity type(String user, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        ((Button) login.findViewById(R.id.btnLogin)).performClick();
        return login;
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        type("", "pack@123");
        assertEquals("Please Enter user name", toast());
        type("packer", "");
        assertEquals("Please Enter password", toast());
        // Gives any request sent off the main thread time to reach the server before asserting
        // that none was made.
        Thread.sleep(200);
        assertEquals(0, backend.server.requests.size());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        Activity login = type("packer", "wrong");
        // One reply is expected. The toast carries the server's message text, and the screen
        // neither finishes nor starts another.
        backend.awaitReplies(1);
        assertEquals("Invalid user name or password.", toast());
        assertFalse(login.isFinishing());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theRefreshedTokenReachesTheServer() {
        // Starting the service with the instance-id event stores a token in TOKEN_ID. The driver's
        // sign-in then writes it to the user row, and the first request the server records carries
        // it as token_id.
        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT)).create().startCommand(0, 1);
        String token = Prefs.getString(RuntimeEnvironment.getApplication(), "TOKEN_ID", null);
        backend.signIn("driver", "drive@123");
        assertEquals(token, backend.server.find("users", "username", "driver").get("token_id").getAsString());
        assertEquals(token, backend.server.requests.get(0).get("token_id"));
    }
}
