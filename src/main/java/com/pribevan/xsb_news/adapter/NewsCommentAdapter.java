/*
 * Turns NewsCommentBean items into NewsCommentViewHolder rows, handing the view type and one
 * shared click listener to each new holder; binding is delegated to the holder along with the row
 * position.
 */
package com.pribevan.xsb_news.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentViewHolder;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * 评论列表（详情页热评与评论页）
 */
public class NewsCommentAdapter extends BaseRecyclerAdapter<NewsCommentBean, NewsCommentViewHolder> {
    /**
     * Given once at construction and attached to every holder this adapter creates.
     */
    private final NewsCommentHeaderViewHolder.OnCommentClickListener listener;

    public NewsCommentAdapter(NewsCommentHeaderViewHolder.OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public NewsCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent so the RecyclerView adds the row itself; viewType
        // is passed into the holder.
        return new NewsCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_news_comment, parent, false), viewType).setListener(listener);
    }

    @Override
    protected void setViewData(NewsCommentViewHolder holder, NewsCommentBean item, int position) {
        holder.bindData(position, item);
    }
}
