/*
 * Lists drivers and reassigns one order to the driver whose row is tapped. The adapter keeps the
 * order id and two listeners from its creator, and is itself the Retrofit callback for the
 * transfer request. A tap shows the loader and sends the chosen driver's id with the order id. The
 * reply dismisses the loader and calls getShow on the GetPriceUpdate listener either way; on HTTP
 * success it also asks the GetOrderUpdate listener to refresh and toasts the server message.
 */
package com.talvimex.bazaar.dispatchmanagerteam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerDriverListData;
import com.talvimex.bazaar.listener.GetOrderUpdate;
import com.talvimex.bazaar.listener.GetPriceUpdate;
import com.talvimex.bazaar.marketingteam.model.CustomerFillDetailsResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DispatchManagerDriverListAdapter extends RecyclerView.Adapter<DispatchManagerDriverListAdapter.ViewHolder> implements Callback<CustomerFillDetailsResponse> {

    public Context context;
    public  ArrayList<DispatchManagerDriverListData> dispatchManagerDriverListData = new ArrayList<>();
    GetPriceUpdate getPriceUpdate;
    String orderId = "";
    GetOrderUpdate getOrderUpdate;

    /**
     * The list is stored by reference, not copied, so changes the caller makes to it are seen on
     * the next bind.
     */
    public DispatchManagerDriverListAdapter(Context context, ArrayList<DispatchManagerDriverListData> dispatchManagerDriverListData,
                                            String orderId, GetPriceUpdate getPriceUpdate, GetOrderUpdate getOrderUpdate) {
        this.context = context;
        this.dispatchManagerDriverListData = dispatchManagerDriverListData;
        this.getPriceUpdate = getPriceUpdate;
        this.orderId = orderId;
        this.getOrderUpdate = getOrderUpdate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vendorsourcing_vendorlist_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (dispatchManagerDriverListData.size() != 0){
            holder.txtVendorName.setText(dispatchManagerDriverListData.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured here is the one at bind time; it picks the driver
                    // whose id is sent.
                    callReAllocateDeliveryApi(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dispatchManagerDriverListData.size();
    }

    @Override
    public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        // getShow runs on both the success and the failure path, before the status check.
        getPriceUpdate.getShow();
        if (response.isSuccessful()){
            // Only the HTTP status is checked here, not any success flag in the body; the refresh
            // is requested before the toast.
            getOrderUpdate.getUpdateOrder();
            // String concatenation turns a null message into the text "null" instead of throwing.
            Toast.makeText(context, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        getPriceUpdate.getShow();
        Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtVendorName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtVendorName = itemView.findViewById(R.id.txtVendorName);
        }
    }

    public void callReAllocateDeliveryApi(int position){

        // Offline, no request is made and no loader is shown, so neither listener is called.
        if (NetworkUtil.checkNetworkStatus(context)){
            DialogHelper.getInstance().dialogShow(context);
            RetrofitHelper.getInstance().callDispatchManagerTransferOrder(this,"1",dispatchManagerDriverListData.get(position).getId(),orderId);
        } else {
            Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

}
