package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for EasyRecyclerView (com.jude:easyrecyclerview), which no registry serves: only the
 * members this app calls. A SwipeRefreshLayout around a RecyclerView, and over them an empty view
 * that shows while the adapter has no rows. Until the adapter's data first changes the list counts
 * as loading and the empty view stays hidden.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout mRefresh;
    private final RecyclerView mRecycler;
    /** Holds the layout given to setEmptyView; blank until then. Not clickable, so a pull still reaches mRefresh. */
    private final FrameLayout mEmpty;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mRefresh = new SwipeRefreshLayout(context);
        mRefresh.setEnabled(false);     // no pull until a refresh listener is set
        mRefresh.addView(mRecycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mRefresh, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mEmpty = new FrameLayout(context);
        mEmpty.setVisibility(GONE);
        addView(mEmpty, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    public void setAdapter(final RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update();
            }

            // New data ends a pull-to-refresh; no rows shows the empty view.
            private void update() {
                mRefresh.setRefreshing(false);
                mEmpty.setVisibility(adapter.getItemCount() == 0 ? VISIBLE : GONE);
            }
        });
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefresh.setEnabled(true);
        mRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean isRefreshing) {
        mRefresh.setRefreshing(isRefreshing);
    }

    public void setEmptyView(int emptyLayout) {
        mEmpty.removeAllViews();
        LayoutInflater.from(getContext()).inflate(emptyLayout, mEmpty);
    }

    public FrameLayout getEmptyView() {
        return mEmpty;
    }

    public void showEmpty() {
        mRefresh.setRefreshing(false);
        mEmpty.setVisibility(VISIBLE);
    }
}
