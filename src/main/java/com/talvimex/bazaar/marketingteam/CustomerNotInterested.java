/*
 * Collects a free-text comment for a customer who is not interested and submits it along with the
 * stored area id and the availability status passed in by the launching intent. The save button
 * runs the validation, which checks that the comment is non-empty and that the network is up, then
 * shows a progress dialog and sends the request with this activity as the callback. Both
 * onResponse and onFailure dismiss that dialog first. A successful save only shows the server's
 * message and leaves this screen open.
 */
package com.talvimex.bazaar.marketingteam;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class CustomerNotInterested extends Activity implements Callback<CustomerFillDetailsResponse> {

    EditText et_comments;
    Button btn_save;
    ImageView back_arrow;

    /**
     * Read once in onCreate from the "availablestatus" extra and forwarded unchanged in the
     * request; it is null if the launcher did not supply it.
     */
    public String strAvailableStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_notinterested);

        strAvailableStatus = getIntent().getStringExtra("availablestatus");

        initView();

    }

    public void initView() {
        et_comments = findViewById(R.id.et_comments);
        btn_save = findViewById(R.id.btn_save);
        back_arrow = findViewById(R.id.back_arrow);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerNotInterestedValidations();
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
     * Only an exact empty string is rejected; the text is not trimmed, so a comment of spaces
     * passes.
     */
    public void customerNotInterestedValidations() {
        if (et_comments.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter comments", Toast.LENGTH_SHORT).show();
        } else {
            if (NetworkUtil.checkNetworkStatus(this)) {
                DialogHelper.getInstance().dialogShow(this);
                // AREA_ID is the value MarketingTeamCommercial stores after a successful area
                // save, and null is the fallback handed to Prefs. The trailing empty strings fill
                // the fields of the shared request that this form does not collect.
                RetrofitHelper.getInstance().customerFillDetails(this, "1", Prefs.getString(this, Constants.AREA_ID, null), strAvailableStatus,
                        et_comments.getText().toString(), "1", "", "", "", "", "", "", "", "", "");

            } else
                Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
        // The dialog is dismissed before any check, so it closes for every reply. An unsuccessful
        // HTTP status falls through with no message.
        DialogHelper.getInstance().dialogDismiss();
        if (response.isSuccessful()) {
            // Any "success" value other than "1" (compared ignoring case) leads to the generic
            // error toast.
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                Toast.makeText(this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
        // Retrofit calls onFailure when no usable HTTP response is obtained, so the dialog shown
        // before the request has to be closed here too.
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }
}
