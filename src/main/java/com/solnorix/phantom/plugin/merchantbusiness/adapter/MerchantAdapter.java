package com.solnorix.phantom.plugin.merchantbusiness.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnorix.admin.commons.adapter.ListAdapter;
import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantDetailActivity;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantInfo;
import com.solnorix.phantom.plugin.merchantbusiness.image.DisplayOptions;

/**
 * 网点列表: 缩略图、名称、"距离  地址"、标签或类型；点击一行打开网点详情
 */
public class MerchantAdapter extends ListAdapter<MerchantInfo> implements AdapterView.OnItemClickListener {

    /**
     * Context used to launch the detail screen from onItemClick.
     */
    private Activity activity;

    public MerchantAdapter(Activity activity) {
        this(activity, R.layout.item_merchant);
    }

    /**
     * For lists of the same rows on another row layout; they bind it in their own bindView.
     */
    protected MerchantAdapter(Activity activity, int layoutId) {
        super(activity, layoutId, null);
        this.activity = activity;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder viewHolder) {
        // Here position counts data rows only, unlike the position in onItemClick.
        MerchantInfo info = items.get(position);
        ImageView thumbnailView = viewHolder.findView(R.id.iv_thumbnail);
        TextView nameView = viewHolder.findView(R.id.tv_name);
        TextView addressView = viewHolder.findView(R.id.tv_address);
        TextView bizTagsView = viewHolder.findView(R.id.tv_biz_tags);
        // The thumbnail loads asynchronously with the shared display options.
        ImageLoader.getInstance().displayImage(info.thumbnail, thumbnailView, DisplayOptions.defaultOptions());
        nameView.setText(info.name);
        addressView.setText(info.getAddress());
        bizTagsView.setText(info.getBizTags());
        return convertView;
    }

    /**
     * position counts the list's header rows, so the row is read through the parent. Header and
     * footer rows are not MerchantInfo and open nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading through parent accounts for header rows. For example, with one header, click
        // position 1 is the first item.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof MerchantInfo) {
            MerchantInfo info = (MerchantInfo) item;
            // The detail screen takes the id as a string, and distance is passed along with it.
            MerchantDetailActivity.launch(activity, String.valueOf(info.id), info.distance);
        }
    }
}
