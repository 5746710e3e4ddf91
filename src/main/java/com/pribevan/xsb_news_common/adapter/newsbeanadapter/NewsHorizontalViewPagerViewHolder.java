/*
 * Pages related topics from column_news_list through a ViewPager, itemSize per page, with one dot
 * per page in ll_point. Each bind calls getPagerList, which splits the list into pages and
 * rebuilds the dots, then sets a fresh NewsHorizontalViewPagerAdapter. A page-change listener
 * recolours the dots to mark the selected page. A cell click sends the topic and the row's adapter
 * position, not the page index, to the stored listener. The parent's stats bar stays hidden
 * because isShowLl_zanGone returns false.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pribevan.adapter.BasePagerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.RelationTopic;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 横向滚动的viewHolder
 */
public class NewsHorizontalViewPagerViewHolder extends NewsNoPicViewHolder {
    /**
     * Cells per page. initViewData's single-page branch walks this many children, so the page
     * layout needs at least this many.
     */
    public static final int itemSize = 5;
    private MyViewPager myViewPager;
    private LinearLayout ll_point;
    /**
     * Read when a click happens rather than when cells are bound, so a listener set after bindData
     * still takes effect.
     */
    private OnItemClickListener onItemClickListener;

    NewsHorizontalViewPagerViewHolder(final View itemView, int viewType) {
        super(itemView, viewType);

        myViewPager = itemView.findViewById(R.id.mvp_horizontal);
        ll_point = itemView.findViewById(R.id.ll_point);
        myViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int childCount = ll_point.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // The dot whose index matches the selected page gets
                    // news_news_item_viewpager_point; all the others get the _normal colour.
                    ll_point.getChildAt(i).setBackgroundColor(itemView.getContext().getResources().getColor(i != position ?
                            R.color.news_news_item_viewpager_point_normal : R.color.news_news_item_viewpager_point));
                }
            }
        });
    }

    public NewsHorizontalViewPagerViewHolder setOnItemClickListener(OnItemClickListener<RelationTopic> listener) {
        this.onItemClickListener = listener;
        return this;
    }

    @Override
    public void bindData(int position, NewsBean bean) {
        super.bindData(position, bean);
        // The total topic count, 0 for a null list, tells the adapter whether everything fits on
        // one page.
        int size = bean.column_news_list != null ? bean.column_news_list.size() : 0;
        int itemLayoutId = R.layout.news_layout_news_list_horizontal_viewpager_item;
        // A new adapter is set on every bind. Here position is the row position, which is later
        // reported on clicks.
        myViewPager.setAdapter(new NewsHorizontalViewPagerAdapter(getPagerList(bean), itemLayoutId, size, position));
    }

    private List<List<RelationTopic>> getPagerList(NewsBean bean) {
        // Old dots are cleared before the empty check, so a row with no topics shows no dots. On
        // that path ll_point's visibility is left unchanged and null is returned.
        ll_point.removeAllViews();
        if (NewsCommonUtils.isListEmpty(bean.column_news_list))
            return null;

        List<List<RelationTopic>> pageList = new ArrayList<>();
        int size = bean.column_news_list.size();
        // Rounds up. For example, 12 topics give ceil(2.4) = 3 pages covering [0,5), [5,10) and
        // [10,12).
        int pageCount = (int) Math.ceil(size * 1.0 / itemSize);
        // The dot row is shown only when there is more than one page.
        NewsCommonUtils.setVisibility(ll_point, pageCount > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < pageCount; i++) {
            int start = i * itemSize;
            int _end = start + itemSize;
            // Clamps the last page's end to the list size.
            int end = _end >= size ? size : _end;
            pageList.add(bean.column_news_list.subList(start, end));

            //点
            View point = LayoutInflater.from(itemView.getContext()).inflate(R.layout.news_item_viewpager_item_point, ll_point, false);
            ll_point.addView(point);
            // Only the first dot is highlighted here because a newly set adapter starts on page 0.
            if (i == 0) {
                point.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.news_news_item_viewpager_point));
            }
        }
        return pageList;
    }

    /**
     * Null-safe string length: null counts as 0.
     */
    private int stringLength(String value) {
        if (value == null) {
            return 0;
        } else {
            return value.length();
        }
    }

    @Override
    public boolean isShowLl_zanGone() {
        return false;
    }

    public class NewsHorizontalViewPagerAdapter extends BasePagerAdapter<List<RelationTopic>> {
        /**
         * The total topic count across all pages, not the count on this page.
         */
        int size;//数据长度
        /**
         * The list row position that clicks report, shadowing the parameter of initViewData.
         */
        int position;//对应的页面位置

        public NewsHorizontalViewPagerAdapter(List<List<RelationTopic>> datas, int layoutId, int size, int position) {
            super(datas, layoutId);
            this.size = size;
            this.position = position;
        }

        @Override
        protected void initViewData(View rootView, List<RelationTopic> relationTopics, int position) {
            LinearLayout ll_item = rootView.findViewById(R.id.ll_item);
            // When all topics fit on one page, the first size children are filled and the rest are
            // set GONE. When there are several pages, children with no topic become INVISIBLE so a
            // short last page keeps the same cell spacing. For example, with 7 topics page two
            // fills two cells and keeps three invisible.
            if (size <= itemSize) {
                for (int i = 0; i < itemSize; i++) {
                    if (i < this.size) {
                        initItemView(ll_item.getChildAt(i), relationTopics.get(i));
                    } else {
                        NewsCommonUtils.setVisibility(ll_item.getChildAt(i), View.GONE);
                    }
                }
            } else {
                int itemCount = ll_item.getChildCount();
                // A local count for this page only, shadowing the size field.
                int size = relationTopics == null ? 0 : relationTopics.size();
                for (int i = 0; i < itemCount; i++) {
                    View childView = ll_item.getChildAt(i);
                    NewsCommonUtils.setVisibility(childView, i < size ? View.VISIBLE : View.INVISIBLE);//保留占位空间
                    if (i < size && relationTopics != null)
                        initItemView(childView, relationTopics.get(i));
                }
            }

        }

        private void initItemView(View itemView, RelationTopic relationTopic) {
            // The topic stored here is what the click handler forwards.
            itemView.setTag(relationTopic);
            ImageView civ_horizontal = itemView.findViewById(R.id.civ_horizontal);
            String url = NewsCommonUtils.isListEmpty(relationTopic.list_pics) ? null : relationTopic.list_pics.get(0);
            displayImg((ViewGroup) civ_horizontal.getParent(), civ_horizontal, url);

            RoundTextView rtv_horizontalTitle = itemView.findViewById(R.id.tv_horizontalTitle);
            // Titles longer than four characters use the two-argument setText with 3; shorter or
            // null titles use the plain setText.
            if (stringLength(relationTopic.list_title) > 4) {
                rtv_horizontalTitle.setText(relationTopic.list_title, 3);
            } else {
                rtv_horizontalTitle.setText(relationTopic.list_title);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    // Does nothing if no listener is set or the cell has no topic tag.
                    if (onItemClickListener == null || view.getTag() == null)
                        return;
                    onItemClickListener.onItemClick(view, view.getTag(), NewsHorizontalViewPagerAdapter.this.position);
                }
            });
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
