/*
 * Immutable paging settings that SwipeMenuListView reads to build request parameters and count
 * pages; first is the page number of the first request.
 */
package com.solnorix.swipemenulistview;

/**
 * 分页设置: 首页页码、每页条数, 以及请求中页码和条数的参数名
 */
public class Page {

    public final int first;
    public final int size;
    public final String pageKey;
    public final String sizeKey;

    public Page(int first, int size, String pageKey, String sizeKey) {
        this.first = first;
        this.size = size;
        this.pageKey = pageKey;
        this.sizeKey = sizeKey;
    }
}
