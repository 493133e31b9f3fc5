/*
 * Called by SwipeMenuListView when it starts loading the next page.
 */
package com.solnorix.swipemenulistview;

/**
 * 滑到列表底部加载下一页的回调
 */
public interface OnFooterRefreshListener {

    void onFooterRefresh();
}
