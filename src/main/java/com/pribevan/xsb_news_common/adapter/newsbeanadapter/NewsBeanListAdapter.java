/*
 * Drives a RecyclerView list that mixes news items and comments. getItemViewType maps each item
 * through getType to one of seven style constants, and onCreateViewHolder inflates the matching
 * layout and holder. setViewData casts the item and calls the bindData overload for its class.
 * Every item must be a NewsCommentBean or a NewsBean; any other item fails the cast in getType.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * 新闻列表（也可放评论）：按每条数据选行样式
 */
public class NewsBeanListAdapter extends BaseRecyclerAdapter<Object, NewsBeanViewHolder> {
    /**
     * View type codes. getType returns them and onCreateViewHolder switches on them, so each value
     * must stay distinct.
     */
    public static final int noPic = 0;
    public static final int singlePic = 1;
    public static final int singleTopicPic = 2;
    public static final int horizontalLayout = 3;
    public static final int horizontalLayoutMore = 4;
    public static final int horizontalViewPager = 5;
    public static final int comment = 6;

    /**
     * 横向样式看 list_type，其余有图为图文（专题 doc_type 5 用专题图文），无图为纯文字
     */
    public static int getType(Object item) {
        // Checked first because comments share the list but have no list_type.
        if (item instanceof NewsCommentBean) return comment;
        NewsBean bean = (NewsBean) item;
        // A horizontal list_type wins over pictures. For example, list_type 103 gives
        // horizontalLayout even when list_pics is set, while list_type 101 with one picture and
        // doc_type 5 gives singleTopicPic.
        if (bean.list_type == 103) return horizontalLayout;
        if (bean.list_type == 104) return horizontalLayoutMore;
        if (bean.list_type == 105) return horizontalViewPager;
        // A picture list that isListEmpty reports as empty gives the text-only style.
        if (NewsCommonUtils.isListEmpty(bean.list_pics)) return noPic;
        return bean.doc_type == 5 ? singleTopicPic : singlePic;
    }

    @Override
    public int getItemViewType(int position) {
        return getType(getData().get(position));
    }

    @Override
    public NewsBeanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case singlePic:
            case singleTopicPic:
                // Both single-picture types share one layout and holder class, and the holder
                // receives viewType.
                return new NewsSinglePicViewHolder(inflater.inflate(R.layout.news_item_news_single_pic, parent, false), viewType);
            case horizontalLayout:
                return new NewsHorizontalLayoutViewHolder(inflater.inflate(R.layout.news_item_news_horizontal, parent, false), viewType);
            case horizontalLayoutMore:
                // Uses the same layout as horizontalLayout but a different holder.
                return new NewsHorizontalLayoutMoreItemViewHolder(inflater.inflate(R.layout.news_item_news_horizontal, parent, false), viewType);
            case horizontalViewPager:
                return new NewsHorizontalViewPagerViewHolder(inflater.inflate(R.layout.news_item_news_viewpager, parent, false), viewType);
            case comment:
                return new NewsCommentViewHolder(inflater.inflate(R.layout.news_item_news_comment, parent, false), viewType);
            default:
                // noPic, and any code not listed above, falls back to the text-only row.
                return new NewsNoPicViewHolder(inflater.inflate(R.layout.news_item_news_no_pic, parent, false), viewType);
        }
    }

    @Override
    protected void setViewData(NewsBeanViewHolder holder, Object item, int position) {
        if (item instanceof NewsCommentBean) {
            // The item's runtime class picks the overload. The base versions are empty, so an
            // overload a holder does not override does nothing.
            holder.bindData(position, (NewsCommentBean) item);
        } else {
            holder.bindData(position, (NewsBean) item);
        }
    }
}
