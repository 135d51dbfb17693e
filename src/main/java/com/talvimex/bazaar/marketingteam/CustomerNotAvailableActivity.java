/*
 * Records why a customer who is not available could not be surveyed, and can reschedule the visit.
 * Each of four checkboxes keeps a label string that is empty while the box is unchecked. Submit
 * joins the four labels with commas and sends them, with the remark and status, through
 * customerFillDetails, with this activity as the callback. The rescheduling dialog shows today's
 * date, lets the user pick another through a managed date picker (id 999), and sends area, user id
 * and date through callReschedulingResponse. That call reports back to the separate
 * reschedulingResponse callback.
 */
package com.talvimex.bazaar.marketingteam;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.marketingteam.model.CustomerFillDetailsResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the callback for the submit request; rescheduling uses its own callback object.
 */
public class CustomerNotAvailableActivity extends AppCompatActivity implements retrofit2.Callback<CustomerFillDetailsResponse> {

    CheckBox plotCheckbox, under_construction, locked, othersCheckbox;
    /**
     * Start empty, so unchecked boxes add empty segments to the joined status.
     */
    String plotCheckboxstatus = "", under_constructionstatus = "", lockedstatus = "", othersCheckboxstatus = "";
    EditText remark;
    /**
     * Availability status from the previous screen; "1" when it came from CustomerAvailableStatus.
     */
    String status;
    TextView rescheduling, setdate;
    Button submitBtn;
    String Date,selectedStatus;
    /**
     * year, month and day seed the date picker; month is zero-based, as Calendar gives it.
     */
    private int year;
    private int month;
    private int day;
    ArrayList<String> list;
    /**
     * A new dialog is built on each rescheduling tap and replaces the old reference.
     */
    Dialog dialog;
    protected ArrayList<CharSequence> selected = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_not_available);

        plotCheckbox = findViewById(R.id.plotCheckbox);
        under_construction = findViewById(R.id.under_construction);
        locked = findViewById(R.id.locked);
        othersCheckbox = findViewById(R.id.othersCheckbox);
        remark = findViewById(R.id.remark);
        rescheduling = findViewById(R.id.rescheduling);
        submitBtn = findViewById(R.id.sbmtbtn);
        list = new ArrayList<>();

        status =getIntent().getStringExtra("availablestatus");





        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // Captured once in onCreate. The picker opens on these values, and Activity creates a
        // managed dialog only once per id.
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);


        // Each listener below sets or clears only its own label, so the boxes are independent and
        // any combination is allowed.
        plotCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    plotCheckboxstatus = "Plot/Flat is Vacant";

                } else {
                    plotCheckboxstatus = "";
                }
            }
        });

        under_construction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    under_constructionstatus = "Under Construction";

                } else {
                    under_constructionstatus = "";
                }
            }
        });

        locked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    lockedstatus = "Locked";

                } else {
                    lockedstatus = "";
                }
            }
        });

        othersCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    othersCheckboxstatus = "Others";

                } else {
                    othersCheckboxstatus = "";
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Always four comma-separated segments. For example, only "Locked" checked gives
                // ",,Locked,", and nothing checked gives ",,,".
                selectedStatus = plotCheckboxstatus + "," + under_constructionstatus + "," + lockedstatus +
                        "," + othersCheckboxstatus;

                Log.d("selectedStatus", "********" + selectedStatus + "***********" + status);

                // No box or remark is required; submit sends whatever is set.
                if (NetworkUtil.checkNetworkStatus(CustomerNotAvailableActivity.this)) {
                    DialogHelper.getInstance().dialogShow(CustomerNotAvailableActivity.this);
                    // Status goes in slot 3, the remark in slot 4, the joined checkbox labels in
                    // slot 13, and every other text slot is empty.
                    RetrofitHelper.getInstance().customerFillDetails(CustomerNotAvailableActivity.this, "1", Prefs.getString(CustomerNotAvailableActivity.this,
                            Constants.AREA_ID, null), status, remark.getText().toString(), "", "",
                            "", "", "", "", "", "", selectedStatus, "");

                } else {
                    Toast.makeText(CustomerNotAvailableActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                }
            }
        });


        rescheduling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog = new Dialog(CustomerNotAvailableActivity.this);
                // The dialog's views exist only after setContentView, so the lookups below must
                // follow it.
                dialog.setContentView(R.layout.customdialog);
                dialog.setTitle("Title...");

                WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                lWindowParams.copyFrom(window.getAttributes());
                //This makes the dialog take up the full width
                lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The height fits the content.
                lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lWindowParams);


                Button dialogButton = dialog.findViewById(R.id.dialogButton);
                // Points the field at this dialog's date text so that showDate writes into the
                // dialog now on screen.
                setdate = dialog.findViewById(R.id.setdate);

                LinearLayout datepicker = dialog.findViewById(R.id.datepickerLinear);
                datepicker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes through onCreateDialog, which builds the picker for id 999.
                        showDialog(999);

                    }
                });
                // Defaults to today, so confirming without picking sends the current date.
                setdate.setText(getDate());


                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (NetworkUtil.checkNetworkStatus(CustomerNotAvailableActivity.this)) {
                            DialogHelper.getInstance().dialogShow(CustomerNotAvailableActivity.this);
                            // Sends "1", the stored AREA_ID and USER_ID (null if never stored),
                            // and whatever date text is displayed.
                            RetrofitHelper.getInstance().callReschedulingResponse(reschedulingResponse,
                                    "1", Prefs.getString(CustomerNotAvailableActivity.this, Constants.AREA_ID, null),
                                    Prefs.getString(CustomerNotAvailableActivity.this, Constants.USER_ID, null)
                                    , setdate.getText().toString());

                        } else {
                            Toast.makeText(CustomerNotAvailableActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();

                        }


                        // Closes the dialog at once, whether or not a request was sent.
                        dialog.dismiss();
                    }
                });


                dialog.show();
            }
        });


    }


    /**
     * Formats the current date with the pattern yyyy-MM-dd, so month and day are zero-padded to
     * two digits.
     */
    public String getDate() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);

    }


    /**
     * Only id 999 is known; any other id yields no dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            return new DatePickerDialog(this,
                    myDateListener, year, month, day);
        }
        return null;
    }

    /**
     * Receives the picked date and hands it to showDate with the month shifted to one-based.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker,
                              int selectedYear, int selectedMonth, int selectedDay) {
            // DatePicker months are zero-based
            showDate(selectedYear, selectedMonth + 1, selectedDay);

        }
    };

    /**
     * Writes year-month-day zero-padded, as getDate does. For example, month 3 and day 7 become
     * "-03-07".
     */
    private void showDate(int year, int month, int day) {
        setdate.setText(String.format("%d-%02d-%02d", year, month, day));

    }


    /**
     * Callback for the rescheduling request. On a "1" success flag it shows the server message and
     * finishes; otherwise it shows the message and stays.
     */
    retrofit2.Callback<CustomerFillDetailsResponse> reschedulingResponse = new retrofit2.Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    DialogHelper.getInstance().dialogDismiss();
                    Toast.makeText(CustomerNotAvailableActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    finish();

                } else {
                    DialogHelper.getInstance().dialogDismiss();
                    Toast.makeText(CustomerNotAvailableActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A non-2xx reply only closes the progress dialog.
                DialogHelper.getInstance().dialogDismiss();
            }
        }

        // A failed rescheduling call only closes the progress dialog; no message is shown.
        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
        }
    };


    /**
     * Handles the submit request. It shows the server message whichever flag comes back, and
     * closes the screen on a "1" flag; otherwise the reasons and remark stay to be sent again.
     */
    @Override
    public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                DialogHelper.getInstance().dialogDismiss();
                Toast.makeText(CustomerNotAvailableActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                finish();

            } else {
                DialogHelper.getInstance().dialogDismiss();
                Toast.makeText(CustomerNotAvailableActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx reply only closes the progress dialog.
            DialogHelper.getInstance().dialogDismiss();
        }
    }

    /**
     * A failed submit closes the progress dialog and says so; the screen stays as filled.
     */
    @Override
    public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(CustomerNotAvailableActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }


}
