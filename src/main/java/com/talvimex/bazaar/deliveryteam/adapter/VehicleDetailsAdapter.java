/*
 * Fills a ListView or Spinner from a list of VehicleDetailsData, showing each vehicle number in a
 * time_slot_item row. getView reuses recycled rows through a ViewHolder kept in each row's tag, so
 * the TextView lookup happens only when a row is first inflated.
 */
package com.talvimex.bazaar.deliveryteam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.deliveryteam.model.VehicleDetailsData;

import java.util.ArrayList;

public class VehicleDetailsAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<VehicleDetailsData> arrayList;
    /**
     * A single holder field is overwritten on every getView call, so it points at the right row
     * only during that call.
     */
    ViewHolder viewHolder;

    public class ViewHolder {
        TextView text_time_slot_item;
    }

    public VehicleDetailsAdapter(Context context, ArrayList<VehicleDetailsData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public int getCount() {
        return arrayList.size();
    }

    public Object getItem(int position) {
        return arrayList.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means no row is available for reuse: inflate one and store its holder
        // in the tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            // Inflating with a null root drops the layout params declared on the item layout's
            // root view.
            convertView = inflater.inflate(R.layout.time_slot_item, null);
            viewHolder = new ViewHolder();
            viewHolder.text_time_slot_item = convertView.findViewById(R.id.text_time_slot_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the vehicle number is shown, whatever other fields the item carries.
        viewHolder.text_time_slot_item.setText(arrayList.get(position).getVehicleNo());
        return convertView;

    }


}
