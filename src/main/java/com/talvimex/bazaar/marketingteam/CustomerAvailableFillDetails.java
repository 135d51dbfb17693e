/*
 * Collects a surveyed customer's contact and address details in one of three forms (societies,
 * commercial or residential), chosen by the intent's "layout_type" extra. Only the matching form
 * section is made visible. Each form has its own save button. It checks that form's fields in
 * order and stops at the first empty one with a toast. If the network is up, it then shows a
 * progress dialog and sends the values through RetrofitHelper.customerFillDetails, with this
 * activity as the callback. onResponse and onFailure close the dialog, and a success flag of "1"
 * moves on to CustomerVoucherReferalDetails. The "availablestatus" extra is passed unchanged into
 * every request and to CustomerNotInterested.
 */
package com.talvimex.bazaar.marketingteam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.marketingteam.model.CustomerFillDetailsResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own Retrofit callback, so the answer to any of the three save requests arrives in
 * onResponse/onFailure below.
 */
public class CustomerAvailableFillDetails extends Activity implements Callback<CustomerFillDetailsResponse> {

    ImageView back_arrow;
    Button commercial_save, residential_save,socities_save,tv_notinterested;
    /**
     * Commercial form, checked in the order name, number, flat, floor, block. The toasts call them
     * company name, contact person name, contact person number, office number and floor number
     * respectively.
     */
    EditText et_name,et_number,et_flat,et_floor,et_block;
    /**
     * Societies form; the only form with a tower field, which the toast calls "block".
     */
    EditText st_name,st_number,st_flat,st_floor,st_tower;
    /**
     * Residential form; has four fields and no block or tower.
     */
    EditText rt_name,rt_number,rt_flat,rt_floor;
    LinearLayout commercial_selection,residential_selection,socities_selection;
    /**
     * strAvailableStatus is sent as "0" by CustomerAvailableStatus when the customer is available.
     * layout_selection picks which form section becomes visible.
     */
    public String strAvailableStatus,layout_selection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_filldetails);

        // Both extras are null if the starting intent did not supply them.
        strAvailableStatus = getIntent().getStringExtra("availablestatus");
        layout_selection = getIntent().getStringExtra("layout_type");

        Log.d("typeee","*********"+layout_selection);

        // Must run after setContentView, because initView looks up every view in that layout.
        initView();
    }
    /**
     * Binds the views of all three forms, wires the buttons and back arrow, and reveals one form
     * section.
     */
    public void initView(){

        et_name = findViewById(R.id.et_name);
        et_number = findViewById(R.id.et_number);
        et_flat = findViewById(R.id.et_flat);
        et_block = findViewById(R.id.et_block);
        et_floor = findViewById(R.id.et_floor);

        st_name = findViewById(R.id.st_name);
        st_number = findViewById(R.id.st_number);
        st_flat = findViewById(R.id.st_flat);
        st_floor = findViewById(R.id.st_floor);
        st_tower = findViewById(R.id.st_tower);

        rt_name = findViewById(R.id.rt_name);
        rt_number = findViewById(R.id.rt_number);
        rt_flat = findViewById(R.id.rt_flat);
        rt_floor = findViewById(R.id.rt_floor);

        commercial_save = findViewById(R.id.commercial_save);
        residential_save = findViewById(R.id.residential_save);
        socities_save = findViewById(R.id.socities_save);
        tv_notinterested = findViewById(R.id.tv_notinterested);


        commercial_selection = findViewById(R.id.commercial_selection);
        socities_selection = findViewById(R.id.socities_selection);
        residential_selection = findViewById(R.id.residential_selection);

        back_arrow = findViewById(R.id.back_arrow);
        commercial_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                customerFillDetails();
            }
        });
        socities_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                customerSocitiesDetails();
            }
        });
        residential_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                customerResidentialDetails();
            }
        });
        // Forwards the availability status and finishes, so pressing back from the next screen
        // does not return here.
        tv_notinterested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i =new Intent(CustomerAvailableFillDetails.this, CustomerNotInterested.class);
                i.putExtra("availablestatus", strAvailableStatus);
                startActivity(i);
                finish();
            }
        });

        // Requires a non-null "layout_type" extra. The match ignores case, and any other value
        // leaves all three sections at their layout's default visibility.
        if (layout_selection.equalsIgnoreCase("SOCIETIES")) {
            socities_selection.setVisibility(View.VISIBLE);

        }
        if (layout_selection.equalsIgnoreCase("COMMERCIAL")) {

            commercial_selection.setVisibility(View.VISIBLE);

        }
        if (layout_selection.equalsIgnoreCase("RESIDENTIAL")) {

            residential_selection.setVisibility(View.VISIBLE);
        }

        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    /**
     * Save handler for the commercial form.
     */
    public void customerFillDetails(){

        // Only a truly empty field fails; text made of spaces passes.
        if (et_name.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter Company name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (et_number.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter Contact Person name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (et_flat.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter Contact Person number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (et_floor.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter Office number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (et_block.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter floor number", Toast.LENGTH_SHORT).show();
            return;
        }

          //api call
        if(NetworkUtil.checkNetworkStatus(CustomerAvailableFillDetails.this)){
            // The progress dialog stays up until onResponse or onFailure dismisses it.
            DialogHelper.getInstance().dialogShow(CustomerAvailableFillDetails.this);
            // All three forms and CustomerNotAvailableActivity call the same endpoint with
            // fourteen positional text arguments. Each fills different slots and leaves the rest
            // empty. Here slot 1 is "1", slot 2 the stored AREA_ID, slot 3 the status, slots 6–9
            // name, floor, number and flat, and slot 11 block.
            RetrofitHelper.getInstance().customerFillDetails(CustomerAvailableFillDetails.this, "1", Prefs.getString(CustomerAvailableFillDetails.this, Constants.AREA_ID,null),
                    strAvailableStatus, "", "", et_name.getText().toString(), et_floor.getText().toString(),
                    et_number.getText().toString(), et_flat.getText().toString(), "", et_block.getText().toString(),"","","");


        }else {
            // When offline, no dialog is shown and nothing is sent, so the user can tap save
            // again.
            Toast.makeText(CustomerAvailableFillDetails.this,R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Save handler for the societies form.
     */
    public void customerSocitiesDetails(){

        if (st_name.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (st_number.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (st_flat.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter flat", Toast.LENGTH_SHORT).show();
            return;
        }
        if (st_floor.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter floor", Toast.LENGTH_SHORT).show();
            return;
        }
        if (st_tower.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter block", Toast.LENGTH_SHORT).show();
            return;
        }

        //api call
        if(NetworkUtil.checkNetworkStatus(CustomerAvailableFillDetails.this)){
            DialogHelper.getInstance().dialogShow(CustomerAvailableFillDetails.this);
            // Societies values go into slots 8–11 (name, number, flat, floor), and the tower goes
            // into the last slot, 14.
            RetrofitHelper.getInstance().customerFillDetails(CustomerAvailableFillDetails.this, "1", Prefs.getString(CustomerAvailableFillDetails.this, Constants.AREA_ID,null),
                    strAvailableStatus, "", "", "", "",
                    st_name.getText().toString(), st_number.getText().toString(), st_flat.getText().toString(), st_floor.getText().toString(),"","",st_tower.getText().toString());


        }else {
            Toast.makeText(CustomerAvailableFillDetails.this,R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Save handler for the residential form.
     */
    public void customerResidentialDetails(){

        if (rt_name.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (rt_number.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (rt_flat.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter flat", Toast.LENGTH_SHORT).show();
            return;
        }
        if (rt_floor.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomerAvailableFillDetails.this, "Please Enter floor", Toast.LENGTH_SHORT).show();
            return;
        }

        //api call
        if(NetworkUtil.checkNetworkStatus(CustomerAvailableFillDetails.this)){
            DialogHelper.getInstance().dialogShow(CustomerAvailableFillDetails.this);
            // Residential values use the same slots 8–11 as societies, with every other text slot
            // empty.
            RetrofitHelper.getInstance().customerFillDetails(CustomerAvailableFillDetails.this, "1", Prefs.getString(CustomerAvailableFillDetails.this, Constants.AREA_ID,null),
                    strAvailableStatus, "", "", "", "",
                    rt_name.getText().toString(), rt_number.getText().toString(), rt_flat.getText().toString(), rt_floor.getText().toString(),"","","");


        }else {
            Toast.makeText(CustomerAvailableFillDetails.this,R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Shared by all three save buttons.
     */
    @Override
    public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
        // Dismissed first so the dialog closes whatever the outcome.
        DialogHelper.getInstance().dialogDismiss();
        // For a non-2xx reply the dialog just closes and nothing else is shown.
        if(response.isSuccessful()){
            // The server reports success as the string "1"; any other value only shows the generic
            // error toast.
            if(response.body().getSuccess().equalsIgnoreCase("1")){
                Toast.makeText(CustomerAvailableFillDetails.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();

                // Finishing here keeps the submitted form off the back stack.
                startActivity(new Intent(CustomerAvailableFillDetails.this,CustomerVoucherReferalDetails.class));
                finish();
            }else {
                Toast.makeText(CustomerAvailableFillDetails.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Network or parsing failure: the dialog closes and a generic error toast is shown, and the
     * form stays filled in for a retry.
     */
    @Override
    public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(CustomerAvailableFillDetails.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();

    }
}
