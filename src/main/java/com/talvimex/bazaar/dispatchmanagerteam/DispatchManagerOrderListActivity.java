/*
 * Lists the dispatch orders for one slot, date and type passed in the launching intent. The
 * activity is both the Retrofit callback for the list request and the GetOrderUpdate listener
 * given to DispatchManagerOrderListAdapter, so the adapter can ask it to fetch the list again.
 * Each reply clears the shared list, refills it on success and installs a fresh adapter over it.
 */
package com.talvimex.bazaar.dispatchmanagerteam;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.dispatchmanagerteam.adapter.DispatchManagerOrderListAdapter;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerOrderListData;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerOrderListResponse;
import com.talvimex.bazaar.listener.GetOrderUpdate;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DispatchManagerOrderListActivity extends AppCompatActivity implements Callback<DispatchManagerOrderListResponse>, GetOrderUpdate {

    TextView txtView;
    RecyclerView recyclerViewDispatchTeam;
    DispatchManagerOrderListAdapter dispatchManagerOrderListAdapter;
    String slotId = "";
    String date = "",type = "";

    ArrayList<DispatchManagerOrderListData> dispatchManagerOrderListData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_dispatchmanager_team);
        // Each extra is null if the intent lacks it, overwriting the empty defaults; the three
        // values go unchanged into the request.
        slotId = getIntent().getStringExtra("slot_id");
        date = getIntent().getStringExtra("date");
        type = getIntent().getStringExtra("type");
        initView();
    }

    public void initView(){
        txtView = findViewById(R.id.txtView);
        recyclerViewDispatchTeam = findViewById(R.id.recyclerViewDispatchTeam);
        recyclerViewDispatchTeam.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerViewDispatchTeam.setHasFixedSize(true);
        callDispatchManagerOrderListApi();
    }

    /**
     * Shows the shared loader dialog before calling the API; the matching dismiss is in onResponse
     * or onFailure. Offline, only a toast is shown and the current list contents stay as they
     * were.
     */
    public void callDispatchManagerOrderListApi(){

        if (NetworkUtil.checkNetworkStatus(this)){
            DialogHelper.getInstance().dialogShow(this);
            RetrofitHelper.getInstance().callDispatchManagerOrderList(this,"1",slotId,date,type);
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call<DispatchManagerOrderListResponse> call, Response<DispatchManagerOrderListResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        // Clearing before the success check means a reload replaces the entries instead of
        // appending; after an unsuccessful reply the list holds nothing.
        dispatchManagerOrderListData.clear();
        if (dispatchManagerOrderListAdapter != null) dispatchManagerOrderListAdapter.notifyDataSetChanged();
        if (response.isSuccessful()){
            if (response.body().getSuccess().equalsIgnoreCase("1")){
                dispatchManagerOrderListData.addAll(response.body().getDispatchOrderList());
                // Passing this as the last argument registers the activity as the adapter's
                // GetOrderUpdate listener.
                dispatchManagerOrderListAdapter = new DispatchManagerOrderListAdapter(this,dispatchManagerOrderListData,this);
                recyclerViewDispatchTeam.setAdapter(dispatchManagerOrderListAdapter);
            }
        }
    }

    @Override
    public void onFailure(Call<DispatchManagerOrderListResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getUpdateOrder() {
        callDispatchManagerOrderListApi();
    }
}
