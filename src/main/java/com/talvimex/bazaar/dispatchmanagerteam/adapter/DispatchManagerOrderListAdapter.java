/*
 * Lists dispatch orders in a RecyclerView and lets a manager reassign an order's delivery driver.
 * Each row shows the customer's name, mobile and id, the city and sector, the total amount, the
 * driver name and the rack. Tapping a row opens the order item screen, and tapping the customer
 * text opens a remark dialog when the row has a remark. The reallocate button stores the row index
 * in pos and fetches drivers over Retrofit, with this adapter as the callback. A successful reply
 * opens a popup listing those drivers for the order at pos, which stays open until Cancel is
 * tapped or getShow dismisses it.
 */
package com.talvimex.bazaar.dispatchmanagerteam.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.dispatchmanagerteam.DispatchManagerOrderItemActivity;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerDriverListData;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerDriverListResponse;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerOrderListData;
import com.talvimex.bazaar.listener.GetOrderUpdate;
import com.talvimex.bazaar.listener.GetPriceUpdate;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own Retrofit callback for the driver list request, and is passed as a listener to
 * the driver list adapter, so both the reply and the popup dismissal come back to this instance.
 */
public class DispatchManagerOrderListAdapter extends RecyclerView.Adapter<DispatchManagerOrderListAdapter.ViewHolder> implements Callback<DispatchManagerDriverListResponse>, GetPriceUpdate {
    public Context context;
    /**
     * Only handed on to each driver list adapter built in driverListDialog; the rows here do not
     * call it.
     */
    GetOrderUpdate getOrderUpdate;
    /**
     * Held in a field so the OK button's listener can dismiss the same remark dialog; each call to
     * dialogDisplayClamourUser replaces it.
     */
    Dialog dialogClamourUser;
    public ArrayList<DispatchManagerOrderListData> dispatchManagerOrderListData = new ArrayList<>();
    /**
     * Driver popup built by the latest successful driver list reply; it is null until the first
     * popup is built, and getShow closes it when it is showing.
     */
    Dialog popUpWindow;
    /**
     * Filled from the driver list reply and given to the popup's adapter; every reply clears it
     * first, so each reply replaces the previous drivers.
     */
    ArrayList<DispatchManagerDriverListData> dispatchManagerDriverListData = new ArrayList<>();
    /**
     * Row index of the last pressed reallocate button; driverListDialog reads it only after the
     * network reply, so a second press before that reply arrives changes which order the drivers
     * are offered for.
     */
    int pos;

