/*
 * Shows the vendors returned for one product price as a tappable list, and lets the user edit that
 * price's size, MRP, quantity and unit for the vendor they pick. Tapping a row records the vendor
 * id, notifies the GetPriceUpdate listener, shows a progress dialog and requests the unit list
 * with this adapter as the Retrofit callback. onResponse fills unitListData and opens the edit
 * dialog, whose fields start from the size, price, qty and unit passed to the constructor.
 * Submitting checks the three text fields and posts the update through updateMrpResponseCallback,
 * which closes both dialogs and reports the outcome in a toast.
 */
package com.talvimex.bazaar.vendorsourcingteam.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.listener.GetPriceUpdate;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.sourcingteam.adapter.UnitListAdapter;
import com.talvimex.bazaar.sourcingteam.model.MRPResponse;
import com.talvimex.bazaar.sourcingteam.model.UnitListData;
import com.talvimex.bazaar.sourcingteam.model.UnitListResponse;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;
import com.talvimex.bazaar.vendorsourcingteam.model.MinPriceVendorWiseData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter is also the Retrofit callback for the unit-list request, so a row tap and the
 * response it triggers share the vendorId and unitListData fields.
 */
public class MinPriceVendorListAdapter extends RecyclerView.Adapter<MinPriceVendorListAdapter.ViewHolder> implements Callback<UnitListResponse> {

    public Context context;
    public ArrayList<MinPriceVendorWiseData> minPriceVendorWiseData = new ArrayList<>();
    Dialog popUpWindow;
    /**
     * size, price, qty and unit come from the caller and prefill the edit dialog; vendorId stays
     * empty until a row is tapped and is then sent with the update.
     */
    String size = "", price = "", qty = "", unit = "", priceId = "", vendorId = "";
    GetPriceUpdate getPriceUpdate;
    /**
     * Filled only from a successful unit-list response; the spinner adapter shows this list, and
     * the submit handler indexes it by the spinner position.
     */
    public ArrayList<UnitListData> unitListData = new ArrayList<>();


    /**
     * The list is stored by reference, so changes the caller makes to it appear on the next
     * rebind; priceId names the price row that the update applies to.
     */
    public MinPriceVendorListAdapter(Context context, ArrayList<MinPriceVendorWiseData> minPriceVendorWiseData, String size, String price,
                                     String qty, String unit, String priceId, GetPriceUpdate getPriceUpdate) {

        this.context = context;
        this.minPriceVendorWiseData = minPriceVendorWiseData;
        this.size = size;
        this.price = price;
        this.qty = qty;
        this.unit = unit;
        this.priceId = priceId;
        this.getPriceUpdate =getPriceUpdate;

    }


