/*
 * Binds a list of sourcing order rows into a RecyclerView and handles each row's actions:
 * confirming an item with its checkbox, cancelling it with the cross image, viewing its product
 * image, and picking a shop for its price. Confirm and cancel each open a yes/no dialog. On yes,
 * the row's flags and type are updated, a status request is sent with this adapter as its
 * callback, and the row is moved to the end of the shared list. Tapping the MRP first requests a
 * minimum-price store list, then opens a shop dialog backed by SourcingShopAdapter, which calls
 * back through getShow and getMrp. The row list and the status list are the caller's own
 * instances, so every change made here is visible to the caller.
 */
package com.talvimex.bazaar.sourcingteam.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.listener.GetPopupWindow;
import com.talvimex.bazaar.listener.GetPriceUpdate;
import com.talvimex.bazaar.model.StoreListResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.sourcingteam.OrderActivity;
import com.talvimex.bazaar.sourcingteam.model.OrderResponseData;
import com.talvimex.bazaar.sourcingteam.model.SourcingOrderListStatusResponse;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own Retrofit callback for status updates and as the GetPopupWindow listener handed
 * to the shop list, so the results for every row arrive at the same onResponse and getMrp.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> implements Callback<SourcingOrderListStatusResponse>, GetPopupWindow {


    GetPriceUpdate getPriceUpdate;
    String storeId;
    ListView listview;
    TextView text_select_sport_popup;
    TextView text_sport_selection_cancel;
    Context context;
    Dialog popUpWindow, popUpCancelItem, popUpDisplayItem;
    /**
     * Shared by reference with the caller. Rows are removed and re-added here, so positions shift
     * after every confirm or cancel.
     */
    ArrayList<OrderResponseData> orderResponseDatas = new ArrayList<>();
    /**
     * Gets one "1" entry per successful status update; this adapter only appends to it.
     */
    ArrayList<String> arrayListSourcingOrderStatus=new ArrayList<>();
    /**
     * Row index of the last MRP tap. It is kept so that storeListDialog, which runs later from the
     * store-list response, reads the same row's size, unit, quantity, MRP and ids.
     */
    int pos;
    String strDate="";
    /**
     * MRP last reported through getMrp. It is shown on every row whose own MRP is null, and it is
     * null until the first report.
     */
    String  finalMrp;
    /**
     * The row whose status request is on its way, so a failed or refused request can unmark it.
     */
    OrderResponseData pendingRow;

    public OrderAdapter(Context context, ArrayList<OrderResponseData> orderResponseDatas, GetPriceUpdate getPriceUpdate, ArrayList<String> arrayListSourcingOrderStatus,String strDate) {
        this.context = context;

        this.orderResponseDatas = orderResponseDatas;
        this.getPriceUpdate = getPriceUpdate;
        this.arrayListSourcingOrderStatus=arrayListSourcingOrderStatus;
        this.strDate=strDate;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView order_brand;
        TextView order_pname;
        TextView order_size;
        TextView order_mrp;
        TextView order_quantity;
        CheckBox check;
        ImageView imgCross;
        public MyViewHolder(View view) {
            super(view);
            order_brand = view.findViewById(R.id.order_brand);
            order_pname = view.findViewById(R.id.order_pname);
            order_size = view.findViewById(R.id.order_size);
            order_quantity = view.findViewById(R.id.order_quantity);
            check = view.findViewById(R.id.check);
            imgCross = view.findViewById(R.id.imgCross);
            order_mrp = view.findViewById(R.id.order_mrp);
        }
    }
    @Override
    public OrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_order, parent, false);
        return new OrderAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderAdapter.MyViewHolder holder, final int position) {
        final OrderResponseData orderResponseData = orderResponseDatas.get(position);

        holder.order_brand.setText(orderResponseDatas.get(position).getBrand());
        holder.order_pname.setText(orderResponseDatas.get(position).getProductName());
        // Size and unit are joined with no separator, so size "500" and unit "g" display as
        // "500g".
        holder.order_size.setText(orderResponseDatas.get(position).getSize()+orderResponseDatas.get(position).getUnitName());
        holder.order_quantity.setText(orderResponseDatas.get(position).getQuantity());

        // Detach the old listener before restoring the checked state. A recycled holder still
        // carries the previous row's listener, and setChecked would otherwise fire it and open the
        // add dialog.
        holder.check.setOnCheckedChangeListener(null);
        //set the properties of holder
        holder.check.setChecked(orderResponseData.isChecked());
        // The flags are read inverted. Once a row is confirmed its enabled flag is true, which
        // disables the checkbox so it cannot be confirmed twice; the cross image follows the same
        // rule through its cross flag.
        holder.check.setEnabled(!orderResponseData.isEnabled());
        holder.imgCross.setEnabled(!orderResponseData.isCrossEnabled());

        // Reset to the plain background first so a reused row never keeps another row's colour. A
        // type of "check" or "cross", compared ignoring case, then overrides it.
        holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        if (orderResponseData.getType() != null) {
            if (orderResponseData.getType().equalsIgnoreCase("check")) {
                holder.itemView.setBackgroundColor(Color.parseColor("#008000"));
            } else if (orderResponseData.getType().equalsIgnoreCase("cross")) {
                holder.itemView.setBackgroundColor(Color.parseColor("#FF0000"));
            }
        }

        // Only a change to checked opens the confirm dialog. Unchecking, including the reset done
        // when the user answers No, does nothing.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    dialogAddItem(position,orderResponseData,isChecked,holder);
                }
            }
        });

        holder.imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCancelItem(position,orderResponseData);

            }
        });


        // A row without its own MRP falls back to the shared finalMrp, so all such rows show the
        // same value.
        if(orderResponseData.getMrp()!=null)
        {
            holder.order_mrp.setText(orderResponseDatas.get(position).getMrp());
        }else {
            holder.order_mrp.setText(finalMrp);
        }


        holder.order_mrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the asynchronous call because the response callback has no
                // position of its own.
                pos=position;

                if (NetworkUtil.checkNetworkStatus(context)) {
                    DialogHelper.getInstance().dialogShow(context);
                    // The response lands in minPriceStoreListResponseCallback, which dismisses the
                    // progress dialog shown just before this call.
                    RetrofitHelper.getInstance().minPriceStoreList(minPriceStoreListResponseCallback,"1",orderResponseDatas.get(position).getPrice_id());
                } else {
                    Toast.makeText(context,R.string.internet_connection,Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The brand and the product name both open the same image dialog.
        holder.order_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDisplayItem(orderResponseData);

            }
        });
        holder.order_pname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDisplayItem(orderResponseData);

            }
        });


    }



    @Override
    public int getItemCount() {
        Log.d("orderSize", "" + orderResponseDatas.size());

        return orderResponseDatas.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Handles the status update sent by either confirm dialog. The progress dialog is always
     * dismissed. A successful HTTP response with success "1" shows the order list text and appends
     * "1" to the status list. Any other success value, an unsuccessful HTTP response or a failure
     * shows a generic error and unmarks the row, so it can be decided again.
     */
    @Override
    public void onResponse(Call<SourcingOrderListStatusResponse> call, Response<SourcingOrderListStatusResponse> response) {

        DialogHelper.getInstance().dialogDismiss();
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                Toast.makeText(context,""+response.body().getOrderList(), Toast.LENGTH_SHORT).show();
                arrayListSourcingOrderStatus.add("1");
            } else {
                Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                unmarkPendingRow();
            }
        } else {
            Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
            unmarkPendingRow();
        }

    }

    /**
     * Network or conversion failure: dismiss the progress dialog and show the generic error.
     */
    @Override
    public void onFailure(Call<SourcingOrderListStatusResponse> call, Throwable t) {

        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(context,R.string.something_wrong_happened,Toast.LENGTH_SHORT).show();
        unmarkPendingRow();
    }

    private void unmarkPendingRow() {
        pendingRow.setChecked(false);
        pendingRow.setEnabled(false);
        pendingRow.setCrossEnabled(false);
        pendingRow.setBackgroundSelected(false);
        pendingRow.setType(null);
        notifyDataSetChanged();
    }

    /**
     * Called from the shop list to close the shop dialog. popUpWindow must already exist, which
     * holds once storeListDialog has run.
     */
    @Override
    public void getShow() {
        popUpWindow.dismiss();

    }

    /**
     * Called with the chosen MRP. Storing it and refreshing every row makes rows with a null MRP
     * display it.
     */
    @Override
    public void getMrp(String mrp) {
        finalMrp=mrp;
        Log.d("mrp","**********"+finalMrp);
        notifyDataSetChanged();
    }

    /**
     * Receives the minimum-price store list requested by an MRP tap. With success "1" the first
     * store's id is preselected; any other success value leaves storeId empty. Either way the shop
     * dialog opens for the row in pos.
     */
    Callback<StoreListResponse> minPriceStoreListResponseCallback = new Callback<StoreListResponse>() {
        @Override
        public void onResponse(Call<StoreListResponse> call, Response<StoreListResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {

                    // Only the first entry is read, so the list must hold at least one store
                    // whenever success is "1".
                    storeId = response.body().getStoreList().get(0).getId();
                    storeListDialog();
                }else {
                    storeId="";
                    storeListDialog();


                }
            }
        }

        @Override
        public void onFailure(Call<StoreListResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(context,R.string.something_wrong_happened,Toast.LENGTH_SHORT).show();

        }
    };


    /**
     * Builds the shop-selection dialog for the row in pos. The shops come from
     * OrderActivity.arrayList. SourcingShopAdapter receives that row's size, unit, quantity, MRP,
     * price id and order id, plus storeId and this adapter as its GetPopupWindow, so a shop choice
     * comes back through getMrp and getShow.
     */
    public void storeListDialog() {

        popUpWindow = new Dialog(context, R.style.TransparentDialog);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.shop_layout, null);

        listview = layout.findViewById(R.id.listview);
        text_sport_selection_cancel = layout.findViewById(R.id.text_sport_selection_cancel);
        text_select_sport_popup = layout.findViewById(R.id.text_select_sport_popup);
        text_select_sport_popup.setText("Please select the Shop");

        listview.setAdapter(new SourcingShopAdapter(context, OrderActivity.arrayList, orderResponseDatas,OrderAdapter.this, orderResponseDatas.get(pos).getSize(), orderResponseDatas.get(pos).getUnitName(), orderResponseDatas.get(pos).getQuantity(), orderResponseDatas.get(pos).getMrp(),orderResponseDatas.get(pos).getPrice_id(),orderResponseDatas.get(pos).getOrder_id(),storeId,getPriceUpdate));

        text_sport_selection_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popUpWindow.dismiss();
            }
        });
        popUpWindow.setContentView(layout);
        popUpWindow.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(popUpWindow.getWindow().getAttributes());
        // The dialog wraps its content and is centred. With cancel-on-touch and back-press both
        // off, only the cancel text or a call to getShow closes it.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        popUpWindow.getWindow().setAttributes(layoutParams);
        popUpWindow.setCanceledOnTouchOutside(false);
        popUpWindow.setCancelable(false);
        popUpWindow.setContentView(layout);
        popUpWindow.show();
    }

    /**
     * Asks whether to cancel the row at position. Only with a network are the crossed flags and
     * type set on yes, a status update sent with status "3" and the row moved from position to the
     * end of the list. Without a network, only a toast is shown.
     */
    public void dialogCancelItem(final int position,OrderResponseData orderResponseData)
    {
        try
        {
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.dialog_cancel_item, null);

            TextView txtNo=layout.findViewById(R.id.txtNo);
            TextView txtYes=layout.findViewById(R.id.txtYes);

            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(popUpCancelItem.isShowing())
                    {
                        popUpCancelItem.dismiss();
                    }

                }
            });


            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(popUpCancelItem.isShowing())
                    {
                        popUpCancelItem.dismiss();
                    }

                    if (NetworkUtil.checkNetworkStatus(context)) {
                        orderResponseData.setCrossEnabled(true);
                        orderResponseData.setBackgroundSelected(true);
                        orderResponseData.setType("cross");
                        pendingRow = orderResponseData;
                        DialogHelper.getInstance().dialogShow(context);
                        // The price id is read before the removal below, so it still belongs to
                        // this row.
                        RetrofitHelper.getInstance().sourcingOrderListStatus(OrderAdapter.this,"1",orderResponseDatas.get(position).getPrice_id(),"3", strDate);
                        // Removing and then appending moves the row to the end. For a list of 5
                        // and position 1, the row ends at index 4 and rows 2 to 4 shift up by one.
                        orderResponseDatas.remove(position);
                        notifyDataSetChanged();
                        orderResponseDatas.add(orderResponseData);
                    } else {
                        Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }


                }
            });
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(popUpCancelItem.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            popUpCancelItem.getWindow().setAttributes(layoutParams);
            // Back-press and outside touches are ignored, so only Yes or No closes this dialog.
            popUpCancelItem.setCanceledOnTouchOutside(false);
            popUpCancelItem.setCancelable(false);
            popUpCancelItem.setContentView(layout);
            popUpCancelItem.show();
        }
        catch (Exception e)
        { e.printStackTrace(); }
    }

    /**
     * Confirm counterpart of dialogCancelItem, reusing its layout and the popUpCancelItem field
     * with a different background and question. On yes with a network, the checked, enabled and
     * cross flags are set to isChecked, which is always true here because the listener only calls
     * this when checked. The background flag is toggled and the row is marked "check", status "1"
     * is sent and the row is moved to the end. Without a network the checkbox is unticked again.
     */
    public void dialogAddItem(final int position,OrderResponseData orderResponseData,boolean isChecked,MyViewHolder holder)
    {
        try
        {
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.dialog_cancel_item, null);

            TextView txtNo=layout.findViewById(R.id.txtNo);
            TextView txtYes=layout.findViewById(R.id.txtYes);
            TextView textClose=layout.findViewById(R.id.textclose);
            RelativeLayout relLayDialogAddCancel=layout.findViewById(R.id.relLayDialogAddCancel);

            relLayDialogAddCancel.setBackgroundColor(Color.parseColor("#BF008000"));
            textClose.setText("Do you want to add this item ?");
            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(popUpCancelItem.isShowing())
                    {
                        popUpCancelItem.dismiss();
                    }

                    // Reset the checkbox after a No answer. The listener ignores unchecking, so
                    // this does not reopen the dialog.
                    holder.check.setChecked(false);

                }
            });


            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(popUpCancelItem.isShowing())
                    {
                        popUpCancelItem.dismiss();
                    }



                    // Same order as the cancel path: request first, then the row moves from
                    // position to the end of the list.
                    if (NetworkUtil.checkNetworkStatus(context)) {
                        orderResponseData.setChecked(isChecked);
                        // Setting these flags true disables the checkbox and the cross on the next
                        // bind, since onBindViewHolder inverts them.
                        orderResponseData.setEnabled(isChecked);
                        orderResponseData.setCrossEnabled(isChecked);
                        // Toggled rather than set, unlike the other flags, so a second confirm of
                        // the same row would flip it back.
                        orderResponseData.setBackgroundSelected(!orderResponseData.isBackgroundSelected());
                        orderResponseData.setType("check");
                        pendingRow = orderResponseData;
                        DialogHelper.getInstance().dialogShow(context);
                        RetrofitHelper.getInstance().sourcingOrderListStatus(OrderAdapter.this,"1",orderResponseDatas.get(position).getPrice_id(),"1", strDate);
                        orderResponseDatas.remove(position);
                        notifyDataSetChanged();
                        orderResponseDatas.add(orderResponseData);
                    } else {
                        holder.check.setChecked(false);
                        Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }



                }
            });
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(popUpCancelItem.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            popUpCancelItem.getWindow().setAttributes(layoutParams);
            popUpCancelItem.setCanceledOnTouchOutside(false);
            popUpCancelItem.setCancelable(false);
            popUpCancelItem.setContentView(layout);
            popUpCancelItem.show();
        }
        catch (Exception e)
        { e.printStackTrace(); }
    }

    /**
     * Shows the row's product-size image in a modal dialog that only its button closes. Picasso
     * loads the image asynchronously into the view, so the dialog may appear before the image
     * does.
     */
    public void dialogDisplayItem(OrderResponseData orderResponseData)
    {
        try {
            popUpDisplayItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.dialog_display_item, null);


            Button btnDisplayItem=layout.findViewById(R.id.btnDisplayItem);
            ImageView imgDisplay=layout.findViewById(R.id.imgViewDisplayItem);

            Picasso.with(context).load(orderResponseData.getPsizeImage()).into(imgDisplay);

            btnDisplayItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(popUpDisplayItem.isShowing())
                    {
                        popUpDisplayItem.dismiss();
                    }
                }
            });

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(popUpDisplayItem.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            popUpDisplayItem.getWindow().setAttributes(layoutParams);
            popUpDisplayItem.setCanceledOnTouchOutside(false);
            popUpDisplayItem.setCancelable(false);
            popUpDisplayItem.setContentView(layout);
            popUpDisplayItem.show();
        }
        catch (Exception e)
        {e.printStackTrace();

        }
    }


}
