/*
 * List adapter that writes each SelectableItem's name into tv_name and marks that view selected
 * for selected items; the caller's row layout must contain tv_name, and the adapter starts with no
 * items.
 */
package com.solnorix.plugin.admin.commons.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.ListAdapter;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.bean.SelectableItem;

public class NameListAdapter<T extends SelectableItem> extends ListAdapter<T> {

    public NameListAdapter(Context context, int layoutId) {
        super(context, layoutId, null);
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView tvName = (TextView) holder.findView(ResourceIds.ViewIds.tv_name);
        T item = items.get(position);
        tvName.setText(item.getName());
        // Set on every bind, because recycled rows keep the previous row's state.
        tvName.setSelected(item.isSelect());
        return convertView;
    }

}
