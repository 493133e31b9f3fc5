/*
 * Searches stores by name and shows the results one page at a time. Submitting a non-blank keyword
 * starts a fresh, reset search, and reaching the list footer loads the next page with the same
 * keyword. Each request carries the list's paging fields, the keyword, a fixed distance value and,
 * when available, the current latitude and longitude. Results either replace or extend the
 * adapter's items, depending on whether the request was a reset.
 */
package com.solnorix.phantom.plugin.merchantbusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.click.DebouncedClickListener;
import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.phantom.plugin.merchantbusiness.adapter.MerchantAdapter;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantBean;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantInfo;
import com.solnorix.phantom.plugin.merchantbusiness.request.MerchantListRequest;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugin.admin.commons.osgi.PluginServices;
import com.solnorix.plugincommons.location.ResultLatLonModel;
import com.solnorix.swipemenulistview.Page;
import com.solnorix.swipemenulistview.OnFooterRefreshListener;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.utils.collections.CollectionUtils;
import com.solnorix.utils.text.CharSequences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantSearchActivity extends BaseAdminPluginActivity {
    /* 网点列表 */
    private SwipeMenuListView listView;
    private LinearLayout emptyView;
    private MerchantAdapter adapter;
    private EditText searchEdit;
    /**
     * The last submitted search text. Footer loads reuse it, so typing without submitting does not
     * change the query for the next page.
     */
    private String keyword;

    @Override
    protected int getTitleResourceId() {
        // Returns 0 because this layout supplies its own back button and search field in place of
        // a titled bar.
        return 0;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_merchant_search_layout;
    }

    @Override
    protected void setupView() {
        super.setupView();
        listView = (SwipeMenuListView) findViewById(R.id.lv_agnet_list);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        searchEdit = (EditText) findViewById(R.id.et_search_key);
        listView.setFootTextViewVisibility(View.GONE);
        // Paging starts at 1 with 20 items per page; "current" and "size" name the paging
        // parameters that getPageParams produces.
        listView.setPage(new Page(1, 20, "current", "size"));
        adapter = new MerchantAdapter(this);
        listView.setAdapter(adapter);
        // The adapter handles item taps itself.
        listView.setOnItemClickListener(adapter);
        listView.initState();
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        listView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh() {
                // Footer refresh asks for the next page without the list's loading state and without a reset.
                loadStores(false, false);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The IME action (no event) or the key-down of Enter starts a search, and a
                    // blank keyword is ignored. Returning false leaves default IME handling in place.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        keyword = searchEdit.getText().toString();
                        if (CharSequences.isNotBlank(keyword)) {
                            loadStores(true, true);
                        }
                    }
                }
                return false;
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new DebouncedClickListener() {
            @Override public void onSingleClick(View view) {
                finish();
            }
        });
    }

    /**
     * reset calls prepareRefresh before buildParams reads the page params with the same flag, and
     * loading shows the list's loading state. A search passes true for both flags, while a footer
     * refresh passes false for both. On error, onLoadFinished receives -1 together with the same
     * reset flag.
     */
    private void loadStores(final boolean loading, final boolean reset) {
        if (reset) {
            listView.prepareRefresh();
        }
        if(loading) {
            listView.showLoading();
        }
        new MerchantListRequest(this, buildParams(reset)) {
            @Override
            public void onSuccess(MerchantBean data) {
                showStores(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                listView.onLoadFinished(-1, reset);
            }

            // A null or empty stores list becomes an empty page with a count of 0. For example, a
            // reset that returns no stores clears the adapter and shows the empty view, and a
            // later page with 20 stores appends them and reports 20.
            public void showStores(MerchantBean bean) {
                super.onSuccess(bean);
                int pageCount = 0;
                List<MerchantInfo> list = new ArrayList<MerchantInfo>();
                if (!CollectionUtils.isEmpty(bean.stores)) {
                    list = bean.stores;
                    pageCount = bean.stores.size();
                }
                if (reset) {
                    adapter.setItems(list);
                    emptyView.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                } else {
                    adapter.addItems(list);
                }
                // pageCount is the size of this page, which the list uses to decide whether more
                // pages remain.
                listView.onLoadFinished(pageCount, reset);
            }
        }.execute();
    }

    /**
     * Starts from the list's page params, so the paging fields depend on reset, then adds the
     * fixed distance value and the keyword. Latitude and longitude are added only when the
     * location service returns a position.
     */
    private Map<String, Object> buildParams(boolean reset) {
        Map<String, Object> params = listView.getPageParams(reset);
        ResultLatLonModel latLon = PluginServices.getInstance().getLatLon();
        params.put("distance",50000);
        params.put("name", keyword);
        if (latLon != null) {
            params.put("lat", latLon.getLat());
            params.put("lon", latLon.getLon());
        }
        return params;
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MerchantSearchActivity.class));
    }
}
