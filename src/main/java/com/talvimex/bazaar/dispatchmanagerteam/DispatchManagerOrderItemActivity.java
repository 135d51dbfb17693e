/*
 * Shows the items of one dispatch order. onCreate reads the order id from the launching intent,
 * and initView wires up the list and the button. The activity itself is the Retrofit callback for
 * the item request, so the loader dialog shown before the call is dismissed in onResponse or
 * onFailure. A successful reply fills the list and installs a new DispatchManagerOrderItemAdapter
 * over it, which from then on holds the per-item check and cancel state.
 */
package com.talvimex.bazaar.dispatchmanagerteam;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.dispatchmanagerteam.adapter.DispatchManagerOrderItemAdapter;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerOrderItemData;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerOrderItemResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DispatchManagerOrderItemActivity extends AppCompatActivity implements Callback<DispatchManagerOrderItemResponse> {

    TextView txtView;
    Button btnSubmitDispatch;
    RecyclerView recyclerViewDispatchItem;
    DispatchManagerOrderItemAdapter dispatchManagerOrderItemAdapter;
    String orderId = "";
    /**
     * Backing list handed to the adapter; onResponse adds to it and nothing in this class clears
     * it.
     */
    ArrayList<DispatchManagerOrderItemData> dispatchManagerOrderItemData = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispatchmanager_order_recycler);
        // getStringExtra returns null when the extra is absent, so orderId is then null rather
        // than the empty default, and null is what goes into the request.
        orderId = getIntent().getStringExtra("orderId");
        initView();
    }

    public void initView(){
        txtView = findViewById(R.id.txtView);
        recyclerViewDispatchItem = findViewById(R.id.recyclerViewDispatchItem);
        btnSubmitDispatch = findViewById(R.id.btnSubmitDispatch);
        recyclerViewDispatchItem.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerViewDispatchItem.setHasFixedSize(true);
        // The request runs asynchronously and replies on this activity's callbacks, so starting it
        // before the click listener is set does not affect the button.
        callDispatchManagerOrderItemApi();
        btnSubmitDispatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit button only calls finish(), returning to the previous screen.
                finish();
            }
        });
    }

    public void callDispatchManagerOrderItemApi(){

        // Without a network the request is skipped and only a toast appears, so the list stays
        // empty and no loader dialog is shown.
        if (NetworkUtil.checkNetworkStatus(this)){
            DialogHelper.getInstance().dialogShow(this);
            RetrofitHelper.getInstance().callDispatchManagerOrderItem(this,"1",orderId);
        } else {
            Toast.makeText(this, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call<DispatchManagerOrderItemResponse> call, Response<DispatchManagerOrderItemResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        // Only an HTTP success whose body reports success "1", in any letter case, fills the list;
        // any other reply just dismisses the loader.
        if (response.isSuccessful()){
            if (response.body().getSuccess().equalsIgnoreCase("1")){
                dispatchManagerOrderItemData.addAll(response.body().getOrderList());
                dispatchManagerOrderItemAdapter = new DispatchManagerOrderItemAdapter(this,dispatchManagerOrderItemData);
                recyclerViewDispatchItem.setAdapter(dispatchManagerOrderItemAdapter);
            }
        }
    }

    @Override
    public void onFailure(Call<DispatchManagerOrderItemResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(this, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }
}
