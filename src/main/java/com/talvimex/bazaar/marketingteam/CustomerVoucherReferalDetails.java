/*
 * Records whether the customer downloaded the app, took a voucher and gave referrals, plus two
 * referral contacts, and submits them for the stored area. Each of the three check boxes has a
 * listener that keeps a "0"/"1" string flag in a field. The submit button runs the validation,
 * which reads those flags. It requires all six contact fields only when the referral flag is "1",
 * and otherwise sends empty strings in their place. The request shows a progress dialog and this
 * activity receives the reply, closing itself when the server reports success.
 */
package com.talvimex.bazaar.marketingteam;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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

public class CustomerVoucherReferalDetails extends Activity implements Callback<CustomerFillDetailsResponse> {

    CheckBox checkBoxDownloadApp, checkBoxVoucher, checkBoxReferals;
    EditText edtTxtName_1, edtTxtName_2, edtTxtContact_1, edtTxtContact_2, edtTxtAddress_1, edtTxtAddress_2;
    Button btnSubmit;

    /**
     * The flags start at "0" so an unticked box matches its field even though its listener has
     * never fired. Each listener writes "1" when its box is checked and "0" when it is cleared.
     */
    public String dAppStatus = "0", voucherStatus = "0", referalStatus = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_voucherreferal_details);

        initView();
    }

    public void initView() {
        checkBoxDownloadApp = findViewById(R.id.checkBoxDownloadApp);
        checkBoxVoucher = findViewById(R.id.checkBoxVoucher);
        checkBoxReferals = findViewById(R.id.checkBoxReferals);
        btnSubmit = findViewById(R.id.btnSubmit);
        edtTxtName_1 = findViewById(R.id.edtTxtName_1);
        edtTxtName_2 = findViewById(R.id.edtTxtName_2);
        edtTxtContact_1 = findViewById(R.id.edtTxtContact_1);
        edtTxtContact_2 = findViewById(R.id.edtTxtContact_2);
        edtTxtAddress_1 = findViewById(R.id.edtTxtAddress_1);
        edtTxtAddress_2 = findViewById(R.id.edtTxtAddress_2);

        // The three listeners differ only in which flag they set. Any later check-box change is
        // picked up simply because validation reads these fields at submit time.
        checkBoxDownloadApp.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state == true) {
                    dAppStatus = "1";
                } else {
                    dAppStatus = "0";
                }
            }
        });

        checkBoxVoucher.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state == true) {
                    voucherStatus = "1";
                } else {
                    voucherStatus = "0";
                }
            }
        });

        checkBoxReferals.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state == true) {
                    referalStatus = "1";
                } else {
                    referalStatus = "0";
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerVoucherReferalDetailsValidations();
            }
        });
    }

    /**
     * The branch is chosen from referalStatus rather than by reading the check box. For example,
     * ticking and then clearing referrals leaves "0", so the six fields are skipped and sent empty
     * even if they were filled. The listeners only ever write "0" or "1", so exactly one branch
     * runs.
     */
    public void customerVoucherReferalDetailsValidations() {
        if (referalStatus.equalsIgnoreCase("1")) {
            // Fields are checked in the order name, contact, address for the first contact and
            // then for the second. Only the first empty field is reported, and its toast text does
            // not say which contact it belongs to. Whitespace counts as filled.
            if (edtTxtName_1.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
            } else if (edtTxtContact_1.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please enter contact", Toast.LENGTH_SHORT).show();
            } else if (edtTxtAddress_1.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please enter address", Toast.LENGTH_SHORT).show();
            } else if (edtTxtName_2.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
            } else if (edtTxtContact_2.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please enter contact", Toast.LENGTH_SHORT).show();
            } else if (edtTxtAddress_2.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please enter address", Toast.LENGTH_SHORT).show();
            } else {
                if (NetworkUtil.checkNetworkStatus(this)) {
                    DialogHelper.getInstance().dialogShow(this);
                    // Sends the three flags and the six texts exactly as typed, with AREA_ID read
                    // from preferences.
                    RetrofitHelper.getInstance().customerVoucherReferalDetails(this, "1", Prefs.getString(this, Constants.AREA_ID, null), dAppStatus, voucherStatus, referalStatus,
                            edtTxtName_1.getText().toString(), edtTxtContact_1.getText().toString(), edtTxtAddress_1.getText().toString(),
                            edtTxtName_2.getText().toString(), edtTxtContact_2.getText().toString(), edtTxtAddress_2.getText().toString());

                } else
                    Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
            }
        } else if (referalStatus.equalsIgnoreCase("0")) {
            if (NetworkUtil.checkNetworkStatus(this)) {
                DialogHelper.getInstance().dialogShow(this);
                // Without referrals, all six contact arguments are empty strings whatever the user
                // typed.
                RetrofitHelper.getInstance().customerVoucherReferalDetails(this, "1", Prefs.getString(this, Constants.AREA_ID, null), dAppStatus, voucherStatus, referalStatus,
                        "", "", "", "", "", "");

            } else
                Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        // On a reply that is successful and whose "success" value is "1", finish() closes the
        // form. Any other "success" value keeps the activity and its entries so the user can
        // resubmit.
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                Toast.makeText(this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                finish();

            } else {
                Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
        // The form stays open with its entries intact, so tapping submit again repeats the whole
        // validation and request.
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }
}
