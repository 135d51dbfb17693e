/*
 * Runs the packing screen for one date and slot. It loads the route list into a spinner, reloads
 * the order list whenever a route is picked, and allows submit only once the status list holds one
 * entry per loaded order. onCreate requests the routes and starts a countdown BroadcastService if
 * none is running. That service's local broadcasts update the timer text and leftTime while the
 * screen is visible. Submit sends leftTime to the server, then on success stops the service and
 * closes the screen. The adapter's rack-update hook and a static flag from ProcessingTeamItem can
 * also trigger a reload.
 */
package com.talvimex.bazaar.processingteam;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.deliveryteam.model.DeliveryTeamRescheduleResponse;
import com.talvimex.bazaar.listener.GetRackUpdate;
import com.talvimex.bazaar.processingteam.adapter.ProcessingTeamAdapter;
import com.talvimex.bazaar.processingteam.model.ProcessingRouteData;
import com.talvimex.bazaar.processingteam.model.ProcessingRouteResponse;
import com.talvimex.bazaar.processingteam.model.ProcessingTeamResponse;
import com.talvimex.bazaar.processingteam.model.ProcessingTeamResponseData;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.service.BroadcastService;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ProcessingTeamActivity extends AppCompatActivity implements retrofit2.Callback<ProcessingTeamResponse>, GetRackUpdate {
    RecyclerView processing_team_recycler;
    TextView no_of_order;
    ProcessingTeamAdapter processingTeamAdapter;
    /**
     * Backing list handed to each new adapter. It is cleared and refilled on every order reply
     * rather than replaced.
     */
    ArrayList<ProcessingTeamResponseData> processingTeamResponseDatas = new ArrayList<>();
    TextView timer_time;
    public String strDate;
    public String strSlot;
    /**
     * Latest remaining-time value from the timer broadcast, sent as the time left over on submit.
     * It stays empty until the first broadcast arrives.
     */
    public String leftTime = "";
    Button btnSubmitOrderbtn;
    /**
     * Passed to the adapter by reference. Submit is allowed only when its size equals
     * processingOrderResponseSize, so both are reset on every reload.
     */
    ArrayList<String > arrayListProcessingOrderStatus = new ArrayList<>();
    /**
     * Reset to zero at the start of each order reply, and set to the order count only when success
     * is "1".
     */
    public int processingOrderResponseSize = 0;
    /**
     * Holds the routes in the same order as the spinner entries that follow "All Areas", so
     * spinner position minus one indexes into it.
     */
    ArrayList<ProcessingRouteData> processingRouteData = new ArrayList<>();

    Spinner spinnerRoute;
    /**
     * Route filter sent with every order request. An empty value is what the "All Areas" entry
     * sets.
     */
    String routeId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_team);

        strDate = getIntent().getStringExtra("date");
        strSlot = getIntent().getStringExtra("slot");

        processing_team_recycler = findViewById(R.id.processing_team_recycler);
        no_of_order = findViewById(R.id.no_of_order);
        timer_time = findViewById(R.id.timer_time);
        spinnerRoute = findViewById(R.id.spinnerRoute);

        // A one-column grid, so orders appear as a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ProcessingTeamActivity.this, 1);
        processing_team_recycler.setLayoutManager(gridLayoutManager);
        processing_team_recycler.setHasFixedSize(true);
        if (NetworkUtil.checkNetworkStatus(ProcessingTeamActivity.this)) {
            DialogHelper.getInstance().dialogShow(ProcessingTeamActivity.this);
            // Orders are not requested here. The route reply fills the spinner, and the spinner's
            // selection then starts the order load.
            RetrofitHelper.getInstance().processingRoute(processingRouteResponseCallback,"1");

        } else {
            Toast.makeText(ProcessingTeamActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }

        /*   on spinner click      */
        spinnerRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Example: with routes A and B, the entries are "All Areas", A, B. Picking
                // position 2 gives resposition 1, which is route B in processingRouteData.
                int resposition = position -1;     // shifted by one for the leading "All Areas" entry
                // Position 0 gives resposition -1, which the next branch would skip, so this text
                // check is what clears the filter for all routes.
                if (adapterView.getItemAtPosition(position).equals("All Areas")) {
                    routeId = "";
                    callProcessingItemService();
                    Log.d("areais","*********"+routeId);
                } else if(resposition >=0){
                    routeId = processingRouteData.get(resposition).getId();
                    callProcessingItemService();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnSubmitOrderbtn = findViewById(R.id.btnSubmitOrderbtn);
        btnSubmitOrderbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("checksize","**********"+arrayListProcessingOrderStatus.size()+"**********"+processingOrderResponseSize);


                // Submit needs one status entry per loaded order. With 5 orders, 4 entries shows
                // the warning and 5 entries sends the request.
                if(processingOrderResponseSize == arrayListProcessingOrderStatus.size())
                {
                    if (NetworkUtil.checkNetworkStatus(ProcessingTeamActivity.this)) {
                        DialogHelper.getInstance().dialogShow(ProcessingTeamActivity.this);
                        // Sends the countdown's latest leftTime with the date and slot.
                        // timeLeftOverCallback handles the reply.
                        RetrofitHelper.getInstance().timeLeftOver(timeLeftOverCallback,
                                "1",
                                Prefs.getString(ProcessingTeamActivity.this, Constants.USER_ID, null),
                                strDate,
                                leftTime,
                                strSlot,
                                "2");
                    } else {
                        Toast.makeText(ProcessingTeamActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(ProcessingTeamActivity.this, "Complete all the orders first", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Checks by class name so that reopening or recreating this screen does not start a second
        // countdown. The duration is passed as a string extra.
        if (!isMyServiceRunning(BroadcastService.class)) {
            Intent intent = new Intent(this, BroadcastService.class);
            intent.putExtra("timerduration", "10800000");
            startService(intent);
        }


    }

    @Override
    public void onResponse(Call<ProcessingTeamResponse> call, Response<ProcessingTeamResponse> response) {
        Log.d("processResponse", "**********" + response);
        DialogHelper.getInstance().dialogDismiss();
        // Both lists and the count are reset before the success check. A failed or empty reload
        // therefore leaves no statuses from the previous route to satisfy the submit check.
        arrayListProcessingOrderStatus.clear();
        processingTeamResponseDatas.clear();
        processingOrderResponseSize = 0;
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {

                processingTeamResponseDatas.addAll(response.body().getOrderList());
                no_of_order.setText("" + response.body().getOrderList().size());
                processingOrderResponseSize = response.body().getOrderList().size();
                // A new adapter is built on every reply. It gets the shared status list and this
                // activity as its GetRackUpdate listener, which leads to getShowRack.
                processingTeamAdapter = new ProcessingTeamAdapter(ProcessingTeamActivity.this, processingTeamResponseDatas,
                        arrayListProcessingOrderStatus,ProcessingTeamActivity.this);
                processing_team_recycler.setAdapter(processingTeamAdapter);
            } else {
                no_of_order.setText("0");
                Toast.makeText(ProcessingTeamActivity.this, "No data found", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFailure(Call<ProcessingTeamResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(ProcessingTeamActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the timer service's local broadcasts on "intentKey". The "key" extra is the text
     * shown in timer_time, and "lefttime" is the value kept for submit.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String timerTime = intent.getStringExtra("key");
            leftTime = intent.getStringExtra("lefttime");
            timer_time.setText(timerTime);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        //Register BroadcastReceiver
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("intentKey"));

        // When the static flag is set, the orders are reloaded once on return to this screen.
        // Clearing the flag prevents repeat reloads on later resumes.
        if (ProcessingTeamItem.submitProcessingItemOrders) {
            callProcessingItemService();
            ProcessingTeamItem.submitProcessingItemOrders = false;
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    /**
     * Reloads the orders for the current routeId. Express slots send the slot in the sixth
     * argument; others send it in the fourth. Both send the date in the fifth. Each call reports
     * to this activity's onResponse or onFailure.
     */
    public void callProcessingItemService()
    {
        if (NetworkUtil.checkNetworkStatus(ProcessingTeamActivity.this)) {
            DialogHelper.getInstance().dialogShow(ProcessingTeamActivity.this);
            if(strSlot.equalsIgnoreCase("express"))
            {
                RetrofitHelper.getInstance().callProcessingTeam(
                        ProcessingTeamActivity.this,
                        "1",
                        Prefs.getString(ProcessingTeamActivity.this,Constants.USER_ID,null),
                        "",
                        strDate,
                        strSlot,
                        routeId);
            }
            else
            {
                RetrofitHelper.getInstance().callProcessingTeam(
                        ProcessingTeamActivity.this,
                        "1",
                        Prefs.getString(ProcessingTeamActivity.this,Constants.USER_ID,null),
                        strSlot,
                        strDate,
                        "",
                        routeId);
            }
        } else {
            Toast.makeText(ProcessingTeamActivity.this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Handles the submit reply. Only success "1" stops the timer service and finishes the screen;
     * any other reply shows the server message and keeps the user here.
     */
    retrofit2.Callback<DeliveryTeamRescheduleResponse> timeLeftOverCallback = new retrofit2.Callback<DeliveryTeamRescheduleResponse>() {
        @Override
        public void onResponse(Call<DeliveryTeamRescheduleResponse> call, Response<DeliveryTeamRescheduleResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if(response.isSuccessful())
            {
                if(response.body().getSuccess().equalsIgnoreCase("1"))
                {
                    Toast.makeText(ProcessingTeamActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    stopService(new Intent(ProcessingTeamActivity.this,
                            BroadcastService.class));
                    finish();
                }
                else
                {
                    Toast.makeText(ProcessingTeamActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<DeliveryTeamRescheduleResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(ProcessingTeamActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Scans the running services by class name. Integer.MAX_VALUE asks for the list without a size
     * cap.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }



    /**
     * Fills the route spinner. processingRouteData is cleared first, so a reply without routes
     * leaves no old entries behind for the position lookup.
     */
    retrofit2.Callback<ProcessingRouteResponse> processingRouteResponseCallback = new retrofit2.Callback<ProcessingRouteResponse>() {
        @Override
        public void onResponse(Call<ProcessingRouteResponse> call, Response<ProcessingRouteResponse> response) {

            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                processingRouteData.clear();
                if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getProcessingrootlist()!=null) {
                    // Holds one more entry than there are routes, for the leading "All Areas".
                    // With 3 routes the array holds 4 names, and route i goes to index i + 1.
                    String[] items = new String[response.body().getProcessingrootlist().size() + 1];

                    items[0] = "All Areas";
                    for (int i = 0; i < response.body().getProcessingrootlist().size(); i++) {
                        items[i + 1] = response.body().getProcessingrootlist().get(i).getRootName();
                    }

                    processingRouteData.addAll(response.body().getProcessingrootlist());
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>
                            (ProcessingTeamActivity.this, R.layout.spinner_text, items);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Once the adapter is set, the spinner reports its initial selection, "All
                    // Areas", which makes the first order request for every route.
                    spinnerRoute.setAdapter(adapter);
                }
                else
                {
                    Toast.makeText(ProcessingTeamActivity.this, "Route List is empty", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<ProcessingRouteResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(ProcessingTeamActivity.this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * GetRackUpdate hook given to the adapter. It reloads the orders for the current route, which
     * also resets the statuses in onResponse.
     */
    @Override
    public void getShowRack() {
        Log.d("racklistis","**********");
        callProcessingItemService();
    }
}
