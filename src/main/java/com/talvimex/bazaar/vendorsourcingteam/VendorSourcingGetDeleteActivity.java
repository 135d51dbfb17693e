/*
 * Screen that lets a vendor-sourcing user fetch or delete minimum-stock data, open the vendor
 * list, and flip two server-side flags: an on/off status and login/logout attendance. Three intent
 * extras seed the state in onCreate, initView wires the views and listeners, and onStart enables
 * either the fetch button or the delete and show buttons depending on whether minStock is "1".
 * Each action checks connectivity, shows the shared progress dialog and starts a RetrofitHelper
 * call. The matching Callback field dismisses that dialog, shows a toast, and updates minStock,
 * the attendance switch or the running BroadcastService.
 */
package com.talvimex.bazaar.vendorsourcingteam;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.suke.widget.SwitchButton;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.marketingteam.model.CustomerFillDetailsResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.service.BroadcastService;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VendorSourcingGetDeleteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * attendanceButton mirrors login/logout attendance; switchButton mirrors the on/off status.
     */
    SwitchButton attendanceButton,switchButton;
    Button btnGetStockData,btnDelStockData,btnShowData;
    /**
     * Filled from intent extras in onCreate; minStock is later rewritten to "1" by the fetch
     * callback and to "0" by the delete callback.
     */
    String minStock="",strAttendance="",statusOnOff = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_stock_getdelete);

        // Extras must be read before initView, which uses statusOnOff and strAttendance to set the
        // switches' starting positions.
        statusOnOff = getIntent().getStringExtra("statusOnOff");
        minStock = getIntent().getStringExtra("minstock");
        strAttendance = getIntent().getStringExtra("attendance");

        initView();

    }

    public void initView(){
        btnGetStockData = findViewById(R.id.btnGetStockData);
        btnDelStockData = findViewById(R.id.btnDelStockData);
        btnShowData = findViewById(R.id.btnShowData);

        attendanceButton = findViewById(R.id.attendanceButton);
        switchButton = findViewById(R.id.switchButton);

        // Only a case-insensitive "true" checks the switch; any other value leaves the layout
        // default. The check is applied before the listener is attached, so restoring it sends no
        // status request.
        if(statusOnOff.equalsIgnoreCase("true")){
            switchButton.setChecked(true);
        }
        // Maps the switch position to the API's status code: checked sends "1", unchecked sends
        // "0".
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    Log.d("checkbutton","true");
                    callStatusOnOffApi("1");

                }else{
                    Log.d("checkbutton","false");
                    callStatusOnOffApi("0");

                }
            }
        });

        // A null or empty extra leaves the attendance switch at its layout default; "Login" in any
        // case checks it and any other text unchecks it. This also runs before the listener below
        // is attached, so it calls no API.
        if(strAttendance!=null && !strAttendance.equalsIgnoreCase("")){
            if(strAttendance.equalsIgnoreCase("Login")) {
                attendanceButton.setChecked(true);
            }else{
                attendanceButton.setChecked(false);
            }
        }

        btnGetStockData.setOnClickListener(this);
        btnDelStockData.setOnClickListener(this);
        btnShowData.setOnClickListener(this);

        // Checked sends "Login" and unchecked sends "Logout" as the attendance status.
        attendanceButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    Log.d("checkbutton","true");
                    callAttendanceOnOffApi("Login");
                }else{
                    Log.d("checkbutton","false");
                    callAttendanceOnOffApi("Logout");
                }
            }
        });

    }

    /**
     * Button states are set here rather than in onCreate so they follow minStock every time the
     * screen comes back to the front, e.g. after the fetch callback sets minStock to "1" and opens
     * another screen, returning shows fetch disabled and delete and show enabled.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // A null minStock takes the else branch like any value other than "1"; red backgrounds
        // mark the disabled buttons and green the enabled ones.
        if(minStock!=null && minStock.equalsIgnoreCase("1")){
            btnGetStockData.setEnabled(false);
            btnDelStockData.setEnabled(true);
            btnShowData.setEnabled(true);

            btnGetStockData.setBackgroundResource(R.drawable.btn_red_drawable);
            btnDelStockData.setBackgroundResource(R.drawable.btn_green_drawable);
            btnShowData.setBackgroundResource(R.drawable.btn_green_drawable);
        }else{
            btnGetStockData.setEnabled(true);
            btnDelStockData.setEnabled(false);
            btnShowData.setEnabled(false);

            btnGetStockData.setBackgroundResource(R.drawable.btn_green_drawable);
            btnDelStockData.setBackgroundResource(R.drawable.btn_red_drawable);
            btnShowData.setBackgroundResource(R.drawable.btn_red_drawable);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGetStockData:{
                // Without a network only a toast appears and no dialog is opened, so nothing is
                // left to dismiss.
                if (NetworkUtil.checkNetworkStatus(this)) {
                    DialogHelper.getInstance().dialogShow(this);
                    // The dialog stays up until minStockGetDataCallback dismisses it in onResponse
                    // or onFailure.
                    RetrofitHelper.getInstance().callMinStockGetData(minStockGetDataCallback,"1");
                } else {
                    Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                }
                Log.d("testgetdata","getdata");

                break;
            }
            case R.id.btnDelStockData:{
                if (NetworkUtil.checkNetworkStatus(this)) {
                    DialogHelper.getInstance().dialogShow(this);
                    RetrofitHelper.getInstance().callMinStockDeleteData(minStockDeleteDataCallback,"1");
                } else {
                    Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                }

                break;

            }
            // Opens the vendor list without a network check; that screen makes its own request.
            case R.id.btnShowData:{
                startActivity(new Intent(VendorSourcingGetDeleteActivity.this,VendorSourcingVendorListActivity.class)) ;

            }

        }
    }

    /**
     * Handles the fetch result: on a successful HTTP response whose success field is "1" it shows
     * the server message, marks minStock as fetched and opens MinStockVendorWiseActivity. Any
     * other success value only dismisses the dialog.
     */
    Callback<CustomerFillDetailsResponse> minStockGetDataCallback = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(VendorSourcingGetDeleteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Set before the new screen opens so that onStart, run when this screen
                    // returns, enables delete and show.
                    minStock = "1";
                    Intent intent = new Intent(VendorSourcingGetDeleteActivity.this,MinStockVendorWiseActivity.class);
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
            // Network or parsing failure: close the dialog the request opened and show a generic
            // error.
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(VendorSourcingGetDeleteActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles the delete result: a success of "1" resets minStock, clears stored data through
     * Prefs.clearData and closes this screen with finish().
     */
    Callback<CustomerFillDetailsResponse> minStockDeleteDataCallback = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(VendorSourcingGetDeleteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    minStock = "0";
                    Prefs.clearData(VendorSourcingGetDeleteActivity.this);
                    finish();
                }
            }

        }

        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {

            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(VendorSourcingGetDeleteActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Sends the attendance change ("Login" or "Logout" from the switch listener) together with the
     * stored USER_ID, passing null as the default when reading it.
     */
    public void callAttendanceOnOffApi(String status){
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(this);
            RetrofitHelper.getInstance().callGetAttendance(attendanceOnOffCallback,"1", Prefs.getString(VendorSourcingGetDeleteActivity.this,Constants.USER_ID,null),status);
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The server message is shown whenever the HTTP call succeeds, even if success is not "1". The
     * switch is then set from the exact message text ignoring case: only "You have successfully
     * log On." leaves it checked, any other message unchecks it.
     */
    Callback<CustomerFillDetailsResponse> attendanceOnOffCallback = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                Toast.makeText(VendorSourcingGetDeleteActivity.this, response.body().getMessage()+"", Toast.LENGTH_SHORT).show();
                if(response.body().getSuccess().equalsIgnoreCase("1")) {
                    if(response.body().getMessage().equalsIgnoreCase("You have successfully log On.")){
                        attendanceButton.setChecked(true);
                    }else{
                        attendanceButton.setChecked(false);
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(VendorSourcingGetDeleteActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Same request shape as callAttendanceOnOffApi, but for the on/off status with "1" or "0".
     */
    public void callStatusOnOffApi(String status){
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(this);
            RetrofitHelper.getInstance().callStatusOnOff(statusOnOffCallback,"1", Prefs.getString(VendorSourcingGetDeleteActivity.this,Constants.USER_ID,null),status);
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success "1" it shows the message and stops BroadcastService only when the message equals
     * "You have successfully log Off." ignoring case; any other success value shows the generic
     * error. A non-2xx response only dismisses the dialog.
     */
    Callback<CustomerFillDetailsResponse> statusOnOffCallback = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if(response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(VendorSourcingGetDeleteActivity.this, response.body().getMessage()+"", Toast.LENGTH_SHORT).show();

                    if(response.body().getMessage().equalsIgnoreCase("You have successfully log Off.")){
                        stopService(new Intent(VendorSourcingGetDeleteActivity.this, BroadcastService.class));
                    }
                }else{
                    Toast.makeText(VendorSourcingGetDeleteActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                }
            }


        }

        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(VendorSourcingGetDeleteActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };
}
