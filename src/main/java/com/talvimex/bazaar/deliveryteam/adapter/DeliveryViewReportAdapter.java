/*
 * Shows one row per DeliveryViewReportData in a RecyclerView, with the total-order and payment
 * strings placed in two TextViews of the sourcing_view_report_item layout. The constructor keeps
 * the caller's list itself rather than a copy. Changes the caller makes to that list appear once
 * the adapter is notified. onCreateViewHolder builds a row and caches its two TextViews, and
 * onBindViewHolder fills them from the item at the bound position.
 */
package com.talvimex.bazaar.deliveryteam.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.deliveryteam.model.DeliveryViewReportData;

import java.util.ArrayList;

public class DeliveryViewReportAdapter extends RecyclerView.Adapter<DeliveryViewReportAdapter.MyViewHolder> {

    Context context;
    /**
     * The empty initial list is replaced by the constructor argument. If null is passed,
     * getItemCount throws on its first call.
     */
    ArrayList<DeliveryViewReportData> deliveryViewReportDatas = new ArrayList<>();

    public DeliveryViewReportAdapter(Context context, ArrayList<DeliveryViewReportData> deliveryViewReportDatas) {
        this.context = context;
        this.deliveryViewReportDatas = deliveryViewReportDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // Inflating with the parent but attachToRoot false lets the row take layout params from
        // the RecyclerView, while the RecyclerView attaches the view itself.
        View listItem = LayoutInflater.from(context).inflate(R.layout.sourcing_view_report_item, parent, false);
        return new MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Both getters return Strings, so setText receives the server text as-is, with no number
        // formatting.
        if (deliveryViewReportDatas.size() != 0) {
            holder.viewReportTextItem1.setText(deliveryViewReportDatas.get(position).getTotalOrder());
            holder.viewReportTextItem2.setText(deliveryViewReportDatas.get(position).getPayment());
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for the count often, so this log line appears many times per layout
        // pass.
        Log.d("processingSize", "********" + deliveryViewReportDatas.size());
        return deliveryViewReportDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView viewReportTextItem1, viewReportTextItem2;

        /**
         * Looking up both TextViews once per inflated row lets recycled rows skip findViewById on
         * every bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            viewReportTextItem1 = itemView.findViewById(R.id.viewReportTextItem1);
            viewReportTextItem2 = itemView.findViewById(R.id.viewReportTextItem2);
        }
    }

}
