/*
 * Shows a lazily loaded, paged store list using the same flow as the merchant list, but with
 * StoreListRequest and StoreAdapter. When the content view is ready, the list, empty view and
 * adapter are wired; loadData then sets page 1 with size 20 and runs a first load with the loading
 * indicator, so listView must already be set. Header pulls refresh and footer pulls append, and
 * each request carries only the list's paging params, with no distance or coordinates.
 */
package com.solnorix.phantom.plugin.merchantbusiness.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.phantom.plugin.merchantbusiness.adapter.StoreAdapter;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantBean;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantInfo;
import com.solnorix.phantom.plugin.merchantbusiness.request.StoreListRequest;
import com.solnorix.plugin.admin.commons.fragment.BaseLazyFragment;
import com.solnorix.swipemenulistview.OnFooterRefreshListener;
import com.solnorix.swipemenulistview.OnHeaderRefreshListener;
import com.solnorix.swipemenulistview.Page;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment Of StoreList
 */
public class StoreListFragment extends BaseLazyFragment {

    private SwipeMenuListView listView;
    private LinearLayout emptyView;
    private StoreAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_merchant_list;
    }

    @Override
    protected void loadData() {
        // Paging starts again from page 1 with 20 rows before the initial refresh.
        listView.setPage(new Page(1, 20, "current", "size"));
        loadStores(true, true);
    }

    /**
     * loading shows the indicator only on the first load; refresh chooses between replacing the
     * items and appending the next page.
     */
    private void loadStores(final boolean loading, final boolean refresh) {
        // Without an attached activity the request cannot be built, so the call returns early.
        if (!isAdded()) {
            return;
        }

        if (refresh) {
            listView.prepareRefresh();
        }

        if (loading) {
            listView.showLoading();
        }

        new StoreListRequest(getActivity(), buildParams(refresh)) {

            @Override
            public void onSuccess(MerchantBean data) {
                onStoreLoaded(data);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // The load is closed on failure too, with -1 in place of a row count.
                listView.onLoadFinished(-1, refresh);
            }

            // Empty or null stores become an empty list with count 0; on refresh the adapter is
            // replaced and the empty view follows the result, while on append only new rows are
            // added.
            public void onStoreLoaded(MerchantBean bean) {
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
        adapter = new StoreAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
    }

    @Override
    protected void onAfterLazyLoad() {
        super.onAfterLazyLoad();
        // Pulls skip the loading indicator: the header pull refreshes from the first page and the
        // footer pull fetches the next one.
        listView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                loadStores(false, true);
            }
        });
        listView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh() {
                loadStores(false, false);
            }
        });
    }

    private Map<String, Object> buildParams(boolean refresh) {
        // The params are only the paging map for this refresh or next page.
        return listView.getPageParams(refresh);
    }

    public static StoreListFragment newInstance() {
        return new StoreListFragment();
    }
}
