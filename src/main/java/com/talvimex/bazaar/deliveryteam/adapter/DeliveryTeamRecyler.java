/*
 * Binds a list of delivery orders to RecyclerView rows and runs each row's actions: opening the
 * order, adding or cancelling it, sending a message and rescheduling. Each bind reads one
 * DeliveryTeamResponseData item and sets the row's text, colour and enabled state from that item's
 * flags, so those flags are the row's only memory of what was done to it. Add and cancel go
 * through a confirmation dialog, change the item's flags, send a status update whose result
 * arrives in this adapter's own onResponse, and then move the item to the end of the list.
 * Reschedule and message requests use separate callback fields, and each request shows a
 * DialogHelper progress dialog that its callback dismisses.
 */
package com.talvimex.bazaar.deliveryteam.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.adapter.TimeSlotAdapter;
import com.talvimex.bazaar.deliveryteam.DeliveryTeamActivity;
import com.talvimex.bazaar.deliveryteam.DeliveryTeamDateSelectionActivity;
import com.talvimex.bazaar.deliveryteam.DeliveryTeamOrder;
import com.talvimex.bazaar.deliveryteam.model.DeliveryTeamRescheduleResponse;
import com.talvimex.bazaar.deliveryteam.model.DeliveryTeamResponseData;
import com.talvimex.bazaar.listener.GetPopupWindow;
import com.talvimex.bazaar.retrofit.RetrofitHelper;
import com.talvimex.bazaar.sourcingteam.model.SourcingOrderListStatusResponse;
import com.talvimex.bazaar.utility.Constants;
import com.talvimex.bazaar.utility.DialogHelper;
import com.talvimex.bazaar.utility.NetworkUtil;
import com.talvimex.bazaar.utility.Prefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter is itself the Retrofit callback for order-status updates, so dialogAddItem and
 * dialogCancelItem pass this and their results land in onResponse and onFailure below.
 */
public class DeliveryTeamRecyler extends RecyclerView.Adapter<DeliveryTeamRecyler.MyViewHolder> implements Callback<SourcingOrderListStatusResponse> {

    Context context;
    /**
     * Replaced by the constructor argument, so the adapter works on the caller's list and every
     * removal or append here changes the caller's data too.
     */
    ArrayList<DeliveryTeamResponseData> deliveryTeamResponseDatas = new ArrayList<>();
    TimeSlotAdapter timeSlotAdapter;
    /**
     * Static so code outside the adapter can reach the date field of the reschedule dialog opened
     * most recently; it is reassigned each time that dialog is built.
     */
    public static TextView setDate;
    Spinner spinnerTimeSlot;
    Dialog dialog;
    /**
     * Each field holds only the latest dialog of its kind; the add and cancel confirmations both
     * use popUpCancelItem, so opening one replaces the reference to the other.
     */
    Dialog popUpCancelItem,dialogClamourUser;
    GetPopupWindow getPopupWindow;
    /**
     * Shared with the constructor's caller; onResponse appends "1" to it for each status update
     * the server accepts.
     */
    ArrayList<String> arrayListDeliveryOrderStatus = new ArrayList<>();

    /**
     * The context must be a DeliveryTeamActivity, because the reschedule dialog casts it to open
     * the date picker.
     */
    public DeliveryTeamRecyler(Context context, ArrayList<DeliveryTeamResponseData> deliveryTeamResponseDataArrayList,GetPopupWindow getPopupWindow,ArrayList<String> arrayListDeliveryOrderStatus ){
        this.context = context;
        this.deliveryTeamResponseDatas = deliveryTeamResponseDataArrayList;
        this.getPopupWindow = getPopupWindow;
        this.arrayListDeliveryOrderStatus = arrayListDeliveryOrderStatus;
    }




    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_delivery_team,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Captured as final so the listeners below change this exact item object, which is the one
        // later moved to the end of the list.
        final DeliveryTeamResponseData deliveryTeamResponseData = deliveryTeamResponseDatas.get(position);

