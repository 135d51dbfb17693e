/*
 * Lets a sourcing-team user pick a date and fetches the time slots for that date's weekday into a
 * spinner. Each successful slot load is followed by a unit-list request, whose result goes into
 * the static unitListDatas. The buttons open OrderActivity or SourcingViewReport, passing the
 * shown date and, where needed, the chosen slot's id. Two switches send status and attendance
 * changes to the server. Pressing back offers a server logout, which on success stops
 * BroadcastService, clears Prefs and finishes.
 */
package com.talvimex.bazaar.sourcingteam;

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
import com.talvimex.bazaar.sourcingteam.model.UnitListData;
import com.talvimex.bazaar.sourcingteam.model.UnitListResponse;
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
 * The activity itself is the Retrofit callback for the time-slot request only; every other request
 * uses one of the separate callback fields below.
 */
public class SourcingTeamDateSelectionActivity extends AppCompatActivity implements Callback<TimeSlotResponse> {

  TextView txtSelectDate;
  Button rescheduleReport, btnDateSelection, btnNext, btnExpress;
  Spinner spinnerTimeSlot;

  /**
   * Today's year, zero-based month and day, captured once in initView to seed the date picker; a
   * pick does not update them.
   */
  private int year;
  private int month;
  private int day;

  /**
   * Weekday name made by getDayFromDate and sent as the time-slot filter, so it must be set before
   * callTimeSlotListService runs.
   */
  String requiredDay;
  /**
   * Backs the spinner adapter, so a spinner position indexes straight into this list to get the
   * slot id.
   */
  ArrayList<TimeSlotData> arrayList = new ArrayList<>();
  TimeSlotAdapter timeSlotAdapter;

  SwitchButton switchButton, attendanceButton;

  String strAttendance = "";
  String statusOnOff = "";

  /**
   * Public and static, so the unit list loaded here stays shared across instances and can be read
   * without a reference to this activity; it is cleared and refilled after every successful slot
   * load.
   */
  public static ArrayList<UnitListData> unitListDatas = new ArrayList<>();

