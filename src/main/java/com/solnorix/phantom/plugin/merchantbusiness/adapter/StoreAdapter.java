/*
 * Binds the store row layout for a list of MerchantInfo, showing the name, the raw address field
 * and the auth status text. Row clicks use MerchantAdapter's handling, which opens the detail page
 * only for MerchantInfo rows.
 */
package com.solnorix.phantom.plugin.merchantbusiness.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantInfo;

/**
 * 我的网点列表: 名称、地址、认证状态；点击一行打开网点详情 (同 MerchantAdapter)
 */
public class StoreAdapter extends MerchantAdapter {

    public StoreAdapter(Activity activity) {
        // Passes its own row layout through the protected constructor; bindView below fills that
        // layout's views instead of the parent's.
        super(activity, R.layout.item_store);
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
}
