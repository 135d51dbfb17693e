/*
 * Landing screen for a delivery user. It shows today's date and loads the time slots for that
 * weekday into a spinner. From there the user can open the delivery list, the report, express
 * deliveries or vehicle details. Picking a date in the dialog rewrites the date text, recomputes
 * the weekday name in requiredDay and reloads the slots, so requiredDay must be set before each
 * slot request. The activity itself receives slot replies, filling the static arrayList that the
 * spinner shows and that the Next and report buttons index by spinner position. Two switches send
 * duty status and attendance changes to the server, and pressing back offers to log out.
 */
package com.talvimex.bazaar.deliveryteam;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.suke.widget.SwitchButton;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.adapter.TimeSlotAdapter;
import com.talvimex.bazaar.marketingteam.model.CustomerFillDetailsResponse;
import com.talvimex.bazaar.model.TimeSlotData;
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

/**
 * Implementing Callback<TimeSlotResponse> lets callTimeSlotListService pass this, so slot replies
 * land in this class's onResponse and onFailure.
 */
public class DeliveryTeamDateSelectionActivity extends AppCompatActivity implements Callback<TimeSlotResponse> {
    TextView txtSelectDate;
    Button rescheduleReport, btnDateSelection, btnNext, btnExpress;
    public Button vehicleDetails;
    Spinner spinnerTimeSlot;
    TimeSlotAdapter timeSlotAdapter;
    /**
     * Full weekday name produced by getDayFromDate with the EEEE pattern and sent as the day
     * parameter of the slot request.
     */
    String requiredDay;
    SwitchButton switchButton, attendanceButton;
    /**
     * Static, so one list is shared by every instance of this screen; onResponse clears and
     * refills it, and its order must match the spinner's positions because the button handlers
     * look up the slot id by getSelectedItemPosition.
     */
    public static ArrayList<TimeSlotData> arrayList = new ArrayList<>();
    /**
     * Raw extras from the launching intent: only "true" turns the status switch on, and only
     * "Login" turns attendance on.
     */
    String statusOnOff = "";
    String strAttendance = "";
    /**
     * Today's date, captured once in initView; it is where the picker dialog first opens and is
     * not updated after a pick, since showDate's parameters shadow these fields.
     */
    private int year;
    private int month;
    private int day;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_team_date_selection);
        statusOnOff = getIntent().getStringExtra("statusOnOff");
        strAttendance = getIntent().getStringExtra("attendance");
        initView();
    }

    public void initView() {
        txtSelectDate = findViewById(R.id.txtSelectDate);
        rescheduleReport = findViewById(R.id.rescheduleReport);
        btnDateSelection = findViewById(R.id.btnDateSelection);
        btnNext = findViewById(R.id.btnNext);
        spinnerTimeSlot = findViewById(R.id.spinnerTimeSlot);
        switchButton = findViewById(R.id.switchButton);
        btnExpress = findViewById(R.id.btnExpress);
        btnExpress.setVisibility(View.VISIBLE);
        attendanceButton = findViewById(R.id.attendanceButton);
        vehicleDetails = findViewById(R.id.vehicleDetails);
        vehicleDetails.setVisibility(View.VISIBLE);
        // The switch is set before its listener is attached further down, so reflecting the
        // intent's state here sends no attendance request; a null or empty extra leaves the
        // layout's default.
        if (strAttendance != null && !strAttendance.equalsIgnoreCase("")) {
            if(strAttendance.equalsIgnoreCase("Login")){
                attendanceButton.setChecked(true);
            }else{
                attendanceButton.setChecked(false);
            }
        }

        // The shown and handed-on date uses yyyy-MM-dd, while getDayDate gives dd-MM-yyyy because
        // that is the pattern getDayFromDate parses.
        txtSelectDate.setText(getDate());
        // Calendar months are zero-based, which is what DatePickerDialog expects, so no adjustment
        // is made here.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        btnDateSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Id 999 is the only one onCreateDialog answers; with managed dialogs the Activity
                // builds it once and reuses it on later clicks.
                showDialog(999);
            }
        });

        // Order matters: the weekday must be computed before callTimeSlotListService reads
        // requiredDay.
        getDayFromDate(getDayDate());
        callTimeSlotListService();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no selected item the spinner has no adapter or an empty one, for example
                // after a reply whose success is not 1, so the user is asked to pick a slot
                // instead.
                if (spinnerTimeSlot != null && spinnerTimeSlot.getSelectedItem() != null) {
                    Intent i = new Intent(DeliveryTeamDateSelectionActivity.this, DeliveryTeamActivity.class);
                    i.putExtra("date", txtSelectDate.getText().toString());
                    // The spinner position is used as an index into arrayList, which relies on the
                    // adapter having been built from that same list.
                    i.putExtra("slot", arrayList.get(spinnerTimeSlot.getSelectedItemPosition()).getId());
                    startActivity(i);
                } else {
                    Toast.makeText(DeliveryTeamDateSelectionActivity.this, "Please select a slot first", Toast.LENGTH_SHORT).show();
                }

            }
        });

        rescheduleReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard and extras as Next, but opens the report screen for that date and
                // slot.
                if (spinnerTimeSlot != null && spinnerTimeSlot.getSelectedItem() != null) {
                    Intent i = new Intent(DeliveryTeamDateSelectionActivity.this, DeliveryViewReport.class);
                    i.putExtra("date", txtSelectDate.getText().toString());
                    i.putExtra("slot", arrayList.get(spinnerTimeSlot.getSelectedItemPosition()).getId());
                    startActivity(i);
                } else {
                    Toast.makeText(DeliveryTeamDateSelectionActivity.this, "Please select a slot first", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DeliveryTeamDateSelectionActivity.this, DeliveryTeamActivity.class);
                // Express work is not tied to a day or slot: the date is sent empty and the
                // literal "express" takes the place of a slot id.
                i.putExtra("date", "");
                i.putExtra("slot", "express");
                startActivity(i);
            }
        });

        // Set before the listener below is attached, so restoring the initial state does not call
        // the status API.
        if (statusOnOff.equalsIgnoreCase("true")) {
            switchButton.setChecked(true);
        }
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The server receives "1" for on and "0" for off.
                if (isChecked) {
                    Log.d("checkbutton", "true");
                    callStatusOnOffApi("1");
                } else {
                    Log.d("checkbutton", "false");
                    callStatusOnOffApi("0");
                }
            }
        });

        attendanceButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    Log.d("checkbutton", "true");
                    // Attendance is sent as the words Login and Logout, the same values the
                    // attendance extra is compared against.
                    callAttendanceOnOffApi("Login");
                } else {
                    Log.d("checkbutton", "false");
                    callAttendanceOnOffApi("Logout");
                }
            }
        });

        vehicleDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DeliveryTeamDateSelectionActivity.this, DeliveryTeamVehicleDetailsActivity.class);
                startActivity(i);
            }
        });

    }

    public String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return formatter.format(date);
    }

    public String getDayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        return formatter.format(date);
    }

    /**
     * Only id 999 yields a dialog; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 999: {
                return new DatePickerDialog(this, myDateListener, year, month, day);
            }
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
            // the picker's month is zero-based
            showDate(selectedYear, selectedMonth + 1, selectedDay);
        }
    };

    /**
     * Receives a one-based month. For day 5 and picker month 2, the month becomes 3, so the text
     * reads year-3-5 without the zero padding getDate uses, and the lookup string is 5-3-year,
     * which the dd-MM-yyyy parser accepts.
     */
    private void showDate(int year, int month, int day) {
        txtSelectDate.setText(new StringBuilder().append(year).append("-")
                .append(month).append("-").append(day));
        getDayFromDate(day + "-" + month + "-" + year);
        callTimeSlotListService();
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so this screen closes through back only after a successful
        // logout calls finish; Discard just closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("EXIT");
        alertDialog.setMessage("Do you want to exit ? ");
        alertDialog.setPositiveButton("Exit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog shown here is dismissed by logoutUserCallBack on
                        // both its response and failure paths.
                        if (NetworkUtil.checkNetworkStatus(DeliveryTeamDateSelectionActivity.this)) {
                            DialogHelper.getInstance().dialogShow(DeliveryTeamDateSelectionActivity.this);
                            RetrofitHelper.getInstance().logoutUser(logoutUserCallBack, "1", Prefs.getString(DeliveryTeamDateSelectionActivity.this, Constants.USER_ID, null));
                        } else {
                            Toast.makeText(DeliveryTeamDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        alertDialog.setNegativeButton("Discard",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialog.show();
    }

    /**
     * When success is "1", the order is: toast, stop BroadcastService, wipe stored preferences
     * including USER_ID, then finish. Any other success value leaves the user on this screen, and
     * an unsuccessful HTTP status only dismisses the progress dialog.
     */
    Callback<CustomerFillDetailsResponse> logoutUserCallBack = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(DeliveryTeamDateSelectionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    stopService(new Intent(DeliveryTeamDateSelectionActivity.this, BroadcastService.class));
                    Prefs.clearData(DeliveryTeamDateSelectionActivity.this);
                    finish();
                } else {
                    Toast.makeText(DeliveryTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(DeliveryTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Stops BroadcastService only when the server's message matches the log-off text exactly,
     * ignoring case; turning status on starts nothing here.
     */
    Callback<CustomerFillDetailsResponse> statusOnOffCallback = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(DeliveryTeamDateSelectionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().getMessage().equalsIgnoreCase("You have successfully log Off.")) {
                        stopService(new Intent(DeliveryTeamDateSelectionActivity.this, BroadcastService.class));
                    }

                } else {
                    Toast.makeText(DeliveryTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(DeliveryTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * The message is toasted for every successful HTTP reply, whatever the success flag. With
     * success "1", the switch is reset from the reply text: it is checked only for the exact
     * log-on message, and any other message leaves it unchecked.
     */
    Callback<CustomerFillDetailsResponse> attendanceOnOffCallback = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {

                Toast.makeText(DeliveryTeamDateSelectionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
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
            Toast.makeText(DeliveryTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The list is cleared first, so a reply whose success is not "1" leaves no stale slots for the
     * buttons to index, and the spinner's adapter is removed in that case; onFailure does not
     * touch the list, so the previous slots stay selectable.
     */
    @Override
    public void onResponse(Call<TimeSlotResponse> call, Response<TimeSlotResponse> response) {
        arrayList.clear();
        DialogHelper.getInstance().dialogDismiss();
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                arrayList.addAll(response.body().getSlotList());
                timeSlotAdapter = new TimeSlotAdapter(DeliveryTeamDateSelectionActivity.this, arrayList);
                spinnerTimeSlot.setAdapter(timeSlotAdapter);
            } else {
                spinnerTimeSlot.setAdapter(null);
                Toast.makeText(DeliveryTeamDateSelectionActivity.this, "Slot Not available.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<TimeSlotResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(DeliveryTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses a dd-MM-yyyy string and stores its weekday name in requiredDay; on a parse error only
     * the stack trace is printed.
     */
    public void getDayFromDate(String dateInString) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        try {
            date = formatter.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the full day-of-week name
        requiredDay = simpleDateformat.format(date);
        Log.d("testday", "***********" + requiredDay);
    }

    /**
     * Sends the requiredDay set by the last getDayFromDate call. The reply arrives at this class's
     * onResponse or onFailure, which dismiss the progress dialog shown here. With no network only
     * a toast appears, and the current list is left alone.
     */
    public void callTimeSlotListService() {
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(DeliveryTeamDateSelectionActivity.this);
            RetrofitHelper.getInstance().timeSlotList(this, "1", requiredDay);
        } else {
            Toast.makeText(DeliveryTeamDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    public void callStatusOnOffApi(String status) {
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(DeliveryTeamDateSelectionActivity.this);
            // USER_ID is read from Prefs, the same store that a successful logout clears.
            RetrofitHelper.getInstance().callStatusOnOff(statusOnOffCallback, "1", Prefs.getString(this, Constants.USER_ID, null), status);
        } else {
            Toast.makeText(DeliveryTeamDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    public void callAttendanceOnOffApi(String attendance) {
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(DeliveryTeamDateSelectionActivity.this);
            RetrofitHelper.getInstance().callGetAttendance(attendanceOnOffCallback, "1", Prefs.getString(this, Constants.USER_ID, null), attendance);
        } else {
            Toast.makeText(DeliveryTeamDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
