/*
 * Shows delivery order lines in a RecyclerView and lets the user accept an item with a checkbox or
 * cancel it with a cross icon. Each action opens a confirmation dialog. On confirmation with
 * network available, the dialog updates the item's flags and type, sends a status request through
 * RetrofitHelper with this adapter as the callback, and moves the item to the end of the list. The
 * status lists passed to the constructor are kept as the same objects, so the caller sees what
 * this adapter appends to them, including the count of successful responses.
 */
package com.talvimex.bazaar.deliveryteam.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.deliveryteam.DeliveryTeamOrder;
import com.talvimex.bazaar.listener.GetPopupWindow;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.sourcingteam.model.OrderResponseData;
import com.talvimex.bazaar.sourcingteam.model.SourcingOrderListStatusResponse;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts both as the list adapter and as the Retrofit callback for the status requests sent from its
 * two confirmation dialogs. Responses from accepting and from cancelling an item therefore share
 * the same onResponse and onFailure handling.
 */
public class DeliveryTeamOrderAdapter extends RecyclerView.Adapter<DeliveryTeamOrderAdapter.MyViewHolder> implements Callback<SourcingOrderListStatusResponse> {

    Context context;
    ArrayList<OrderResponseData> orderResponseDatas = new ArrayList<>();
    /**
     * Both dialogs reuse this field, so it holds whichever confirmation dialog was built most
     * recently; the yes and no handlers dismiss the dialog through it.
     */
    Dialog popUpCancelItem;
    GetPopupWindow getPopupWindow;
    /**
     * Static, so it is shared by every instance. It holds the size of arrayListStatus after the
     * latest successful response.
     */
    public static int arrayStatus;
    public ArrayList<String> arrayListStatus = new ArrayList<>();
    public ArrayList<String> arrayListCrossStatus = new ArrayList<>();

    /**
     * The lists are stored by reference and not copied, so items moved here and entries appended
     * to the status lists are visible to whoever built the adapter.
     */
    public DeliveryTeamOrderAdapter(Context context, ArrayList<OrderResponseData> orderResponseDatas, GetPopupWindow getPopupWindow,
                                    ArrayList<String> arrayListStatus, ArrayList<String> arrayListCrossStatus) {
        this.context = context;
        this.orderResponseDatas = orderResponseDatas;
        this.getPopupWindow = getPopupWindow;
        this.arrayListStatus = arrayListStatus;
        this.arrayListCrossStatus = arrayListCrossStatus;
    }

    @Override
    public DeliveryTeamOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies the layout parameters.
        View view = inflater.inflate(R.layout.delivery_order_list_item, parent, false);

