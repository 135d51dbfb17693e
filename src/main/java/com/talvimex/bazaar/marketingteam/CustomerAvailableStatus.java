/*
 * Asks whether the customer is available through a two-option radio group and navigates as soon as
 * an option is checked. "Available" sends status "0", plus the received "selectMode" as
 * "layout_type", to CustomerAvailableFillDetails. "Not Available" sends status "1" to
 * CustomerNotAvailableActivity. In either case this screen finishes, so back navigation skips it.
 */
package com.talvimex.bazaar.marketingteam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talvimex.bazaar.R;

public class CustomerAvailableStatus extends Activity {

    RadioGroup radioAvailability;
    /**
     * select_mode is forwarded unchanged; the fill-details screen expects SOCIETIES, COMMERCIAL or
     * RESIDENTIAL.
     */
    public String select_mode,strAvailableStatus;
    RadioButton radio_button_select_one,radio_button_select_two;
    RelativeLayout rel_lay_customeravailable,rel_lay_customernotavailable;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_availablestatus);

        select_mode = getIntent().getStringExtra("selectMode");

        Log.d("selectmode", "***" + select_mode);
        initView();

    }

    public void initView(){

        radio_button_select_one = findViewById(R.id.radio_button_select_one);
        radio_button_select_two = findViewById(R.id.radio_button_select_two);
        radioAvailability = findViewById(R.id.radioAvailability);
        // Fires on every check change. It tests the two buttons' states rather than checkedId, so
        // whichever button is checked decides the route.
        radioAvailability.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(radio_button_select_one.isChecked()){
                    Toast.makeText(CustomerAvailableStatus.this, " Available", Toast.LENGTH_SHORT).show();
                     // "0" marks available; the fill-details and not-interested screens pass it on
                     // to the server.
                     strAvailableStatus ="0";
                    Intent intent = new Intent(CustomerAvailableStatus.this, CustomerAvailableFillDetails.class);
                    intent.putExtra("availablestatus", strAvailableStatus);
                    intent.putExtra("layout_type", select_mode);
                    startActivity(intent);
                    finish();
                }
                if(radio_button_select_two.isChecked()){
                    // "1" marks not available.
                    strAvailableStatus ="1";
                    Log.d("status","**********"+strAvailableStatus);
                    Toast.makeText( CustomerAvailableStatus.this , "Not Available", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(CustomerAvailableStatus.this, CustomerNotAvailableActivity.class);
                    i.putExtra("availablestatus", strAvailableStatus);
                    startActivity(i);
                    finish();


                }

            }
        });
    }


}
