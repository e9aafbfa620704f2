package com.chanven.lib.cptr.loadmore;

/** Stand-in for the pull-to-refresh library's load-more listener. */
public interface OnLoadMoreListener {
    void loadMore();
}
