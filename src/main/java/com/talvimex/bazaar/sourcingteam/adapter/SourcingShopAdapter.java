/*
 * Lists stores as rows in a list view and lets the user enter size, MRP, quantity and unit for one
 * store in a popup dialog, then sends them with RetrofitHelper.callEnterMRP. Clicking a row builds
 * the dialog, fills it from the size, quantity, MRP and category values given to the constructor,
 * and fills its unit spinner from SourcingTeamDateSelectionActivity.unitListDatas. The adapter is
 * itself the Retrofit callback, so onResponse or onFailure closes the progress dialog opened
 * before the call and reports the result, and only on success is GetPriceUpdate notified. The
 * dialog's views live in fields that each row click overwrites, so only the latest dialog is
 * reachable through them.
 */
package com.talvimex.bazaar.sourcingteam.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.listener.GetPopupWindow;
import com.talvimex.bazaar.listener.GetPriceUpdate;
import com.talvimex.bazaar.model.StoreListData;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.sourcingteam.SourcingTeamDateSelectionActivity;
import com.talvimex.bazaar.sourcingteam.model.MRPResponse;
import com.talvimex.bazaar.sourcingteam.model.OrderResponseData;
import com.talvimex.bazaar.sourcingteam.model.UnitListData;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SourcingShopAdapter extends BaseAdapter implements Callback<MRPResponse> {

    ArrayList<OrderResponseData> orderResponseDatas = new ArrayList<>();
    public GetPopupWindow getPopupWindow;
    UnitListAdapter unitListAdapter;
    AlertDialog alertDialog;
    Context context;
    /**
     * Overwritten on every row click, so they refer to the most recently opened dialog, which is
     * the one whose submit button reads them.
     */
    EditText setSize, setQty, setMRP;
    Spinner select_category;
    private LayoutInflater inflater = null;
    ArrayList<StoreListData> list;
    Button submitDetails;
    /**
     * Values fixed for the whole list: size, category, quantity and mrp prefill every dialog,
     * orderId and priceId go into every request, and storeId picks the row to highlight.
     */
    String storeId, orderId, size, category, quantity, mrp, priceId;
    public String mrpPrice;
    GetPriceUpdate getPriceUpdate;

    public SourcingShopAdapter(Context context, ArrayList<StoreListData> list, ArrayList<OrderResponseData> orderResponseDatas, GetPopupWindow getPopupWindow, String size, String category, String quantity, String mrp, String priceId, String orderId, String storeId, GetPriceUpdate getPriceUpdate) {
        this.context = context;
        this.list = list;
        this.orderResponseDatas = orderResponseDatas;
        this.getPopupWindow = getPopupWindow;
        this.size = size;
        this.category = category;
        this.quantity = quantity;
        this.mrp = mrp;
        this.priceId = priceId;
        this.orderId = orderId;
        this.storeId = storeId;
        this.getPriceUpdate = getPriceUpdate;
        // Fetched once here and reused by getView for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Both getItem and getItemId return the position itself, not the StoreListData at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint({"ResourceAsColor", "NewApi"})
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        Holder holder = new Holder();
        View rowView;

        // A new row is inflated on each call and the recycled view argument is not reused, so
        // nothing from an earlier row carries over; rows that do not match storeId keep the
        // layout's own background.
        rowView = inflater.inflate(R.layout.custom_shopitem_list, null);
        holder.tv = rowView.findViewById(R.id.country_name);
        holder.relLayStoreList = rowView.findViewById(R.id.relLayStoreList);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host is notified through GetPopupWindow before the dialog is built.
                getPopupWindow.getShow();

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.custom_sourcing_dialog, null);
                builder.setView(dialogView);
                setSize = dialogView.findViewById(R.id.setSize);
                setMRP = dialogView.findViewById(R.id.setMRP);
                setQty = dialogView.findViewById(R.id.setQty);
                submitDetails = dialogView.findViewById(R.id.submitSize);
                select_category = dialogView.findViewById(R.id.select_category);

                // Prefill comes from the constructor values, not from the clicked store, so every
                // row opens the dialog with the same starting text.
                setSize.setText(size);
                setQty.setText(quantity);
                setMRP.setText(mrp);
                select_category.setPrompt(category);
                unitListAdapter = new UnitListAdapter(context, SourcingTeamDateSelectionActivity.unitListDatas);
                select_category.setAdapter(unitListAdapter);

                // Preselect the unit matching the current category
                int index = 0;
                // Every entry whose name equals category ignoring case is selected in turn, so
                // with duplicate names the last match wins, and with no match the spinner keeps
                // its first item. Example: units A, B, b with category "B" select index 1, then
                // index 2.
                for (UnitListData listData : SourcingTeamDateSelectionActivity.unitListDatas) {
                    if (category.equalsIgnoreCase(listData.getName())) {
                        select_category.setSelection(index);
                    }
                    index++;
                }

                submitDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Checks run in the order size, MRP, quantity; the first empty field shows
                        // its toast and no request is sent. Only a completely empty string fails,
                        // so whitespace-only input passes.
                        if (setSize.getText().toString().equalsIgnoreCase("")) {

                            Toast.makeText(context, "Please enter the size", Toast.LENGTH_SHORT).show();

                        } else if (setMRP.getText().toString().equalsIgnoreCase("")) {

                            Toast.makeText(context, "Please enter the Mrp", Toast.LENGTH_SHORT).show();

                        } else if (setQty.getText().toString().equalsIgnoreCase("")) {

                            Toast.makeText(context, "Please enter the quantity", Toast.LENGTH_SHORT).show();
                        } else {

                            // The progress dialog shown here stays up until onResponse or
                            // onFailure dismisses it.
                            if (NetworkUtil.checkNetworkStatus(context)) {
                                DialogHelper.getInstance().dialogShow(context);

                                Log.d("check", "**********" + SourcingTeamDateSelectionActivity.unitListDatas.get(select_category.getSelectedItemPosition()).getId());

                                // The unit id is read from unitListDatas at the spinner's selected
                                // position, which lines up because the spinner's adapter wraps
                                // that same list; the store id comes from the clicked row via the
                                // captured position, and the user id from Prefs.
                                RetrofitHelper.getInstance().callEnterMRP(SourcingShopAdapter.this, "1", orderId, Prefs.getString(context, Constants.USER_ID, null), list.get(position).getId(), priceId, setMRP.getText().toString(), setSize.getText().toString(), SourcingTeamDateSelectionActivity.unitListDatas.get(select_category.getSelectedItemPosition()).getId(), setQty.getText().toString());
                                // The input dialog closes right after callEnterMRP returns,
                                // without waiting for the response, which arrives later on this
                                // adapter's callbacks.
                                alertDialog.dismiss();

                            } else {

                                Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();

                            }

                        }

                    }

                });


                // create runs before any submit click can happen, so alertDialog is already set
                // when the submit handler dismisses it.
                alertDialog = builder.create();
                alertDialog.show();
            }
        });

        holder.tv.setText(list.get(position).getStoreName() + " - " + list.get(position).getCity());
        // Only the row whose id equals storeId, ignoring case, gets the fixed highlight colour.
        if (storeId.equalsIgnoreCase(list.get(position).getId())) {

            holder.relLayStoreList.setBackgroundColor(Color.parseColor("#ff69b4"));
        }
        return rowView;
    }

    @Override
    public void onResponse(Call<MRPResponse> call, Response<MRPResponse> response) {
        // Closes the progress dialog opened before the request, whatever the outcome.
        DialogHelper.getInstance().dialogDismiss();

        if (response.isSuccessful()) {

            // A success value of "1" means the price was stored; any other value is reported as
            // missing required fields.
            if (response.body().getSuccess().equalsIgnoreCase("1")) {

                Toast.makeText(context, "Actual Price is inserted successfully", Toast.LENGTH_SHORT).show();
                // The host is notified only on this success path.
                getPriceUpdate.getShow();

            } else {
                Toast.makeText(context, "Please enter required field", Toast.LENGTH_SHORT).show();

            }
        } else {
            // Reached for HTTP status codes outside 200 to 299.
            Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<MRPResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();

        // Retrofit calls this when no usable response arrived, such as on a network error.
        Toast.makeText(context, R.string.api_error, Toast.LENGTH_SHORT).show();

    }

    /**
     * A new Holder is made per row and not stored as a tag, so it only groups the looked-up views
     * inside one getView call.
     */
    public class Holder {
        TextView tv;
        View view_custom_country;
        RelativeLayout relLayStoreList;
    }
}
