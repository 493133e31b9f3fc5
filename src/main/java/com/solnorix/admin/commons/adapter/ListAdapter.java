/*
 * Base list adapter that keeps the items, inflates one layout per row and passes each row to the
 * subclass's bindView with a ViewHolder that caches child-view lookups. A new row view stores its
 * holder as the view's tag, and a recycled row reads it back. addItems, clear and setItems change
 * the list, then call notifyDataSetChanged.
 */
package com.solnorix.admin.commons.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易的List Adapter实现
 */
public abstract class ListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    protected int layoutId;

    public ListAdapter(Context context,
                       int layoutId,
                       List<T> items) {
        this.context = context;
        // The caller's list is kept, not copied; a null list becomes an empty one so size calls
        // never fail.
        this.items = items == null ? new ArrayList<T>() : items;
        this.layoutId = layoutId;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing, e.g. position 3 in a 3-item list.
        return position < items.size() && position >= 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            try {
                convertView = View.inflate(context, layoutId, null);
            } catch (Exception e) {
                clear();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return new View(context);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return bindView(position, convertView, viewHolder);
    }

    /**
     * 给每个View绑定填充数据
     */
    public abstract View bindView(int position, View convertView, ViewHolder viewHolder);

    /**
     * 添加items
     */
    public void addItems(List<T> newItems) {
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * 清空items
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        // Copies into the existing list, so getItems keeps returning the same object; passing that
        // same list leaves it empty, since it is cleared first.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */
    public class ViewHolder {

        private SparseArray<View> views = new SparseArray<>();

        private View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        /**
         * T here is the view type and the cast is unchecked, so a wrong type fails where the
         * result is assigned. Each id is searched once per row view, then served from views.
         */
        public <T extends View> T findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }
}
