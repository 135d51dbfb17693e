/*
 * Shows how many orders await packing for the date and slot given in the launching intent. When
 * the start button is pressed, it forwards that same date and slot to ProcessingTeamActivity.
 * onCreate sends one processing-team request with this activity as its Retrofit callback.
 * onResponse or onFailure then closes the progress dialog that onCreate opened.
 */
package com.talvimex.bazaar.processingteam;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.processingteam.model.ProcessingTeamResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import retrofit2.Call;
import retrofit2.Response;

public class ProcessingMainActivity extends AppCompatActivity implements retrofit2.Callback<ProcessingTeamResponse> {
    TextView text_count,start_packing;
    public String strDate;
    public String strSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_main);
        // Both values come from the launching intent. The "slot" extra must be present, because
        // equalsIgnoreCase is called on it below.
        strDate = getIntent().getStringExtra("date");
        strSlot = getIntent().getStringExtra("slot");

        text_count = findViewById(R.id.text_count);
        start_packing = findViewById(R.id.start_packing);
        if (NetworkUtil.checkNetworkStatus(ProcessingMainActivity.this)) {
            DialogHelper.getInstance().dialogShow(ProcessingMainActivity.this);
            // An express slot goes in the sixth argument, with blank slot and date arguments. Any
            // other slot goes in the fourth argument, with the date in the fifth. The last
            // argument is the route id, which ProcessingTeamActivity fills from its spinner.
            if(strSlot.equalsIgnoreCase("express")){
                RetrofitHelper.getInstance().callProcessingTeam(
                        ProcessingMainActivity.this,
                        "1",
                        Prefs.getString(ProcessingMainActivity.this,Constants.USER_ID,null),
                        "",
                        "",
                        strSlot,
                        "");
            }else{
                RetrofitHelper.getInstance().callProcessingTeam(
                        ProcessingMainActivity.this,
                        "1",
                        Prefs.getString(ProcessingMainActivity.this,Constants.USER_ID,null),
                        strSlot,
                        strDate,
                        "",
                        "");
            }
        } else {
            Toast.makeText(ProcessingMainActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
        start_packing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only date and slot are passed on, because the next screen loads the orders
                // itself, filtered by route.
                Intent intent = new Intent(ProcessingMainActivity.this,ProcessingTeamActivity.class);
                intent.putExtra("date",strDate);
                intent.putExtra("slot",strSlot);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResponse(Call<ProcessingTeamResponse> call, Response<ProcessingTeamResponse> response) {
        Log.d("processResponse", "**" + response);
        DialogHelper.getInstance().dialogDismiss();
        // An unsuccessful HTTP reply only closes the dialog and leaves the count text as it was.
        if (response.isSuccessful()) {
            // Success is the string "1". The count shown is the size of the returned order list.
            if (response.body().getSuccess().equalsIgnoreCase("1")) {

                text_count.setText(""+response.body().getOrderList().size());

            } else {
                text_count.setText("0");
                Toast.makeText(ProcessingMainActivity.this,"No data found",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<ProcessingTeamResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(ProcessingMainActivity.this, "failure", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
