/*
 * Called by SwipeMenuListView after the user pulls the header far enough and lets go.
 */
package com.solnorix.swipemenulistview;

/**
 * 下拉刷新回调
 */
public interface OnHeaderRefreshListener {

    void onHeaderRefresh();
}
