/*
 * Row adapter shared by the comment and message lists, all on one row layout. NewsCommentBean
 * items show nickname, content, like count and liked state, with delete only when own is set. Any
 * other item is cast to MineMessage and shows title and content with delete but no like. Clicks on
 * like and delete both reach the item click listener, and the tapped view tells them apart.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineMessage;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * 评论、回复（NewsCommentBean）与系统消息（MineMessage）的列表；点赞、删除按钮的点击也交给 OnItemClickListener，
 * 以控件 id 区分
 */
public class MineItemAdapter extends BaseRecyclerAdapter<Object, BaseRecycleViewHolder> {

    public MineItemAdapter() {
        super(R.layout.xsb_mine_item_comment);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, final Object item, final int position) {
        TextView like = holder.getView(R.id.tv_like);
        View delete = holder.getView(R.id.tv_delete);
        // A new listener on each bind captures this row's item and position.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no item click listener is set.
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, item, position);
            }
        };
        like.setOnClickListener(click);
        delete.setOnClickListener(click);
        if (item instanceof NewsCommentBean) {
            NewsCommentBean comment = (NewsCommentBean) item;
            setText(holder, comment.nick_name, comment.content);
            like.setText(String.valueOf(comment.like_count));
            like.setSelected(comment.liked);
            like.setVisibility(View.VISIBLE);
            delete.setVisibility(comment.own ? View.VISIBLE : View.GONE);
        } else {
            // Any item that is not a NewsCommentBean must be a MineMessage, or this cast throws
            // ClassCastException.
            MineMessage message = (MineMessage) item;
            setText(holder, message.title, message.content);
            like.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
        }
    }

    private void setText(BaseRecycleViewHolder holder, String title, String content) {
        ((TextView) holder.getView(R.id.tv_title)).setText(title);
        ((TextView) holder.getView(R.id.tv_content)).setText(content);
    }
}
