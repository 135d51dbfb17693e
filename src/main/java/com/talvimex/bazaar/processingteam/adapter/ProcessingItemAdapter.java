/*
 * Binds order items into rows with a checkbox to confirm an item and a cross to cancel it, and
 * colours each row from its server status or its local action type. Ticking the checkbox opens a
 * confirmation dialog that, on Yes, marks the item locally and sends status "2"; tapping the cross
 * does the same with status "3". The adapter itself is the Retrofit callback for those requests,
 * and each success appends to the shared arrayListStatus and records its size in the static
 * arrayStatus. Tapping the brand or product name opens a dialog showing the item's image.
 */
package com.talvimex.bazaar.processingteam.adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.processingteam.model.ProcessingItemResponseData;
import com.talvimex.bazaar.processingteam.model.ProcessingProductStatusResponse;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProcessingItemAdapter extends RecyclerView.Adapter<ProcessingItemAdapter.MyViewHolder> implements Callback<ProcessingProductStatusResponse> {
    Context context;
    ArrayList<ProcessingItemResponseData> processingItemResponseDatas = new ArrayList<ProcessingItemResponseData>();
    /**
     * Same list object the caller passed to the constructor, so entries added in onResponse are
     * visible to the caller.
     */
    public ArrayList<String> arrayListStatus = new ArrayList<>();
    /**
     * Static, so it holds the count written by the most recent successful response of any instance
     * of this adapter.
     */
    public static int arrayStatus;
    /**
     * Shared by both the cancel and the add dialog; each call to either dialog method replaces it.
     */
    Dialog popUpCancelItem;
    Dialog popUpDisplayItem;
    /**
     * The item whose status request is on its way, so a failed or refused request can unmark it.
     */
    ProcessingItemResponseData pendingItem;

    public ProcessingItemAdapter(Context context, ArrayList<ProcessingItemResponseData> processingItemResponseDatas, ArrayList<String> arrayListStatus) {

        this.context = context;
        this.processingItemResponseDatas = processingItemResponseDatas;
        this.arrayListStatus = arrayListStatus;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.processing_adapter, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final ProcessingItemResponseData processingItemResponseData = processingItemResponseDatas.get(position);

        holder.p_brand.setText(processingItemResponseDatas.get(position).getBrand());
        holder.p_pname.setText(processingItemResponseDatas.get(position).getProductName());
        // Size and unit are joined with no separator, so a size of 500 and a unit of "g" display
        // as "500g".
        holder.p_size.setText(processingItemResponseDatas.get(position).getSize() + processingItemResponseDatas.get(position).getUnitName());
        holder.p_quantity.setText(processingItemResponseDatas.get(position).getQuantity());
        holder.p_rack.setText(processingItemResponseDatas.get(position).getRackno());
        // The old listener is removed before setChecked, because on a recycled holder the previous
        // row's listener would otherwise fire during binding and open the add dialog.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(processingItemResponseData.isChecked());
        // Both flags are inverted: once a confirmed add or cancel sets them true, the checkbox and
        // the cross bind as disabled.
        holder.check.setEnabled(!processingItemResponseData.isEnabled());
        holder.imgCross.setEnabled(!processingItemResponseData.isCrossEnabled());
        holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));


        // Server status overrides the local flags: "2" shows ticked and green, "3" red and "0"
        // yellow, each with both controls disabled; any other status keeps the white background
        // set above.
        if (processingItemResponseDatas.get(position).getStatus().equalsIgnoreCase("2")) {

            holder.check.setChecked(true);
            holder.check.setEnabled(false);
            holder.imgCross.setEnabled(false);
            holder.itemView.setBackgroundColor(Color.parseColor("#008000"));
        } else if (processingItemResponseDatas.get(position).getStatus().equalsIgnoreCase("3")) {

            holder.check.setEnabled(false);
            holder.imgCross.setEnabled(false);
            holder.itemView.setBackgroundColor(Color.parseColor("#FF0000"));
        } else if (processingItemResponseDatas.get(position).getStatus().equalsIgnoreCase("0")) {

            holder.check.setEnabled(false);
            holder.imgCross.setEnabled(false);
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFF00"));
        }

        // A local type set by a confirmed dialog decides the colour last, so a row shows green for
        // "check" or red for "cross" even while its server status is unchanged.
        if (processingItemResponseData.getType() != null) {
            if (processingItemResponseData.getType().equalsIgnoreCase("check")) {
                holder.itemView.setBackgroundColor(Color.parseColor("#008000"));
            } else if (processingItemResponseData.getType().equalsIgnoreCase("cross")) {
                holder.itemView.setBackgroundColor(Color.parseColor("#FF0000"));
            }
        }

        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only a tick acts; an untick, including the reset done by the add dialog's No
                // button, is ignored here.
                if (isChecked) {

                    dialogAddItem(position, processingItemResponseData, isChecked, holder);
                }
            }
        });

        holder.imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogCancelItem(position, processingItemResponseData);
            }
        });

        holder.p_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDisplayItem(processingItemResponseData);
            }
        });

        holder.p_pname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogDisplayItem(processingItemResponseData);
            }
        });


    }

    @Override
    public int getItemCount() {
        Log.d("processingItemSize", "" + processingItemResponseDatas.size());
        return processingItemResponseDatas.size();
    }

    /**
     * Holds a row's views, looked up once when the row is inflated so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView p_brand, p_pname, p_size, p_quantity, p_rack;
        CheckBox check;
        ImageView imgCross;

        public MyViewHolder(View itemView) {

            super(itemView);

            this.p_brand = itemView.findViewById(R.id.p_brand);
            this.p_pname = itemView.findViewById(R.id.p_pname);
            this.p_size = itemView.findViewById(R.id.p_size);
            this.p_quantity = itemView.findViewById(R.id.p_quantity);
            this.p_rack = itemView.findViewById(R.id.p_rack);
            this.check = itemView.findViewById(R.id.check);
            this.imgCross = itemView.findViewById(R.id.imgCross);

        }
    }


    // handling processing product status api response
    @Override
    public void onResponse(Call<ProcessingProductStatusResponse> call, Response<ProcessingProductStatusResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        if (response.isSuccessful()) {
            // Both the body and its success value must be non-null on a successful HTTP response,
            // since equalsIgnoreCase is called on them directly.
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                  Toast.makeText(context, ""+response.body().getOrderList(), Toast.LENGTH_SHORT).show();
                // One "1" is appended per successful update, so after three confirmed adds or
                // cancels the list holds three entries and arrayStatus is 3.
                this.arrayListStatus.add("1");
                arrayStatus = arrayListStatus.size();

                Log.d("check", "**********" + this.arrayListStatus.size());
            } else {
                Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                unmarkPendingItem();
            }
        } else {
            Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
            unmarkPendingItem();
        }
    }

    @Override
    public void onFailure(Call<ProcessingProductStatusResponse> call, Throwable t) {
        // A failure dismisses the progress dialog, shows a toast and unmarks the item the dialog
        // marked, so it can be decided again.
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        unmarkPendingItem();
    }

    private void unmarkPendingItem() {
        pendingItem.setChecked(false);
        pendingItem.setEnabled(false);
        pendingItem.setCrossEnabled(false);
        pendingItem.setBackgroundSelected(false);
        pendingItem.setType(null);
        notifyDataSetChanged();
    }


    //  processing cancel product dialog
    public void dialogCancelItem(int position, ProcessingItemResponseData processingItemResponseData) {
        // Any exception while building or showing the dialog is only printed, and no dialog
        // appears.
        try {

            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);
            View content = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_item, null);

            TextView txtNo = content.findViewById(R.id.txtNo);
            TextView txtYes = content.findViewById(R.id.txtYes);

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

                    // check network connection and call retrofit; the item is marked only when the
                    // request is sent, so offline the row stays as it was.
                    if (NetworkUtil.checkNetworkStatus(context)) {
                        processingItemResponseData.setCrossEnabled(true);
                        processingItemResponseData.setBackgroundSelected(true);
                        processingItemResponseData.setType("cross");
                        pendingItem = processingItemResponseData;
                        DialogHelper.getInstance().dialogShow(context);
                        // The id is read at position before the item is removed; the item is then
                        // re-added at the end, so handled rows move below the unhandled ones.
                        RetrofitHelper.getInstance().callProcessingStatus(ProcessingItemAdapter.this, "1", processingItemResponseDatas.get(position).getId(), "3");
                        processingItemResponseDatas.remove(position);
                        notifyDataSetChanged();
                        processingItemResponseDatas.add(processingItemResponseData);
                    } else {
                        Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }

                }
            });

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copying the current attributes keeps the dialog style's other window settings while
            // only size and gravity change.
            lp.copyFrom(popUpCancelItem.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            popUpCancelItem.getWindow().setAttributes(lp);
            // Neither outside touches nor the back key dismiss it, so the user must choose Yes or
            // No.
            popUpCancelItem.setCanceledOnTouchOutside(false);
            popUpCancelItem.setCancelable(false);
            popUpCancelItem.setContentView(content);
            popUpCancelItem.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //  processing add product dialog
    public void dialogAddItem(int position, ProcessingItemResponseData processingItemResponseData, boolean isChecked, MyViewHolder holder) {
        try {

            // Reuses the cancel dialog's layout and field, recoloured and retitled as an add
            // confirmation.
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);
            View content = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_item, null);

            TextView txtNo = content.findViewById(R.id.txtNo);
            TextView txtYes = content.findViewById(R.id.txtYes);
            TextView txtClose = content.findViewById(R.id.textclose);
            RelativeLayout relLayDialogAddCancel = content.findViewById(R.id.relLayDialogAddCancel);
            relLayDialogAddCancel.setBackgroundColor(Color.parseColor("#BF008000"));

            txtClose.setText("Do you want to add this item ?");

            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }

                    // Resets the tick, because the checkbox was already checked before this dialog
                    // opened; the resulting false callback is ignored by the listener.
                    holder.check.setChecked(false);
                }
            });

            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }

                    // check network connection and consume retrofit
                    if (NetworkUtil.checkNetworkStatus(context)) {
                        // isChecked is always true here because the listener only calls this method
                        // on a tick, so all three flags become true and the row's controls disable
                        // on rebind.
                        processingItemResponseData.setChecked(isChecked);
                        processingItemResponseData.setEnabled(isChecked);
                        processingItemResponseData.setCrossEnabled(isChecked);
                        // Toggles the background flag rather than setting it, unlike the cancel
                        // path, which always sets it to true.
                        processingItemResponseData.setBackgroundSelected(!processingItemResponseData.isBackgroundSelected());
                        processingItemResponseData.setType("check");
                        pendingItem = processingItemResponseData;
                        DialogHelper.getInstance().dialogShow(context);
                        // Sends status "2", the same code onBindViewHolder shows as ticked and
                        // green.
                        RetrofitHelper.getInstance().callProcessingStatus(ProcessingItemAdapter.this, "1", processingItemResponseDatas.get(position).getId(), "2");
                        processingItemResponseDatas.remove(position);
                        notifyDataSetChanged();
                        processingItemResponseDatas.add(processingItemResponseData);
                    } else {
                        // Unticks again, as No does, so the item can be added once online.
                        holder.check.setChecked(false);
                        Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }

                }
            });

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(popUpCancelItem.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            popUpCancelItem.getWindow().setAttributes(lp);
            popUpCancelItem.setCanceledOnTouchOutside(false);
            popUpCancelItem.setCancelable(false);
            popUpCancelItem.setContentView(content);
            popUpCancelItem.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //  processing product display dialog for enlarge view of image
    public void dialogDisplayItem(ProcessingItemResponseData processingItemResponseData) {
        try {
            popUpDisplayItem = new Dialog(context, R.style.TransparentDialog);
            View content = LayoutInflater.from(context).inflate(R.layout.dialog_display_item, null);

            Button btnDisplayItem = content.findViewById(R.id.btnDisplayItem);
            ImageView imgViewDisplayItem = content.findViewById(R.id.imgViewDisplayItem);

            // Picasso loads the image asynchronously, so the dialog can appear before the picture
            // fills in.
            Picasso.with(context).load(processingItemResponseData.getPsizeImage()).into(imgViewDisplayItem);

            btnDisplayItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popUpDisplayItem.isShowing()) {
                        popUpDisplayItem.dismiss();
                    }
                }
            });

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(popUpDisplayItem.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            popUpDisplayItem.getWindow().setAttributes(lp);
            popUpDisplayItem.setCanceledOnTouchOutside(false);
            // Unlike the two confirmation dialogs, this one closes with the back key, though still
            // not by touching outside.
            popUpDisplayItem.setCancelable(true);
            popUpDisplayItem.setContentView(content);
            popUpDisplayItem.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
