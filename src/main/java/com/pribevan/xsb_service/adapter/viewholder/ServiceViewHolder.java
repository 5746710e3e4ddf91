/*
 * Common base for service rows, so one adapter can bind both headers and items through
 * bindServiceBean.
 */
package com.pribevan.xsb_service.adapter.viewholder;

import android.view.View;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_service.bean.ServiceBean;

public abstract class ServiceViewHolder extends BaseRecycleViewHolder {

    public ServiceViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    public abstract void bindServiceBean(ServiceBean bean, int position);
}
