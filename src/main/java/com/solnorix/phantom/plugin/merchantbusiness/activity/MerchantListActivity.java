/*
 * Hosts two tabs, nearby stores and the user's own stores, each backed by its own fragment, inside
 * the indicator base activity. setupTabs fills the two lists that the base class passes in. The
 * title bar's right button leads to the search screen, and the add button leads to the
 * create-store screen.
 */
package com.solnorix.phantom.plugin.merchantbusiness.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.solnorix.admin.commons.click.DebouncedClickListener;
import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.phantom.plugin.merchantbusiness.activity.base.IndicatorFragmentActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.base.TabItem;
import com.solnorix.phantom.plugin.merchantbusiness.fragment.MerchantListFragment;
import com.solnorix.phantom.plugin.merchantbusiness.fragment.StoreListFragment;

import java.util.ArrayList;
import java.util.List;

public class MerchantListActivity extends IndicatorFragmentActivity {

    @Override
    protected int getTitleResourceId() {
        return R.string.label_merchant_list;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_merchant_list_layout;
    }

    @Override
    protected int setupTabs(List<TabItem> tabItems, ArrayList<Fragment> fragments) {
        //附近网点
        tabItems.add(new TabItem(0, getResources().getString(R.string.label_merchant_near_by)));
        //我的网点
        tabItems.add(new TabItem(1, getResources().getString(R.string.label_merchant_mine)));

        MerchantListFragment nearFragment = MerchantListFragment.newInstance();
        StoreListFragment myFragment = StoreListFragment.newInstance();

        // Fragments are added in the same order as the tab items, so tab id 0 (nearby) matches
        // MerchantListFragment at position 0 and tab id 1 (mine) matches StoreListFragment at
        // position 1.
        fragments.add(nearFragment);
        fragments.add(myFragment);

        return 0;
    }

    @Override
    protected void setupView() {
        super.setupView();
        // The right title button shows a search icon, and onRightBtnClick below opens the search
        // screen for it.
        mTitleBarWidget.setRightBtnBackground(getResources().getDrawable(R.drawable.icon_ent_search));
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        MerchantSearchActivity.launch(this);
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        // The add button opens the create-store screen through a DebouncedClickListener.
        findViewById(R.id.tv_merchant_add).setOnClickListener(new DebouncedClickListener() {
            @Override public void onSingleClick(View view) {
                MerchantSaveActivity.launch(MerchantListActivity.this);
            }
        });
    }

    @Override
    public void onTabScrolled(int position, int positionOffsetPixels) {
    }

}
