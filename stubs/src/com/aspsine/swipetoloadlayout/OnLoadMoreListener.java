// Stand-in for SwipeToLoadLayout's OnLoadMoreListener: called when a pull-up load-more starts.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
