/*
 * Shows one delivery order and its customer, then hands off to payment. onCreate requests the
 * order's items with this activity as the Retrofit callback, and a successful reply chains a
 * second request for customer and shipping details. That second reply fills the customer views and
 * geocodes the address for the map button. The adapter gets the two status lists and this activity
 * as the listener behind getMrp. Submit moves on only when the status list's size equals the item
 * count, and the static totals are shared with other classes.
 */
package com.talvimex.bazaar.deliveryteam;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.deliveryteam.adapter.DeliveryTeamOrderAdapter;
import com.talvimex.bazaar.deliveryteam.model.PaymentDetailResponse;
import com.talvimex.bazaar.deliveryteam.model.PaymentDetailResponseData;
import com.talvimex.bazaar.listener.GetPopupWindow;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.sourcingteam.model.OrderResponse;
import com.talvimex.bazaar.sourcingteam.model.OrderResponseData;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DeliveryTeamOrder extends AppCompatActivity implements retrofit2.Callback<OrderResponse>, GetPopupWindow {
    RecyclerView order_recycler;
    TextView order_no, timer_time, customer_id, customer_name, customer_mobile_no, customer_address, customer_payment_mode, txtPrice;
    Button submitSourcingOrder, btnViewMap;
    /**
     * Read once from the launching intent. orderId keys both requests and the payment screen;
     * showId is only displayed and forwarded.
     */
    String orderId, position, showId;
    DeliveryTeamOrderAdapter deliveryTeamOrderAdapter;
    ArrayList<OrderResponseData> orderResponseDatas = new ArrayList<>();
    /**
     * Item count of the latest successful order reply. Submit and getMrp compare it with the sizes
     * of the two status lists.
     */
    public int orderListSize = 0;
    public static int orderSize;
    /**
     * Static, so these are shared by every instance and readable without one. totalPrice keeps the
     * displayed text, while totalDeductedPrice keeps the bare amount sent to payment.
     */
    public static String totalPrice, totalDeductedPrice;
    public String shipping_amount, strLat, strLng, shippingFlat, shippingFloor, shippingStreetNo, shippingBlock, shippingArea,
            shippingLandmark, shippingCity, shippingTower, shippingSociety;
    /**
     * Both lists are handed to the adapter. In this class they are only cleared and their sizes
     * compared against orderListSize.
     */
    ArrayList<String> arrayListStatus = new ArrayList<>();
    ArrayList<String> arrayListCrossStatus = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        position = intent.getStringExtra("position");
        showId = intent.getStringExtra("showId");
        Log.d("position", "*********" + position);
        order_recycler = findViewById(R.id.order_recycler);
        order_no = findViewById(R.id.order_no);
        submitSourcingOrder = findViewById(R.id.submitSourcingOrder);
        btnViewMap = findViewById(R.id.btnViewMap);
        timer_time = findViewById(R.id.timer_time);
        customer_id = findViewById(R.id.customer_id);
        customer_name = findViewById(R.id.customer_name);
        customer_mobile_no = findViewById(R.id.customer_mobile_no);
        customer_address = findViewById(R.id.customer_address);
        customer_payment_mode = findViewById(R.id.customer_payment_mode);
        txtPrice = findViewById(R.id.txtPrice);
        GridLayoutManager rvLayoutManager = new GridLayoutManager(this, 1);
        order_recycler.setLayoutManager(rvLayoutManager);
        order_recycler.setHasFixedSize(true);
        // The progress dialog shown here stays open across both chained requests and is closed by
        // whichever callback ends the chain.
        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(this);
            RetrofitHelper.getInstance().deliveryTeamOrder(this, "1", orderId);
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
        btnViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeliveryTeamOrder.this, DeliveryTeamMapActivity.class);
                intent.putExtra("latitude", strLat);
                intent.putExtra("longitude", strLng);
                intent.putExtra("shippingFlat", shippingFlat);
                intent.putExtra("shippingFloor", shippingFloor);
                intent.putExtra("shippingStreetNo", shippingStreetNo);
                intent.putExtra("shippingBlock", shippingBlock);
                intent.putExtra("shippingArea", shippingArea);
                intent.putExtra("shippingLandmark", shippingLandmark);
                intent.putExtra("shippingCity", shippingCity);
                intent.putExtra("shippingTower", shippingTower);
                intent.putExtra("shippingSociety", shippingSociety);
                startActivity(intent);
            }
        });
        // Only when the status list holds one entry per item does this open the payment screen and
        // finish this one; otherwise it shows a toast.
        submitSourcingOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderListSize == arrayListStatus.size()) {
                    Intent intent = new Intent(DeliveryTeamOrder.this, DeliveryPaymentActivity.class);
                    intent.putExtra("paymentOrderId", orderId);
                    intent.putExtra("paymentShowId", showId);
                    intent.putExtra("paymentStatus", customer_payment_mode.getText().toString());
                    // Commas are stripped so the amount is plain digits, for example "1,250.00"
                    // becomes "1250.00".
                    intent.putExtra("paymentAmount", totalDeductedPrice.replaceAll(",", ""));
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(DeliveryTeamOrder.this, "Complete all the orders first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The number is shown as a link at the end of the details callback, so tapping it places a
        // call directly rather than opening the dialer.
        customer_mobile_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNumber = customer_mobile_no.getText().toString();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null));
                // Without the call permission the tap is ignored
                if (ActivityCompat.checkSelfPermission(DeliveryTeamOrder.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * The lists are cleared before anything else, so a repeated reply never adds to earlier items
     * or statuses.
     */
    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        orderResponseDatas.clear();
        arrayListStatus.clear();
        arrayListCrossStatus.clear();
        if (response.isSuccessful()) {
            // Only a success value of "1", in any letter case, counts as data; anything else shows
            // "0" orders and closes the dialog.
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                orderResponseDatas.addAll(response.body().getOrderList());
                order_no.setText("" + response.body().getOrderList().size());
                // Each pass overwrites the same three values. After the loop the price view,
                // totalDeductedPrice and shipping_amount hold the last item's amounts; with items
                // totalling 100, 200 and 300, 300 is what remains.
                for (int j = 0; j < response.body().getOrderList().size(); j++) {
                    txtPrice.setText("" + response.body().getOrderList().get(j).getTotal_amount());
                    totalDeductedPrice = response.body().getOrderList().get(j).getTotal_amount();
                    shipping_amount = response.body().getOrderList().get(j).getShipping_amount();
                }
                totalPrice = txtPrice.getText().toString();
                orderListSize = response.body().getOrderList().size();
                orderSize = response.body().getOrderList().size();
                // For items with status "2" or "3", the adapter's static arrayStatus is set to the
                // current status list size. Since the list was cleared above and nothing here adds
                // to it, that value is zero on this pass.
                for (int j = 0; j < response.body().getOrderList().size(); j++) {
                    String status[] = new String[response.body().getOrderList().size()];
                    status[j] = response.body().getOrderList().get(j).getStatus();
                    if (status[j].equalsIgnoreCase("2")) {
                        DeliveryTeamOrderAdapter.arrayStatus = arrayListStatus.size();
                        Log.d("check", "*******" + arrayListStatus.size());

                    } else if (status[j].equalsIgnoreCase("3")) {
                        DeliveryTeamOrderAdapter.arrayStatus = arrayListStatus.size();
                        Log.d("check", "*******" + arrayListStatus.size());
                    }
                }
                // The adapter is rebuilt on every successful reply, sharing the same list objects,
                // so its changes to them are what the size checks later read.
                deliveryTeamOrderAdapter = new DeliveryTeamOrderAdapter(this, orderResponseDatas, this, arrayListStatus, arrayListCrossStatus);
                order_recycler.setAdapter(deliveryTeamOrderAdapter);
                Log.d("size", "********" + arrayListStatus.size() + "********" + orderListSize);
                // Requesting the payment details here rather than in onCreate means they are
                // fetched only after the items arrive. On the no-network branch the dialog must be
                // closed here, because no callback will close it.
                if (NetworkUtil.checkNetworkStatus(this)) {
                    RetrofitHelper.getInstance().userPaymentDetails(userPaymentDetailsCallback, "1", orderId);
                } else {
                    DialogHelper.getInstance().dialogDismiss();
                    Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                }
            } else {
                order_no.setText("0");
                DialogHelper.getInstance().dialogDismiss();
                Toast.makeText(this, "No data Found", Toast.LENGTH_SHORT).show();
            }
        } else {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the timer text from the "key" extra of broadcasts sent with action "intentKey". It is
     * registered only between onResume and onPause, so updates arrive only while this screen is in
     * front.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String timerTime = intent.getStringExtra("key");
            timer_time.setText(timerTime);
        }
    };

    /**
     * A transport failure on the first request ends the chain, so the dialog is closed here too.
     */
    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("intentKey"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    @Override
    public void getShow() {

    }

    /**
     * Left empty, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Called through the listener interface with a new total. It shows "Rs " plus the amount and
     * keeps the bare amount for payment. If every item is in the cross list, for example three
     * items and three crossed entries, both totals become "0" and the view shows "Rs 0.0".
     */
    @Override
    public void getMrp(String totalAmount) {
        txtPrice.setText("Rs " + totalAmount);
        totalPrice = txtPrice.getText().toString();
        totalDeductedPrice = totalAmount;
        Log.d("price", "*****" + totalDeductedPrice + "*******" + orderListSize + "********" + arrayListCrossStatus.size());
        if (orderListSize == arrayListCrossStatus.size()) {
            totalDeductedPrice = "0";
            totalPrice = "0";
            txtPrice.setText("Rs 0.0");
        }
    }

    /**
     * Second step of the chain. Its callbacks close the dialog first, so it closes whatever the
     * result.
     */
    retrofit2.Callback<PaymentDetailResponse> userPaymentDetailsCallback = new retrofit2.Callback<PaymentDetailResponse>() {
        @Override
        public void onResponse(Call<PaymentDetailResponse> call, Response<PaymentDetailResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    // Only the first entry of the reply is used. Its values are saved to Prefs and
                    // then read back from there to fill the views.
                    Prefs.saveString(DeliveryTeamOrder.this, Constants.CUSTOMER_ID, response.body().getOrderList().get(0).getId());
                    Prefs.saveString(DeliveryTeamOrder.this, Constants.CUSTOMER_NAME, response.body().getOrderList().get(0).getName());
                    Prefs.saveString(DeliveryTeamOrder.this, Constants.CUSTOMER_MOBILE, response.body().getOrderList().get(0).getMobile());
                    Prefs.saveString(DeliveryTeamOrder.this, Constants.CUSTOMER_PAYMENT_STATUS, response.body().getOrderList().get(0).getPaymentStatus());
                    customer_name.setText(Prefs.getString(DeliveryTeamOrder.this, Constants.CUSTOMER_NAME, null));
                    customer_id.setText(showId);
                    // Each shipping field is assigned only when non-null, so a missing field keeps
                    // its previous value, which is null on first load.
                    if (response.body().getOrderList().get(0).getShipFlat() != null) {
                        shippingFlat = response.body().getOrderList().get(0).getShipFlat();
                    }
                    if (response.body().getOrderList().get(0).getShipFlor() != null) {
                        shippingFloor = response.body().getOrderList().get(0).getShipFlor();
                    }
                    if (response.body().getOrderList().get(0).getShipTower() != null) {
                        shippingTower = response.body().getOrderList().get(0).getShipTower();
                    }
                    if (response.body().getOrderList().get(0).getShipStreetno() != null) {
                        shippingStreetNo = response.body().getOrderList().get(0).getShipStreetno();
                    }
                    if (response.body().getOrderList().get(0).getShipBlock() != null) {
                        shippingBlock = response.body().getOrderList().get(0).getShipBlock();
                    }
                    if (response.body().getOrderList().get(0).getShipArea() != null) {
                        shippingArea = response.body().getOrderList().get(0).getShipArea();
                    }
                    if (response.body().getOrderList().get(0).getShipLandmark() != null) {
                        shippingLandmark = response.body().getOrderList().get(0).getShipLandmark();
                    }
                    if (response.body().getOrderList().get(0).getShipCity() != null) {
                        shippingCity = response.body().getOrderList().get(0).getShipCity();
                    }
                    if (response.body().getOrderList().get(0).getShipSociety() != null) {
                        shippingSociety = response.body().getOrderList().get(0).getShipSociety();
                    }
                    if (response.body().getOrderList().get(0).getPaymentMethod() != null) {
                        customer_payment_mode.setText(response.body().getOrderList().get(0).getPaymentMethod());
                    }
                    // Only city and area are geocoded. The returned LatLng is ignored; the useful
                    // effect is that strLat and strLng are set for the map button.
                    getLocationFromAddress(DeliveryTeamOrder.this, shippingCity + " " + shippingArea);
                    Log.d("checkaddress", "**********" + strLat + "," + strLng);

                    // Wrapping the number in an anchor makes it look like a link.
                    // getText().toString() in the tap handler still yields just the number.
                    customer_mobile_no.setText(Html.fromHtml("<a href=''>" + Prefs.getString(DeliveryTeamOrder.this, Constants.CUSTOMER_MOBILE, null) + "</a>"));
                    // A null field joins the text as "null" through string concatenation, for
                    // example "Flat No - null".
                    Prefs.saveString(DeliveryTeamOrder.this, Constants.CUSTOMER_ADDRESS, "Flat No - " + shippingFlat + " Floor No - " + shippingFloor + " Tower - " + shippingTower + " Block - " + shippingBlock + " Sector - " + shippingArea + " Society - " + shippingSociety + " City - " + shippingCity + " Landmark - " + shippingLandmark);
                    customer_address.setText(Prefs.getString(DeliveryTeamOrder.this, Constants.CUSTOMER_ADDRESS, null));
                }

            }
        }

        @Override
        public void onFailure(Call<PaymentDetailResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(DeliveryTeamOrder.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Asks the Geocoder for up to five matches and uses the first. A null result returns null
     * early. An empty list makes get(0) throw, which the catch absorbs, so null is returned and
     * strLat and strLng keep their earlier values.
     */
    public LatLng getLocationFromAddress(Context context, String inputtedAddress) {

        Geocoder coder = new Geocoder(context);
        List<android.location.Address> address;
        LatLng resLatLng = null;

        try {
            address = coder.getFromLocationName(inputtedAddress, 5);
            if (address == null) {
                return null;
            }
            android.location.Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();

            resLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // These string fields, not the returned LatLng, are what the map button passes as
            // latitude and longitude.
            strLat = String.valueOf(location.getLatitude());
            strLng = String.valueOf(location.getLongitude());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return resLatLng;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
