/*
 * Binds one news item into a single-picture list row. The parent holder's setData fills the shared
 * fields first, then setInfo shows one picture, a play button, an optional tag and, when list_type
 * is 107, a live-status badge. The badge's text and icon come from getLiveStatus, keyed by
 * live_status.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * 文章样式_单图样式
 */
public class NewsSinglePicViewHolder extends NewsNoPicViewHolder {
    private CircleImageView civ_pic;
    private CircleImageView civ_playButton;
    private RoundTextView tv_tag;
    private RoundTextView tv_tag_video;

    /**
     * Looks up the picture, play-button and tag views; some may be absent from a layout and come
     * back null, which NewsCommonUtils.setVisibility tolerates.
     */
    NewsSinglePicViewHolder(View itemView, int type)
    {
        super(itemView,type);
        civ_pic = itemView.findViewById(R.id.civ_pic_with_tag);
        civ_playButton = itemView.findViewById(R.id.civ_playButton);
        tv_tag = itemView.findViewById(R.id.tv_tag);
        tv_tag_video = itemView.findViewById(R.id.tv_tag_video);
    }

    /**
     * 视图绑定数据
     *
     * @param position   位置
     * @param newsBean 数据
     */
    @Override
    public void bindData(int position, NewsBean newsBean) {
        // Index 0 binds the first entry of list_pics.
        setData(newsBean);
        setInfo(newsBean, 0);

    }

    /**
     * The index picks the picture to show, so list_pics must hold an element at that index.
     * Visibility goes through NewsCommonUtils.setVisibility, which only changes views whose state
     * differs.
     */
    public void setInfo(NewsBean newsBean, int index) {
        displayImg(civ_pic, newsBean.list_pics.get(index));
        NewsCommonUtils.setVisibility(civ_playButton, isShowVideoBtn(newsBean) ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(newsBean.list_tag)) {
            NewsCommonUtils.setVisibility(tv_tag, View.GONE);
        } else {
            NewsCommonUtils.setVisibility(tv_tag, View.VISIBLE).setText(newsBean.list_tag);
        }
        //直播标签
        NewsCommonUtils.setVisibility(tv_tag_video, isLiving(newsBean)? View.VISIBLE:View.GONE) ;
        // The null check is needed because setText is called directly on the view here. With a
        // live_status outside 0–3, both the text and the left drawable are set to null.
        if (null != tv_tag_video && isLiving(newsBean)) {
            tv_tag_video.setText(getLiveStatus(newsBean.live_status).first);
            Drawable drawable = getLiveStatus(newsBean.live_status).second;
            tv_tag_video.setCompoundDrawables(drawable, null, null, null);
        }
    }


    /**
     * Returns true for every view type except NewsBeanListAdapter.singleTopicPic.
     */
    @Override
    public boolean isShowLl_zanGone() {
        return !(getItemViewType() == NewsBeanListAdapter.singleTopicPic);
    }

    /**
     * 是否显示视频按钮
     *
     * @return true:显示
     */
    private boolean isShowVideoBtn(NewsBean data) {
        return data.list_type == 108;
    }


    private boolean isLiving(NewsBean data) {
        return data.list_type == 107;
    }

    /**
     * Maps live_status 0, 1, 2 and 3 to a label and a mipmap icon; any other value gives a pair of
     * nulls.
     */
    private Pair<String, Drawable> getLiveStatus(int status) {
        Pair<String, Drawable> pair;
        switch (status) {
            case 0:
                pair = new Pair<>("直播回顾", itemView.getContext().getResources().getDrawable(R.mipmap.newslistpage_list_cell_icon_replay));
                break;
            case 1:
                pair = new Pair<>("正在直播", itemView.getContext().getResources().getDrawable(R.mipmap.newslistpage_list_cell_icon_live));
                break;
            case 2:
                pair = new Pair<>("直播预告", itemView.getContext().getResources().getDrawable(R.mipmap.newslistpage_list_cell_icon_preview));
                break;
            case 3:
                pair = new Pair<>("直播结束", itemView.getContext().getResources().getDrawable(R.mipmap.newslistpage_list_cell_icon_done));
                break;
            default:
                pair = new Pair<>(null, null);
                break;
        }
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to the
        // intrinsic size here; a null drawable from the default case is skipped.
        if (pair.second != null) {
            pair.second.setBounds(0, 0, pair.second.getIntrinsicWidth(), pair.second.getIntrinsicHeight());
        }
        return pair;
    }
}
