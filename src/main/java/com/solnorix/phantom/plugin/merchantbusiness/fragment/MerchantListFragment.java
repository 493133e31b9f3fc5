/*
 * Shows a lazily loaded, paged list of nearby merchants. When the content view is ready, the list,
 * empty view and adapter are wired together; loadData then resets paging and runs a first load
 * with a loading indicator, so listView must be set before it. Afterwards, header pulls reload
 * from the first page and footer pulls append the next one. Each load sends the list's paging
 * params, a fixed 50000 distance and, when known, the current coordinates; the callback replaces
 * or appends adapter items and reports the received row count back to the list.
 */
package com.solnorix.phantom.plugin.merchantbusiness.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.phantom.plugin.merchantbusiness.adapter.MerchantAdapter;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantBean;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantInfo;
import com.solnorix.phantom.plugin.merchantbusiness.request.MerchantListRequest;
import com.solnorix.plugin.admin.commons.fragment.BaseLazyFragment;
import com.solnorix.plugin.admin.commons.osgi.PluginServices;
import com.solnorix.plugincommons.location.ResultLatLonModel;
import com.solnorix.swipemenulistview.OnFooterRefreshListener;
import com.solnorix.swipemenulistview.OnHeaderRefreshListener;
import com.solnorix.swipemenulistview.Page;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment Of MerchantList
 */
public class MerchantListFragment extends BaseLazyFragment {

    private SwipeMenuListView listView;
    private LinearLayout emptyView;
    private MerchantAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_merchant_list;
    }

    @Override
    protected void loadData() {
        // Paging is reset to page 1 with size 20 before the initial refresh load.
        listView.setPage(new Page(1, 20, "current", "size"));
        loadMerchants(true, true);
    }

    /**
     * loading shows the indicator only for the first load; refresh separates replacing the list
     * (first load, header pull) from appending the next page (footer pull).
     */
    private void loadMerchants(final boolean loading, final boolean refresh) {
        // A fragment that is not added has no activity for the request or its callbacks, so the
        // load is dropped.
        if (!isAdded()) {
            return;
        }

        if (refresh) {
            listView.prepareRefresh();
        }

        if (loading) {
            listView.showLoading();
        }

        new MerchantListRequest(getActivity(), buildParams(refresh)) {

            @Override
            public void onSuccess(MerchantBean data) {
                onMerchantLoaded(data);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // Errors also end the load through onLoadFinished, passing -1 where a success
                // passes the row count.
                listView.onLoadFinished(-1, refresh);
            }

            // super.onSuccess runs first. A null or empty stores list becomes an empty list with
            // count 0, while 20 stores give count 20; a refresh replaces the items and a footer
            // load appends them.
            public void onMerchantLoaded(MerchantBean bean) {
                super.onSuccess(bean);

                List<MerchantInfo> list;
                int pageCount = 0;

                if (CollectionUtils.isEmpty(bean.stores)) {
                    list = new ArrayList<>();
                } else {
                    list = bean.stores;
                    pageCount = bean.stores.size();
                }
                if (refresh) {
                    adapter.setItems(list);
                    // The empty view changes only on refresh, appearing when that refresh returned
                    // no rows; appends leave it as it was.
                    emptyView.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                } else {
                    adapter.addItems(list);
                }
                listView.onLoadFinished(pageCount, refresh);
            }
        }.execute();
    }

    @Override
    protected void onContentViewReady(View parentView) {
        super.onContentViewReady(parentView);
        listView = (SwipeMenuListView) parentView.findViewById(R.id.lv_agnet_list);
        emptyView = (LinearLayout) parentView.findViewById(R.id.ll_empty);

        listView.setFootTextViewVisibility(View.GONE);
        adapter = new MerchantAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
    }

    @Override
    protected void onAfterLazyLoad() {
        super.onAfterLazyLoad();
        // Both pull listeners reload without the loading indicator: the header one refreshes and
        // the footer one appends.
        listView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                loadMerchants(false, true);
            }
        });
        listView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh() {
                loadMerchants(false, false);
            }
        });
    }

    private Map<String, Object> buildParams(boolean refresh) {
        // Starts from the list's paging map for either a refresh or the next page; lat and lon are
        // added only when a location is available, otherwise the request goes out without them.
        HashMap<String, Object> params = listView.getPageParams(refresh);
        ResultLatLonModel latLon = PluginServices.getInstance().getLatLon();
        params.put("distance", 50000);
        if (latLon != null) {
            params.put("lat", latLon.getLat());
            params.put("lon", latLon.getLon());
        }
        return params;
    }

    public static MerchantListFragment newInstance() {
        return new MerchantListFragment();
    }
}
