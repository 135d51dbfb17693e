/*
 * Shows one row per stock item with brand, name, size and unit, three quantity figures and the
 * MRP, and records each row's add or cancel decision on its model object. Tapping the MRP stores
 * the row in pos and priceId, requests that product's vendor prices through RetrofitHelper with
 * this adapter as the callback, and on success opens a dialog backed by MinPriceVendorListAdapter.
 * Ticking the checkbox or tapping the cross opens a confirmation dialog; Yes updates the model's
 * flags and type and rebinds the row, whose background then turns green or red. Tapping the brand
 * or name shows the product image in a dialog.
 */
package com.talvimex.bazaar.vendorsourcingteam.adapter;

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

public class MinStockVendorWiseAdapter extends RecyclerView.Adapter<MinStockVendorWiseAdapter.ViewHolder> implements Callback<MinPriceVendorWiseResponse>, GetPriceUpdate {
    public Context context;
    /**
     * Refilled by each API response and handed to MinPriceVendorListAdapter in vendorListDialog as
     * the same list object.
     */
    public ArrayList<MinPriceVendorWiseData> minPriceVendorWiseData = new ArrayList<>();
    public ArrayList<MinStockVendorWiseData> minStockVendorWiseData = new ArrayList<>();
    /**
     * popUpCancelItem holds both the add and the cancel confirmation dialog, whichever was opened
     * last; the dialog listeners read this field when they are clicked.
     */
    Dialog popUpWindow, popUpCancelItem,popUpDisplayItem;
    /**
     * pos and priceId are written when an MRP is tapped and read later in vendorListDialog, after
     * the asynchronous response, so the dialog uses the row tapped most recently.
     */
    int pos;
    String priceId = "";

