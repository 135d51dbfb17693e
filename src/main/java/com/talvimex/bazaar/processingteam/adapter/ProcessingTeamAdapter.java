/*
 * Shows processing orders in a RecyclerView and drives three server actions from each row:
 * assigning racks, confirming an order and cancelling it. Tapping a row opens the order's item
 * screen once a rack is set, and that also marks the order as opened. Confirming or cancelling is
 * allowed only after the order has been opened, and only when ProcessingTeamItem.orderSize equals
 * ProcessingItemAdapter.arrayStatus. Rack assignment takes two calls: fetch the rack list and show
 * it in a dialog, then send the joined selection for the row saved in pos. Status requests update
 * the order's flags first and move it to the end of the list, and pendingOrder lets the reply
 * handlers undo those flags if the request fails.
 */
package com.talvimex.bazaar.processingteam.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.listener.GetRackUpdate;
import com.talvimex.bazaar.marketingteam.model.CustomerFillDetailsResponse;
import com.talvimex.bazaar.processingteam.ProcessingTeamItem;
import com.talvimex.bazaar.processingteam.model.ProcessingRackData;
import com.talvimex.bazaar.processingteam.model.ProcessingRackResponse;
import com.talvimex.bazaar.processingteam.model.ProcessingTeamResponseData;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.sourcingteam.model.SourcingOrderListStatusResponse;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter itself is the Retrofit callback for the status requests sent from both confirmation
 * dialogs, so onResponse and onFailure below handle those replies.
 */
public class ProcessingTeamAdapter extends RecyclerView.Adapter<ProcessingTeamAdapter.MyViewHolder> implements Callback<SourcingOrderListStatusResponse> {

    Context context;
    /**
     * This is the caller's list, kept by reference; rows are read from it by position, and the
     * confirm and cancel dialogs reorder it in place.
     */
    ArrayList<ProcessingTeamResponseData> processingTeamResponseDatas = new ArrayList<>();
    /**
     * This is also the caller's list; each successful status reply appends "1", so its size grows
     * by one per accepted confirm or cancel request.
     */
    ArrayList<String> arrayListProcessingOrderStatus = new ArrayList<>();
    /**
     * Holds the racks from the latest successful rack-list reply; it is replaced whole each time
     * and shown by dialogDisplayRack.
     */
    ArrayList<ProcessingRackData> processingRackData = new ArrayList<>();
    /**
     * Emptied each time the rack dialog opens and shared with ProcessingRackListAdapter; the OK
     * handler joins whatever it holds into the rack string sent to the server.
     */
    ArrayList<String> rackListNo = new ArrayList<>();
    /**
     * The row whose Rack button was tapped last; the rack list arrives asynchronously, so the OK
     * handler needs this to know which order gets the racks.
     */
    public int pos = 0;
    /**
     * Each field holds the most recently built dialog of its kind so that its buttons can dismiss
     * it; popUpCancelItem serves both the add and the cancel confirmation.
     */
    Dialog dialogClamourUser, dialogRack, popUpCancelItem;
    /**
     * Notified through getShowRack once the server accepts a rack assignment.
     */
    GetRackUpdate getRackUpdate;
    /** The order whose status request is on its way, so a failed or refused request can unmark it. */
    ProcessingTeamResponseData pendingOrder;

