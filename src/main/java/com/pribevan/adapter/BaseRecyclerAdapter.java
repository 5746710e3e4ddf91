/*
 * RecyclerView adapter base that holds the item list and inflates itemLayoutId into a
 * BaseRecycleViewHolder. On each bind it tags the row with its item, installs a click listener
 * that forwards to onItemClickListener, then calls setViewData for the subclass.
 */
package com.pribevan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.listener.OnItemClickListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    // raw: subclasses pass the item read back from a view tag
    protected OnItemClickListener onItemClickListener;
    private List<T> data;
    /**
     * Stays 0 with the no-argument constructor; only the other constructor sets the layout that
     * onCreateViewHolder inflates.
     */
    private int itemLayoutId;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public void setData(List<T> data) {
        this.data = data;
        // Redraws every row, since no finer change is known.
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return (VH) new BaseRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Item and position are captured here, so a click reports them as of this bind.
        final T item = data.get(position);
        holder.itemView.setTag(item);
        // set before setViewData so a subclass may replace it
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives clicks.
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, item, position);
            }
        });
        setViewData(holder, item, position);
    }

    protected abstract void setViewData(VH holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }
}
