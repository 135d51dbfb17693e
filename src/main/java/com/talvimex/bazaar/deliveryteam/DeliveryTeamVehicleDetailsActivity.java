/*
 * Lets a delivery user pick a vehicle, a date and refuelling figures, then submits them as a
 * refuel record. On creation the form is wired up and the vehicle list is requested, with the
 * activity itself as the callback, so `onResponse` fills `arrayList` and the spinner from the
 * reply. Submitting checks that a vehicle is selected and that every text field is non-empty, then
 * sends a second request whose reply goes to `refuelDetailsCallback`. A success flag of "1" on
 * that reply closes the screen. Both requests show a progress dialog that each callback dismisses.
 */
package com.talvimex.bazaar.deliveryteam;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.deliveryteam.adapter.VehicleDetailsAdapter;
import com.talvimex.bazaar.deliveryteam.model.VehicleDetailsData;
import com.talvimex.bazaar.deliveryteam.model.VehicleDetailsResponse;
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

public class DeliveryTeamVehicleDetailsActivity extends AppCompatActivity implements retrofit2.Callback<VehicleDetailsResponse> {

    public Spinner spinnerVehicle;
    TextView txtSelectDate;
    Button btnDateSelection;
    EditText edtTxtRefuelKm, edtTxtRefuelQty, edtTxtRefuelAmt, edtTxtRefuelRemarks;
    Button btnSubmit;
    private int year;
    private int month;
    private int day;
    /**
     * Backs the spinner's adapter, so a spinner position is also an index into this list;
     * `callDeliveryRefuelApi` relies on that to find the chosen vehicle's id.
     */
    public ArrayList<VehicleDetailsData> arrayList = new ArrayList<>();
    VehicleDetailsAdapter vehicleDetailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_team_vehicle_details);
        initView();
    }

    public void initView() {
        spinnerVehicle = findViewById(R.id.spinnerVehicle);
        btnDateSelection = findViewById(R.id.btnDateSelection);
        btnSubmit = findViewById(R.id.btnSubmit);
        txtSelectDate = findViewById(R.id.txtSelectDate);
        edtTxtRefuelKm = findViewById(R.id.edtTxtRefuelKm);
        edtTxtRefuelQty = findViewById(R.id.edtTxtRefuelQty);
        edtTxtRefuelAmt = findViewById(R.id.edtTxtRefuelAmt);
        edtTxtRefuelRemarks = findViewById(R.id.edtTxtRefuelRemarks);

        // Starts the date label at today in yyyy-MM-dd form; a date picked later replaces it
        // through `showDate`.
        txtSelectDate.setText(getDate());

        // These fields only seed the picker's initial date, which is today; picking a date does
        // not write back to them.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        btnDateSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id 999 must match the one handled in `onCreateDialog`, or no picker is
                // built.
                showDialog(999);
            }
        });

        // The vehicle list is fetched on every creation of the activity, so the spinner stays
        // empty until that reply arrives.
        callDeliveryVehicleApi();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The selected item is null when the adapter is null or has no rows, which is how
                // an empty or failed vehicle reply blocks submission.
                if (spinnerVehicle != null) {
                    if (spinnerVehicle.getSelectedItem() == null) {
                        Toast.makeText(DeliveryTeamVehicleDetailsActivity.this, "Please select a vehicle first", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(DeliveryTeamVehicleDetailsActivity.this, "Please select a vehicle first", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only exact emptiness is rejected, so whitespace or non-numeric text passes to
                // the server unchanged.
                if (edtTxtRefuelKm.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(DeliveryTeamVehicleDetailsActivity.this, "Please enter refueling Km", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (edtTxtRefuelQty.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(DeliveryTeamVehicleDetailsActivity.this, "Please enter refueling quantity", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (edtTxtRefuelAmt.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(DeliveryTeamVehicleDetailsActivity.this, "Please enter refueling amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (edtTxtRefuelRemarks.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(DeliveryTeamVehicleDetailsActivity.this, "Please enter refueling remarks", Toast.LENGTH_SHORT).show();
                    return;
                }

                callDeliveryRefuelApi();
            }
        });
    }

    public String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Any other id yields null, so no dialog is shown for it.
        if (id == 999) {
            return new DatePickerDialog(this, myDateListener, year, month, day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker arg0,
                                      int startYear, int startMonth, int startDay) {
                    // The picker's month is zero-based, so it is shifted by one before display.
                    showDate(startYear, startMonth + 1, startDay);
                }
            };

    private void showDate(int year, int month, int day) {
        // Month and day are zero-padded, so year Y, month 3, day 5 shows as "Y-03-05", the same
        // form `getDate` produces.
        txtSelectDate.setText(String.format("%d-%02d-%02d", year, month, day));
    }

    public void callDeliveryVehicleApi() {
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(this);
            // The stored user id defaults to null when none has been saved, and the activity is
            // the callback for the reply.
            RetrofitHelper.getInstance().deliveryVehicleDetails(this, "1", Prefs.getString(this, Constants.USER_ID, null));
        } else
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
    }

    public void callDeliveryRefuelApi() {
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(this);
            // The date sent is whatever the label shows, today's or a picked one, both padded.
            RetrofitHelper.getInstance().callDeliveryRefuelDetails(refuelDetailsCallback, "1", Prefs.getString(this, Constants.USER_ID, null),
                    arrayList.get(spinnerVehicle.getSelectedItemPosition()).getId(), txtSelectDate.getText().toString(),
                    edtTxtRefuelKm.getText().toString(), edtTxtRefuelQty.getText().toString(), edtTxtRefuelAmt.getText().toString(),
                    edtTxtRefuelRemarks.getText().toString());
        } else
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<VehicleDetailsResponse> call, Response<VehicleDetailsResponse> response) {
        // Clearing first makes a successful reply replace the list rather than append to it.
        arrayList.clear();
        DialogHelper.getInstance().dialogDismiss();
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                arrayList.addAll(response.body().getVehicleList());
                // A fresh adapter is built on each successful reply instead of notifying the old
                // one.
                vehicleDetailsAdapter = new VehicleDetailsAdapter(this, arrayList);
                spinnerVehicle.setAdapter(vehicleDetailsAdapter);
            } else {
                // A null adapter leaves no selectable item, which the submit check then reports.
                spinnerVehicle.setAdapter(null);
                Toast.makeText(this, "No vehicle available.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<VehicleDetailsResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    /**
     * A separate callback is needed because the activity's own `Callback` methods are typed for
     * the vehicle reply, not for the refuel reply.
     */
    retrofit2.Callback<CustomerFillDetailsResponse> refuelDetailsCallback = new retrofit2.Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                Toast.makeText(DeliveryTeamVehicleDetailsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // Only a "1" flag closes the screen; otherwise the message is shown and the form
                // stays filled so it can be sent again.
                if (response.body().getSuccess().equalsIgnoreCase("1"))
                    finish();
            }
        }

        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            // A transport failure leaves the form as entered.
            Toast.makeText(DeliveryTeamVehicleDetailsActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };
}
