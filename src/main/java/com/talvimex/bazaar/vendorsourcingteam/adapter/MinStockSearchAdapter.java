/*
 * Lists minimum-stock products and lets the user mark each row as added or crossed out, view its
 * image, or open a vendor price list for it. Binding restores each row's checkbox, cross button
 * and background from flags kept on its MinStockVendorWiseData, and the confirmation dialogs
 * change those flags and call notifyItemChanged so the row is redrawn. Tapping the MRP stores the
 * row index and priceId, then calls the min-price-vendor API with this adapter as callback; a
 * successful reply fills minPriceVendorWiseData and opens a dialog holding a
 * MinPriceVendorListAdapter. That nested adapter gets this object as its GetPriceUpdate, so
 * getShow closes the vendor list once a vendor is picked.
 */
package com.talvimex.bazaar.vendorsourcingteam.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.listener.GetPriceUpdate;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.vendorsourcingteam.model.MinPriceVendorWiseData;
import com.talvimex.bazaar.vendorsourcingteam.model.MinPriceVendorWiseResponse;
import com.talvimex.bazaar.vendorsourcingteam.model.MinStockVendorWiseData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as row adapter, as Retrofit callback for the vendor price lookup and as listener for the
 * nested vendor list; pos and priceId carry the tapped row from the click to the dialog built
 * after the response.
 */
public class MinStockSearchAdapter extends RecyclerView.Adapter<MinStockSearchAdapter.ViewHolder> implements Callback<MinPriceVendorWiseResponse>, GetPriceUpdate {

    public Context context;
    /**
     * Reused for every lookup: it is cleared on each response and handed by reference to the
     * nested vendor adapter.
     */
    public ArrayList<MinPriceVendorWiseData> minPriceVendorWiseData = new ArrayList<>();
    public ArrayList<MinStockVendorWiseData> minStockVendorWiseData = new ArrayList<>();
    /**
     * popUpWindow holds the vendor list; popUpCancelItem is shared by the add and cancel
     * confirmations, so opening one replaces the reference held for the other.
     */
    Dialog popUpWindow, popUpCancelItem, popUpDisplayItem;
    String priceId = "";
    /**
     * Index of the row whose MRP was tapped last; vendorListDialog reads that row's size, MRP,
     * total quantity and unit to prefill the edit dialog.
     */
    int pos=0;

    public MinStockSearchAdapter(Context context, ArrayList<MinStockVendorWiseData> minStockVendorWiseData) {
        this.context = context;
        this.minStockVendorWiseData = minStockVendorWiseData;
    }