    public MinStockVendorWiseAdapter(Context context, ArrayList<MinStockVendorWiseData> minStockVendorWiseData) {
        this.context = context;
        this.minStockVendorWiseData = minStockVendorWiseData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.min_stock_vendor_wise_listitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount returns the list size, so binding only happens when the list has items; the
        // guard skips the whole bind on an empty list.
        if (minStockVendorWiseData.size() != 0) {
            MinStockVendorWiseData minStockVendorData = minStockVendorWiseData.get(position);
            holder.order_brand.setText(minStockVendorWiseData.get(position).getBrand());
            holder.order_pname.setText(minStockVendorWiseData.get(position).getProductName());
            holder.order_size.setText(minStockVendorWiseData.get(position).getSize() + " " + minStockVendorWiseData.get(position).getUnit());
            // Builds three lines from the model, e.g. min 5, total sale 12 and quantity 3 give
            // "Min - 5", "Tot - 12" and "Act - 3".
            holder.order_quantity.setText("Min - " + minStockVendorWiseData.get(position).getCartMinQty() + "\n" + "Tot - " +
                    minStockVendorWiseData.get(position).getTotSale() + "\n" + "Act - " + minStockVendorWiseData.get(position).getTotQty());
            holder.order_mrp.setText(minStockVendorWiseData.get(position).getMrpPrice());
            // An empty colour string leaves the text colours as they are; any other value is
            // parsed with Color.parseColor and applied to all five text views.
            if (!minStockVendorWiseData.get(position).getProduct_color().equalsIgnoreCase("")) {
                holder.order_brand.setTextColor(Color.parseColor(minStockVendorWiseData.get(position).getProduct_color()));
                holder.order_pname.setTextColor(Color.parseColor(minStockVendorWiseData.get(position).getProduct_color()));
                holder.order_size.setTextColor(Color.parseColor(minStockVendorWiseData.get(position).getProduct_color()));
                holder.order_quantity.setTextColor(Color.parseColor(minStockVendorWiseData.get(position).getProduct_color()));
                holder.order_mrp.setTextColor(Color.parseColor(minStockVendorWiseData.get(position).getProduct_color()));
            }

            holder.order_mrp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the request because the response handler has no row index of
                    // its own.
                    pos = position;
                    priceId = minStockVendorWiseData.get(position).getPriceId();
                    callMinPriceVendorWiseApi(position);
                }
            });

            // The old listener is removed before restoring the saved state, so setChecked on a
            // recycled holder does not open the add dialog.
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(minStockVendorData.isChecked());
            // The model flags are inverted here: once an item is added, isEnabled is true and the
            // checkbox is disabled.
            holder.check.setEnabled(!minStockVendorData.isEnabled());
            // Adding and cancelling both set the cross flag to true, so after either one the cross
            // image no longer responds.
            holder.imgCross.setEnabled(!minStockVendorData.isCrossEnabled());
            // Reset to white first, because a recycled row may still carry the green or red
            // background of another item.
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

            // A null type keeps the white background; only "check" or "cross", in any case,
            // changes it.
            if (minStockVendorData.getType() != null) {
                if (minStockVendorData.getType().equalsIgnoreCase("check")) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#008000"));
                } else if (minStockVendorData.getType().equalsIgnoreCase("cross")) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#FF0000"));
                }
            }

            holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only a tick opens the dialog, so the programmatic untick from the No button
                    // does not reopen it.
                    if (b) {
                        dialogAddItem(minStockVendorData, b, holder, position);
                    }
                }
            });

            holder.imgCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCancelItem(minStockVendorData, position);
                }
            });

            holder.order_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogDisplayItem(minStockVendorData);
                }
            });

            holder.order_pname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogDisplayItem(minStockVendorData);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return minStockVendorWiseData.size();
    }

    /**
     * Rows with and without a product colour keep separate holders, so a recycled row never keeps
     * another row's text colour.
     */
    @Override
    public int getItemViewType(int position) {
        return minStockVendorWiseData.get(position).getProduct_color().equalsIgnoreCase("") ? 0 : 1;
    }

    /**
     * Shows the progress dialog before the request; onResponse and onFailure both dismiss it.
     * Without a network connection only a toast appears and no request is sent.
     */
    public void callMinPriceVendorWiseApi(int i) {
        if (NetworkUtil.checkNetworkStatus(context)) {
            DialogHelper.getInstance().dialogShow(context);
            RetrofitHelper.getInstance().callMinPriceVendorWise(this, "1", minStockVendorWiseData.get(i).getPid(),
                    minStockVendorWiseData.get(i).getPriceId(), minStockVendorWiseData.get(i).getVenderId());
        } else {
            Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Call<MinPriceVendorWiseResponse> call, Response<MinPriceVendorWiseResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        // The list is cleared before the success checks, so an unsuccessful reply leaves it empty
        // and no dialog opens.
        minPriceVendorWiseData.clear();
        if (response.isSuccessful()) {
            // The body is used only when its success field equals "1", ignoring case.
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
     * Builds the vendor list dialog from minPriceVendorWiseData and from the size, MRP, quantity
     * and unit of the row at pos together with priceId; this adapter is passed as the
     * GetPriceUpdate listener. The dialog can only be closed by Cancel or by getShow.
     */
    public void vendorListDialog() {
        popUpWindow = new Dialog(context, R.style.TransparentDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.vendor_list_layout, null);
        TextView txtSelectShop = layout.findViewById(R.id.txtSelectShop);
        TextView txtCancel = layout.findViewById(R.id.txtCancel);
        RecyclerView recyclerViewVendorList = layout.findViewById(R.id.recyclerViewVendorList);
        recyclerViewVendorList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerViewVendorList.setHasFixedSize(true);
        MinPriceVendorListAdapter minPriceVendorListAdapter = new MinPriceVendorListAdapter(this.context, minPriceVendorWiseData,
                minStockVendorWiseData.get(pos).getSize(), minStockVendorWiseData.get(pos).getMrpPrice(), minStockVendorWiseData.get(pos).getTotQty(), minStockVendorWiseData.get(pos).getUnit(), priceId, MinStockVendorWiseAdapter.this);
        recyclerViewVendorList.setAdapter(minPriceVendorListAdapter);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpWindow.dismiss();
            }
        });

        popUpWindow.setContentView(layout);
        popUpWindow.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(popUpWindow.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        popUpWindow.getWindow().setAttributes(lp);
        popUpWindow.setCanceledOnTouchOutside(false);
        popUpWindow.setCancelable(false);
        popUpWindow.setContentView(layout);
        popUpWindow.show();
    }

    /**
     * Closes the vendor list dialog if it is showing; does nothing if it was never built or is
     * already closed.
     */
    @Override
    public void getShow() {
        if (popUpWindow != null && popUpWindow.isShowing()) {
            popUpWindow.dismiss();
        }
    }

    /**
     * Reuses the cancel dialog layout with a green tint and different text. The dialog cannot be
     * cancelled by touch or back, so only Yes or No closes it, and every failure while building it
     * is only printed.
     */
    public void dialogAddItem(final MinStockVendorWiseData minStockVendorData, boolean isChecked, @NonNull final ViewHolder holder, final int position) {
        try {
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_cancel_item, null);
            final TextView txtNo = layout.findViewById(R.id.txtNo);
            final TextView txtYes = layout.findViewById(R.id.txtYes);
            final TextView textclose = layout.findViewById(R.id.textclose);
            RelativeLayout relLayDialogAddCancel = layout.findViewById(R.id.relLayDialogAddCancel);
            relLayDialogAddCancel.setBackgroundColor(Color.parseColor("#BF008000"));

            textclose.setText("Do you want to add this item ?");

            txtNo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    // Unticking makes the view agree with the model again, whose checked flag this
                    // dialog never set.
                    holder.check.setChecked(false);
                }
            });

            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    // isChecked is always true here because the listener calls this method only on
                    // a tick, so checked, enabled and cross flags all become true.
                    minStockVendorData.setChecked(isChecked);
                    minStockVendorData.setEnabled(isChecked);
                    minStockVendorData.setCrossEnabled(isChecked);
                    // Flips the selection flag rather than setting it, so it alternates if this
                    // runs again for the same item.
                    minStockVendorData.setBackgroundSelected(!minStockVendorData.isBackgroundSelected());
                    minStockVendorData.setType("check");
                    // Rebinding applies the new flags: green background, ticked and disabled
                    // checkbox, and a cross that no longer responds.
                    notifyItemChanged(position);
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
            popUpCancelItem.setContentView(layout);
            popUpCancelItem.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Yes disables the cross and marks the row red on rebind; the checked and enabled flags are
     * left as they were, so the checkbox still works. No only closes the dialog.
     */
    public void dialogCancelItem(final MinStockVendorWiseData minStockVendorData, final int position) {
        try {
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_cancel_item, null);
            final TextView txtNo = layout.findViewById(R.id.txtNo);
            final TextView txtYes = layout.findViewById(R.id.txtYes);

            txtNo.setOnClickListener(new View.OnClickListener() {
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
                    minStockVendorData.setCrossEnabled(true);
                    minStockVendorData.setBackgroundSelected(true);
                    minStockVendorData.setType("cross");
                    notifyItemChanged(position);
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
            popUpCancelItem.setContentView(layout);
            popUpCancelItem.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the model's image into the dialog with Picasso; only the button closes it, since touch
     * outside and back are disabled.
     */
    public void dialogDisplayItem(final MinStockVendorWiseData minStockVendorData) {
        try {
            popUpDisplayItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_display_item, null);
            final Button btnDisplayItem = layout.findViewById(R.id.btnDisplayItem);
            final ImageView imgViewDisplayItem = layout.findViewById(R.id.imgViewDisplayItem);

            Picasso.with(context).load(minStockVendorData.getImage()).into(imgViewDisplayItem);

            btnDisplayItem.setOnClickListener(new View.OnClickListener() {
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
            popUpDisplayItem.setCancelable(false);
            popUpDisplayItem.setContentView(layout);
            popUpDisplayItem.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox check;
        ImageView imgCross;
        TextView order_brand, order_pname, order_size, order_quantity, order_mrp;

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
}
