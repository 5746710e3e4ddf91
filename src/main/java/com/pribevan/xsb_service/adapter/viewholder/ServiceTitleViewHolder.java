/*
 * Row holder for a category header. Only name is shown, since handleServiceList fills just name
 * and isHeader on header beans.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.pribevan.xsb_service.bean.ServiceBean;

/* 分类标题行，布局根即 TextView */
public class ServiceTitleViewHolder extends ServiceViewHolder {

    public ServiceTitleViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    public void bindServiceBean(ServiceBean bean, int position) {
        ((TextView) itemView).setText(bean.name);
    }
}