    /**
     * Handles the rack-list reply: the progress dialog is dismissed in every case, and the rack
     * dialog opens only when success is "1" and a batch list is present; a non-2xx HTTP reply
     * closes the progress dialog with no message.
     */
    Callback<ProcessingRackResponse> processingRackResponseCallback = new Callback<ProcessingRackResponse>() {
        @Override
        public void onResponse(Call<ProcessingRackResponse> call, Response<ProcessingRackResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getProbatchlist() != null) {
                    processingRackData.clear();
                    processingRackData.addAll(response.body().getProbatchlist());
                    dialogDisplayRack();
                } else {
                    Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<ProcessingRackResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles the rack-assign reply: on HTTP success the server's message is shown whatever its
     * success flag says, and only success "1" notifies getRackUpdate.
     */
    Callback<CustomerFillDetailsResponse> processingRackAssignCallback = new Callback<CustomerFillDetailsResponse>() {
        @Override
        public void onResponse(Call<CustomerFillDetailsResponse> call, Response<CustomerFillDetailsResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // throwing.
                Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    getRackUpdate.getShowRack();
                }
            }
        }

        @Override
        public void onFailure(Call<CustomerFillDetailsResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The lists are stored by reference, not copied, so changes made here are seen by the caller
     * and the caller's changes are seen here.
     */
    public ProcessingTeamAdapter(Context context, ArrayList<ProcessingTeamResponseData> processingTeamResponseDatas,
                                 ArrayList<String> arrayListProcessingOrderStatus, GetRackUpdate getRackUpdate) {
        this.context = context;
        this.processingTeamResponseDatas = processingTeamResponseDatas;
        this.arrayListProcessingOrderStatus = arrayListProcessingOrderStatus;
        this.getRackUpdate = getRackUpdate;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_processing_team, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Every piece of row state and every listener is set again on each bind because holders are
     * recycled; anything not reset here would carry over from the order the holder showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProcessingTeamResponseData processingTeamResponseData = processingTeamResponseDatas.get(position);

        if (processingTeamResponseDatas.get(position).getUser_type().equalsIgnoreCase("1")) {
            String label = processingTeamResponseDatas.get(position).getName() + "\n" + processingTeamResponseDatas.get(position).getId() + "\n" + "CL User";
            // Underline and colour the trailing "CL User" label (7 characters)
            SpannableString content = new SpannableString(label);
            // For a name "ab" and an id "12" the label is "ab\n12\nCL User", 13 characters long,
            // so both spans cover indices 6 to 13.
            content.setSpan(new UnderlineSpan(), label.length() - 7, label.length(), 0);
            content.setSpan(new ForegroundColorSpan(Color.RED), label.length() - 7, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.order_id.setText(content);
        } else {
            holder.order_id.setText(processingTeamResponseDatas.get(position).getName() + "\n" + processingTeamResponseDatas.get(position).getId());
        }
        // Shows in-stock products over total products, so 3 of 5 in stock reads "3/5".
        holder.no_product.setText(processingTeamResponseDatas.get(position).getInstockproduct() + "/" + processingTeamResponseDatas.get(position).getTotalproduct());
        holder.total_amount.setText(processingTeamResponseDatas.get(position).getTotalAmount());
        // An empty rack string means no rack is assigned yet; the row tap checks the same value
        // before it opens the item screen.
        if (processingTeamResponseDatas.get(position).getRack().equalsIgnoreCase("")) {
            holder.btnRack.setText("Rack");
        } else {
            holder.btnRack.setText(processingTeamResponseDatas.get(position).getRack());
        }
        // Only orders with a non-empty cl_remark get a tappable label, and tapping it shows the
        // remark in a dialog.
        if (!processingTeamResponseDatas.get(position).getCl_remark().equalsIgnoreCase("")) {
            holder.order_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogDisplayClamourUser(processingTeamResponseDatas.get(position).getCl_remark());
                }
            });
        } else {
            // setOnClickListener makes a view clickable even when given null, so clickability is
            // switched off right after to stop a recycled holder reacting to taps.
            holder.order_id.setOnClickListener(null);
            holder.order_id.setClickable(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening an order needs an assigned rack; opening it sets clickedEnter, which
                // both confirmation dialogs require before they act.
                if (!processingTeamResponseDatas.get(position).getRack().equalsIgnoreCase("")) {
                    processingTeamResponseData.setClickedEnter(true);
                    Intent intent = new Intent(context, ProcessingTeamItem.class);
                    intent.putExtra("porderId", processingTeamResponseDatas.get(position).getOrderId());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "Please assign a rack first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The old listener is removed before the checked state is restored; otherwise setChecked
        // on a recycled holder could fire it and open the add dialog for this row.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(processingTeamResponseData.isChecked());
        // A confirmed order has isEnabled and isCrossEnabled true, and a cancelled one has
        // isCrossEnabled true; a true flag disables its control, and unmarkPendingOrder clears
        // both.
        holder.check.setEnabled(!processingTeamResponseData.isEnabled());
        holder.imgCross.setEnabled(!processingTeamResponseData.isCrossEnabled());

        // White is set first so a recycled holder does not keep the green or red of an earlier
        // order; a null type or any other type stays white.
        holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        if (processingTeamResponseData.getType() != null) {
            if (processingTeamResponseData.getType().equalsIgnoreCase("check")) {
                holder.itemView.setBackgroundColor(Color.parseColor("#008000"));
            } else if (processingTeamResponseData.getType().equalsIgnoreCase("cross")) {
                holder.itemView.setBackgroundColor(Color.parseColor("#FF0000"));
            }
        }

        // Only a change to checked acts; unchecking, including the unchecks done in dialogAddItem,
        // does nothing here.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dialogAddItem(position, processingTeamResponseData, isChecked, holder);
                }
            }
        });