    //----------Constructor------------------
    public DispatchManagerOrderListAdapter(Context context, ArrayList<DispatchManagerOrderListData> dispatchManagerOrderListData, GetOrderUpdate getOrderUpdate) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so changes the caller makes to that
        // list show up here once the adapter is notified.
        this.dispatchManagerOrderListData = dispatchManagerOrderListData;
        this.getOrderUpdate = getOrderUpdate;
    }
    //-----------Constructor ends-------------------

    //------------View Holder-----------------
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dispatchOrderId;
        TextView dispatchSector;
        TextView dispatchAmount;
        Button reAllocateDelivery;
        Button btnRack;
        TextView deliveryBoyName;

        public ViewHolder(View itemView) {
            super(itemView);
            dispatchOrderId = itemView.findViewById(R.id.dispatchOrderId);
            dispatchSector = itemView.findViewById(R.id.dispatchSector);
            dispatchAmount = itemView.findViewById(R.id.dispatchAmount);
            reAllocateDelivery = itemView.findViewById(R.id.reAllocateDelivery);
            btnRack = itemView.findViewById(R.id.btnRack);
            deliveryBoyName = itemView.findViewById(R.id.deliveryBoyName);
        }
    }
    //-------------------View Holder ends-----------------

    @Override
    public DispatchManagerOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dispatchmanager_orderlist_item, null);
        return new DispatchManagerOrderListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (dispatchManagerOrderListData.size() != 0) {
            // Rows with user_type "1" get a fourth line, "CL User", drawn underlined and in red.
            if(dispatchManagerOrderListData.get(position).getUser_type().equalsIgnoreCase("1")){
                String text=dispatchManagerOrderListData.get(position).getName()+"\n"+dispatchManagerOrderListData.get(position).getMobile()+"\n"+dispatchManagerOrderListData.get(position).getId()+"\nCL User";
                SpannableString spanString = new SpannableString(text);
                // The span covers the last 7 characters, exactly "CL User"; with name "A", mobile
                // "9" and id "5" the text is 13 characters long and the span runs from index 6 to
                // 13.
                spanString.setSpan(new UnderlineSpan(), text.length()-7, text.length(), 0);
                spanString.setSpan(new ForegroundColorSpan(Color.RED), text.length()-7, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.dispatchOrderId.setText(spanString);
            }
            else {
                holder.dispatchOrderId.setText(dispatchManagerOrderListData.get(position).getName() + "\n" + dispatchManagerOrderListData.get(position).getMobile() + "\n" + dispatchManagerOrderListData.get(position).getId());
            }
            // Only rows with a non-empty cl_remark open the remark dialog when the customer text
            // is tapped.
            if(!dispatchManagerOrderListData.get(position).getCl_remark().equalsIgnoreCase("")){
                holder.dispatchOrderId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDisplayClamourUser(dispatchManagerOrderListData.get(position).getCl_remark());
                    }
                });
            } else {
                // recycled views must not keep the listener of a previous row
                holder.dispatchOrderId.setOnClickListener(null);
            }
            holder.dispatchSector.setText(dispatchManagerOrderListData.get(position).getCity() + "\n" + dispatchManagerOrderListData.get(position).getSectorNo());
            holder.dispatchAmount.setText(dispatchManagerOrderListData.get(position).getTotalAmount());
            holder.deliveryBoyName.setText(dispatchManagerOrderListData.get(position).getDelivery_name());
            // An empty rack value shows the default label "Rack" on the button instead of leaving
            // it blank.
            if(dispatchManagerOrderListData.get(position).getRack().equalsIgnoreCase("")){
                holder.btnRack.setText("Rack");
            }
            else{
                holder.btnRack.setText(dispatchManagerOrderListData.get(position).getRack());
            }
            // Opens the order item screen and passes this row's order id under the extra key
            // "orderId".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DispatchManagerOrderItemActivity.class);
                    intent.putExtra("orderId", dispatchManagerOrderListData.get(position).getOrderId());
                    context.startActivity(intent);
                }
            });
            holder.reAllocateDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the row before the asynchronous call, because the reply handler has
                    // no other way to know which order the driver choice is for.
                    pos=position;
                    callDriverListApi();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dispatchManagerOrderListData.size();
    }

    //--------------retrofit------------------------
    @Override
    public void onResponse(Call<DispatchManagerDriverListResponse> call, Response<DispatchManagerDriverListResponse> response) {
        // Dismisses the progress dialog that callDriverListApi showed, whatever the outcome.
        DialogHelper.getInstance().dialogDismiss();
        // Cleared before the result is checked, so a failed or unsuccessful reply leaves the list
        // empty and opens no popup.
        dispatchManagerDriverListData.clear();
        if (response.isSuccessful()) {
            // Only a success value of "1" opens the popup; any other value ends without a message.
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                dispatchManagerDriverListData.addAll(response.body().getDriverList());
                driverListDialog();
            }
        }
    }

    @Override
    public void onFailure(Call<DispatchManagerDriverListResponse> call, Throwable t) {
        // On a network or parsing failure the progress dialog is dismissed and a generic error
        // toast is shown.
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    //-------------interface ---------------------
    @Override
    public void getShow() {
        // Does nothing when no popup has been built yet or when it is already closed.
        if (popUpWindow != null) {
            if (popUpWindow.isShowing()) {
                popUpWindow.dismiss();
            }
        }
    }

    //method to call api from retrofit
    public void callDriverListApi() {
        // Without a network connection no request is sent and no progress dialog appears, only a
        // toast.
        if (NetworkUtil.checkNetworkStatus(context)) {
            DialogHelper.getInstance().dialogShow(context);
            // Requests drivers with the argument "1"; the reply arrives in this adapter's
            // onResponse or onFailure.
            RetrofitHelper.getInstance().callDriverList(DispatchManagerOrderListAdapter.this, "1");
        } else {
            Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }


    public void driverListDialog() {
        // A new popup is built for every successful reply and replaces the reference in
        // popUpWindow.
        popUpWindow = new Dialog(context, R.style.TransparentDialog);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = li.inflate(R.layout.vendor_list_layout, null);
        TextView selectShopText = customView.findViewById(R.id.txtSelectShop);
        TextView cancelText = customView.findViewById(R.id.txtCancel);
        RecyclerView vendorRecycler = customView.findViewById(R.id.recyclerViewVendorList);
        vendorRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        vendorRecycler.setHasFixedSize(true);
        selectShopText.setText("Please select a delivery boy");
        // The driver adapter gets the shared driver list, the order id of row pos, this adapter
        // (whose getShow closes the popup) and the order update listener.
        vendorRecycler.setAdapter(new DispatchManagerDriverListAdapter(context, dispatchManagerDriverListData, dispatchManagerOrderListData.get(pos).getOrderId(), DispatchManagerOrderListAdapter.this,getOrderUpdate));

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpWindow.dismiss();
            }
        });

        popUpWindow.setContentView(customView);
        popUpWindow.show();

        // Sizes the window to its content and centres it on the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(popUpWindow.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        popUpWindow.getWindow().setAttributes(layoutParams);

        // Back presses and taps outside do not close the popup; it closes through the Cancel text
        // or getShow.
        popUpWindow.setCanceledOnTouchOutside(false);
        popUpWindow.setCancelable(false);
        popUpWindow.setContentView(customView);
        popUpWindow.show();
    }

    /**
     * Shows a remark in a modal dialog that only its OK button closes.
     */
    public void dialogDisplayClamourUser(String text) {
        // Any exception thrown while the dialog is built or shown is printed and swallowed, so a
        // failure shows nothing instead of crashing the list.
        try {
            dialogClamourUser = new Dialog(context);
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogCustomView = li.inflate(R.layout.dialog_clamour_user, null);
            Button btn_ok = dialogCustomView.findViewById(R.id.btn_ok);
            TextView tv_exit = dialogCustomView.findViewById(R.id.tv_exit);
            tv_exit.setText(text);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogClamourUser.isShowing()) {
                        dialogClamourUser.dismiss();
                    }
                }
            });

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogClamourUser.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialogClamourUser.getWindow().setAttributes(layoutParams);

            dialogClamourUser.setCanceledOnTouchOutside(false);
            dialogClamourUser.setCancelable(false);
            dialogClamourUser.setContentView(dialogCustomView);
            dialogClamourUser.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
