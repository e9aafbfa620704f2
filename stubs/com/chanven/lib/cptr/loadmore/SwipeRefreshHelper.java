package com.chanven.lib.cptr.loadmore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

/**
 * Stand-in for the pull-to-refresh library's helper: a pull (or autoRefresh) calls onfresh, and
 * scrolling the list inside to its last row calls loadMore while load-more is enabled.
 */
public class SwipeRefreshHelper {
    public interface OnSwipeRefreshListener {
        void onfresh();
    }

    private final SwipeRefreshLayout layout;
    private OnSwipeRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable = true;
    private boolean loading;

    public SwipeRefreshHelper(SwipeRefreshLayout layout) {
        this.layout = layout;
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onfresh();
                }
            }
        });
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof AbsListView) {
                ((AbsListView) layout.getChildAt(i)).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE && loadMoreEnable && !loading && loadMoreListener != null
                                && view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1) {
                            loading = true;
                            loadMoreListener.loadMore();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int first, int visible, int total) {
                    }
                });
            }
        }
    }

    public void setOnSwipeRefreshListener(OnSwipeRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void autoRefresh() {
        layout.setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onfresh();
        }
    }

    public void refreshComplete() {
        layout.setRefreshing(false);
    }

    public void loadMoreComplete(boolean hasMore) {
        loading = false;
        loadMoreEnable = hasMore;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }
}