        holder.imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCancelItem(position, processingTeamResponseData);
            }
        });


        // The tapped position goes into pos because the rack dialog's OK handler runs only after
        // the asynchronous rack-list reply.
        holder.btnRack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.checkNetworkStatus(context)) {
                    pos = position;
                    // processingRackResponseCallback dismisses this progress dialog on every reply
                    // path.
                    DialogHelper.getInstance().dialogShow(context);
                    RetrofitHelper.getInstance().processingRack(processingRackResponseCallback, "1");
                } else {
                    Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the list size each time RecyclerView asks for the count.
        Log.d("processingSize", "********" + processingTeamResponseDatas.size());
        return processingTeamResponseDatas.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView order_id, no_product, total_amount;
        CheckBox check;
        ImageView imgCross;
        Button btnRack;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            order_id = itemView.findViewById(R.id.order_id);
            no_product = itemView.findViewById(R.id.no_product);
            total_amount = itemView.findViewById(R.id.total_amount);
            check = itemView.findViewById(R.id.check);
            imgCross = itemView.findViewById(R.id.imgCross);
            btnRack = itemView.findViewById(R.id.btnRack);
        }
    }

    /**
     * Reply to a confirm or cancel request: only HTTP success with success "1" keeps the order's
     * new flags and counts it in arrayListProcessingOrderStatus; a refused or failed reply undoes
     * them through unmarkPendingOrder.
     */
    @Override
    public void onResponse(Call<SourcingOrderListStatusResponse> call, Response<SourcingOrderListStatusResponse> response) {
        DialogHelper.getInstance().dialogDismiss();
        if (response.isSuccessful()) {
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                // Shows whatever getOrderList returns as text, or "null" if it returns null.
                Toast.makeText(context, "" + response.body().getOrderList(), Toast.LENGTH_SHORT).show();
                arrayListProcessingOrderStatus.add("1");
            } else {
                Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                unmarkPendingOrder();
            }
        } else {
            Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
            unmarkPendingOrder();
        }

    }

    @Override
    public void onFailure(Call<SourcingOrderListStatusResponse> call, Throwable t) {
        DialogHelper.getInstance().dialogDismiss();
        Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        unmarkPendingOrder();
    }

    /**
     * Clears every flag the add or cancel dialog set on pendingOrder, so the next bind shows the
     * order white and unchecked with both controls enabled; the order stays at the end of the
     * list, where the dialog moved it.
     */
    private void unmarkPendingOrder() {
        pendingOrder.setChecked(false);
        pendingOrder.setEnabled(false);
        pendingOrder.setCrossEnabled(false);
        pendingOrder.setBackgroundSelected(false);
        pendingOrder.setType(null);
        notifyDataSetChanged();
    }

    /**
     * Asks for confirmation before cancelling an order; No only closes the dialog and leaves the
     * order untouched.
     */
    public void dialogCancelItem(final int position, ProcessingTeamResponseData processingTeamResponseData) {
        try {
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_cancel_item, null);

            TextView txtNo = layout.findViewById(R.id.txtNo);
            TextView txtYes = layout.findViewById(R.id.txtYes);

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
                    // Three checks run in order, each with its own toast: the order must have been
                    // opened from its row, ProcessingTeamItem.orderSize must equal
                    // ProcessingItemAdapter.arrayStatus, and the network must be up.
                    if (processingTeamResponseData.isClickedEnter()) {
                        if (ProcessingTeamItem.orderSize == ProcessingItemAdapter.arrayStatus) {
                            if (NetworkUtil.checkNetworkStatus(context)) {
                                // The flags are set before the request so the row turns red with
                                // the cross disabled; pendingOrder records the order so the reply
                                // handlers can undo this.
                                processingTeamResponseData.setCrossEnabled(true);
                                processingTeamResponseData.setBackgroundSelected(true);
                                processingTeamResponseData.setType("cross");
                                pendingOrder = processingTeamResponseData;
                                DialogHelper.getInstance().dialogShow(context);
                                // The order id is read by position before the row is removed
                                // below; this request ends with "1", while the add dialog sends
                                // "2".
                                RetrofitHelper.getInstance().processingOrderStatus(ProcessingTeamAdapter.this, "1",
                                        processingTeamResponseDatas.get(position).getOrderId(), "1");
                                // Removing and then re-adding moves the order to the end of the
                                // list: with orders A, B, C, cancelling B gives A, C, B.
                                processingTeamResponseDatas.remove(position);
                                notifyDataSetChanged();
                                processingTeamResponseDatas.add(processingTeamResponseData);
                            } else {
                                Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Complete all the orders first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Please click the order id to see the order list", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The window is sized to its content and centred; with both cancel options off, the
            // dialog closes only through its buttons.
            WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            wl.copyFrom(popUpCancelItem.getWindow().getAttributes());
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            popUpCancelItem.getWindow().setAttributes(wl);
            popUpCancelItem.setCanceledOnTouchOutside(false);
            popUpCancelItem.setCancelable(false);
            popUpCancelItem.setContentView(layout);
            popUpCancelItem.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation after the row's box is checked, reusing the cancel layout with a
     * translucent green background and an add prompt.
     */
    public void dialogAddItem(final int position, ProcessingTeamResponseData
            processingTeamResponseData, boolean isChecked, MyViewHolder holder) {

        try {
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_cancel_item, null);

            TextView txtNo = layout.findViewById(R.id.txtNo);
            TextView txtYes = layout.findViewById(R.id.txtYes);
            TextView textclose = layout.findViewById(R.id.textclose);
            RelativeLayout relLayDialogAddCancel = layout.findViewById(R.id.relLayDialogAddCancel);

            relLayDialogAddCancel.setBackgroundColor(Color.parseColor("#BF008000"));
            textclose.setText("Do you want to add this item ?");

            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    // Unchecking undoes the tap; the row's listener ignores unchecks, so this does
                    // not reopen the dialog.
                    holder.check.setChecked(false);
                }
            });

            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    // Runs the same three checks as cancelling, and every failing branch unchecks
                    // the box so the row does not look confirmed.
                    if (processingTeamResponseData.isClickedEnter()) {
                        if (ProcessingTeamItem.orderSize == ProcessingItemAdapter.arrayStatus) {
                            if (NetworkUtil.checkNetworkStatus(context)) {
                                // isChecked is true on each call from the row listener, so
                                // checked, enabled and crossEnabled all become true and the next
                                // bind disables both the box and the cross; type "check" turns the
                                // row green.
                                processingTeamResponseData.setChecked(isChecked);
                                processingTeamResponseData.setEnabled(isChecked);
                                processingTeamResponseData.setCrossEnabled(isChecked);
                                // backgroundSelected is flipped here, whereas the cancel dialog
                                // sets it to true.
                                processingTeamResponseData.setBackgroundSelected(!processingTeamResponseData.isBackgroundSelected());
                                processingTeamResponseData.setType("check");
                                pendingOrder = processingTeamResponseData;
                                DialogHelper.getInstance().dialogShow(context);

                                RetrofitHelper.getInstance().
                                        processingOrderStatus(ProcessingTeamAdapter.this
                                                , "1", processingTeamResponseDatas.get(position).getOrderId(), "2");
                                // Moves the order to the end as the cancel dialog does, after its
                                // id has been read for the request.
                                processingTeamResponseDatas.remove(position);
                                notifyDataSetChanged();
                                processingTeamResponseDatas.add(processingTeamResponseData);
                            } else {
                                holder.check.setChecked(false);
                                Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            holder.check.setChecked(false);
                            Toast.makeText(context, "Complete all the orders first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        holder.check.setChecked(false);
                        Toast.makeText(context, "Please click the order id to see the order list", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            wl.copyFrom(popUpCancelItem.getWindow().getAttributes());
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            popUpCancelItem.getWindow().setAttributes(wl);
            popUpCancelItem.setCanceledOnTouchOutside(false);
            popUpCancelItem.setCancelable(false);
            popUpCancelItem.setContentView(layout);
            popUpCancelItem.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a cl_remark in a dialog that closes only through its OK button.
     */
    public void dialogDisplayClamourUser(String message) {
        try {
            dialogClamourUser = new Dialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_clamour_user, null);

            Button btn_ok = layout.findViewById(R.id.btn_ok);
            TextView tv_exit = layout.findViewById(R.id.tv_exit);
            tv_exit.setText(message);

            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogClamourUser.isShowing()) {
                        dialogClamourUser.dismiss();
                    }
                }
            });

            WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            wl.copyFrom(dialogClamourUser.getWindow().getAttributes());
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            dialogClamourUser.getWindow().setAttributes(wl);
            dialogClamourUser.setCanceledOnTouchOutside(false);
            dialogClamourUser.setCancelable(false);
            dialogClamourUser.setContentView(layout);
            dialogClamourUser.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the rack selection dialog from processingRackData; Cancel just closes it, and OK
     * sends the chosen racks for the order at pos.
     */
    public void dialogDisplayRack() {
        try {
            dialogRack = new Dialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.rack_list, null);

            TextView txtRackCancel = layout.findViewById(R.id.txtRackCancel);
            TextView txtRackOK = layout.findViewById(R.id.txtRackOK);
            RecyclerView recyclerViewRack = layout.findViewById(R.id.recyclerViewRack);

            // Starting with an empty selection keeps choices from an earlier opening out of this
            // request.
            rackListNo.clear();
            recyclerViewRack.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerViewRack.setHasFixedSize(true);
            ProcessingRackListAdapter processingRackListAdapter = new ProcessingRackListAdapter(context, processingRackData, rackListNo);
            recyclerViewRack.setAdapter(processingRackListAdapter);

            txtRackCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogRack.isShowing()) {
                        dialogRack.dismiss();
                    }
                }
            });

            txtRackOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogRack.isShowing()) {
                        // OK acts only while the dialog is showing, so a second tap after
                        // dismissal sends nothing.
                        dialogRack.dismiss();
                        // Join the selected rack numbers into a comma-separated list
                        StringBuilder stringBuilder = new StringBuilder("");
                        for (String rackList : rackListNo) {
                            stringBuilder.append(rackList).append(",");
                        }
                        // Trims the trailing comma: ["A1","B2"] builds "A1,B2," and becomes
                        // "A1,B2"; with nothing selected the string stays empty, and the length
                        // check stops substring from getting an end index of -1.
                        String rackString = stringBuilder.toString();
                        if (rackString.length() > 0) {
                            rackString = rackString.substring(0, (rackString.length() - 1));
                            Log.d("racklistis", "**********" + rackString);
                        }
                        if (NetworkUtil.checkNetworkStatus(context)) {
                            DialogHelper.getInstance().dialogShow(context);
                            // The user id comes from Prefs with a null default, and the order id
                            // is looked up by pos at the moment OK is pressed.
                            RetrofitHelper.getInstance().processingRackAssign(processingRackAssignCallback, "1",
                                    Prefs.getString(context, Constants.USER_ID, null), processingTeamResponseDatas.get(pos).getOrderId(), rackString);
                        } else {
                            Toast.makeText(context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            wl.copyFrom(dialogRack.getWindow().getAttributes());
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            dialogRack.getWindow().setAttributes(wl);
            dialogRack.setCanceledOnTouchOutside(false);
            dialogRack.setCancelable(false);
            dialogRack.setContentView(layout);
            dialogRack.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
