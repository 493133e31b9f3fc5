/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView and tracks which page to
 * request next. A four-value state drives the header: touch moves pull it down, a release past its
 * height starts a refresh, and setState updates the arrow, spinner, tip text and padding. When the
 * last row shows and more pages remain, the footer spinner appears and the next page is requested.
 * Callers build request parameters with getPageParams and report each result to onLoadFinished,
 * which advances nextPage, sets hasMore and clears the loading flags. setPage must come before
 * either of them.
 */
package com.solnorix.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 带下拉刷新头部和加载更多底部的 ListView, 并记录分页。
 * <p/>
 * 下拉超过头部高度后松手回调 OnHeaderRefreshListener; 滑到最后一项且还有下一页时回调
 * OnFooterRefreshListener。每次加载结束调用 onLoadFinished 通知本页条数。
 * 注意: 头部占用第 0 项, OnItemClickListener 收到的 position 包含头部。
 */
public class SwipeMenuListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Header states: DONE hides the header, the two pull states follow the finger, and REFRESHING
     * keeps it fully shown.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    private final View headView;
    private final View arrowView;
    private final View headProgress;
    private final TextView tipsView;
    private final View footProgress;
    private final TextView footText;
    /**
     * Header's natural height, measured once; it is both the pull threshold and the negative top
     * padding that hides the header.
     */
    private final int headHeight;

    private int state;
    /**
     * True while a downward pull from the top is being measured against startY.
     */
    private boolean tracking;
    private float startY;
    /**
     * Set while a next-page request is out; it blocks further footer loads until onLoadFinished.
     */
    private boolean loadingMore;
    private boolean hasMore;
    /* 加载失败后不再自动加载, 直到用户再次滑动或刷新 */
    private boolean loadMoreFailed;
    private Page page;
    /**
     * Page number the next footer load requests; setPage resets it to page.first and
     * onLoadFinished advances it.
     */
    private int nextPage;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        headView = inflater.inflate(SwipeResources.LayoutIds.listview_head, this, false);
        arrowView = headView.findViewById(SwipeResources.ViewIds.head_arrowImageView);
        headProgress = headView.findViewById(SwipeResources.ViewIds.head_progressBar);
        tipsView = (TextView) headView.findViewById(SwipeResources.ViewIds.head_tipsTextView);
        // Measured now, before the list lays it out, because the hiding padding needs its height.
        headView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        headHeight = headView.getMeasuredHeight();
        View footView = inflater.inflate(SwipeResources.LayoutIds.listview_foot, this, false);
        footProgress = footView.findViewById(SwipeResources.ViewIds.foot_progress);
        footText = (TextView) footView.findViewById(SwipeResources.ViewIds.foot_promt);
        // Header and footer rows are not selectable; the header is item 0 and the footer is the
        // last item.
        addHeaderView(headView, null, false);
        addFooterView(footView, null, false);
        setOnScrollListener(this);
        // Starts in DONE, which hides the header.
        initState();
    }

    public void setPage(Page page) {
        this.page = page;
        nextPage = page.first;
    }

    /**
     * @param refresh true 请求首页, false 请求下一页
     * @return 页码和每页条数参数, 可继续加入其他参数
     */
    public HashMap<String, Object> getPageParams(boolean refresh) {
        HashMap<String, Object> params = new HashMap<>();
        // A refresh always asks for page.first; otherwise nextPage, e.g. page 3 after two loaded
        // pages with first 1.
        params.put(page.pageKey, refresh ? page.first : nextPage);
        params.put(page.sizeKey, page.size);
        return params;
    }

    /**
     * 刷新前调用: 重新允许加载更多
     */
    public void prepareRefresh() {
        // Clears an end-of-list or failed state left by earlier loads, so the footer can load
        // again after the refresh.
        hasMore = true;
        loadMoreFailed = false;
    }

    /**
     * 显示头部的刷新中状态
     */
    public void showLoading() {
        setState(REFRESHING);
    }

    /**
     * 回到初始状态: 头部隐藏, 不在加载
     */
    public void initState() {
        // Also hides the footer spinner; loadMoreFailed and the footer text stay as they are.
        setState(DONE);
        footProgress.setVisibility(GONE);
        loadingMore = false;
        hasMore = true;
    }

    /**
     * 一次加载结束
     *
     * @param count   本页条数; -1 表示加载失败, 页码不变
     * @param refresh 是否为首页
     */
    public void onLoadFinished(int count, boolean refresh) {
        loadingMore = false;
        footProgress.setVisibility(GONE);
        // Closes the header only if this load came from a pull refresh or showLoading.
        if (state == REFRESHING) {
            setState(DONE);
        }
        // A failed load keeps nextPage, so a retry asks for the same page; loadMoreFailed stops
        // onScroll from retrying until the next touch scroll.
        if (count < 0) {
            loadMoreFailed = true;
            footText.setVisibility(GONE);
            return;
        }
        // E.g. with first 1, a refresh sets nextPage to 2 and the next page load sets it to 3.
        nextPage = (refresh ? page.first : nextPage) + 1;
        // 不足一页说明没有下一页了
        hasMore = count >= page.size;
        footText.setText(SwipeResources.StringIds.no_more_data);
        // The no-more-data text shows only at the end of a non-empty list. With size 20, count 20
        // hides it, count 7 shows it, and a refresh returning 0 hides it.
        footText.setVisibility(hasMore || (refresh && count == 0) ? GONE : VISIBLE);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void setFootTextViewVisibility(int visibility) {
        footText.setVisibility(visibility);
    }

    private void setState(int state) {
        this.state = state;
        // The arrow and spinner swap; the spinner shows only while REFRESHING.
        arrowView.setVisibility(state == REFRESHING ? GONE : VISIBLE);
        headProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        tipsView.setText(state == RELEASE_TO_REFRESH ? SwipeResources.StringIds.release_to_refresh
                : state == REFRESHING ? SwipeResources.StringIds.refreshing : SwipeResources.StringIds.pull_to_refresh);
        // Padding changes here only for DONE and REFRESHING; during the two pull states,
        // onTouchEvent sets it from the finger.
        if (state == DONE) {
            headView.setPadding(0, -headHeight, 0, 0);
        } else if (state == REFRESHING) {
            headView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pull handling is off without a header listener or during a refresh; the list still
        // scrolls through super.
        if (headerListener != null && state != REFRESHING) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // 列表在顶部时开始记录下拉距离
                    if (!tracking && getFirstVisiblePosition() == 0) {
                        tracking = true;
                        startY = ev.getY();
                    }
                    int distance = (int) (ev.getY() - startY);
                    if (tracking && distance > 0) {
                        setState(distance > headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                        // Top padding follows the finger; e.g. a 150 px header pulled 100 px gets
                        // padding -50 and shows 100 px, and beyond 150 px the state is
                        // release-to-refresh.
                        headView.setPadding(0, distance - headHeight, 0, 0);
                    } else if (state != DONE) {
                        setState(DONE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Each gesture starts a fresh measurement on the next touch.
                    tracking = false;
                    if (state == RELEASE_TO_REFRESH) {
                        // REFRESHING keeps the full header shown until onLoadFinished resets it.
                        setState(REFRESHING);
                        headerListener.onHeaderRefresh();
                    } else if (state == PULL_TO_REFRESH) {
                        setState(DONE);
                    }
                    break;
                default:
                    break;
            }
        }
        // Always passes the event on, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A new finger scroll clears a failed load, letting onScroll try the same page again.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            loadMoreFailed = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 最后一项可见、有数据、有下一页且不在加载中时加载下一页
        if (footerListener != null && page != null && hasMore && !loadingMore && !loadMoreFailed
                && state == DONE && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The item count must exceed the header and footer rows, so an empty list never loads,
            // and requiring DONE keeps loads from overlapping a pull refresh. E.g. a header, 10
            // rows and a footer make 12 items, and loading fires once the footer shows.
            loadingMore = true;
            footProgress.setVisibility(VISIBLE);
            footText.setText(SwipeResources.StringIds.listview_foot_loading);
            footText.setVisibility(VISIBLE);
            // loadingMore is set before the callback, so scroll events during the request do not
            // call the listener again.
            footerListener.onFooterRefresh();
        }
    }
}
