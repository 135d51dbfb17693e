/*
 * Lets a delivery team member record how an order was paid, rate the customer and submit both in
 * two chained network steps. onCreate reads the order ids, payment status and amount from the
 * launching Intent, preselects and locks the matching payment method, and for cash on delivery
 * also shows a change calculator and a choice of collection method. Submitting requires a non-zero
 * rating. It first posts the order status through callbackDeliveryOrderStatus, and only when that
 * succeeds does it send the payment details. A successful payment reply clears
 * DeliveryTeamOrder.totalPrice, raises the static submitDeliveryItemOrders flag and closes the
 * screen.
 */
package com.talvimex.bazaar.deliveryteam;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.deliveryteam.model.DeliveryTeamRescheduleResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.sourcingteam.model.SourcingOrderListStatusResponse;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the Retrofit callback for the final payment reply and as the rating bar listener. The
 * order-status step uses the separate callbackDeliveryOrderStatus field instead.
 */
public class DeliveryPaymentActivity extends AppCompatActivity implements Callback<DeliveryTeamRescheduleResponse>, RatingBar.OnRatingBarChangeListener {

    /**
     * payment_status decides which payment method is locked in. payment_type holds the
     * cash-on-delivery collection method and stays empty for every other status.
     */
    String rating_value = "", paymentAmount, payment_status, payment_order_id, payment_type, payment_show_id;
    RatingBar ratingBar;
    EditText et_cutom_behav;
    TextView tv_order_id;
    RadioGroup radio_group, radioGroupPosPaytm;
    Button payment_submit;
    RadioButton debit, pos, paytmOnline, radiocash, radioBtnPos, radioBtnPaytm, radioBtnSodexo, radioBtnGooglePay, radioBtnPhonePay;
    /**
     * Sent as the payment method. It stays empty if payment_status matches none of the four
     * handled values and the user checks nothing.
     */
    String selectedPaymentType = "";
    /**
     * Static, so its value outlives this activity after finish(). It is set to false on every
     * onCreate and to true only after a successful payment reply.
     */
    public static boolean submitDeliveryItemOrders;

    LinearLayout linLayChangeAmt;
    EditText edtTxtTakeAmt;
    TextView txtActualAmt, txtReturnAmt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        payment_order_id = getIntent().getStringExtra("paymentOrderId");
        payment_show_id = getIntent().getStringExtra("paymentShowId");
        payment_status = getIntent().getStringExtra("paymentStatus");
        paymentAmount = getIntent().getStringExtra("paymentAmount");
        Log.d("paymentAmount", "*******" + paymentAmount + "********" + payment_status);

        ratingBar = findViewById(R.id.ratingBar);
        et_cutom_behav = findViewById(R.id.et_cutom_behav);
        tv_order_id = findViewById(R.id.tv_order_id);
        radio_group = findViewById(R.id.radio_group);
        radioGroupPosPaytm = findViewById(R.id.radioGroupPosPaytm);


        payment_submit = findViewById(R.id.btn_send);


        radiocash = findViewById(R.id.radiocash);
        radioBtnPos = findViewById(R.id.radioBtnPos);
        radioBtnPaytm = findViewById(R.id.radioBtnPaytm);
        radioBtnSodexo = findViewById(R.id.radioBtnSodexo);
        radioBtnGooglePay = findViewById(R.id.radioBtnGooglePay);
        radioBtnPhonePay = findViewById(R.id.radioBtnPhonePay);
        debit = findViewById(R.id.debit);
        pos = findViewById(R.id.pos);
        paytmOnline = findViewById(R.id.paytmOnline);

        ratingBar.setOnRatingBarChangeListener(this);

        tv_order_id.setText("Order Id : "+payment_show_id);

        linLayChangeAmt = findViewById(R.id.linLayChangeAmt);
        edtTxtTakeAmt = findViewById(R.id.edtTxtTakeAmt);
        txtActualAmt = findViewById(R.id.txtActualAmt);
        txtReturnAmt = findViewById(R.id.txtReturnAmt);


