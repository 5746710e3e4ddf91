/*
 * Row holder for one service: it loads pic_url into the icon view through ImageUtils and shows the
 * name.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.utils.ImageUtils;

/* 服务：图标与名称 */
public class ServiceItemViewHolder extends ServiceViewHolder {

    public ServiceItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    public void bindServiceBean(ServiceBean bean, int position) {
        // The result of getView is cast to ImageView, so the layout must give this id to an
        // ImageView.
        ImageUtils.loadImage(itemView.getContext(), bean.pic_url, (ImageView) getView(R.id.service_iv_icon));
        ((TextView) getView(R.id.service_tv_name)).setText(bean.name);
    }
}
