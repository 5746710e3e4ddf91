/*
 * Supplies banner images to a pager. Each page loads pic_url, and a click opens service_url when
 * it is set and always logs a statistics event. getCount reports Integer.MAX_VALUE once there are
 * two or more banners, so the pager can keep scrolling.
 */
package com.pribevan.xsb_service.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pribevan.adapter.BasePagerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.BannerBean;
import com.pribevan.xsb_service.utils.ImageUtils;
import com.pribevan.xsb_service.utils.StatisticsUtils;

import java.util.List;

/**
 * 图片轮播适配器
 */
public class BannerAdapter extends BasePagerAdapter<BannerBean> {
    public BannerAdapter(int layoutId) {
        // Starts with null data; setData supplies the list later.
        super(null,layoutId);
    }

    @Override
    public void setData(List<BannerBean> data) {
        super.setData(data);
        // Notifies after storing the data so the pager picks up the new count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int realCount = super.getCount();
        // A count of 0 stays 0 and a count of 1 stays 1, so a single banner does not scroll; two
        // or more report Integer.MAX_VALUE.
        return realCount == 0 ? realCount : realCount == 1 ? realCount : Integer.MAX_VALUE;
    }

    @Override
    public void initViewData(View itemView,final BannerBean data, int position) {
        ImageView civ_banner_image = itemView.findViewById(R.id.civ_banner_image);
        ImageUtils.loadImage(itemView.getContext(), data.pic_url, civ_banner_image);
        civ_banner_image.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // An empty service_url skips the jump, but the click is still logged with the
                // banner id and URL.
                if (!TextUtils.isEmpty(data.service_url)) {
                    JumpUtils.activityJump(v.getContext(), data.service_url);
                }
                StatisticsUtils.onEvent(StatisticsUtils.getBuilder("点击头图", "600002", "ServiceClick", "服务首页")
                        .put("headPicID", data.id)
                        .put("puburl", data.service_url)
                );
            }
        });
    }

}
