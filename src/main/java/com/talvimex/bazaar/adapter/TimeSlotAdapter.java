/*
 * Binds a list of TimeSlotData to rows, showing each slot as getTimeFrom() and getTimeTo() joined
 * by " - ". Row views are recycled through a holder kept in each view's tag.
 */
package com.talvimex.bazaar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.model.TimeSlotData;

import java.util.ArrayList;

public class TimeSlotAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<TimeSlotData> arrayList;
    /**
     * One shared holder, reassigned on every getView call; it only refers to the row being bound
     * at that moment.
     */
    ViewHolder viewHolder;

    public TimeSlotAdapter(Context context, ArrayList<TimeSlotData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public int getCount() {
        return this.arrayList.size();
    }

    public Object getItem(int position) {
        return this.arrayList.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated only when no recycled view is passed in. The holder stored with setTag
        // lets recycled rows skip findViewById.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.time_slot_item, null);
            viewHolder = new ViewHolder();
            viewHolder.text_time_slot_item = convertView.findViewById(R.id.text_time_slot_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TimeSlotAdapter.ViewHolder) convertView.getTag();
        }
        viewHolder.text_time_slot_item.setText(arrayList.get(position).getTimeFrom() + " - " + arrayList.get(position).getTimeTo());
        return convertView;
    }

    public class ViewHolder {
        TextView text_time_slot_item;
    }
}
