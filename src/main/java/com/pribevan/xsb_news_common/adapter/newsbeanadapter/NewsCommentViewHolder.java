/*
 * Binds one comment into a list row: author name, formatted time, content, avatar, an optional
 * quoted parent comment, the like state and count, and a "more" view. The "more" view shows only
 * when the bean is flagged as the last one. bindData stores the bean and its position as tags on
 * the like view, and the long-press handler set up in setListener reads them back, so bindData
 * must run before a long press is handled. Each click handler reports the view to
 * SensorsDataAutoTrackHelper before it calls the listener.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsCommentViewHolder extends NewsBeanViewHolder {
    private ImgTextLayout itl_zan;
    TextView rtv_more;
    public NewsCommentViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        itl_zan = getView(R.id.itl_zan);
        rtv_more = getView(R.id.rtv_more);
    }

    @Override
    @CallSuper
    public void bindData(int position, NewsCommentBean bean) {
        // A null bean returns at once, so every view keeps whatever an earlier bind left in it.
        if (bean == null) return;

        setText(R.id.rtv_userName, bean.nick_name).setText(R.id.rtv_time, NewsCommonUtils.displayTimeByMS(bean.created_at));
        setText(R.id.rtv_content, bean.content);
        displayImg(getView(R.id.civ_header), bean.portrait_url, false);
        // The quoted-parent block is shown only when the comment has a parent_id.
        if (TextUtils.isEmpty(bean.parent_id)) {
            NewsCommonUtils.setVisibility(getView(R.id.ll_parentComment), View.GONE);
        } else {
            NewsCommonUtils.setVisibility(getView(R.id.ll_parentComment), View.VISIBLE);
            TextView rtv_parentName = getView(R.id.rtv_parentName);
            TextView rtv_parentContent = getView(R.id.rtv_parentContent);

            // The parent author name is shown only when parent_status is 2. The content line then
            // shows parent_content for 2, the news_comment_has_del string for 3, and the
            // news_comment_has_shenhe string for any other value. For example, status 3 hides the
            // name and shows the del string.
            NewsCommonUtils.setVisibility(rtv_parentName, bean.parent_status == 2 ? View.VISIBLE : View.GONE);
            rtv_parentName.setText(bean.parent_nick_name);
            rtv_parentContent.setText(bean.parent_status == 2 ? bean.parent_content :
                    (bean.parent_status == 3 ? rtv_parentContent.getContext().getResources().getString(R.string.news_comment_has_del)
                            : rtv_parentContent.getContext().getResources().getString(R.string.news_comment_has_shenhe)));
        }
        itl_zan.setChoose(bean.liked);
        // A count of zero or less shows the news_comment_zan_text label instead of a number;
        // positive counts go through NewsCommonUtils.parserLongNum.
        itl_zan.setText(bean.like_count <= 0 ? itl_zan.getContext().getString(R.string.news_comment_zan_text) :
                NewsCommonUtils.parserLongNum(bean.like_count));

        // The listener's onClick receives only the clicked view, so these tags are how it can
        // recover the bean and position from the like view; the long-press handler below reads the
        // same tags.
        itl_zan.setTag(R.id.xsb_view_tag_item_position, position);
        itl_zan.setTag(R.id.xsb_view_tag_item, bean);

        NewsCommonUtils.setVisibility(rtv_more, bean.isLastOne ? View.VISIBLE : View.GONE);
    }

    /**
     * A null listener wires nothing. Calling this again replaces the earlier handlers. Returns
     * this so it can be chained after construction.
     */
    public NewsCommentViewHolder setListener(final NewsCommentHeaderViewHolder.OnCommentClickListener listener){
        if (itl_zan != null && listener != null) {
            itl_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    listener.onClick(v);
                }
            });
        }
        if (rtv_more != null && listener != null) {
            rtv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    listener.onClick(v);
                }
            });
        }

        if (listener != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Object tag = itl_zan.getTag(R.id.xsb_view_tag_item);
                    // Unboxes the position tag, which only exists once bindData has run for this
                    // holder.
                    int position = (int) itl_zan.getTag(R.id.xsb_view_tag_item_position);
                    if (tag instanceof NewsCommentBean) {
                        listener.onLongClick(v,(NewsCommentBean) tag, position);
                    }
                    // Returns true in every case, so the long press counts as consumed even when
                    // no bean tag was found.
                    return true;
                }
            });
        }
        return this;
    }
}
