/*
 * Shows sourcing report entries in a RecyclerView, one row per SourcingViewReportData with its
 * product name and store name. RecyclerView takes the row count from getItemCount, creates rows
 * through onCreateViewHolder, whose holder finds both text views once, and fills them by position
 * in onBindViewHolder.
 */
package com.talvimex.bazaar.sourcingteam.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.sourcingteam.model.SourcingViewReportData;

import java.util.ArrayList;

public class SourcingViewReportAdapter extends RecyclerView.Adapter<SourcingViewReportAdapter.MyViewHolder> {

    ArrayList<SourcingViewReportData> sourcingViewReportDatas = new ArrayList<>();
    Context context;

    public SourcingViewReportAdapter(Context context, ArrayList<SourcingViewReportData> sourcingViewReportDatas) {
        this.context = context;
        // The caller's list replaces the initial empty one and is read on every count and bind.
        this.sourcingViewReportDatas = sourcingViewReportDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent but attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.sourcing_view_report_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Skips binding when the list is empty; otherwise position is within the same list's size
        // reported by getItemCount.
        if (sourcingViewReportDatas.size()!=0) {

            holder.viewReportTextItem1.setText(sourcingViewReportDatas.get(position).getProductName());
            holder.viewReportTextItem2.setText(sourcingViewReportDatas.get(position).getStoreName());

        }

    }


    @Override
    public int getItemCount() {
        Log.d("processingSize", "********" + sourcingViewReportDatas.size());

        return sourcingViewReportDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView viewReportTextItem1, viewReportTextItem2;

        public MyViewHolder(View itemView) {
            super(itemView);
            viewReportTextItem1 = itemView.findViewById(R.id.viewReportTextItem1);
            viewReportTextItem2 = itemView.findViewById(R.id.viewReportTextItem2);
        }
    }
}