    @NonNull
    @Override
    public MinStockSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.min_stock_vendor_wise_listitem, null);
        return new MinStockSearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MinStockSearchAdapter.ViewHolder holder, final int position) {
        // Rows are bound only when the list has entries; getItemCount returns the same size, so an
        // empty list requests no rows.
        if (minStockVendorWiseData.size() != 0) {
            final MinStockVendorWiseData minStockVendorData = minStockVendorWiseData.get(position);
            holder.order_brand.setText(minStockVendorWiseData.get(position).getBrand());
            holder.order_pname.setText(minStockVendorWiseData.get(position).getProductName());
            holder.order_size.setText(minStockVendorWiseData.get(position).getSize() + " " + minStockVendorWiseData.get(position).getUnit());
            // Three labeled lines show cart minimum, total sale and total quantity; e.g. values 5,
            // 12 and 8 render as "Min - 5", "Tot - 12" and "Act - 8" on separate lines.
            holder.order_quantity.setText("Min - " + minStockVendorWiseData.get(position).getCartMinQty() + "\nTot - " + minStockVendorWiseData.get(position).getTotSale() + "\nAct - " + minStockVendorWiseData.get(position).getTotQty());
            holder.order_mrp.setText(minStockVendorWiseData.get(position).getMrpPrice());
            holder.order_mrp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pos and priceId are set before the request so that the response handler can
                    // build the dialog for this row.
                    pos=position;
                    priceId = minStockVendorWiseData.get(position).getPriceId();
                    callMinPriceVendorWiseApi(position);
                }
            });

            // detach the listener so rebinding the checked state does not fire it
            holder.check.setOnCheckedChangeListener(null);
            // The checkbox and cross are enabled only while their flags are false: after an add is
            // confirmed both controls lock, and after a cancel is confirmed only the cross locks.
            holder.check.setChecked(minStockVendorData.isChecked());
            holder.check.setEnabled(!minStockVendorData.isEnabled());
            holder.imgCross.setEnabled(!minStockVendorData.isCrossEnabled());
            // The background is reset first because row views are recycled, and a recycled view
            // would otherwise keep another row's color; a type of check or cross then sets its own
            // color, and a null or other type keeps the default.
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (minStockVendorData.getType() != null) {
                if (minStockVendorData.getType().equalsIgnoreCase("check")) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#008000"));
                } else if (minStockVendorData.getType().equalsIgnoreCase("cross")) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#FF0000"));
                }

            }

            // Only a change to checked opens the add confirmation; unchecking, which happens when
            // the user answers No, does nothing here.
            holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        dialogAddItem(minStockVendorData, isChecked, holder, position);
                    }
                }
            });

            // The cross opens the cancel confirmation; once that is confirmed, the next bind
            // disables the cross.
            holder.imgCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogCancelItem(minStockVendorData, position);
                }
            });

            // Tapping either the brand or the product name opens the same image dialog for this
            // row.
            holder.order_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogDisplayItem(minStockVendorData);
                }
            });

            holder.order_pname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogDisplayItem(minStockVendorData);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return minStockVendorWiseData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_brand, order_pname, order_size, order_quantity, order_mrp;
        CheckBox check;
        ImageView imgCross;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.check);
            imgCross = itemView.findViewById(R.id.imgCross);
            order_brand = itemView.findViewById(R.id.order_brand);
            order_pname = itemView.findViewById(R.id.order_pname);
            order_size = itemView.findViewById(R.id.order_size);
            order_quantity = itemView.findViewById(R.id.order_quantity);
            order_mrp = itemView.findViewById(R.id.order_mrp);
        }
    }

    /**
     * Sends the row's pid, priceId and vendor id with this adapter as callback, and shows a
     * progress dialog that both onResponse and onFailure close; when offline only a toast appears
     * and no request is made.
     */
    public void callMinPriceVendorWiseApi(int i) {
        if (NetworkUtil.checkNetworkStatus(context)) {
            DialogHelper.getInstance().dialogShow(context);
            RetrofitHelper.getInstance().callMinPriceVendorWise(MinStockSearchAdapter.this, "1", minStockVendorWiseData.get(i).getPid(), minStockVendorWiseData.get(i).getPriceId(),
                    minStockVendorWiseData.get(i).getVenderId());
        } else {
            Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call<MinPriceVendorWiseResponse> call, Response<MinPriceVendorWiseResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        // The list is cleared before the reply is checked, so the nested adapter never shows
        // vendors from an earlier lookup; a success value other than "1" or an HTTP error leaves
        // it empty and opens no dialog, without a message.
        minPriceVendorWiseData.clear();
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                minPriceVendorWiseData.addAll(response.body().getMinstockvendorlist());
                vendorListDialog();
            }
        }

    }

    @Override
    public void onFailure(Call<MinPriceVendorWiseResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run after minPriceVendorWiseData, pos and priceId are set for the tapped row, since the
     * nested adapter is built from all three.
     */
    public void vendorListDialog() {
        popUpWindow = new Dialog(context, R.style.TransparentDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View layout = inflater.inflate(R.layout.vendor_list_layout, null);

        final TextView selectShopText = layout.findViewById(R.id.txtSelectShop);
        final TextView cancelText = layout.findViewById(R.id.txtCancel);
        final RecyclerView vendorRecycler = layout.findViewById(R.id.recyclerViewVendorList);

        vendorRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        vendorRecycler.setHasFixedSize(true);

        // The nested adapter gets the tapped row's size, MRP, total quantity and unit as the edit
        // dialog defaults, and this adapter as its listener so that picking a vendor closes this
        // dialog.
        MinPriceVendorListAdapter minPriceVendorListAdapter = new MinPriceVendorListAdapter(context,
                minPriceVendorWiseData,minStockVendorWiseData.get(pos).getSize(),minStockVendorWiseData.get(pos).getMrpPrice(),
                minStockVendorWiseData.get(pos).getTotQty(),minStockVendorWiseData.get(pos).getUnit(), priceId,this);
        vendorRecycler.setAdapter(minPriceVendorListAdapter);


        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpWindow.dismiss();
            }
        });

        popUpWindow.setContentView(layout);
        popUpWindow.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(popUpWindow.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        popUpWindow.getWindow().setAttributes(layoutParams);
        // Unlike the edit dialog, this one ignores outside touches and back; it closes only
        // through the cancel text or getShow.
        popUpWindow.setCanceledOnTouchOutside(false);
        popUpWindow.setCancelable(false);
        popUpWindow.setContentView(layout);
        popUpWindow.show();
    }

    // closes the vendor list dialog when a vendor is picked
    @Override
    public void getShow() {
        // The null and isShowing checks let getShow run without error before any vendor list
        // dialog has been built or after it has closed.
        if (popUpWindow != null && popUpWindow.isShowing()) {
            popUpWindow.dismiss();
        }
    }

    /**
     * Reuses the cancel-item layout with a changed background and question text to ask about
     * adding. Its only caller passes isChecked as true, so Yes sets the checked, enabled and cross
     * flags to true, marks the type as check and redraws the row, which locks both controls.
     */
    public void dialogAddItem(final MinStockVendorWiseData minStockVendorWiseData, final boolean isChecked, final ViewHolder holder, final int position) {
        try {
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.dialog_cancel_item, null);
            TextView txtNo = layout.findViewById(R.id.txtNo);
            TextView txtYes = layout.findViewById(R.id.txtYes);
            TextView txtClose = layout.findViewById(R.id.textclose);
            RelativeLayout relLay = layout.findViewById(R.id.relLayDialogAddCancel);
            relLay.setBackgroundColor(Color.parseColor("#BF008000"));
            txtClose.setText("Do you want to add this item ?");

            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    // No unchecks the box so it matches the row's unchanged checked flag; the
                    // check listener ignores the unchecked state, so no new dialog opens.
                    holder.check.setChecked(false);
                }
            });

            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    minStockVendorWiseData.setChecked(isChecked);
                    minStockVendorWiseData.setEnabled(isChecked);
                    minStockVendorWiseData.setCrossEnabled(isChecked);
                    // backgroundSelected is toggled rather than set, so its value after this step
                    // depends on how many earlier confirmations touched the row.
                    minStockVendorWiseData.setBackgroundSelected(!minStockVendorWiseData.isBackgroundSelected());
                    minStockVendorWiseData.setType("check");
                    // notifyItemChanged rebinds this row, which applies the new flags and the
                    // background color for the check type.
                    MinStockSearchAdapter.this.notifyItemChanged(position);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No only closes the dialog; Yes locks the cross, marks the type as cross and redraws the row.
     * The checked flag is left alone, so a row can be both added and crossed, and its color
     * follows whichever confirmation ran last.
     */
    public void dialogCancelItem(final MinStockVendorWiseData minStockVendorWiseData, final int position) {
        try {
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.dialog_cancel_item, null);
            TextView txtNo = layout.findViewById(R.id.txtNo);
            TextView txtYes = layout.findViewById(R.id.txtYes);
            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                }
            });

            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    minStockVendorWiseData.setCrossEnabled(true);
                    minStockVendorWiseData.setBackgroundSelected(true);
                    minStockVendorWiseData.setType("cross");
                    // Rebinding applies the cross color and disables the cross button through
                    // crossEnabled.
                    MinStockSearchAdapter.this.notifyItemChanged(position);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the row's image into the dialog with Picasso; outside touches and back are ignored, so
     * only the button closes it.
     */
    public void dialogDisplayItem(MinStockVendorWiseData minStockVendorData) {
        try {
            popUpDisplayItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.dialog_display_item, null);
            Button btn = layout.findViewById(R.id.btnDisplayItem);
            ImageView imgView = layout.findViewById(R.id.imgViewDisplayItem);
            // Picasso fills the ImageView when the image arrives, so the dialog can appear before
            // the picture is loaded.
            Picasso.with(context).load(minStockVendorData.getImage()).into(imgView);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popUpDisplayItem.isShowing()) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
