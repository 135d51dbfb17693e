/*
 * The app's launcher: signs a user in and opens the first screen of the user's team, handing it
 * the duty status, attendance and (for vendor sourcing) minimum-stock state the server returned.
 */
package com.talvimex.bazaar;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvimex.bazaar.deliveryteam.DeliveryTeamDateSelectionActivity;
import com.talvimex.bazaar.dispatchmanagerteam.DispatchManagerDateSelectionActivity;
import com.talvimex.bazaar.marketingteam.MarketingTeamDateSelectionActivity;
import com.talvimex.bazaar.model.LoginResponse;
import com.talvimex.bazaar.processingteam.ProcessingTeamDateSelectionActivity;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.sourcingteam.SourcingTeamDateSelectionActivity;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;
import com.talvimex.bazaar.vendorsourcingteam.VendorSourcingGetDeleteActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity passes itself to loginBazaar as the Retrofit callback, so onResponse and onFailure
 * below handle the login reply.
 */
public class LoginActivity extends AppCompatActivity implements Callback<LoginResponse> {

    /**
     * Bound in onCreate and read by login, so login must not run before onCreate has set them.
     */
    EditText edtUserName, edtPassword;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edtUserName = findViewById(R.id.edtUserName);
        edtPassword = findViewById(R.id.edtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    public void login() {
        // Only the user name is trimmed. A name of only spaces becomes empty and is rejected, but
        // the password is checked and sent exactly as typed.
        String user = edtUserName.getText().toString().trim();
        String password = edtPassword.getText().toString();
        // The checks run in order: user name, then password, then network. Only the first one that
        // fails shows a toast, and no request is sent in that case.
        if (user.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Enter user name", Toast.LENGTH_SHORT).show();
        } else if (password.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Enter password", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtil.checkNetworkStatus(this)) {
            // The progress dialog opens before the request, and both onResponse and onFailure
            // close it.
            DialogHelper.getInstance().dialogShow(this);
            // The ANDROID_ID setting is read here and sent with the login as the device
            // identifier.
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // The saved TOKEN_ID is read with null as the fallback argument, so a login can go out
            // before any token has been stored.
            RetrofitHelper.getInstance().loginBazaar(this, "1", user, password, "android",
                    Prefs.getString(this, Constants.TOKEN_ID, null), deviceId);
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // The dialog closes first, whatever the reply turns out to be.
        DialogHelper.getInstance().dialogDismiss();
        // Only a successful HTTP status is read. Any other status ends here, once the dialog has
        // closed.
        if (response.isSuccessful()) {
            LoginResponse login = response.body();
            // Success is the string "1", compared ignoring case, and not a boolean.
            if (login.getSuccess().equalsIgnoreCase("1")) {
                // USER_ID saved here is what the marketing save screens later read from
                // preferences.
                Prefs.saveString(this, Constants.USER_ID, login.getUserId());
                Prefs.saveString(this, Constants.NAME, login.getName());
                Prefs.saveString(this, Constants.TYPE, login.getType());
                Intent intent = new Intent(this, firstScreen(login.getType()));
                // The receiving screens must read these three extras by exactly these keys.
                intent.putExtra("statusOnOff", login.getStatusOnOff());
                intent.putExtra("attendance", login.getAttendance());
                intent.putExtra("minstock", login.getMinstock());
                startActivity(intent);
                // Finishing takes the login screen off the back stack, so pressing back on the
                // first screen does not return here.
                finish();
            } else {
                // The "" + prefix turns a null message into the text "null" instead of passing
                // null to the toast.
                Toast.makeText(this, "" + login.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        // Network or parsing failures show a generic toast. The typed fields keep their values, so
        // tapping login again retries.
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    /** The first screen of each team, by the team type the server gives the user. */
    static Class<?> firstScreen(String type) {
        // A String switch on a null type throws NullPointerException. Cases match exactly and
        // case-sensitively, so "Delivery", "" or any unknown value opens the processing screen.
        switch (type) {
            case "delivery":
                return DeliveryTeamDateSelectionActivity.class;
            case "sourcing":
                return SourcingTeamDateSelectionActivity.class;
            case "dispatch":
                return DispatchManagerDateSelectionActivity.class;
            case "marketing":
                return MarketingTeamDateSelectionActivity.class;
            case "vendorsourcing":
                return VendorSourcingGetDeleteActivity.class;
            default:
                return ProcessingTeamDateSelectionActivity.class;
        }
    }
}
