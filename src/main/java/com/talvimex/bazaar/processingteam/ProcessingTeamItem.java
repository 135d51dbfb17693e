/*
 * Shows the items of one processing order, named by the "porderId" extra, and lets the user submit
 * the order once every item is finished. callProcessingItemService requests the list and this
 * activity's onResponse rebuilds the adapter, collecting items with status "2" or "3" into
 * arrayListStatus; the submit button compares that count with orderListSize before sending status
 * "2" for the order. A handler repeats the request every five minutes between onResume and
 * onPause, and a local receiver shows timer text from "intentKey" broadcasts. The static fields
 * orderSize and submitProcessingItemOrders, plus ProcessingItemAdapter.arrayStatus, hold state
 * shared beyond this instance.
 */
package com.talvimex.bazaar.processingteam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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
import com.talvimex.bazaar.processingteam.adapter.ProcessingItemAdapter;
import com.talvimex.bazaar.processingteam.model.ProcessingItemResponse;
import com.talvimex.bazaar.processingteam.model.ProcessingItemResponseData;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.sourcingteam.model.SourcingOrderListStatusResponse;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProcessingTeamItem extends AppCompatActivity implements Callback<ProcessingItemResponse> {
    String processing_orderid;
    RecyclerView processing_recycler;
    TextView processing_no, timer_time;
    ProcessingItemAdapter processingItemAdapter;
    ArrayList<ProcessingItemResponseData> processingItemResponseDatas = new ArrayList<>();
    public Button submitProcessingOrder;
    /**
     * Static, so it outlives this activity: reset to false in each onCreate and set to true just
     * before finishing after a successful submit.
     */
    public static boolean submitProcessingItemOrders = false;
    private Handler handler = new Handler();
    private Runnable refreshItems;
    /**
     * Item count of the latest successful load; every response first resets it to zero, so after
     * an HTTP error or failure flag it stays zero.
     */
    public int orderListSize = 0;
    public static int orderSize = 0;
    /**
     * Indexes, as strings, of items whose status is "2" or "3"; its size is the finished count the
     * submit check uses.
     */
    ArrayList<String> arrayListStatus = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_team_item);
        processing_orderid = getIntent().getStringExtra("porderId");
        processing_recycler = findViewById(R.id.processing_recycler);
        processing_no = findViewById(R.id.processing_no);
        submitProcessingOrder = findViewById(R.id.submitProcessingOrder);
        timer_time = findViewById(R.id.timer_time);
        processing_recycler.setLayoutManager(new GridLayoutManager(ProcessingTeamItem.this, 1));
        processing_recycler.setHasFixedSize(true);
        // "1" marks the first load, which shows the progress dialog; the periodic refresh passes
        // "2" and loads without it.
        callProcessingItemService("1");
        submitProcessingOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 4 items of which 3 have status 2 or 3, 3 is not 4 and only the
                // toast appears. An empty successful list, or a failed response, leaves both at
                // zero and lets the submit through.
                if (orderListSize == arrayListStatus.size()) {
                    if (NetworkUtil.checkNetworkStatus(ProcessingTeamItem.this)) {
                        DialogHelper.getInstance().dialogShow(ProcessingTeamItem.this);
                        // Sends status "2" for the whole order; the reply goes to
                        // callbackProcessingOrderStatus.
                        RetrofitHelper.getInstance().processingOrderStatus(callbackProcessingOrderStatus, "1", processing_orderid, "2");
                    } else {
                        Toast.makeText(ProcessingTeamItem.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ProcessingTeamItem.this, "Complete all the orders first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        submitProcessingItemOrders = false;
        // Refreshes the list every five minutes while the screen is in front: onResume posts it
        // and onPause removes it.
        refreshItems = new Runnable() {
            @Override
            public void run() {
                // Clearing here means that while the refresh is pending the submit check sees no
                // finished items.
                arrayListStatus.clear();
                callProcessingItemService("2");
                // Reposts itself, so the cycle continues until onPause, onDestroy or back removes
                // every pending callback.
                handler.postDelayed(this, 5 * 60 * 1000);
                Log.d("checkhandler", "**********");

            }
        };
    }

    @Override
    public void onResponse(Call<ProcessingItemResponse> call, Response<ProcessingItemResponse> response) {
        // Resets the item list, the finished indexes, the adapter's static count and orderListSize
        // on every response before checking it, so an error reply shows nothing as finished.
        DialogHelper.getInstance().dialogDismiss();
        processingItemResponseDatas.clear();
        arrayListStatus.clear();
        ProcessingItemAdapter.arrayStatus = 0;
        orderListSize = 0;
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                processingItemResponseDatas.addAll(response.body().getOrderList());
                processing_no.setText("" + response.body().getOrderList().size());
                orderListSize = response.body().getOrderList().size();
                orderSize = response.body().getOrderList().size();
                // Records index i for each item with status "2" or "3" and keeps
                // ProcessingItemAdapter.arrayStatus equal to that count; the adapter also receives
                // the same index list.
                for (int i = 0; i < response.body().getOrderList().size(); i++) {
                    String[] status = new String[response.body().getOrderList().size()];
                    status[i] = response.body().getOrderList().get(i).getStatus();
                    if (status[i].equalsIgnoreCase("2") || status[i].equalsIgnoreCase("3")) {
                        arrayListStatus.add(String.valueOf(i));
                        ProcessingItemAdapter.arrayStatus = arrayListStatus.size();
                        Log.d("check", "*******" + arrayListStatus.size());
                    }
                }
                processingItemAdapter = new ProcessingItemAdapter(ProcessingTeamItem.this, processingItemResponseDatas, arrayListStatus);
                processing_recycler.setAdapter(processingItemAdapter);
            } else {
                processing_no.setText("0");
                Toast.makeText(ProcessingTeamItem.this, "No data Found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<ProcessingItemResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    public void callProcessingItemService(String status) {
        if (NetworkUtil.checkNetworkStatus(this)) {
            if (status.equalsIgnoreCase("1")) {
                DialogHelper.getInstance().dialogShow(this);
            }
            // The activity itself is the callback, so the first load and every refresh both land
            // in onResponse.
            RetrofitHelper.getInstance().callProcessingItem(this, "1", processing_orderid);
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while the screen is in front, paired with the unregister in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("intentKey"));
        // The first refresh after each resume comes five minutes later, not immediately.
        handler.postDelayed(refreshItems, 5 * 60 * 1000);
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        // Removing every callback and message stops the refresh loop; onResume posts it again.
        handler.removeCallbacksAndMessages(null);
        super.onPause();

    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the "key" extra text as it comes; a missing extra gives null, which the
            // TextView shows as empty.
            String timerTime = intent.getStringExtra("key");
            timer_time.setText(timerTime);
        }
    };

    /**
     * On a success flag it toasts the returned order list text, sets the static submit flag and
     * closes the screen; a failure flag only shows a toast.
     */
    Callback<SourcingOrderListStatusResponse> callbackProcessingOrderStatus=new Callback<SourcingOrderListStatusResponse>() {
        @Override
        public void onResponse(Call<SourcingOrderListStatusResponse> call, Response<SourcingOrderListStatusResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(ProcessingTeamItem.this, "" + response.body().getOrderList(), Toast.LENGTH_SHORT).show();
                    submitProcessingItemOrders = true;
                    finish();
                } else {
                    Toast.makeText(ProcessingTeamItem.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<SourcingOrderListStatusResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(ProcessingTeamItem.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
    }
}
