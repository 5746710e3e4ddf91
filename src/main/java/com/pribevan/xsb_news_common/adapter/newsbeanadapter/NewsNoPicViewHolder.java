/*
 * Binds text-only news rows: the title, like/read/comment counts, publish time, and the ll_zan bar
 * that holds them. bindData goes through setData, which sets the title and counts, then the time,
 * and only then decides ll_zan's visibility from the children it has just shown or hidden. That
 * order matters: computing the bar first would read stale child visibility. Subclasses override
 * isShowLl_zanGone to return false, which keeps the bar hidden.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

/**
 * < 没有图片的资讯列表viewholder >
 */
public class NewsNoPicViewHolder extends NewsBeanViewHolder {
    private LinearLayout ll_zan;
    private TextView rtv_zanNum, rtv_readNum;
    TextView rtv_commentNum, rtv_time;
    private AlignCornerTextView tv_title;

    NewsNoPicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);

        tv_title = itemView.findViewById(R.id.tv_title);
        // tv_title is used without a null check, so every layout bound to this holder must contain
        // it. The line limit comes from getMaxLine for the view type.
        tv_title.setMaxLines(getMaxLine(viewType));

        rtv_zanNum = itemView.findViewById(R.id.rtv_zanNum);
        rtv_commentNum = itemView.findViewById(R.id.rtv_commentNum);
        rtv_time = itemView.findViewById(R.id.rtv_time);
        ll_zan = itemView.findViewById(R.id.ll_zan);
        rtv_readNum = itemView.findViewById(R.id.rtv_readNum);
    }


    @Override
    public void bindData(int position, NewsBean bean) {
        // The position is not used; binding depends only on the bean.
        setData(bean);

    }

    public void setData(NewsBean bean) {
        setTv_title(bean).setRtv_zanNum(bean);
        //评论数量
        if (rtv_commentNum != null && !TextUtils.isEmpty(bean.comment_count_general)) {
            NewsCommonUtils.setVisibility(rtv_commentNum, View.VISIBLE).setText(bean.comment_count_general);
        } else {
            NewsCommonUtils.setVisibility(rtv_commentNum, View.GONE);
        }
        //时间
        if (bean.published_at == 0) {
            NewsCommonUtils.setVisibility(rtv_time, View.GONE);
        } else {
            NewsCommonUtils.setVisibility(rtv_time, View.VISIBLE).setText(NewsCommonUtils.displayTimeByMS(bean.published_at));
        }
        //图标栏的visible
        boolean visible = isShowLl_zanGone() && (isViewVisibility(rtv_readNum) || isViewVisibility(rtv_commentNum)
                || isViewVisibility(rtv_zanNum) || isViewVisibility(rtv_time));
        NewsCommonUtils.setVisibility(ll_zan, visible ? View.VISIBLE : View.GONE);
    }

    //该视图是否可见
    private boolean isViewVisibility(View view) {
        // A missing view counts as not visible.
        return view != null && view.getVisibility() == View.VISIBLE;
    }


    /**
     * Each count view is optional and null-checked. The like count shows only when like_enabled is
     * true and like_count_general is non-empty; read and comment counts need only non-empty text.
     * Returns this for chaining.
     */
    public NewsNoPicViewHolder setRtv_zanNum(NewsBean bean) {
        //点赞量
        if (rtv_zanNum != null) {
            if (bean.like_enabled && !TextUtils.isEmpty(bean.like_count_general)) {
                NewsCommonUtils.setVisibility(rtv_zanNum, View.VISIBLE).setText(bean.like_count_general);
            } else {
                NewsCommonUtils.setVisibility(rtv_zanNum, View.GONE);
            }
        }

        //阅读量
        if (rtv_readNum != null) {
            if (!TextUtils.isEmpty(bean.read_count_general)) {
                NewsCommonUtils.setVisibility(rtv_readNum, View.VISIBLE).setText(bean.read_count_general);
            } else {
                NewsCommonUtils.setVisibility(rtv_readNum, View.GONE);
            }
        }

        //评论数量
        if (rtv_commentNum != null) {
            if (!TextUtils.isEmpty(bean.comment_count_general)) {
                NewsCommonUtils.setVisibility(rtv_commentNum, View.VISIBLE).setText(bean.comment_count_general);
            } else {
                NewsCommonUtils.setVisibility(rtv_commentNum, View.GONE);
            }
        }
        return this;
    }

    public NewsNoPicViewHolder setTv_title(NewsBean bean) {

        if (TextUtils.isEmpty(bean.list_title)) {
            NewsCommonUtils.setVisibility(tv_title, View.GONE);
        } else {
            // list_tag is passed only when the item view type equals NewsBeanListAdapter.noPic;
            // other types pass null.
            NewsCommonUtils.setVisibility(tv_title, View.VISIBLE).setText(bean.list_title, getItemViewType() == NewsBeanListAdapter.noPic ?
                    bean.list_tag : null);
        }
        return this;
    }

    /**
     * Returning true lets setData show ll_zan when any child is visible; subclasses that return
     * false keep it gone.
     */
    public boolean isShowLl_zanGone() {
        return true;
    }
}
