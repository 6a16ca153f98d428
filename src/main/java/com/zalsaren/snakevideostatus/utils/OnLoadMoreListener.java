/*
 * Callback for fetching another page when a scrolling list nears its end.
 */
package com.zalsaren.snakevideostatus.utils;

public interface OnLoadMoreListener {
    void onLoadMore();
}