        return new DeliveryTeamOrderAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DeliveryTeamOrderAdapter.MyViewHolder holder, final int position) {

        if (orderResponseDatas != null) {

            final OrderResponseData orderResponseData = orderResponseDatas.get(position);

            holder.order_brand.setText(orderResponseDatas.get(position).getBrand());
            holder.order_pname.setText(orderResponseDatas.get(position).getProductName());
            holder.order_size.setText(orderResponseDatas.get(position).getSize() + (orderResponseDatas.get(position).getUnitName()));
            holder.order_quantity.setText(orderResponseDatas.get(position).getQuantity());
            // The line total is the unit price with thousands separators removed, multiplied by
            // the quantity. For example, price "1,250" and quantity "2" give 2500.0. A price or
            // quantity that does not parse throws NumberFormatException here.
            double mrp = Double.parseDouble(orderResponseDatas.get(position).getPrice().replaceAll(",", ""))
                    * Double.parseDouble(orderResponseDatas.get(position).getQuantity());
            holder.order_mrp.setText(String.valueOf(mrp));

            // Detach the listener before restoring the checked state so a recycled row doesn't fire it
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(orderResponseData.isChecked());
            // The enabled flags are stored inverted. A confirmed item has isEnabled true, so its
            // checkbox is disabled, and the cross works the same way through isCrossEnabled.
            holder.check.setEnabled(!orderResponseData.isEnabled());
            holder.imgCross.setEnabled(!orderResponseData.isCrossEnabled());
            // White is set first so that a recycled row does not keep the green or red colour of
            // the item it showed before. Only a type of "check" or "cross" overrides it.
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

            if (orderResponseData.getType() != null) {

                if (orderResponseData.getType().equalsIgnoreCase("check")) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#008000"));
                } else if (orderResponseData.getType().equalsIgnoreCase("cross")) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#FF0000"));
                }
            }

            // Only a change to checked opens the dialog. Unchecking, including the programmatic
            // setChecked(false) calls in the dialog handlers, falls through without doing
            // anything.
            holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        dialogAddItem(position, orderResponseData, b, holder);
                    }
                }
            });

            // The position is captured at bind time and reused later in the dialog to read the
            // item id and to remove the row from the list.
            holder.imgCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCancelItem(position, orderResponseData);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        Log.d("orderSize", orderResponseDatas.size() + "");
        return orderResponseDatas.size();
    }

    @Override
    public void onResponse(Call<SourcingOrderListStatusResponse> call, Response<SourcingOrderListStatusResponse> response) {

        // The progress dialog shown before each request is dismissed first, on success and on
        // failure alike.
        DialogHelper.getInstance().dialogDismiss();
        if (response.isSuccessful()) {

            // A success value of "1" counts as success. Any other value shows the generic error,
            // and a non-2xx response shows nothing.
            if (response.body().getSuccess().equalsIgnoreCase("1")) {

                Toast.makeText(context, "" + response.body().getOrderList(), Toast.LENGTH_SHORT).show();

                // Each successful response appends one entry, so both the list size and
                // arrayStatus equal the number of successes. For example, after three successful
                // accept or cancel calls both values are 3.
                arrayListStatus.add("1");
                arrayStatus = arrayListStatus.size();
                Log.d("check", "**********" + arrayListStatus.size());

            } else {

                Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<SourcingOrderListStatusResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the row's views once per holder so that onBindViewHolder can fill them without
     * searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView order_brand, order_pname, order_size, order_quantity, order_mrp;
        CheckBox check;
        ImageView imgCross;

        public MyViewHolder(View itemView) {
            super(itemView);

            order_brand = itemView.findViewById(R.id.order_brand);
            order_pname = itemView.findViewById(R.id.order_pname);
            order_size = itemView.findViewById(R.id.order_size);
            order_quantity = itemView.findViewById(R.id.order_quantity);
            order_mrp = itemView.findViewById(R.id.order_mrp);
            check = itemView.findViewById(R.id.check);
            imgCross = itemView.findViewById(R.id.imgCross);
        }
    }

    /**
     * Asks for confirmation before cancelling an item. The "no" button only closes the dialog; the
     * "yes" button performs the cancel described below.
     */
    public void dialogCancelItem(final int position, final OrderResponseData orderResponseData) {
        try {
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            View dialogLayout = inflater.inflate(R.layout.dialog_cancel_item, null);
            TextView txtNo = dialogLayout.findViewById(R.id.txtNo);
            TextView txtYes = dialogLayout.findViewById(R.id.txtYes);

            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                }
            });

            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }

                    if (NetworkUtil.checkNetworkStatus(context)) {
                        // Setting both enabled flags to true makes onBindViewHolder disable the
                        // checkbox and the cross, and type "cross" turns the row red.
                        orderResponseData.setEnabled(true);
                        orderResponseData.setCrossEnabled(true);
                        orderResponseData.setBackgroundSelected(true);
                        orderResponseData.setType("cross");

                        // The new total is the shared running total minus this item's line total.
                        // For example, "5,000" minus 1,250 × 2 gives 2500.0, which is passed to
                        // the popup listener as a string.
                        double mrp = Double.parseDouble(DeliveryTeamOrder.totalDeductedPrice.replaceAll(",", "")) - (Double.parseDouble(orderResponseData.getPrice().replaceAll(",", ""))
                                * Double.parseDouble(orderResponseData.getQuantity()));
                        // The entry is appended before the request is sent, so this count rises
                        // whether or not the server accepts the request.
                        arrayListCrossStatus.add("1");
                        Log.d("price","*********"+mrp+"**********"+arrayListCrossStatus.size());
                        getPopupWindow.getMrp(String.valueOf(mrp));

                        DialogHelper.getInstance().dialogShow(context);
                        // The id is read at the bound position before the removal below, so the
                        // request refers to this row. Cancelling sends status "5".
                        RetrofitHelper.getInstance().deliveryOrderListStatus(DeliveryTeamOrderAdapter.this,
                                "1", orderResponseDatas.get(position).getId(), "5");
                        // Removing the row and adding the same object back moves the item to the
                        // end of the list, and notifyDataSetChanged redraws every row.
                        orderResponseDatas.remove(position);
                        notifyDataSetChanged();
                        orderResponseDatas.add(orderResponseData);
                    } else {
                        Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Centres a wrap-content dialog and turns off outside-touch and back-button dismissal,
            // so the dialog closes only through yes or no.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(popUpCancelItem.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            popUpCancelItem.getWindow().setAttributes(params);
            popUpCancelItem.setCanceledOnTouchOutside(false);
            popUpCancelItem.setCancelable(false);
            popUpCancelItem.setContentView(dialogLayout);
            popUpCancelItem.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the cancel dialog layout with a green background and an "add" prompt. It is reached
     * only after the checkbox has become checked, so isChecked is true here.
     */
    public void dialogAddItem(final int position, final OrderResponseData orderResponseData, final boolean isChecked,
                              final MyViewHolder holder) {
        try {
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            View dialogLayout = inflater.inflate(R.layout.dialog_cancel_item, null);
            TextView txtNo = dialogLayout.findViewById(R.id.txtNo);
            TextView txtYes = dialogLayout.findViewById(R.id.txtYes);
            TextView textClose = dialogLayout.findViewById(R.id.textclose);
            RelativeLayout relLayDialogAddCancel = dialogLayout.findViewById(R.id.relLayDialogAddCancel);
            relLayDialogAddCancel.setBackgroundColor(Color.parseColor("#BF008000"));
            textClose.setText("Do you want to add this item ?");

            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    // Declining unticks the checkbox. The listener ignores an unchecked state, so
                    // this does not reopen the dialog.
                    holder.check.setChecked(false);
                }
            });

            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }

                    if (NetworkUtil.checkNetworkStatus(context)) {
                        // With isChecked true, the item is stored as checked and both of its
                        // controls become disabled after the next bind. The background flag is
                        // toggled, not set.
                        orderResponseData.setChecked(isChecked);
                        orderResponseData.setEnabled(isChecked);
                        orderResponseData.setCrossEnabled(isChecked);
                        orderResponseData.setBackgroundSelected(!orderResponseData.isBackgroundSelected());
                        orderResponseData.setType("check");
                        DialogHelper.getInstance().dialogShow(context);
                        // Accepting sends status "4" for the id at the bound position, and the row
                        // is then moved to the end of the list in the same way as a cancelled row.
                        RetrofitHelper.getInstance().deliveryOrderListStatus(DeliveryTeamOrderAdapter.this,
                                "1", orderResponseDatas.get(position).getId(), "4");
                        orderResponseDatas.remove(position);
                        notifyDataSetChanged();
                        orderResponseDatas.add(orderResponseData);
                    } else {
                        // Without network the item is left unchanged and the checkbox is unticked,
                        // so the row shows the same state as before the tap.
                        holder.check.setChecked(false);
                        Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }

                }
            });

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(popUpCancelItem.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            popUpCancelItem.getWindow().setAttributes(params);
            popUpCancelItem.setCanceledOnTouchOutside(false);
            popUpCancelItem.setCancelable(false);
            popUpCancelItem.setContentView(dialogLayout);
            popUpCancelItem.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
