/*
 * Lists vendors by name, one row per item of the supplied list. Tapping a row starts
 * MinStockVendorWiseActivity and passes that vendor's id in the "vendorId" extra.
 */
package com.talvimex.bazaar.vendorsourcingteam.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.vendorsourcingteam.MinStockVendorWiseActivity;
import com.talvimex.bazaar.vendorsourcingteam.model.VendorSourcingVendorListData;

import java.util.ArrayList;

public class VendorSourcingVendorListAdapter extends RecyclerView.Adapter<VendorSourcingVendorListAdapter.ViewHolder> {
    public Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so changes the caller makes
     * to that list show after a notify call.
     */
    public ArrayList<VendorSourcingVendorListData> vendorSourcingVendorListData = new ArrayList<>();

    public VendorSourcingVendorListAdapter(Context context, ArrayList<VendorSourcingVendorListData> vendorSourcingVendorListData) {
        this.context = context;
        this.vendorSourcingVendorListData = vendorSourcingVendorListData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vendorsourcing_vendorlist_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Binding is skipped when the list is empty, which is also when getItemCount returns zero.
        if (vendorSourcingVendorListData.size() != 0) {

            holder.txtVendorName.setText(vendorSourcingVendorListData.get(position).getName());

            // The listener captures the position it was bound with; rebinding replaces the
            // listener, so the id is read from the row shown now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MinStockVendorWiseActivity.class);
                    intent.putExtra("vendorId", vendorSourcingVendorListData.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return vendorSourcingVendorListData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtVendorName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtVendorName = itemView.findViewById(R.id.txtVendorName);
        }
    }
}
