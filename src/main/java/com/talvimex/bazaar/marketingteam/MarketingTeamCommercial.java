/*
 * Collects the block, plot, building name and floor of a commercial site, saves them under the
 * logged-in user, and then moves on to CustomerAvailableStatus. The "id" and "selection_type"
 * extras read in onCreate are forwarded: the id goes with the save request, and the selection type
 * goes to the next screen as "selectMode". On a successful save, the area id returned by the
 * server is stored in preferences under AREA_ID. The customer screens read that key when they
 * submit. The save runs only after all four fields are non-empty and the network check passes.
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
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.marketingteam.model.MarketingTeamSaveAreaResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketingTeamCommercial extends Activity implements Callback<MarketingTeamSaveAreaResponse> {

    EditText et_blockno, et_plotno, et_buildingname, et_floors;
    Button btn_save;
    ImageView back_arrow;
    /**
     * Both values are read from the intent in onCreate and are null if the launcher did not supply
     * them.
     */
    public String strId, typeselect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marketingteam_commercial);

        strId = getIntent().getStringExtra("id");
        typeselect = getIntent().getStringExtra("selection_type");

        Log.d("typeselect", "***********" + typeselect);

        initView();

    }

    public void initView() {
        et_blockno = findViewById(R.id.et_blockno);
        et_plotno = findViewById(R.id.et_plotno);
        et_buildingname = findViewById(R.id.et_buildingname);
        et_floors = findViewById(R.id.et_floors);
        btn_save = findViewById(R.id.btn_save);
        back_arrow = findViewById(R.id.back_arrow);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                marketingTeamCommercialValidations();
            }
        });

        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Fields are checked in screen order, and the first empty one stops validation with its own
     * toast, so at most one message appears per tap. The floor count is sent as text with no
     * numeric check.
     */
    public void marketingTeamCommercialValidations() {
        if (et_blockno.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Enter block no", Toast.LENGTH_SHORT).show();
        } else if (et_plotno.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Enter plot no", Toast.LENGTH_SHORT).show();
        } else if (et_buildingname.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Enter building name", Toast.LENGTH_SHORT).show();
        } else if (et_floors.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Enter floor no", Toast.LENGTH_SHORT).show();
        } else {
            if (NetworkUtil.checkNetworkStatus(this)) {
                DialogHelper.getInstance().dialogShow(this);
                // The five trailing empty strings fill the fields of the shared save request that
                // this commercial form does not collect.
                RetrofitHelper.getInstance().marketingTeamSaveArea(this, "1", Prefs.getString(this, Constants.USER_ID, null), strId,
                        et_blockno.getText().toString(), et_plotno.getText().toString(), et_buildingname.getText().toString(),
                        et_floors.getText().toString(), "", "", "", "", "");

            } else
                Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call<MarketingTeamSaveAreaResponse> call, Response<MarketingTeamSaveAreaResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                Toast.makeText(this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // The returned area id is stored before the next screen starts, because
                // submissions later in that flow read AREA_ID from preferences.
                Prefs.saveString(this, Constants.AREA_ID, response.body().getAreaId());

                Intent intent = new Intent(this, CustomerAvailableStatus.class);
                intent.putExtra("selectMode", typeselect);
                startActivity(intent);
                // Finishing here removes the form from the back stack, so going back from
                // CustomerAvailableStatus does not return to it.
                finish();

            } else {
                // The entered values stay in place, so the user can tap save again without
                // retyping.
                Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<MarketingTeamSaveAreaResponse> call, Throwable t) {
        // After a failure the dialog is closed and the form keeps its values, so another save
        // repeats validation and the request.
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }
}
