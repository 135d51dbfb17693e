/*
 * Shows each area as a row of area name and type, and for a tapped row opens the residential,
 * commercial or society screen, chosen by its type compared without regard to case. The chosen
 * screen gets the row's id and type as the "id" and "selection_type" extras. The adapter keeps the
 * caller's list object, so changes to that list show once the adapter is notified.
 */
package com.talvimex.bazaar.marketingteam.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.marketingteam.MarketingTeamCommercial;
import com.talvimex.bazaar.marketingteam.MarketingTeamResidential;
import com.talvimex.bazaar.marketingteam.MarketingTeamSociety;
import com.talvimex.bazaar.marketingteam.model.MarketingTeamAreaListData;

import java.util.ArrayList;

public class MarketingTeamAreaListAdapter extends RecyclerView.Adapter<MarketingTeamAreaListAdapter.ViewHolder> {

    /**
     * The list passed to the constructor, not a copy; getItemCount and every bind read it
     * directly.
     */
    private ArrayList<MarketingTeamAreaListData> marketingTeamAreaListData;
    private Context context;

    public MarketingTeamAreaListAdapter(Context context, ArrayList<MarketingTeamAreaListData> marketingTeamAreaListData){
        this.context = context;
        this.marketingTeamAreaListData = marketingTeamAreaListData;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.marketingteam_arealist_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {

        if(marketingTeamAreaListData.size() != 0){

            holder.txtSector.setText(marketingTeamAreaListData.get(position).getArea());
            holder.txtSectorType.setText(marketingTeamAreaListData.get(position).getType());


            // A new listener is set on each bind, replacing the one a recycled row carried; it
            // reads the entry at the position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "RESIDENTIAL" in any casing opens MarketingTeamResidential; a type matching
                    // none of the three branches makes the tap do nothing.
                    if (marketingTeamAreaListData.get(position).getType().equalsIgnoreCase("RESIDENTIAL")){

                        Intent intent = new Intent(context,MarketingTeamResidential.class);
                        // The same two extras go to whichever screen opens, so each of them reads
                        // "id" and "selection_type".
                        intent.putExtra("id",marketingTeamAreaListData.get(position).getId());
                        intent.putExtra("selection_type",marketingTeamAreaListData.get(position).getType());
                        context.startActivity(intent);

                    }else if (marketingTeamAreaListData.get(position).getType().equalsIgnoreCase("COMMERCIAL")){

                        Intent intent = new Intent(context,MarketingTeamCommercial.class);
                        intent.putExtra("id",marketingTeamAreaListData.get(position).getId());
                        intent.putExtra("selection_type",marketingTeamAreaListData.get(position).getType());
                        context.startActivity(intent);

                    }else if (marketingTeamAreaListData.get(position).getType().equalsIgnoreCase("SOCIETIES")){

                        // Only the plural "SOCIETIES" matches here; a type of "SOCIETY" would fall
                        // through and open nothing.
                        Intent intent = new Intent(context,MarketingTeamSociety.class);
                        intent.putExtra("id",marketingTeamAreaListData.get(position).getId());
                        intent.putExtra("selection_type",marketingTeamAreaListData.get(position).getType());
                        context.startActivity(intent);
                    }

                }
            });


        }

    }

    @Override
    public int getItemCount() {
        return marketingTeamAreaListData.size();
    }

    /**
     * Finds its views once per inflated row so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtSector,txtSectorType;
        RelativeLayout relLaySector,relLaySectorType;

        public ViewHolder( View itemView) {
            super(itemView);
            txtSectorType = itemView.findViewById(R.id.txtSectorType);
            txtSector = itemView.findViewById(R.id.txtSector);
            relLaySector = itemView.findViewById(R.id.relLaySector);
            relLaySectorType = itemView.findViewById(R.id.relLaySectorType);

        }
    }
}
