/*
 * Shows the delivery orders for one date and slot and lets the user submit them once every order
 * has a status entry. onCreate reads the date and slot extras, loads the orders with the activity
 * as the Retrofit callback, and starts BroadcastService with a countdown duration unless it is
 * already running. While the screen is resumed, a local receiver copies each tick into the timer
 * label and into leftTime. Submit sends leftTime to timeLeftOver, and a success reply stops the
 * service and closes the screen. A date picked in the dialog is written to the adapter's static
 * setDate view, turned into a weekday name, and used to fetch time slots into
 * DeliveryTeamDateSelectionActivity's static list.
 */
package com.talvimex.bazaar.deliveryteam;

import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.deliveryteam.adapter.DeliveryTeamRecyler;
import com.talvimex.bazaar.deliveryteam.model.DeliveryTeamRescheduleResponse;
import com.talvimex.bazaar.deliveryteam.model.DeliveryTeamResponse;
import com.talvimex.bazaar.deliveryteam.model.DeliveryTeamResponseData;
import com.talvimex.bazaar.listener.GetPopupWindow;
import com.talvimex.bazaar.model.TimeSlotResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.service.BroadcastService;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryTeamActivity extends AppCompatActivity implements Callback<DeliveryTeamResponse>, GetPopupWindow {

    RecyclerView delivery_team_recycler;
    DeliveryTeamRecyler deliveryTeamRecyler;
    /**
     * Backing list handed to the adapter; it is cleared and refilled on each order response.
     */
    ArrayList<DeliveryTeamResponseData> deliveryTeamResponseDatas = new ArrayList<>();
    TextView delivery_order;
    TextView timer_time;
    Button btnSubmitOrderbtn;
    /**
     * Remaining time text from the latest timer broadcast. It stays empty until the first tick
     * arrives and is sent as is on submit.
     */
    public String leftTime = "";
    /**
     * Shared by reference with the adapter, which fills it. Submit compares its size with
     * deliveryOrderResponseSize.
     */
    ArrayList<String> arrayListDeliveryOrderStatus = new ArrayList<>();
    /**
     * Number of orders from the last successful load, reset to 0 before every response is handled.
     */
    public int deliveryOrderResponseSize = 0;
    public String strDate;
    public String strSlot;
    /**
     * Weekday name set by getDayFromDate and sent to the time slot request.
     */
    String requiredDay;
    /**
     * Today's date, captured in onCreate to seed the date picker dialog.
     */
    private int year;
    private int month;
    private int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_team);
        // The slot extra must be present, because strSlot is dereferenced in onCreate and in
        // callDeliveryTeamService.
        strDate = getIntent().getStringExtra("date");
        strSlot = getIntent().getStringExtra("slot");

        delivery_team_recycler = findViewById(R.id.delivery_team_recycler);
        delivery_order = findViewById(R.id.delivery_order);
        timer_time = findViewById(R.id.timer_time);

        // A grid with one column lays the orders out as a single vertical list.
        delivery_team_recycler.setLayoutManager(new GridLayoutManager(DeliveryTeamActivity.this, 1));
        delivery_team_recycler.setHasFixedSize(true);
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        callDeliveryTeamService();

        btnSubmitOrderbtn = findViewById(R.id.btnSubmitOrderbtn);
        btnSubmitOrderbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("checkdeliverysize", "**********" + arrayListDeliveryOrderStatus.size());
                    // Submit goes ahead only when the status list holds exactly as many entries as
                    // orders were loaded. Otherwise the click only logs the size.
                    if (deliveryOrderResponseSize == arrayListDeliveryOrderStatus.size()) {
                        if (NetworkUtil.checkNetworkStatus(DeliveryTeamActivity.this)) {
                            DialogHelper.getInstance().dialogShow(DeliveryTeamActivity.this);
                            RetrofitHelper.getInstance().timeLeftOver(timeLeftOverCallback, "1", Prefs.getString(DeliveryTeamActivity.this, Constants.USER_ID, null), strDate, leftTime, strSlot, "3");
                        } else Toast.makeText(DeliveryTeamActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();

                    }
                }
        });

        // The service is started only when no instance is running, so reopening the screen does
        // not issue a second start with a new duration.
        if (!isMyServiceRunning(BroadcastService.class)) {
            Intent serviceIntent = new Intent(this, BroadcastService.class);
            // Slots "24" and "25" get the shorter duration value and every other slot gets the
            // longer one. Both values are passed as strings.
            if (strSlot.equalsIgnoreCase("24") || strSlot.equalsIgnoreCase("25")) {
                serviceIntent.putExtra("timerduration", "7200000");
            } else {
                serviceIntent.putExtra("timerduration", "10800000");
            }
            startService(serviceIntent);
        }
    }


    @Override
    public void onResponse(Call<DeliveryTeamResponse> call, Response<DeliveryTeamResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        // State is cleared before the outcome is checked. After a reply that is not successful,
        // the order count is 0 and the status list is empty.
        deliveryTeamResponseDatas.clear();
        arrayListDeliveryOrderStatus.clear();
        deliveryOrderResponseSize = 0;

        // A non-2xx reply only dismisses the progress dialog and shows nothing.
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                deliveryTeamResponseDatas.addAll(response.body().getOrderList());
                delivery_order.setText("" + response.body().getOrderList().size());
                deliveryOrderResponseSize = response.body().getOrderList().size();
                // A new adapter is built on each load, receiving the activity as both the context
                // and the GetPopupWindow listener, together with the shared status list.
                deliveryTeamRecyler = new DeliveryTeamRecyler(DeliveryTeamActivity.this, deliveryTeamResponseDatas, DeliveryTeamActivity.this, arrayListDeliveryOrderStatus);
                delivery_team_recycler.setAdapter(deliveryTeamRecyler);
            } else {
                delivery_order.setText("0");
                Toast.makeText(DeliveryTeamActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFailure(Call<DeliveryTeamResponse> call, Throwable t) {
        // Unlike onResponse, a failure leaves the previously loaded list and count untouched.
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(DeliveryTeamActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static flag raised by DeliveryPaymentActivity. The list reloads once and the flag is
        // cleared, so later resumes do not reload again.
        if (DeliveryPaymentActivity.submitDeliveryItemOrders) {
            callDeliveryTeamService();
            DeliveryPaymentActivity.submitDeliveryItemOrders = false;
        }
        // Registered here and unregistered in onPause, so the timer label and leftTime update only
        // while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("intentKey"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    /**
     * Reads the "key" extra as the text to display and the "lefttime" extra as the value later
     * submitted.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String timerTime = intent.getStringExtra("key");
            leftTime = intent.getStringExtra("lefttime");
            timer_time.setText(timerTime);
        }
    };

    public void callDeliveryTeamService() {
        if (NetworkUtil.checkNetworkStatus(DeliveryTeamActivity.this)) {
            DialogHelper.getInstance().dialogShow(DeliveryTeamActivity.this);
            // An express slot sends its value in the last parameter, with empty slot and date. Any
            // other slot sends slot and date in the earlier parameters and leaves the last one
            // empty.
            if(strSlot.equalsIgnoreCase("express"))
                RetrofitHelper.getInstance().callDeliveryTeam(DeliveryTeamActivity.this, "1", Prefs.getString(DeliveryTeamActivity.this, Constants.USER_ID, null), "","",strSlot);
            else
                RetrofitHelper.getInstance().callDeliveryTeam(DeliveryTeamActivity.this, "1", Prefs.getString(DeliveryTeamActivity.this, Constants.USER_ID, null), strSlot, strDate,"");
        } else
            Toast.makeText(DeliveryTeamActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void getMrp(String mrp) {

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 999 is the date picker. Any other id returns null.
        if (id == 999) {
            return new DatePickerDialog(this, myDateListener, year, month, day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker,
                              int selectedYear, int selectedMonth, int selectedDay) {
            // The picker's month is zero-based
            showDate(selectedYear, selectedMonth + 1, selectedDay);
        }
    };

    private void showDate(int year, int month, int day) {
        // Writes into a static TextView held by the adapter. The text is year-month-day without
        // zero padding, so single-digit months and days stay one digit.
        DeliveryTeamRecyler.setDate.setText(new StringBuilder().append(year)
                .append("-").append(month)
                .append("-").append(day));
        // Reordered to day-month-year to match the dd-MM-yyyy parser. This must run before
        // callTimeSlotListService, because that call sends requiredDay.
        getDayFromDate(day+"-"+month+"-"+year);
        callTimeSlotListService();
    }

    /**
     * Called back by the adapter to reload the order list.
     */
    @Override
    public void getShow() {
        callDeliveryTeamService();
        Log.d("checkResume", "**********");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Matches by fully qualified class name against every running service the system reports.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the dd-MM-yyyy text, then formats it as the full weekday name in the default locale.
     */
    public void getDayFromDate(String dateInString) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

        try {

            date = formatter.parse(dateInString);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        SimpleDateFormat formatters = new SimpleDateFormat("EEEE");
        requiredDay = formatters.format(date);
        Log.d("testday", "***********" + requiredDay);

    }

    public void callTimeSlotListService() {
        if (NetworkUtil.checkNetworkStatus(DeliveryTeamActivity.this)) {
            DialogHelper.getInstance().dialogShow(DeliveryTeamActivity.this);
            RetrofitHelper.getInstance().timeSlotList(timeSlotResponseCallback, "1", requiredDay);
        } else
            Toast.makeText(DeliveryTeamActivity.this, R.string.internet_connection,
                    Toast.LENGTH_SHORT).show();

    }

    /**
     * Fills the static slot list on DeliveryTeamDateSelectionActivity. The list is cleared first,
     * so any reply that is not a success leaves it empty.
     */
    Callback<TimeSlotResponse> timeSlotResponseCallback = new Callback<TimeSlotResponse>() {
        @Override
        public void onResponse(Call<TimeSlotResponse> call, Response<TimeSlotResponse> response) {
            DeliveryTeamDateSelectionActivity.arrayList.clear();
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    DeliveryTeamDateSelectionActivity.arrayList.addAll(response.body().getSlotList());
                } else {
                    Toast.makeText(DeliveryTeamActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<TimeSlotResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(DeliveryTeamActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * On success "1", shows the server message, stops the timer service and finishes the activity.
     * Any other code shows the message and keeps the screen open.
     */
    Callback<DeliveryTeamRescheduleResponse> timeLeftOverCallback = new Callback<DeliveryTeamRescheduleResponse>() {
        @Override
        public void onResponse(Call<DeliveryTeamRescheduleResponse> call, Response<DeliveryTeamRescheduleResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(DeliveryTeamActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    stopService(new Intent(DeliveryTeamActivity.this, BroadcastService.class));
                    finish();
                } else {
                    Toast.makeText(DeliveryTeamActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        }

        @Override
        public void onFailure(Call<DeliveryTeamRescheduleResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(DeliveryTeamActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };


}
