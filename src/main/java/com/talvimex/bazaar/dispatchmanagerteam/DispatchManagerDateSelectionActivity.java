/*
 * Lets a dispatch manager pick a delivery date and time slot, then open
 * DispatchManagerOrderListActivity either for normal orders in that slot or for express orders
 * with no date or slot. Picking a date runs showDate, which writes the text, turns the date into a
 * weekday name in requiredDay through getDayFromDate, and then calls callTimeSlotListApi. That
 * call fetches the slots for the weekday into arrayList and rebuilds the spinner. requiredDay must
 * be set before each slot request, and the spinner's selected index points into arrayList. Two
 * switches send status on/off and attendance Login/Logout requests through RetrofitHelper. Each
 * request shows a progress dialog that its callback dismisses.
 */
package com.talvimex.bazaar.dispatchmanagerteam;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.suke.widget.SwitchButton;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.adapter.TimeSlotAdapter;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerAreaListData;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerCityListData;
import com.talvimex.bazaar.marketingteam.model.CustomerFillDetailsResponse;
import com.talvimex.bazaar.model.TimeSlotData;
import com.talvimex.bazaar.model.TimeSlotResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.service.BroadcastService;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DispatchManagerDateSelectionActivity extends AppCompatActivity {

    Button btnDateSelection, btnNormal, btnExpress;
    TextView txtSelectDate;
    Spinner spinnerTimeSlot;
    SwitchButton attendanceButton, switchButton;

    /**
     * Holds the date the picker opens on. month is zero-based, as both Calendar.MONTH and
     * DatePickerDialog use it.
     */
    private int year;
    private int month;
    private int day;
    ArrayList<DispatchManagerCityListData> cityListData = new ArrayList<>();
    ArrayList<DispatchManagerAreaListData> areaListData = new ArrayList<>();
    /**
     * Slots behind the spinner. A spinner position is used directly as an index into this list.
     */
    ArrayList<TimeSlotData> arrayList = new ArrayList<>();
    TimeSlotAdapter timeSlotAdapter;
    /**
     * Full weekday name, in the default locale, that the slot request is filtered by.
     * getDayFromDate writes it before every callTimeSlotListApi.
     */
    String requiredDay;
    String strAttendance = "";
    String statusOnOff = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dateslot_dispatchmanager);
        // The launching intent must carry statusOnOff, because initView calls equalsIgnoreCase on
        // it with no null check. The attendance extra may be absent.
        statusOnOff = getIntent().getStringExtra("statusOnOff");
        strAttendance = getIntent().getStringExtra("attendance");
        initView();
    }

    public void initView() {

        btnDateSelection = findViewById(R.id.btnDateSelection);
        btnNormal = findViewById(R.id.btnNormal);
        btnExpress = findViewById(R.id.btnExpress);
        txtSelectDate = findViewById(R.id.txtSelectDate);
        spinnerTimeSlot = findViewById(R.id.spinnerTimeSlot);
        attendanceButton = findViewById(R.id.attendanceButton);
        switchButton = findViewById(R.id.switchButton);

        // The saved state is applied before the listener is attached, so restoring it does not
        // send a status request.
        if (statusOnOff.equalsIgnoreCase("true")) {
            switchButton.setChecked(true);
        }

        // Turning the switch on sends status "1" and turning it off sends "0".
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    Log.d("checkbutton", "true");
                    callStatusOnOffApi("1");
                } else {
                    Log.d("checkbutton", "false");
                    callStatusOnOffApi("0");
                }
            }
        });
        // A null or empty attendance extra leaves the switch at its default. This also runs before
        // the attendance listener is attached, so no request goes out here.
        if (strAttendance != null && !strAttendance.equalsIgnoreCase("")) {
            if (strAttendance.equalsIgnoreCase("Login")) {
                attendanceButton.setChecked(true);
            } else {
                attendanceButton.setChecked(false);
            }
        }

        // The initial text is today in zero-padded yyyy-MM-dd. A picked date is later written
        // without padding.
        txtSelectDate.setText(getDate());

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        btnDateSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog builds the dialog through onCreateDialog on first use and reuses the
                // same instance afterwards.
                showDialog(999);
            }
        });

        // Today's weekday must be in requiredDay before the first slot request, which reads it.
        getDayFromDate(getDayDate());
        callTimeSlotListApi();

        btnNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no loaded slot the spinner has no selected item, so the user is asked to
                // pick a slot instead.
                if (spinnerTimeSlot.getSelectedItem() == null) {
                    Toast.makeText(DispatchManagerDateSelectionActivity.this, "Please select a slot first", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(DispatchManagerDateSelectionActivity.this, DispatchManagerOrderListActivity.class);
                intent.putExtra("slot_id", arrayList.get(spinnerTimeSlot.getSelectedItemPosition()).getId());
                // The date sent is whatever the label shows: zero-padded for today, unpadded after
                // a pick.
                intent.putExtra("date", txtSelectDate.getText().toString());
                intent.putExtra("type", "normal");
                startActivity(intent);
            }
        });

        btnExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DispatchManagerDateSelectionActivity.this, DispatchManagerOrderListActivity.class);
                // Express mode sends an empty slot and date, so the order list screen must rely on
                // "type" to tell the modes apart.
                intent.putExtra("slot_id", "");
                intent.putExtra("date", "");
                intent.putExtra("type", "express");
                startActivity(intent);
            }
        });

        attendanceButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    Log.d("checkbutton", "true");
                    callAttendanceOnOffApi("Login");
                } else {
                    Log.d("checkbutton", "false");
                    callAttendanceOnOffApi("Logout");
                }
            }
        });
    }

    // method to get current date
    public String getDate() {
        // yyyy-MM-dd is for display, while getDayDate below gives dd-MM-yyyy, the pattern
        // getDayFromDate parses.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    //method to get required date format
    public String getDayDate() {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    //method to get the required day according to the date selection
    public void getDayFromDate(String date) {
        // The dd-MM-yyyy parse also accepts unpadded numbers. For example, "5-3-" followed by the
        // year, as built in showDate, parses to the 5th of March.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date dt1 = null;
        try {
            dt1 = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            // On a parse failure dt1 stays null, and the format call below then throws.
            e.printStackTrace();
        }
        // EEEE gives the full weekday name in the device's default locale, so the server receives
        // whatever language the device uses.
        DateFormat format2 = new SimpleDateFormat("EEEE");
        requiredDay = format2.format(dt1);
        Log.d("testday", "***********" + requiredDay);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // 999 matches the id passed to showDialog. Any other id gets no dialog.
        if (id == 999) {
            return new DatePickerDialog(this, myDateListener, year, month, day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
            // the picker's month is zero-based
            showDate(selectedYear, selectedMonth+1, selectedDay);
        }
    };

    private void showDate(int year, int month, int day) {
        // The label is built as year-month-day with no zero padding. For example, day 5 of month 3
        // ends in -3-5.
        txtSelectDate.setText(new StringBuilder().append(year)
                .append("-").append(month).append("-").append(day));

        // The same date is rebuilt as day-month-year so getDayFromDate can find its weekday. The
        // slots are then fetched again for that weekday.
        getDayFromDate(day+"-"+month+"-"+year);
        callTimeSlotListApi();
    }

    public void callTimeSlotListApi() {
        // The progress dialog is shown only when a request is actually sent. Both callback paths
        // dismiss it.
        if (NetworkUtil.checkNetworkStatus(DispatchManagerDateSelectionActivity.this)) {
            DialogHelper.getInstance().dialogShow(DispatchManagerDateSelectionActivity.this);
            RetrofitHelper.getInstance().timeSlotList(timeSlotResponseCallback, "1", requiredDay);
        } else {
            Toast.makeText(DispatchManagerDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    Callback<TimeSlotResponse> timeSlotResponseCallback = new Callback<TimeSlotResponse>() {
        @Override
        public void onResponse(Call<TimeSlotResponse> call, Response<TimeSlotResponse> response) {
            // The list is cleared on every response, even unsuccessful ones, so it only ever holds
            // the latest reply's slots; the spinner loses its adapter over it until a success
            // installs a new one.
            arrayList.clear();
            spinnerTimeSlot.setAdapter(null);
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                // A successful HTTP reply is assumed to have a body with a success flag. Only "1"
                // counts as success.
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    arrayList.addAll(response.body().getSlotList());
                    // A fresh adapter is created for each successful reply, which resets the
                    // spinner's selection.
                    timeSlotAdapter = new TimeSlotAdapter(DispatchManagerDateSelectionActivity.this, arrayList);
                    spinnerTimeSlot.setAdapter(timeSlotAdapter);
                }
            }
        }

        @Override
        public void onFailure(Call<TimeSlotResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(DispatchManagerDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * attendance is "Login" or "Logout", matching the switch position. The user id comes from
     * Prefs and is null if none is stored.
     */
    public void callAttendanceOnOffApi(String attendance) {
        if (NetworkUtil.checkNetworkStatus(DispatchManagerDateSelectionActivity.this)) {
            DialogHelper.getInstance().dialogShow(DispatchManagerDateSelectionActivity.this);
            RetrofitHelper.getInstance().callGetAttendance(attendanceOnOffCallback, "1", Prefs.getString(DispatchManagerDateSelectionActivity.this, Constants.USER_ID, null), attendance);
        } else {
            Toast.makeText(DispatchManagerDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    Callback<CustomerFillDetailsResponse> attendanceOnOffCallback = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();

            if (response.isSuccessful()) {
                // The server message is shown for every HTTP-successful reply, whatever its
                // success flag.
                Toast.makeText(DispatchManagerDateSelectionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    // The switch is set by matching the exact message text, ignoring case. Any
                    // other message with success "1" unchecks it.
                    if (response.body().getMessage().equalsIgnoreCase("You have successfully log On.")) {
                        attendanceButton.setChecked(true);
                    } else {
                        attendanceButton.setChecked(false);
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(DispatchManagerDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * status is "1" for on and "0" for off. It is sent with the stored USER_ID.
     */
    public void callStatusOnOffApi(String status) {
        if (NetworkUtil.checkNetworkStatus(DispatchManagerDateSelectionActivity.this)) {
            DialogHelper.getInstance().dialogShow(DispatchManagerDateSelectionActivity.this);
            RetrofitHelper.getInstance().callStatusOnOff(statusOnOffCallback, "1", Prefs.getString(DispatchManagerDateSelectionActivity.this, Constants.USER_ID, null), status);
        } else {
            Toast.makeText(DispatchManagerDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    Callback<CustomerFillDetailsResponse> statusOnOffCallback = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();

            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(DispatchManagerDateSelectionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    // The BroadcastService is stopped only when the server's message is the
                    // log-off text, ignoring case.
                    if (response.body().getMessage().equalsIgnoreCase("You have successfully log Off.")) {
                        stopService(new Intent(DispatchManagerDateSelectionActivity.this, BroadcastService.class));
                    }
                } else {
                    // A success flag other than "1" shows only the generic error. The switch keeps
                    // its new position either way.
                    Toast.makeText(DispatchManagerDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                }

            }
        }

        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(DispatchManagerDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };
}
