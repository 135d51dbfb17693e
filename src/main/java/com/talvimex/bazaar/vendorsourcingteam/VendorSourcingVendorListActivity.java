/*
 * Lists vendors fetched from the server in a vertical RecyclerView and offers a button that opens
 * MinStockVendorWiseActivity. The activity is itself the Retrofit callback: initView starts the
 * request, and onResponse replaces the list contents and installs a new adapter.
 */
package com.talvimex.bazaar.vendorsourcingteam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.vendorsourcingteam.adapter.VendorSourcingVendorListAdapter;
import com.talvimex.bazaar.vendorsourcingteam.model.VendorSourcingVendorListData;
import com.talvimex.bazaar.vendorsourcingteam.model.VendorSourcingVendorListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VendorSourcingVendorListActivity extends AppCompatActivity implements View.OnClickListener, Callback<VendorSourcingVendorListResponse> {

    public RecyclerView recyclerViewVendorList;
    public VendorSourcingVendorListAdapter vendorSourcingVendorListAdapter;
    /**
     * Backing list handed to the adapter; it is cleared on every response before the new vendors
     * are added.
     */
    public ArrayList<VendorSourcingVendorListData> vendorSourcingVendorListData = new ArrayList<>();
    public Button consolidatedList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_sourcing_vendor_list);

        initView();
    }

    public void initView(){
        recyclerViewVendorList = findViewById(R.id.recyclerViewVendorList);
        recyclerViewVendorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Tells RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerViewVendorList.setHasFixedSize(true);

        consolidatedList = findViewById(R.id.consolidatedList);
        consolidatedList.setOnClickListener(this);

        callVendorListApi();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.consolidatedList: {
                Intent intent = new Intent(VendorSourcingVendorListActivity.this, MinStockVendorWiseActivity.class);
                // This button always sends vendorId as an empty string.
                intent.putExtra("vendorId", "");
                startActivity(intent);
                break;
            }
        }
    }

    public void callVendorListApi(){

        if (NetworkUtil.checkNetworkStatus(this)) {
            DialogHelper.getInstance().dialogShow(this);
            // Passing this as the callback routes the result to onResponse or onFailure below, and
            // both dismiss the dialog opened here.
            RetrofitHelper.getInstance().callVendorSourcingVendorList(this,"1");
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResponse(Call<VendorSourcingVendorListResponse> call, Response<VendorSourcingVendorListResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        // Cleared before the response is checked, so old entries never mix with new ones; a failed
        // or non-"1" response leaves the list empty.
        vendorSourcingVendorListData.clear();
        if(response.isSuccessful()){
            if (response.body().getSuccess().equalsIgnoreCase("1")) {

                vendorSourcingVendorListData.addAll(response.body().getVendorlist());
                // A new adapter is built on each successful response rather than notifying an
                // existing one.
                vendorSourcingVendorListAdapter = new VendorSourcingVendorListAdapter(this, vendorSourcingVendorListData);
                recyclerViewVendorList.setAdapter(vendorSourcingVendorListAdapter);
            }
        }

    }

    @Override
    public void onFailure(Call<VendorSourcingVendorListResponse> call, Throwable t) {
        // Network or parsing failure: close the dialog and show a generic error, leaving the
        // current list untouched.
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }
}
