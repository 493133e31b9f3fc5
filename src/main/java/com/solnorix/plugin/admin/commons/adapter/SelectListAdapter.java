/*
 * List adapter with a fixed row layout that shows each SelectableItem's name, marks the iv_status
 * icon selected for selected items, and hides the divider on the last row.
 */
package com.solnorix.plugin.admin.commons.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.ListAdapter;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.bean.SelectableItem;

public class SelectListAdapter<T extends SelectableItem> extends ListAdapter<T> {

    public SelectListAdapter(Context context) {
        super(context, ResourceIds.LayoutIds.item_list_select, null);
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        ImageView ivSelect = (ImageView) holder.findView(ResourceIds.ViewIds.iv_status);
        TextView tvName = (TextView) holder.findView(ResourceIds.ViewIds.tv_name);
        View divider = holder.findView(ResourceIds.ViewIds.divider);
        T item = items.get(position);
        tvName.setText(item.getName());
        ivSelect.setSelected(item.isSelect());
        // With 3 items, position 2 hides its divider while positions 0 and 1 show theirs;
        // INVISIBLE keeps the row height. Both branches set visibility because recycled rows carry
        // their last state.
        if (position == items.size() - 1) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
