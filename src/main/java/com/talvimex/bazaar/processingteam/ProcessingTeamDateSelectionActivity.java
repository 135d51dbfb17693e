/*
 * Lets a processing-team user pick a date and a time slot before opening the order screens, and
 * switch their attendance and on/off status. onCreate reads the incoming extras and initView wires
 * the views. The chosen date is turned into a weekday name in requiredDay, which
 * callTimeSlotListService sends, and this activity's own onResponse fills arrayList and the
 * spinner with the slots. Picking a new date repeats that weekday-then-fetch order, and the Next
 * and report buttons read the slot id from arrayList at the spinner's position. The switches and
 * the exit dialog send separate requests whose callback fields update the switch, stop
 * BroadcastService or clear stored preferences.
 */
package com.talvimex.bazaar.processingteam;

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
 * Acts as its own Retrofit callback for the time-slot list only, so the onResponse and onFailure
 * methods below handle that request; every other request reports to one of the callback fields.
 */
public class ProcessingTeamDateSelectionActivity extends AppCompatActivity implements Callback<TimeSlotResponse> {
    TextView txtSelectDate;
    Button btnDateSelection, btnNext, btnExpress, rescheduleReport;
    /**
     * Today's year, zero-based month and day, captured in initView and used only as the picker's
     * starting date; showDate has same-named parameters, so a later pick never changes these
     * fields.
     */
    private int year;
    private int month;
    private int day;
    Spinner spinnerTimeSlot;
    SwitchButton attendanceButton, switchButton;
    /**
     * Slot rows behind the spinner; the buttons index this list by the spinner's selected
     * position, so it must hold exactly the rows the current adapter shows.
     */
    ArrayList<TimeSlotData> arrayList = new ArrayList<TimeSlotData>();
    TimeSlotAdapter timeSlotAdapter;
    /**
     * Weekday name of the chosen date, written by getDayFromDate and sent as the slot query; it
     * must be set before every slot fetch.
     */
    String requiredDay;
    /**
     * Both come from the launching intent and may be null; initView reads them once to preset the
     * two switches.
     */
    String strAttendance = "", statusOnOff = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_team_date_selection);
        // The extras must be read before initView, which uses them to set the switches' starting
        // state.
        statusOnOff = getIntent().getStringExtra("statusOnOff");
        strAttendance = getIntent().getStringExtra("attendance");
        initView();
    }

    public void initView() {
        txtSelectDate = findViewById(R.id.txtSelectDate);
        rescheduleReport = findViewById(R.id.rescheduleReport);
        btnDateSelection = findViewById(R.id.btnDateSelection);
        btnNext = findViewById(R.id.btnNext);
        btnExpress = findViewById(R.id.btnExpress);
        btnExpress.setVisibility(View.VISIBLE);
        spinnerTimeSlot = findViewById(R.id.spinnerTimeSlot);
        attendanceButton = findViewById(R.id.attendanceButton);
        switchButton = findViewById(R.id.switchButton);
        // A null or empty extra leaves the attendance switch at its layout default; any value
        // other than "Login" (ignoring case) unchecks it.
        if (strAttendance != null && !strAttendance.equalsIgnoreCase("")) {
            if (strAttendance.equalsIgnoreCase("Login")) {
                attendanceButton.setChecked(true);
            } else {
                attendanceButton.setChecked(false);
            }
        }

        // Only the text "true", in any case, checks the switch. This runs before the listener
        // below is attached, so the preset sends no status request.
        if (statusOnOff != null && statusOnOff.equalsIgnoreCase("true")) {
            switchButton.setChecked(true);
        }
        // Checking sends "1" and unchecking sends "0" to the status endpoint; the reply goes to
        // statusOnOffCallback.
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
        // Shows today as yyyy-MM-dd, the same form showDate writes, because the buttons forward
        // this text as the "date" extra.
        txtSelectDate.setText(getDate());
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        btnDateSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the managed-dialog API of Activity; id 999 is the only id onCreateDialog
                // answers.
                showDialog(999);
            }
        });
        rescheduleReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedItem is null while the spinner has no adapter, for example before the
                // slot list arrives or after a failed fetch, so this guard keeps the arrayList
                // lookup off an empty list.
                if (spinnerTimeSlot != null && spinnerTimeSlot.getSelectedItem() != null) {
                    Intent intent = new Intent(ProcessingTeamDateSelectionActivity.this, ProcessingViewReport.class);
                    intent.putExtra("date", txtSelectDate.getText().toString());
                    intent.putExtra("slot", arrayList.get(spinnerTimeSlot.getSelectedItemPosition()).getId());
                    startActivity(intent);

                } else {
                    Toast.makeText(ProcessingTeamDateSelectionActivity.this, "Please select a slot first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Today is formatted dd-MM-yyyy here because getDayFromDate parses that pattern, and the
        // weekday must be stored before callTimeSlotListService sends it.
        getDayFromDate(getDayDate());
        callTimeSlotListService();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the report button; the selected slot's id and the displayed date
                // go to ProcessingMainActivity.
                if (spinnerTimeSlot != null && spinnerTimeSlot.getSelectedItem() != null) {
                    Intent intent = new Intent(ProcessingTeamDateSelectionActivity.this, ProcessingMainActivity.class);
                    intent.putExtra("date", txtSelectDate.getText().toString());
                    intent.putExtra("slot", arrayList.get(spinnerTimeSlot.getSelectedItemPosition()).getId());
                    Log.d("size", "**********" + arrayList.get(spinnerTimeSlot.getSelectedItemPosition()).getId());
                    startActivity(intent);

                } else {
                    Toast.makeText(ProcessingTeamDateSelectionActivity.this, "Please select a slot first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Express mode skips date and slot selection entirely: it sends an empty date and
                // the fixed slot value "express", and needs no loaded slots.
                Intent intent = new Intent(ProcessingTeamDateSelectionActivity.this, ProcessingMainActivity.class);
                intent.putExtra("date", "");
                intent.putExtra("slot", "express");
                startActivity(intent);
            }
        });

        //attendance on off button
        attendanceButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checking sends "Login" and unchecking "Logout", the same words initView compares
                // against when presetting the switch.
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

    /**
     * Today in yyyy-MM-dd form, using the device's default time zone.
     */
    public String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    /**
     * Same day as getDate, but in the dd-MM-yyyy form that getDayFromDate parses.
     */
    public String getDayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        return sdf.format(new Date());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds the picker at the stored start date for id 999 and returns null for any other id.
        if (id == 999) {
            return new DatePickerDialog(this,
                    myDateListener, year, month, day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view,
                              int selectedYear, int selectedMonth, int selectedDay) {
            // the picker's month is zero-based
            showDate(selectedYear, selectedMonth + 1, selectedDay);
        }
    };

    /**
     * The date arrives with a one-based month and feeds two formats: the 5th of March shows as
     * yyyy-03-05 with padding, while getDayFromDate gets the unpadded 5-3-yyyy, which its
     * dd-MM-yyyy parser still reads because SimpleDateFormat accepts fewer digits between
     * separators. The slot list is then fetched again for the new weekday.
     */
    private void showDate(int year, int month, int day) {
        txtSelectDate.setText(String.format("%d-%02d-%02d", year, month, day));
        getDayFromDate(day + "-" + month + "-" + year);
        callTimeSlotListService();
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen: Exit sends a logout request and the screen closes
        // only when logoutUserCallBack sees success, while Discard only dismisses the dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
// set title
        alertDialogBuilder.setTitle("EXIT");
// set dialog message
        alertDialogBuilder
                .setMessage("Do you want to exit ? ")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The progress dialog shown here is dismissed by logoutUserCallBack in
                        // both onResponse and onFailure.
                        if (NetworkUtil.checkNetworkStatus(ProcessingTeamDateSelectionActivity.this)) {
                            DialogHelper.getInstance().dialogShow(ProcessingTeamDateSelectionActivity.this);
                            RetrofitHelper.getInstance().logoutUser(logoutUserCallBack, "1", Prefs.getString(ProcessingTeamDateSelectionActivity.this, Constants.USER_ID, null));

                        } else {
                            Toast.makeText(ProcessingTeamDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
// show it
        alertDialog.show();
    }

    /**
     * On a success flag it stops BroadcastService, clears all stored preferences including the
     * user id, and finishes; a failure flag only shows a toast and keeps the screen and the stored
     * session.
     */
    Callback<CustomerFillDetailsResponse> logoutUserCallBack = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(ProcessingTeamDateSelectionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    stopService(new Intent(ProcessingTeamDateSelectionActivity.this, BroadcastService.class));
                    Prefs.clearData(ProcessingTeamDateSelectionActivity.this);
                    finish();
                } else {
                    Toast.makeText(ProcessingTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(ProcessingTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onResponse(Call<TimeSlotResponse> call, Response<TimeSlotResponse> response) {
        // The spinner loses its adapter with the cleared list until a success installs a new one.
        arrayList.clear();
        spinnerTimeSlot.setAdapter(null);
        // Runs for every response, so the waiting dialog from callTimeSlotListService closes even
        // on an HTTP error, which leaves the spinner empty without any message.
        DialogHelper.getInstance().dialogDismiss();
        if (response.isSuccessful()) {

            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                // A new adapter over the refilled list keeps spinner positions equal to arrayList
                // indexes, which the buttons rely on.
                arrayList.addAll(response.body().getSlotList());
                timeSlotAdapter = new TimeSlotAdapter(this, arrayList);
                spinnerTimeSlot.setAdapter(timeSlotAdapter);
            } else {
                spinnerTimeSlot.setAdapter(null);
                Toast.makeText(this, "Slot Not available.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFailure(Call<TimeSlotResponse> call, Throwable throwable) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses a dd-MM-yyyy string and stores its weekday name in requiredDay instead of returning
     * it; the name follows the device's default locale, for example "Tuesday" in English.
     */
    public void getDayFromDate(String date) {
        Date date1 = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            date1 = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
        requiredDay = simpleDateformat.format(date1);
        Log.d("testday", "***********" + requiredDay);

    }

    /**
     * Sends requiredDay with the fixed "1" argument; the answer returns to this activity's
     * onResponse or onFailure.
     */
    public void callTimeSlotListService() {
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(this);
            RetrofitHelper.getInstance().timeSlotList(this, "1", requiredDay);
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * status is "Login" or "Logout" from the switch; the user id comes from Prefs and falls back
     * to null when none is stored.
     */
    public void callAttendanceOnOffApi(String status) {
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(this);
            RetrofitHelper.getInstance().callGetAttendance(attendanceOnOffCallback, "1", Prefs.getString(this, Constants.USER_ID, null), status);
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the switch from the server's reply by comparing the exact message text, ignoring case:
     * only the log-on message checks it, any other message with a success flag unchecks it, and a
     * failure flag leaves it unchanged. The message is toasted whenever the HTTP call succeeds,
     * whatever the flag.
     */
    Callback<CustomerFillDetailsResponse> attendanceOnOffCallback = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                Toast.makeText(ProcessingTeamDateSelectionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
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
            Toast.makeText(ProcessingTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * status is "1" or "0" from the status switch; the reply goes to statusOnOffCallback.
     */
    public void callStatusOnOffApi(String status) {
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(this);
            RetrofitHelper.getInstance().callStatusOnOff(statusOnOffCallback, "1", Prefs.getString(this, Constants.USER_ID, null), status);
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops BroadcastService only when the message equals the log-off text, ignoring case. Unlike
     * the attendance callback it never touches the switch, so the switch keeps the user's choice
     * whatever the server answers.
     */
    Callback<CustomerFillDetailsResponse> statusOnOffCallback = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(ProcessingTeamDateSelectionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().getMessage().equalsIgnoreCase("You have successfully log Off.")) {
                        stopService(new Intent(ProcessingTeamDateSelectionActivity.this, BroadcastService.class));
                    }
                } else {
                    Toast.makeText(ProcessingTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(ProcessingTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

}