  @Override

  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_processing_team_date_selection);

    // getStringExtra returns null when the launching intent lacks the extra.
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
    btnExpress = findViewById(R.id.btnExpress);
    btnExpress.setVisibility(View.VISIBLE);

    btnExpress.setText("Consolidated List");

    attendanceButton = findViewById(R.id.attendanceButton);
    switchButton = findViewById(R.id.switchButton);

    // Only a non-empty attendance extra sets the switch: "Login", in any case, turns it on, and
    // any other text turns it off; with no value the layout default stays.
    if (strAttendance != null && !strAttendance.equalsIgnoreCase("")) {
      if (strAttendance.equalsIgnoreCase("Login")) {
        attendanceButton.setChecked(true);
      } else {
        attendanceButton.setChecked(false);
      }
    }

    // Only "true", in any case, turns the status switch on; any other value leaves the layout
    // default.
    if (statusOnOff.equalsIgnoreCase("true")) {
      switchButton.setChecked(true);
    }

    // Registered after the initial setChecked, so restoring state from the intent does not fire a
    // status request.
    switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(SwitchButton view, boolean isChecked) {

        if (isChecked) {
          Log.d("checkbutton", "true");
          // The status is sent to the server as "1" for on and "0" for off.
          callStatusOnOffApi("1");
        } else {
          Log.d("checkbutton", "false");
          callStatusOnOffApi("0");
        }
      }
    });

    // Shown in yyyy-MM-dd form; this text is what the buttons pass on as the "date" extra.
    txtSelectDate.setText(getDate());

    final Calendar c = Calendar.getInstance();
    year = c.get(Calendar.YEAR);
    month = c.get(Calendar.MONTH);
    day = c.get(Calendar.DAY_OF_MONTH);

    btnDateSelection.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Uses the managed-dialog API; onCreateDialog builds the picker for id 999, and the
        // activity keeps and reuses that dialog.
        showDialog(999);

      }
    });

    // Today's date goes in dd-MM-yyyy form because that is the pattern getDayFromDate parses; the
    // weekday must be computed before the slot request reads it.
    getDayFromDate(getDayDate());
    callTimeSlotListService();

    btnNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getSelectedItem is null when the spinner has no adapter or an empty one, as after a
        // "Slot Not available" response.
        if (spinnerTimeSlot != null && spinnerTimeSlot.getSelectedItem() != null) {

          Intent intent = new Intent(SourcingTeamDateSelectionActivity.this, OrderActivity.class);
          intent.putExtra("type", "withSlot");
          intent.putExtra("date", txtSelectDate.getText().toString());
          intent.putExtra("slot", arrayList.get(spinnerTimeSlot.getSelectedItemPosition()).getId());
          startActivity(intent);

        } else {
          Toast.makeText(SourcingTeamDateSelectionActivity.this, "Please select a slot first", Toast.LENGTH_SHORT).show();
        }
      }
    });

    rescheduleReport.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (spinnerTimeSlot != null && spinnerTimeSlot.getSelectedItem() != null) {

          Intent intent = new Intent(SourcingTeamDateSelectionActivity.this, SourcingViewReport.class);

          intent.putExtra("type", "withSlot");
          intent.putExtra("date", txtSelectDate.getText().toString());
          intent.putExtra("slot", arrayList.get(spinnerTimeSlot.getSelectedItemPosition()).getId());
          startActivity(intent);
        } else {
          Toast.makeText(SourcingTeamDateSelectionActivity.this, "Please select a slot first", Toast.LENGTH_SHORT).show();

        }
      }
    });


    btnExpress.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Unlike the other two buttons, this one needs no slot: it sends type "withoutSlot" with
        // an empty slot.
        Intent intent = new Intent(SourcingTeamDateSelectionActivity.this, OrderActivity.class);
        intent.putExtra("type", "withoutSlot");
        intent.putExtra("date", txtSelectDate.getText().toString());
        intent.putExtra("slot", "");
        startActivity(intent);

      }
    });

    // Registered after the switch is set from the extra, so that initial state does not trigger an
    // attendance request; on and off send "Login" and "Logout".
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

  /**
   * Display and extra format; getDayDate gives the dd-MM-yyyy form used for weekday lookup. Both
   * use the default time zone.
   */
  public String getDate() {
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    return sdf1.format(new Date());
  }

  public String getDayDate() {
    SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
    return sdf1.format(new Date());
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    // Any other id gets no dialog.
    if (id == 999) {
      return new DatePickerDialog(this, myDateListener, year, month, day);

    }
    return null;
  }

  /**
   * Receives year, zero-based month and day of the picked date.
   */
  private DatePickerDialog.OnDateSetListener myDateListener = new
          DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker arg0,
                                  int arg1, int arg2, int arg3) {

              // DatePicker months are zero-based
              showDate(arg1, arg2 + 1, arg3);

            }
          };


  /**
   * The text is not zero-padded: day 5 of month 3 shows as year-3-5, not the year-03-05 that
   * getDate gives. The same parts then form day-month-year, which the dd-MM-yyyy parser accepts
   * because delimiters end each number.
   */
  private void showDate(int year, int month, int day) {
    txtSelectDate.setText(new StringBuilder().append(year).append("-").append(month).append("-").append(day));
    getDayFromDate(day + "-" + month + "-" + year);
    // Fetches slots for the new weekday; the response replaces arrayList and the spinner adapter.
    callTimeSlotListService();
  }

  /**
   * Back never finishes the activity directly: Exit starts a server logout and finish happens only
   * in logoutUserCallBack on success, while Discard just closes the dialog.
   */
  @Override
  public void onBackPressed() {

    AlertDialog.Builder alert = new AlertDialog.Builder(SourcingTeamDateSelectionActivity.this);
    alert.setTitle("EXIT");
    alert.setMessage("Do you want to exit ? ");
    alert.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

        if (NetworkUtil.checkNetworkStatus(SourcingTeamDateSelectionActivity.this)) {
          DialogHelper.getInstance().dialogShow(SourcingTeamDateSelectionActivity.this);
          // The user id comes from Prefs and is null if none was stored.
          RetrofitHelper.getInstance().logoutUser(logoutUserCallBack, "1", Prefs.getString(SourcingTeamDateSelectionActivity.this, Constants.USER_ID, null));
        } else {
          Toast.makeText(SourcingTeamDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }

      }
    });
    alert.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    });
    alert.show();
  }

  @Override
  public void onResponse(Call<TimeSlotResponse> call, Response<TimeSlotResponse> response) {
    // Cleared first, so any non-success response leaves the slot list empty.
    arrayList.clear();
    DialogHelper.getInstance().dialogDismiss();
    if (response.isSuccessful()) {
      if (response.body().getSuccess().equalsIgnoreCase("1")) {
        arrayList.addAll(response.body().getSlotList());
        timeSlotAdapter = new TimeSlotAdapter(SourcingTeamDateSelectionActivity.this, arrayList);
        spinnerTimeSlot.setAdapter(timeSlotAdapter);

        // The unit list is requested only after slots load, so a failed or empty slot load leaves
        // unitListDatas as it was.
        if (NetworkUtil.checkNetworkStatus(SourcingTeamDateSelectionActivity.this)) {
          DialogHelper.getInstance().dialogShow(SourcingTeamDateSelectionActivity.this);
          RetrofitHelper.getInstance().unitListOrders(unitListOrdersCallback, "1");

        } else {
          Toast.makeText(SourcingTeamDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }

      } else {
        // With no adapter, getSelectedItem returns null, so Next and the report button show
        // "Please select a slot first".
        spinnerTimeSlot.setAdapter(null);
        Toast.makeText(SourcingTeamDateSelectionActivity.this, "Slot Not available.", Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onFailure(Call<TimeSlotResponse> call, Throwable t) {
    DialogHelper.getInstance().dialogDismiss();
    Toast.makeText(SourcingTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
  }

  /**
   * Empties the static list before checking the result, so an unsuccessful reply leaves it empty
   * too.
   */
  Callback<UnitListResponse> unitListOrdersCallback = new Callback<UnitListResponse>() {
    @Override
    public void onResponse(Call<UnitListResponse> call, Response<UnitListResponse> response) {
      DialogHelper.getInstance().dialogDismiss();
      unitListDatas.clear();
      if (response.isSuccessful()) {
        if (response.body().getSuccess().equalsIgnoreCase("1")) {
          unitListDatas.addAll(response.body().getUnitList());
        } else {
          Toast.makeText(SourcingTeamDateSelectionActivity.this, "No data found", Toast.LENGTH_SHORT).show();

        }
      }
    }

    @Override
    public void onFailure(Call<UnitListResponse> call, Throwable t) {
      DialogHelper.getInstance().dialogDismiss();
      Toast.makeText(SourcingTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }
  };

  /**
   * A successful logout stops BroadcastService, wipes all stored preferences including USER_ID,
   * then finishes; any other result leaves the user signed in here.
   */
  Callback<CustomerFillDetailsResponse> logoutUserCallBack = new Callback<CustomerFillDetailsResponse>() {
    @Override
    public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
      DialogHelper.getInstance().dialogDismiss();
      if (response.isSuccessful()) {
        if (response.body().getSuccess().equalsIgnoreCase("1")) {
          Toast.makeText(SourcingTeamDateSelectionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

          stopService(new Intent(SourcingTeamDateSelectionActivity.this, BroadcastService.class));

          Prefs.clearData(SourcingTeamDateSelectionActivity.this);
          finish();
        } else {
          Toast.makeText(SourcingTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();

        }
      }
    }

    @Override
    public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
      DialogHelper.getInstance().dialogDismiss();
      Toast.makeText(SourcingTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();

    }
  };

  /**
   * Parses a dd-MM-yyyy string and formats it with "EEEE", the full weekday name in the device's
   * default locale, so the server filter gets that language's spelling.
   */
  public void getDayFromDate(String date) {
    SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy");
    Date date1 = null;
    try {
      date1 = inFormat.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    SimpleDateFormat outFormat = new SimpleDateFormat("EEEE");
    requiredDay = outFormat.format(date1);
    Log.d("testday", "***********" + requiredDay);

  }

  /**
   * Passes this activity as the callback, so the result arrives in onResponse or onFailure above;
   * requiredDay must already be set.
   */
  public void callTimeSlotListService() {
    if (NetworkUtil.checkNetworkStatus(SourcingTeamDateSelectionActivity.this)) {
      DialogHelper.getInstance().dialogShow(SourcingTeamDateSelectionActivity.this);
      RetrofitHelper.getInstance().timeSlotList(SourcingTeamDateSelectionActivity.this, "1", requiredDay);

    } else {
      Toast.makeText(SourcingTeamDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * The parameter shadows the strAttendance field, which this call leaves unchanged.
   */
  public void callAttendanceOnOffApi(String strAttendance) {
    if (NetworkUtil.checkNetworkStatus(SourcingTeamDateSelectionActivity.this)) {
      DialogHelper.getInstance().dialogShow(SourcingTeamDateSelectionActivity.this);
      RetrofitHelper.getInstance().callGetAttendance(attendanceOnOffCallback, "1", Prefs.getString(SourcingTeamDateSelectionActivity.this, Constants.USER_ID, null), strAttendance);

    } else {
      Toast.makeText(SourcingTeamDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
    }
  }


  /**
   * The switch is set from the reply text: the exact log-on message, ignoring case, means on, and
   * any other successful message means off.
   */
  Callback<CustomerFillDetailsResponse> attendanceOnOffCallback = new Callback<CustomerFillDetailsResponse>() {
    @Override
    public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
      DialogHelper.getInstance().dialogDismiss();
      if (response.isSuccessful()) {
        Toast.makeText(SourcingTeamDateSelectionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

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
      Toast.makeText(SourcingTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }
  };


  /**
   * The parameter shadows the statusOnOff field, which stays at the value from the intent.
   */
  public void callStatusOnOffApi(String statusOnOff) {
    if (NetworkUtil.checkNetworkStatus(SourcingTeamDateSelectionActivity.this)) {
      DialogHelper.getInstance().dialogShow(SourcingTeamDateSelectionActivity.this);
      RetrofitHelper.getInstance().callStatusOnOff(statusOnOffCallback, "1", Prefs.getString(SourcingTeamDateSelectionActivity.this, Constants.USER_ID, null), statusOnOff);

    } else {
      Toast.makeText(SourcingTeamDateSelectionActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
    }
  }

  Callback<CustomerFillDetailsResponse> statusOnOffCallback = new Callback<CustomerFillDetailsResponse>() {
    @Override
    public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
      DialogHelper.getInstance().dialogDismiss();
      if (response.isSuccessful()) {
        if (response.body().getSuccess().equalsIgnoreCase("1")) {
          Toast.makeText(SourcingTeamDateSelectionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

          // Only the log-off message stops BroadcastService; turning the status on does not start
          // it from here.
          if (response.body().getMessage().equalsIgnoreCase("You have successfully log Off.")) {
            stopService(new Intent(SourcingTeamDateSelectionActivity.this, BroadcastService.class));
          }
        } else {
          Toast.makeText(SourcingTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
      }
    }

    @Override
    public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
      DialogHelper.getInstance().dialogDismiss();
      Toast.makeText(SourcingTeamDateSelectionActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }
  };
}
