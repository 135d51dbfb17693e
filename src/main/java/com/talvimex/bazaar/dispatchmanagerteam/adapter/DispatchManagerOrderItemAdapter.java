/*
 * Binds order item rows and lets the user mark each item as added or cancelled through
 * confirmation dialogs. The state lives on the DispatchManagerOrderItemData objects in the list:
 * checked, enabled and crossEnabled flags plus a type string. The dialogs change those fields and
 * call notifyItemChanged, and onBindViewHolder then redraws the checkbox, the cross icon and the
 * row colour from them. The model, not the view, is therefore what survives view recycling.
 */
package com.talvimex.bazaar.dispatchmanagerteam.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.dispatchmanagerteam.model.DispatchManagerOrderItemData;

import java.util.ArrayList;

public class DispatchManagerOrderItemAdapter extends RecyclerView.Adapter<DispatchManagerOrderItemAdapter.ViewHolder> {

    public Context context;
    public ArrayList<DispatchManagerOrderItemData> dispatchManagerOrderItemData = new ArrayList<>();
    /**
     * Both dialog methods store their dialog in this one field, and the Yes and No handlers read
     * the field when clicked, so they act on whichever dialog was created most recently.
     */
    Dialog popUpCancelItem;

    public DispatchManagerOrderItemAdapter(Context context, ArrayList<DispatchManagerOrderItemData> dispatchManagerOrderItemData) {
        this.context = context;
        this.dispatchManagerOrderItemData = dispatchManagerOrderItemData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dispatchmanager_order_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (dispatchManagerOrderItemData.size() != 0){

            DispatchManagerOrderItemData dispatchManagerItemData = dispatchManagerOrderItemData.get(position);
            holder.order_brand.setText(dispatchManagerOrderItemData.get(position).getBrand());
            holder.order_pname.setText(dispatchManagerOrderItemData.get(position).getProductName());
            // Size and unit are joined with one space, so size "500" and unit "g" give "500 g".
            holder.order_size.setText(dispatchManagerOrderItemData.get(position).getSize() + " " + dispatchManagerOrderItemData.get(position).getUnitName());
            holder.order_quantity.setText(dispatchManagerOrderItemData.get(position).getQuantity());
            holder.order_mrp.setText(dispatchManagerOrderItemData.get(position).getPrice());
            // The old listener is removed before setChecked so that restoring a recycled row's
            // state does not fire the previous row's listener and open the add dialog.
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(dispatchManagerItemData.isChecked());

            // The flags are inverted: once an item is confirmed as added, enabled and crossEnabled
            // are true, which disables both the checkbox and the cross. A cancelled item gets only
            // crossEnabled, so its checkbox stays usable.
            holder.check.setEnabled(!dispatchManagerItemData.isEnabled());
            holder.imgCross.setEnabled(!dispatchManagerItemData.isCrossEnabled());
            // Every bound row is reset to white first, since a recycled view may still carry a
            // previous item's colour; type then picks the check or cross colour, and a null or
            // other type keeps white.
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

            if (dispatchManagerItemData.getType() != null) {
                if (dispatchManagerItemData.getType().equalsIgnoreCase("check")) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#008000"));
                } else if (dispatchManagerItemData.getType().equalsIgnoreCase("cross")) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#FF0000"));
                }
            }

            holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking is ignored, which makes the No button's setChecked(false)
                    // harmless: it fires this listener with false and nothing opens.
                    if (isChecked){
                        dialogAddItem(dispatchManagerItemData,isChecked,holder,position);
                    }
                }
            });

            holder.imgCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A disabled cross receives no clicks, so this dialog opens only while
                    // crossEnabled is false.
                    dialogCancelItem(dispatchManagerItemData,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dispatchManagerOrderItemData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_brand,order_pname,order_size,order_quantity,order_mrp;
        ImageView imgCross;
        CheckBox check;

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
     * Asks for confirmation before marking an item as added. The checkbox is already ticked when
     * this opens. No unticks it without touching the model. Yes copies isChecked, which is always
     * true here because the listener only calls on true, into checked, enabled and crossEnabled,
     * flips backgroundSelected, sets type "check" and rebinds the row.
     */
    public void dialogAddItem(DispatchManagerOrderItemData dispatchManagerOrderItemData,boolean isChecked,ViewHolder holder,int position){
        try {
            popUpCancelItem = new Dialog(context,R.style.TransparentDialog);
            View dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_cancel_item, null);
            TextView txtNo = dialogView.findViewById(R.id.txtNo);
            TextView txtYes = dialogView.findViewById(R.id.txtYes);
            TextView txtClose = dialogView.findViewById(R.id.textclose);
            RelativeLayout relLayDialogAddCancel = dialogView.findViewById(R.id.relLayDialogAddCancel);
            // Only the add dialog recolours the dialog_cancel_item layout and replaces its close
            // text with the add question; the cancel dialog uses the layout as inflated.
            relLayDialogAddCancel.setBackgroundColor(Color.parseColor("#BF008000"));
            txtClose.setText("Do you want to add this item ?");
            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    // The model's checked flag is left as it was, so a later rebind shows the
                    // stored state.
                    holder.check.setChecked(false);
                }
            });

            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (popUpCancelItem.isShowing()) {
                        popUpCancelItem.dismiss();
                    }
                    dispatchManagerOrderItemData.setChecked(isChecked);
                    dispatchManagerOrderItemData.setEnabled(isChecked);
                    dispatchManagerOrderItemData.setCrossEnabled(isChecked);
                    // backgroundSelected is toggled rather than set; the row colour at bind time
                    // comes from type, not from this flag.
                    dispatchManagerOrderItemData.setBackgroundSelected(!dispatchManagerOrderItemData.isBackgroundSelected());
                    dispatchManagerOrderItemData.setType("check");
                    // Rebinding applies the new flags: the checkbox and the cross become disabled
                    // and the row takes the check colour.
                    notifyItemChanged(position);

                }
            });

            // The window is sized to its content and centred; copying the current attributes first
            // keeps the dialog theme's other window settings.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(popUpCancelItem.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            popUpCancelItem.getWindow().setAttributes(layoutParams);
            popUpCancelItem.setCanceledOnTouchOutside(false);
            // With cancel and outside touch both off, only Yes or No can close the dialog, so the
            // checkbox cannot stay ticked without an answer.
            popUpCancelItem.setCancelable(false);
            popUpCancelItem.setContentView(dialogView);
            popUpCancelItem.show();

        } catch (Exception e) {
            // If building or showing the dialog throws, the trace is printed, no dialog appears
            // and the model is left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before cancelling an item. No only closes the dialog. Yes sets
     * crossEnabled and backgroundSelected to true and type to "cross", then rebinds the row so it
     * takes the cross colour and the cross icon is disabled. checked and enabled are untouched, so
     * the checkbox stays usable, and confirming an add later replaces the type with "check".
     */
    public void dialogCancelItem(DispatchManagerOrderItemData dispatchManagerOrderItemData, int position){
        try {
            popUpCancelItem = new Dialog(context,R.style.TransparentDialog);
            View dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_cancel_item, null);
            TextView txtNo = dialogView.findViewById(R.id.txtNo);
            TextView txtYes = dialogView.findViewById(R.id.txtYes);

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
                    dispatchManagerOrderItemData.setCrossEnabled(true);
                    dispatchManagerOrderItemData.setBackgroundSelected(true);
                    dispatchManagerOrderItemData.setType("cross");
                    notifyItemChanged(position);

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
            popUpCancelItem.setContentView(dialogView);
            popUpCancelItem.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