    @NonNull
    @Override
    public MinPriceVendorListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.minprice_vendorlist_item, null);
        return new MinPriceVendorListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are bound only when the list has entries, and getItemCount returns the same size,
        // so an empty list requests no rows.
        if (minPriceVendorWiseData.size() != 0) {

            holder.txtVendorName.setText(minPriceVendorWiseData.get(position).getVenderName());
            holder.txtVendorPrice.setText(minPriceVendorWiseData.get(position).getPrice());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The network check comes first, so an offline tap only shows a toast and
                    // leaves vendorId and the vendor list dialog untouched.
                    if (NetworkUtil.checkNetworkStatus(context)) {
                        // close the vendor list before loading units for the MRP dialog
                       getPriceUpdate.getShow();
                        // vendorId is kept in a field because the submit button of a later dialog
                        // reads it after the asynchronous unit-list call has returned.
                        vendorId = minPriceVendorWiseData.get(position).getVender_id();
                        DialogHelper.getInstance().dialogShow(context);
                        // The result arrives in onResponse or onFailure below, which dismiss the
                        // progress dialog shown just above.
                        RetrofitHelper.getInstance().unitListOrders(MinPriceVendorListAdapter.this, "1");
                    } else
                        Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return minPriceVendorWiseData.size();
    }

    @Override
    public void onResponse(Call<UnitListResponse> call, Response<UnitListResponse> response) {
        // The progress dialog closes on every reply, and unitListData is cleared before the body
        // is read, so an unsuccessful reply leaves the list empty rather than holding units from
        // an earlier tap.
        DialogHelper.getInstance().dialogDismiss();
        unitListData.clear();
        if (response.isSuccessful()) {
            // The server marks success with the string "1"; only then are units added and the edit
            // dialog opened, otherwise a no-data toast appears, and an HTTP error status shows
            // nothing.
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                unitListData.addAll(response.body().getUnitList());
                vendorSourcingUpdateMrpDialog();
            } else {
                Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFailure(Call<UnitListResponse> call, Throwable t) {
        // Network or parsing failures also close the progress dialog so the screen is not left
        // blocked.
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtVendorName, txtVendorPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtVendorName = itemView.findViewById(R.id.txtVendorName);
            txtVendorPrice = itemView.findViewById(R.id.txtVendorPrice);
        }
    }


    /**
     * Builds the edit dialog from the current unitListData, so it must run after that list is
     * filled, because both the spinner adapter and the preselection loop read it.
     */
    public void vendorSourcingUpdateMrpDialog() {
        popUpWindow = new Dialog(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View layout = inflater.inflate(R.layout.custom_sourcing_dialog, null);

        final EditText setSize = layout.findViewById(R.id.setSize);
        final EditText setMRP = layout.findViewById(R.id.setMRP);
        final EditText setQty = layout.findViewById(R.id.setQty);
        Button submitSize = layout.findViewById(R.id.submitSize);
        final Spinner select_category = layout.findViewById(R.id.select_category);
        UnitListAdapter unitListAdapter = new UnitListAdapter(context, unitListData);
        select_category.setAdapter(unitListAdapter);
        setSize.setText(size);
        setMRP.setText(price);
        setQty.setText(qty);
        // count tracks each unit's index while scanning; the spinner selects the unit whose name
        // matches unit ignoring case, e.g. unit "KG" against units [gm, kg] selects index 1. With
        // no match the spinner keeps its default selection, and with duplicate names the last
        // match wins.
        int count = 0;
        for (UnitListData unitData : unitListData) {
            if (unit.equalsIgnoreCase(unitData.getName())) {
                select_category.setSelection(count);
            }
            count++;
        }

        submitSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each field must be non-empty; the checks run in the order size, MRP, quantity,
                // so only the first empty one is reported.
                if (setSize.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please enter the size", Toast.LENGTH_SHORT).show();
                } else if (setMRP.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please enter the Mrp", Toast.LENGTH_SHORT).show();
                }
                else if (setQty.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please enter the quantity", Toast.LENGTH_SHORT).show();
                } else {
                    if (NetworkUtil.checkNetworkStatus(context)) {
                        DialogHelper.getInstance().dialogShow(context);

                        // The unit id is taken from unitListData at the spinner's selected index,
                        // which matches the order given to UnitListAdapter; the user id is read
                        // from Prefs under USER_ID with null as the default.
                        RetrofitHelper.getInstance().callVendorSourcingUpdateMrp(updateMrpResponseCallback, "1", Prefs.getString(context, Constants.USER_ID, null),
                                vendorId, priceId, setMRP.getText().toString(), setSize.getText().toString(),
                                unitListData.get(select_category.getSelectedItemPosition()).getId(),setQty.getText().toString());
                    } else {
                        Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        popUpWindow.setContentView(layout);
        popUpWindow.show();
        // Copying the current window attributes keeps the dialog's other window settings while the
        // width, height and gravity are replaced.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(popUpWindow.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        popUpWindow.getWindow().setAttributes(layoutParams);
        // Unlike the vendor list dialog, this one can be dismissed by touching outside it or
        // pressing back.
        popUpWindow.setCanceledOnTouchOutside(true);
        popUpWindow.setCancelable(true);
        popUpWindow.setContentView(layout);
        popUpWindow.show();
    }


    /**
     * The update reply is handled by a separate callback field, because the adapter itself already
     * implements Callback for the unit list.
     */
    private Callback<MRPResponse> updateMrpResponseCallback = new Callback<MRPResponse>() {
        @Override
        public void onResponse(@NonNull Call<MRPResponse> call, @NonNull Response<MRPResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            // Both the progress dialog and the edit dialog close on any reply, so after a rejected
            // update the user must tap a vendor again to retry.
            popUpWindow.dismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    // On success the text the server returns from getOrderList is shown directly
                    // as the toast message.
                    Toast.makeText(context, response.body().getOrderList(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Please enter required field", Toast.LENGTH_SHORT).show();

                }
            }


        }

        @Override
        public void onFailure(@NonNull Call<MRPResponse> call, @NonNull Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            popUpWindow.dismiss();
            Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };


}
