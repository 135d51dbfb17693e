/*
 * Turns each rescheduling entry into a row holding its reschedule date and one address line whose
 * fields depend on the entry's type. Residential entries show block, street, house number, house
 * name, floor and area; commercial ones show block, plot, building name, floor and area; societies
 * show block, society name, tower and area. The type is matched ignoring case, and the list is the
 * caller's object, read directly on every bind.
 */
package com.talvimex.bazaar.marketingteam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.marketingteam.model.ReschedulingViewReportData;

import java.util.ArrayList;

public class RescheduleReportAdapter extends RecyclerView.Adapter<RescheduleReportAdapter.MyViewHolder> {

    /**
     * The empty list here is replaced by the constructor argument, so the adapter reads the list
     * it was given.
     */
    ArrayList<ReschedulingViewReportData> reschedulingViewReportDatas = new ArrayList<>();
    Context context;

    public RescheduleReportAdapter(Context context, ArrayList<ReschedulingViewReportData> reschedulingViewReportDatas) {
        this.context = context;
        this.reschedulingViewReportDatas = reschedulingViewReportDatas;
    }


    @NonNull
    @Override
    public RescheduleReportAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false, so the row keeps its layout params
        // and RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.reschedule_team_recycler, viewGroup, false);
        return new RescheduleReportAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RescheduleReportAdapter.MyViewHolder viewHolder, int i) {


        // Entries whose type matches none of the three branches get no text set by this method.
        if(reschedulingViewReportDatas.get(i).getType().equalsIgnoreCase("RESIDENTIAL")){

            viewHolder.textDate.setText(reschedulingViewReportDatas.get(i).getReschduleDate());
            // Fields are joined with " , "; for example block 3, street 7, house 12, name A, floor
            // 2 and area B give "Block no - 3 , Street no - 7 , House no - 12 , House name - A ,
            // Floor no - 2 , B".
            viewHolder.textAddress.setText("Block no - "+reschedulingViewReportDatas.get(i).getBlockNo()+" , Street no - "+
                    reschedulingViewReportDatas.get(i).getStreetNo()+" , House no - "+reschedulingViewReportDatas.get(i).getHouseNo()+
                    " , House name - "+reschedulingViewReportDatas.get(i).getHouseName()+" , Floor no - "+
                    reschedulingViewReportDatas.get(i).getNooffloor()+" , "+reschedulingViewReportDatas.get(i).getArea());

        }else if(reschedulingViewReportDatas.get(i).getType().equalsIgnoreCase("COMMERCIAL")){

            viewHolder.textDate.setText(reschedulingViewReportDatas.get(i).getReschduleDate());
            viewHolder.textAddress.setText("Block no - "+reschedulingViewReportDatas.get(i).getBlockNo()+" , Plot no - "+
                    reschedulingViewReportDatas.get(i).getPlotNo()+" , Building name - "+reschedulingViewReportDatas.get(i).getBuildingName()+
                    " , Floor no - "+reschedulingViewReportDatas.get(i).getNooffloor()+" , "+reschedulingViewReportDatas.get(i).getArea());

        }else if(reschedulingViewReportDatas.get(i).getType().equalsIgnoreCase("SOCIETIES")){

            viewHolder.textDate.setText(reschedulingViewReportDatas.get(i).getReschduleDate());
            // Society rows leave out the floor and show getNooftower under the "Tower no" label
            // instead.
            viewHolder.textAddress.setText("Block no - "+reschedulingViewReportDatas.get(i).getBlockNo()+" , Society name - "+
                    reschedulingViewReportDatas.get(i).getSocietyName()+" , Tower no - "+reschedulingViewReportDatas.get(i).getNooftower()+
                    " , "+reschedulingViewReportDatas.get(i).getArea());

        }

    }

    @Override
    public int getItemCount() {
        return reschedulingViewReportDatas.size();
    }


    /**
     * Static, so it holds no reference to the adapter; it only caches the two text views of one
     * row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textDate, textAddress;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textDate = itemView.findViewById(R.id.textDate);
            textAddress = itemView.findViewById(R.id.textAddress);

        }

    }
}
