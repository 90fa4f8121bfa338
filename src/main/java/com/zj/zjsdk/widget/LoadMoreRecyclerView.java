/*
 * RecyclerView that calls a listener when scrolling stops with the last item fully visible, and
 * that wraps a plain ZjAdapter in a real RecyclerView adapter. The loading flag gates the
 * callback: it is set before onLoadMore runs and stays set until the caller calls finishLoading,
 * so idle events in between do nothing. ZjAdapter keeps the wrapper so its notify methods reach
 * the view; the Object-typed setters cast to ItemDecoration and LayoutManager.
 */
package com.zj.zjsdk.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

public class LoadMoreRecyclerView extends RecyclerView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreListener loadMoreListener;

    public boolean loading = false;

    /**
     * Only constructor; views inflated from layout XML need a (Context, AttributeSet) constructor,
     * so this view must be created in code.
     */
    public LoadMoreRecyclerView(Context context) {
        super(context);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                final LayoutManager layoutManager = recyclerView.getLayoutManager();
                // No layout manager yet means there are no positions to check.
                if (null == layoutManager) {
                    return;
                }
                // Checked only when scrolling settles, not during drags or flings.
                if (SCROLL_STATE_IDLE == newState && !loading) {
                    int[] positions;
                    int lastVisiblePosition = RecyclerView.NO_POSITION;
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // Completely visible, so a partly shown last row does not trigger loading.
                        lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        // One slot per span; sorting ascending puts the highest position last,
                        // e.g. spans reporting 9 and 7 become 7, 9 and give 9.
                        positions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(positions);
                        Arrays.sort(positions);
                        lastVisiblePosition = positions[positions.length - 1];
                    }
                    // Example: 20 items and last fully visible index 19 triggers. Other layout
                    // managers leave NO_POSITION (-1), which matches only when there are no items,
                    // and an empty list also triggers because -1 equals 0 - 1.
                    if (lastVisiblePosition == layoutManager.getItemCount() - 1) {
                        // Without a listener loading stays false, so the check repeats on the next
                        // idle.
                        if (null != loadMoreListener) {
                            loading = true;
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    public void finishLoading() {
        loading = false;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Throws ClassCastException unless the object is an ItemDecoration; same for the layout
     * manager setter below.
     */
    public void addZjItemDecoration(Object object) {
        super.addItemDecoration((ItemDecoration) object);
    }

    public void setZjLayoutManager(Object layoutManager) {
        super.setLayoutManager((LayoutManager) layoutManager);
        // 如果LayoutManager设置晚于Adapter，需要将adapter重新attach
        if (null != layoutManager && null != getAdapter()) {
            getAdapter().onAttachedToRecyclerView(this);
        }
    }

    /**
     * Overload, not an override of setAdapter(Adapter); each call builds a new wrapper and rebinds
     * the ZjAdapter to it.
     */
    public void setAdapter(final ZjAdapter adapter) {
        Adapter<ViewHolder> realAdapter = new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return adapter.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // The cast holds because every holder is created by adapter.onCreateViewHolder,
                // which returns ZjViewHolder.
                adapter.onBindViewHolder((ZjViewHolder) holder, position);
            }

            @Override
            public int getItemCount() {
                return adapter.getItemCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }
        };
        // bind is private to ZjAdapter but reachable here because both sit in one top-level class;
        // it must run before notify calls are made.
        adapter.bind(realAdapter);
        super.setAdapter(realAdapter);
    }

    public static class ZjViewHolder extends ViewHolder {

        public ZjViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static abstract class ZjAdapter {

        /**
         * Null until setAdapter binds it, so the notify methods throw NullPointerException if
         * called earlier.
         */
        public Adapter<ViewHolder> wrappedAdapter;

        private void bind(Adapter<ViewHolder> wrappedAdapter) {
            this.wrappedAdapter = wrappedAdapter;
        }

        public abstract ZjViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(@NonNull ZjViewHolder holder, int position);

        public abstract int getItemCount();

        public abstract int getItemViewType(int position);

        /**
         * Forwards to the wrapper so the RecyclerView animates the change; positions refer to this
         * adapter's own items.
         */
        public void notifyItemInserted(int position) {
            wrappedAdapter.notifyItemInserted(position);
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            wrappedAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            wrappedAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }
    }
}
