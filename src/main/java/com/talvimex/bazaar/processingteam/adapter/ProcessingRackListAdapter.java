/*
 * Shows rack boxes by name and lets the user tap rows to toggle them, keeping the chosen rack ids
 * in rackListNo. That list is the object the caller passed in, so the caller reads the selection
 * directly from it. Each tap flips the item's checked flag, paints the row green or white, and
 * adds or removes the id.
 */
package com.talvimex.bazaar.processingteam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.processingteam.model.ProcessingRackData;

import java.util.ArrayList;

public class ProcessingRackListAdapter extends RecyclerView.Adapter<ProcessingRackListAdapter.MyViewHolder> {
    Context context;
    ArrayList<ProcessingRackData> processingRackData = new ArrayList<>();
    ArrayList<String> rackListNo = new ArrayList<>();


    public ProcessingRackListAdapter(Context context, ArrayList<ProcessingRackData> processingRackData, ArrayList<String> rackListNo) {
        this.context = context;
        this.processingRackData = processingRackData;
        this.rackListNo = rackListNo;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vendorsourcing_vendorlist_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProcessingRackListAdapter.MyViewHolder holder, int position) {
        final ProcessingRackData processingRack = processingRackData.get(position);

        holder.txtVendorName.setText(processingRack.getBoxname());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processingRack.setChecked(!processingRack.isChecked());

                if (processingRack.isChecked()) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#00FF00"));
                    // Ids are appended in tap order; remove(Object) drops the first equal entry,
                    // so tapping a row on and then off leaves the list as it was before.
                    rackListNo.add(processingRack.getId());

                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    rackListNo.remove(processingRack.getId());

                }
            }
        });
    }

    @Override
    public int getItemCount() {
       return processingRackData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses
        // one row's holder for another position and the background set on click stays with its
        // row.
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtVendorName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.txtVendorName = itemView.findViewById(R.id.txtVendorName);

        }
    }
}