        // String.valueOf of a zero rating is "0.0", so starting here means submit is refused until
        // the bar is moved to a non-zero value.
        rating_value = "0.0";
        // Registered before the preselection below, so the setChecked call there also runs this
        // listener. The explicit assignment that follows gives the same value.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected

                if (radiocash.isChecked()) {
                    selectedPaymentType = "cod";

                } else if (debit.isChecked()) {
                    selectedPaymentType = "payumoney";
                } else if (pos.isChecked()) {
                    selectedPaymentType = "wallet";
                } else if (paytmOnline.isChecked()) {
                    selectedPaymentType = "paytm";
                }
                Log.d("paymentSelected", "" + selectedPaymentType);
            }
        });

        // Each branch checks the button for payment_status and disables the other three, so the
        // recorded method cannot be changed. Only cash on delivery shows the change calculator and
        // the collection choice.
        if (payment_status.equalsIgnoreCase("cod")) {
            radiocash.setChecked(true);
            debit.setEnabled(false);
            paytmOnline.setEnabled(false);
            pos.setEnabled(false);
            selectedPaymentType = "cod";

            linLayChangeAmt.setVisibility(View.VISIBLE);
            txtActualAmt.setText(paymentAmount);
            edtTxtTakeAmt.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    try {
                        // Change to return is the amount taken minus the amount due. For example,
                        // an amount of 500 with 600 typed shows 100.0, and a partial entry of 5
                        // shows -495.0.
                        double returnAmt = Double.parseDouble(s.toString()) - Double.parseDouble(paymentAmount);
                        txtReturnAmt.setText(String.valueOf(returnAmt));
                    } catch (NumberFormatException e) {
                        // incomplete or empty amount while typing; keep the last shown value
                    }
                }
            });

            radioGroupPosPaytm.setVisibility(View.VISIBLE);
            // For cash on delivery this stays empty until a button in the group below is checked.
            // It then becomes pos, paytm, sodexo, googlepay or phonepe.
            payment_type = "";
            radioGroupPosPaytm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // find which radio button is selected
                    if (radioBtnPos.isChecked()) {
                        payment_type = "pos";
                    } else if (radioBtnPaytm.isChecked()) {
                        payment_type = "paytm";
                    } else if (radioBtnSodexo.isChecked()) {
                        payment_type = "sodexo";
                    } else if (radioBtnGooglePay.isChecked()) {
                        payment_type = "googlepay";
                    } else if (radioBtnPhonePay.isChecked()) {
                        payment_type = "phonepe";
                    }
                }
            });

        } else if (payment_status.equalsIgnoreCase("payumoney")) {
            debit.setChecked(true);
            radiocash.setEnabled(false);
            paytmOnline.setEnabled(false);
            pos.setEnabled(false);
            selectedPaymentType = "payumoney";

            // Online methods need no change calculation or collection choice, so both sections are
            // hidden.
            linLayChangeAmt.setVisibility(View.GONE);
            radioGroupPosPaytm.setVisibility(View.GONE);
            payment_type = "";
        } else if (payment_status.equalsIgnoreCase("wallet")) {
            debit.setEnabled(false);
            paytmOnline.setEnabled(false);
            radiocash.setEnabled(false);
            pos.setChecked(true);
            selectedPaymentType = "wallet";

            linLayChangeAmt.setVisibility(View.GONE);
            radioGroupPosPaytm.setVisibility(View.GONE);
            payment_type = "";
        } else if (payment_status.equalsIgnoreCase("paytm")) {
            paytmOnline.setChecked(true);
            debit.setEnabled(false);
            radiocash.setEnabled(false);
            pos.setEnabled(false);
            selectedPaymentType = "paytm";

            linLayChangeAmt.setVisibility(View.GONE);
            radioGroupPosPaytm.setVisibility(View.GONE);
            payment_type = "";
        }

        payment_submit.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The rating is the only input checked here. An empty string or "0.0" means the
                // customer has not been rated.
                if (rating_value.equalsIgnoreCase("") || rating_value.equalsIgnoreCase("0.0")) {
                    Toast.makeText(DeliveryPaymentActivity.this, "Please rate the customer first", Toast.LENGTH_SHORT).show();

                } else {
                    if (NetworkUtil.checkNetworkStatus(DeliveryPaymentActivity.this)) {
                        DialogHelper.getInstance().dialogShow(DeliveryPaymentActivity.this);
                        // First of the two requests: it updates the order status with the fixed
                        // arguments "1" and "4". The progress dialog shown above is dismissed in
                        // callbackDeliveryOrderStatus.
                        RetrofitHelper.getInstance().deliveryOrderStatus(callbackDeliveryOrderStatus, "1", payment_order_id, "4");
                    } else {
                        Toast.makeText(DeliveryPaymentActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        // Reset here so the flag only reports a payment completed by this instance.
        submitDeliveryItemOrders = false;
    }

    /**
     * Handles the status update. On success it chains straight into the payment request, so the
     * dialog is closed and then reopened between the two calls.
     */
    Callback<SourcingOrderListStatusResponse> callbackDeliveryOrderStatus = new Callback<SourcingOrderListStatusResponse>() {
        @Override
        public void onResponse(Call<SourcingOrderListStatusResponse> call, Response<SourcingOrderListStatusResponse> response) {

            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                // Success is signalled by the body's success field equal to "1". A non-2xx
                // response only closes the dialog and shows no message.
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(DeliveryPaymentActivity.this, "" + response.body().getOrderList(), Toast.LENGTH_SHORT).show();
                    if (NetworkUtil.checkNetworkStatus(DeliveryPaymentActivity.this)) {
                        DialogHelper.getInstance().dialogShow(DeliveryPaymentActivity.this);
                        // Sends the order id, the customer and user ids read from Prefs with a
                        // null default, the method, rating, behaviour note,
                        // DeliveryTeamOrder.totalPrice and payment_type. The activity is passed as
                        // well; it implements the Callback whose onResponse below handles a
                        // DeliveryTeamRescheduleResponse.
                        RetrofitHelper.getInstance().callPaymentResponse(DeliveryPaymentActivity.this, "1", payment_order_id, Prefs.getString(DeliveryPaymentActivity.this, Constants.CUSTOMER_ID, null),
                                Prefs.getString(DeliveryPaymentActivity.this, Constants.USER_ID, null), selectedPaymentType, rating_value, et_cutom_behav.getText().toString(), DeliveryTeamOrder.totalPrice,
                                payment_type);

                    } else {
                        Toast.makeText(DeliveryPaymentActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DeliveryPaymentActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<SourcingOrderListStatusResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(DeliveryPaymentActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Toast.makeText(DeliveryPaymentActivity.this, "rating clicked", Toast.LENGTH_SHORT).show();
        // A rating of 3 stars is stored as "3.0". fromUser is ignored, so a rating set from code
        // counts too.
        rating_value = String.valueOf(rating);
        Log.d("ratting", "" + rating_value);
    }

    @Override
    public void onResponse(Call<DeliveryTeamRescheduleResponse> call, Response<DeliveryTeamRescheduleResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        if (response.isSuccessful()) {
            // Only a success value of "1" completes the flow. Any other value leaves the screen
            // open so the user can submit again.
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                Toast.makeText(DeliveryPaymentActivity.this, "Payment Successfull", Toast.LENGTH_SHORT).show();
                // Both static values change before finish(), so they already hold the new state
                // once this screen closes.
                DeliveryTeamOrder.totalPrice = "";
                submitDeliveryItemOrders = true;
                finish();

            } else {
                Toast.makeText(DeliveryPaymentActivity.this, "Payment Not Successfull", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<DeliveryTeamRescheduleResponse> call, Throwable t) {
        // Called when the payment request fails with no response. It closes the dialog and shows
        // the generic error, and submitDeliveryItemOrders stays false.
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(DeliveryPaymentActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();

    }

    /**
     * An empty override that skips super makes the back button do nothing. The screen closes only
     * through finish() after a successful payment.
     */
    @Override
    public void onBackPressed() {


    }
}