        //if user is from cl, append an underlined red "CL User" label
        if (deliveryTeamResponseDatas.get(position).getUser_type().equalsIgnoreCase("1")){
            // For name "A" and id "12" the label is "A\n12\nCL User", 12 characters long, so both
            // spans run from 5 to 12 and cover exactly the seven characters of "CL User".
            String label = deliveryTeamResponseDatas.get(position).getName()+"\n"+deliveryTeamResponseDatas.get(position).getId()+"\n"+"CL User";
            SpannableString content = new SpannableString(label);
            content.setSpan(new UnderlineSpan(),label.length()-7,label.length(),0);
            content.setSpan(new ForegroundColorSpan(Color.RED),label.length()-7,label.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.delivery_orderId.setText(content);
        }
        else {
            holder.delivery_orderId.setText(deliveryTeamResponseDatas.get(position).getName()+"\n"+deliveryTeamResponseDatas.get(position).getId());
        }

        // The name opens the remark dialog only when the remark is a non-empty string; the user
        // type, remark and rack are read here as non-null strings.
        if (!deliveryTeamResponseDatas.get(position).getCl_remark().equalsIgnoreCase("")) {
            holder.delivery_orderId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogDisplayClamourUser(deliveryTeamResponseDatas.get(position).getCl_remark());
                }
            });
        } else {
            // recycled views must not keep the listener of a previous row
            holder.delivery_orderId.setOnClickListener(null);
        }
        holder.delivery_sector.setText(deliveryTeamResponseDatas.get(position).getCity()+"\n"+deliveryTeamResponseDatas.get(position).getSectorNo());
        holder.delivery_amount.setText(deliveryTeamResponseDatas.get(position).getTotalAmount());

        // An empty rack shows the placeholder text Rack; any other value is shown as it is.
        if(deliveryTeamResponseDatas.get(position).getRack().equalsIgnoreCase("")) {
            holder.btnRack.setText("Rack");
        }else{
            holder.btnRack.setText(deliveryTeamResponseDatas.get(position).getRack());
        }

        // Tapping the row marks the item as entered, the first gate both confirmation dialogs
        // check, then opens DeliveryTeamOrder with the order id, the position as a string and the
        // shown id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryTeamResponseData.setClickedEnter(true);
                Intent i = new Intent(context, DeliveryTeamOrder.class);
                i.putExtra("orderId", deliveryTeamResponseDatas.get(position).getOrderId());
                i.putExtra("position", String.valueOf(position));
                i.putExtra("showId", deliveryTeamResponseDatas.get(position).getId());
                context.startActivity(i);
            }
        });

        // The old listener is removed first so that setChecked on a recycled holder does not fire
        // the previous row's listener and open an add dialog.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(deliveryTeamResponseData.isChecked());
        // The flags are inverted here: isEnabled or isCrossEnabled being true disables the
        // control. After an add or a cancel both are true, so the row's checkbox and cross stop
        // responding.
        holder.check.setEnabled(!deliveryTeamResponseData.isEnabled());
        holder.imgCross.setEnabled(!deliveryTeamResponseData.isCrossEnabled());

        // Reset to white on every bind so a recycled holder does not keep the colour of a row it
        // showed before; type "check" then paints it green, "cross" paints it red, and any other
        // or null type leaves it white.
        holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        if (deliveryTeamResponseData.getType() != null){
            if (deliveryTeamResponseData.getType().equalsIgnoreCase("check")){
                holder.itemView.setBackgroundColor(Color.parseColor("#008000"));
            }
            else if (deliveryTeamResponseData.getType().equalsIgnoreCase("cross")){
                holder.itemView.setBackgroundColor(Color.parseColor("#FF0000"));
            }
        }


        // Only a change to checked opens the dialog. The setChecked(false) calls in dialogAddItem
        // fire this listener with false and are ignored, so resetting the box never reopens the
        // dialog.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dialogAddItem(position, deliveryTeamResponseData, isChecked, holder);
                }

            }
        });

        // The cross always opens the cancel confirmation; whether anything changes is decided
        // inside dialogCancelItem.
        holder.imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCancelItem(position, deliveryTeamResponseData);

            }
        });

        holder.deliveryMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.checkNetworkStatus(context)) {
                    DialogHelper.getInstance().dialogShow(context);
                    // Sends the row's user id, order id and total amount plus the logged-in user's
                    // id from Prefs; the reply goes to deliveryMessageCallback.
                    RetrofitHelper.getInstance().deliverySendMessage(deliveryMessageCallback, "1", deliveryTeamResponseData.getUser_id(),deliveryTeamResponseData.getOrderId(),deliveryTeamResponseData.getTotalAmount() ,Prefs.getString(context,Constants.USER_ID,null));

                }else{
                    Toast.makeText(context, R.string.internet_connection,Toast.LENGTH_SHORT).show();
                }
            }
        });





        holder.rescheduleDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap and stored in the dialog field, replacing any
                // earlier one.
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.custom_dialog_delivery_team);
                dialog.setTitle("Title...");
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window dialogWindow = dialog.getWindow();
                lp.copyFrom(dialogWindow.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                Button dialogButton = dialog.findViewById(R.id.dialogButton);
                // The static setDate now points at this dialog's date field, which starts at
                // today's date below.
                setDate = dialog.findViewById(R.id.setdate);
                spinnerTimeSlot =  dialog.findViewById(R.id.spinnerTimeSlot);
                LinearLayout dateSelectLinear = dialog.findViewById(R.id.datepickerLinear);
                final EditText edtTxtDeliveryComments = dialog.findViewById(R.id.edtTxtDeliveryComments);


                // Time slots come from the static list in DeliveryTeamDateSelectionActivity. The
                // spinner position is later used as an index into that same list, so the two must
                // stay in step while the dialog is open.
                timeSlotAdapter = new TimeSlotAdapter(context, DeliveryTeamDateSelectionActivity.arrayList);
                spinnerTimeSlot.setAdapter(timeSlotAdapter);

                // Asks the hosting activity to show its dialog with id 999; the cast throws if the
                // context is another kind of activity.
                dateSelectLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DeliveryTeamActivity)context).showDialog(999);
                    }
                });

                setDate.setText(getDate());
                // if button is clicked, close the custom dialog
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtil.checkNetworkStatus(context)) {
                            // getSelectedItem is null when the slot list is empty, so a request is
                            // sent only once a slot exists.
                            if (spinnerTimeSlot != null && spinnerTimeSlot.getSelectedItem() != null) {
                                DialogHelper.getInstance().dialogShow(context);
                                // Sends the order id, the date text as shown, the selected slot's
                                // id and the typed comment; the reply goes to
                                // deliveryTeamRescheduleCallback.
                                RetrofitHelper.getInstance().deliveryTeamReschedule(deliveryTeamRescheduleCallback, "1", deliveryTeamResponseDatas.get(position).getOrderId(), setDate.getText().toString(), DeliveryTeamDateSelectionActivity.arrayList.get(spinnerTimeSlot.getSelectedItemPosition()).getId(), edtTxtDeliveryComments.getText().toString());
                            }else {
                                Toast.makeText(context,"Please select a slot first",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(context, R.string.internet_connection,Toast.LENGTH_SHORT).show();
                        }
                        // The dialog closes after any press, including when no request was sent
                        // because there was no network or no slot.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

        });
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView calls this often.
        Log.d("deliverySize",deliveryTeamResponseDatas.size()+"");
        return deliveryTeamResponseDatas.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so binding does not search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  delivery_orderId, delivery_sector, delivery_amount;
        CheckBox check;
        ImageView imgCross;
        Button rescheduleDelivery,deliveryMessage,btnRack;

        public MyViewHolder(View itemView) {
            super(itemView);
            delivery_orderId = itemView.findViewById(R.id.delivery_orderId);
            delivery_sector = itemView.findViewById(R.id.delivery_sector);
            delivery_amount = itemView.findViewById(R.id.delivery_amount);

            check = itemView.findViewById(R.id.check);
            imgCross = itemView.findViewById(R.id.imgCross);
            rescheduleDelivery=itemView.findViewById(R.id.rescheduleDelivery);
            deliveryMessage = itemView.findViewById(R.id.deliveryMessage);
            btnRack = itemView.findViewById(R.id.btnRack);
        }
    }

    @Override
    public void onResponse(Call<SourcingOrderListStatusResponse> call, Response<SourcingOrderListStatusResponse> response) {
        // Dismissed first so the progress dialog closes whatever the reply; a non-successful HTTP
        // response only closes it and shows nothing.
        DialogHelper.getInstance().dialogDismiss();
        if (response.isSuccessful()) {
            // Success "1" means the server accepted the update; the body's order list value is
            // then shown and one entry is recorded in the shared status list.
            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                Toast.makeText(context, "" + response.body().getOrderList(), Toast.LENGTH_SHORT).show();
                arrayListDeliveryOrderStatus.add("1");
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

    Callback<DeliveryTeamRescheduleResponse> deliveryTeamRescheduleCallback = new Callback<DeliveryTeamRescheduleResponse>() {
        @Override
        public void onResponse(Call<DeliveryTeamRescheduleResponse> call, Response<DeliveryTeamRescheduleResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()){
                if (response.body().getSuccess().equalsIgnoreCase("1")){
                    Toast.makeText(context, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // On success the GetPopupWindow listener given to the constructor is told
                    // through getShow.
                    getPopupWindow.getShow();
                } else {
                    Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<DeliveryTeamRescheduleResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles replies to the message request; unlike the reschedule callback, it shows the
     * server's own message whether success is "1" or not.
     */
    Callback<DeliveryTeamRescheduleResponse> deliveryMessageCallback = new Callback<DeliveryTeamRescheduleResponse>() {
        @Override
        public void onResponse(Call<DeliveryTeamRescheduleResponse> call, Response<DeliveryTeamRescheduleResponse> response) {
            DialogHelper.getInstance().dialogDismiss();
            if (response.isSuccessful()){
                if (response.body().getSuccess().equalsIgnoreCase("1")){
                    Toast.makeText(context, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<DeliveryTeamRescheduleResponse> call, Throwable t) {
            DialogHelper.getInstance().dialogDismiss();
            Toast.makeText(context, R.string.something_wrong_happened, Toast.LENGTH_SHORT).show();
        }
    };


    public String getDate(){

        // Formats the current time in the device's default time zone as a four-digit year,
        // two-digit month and two-digit day joined by hyphens, the form the reschedule request
        // sends.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);
    }


    /**
     * Shows a yes/no confirmation and, on yes, marks the row cancelled and sends the status
     * update. Three gates must pass in order: the row was opened first, two static order counters
     * match, and the network is up. Each failed gate shows its own toast and leaves the item
     * unchanged.
     */
    public void dialogCancelItem(final int position, final DeliveryTeamResponseData deliveryTeamResponseData) {
        try {
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = layoutInflater.inflate(R.layout.dialog_cancel_item, null);
            TextView txtNo = itemView.findViewById(R.id.txtNo);
            TextView txtYes = itemView.findViewById(R.id.txtYes);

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
                public void onClick(View v) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    // isClickedEnter is set only by the row tap in onBindViewHolder, so a row must
                    // be opened before it can be cancelled.
                    if (deliveryTeamResponseData.isClickedEnter()) {
                        // Compares two static counters kept by DeliveryTeamOrder and
                        // DeliveryTeamOrderAdapter; the update goes ahead only when they are
                        // equal.
                        if (DeliveryTeamOrder.orderSize == DeliveryTeamOrderAdapter.arrayStatus  ) {
                            if (NetworkUtil.checkNetworkStatus(context)) {
                                // Setting these true disables both the checkbox and the cross on
                                // the next bind, and type "cross" makes that bind paint the row
                                // red.
                                deliveryTeamResponseData.setEnabled(true);
                                deliveryTeamResponseData.setCrossEnabled(true);
                                deliveryTeamResponseData.setBackgroundSelected(true);
                                deliveryTeamResponseData.setType("cross");
                                DialogHelper.getInstance().dialogShow(context);
                                // The status value "6" is sent for a cancel; this adapter is the
                                // callback, so onResponse handles the reply.
                                RetrofitHelper.getInstance().deliveryOrderStatus(DeliveryTeamRecyler.this, "1", deliveryTeamResponseDatas.get(position).getOrderId(), "6");
                                // The item is removed from its position and appended at the end,
                                // so handled rows collect at the bottom; the order id was read
                                // just before, while position still pointed at this item.
                                deliveryTeamResponseDatas.remove(position);
                                DeliveryTeamRecyler.this.notifyDataSetChanged();
                                deliveryTeamResponseDatas.add(deliveryTeamResponseData);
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

            // The window is sized to its content and centred; with outside touches and back both
            // unable to cancel it, the dialog closes only through No or Yes.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(popUpCancelItem.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            popUpCancelItem.getWindow().setAttributes(layoutParams);
            popUpCancelItem.setCanceledOnTouchOutside(false);
            popUpCancelItem.setCancelable(false);
            popUpCancelItem.setContentView(itemView);
            popUpCancelItem.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like dialogCancelItem but for adding: the same layout is recoloured and given a new
     * prompt, and on yes the row is marked checked and status "4" is sent. Every path that does
     * not send the update unticks the checkbox, so the row's look matches its unchanged data.
     */
    public void dialogAddItem(final int position, final DeliveryTeamResponseData deliveryTeamResponseData, final boolean isChecked, final MyViewHolder holder) {
        try {
            popUpCancelItem = new Dialog(context, R.style.TransparentDialog);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = layoutInflater.inflate(R.layout.dialog_cancel_item, null);
            TextView txtNo = itemView.findViewById(R.id.txtNo);
            TextView txtYes = itemView.findViewById(R.id.txtYes);
            TextView textClose = itemView.findViewById(R.id.textclose);
            RelativeLayout relLayout = itemView.findViewById(R.id.relLayDialogAddCancel);
            // The colour string is ARGB, so the leading BF makes the green background partly
            // transparent.
            relLayout.setBackgroundColor(Color.parseColor("#BF008000"));
            textClose.setText("Do you want to add this item ?");

            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    // Unticking here fires the checkbox listener with false, which it ignores.
                    holder.check.setChecked(false);
                }
            });

            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    if (deliveryTeamResponseData.isClickedEnter()) {
                        if (DeliveryTeamOrder.orderSize == DeliveryTeamOrderAdapter.arrayStatus) {
                            if (NetworkUtil.checkNetworkStatus(context)) {
                                // isChecked is always true here, since the checkbox listener opens
                                // this dialog only for a tick. The item becomes checked, and its
                                // checkbox and cross are disabled on the next bind.
                                deliveryTeamResponseData.setChecked(isChecked);
                                deliveryTeamResponseData.setEnabled(isChecked);
                                deliveryTeamResponseData.setCrossEnabled(isChecked);
                                // This flag is toggled rather than set, so its new value depends
                                // on its state before the add.
                                deliveryTeamResponseData.setBackgroundSelected(!deliveryTeamResponseData.isBackgroundSelected());
                                deliveryTeamResponseData.setType("check");
                                DialogHelper.getInstance().dialogShow(context);
                                // Sends "4" for an add; as in the cancel path, the item then moves
                                // to the end of the list.
                                RetrofitHelper.getInstance().deliveryOrderStatus(DeliveryTeamRecyler.this, "1", deliveryTeamResponseDatas.get(position).getOrderId(), "4");
                                deliveryTeamResponseDatas.remove(position);
                                DeliveryTeamRecyler.this.notifyDataSetChanged();
                                deliveryTeamResponseDatas.add(deliveryTeamResponseData);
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

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(popUpCancelItem.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            popUpCancelItem.getWindow().setAttributes(layoutParams);
            popUpCancelItem.setCanceledOnTouchOutside(false);
            popUpCancelItem.setCancelable(false);
            popUpCancelItem.setContentView(itemView);
            popUpCancelItem.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the given remark in a centred dialog that closes only through its OK button, since
     * outside touches and back are turned off.
     */
    public void dialogDisplayClamourUser(String remark) {
        try {
            dialogClamourUser = new Dialog(context);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = layoutInflater.inflate(R.layout.dialog_clamour_user, null);
            Button okButton = itemView.findViewById(R.id.btn_ok);
            TextView textExit = itemView.findViewById(R.id.tv_exit);
            textExit.setText(remark);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            dialogClamourUser.setContentView(itemView);
            dialogClamourUser.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
