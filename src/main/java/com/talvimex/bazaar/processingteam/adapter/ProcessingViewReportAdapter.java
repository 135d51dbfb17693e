/*
 * Binds report rows into a RecyclerView, each showing a total order count and a time taken from
 * the caller's ProcessingViewReportData list.
 */
package com.talvimex.bazaar.processingteam.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.processingteam.model.ProcessingViewReportData;

import java.util.ArrayList;

public class ProcessingViewReportAdapter extends RecyclerView.Adapter<ProcessingViewReportAdapter.MyViewHolder> {

    Context context;
    ArrayList<ProcessingViewReportData> processingViewReportDatas = new ArrayList<>();

    /**
     * Keeps the caller's list by reference without copying it, so changes the caller makes show up
     * after a notify.
     */
    public ProcessingViewReportAdapter(Context context, ArrayList<ProcessingViewReportData> processingViewReportDatas) {
        this.context = context;
        this.processingViewReportDatas = processingViewReportDatas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sourcing_view_report_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (processingViewReportDatas.size() != 0) {
            // The first text takes getTotalOrder and the second takes getTime, both from the same
            // row.
            holder.viewReportTextItem1.setText(processingViewReportDatas.get(position).getTotalOrder());
            holder.viewReportTextItem2.setText(processingViewReportDatas.get(position).getTime());
        }
    }

    @Override
    public int getItemCount() {
        // Logs under the same tag as ProcessingTeamAdapter, so both list sizes appear together in
        // the log.
        Log.d("processingSize", "********" + processingViewReportDatas.size());
        return processingViewReportDatas.size();
    }

    /**
     * Looks up the two report texts once per inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView viewReportTextItem1, viewReportTextItem2;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            viewReportTextItem1 = itemView.findViewById(R.id.viewReportTextItem1);
            viewReportTextItem2 = itemView.findViewById(R.id.viewReportTextItem2);
        }
    }
}
