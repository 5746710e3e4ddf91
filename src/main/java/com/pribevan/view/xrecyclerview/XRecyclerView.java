/*
 * Wraps the caller's adapter in WrapAdapter, which puts header views first, then the wrapped
 * items, then a footer row while load-more applies. A pull down at the top calls onFlash, and
 * scrolling to the last row calls loadMore. The flashing and loading flags stop each from starting
 * again until notifyComplete or stopFlashOrLoad clears them.
 */
package com.pribevan.view.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views, pull-to-refresh (drag down at the top) and load-more (last row shown).
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Taken from the bottom of the int range to stay apart from the wrapped adapter's own view
     * types, which must not use these two values.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE, TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private final List<View> headerViews = new ArrayList<>();
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private Adapter inner;
    private OnRecyclerListener listener;
    private boolean flashEnable = true, loadMoreEnable = true, hasMore = true, flashing, loading;
    private float downY;
    // any change of the wrapped adapter redraws the whole list
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        // Range positions would need the header count added, so each range event becomes a full
        // change instead.
        @Override public void onItemRangeChanged(int start, int count) { onChanged(); }
        @Override public void onItemRangeInserted(int start, int count) { onChanged(); }
        @Override public void onItemRangeRemoved(int start, int count) { onChanged(); }
        @Override public void onItemRangeMoved(int from, int to, int count) { onChanged(); }
    };

    public interface OnRecyclerListener {
        void onFlash();

        void loadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        // The RecyclerView itself only sees wrapAdapter; the caller's adapter is reached through
        // inner.
        adapter.registerAdapterDataObserver(observer);
        super.setAdapter(wrapAdapter);
    }

    public void setXRecyclerViewListener(OnRecyclerListener listener) {
        this.listener = listener;
    }

    public XRecyclerView setFlashEnable(boolean enable) {
        flashEnable = enable;
        return this;
    }

    public XRecyclerView setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        wrapAdapter.notifyDataSetChanged();
        return this;
    }

    public List<View> getheaderViews() {
        return headerViews;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Puts a page into the adapter (replacing on LOAD/FLASH, appending on MORE) and ends that phase.
     */
    @SuppressWarnings("unchecked")
    public void notifyComplete(LoadType type, List list, boolean hasMore) {
        this.hasMore = hasMore;
        // Only a BaseRecyclerAdapter gets the new data; other adapters must be filled by the
        // caller, though the phase still ends.
        if (inner instanceof BaseRecyclerAdapter) {
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) inner;
            // Builds a fresh list: with 20 items shown, MORE with 10 gives 30, while LOAD or FLASH
            // with 10 gives 10. A null list adds nothing.
            List data = new ArrayList();
            if (type == LoadType.MORE && adapter.getData() != null) data.addAll(adapter.getData());
            if (list != null) data.addAll(list);
            adapter.setData(data);
        }
        stopFlashOrLoad(type);
        wrapAdapter.notifyDataSetChanged();
    }

    public void stopFlashOrLoad(LoadType type) {
        if (type == LoadType.MORE) loading = false;
        else flashing = false;
    }

    public void flash() {
        // While flashing stays set, every further pull is ignored, so the listener must end the
        // phase with notifyComplete or stopFlashOrLoad.
        if (!flashEnable || flashing || listener == null) return;
        flashing = true;
        listener.onFlash();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A pull counts when the list is already at the top and the finger lifts more than a fifth
        // of the list's height below where it went down, e.g. over 200 px on a 1000 px list.
        if (e.getAction() == MotionEvent.ACTION_DOWN) downY = e.getY();
        else if (e.getAction() == MotionEvent.ACTION_UP && !canScrollVertically(-1)
                && e.getY() - downY > getHeight() / 5f) flash();
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (!showFooter() || !hasMore || loading || flashing || listener == null || getChildCount() == 0) return;
        // When the last attached child sits at the last wrapped position, the footer is on screen,
        // since showFooter was checked above.
        if (getChildAdapterPosition(getChildAt(getChildCount() - 1)) == wrapAdapter.getItemCount() - 1) {
            loading = true;
            listener.loadMore();
        }
    }

    private boolean showFooter() {
        // An empty wrapped list shows no footer, so load-more cannot fire until the first page has
        // items.
        return loadMoreEnable && inner != null && inner.getItemCount() > 0;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            // For example, 2 headers, 10 items and a footer give 13 positions.
            return headerViews.size() + (inner == null ? 0 : inner.getItemCount()) + (showFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) return TYPE_HEADER;
            position -= headerViews.size();
            return position < inner.getItemCount() ? inner.getItemViewType(position) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_HEADER) {
                // All headers share one view type and get an empty frame here; the actual header
                // view is put in while binding.
                view = new FrameLayout(parent.getContext());
            } else if (viewType == TYPE_FOOTER) {
                TextView text = new TextView(parent.getContext());
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                text.setPadding(0, pad, 0, pad);
                text.setGravity(Gravity.CENTER);
                view = text;
            } else {
                return inner.onCreateViewHolder(parent, viewType);
            }
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = holder.getItemViewType();
            if (type == TYPE_HEADER) {
                // header views may be replaced, so each bind puts the current one in the holder
                View header = headerViews.get(position);
                FrameLayout box = (FrameLayout) holder.itemView;
                if (header.getParent() != box) {
                    box.removeAllViews();
                    // A view can have only one parent, so the header is taken out of any earlier
                    // holder first.
                    if (header.getParent() != null) ((ViewGroup) header.getParent()).removeView(header);
                    box.addView(header);
                }
            } else if (type == TYPE_FOOTER) {
                ((TextView) holder.itemView).setText(hasMore ? R.string.widget_loading_more : R.string.widget_no_more);
            } else {
                // Header positions come first, so the wrapped adapter gets the position minus the
                // header count.
                inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }
    }
}
