/*
 * Supplies unit names to a spinner, one text row per UnitListData from the list given to the
 * constructor. getView reuses a recycled row when one is passed in, finding its TextView through
 * the holder stored as the row's tag, and only inflates and looks up views when no row is
 * available.
 */
package com.talvimex.bazaar.sourcingteam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvimex.bazaar.R;
import com.talvimex.bazaar.sourcingteam.model.UnitListData;

import java.util.ArrayList;

public class UnitListAdapter extends BaseAdapter {

    public ArrayList<UnitListData> arrayList;
    public Context context;
    /**
     * A shared field reassigned on each getView call; it only holds the holder of the row being
     * filled at that moment.
     */
    ViewHolder viewHolder;

    public UnitListAdapter(Context context, ArrayList<UnitListData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the UnitListData itself, while getItemId returns only the position.
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null view means there is no row to reuse, so a new one is inflated and its holder
        // attached as the tag; a reused row already carries that tag from when it was created.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.time_slot_item, null);

            viewHolder = new ViewHolder();
            viewHolder.text_time_slot_item = view.findViewById(R.id.text_time_slot_item);

            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.text_time_slot_item.setText(arrayList.get(i).getName());

        return view;
    }

    public class ViewHolder {

        TextView text_time_slot_item;
    }
}
