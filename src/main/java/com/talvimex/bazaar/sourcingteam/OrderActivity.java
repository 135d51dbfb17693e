/*
 * Shows the sourcing team's orders for one date, either for a slot or without one, and lets the
 * user submit once every order has a status. On creation it loads a shared store list, requests
 * the orders, and starts BroadcastService with a three-hour countdown unless that service is
 * already running. While the screen is visible it shows the time broadcast by the service and
 * keeps the latest remaining time. Submitting sends that remaining time to the server; on success
 * it stops the service and closes the screen.
 */
package com.talvimex.bazaar.sourcingteam;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.deliveryteam.model.DeliveryTeamRescheduleResponse;
import com.talvimex.bazaar.listener.GetPriceUpdate;
import com.talvimex.bazaar.model.StoreListData;
import com.talvimex.bazaar.model.StoreListResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.service.BroadcastService;
import com.talvimex.bazaar.sourcingteam.adapter.OrderAdapter;
import com.talvimex.bazaar.sourcingteam.model.OrderResponse;
import com.talvimex.bazaar.sourcingteam.model.OrderResponseData;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderActivity extends AppCompatActivity implements Callback<OrderResponse>, GetPriceUpdate {

    /**
     * Static, so the store list outlives this activity and can be read from other classes; each
     * store-list response replaces its content.
     */
    public static ArrayList<StoreListData> arrayList = new ArrayList<>();
    RecyclerView order_recycler;
    TextView order_no,timer_time;
    String strDate,strType,strSlot,leftTime="";
    ArrayList<OrderResponseData> orderResponseDatas = new ArrayList<>();
    OrderAdapter orderAdapter;
    public  Button submitSourcingOrder;
    /**
     * Number of orders in the last successful response; submission requires the status list to
     * reach this size.
     */
    public int orderResponseDataSize=0;
    /**
     * The same list object is handed to every new OrderAdapter; this class itself only clears it,
     * when a fresh order list arrives.
     */
    ArrayList<String>arrayListSourcingOrderStatus=new ArrayList<>();
    /**
     * Reset to false each time this activity is created.
     */
    public  static  boolean submitSourcingItemOrders = false;

    Callback<StoreListResponse> storeListResponseCallback=new Callback<StoreListResponse>() {
        @Override
        public void onResponse(Call<StoreListResponse> call, Response<StoreListResponse> response) {

            // Cleared before the result is checked, so an unsuccessful response leaves the list
            // empty rather than holding the previous stores.
            arrayList.clear();
            if(response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {

                    arrayList.addAll(response.body().getStoreList());
                    Log.d("storelist", "************" + response.body().getStoreList().size());
                }
                else {
                    Toast.makeText(OrderActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<StoreListResponse> call, Throwable t) {
            Toast.makeText(OrderActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Receives each tick from BroadcastService. leftTime keeps the last "lefttime" value, which is
     * what the submit button sends; until the first tick arrives it stays "".
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String timerTime = intent.getStringExtra("key");
            leftTime=intent.getStringExtra("lefttime");
            timer_time.setText(timerTime);
        }
    };
    /**
     * Handles the submitted remaining time. On success the countdown service is stopped and the
     * screen closes. Otherwise the server message is shown and the timer keeps running.
     */
    Callback <DeliveryTeamRescheduleResponse> timeLeftOverCallback = new Callback<DeliveryTeamRescheduleResponse>() {
        @Override
        public void onResponse(Call<DeliveryTeamRescheduleResponse> call, Response<DeliveryTeamRescheduleResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if(response.isSuccessful()) {

                if(response.body().getSuccess().equalsIgnoreCase("1")) {

                    Toast.makeText(OrderActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    stopService(new Intent(OrderActivity.this, BroadcastService.class));
                    finish();
                }else {
                    Toast.makeText(OrderActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<DeliveryTeamRescheduleResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(OrderActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sourcing_team_order);

        strDate=getIntent().getStringExtra("date");
        strSlot=getIntent().getStringExtra("slot");
        strType=getIntent().getStringExtra("type");
        order_recycler=findViewById(R.id.order_recycler);
        order_no=findViewById(R.id.order_no);
        timer_time=findViewById(R.id.timer_time);
        submitSourcingOrder=findViewById(R.id.submitSourcingOrder);
        order_recycler.setLayoutManager(new GridLayoutManager(this, 1));
        order_recycler.setHasFixedSize(true);

        if (NetworkUtil.checkNetworkStatus(this)){
            RetrofitHelper.getInstance().storeList(storeListResponseCallback,"1");

        }else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
        // Runs whatever the network check above found, because callSourcingTeamOrderService does
        // its own check.
        callSourcingTeamOrderService();
        submitSourcingOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, with 5 orders loaded, submission goes ahead only once the status
                // list holds 5 entries.
                if (orderResponseDataSize == arrayListSourcingOrderStatus.size()) {

                    // call when all the order completed; the timer stops once the time is saved
                    if (NetworkUtil.checkNetworkStatus(OrderActivity.this)) {
                    DialogHelper.getInstance().dialogShow(OrderActivity.this);

                        // leftTime is the latest HH:MM:SS string received from the service.
                        RetrofitHelper.getInstance().timeLeftOver(timeLeftOverCallback,"1", Prefs.getString(OrderActivity.this,Constants.USER_ID,null),strDate,leftTime,strSlot,"1");
                    }else {
                        Toast.makeText(OrderActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(OrderActivity.this, "Complete all the orders first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starting the service while it runs would cancel and restart the countdown in
        // onStartCommand, so it is started only when absent. 10,800,000 ms is 3 h, passed as a
        // string because the service parses it with Integer.parseInt.
        if (!isMyServiceRunning(BroadcastService.class)) {
            Intent serviceIntent = new Intent(this, BroadcastService.class);
            serviceIntent.putExtra("timerduration", 10800000 + "");
            startService(serviceIntent);
        }

        submitSourcingItemOrders=false;
    }

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        // Lists and count are reset before the result is checked, so statuses from an earlier load
        // never count toward the new order list.
        orderResponseDatas.clear();
        arrayListSourcingOrderStatus.clear();
        orderResponseDataSize=0;
        if(response.isSuccessful()) {

            if(response.body().getSuccess().equalsIgnoreCase("1")) {
                orderResponseDatas.addAll(response.body().getOrderList());
                order_no.setText(""+response.body().getOrderList().size());
                orderResponseDataSize=response.body().getOrderList().size();
                // A new adapter per load, sharing the just-cleared status list.
                orderAdapter=new OrderAdapter(this,orderResponseDatas,this,arrayListSourcingOrderStatus,strDate);
                order_recycler.setAdapter(orderAdapter);
            }else {
                order_no.setText("0");
                Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so ticks while the screen is hidden are
        // missed; the display catches up on the next tick after resuming.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver((broadcastReceiver), new IntentFilter("intentKey")
                );
    }
    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(broadcastReceiver);
        super.onPause();
    }
    @Override
    public void getShow() {
        callSourcingTeamOrderService();
    }
    public void callSourcingTeamOrderService() {

        if (NetworkUtil.checkNetworkStatus(this)){

            DialogHelper.getInstance().dialogShow(this);

            // Only "withSlot" and "withoutSlot" send a request. The with-slot reply comes to this
            // activity's own onResponse, the other to callbackOrderResponseWithoutSlot.
            if(strType.equalsIgnoreCase("withSlot")) {

                RetrofitHelper.getInstance().sourcingTeamOrder(this, "1", Prefs.getString(OrderActivity.this, Constants.USER_ID, null), strSlot, strDate);
            }else if(strType.equalsIgnoreCase("withoutSlot")){
                RetrofitHelper.getInstance().sourcingTeamOrderWithoutSlot(callbackOrderResponseWithoutSlot, "1", Prefs.getString(OrderActivity.this, Constants.USER_ID, null), strDate);
            }

        }else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Handles the without-slot reply exactly as onResponse above, resetting and refilling the same
     * lists.
     */
    Callback<OrderResponse> callbackOrderResponseWithoutSlot = new Callback<OrderResponse>() {
        @Override
        public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            orderResponseDatas.clear();
            arrayListSourcingOrderStatus.clear();
            orderResponseDataSize=0;
            if(response.isSuccessful()) {

                if(response.body().getSuccess().equalsIgnoreCase("1")) {
                    orderResponseDatas.addAll(response.body().getOrderList());
                    order_no.setText(""+response.body().getOrderList().size());
                    orderResponseDataSize=response.body().getOrderList().size();
                    orderAdapter=new OrderAdapter(OrderActivity.this,orderResponseDatas,OrderActivity.this,arrayListSourcingOrderStatus,strDate);
                    order_recycler.setAdapter(orderAdapter);
                }else {
                    order_no.setText("0");
                    Toast.makeText(OrderActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<OrderResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(OrderActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scans every running service and matches by fully qualified class name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
