/*
 * Shows a news row whose title, counts and time come from NewsNoPicViewHolder, plus a horizontal
 * strip of related topics taken from column_news_list. Each cell shows the topic's first picture
 * and its title. The constructor builds the inner adapter with the img_text item layout, a
 * horizontal LinearLayoutManager and a decoration that puts news_item_Horizontal_pic_space to the
 * right of each cell. bindData binds the parent fields first, then hands the topic list to the
 * inner adapter. Because isShowLl_zanGone returns false, the parent's setData keeps the ll_zan
 * stats bar gone.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.RelationTopic;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * desc   : 横向平铺带点赞、评论的viewholder
 */
public class NewsHorizontalLayoutMoreItemViewHolder extends NewsNoPicViewHolder {
    private NewsHorizontalLayoutAdapter adapter;

    NewsHorizontalLayoutMoreItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        Context context = itemView.getContext();
        // Declared final so the anonymous decoration below can capture it.
        final int spacing = context.getResources().getDimensionPixelSize(R.dimen.news_item_Horizontal_pic_space);
        RecyclerView recyclerView = itemView.findViewById(R.id.xrv_item_news);
        adapter = new NewsHorizontalLayoutAdapter(R.layout.news_layout_news_list_horizontal_img_text);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the right edge is offset, and every cell gets it, including the last one.
                outRect.right = spacing;
            }
        });
    }

    public NewsHorizontalLayoutMoreItemViewHolder setOnItemClickListener(OnItemClickListener<RelationTopic> listener) {
        // A null listener is ignored, so any listener set earlier stays attached to the inner
        // adapter.
        if (listener != null)
            adapter.setOnItemClickListener(listener);
        return this;
    }

    @Override
    public void bindData(int position, NewsBean bean) {
        super.bindData(position, bean);
        // Replaces the strip's data on every bind, so a recycled holder shows the new row's
        // topics.
        adapter.setData(bean.column_news_list);
    }

    @Override
    public boolean isShowLl_zanGone() {
        // Returning false makes the parent's setData hide ll_zan whatever counts are visible.
        return false;
    }

    /**
     * A non-static inner class, so setViewData can call the outer holder's displayImg override.
     */
    public class NewsHorizontalLayoutAdapter extends BaseRecyclerAdapter<RelationTopic, BaseRecycleViewHolder> {

        NewsHorizontalLayoutAdapter(int itemLayoutId) {
            super(itemLayoutId);
        }


        @Override
        protected void setViewData(BaseRecycleViewHolder holder, RelationTopic relationTopic, int position) {
            ImageView civ_horizontal = holder.getView(R.id.civ_horizontal);
            // Uses the first picture when list_pics has one; otherwise it passes null.
            String url = NewsCommonUtils.isListEmpty(relationTopic.list_pics) ? null : relationTopic.list_pics.get(0);
            displayImg((ViewGroup) civ_horizontal.getParent(), civ_horizontal, url);

            RoundTextView rtv_horizontalTitle = holder.getView(R.id.tv_horizontalTitle);
            // Uses RoundTextView's two-argument setText with 4 as its second argument.
            rtv_horizontalTitle.setText(relationTopic.list_title, 4);

        }
    }

    @Override
    void displayImg(ViewGroup parent, ImageView img, String url) {
        if (img == null) {
            return;
        }
        GlideAppUtils.disPlay(img.getContext(), url, img);
    }

}
