package com.solnorix.phantom.plugin.merchantbusiness.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.ListAdapter;
import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantDetailActivity;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantInfo;

/**
 * 我的网点列表: 名称、地址、认证状态；点击一行打开网点详情
 */
public class StoreAdapter extends ListAdapter<MerchantInfo> implements AdapterView.OnItemClickListener {

    private Activity activity;

    public StoreAdapter(Activity activity) {
        super(activity, R.layout.item_store, null);
        this.activity = activity;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder viewHolder) {
        MerchantInfo info = items.get(position);
        TextView nameView = viewHolder.findView(R.id.tv_name);
        TextView addressView = viewHolder.findView(R.id.tv_address);
        TextView authStatusView = viewHolder.findView(R.id.tv_auth_status);
        nameView.setText(info.name);
        addressView.setText(info.address);
        authStatusView.setText(info.authStatusDesc);
        return convertView;
    }

    /**
     * position counts the list's header rows, so the row is read through the parent. Header and
     * footer rows are not MerchantInfo and open nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof MerchantInfo) {
            MerchantInfo info = (MerchantInfo) item;
            MerchantDetailActivity.launch(activity, String.valueOf(info.id), info.distance);
        }
    }
}
