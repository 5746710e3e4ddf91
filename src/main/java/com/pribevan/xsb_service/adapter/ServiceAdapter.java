/*
 * Shows a convenience-services list made of header rows and clickable item rows. The isHeader flag
 * on each ServiceBean picks the view type, and the type picks the holder class. Each bean is
 * stored on its row view so the click callback can pass the bean along with its position.
 */
package com.pribevan.xsb_service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.adapter.viewholder.ServiceItemViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceTitleViewHolder;
import com.pribevan.xsb_service.adapter.viewholder.ServiceViewHolder;
import com.pribevan.xsb_service.bean.ServiceBean;

/**
 * 便民服务
 */
public class ServiceAdapter extends BaseRecyclerAdapter<ServiceBean,ServiceViewHolder> {

    /**
     * The layout resource ids double as view types, so onCreateViewHolder can inflate viewType
     * directly.
     */
    public final static int TYPE_TITLE = R.layout.item_service_title;//公告类型
    public final static int TYPE_ITEM = R.layout.item_service;//选项类型

    public ServiceAdapter() {
        super();
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Any view type other than TYPE_TITLE gets an item holder.
        if (viewType == TYPE_TITLE) return new ServiceTitleViewHolder(v, viewType);
        else return new ServiceItemViewHolder(v, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Null or empty data falls back to TYPE_ITEM, and only beans flagged as headers become
        // titles.
        if (getData() != null && !getData().isEmpty() && getData().get(position).isHeader) return TYPE_TITLE;
        else return TYPE_ITEM;
    }

    @Override
    protected void setViewData(final ServiceViewHolder holder, ServiceBean serviceBean, final int position) {
        // The tag holds the bound bean, and the click listener reads it back from the view.
        holder.itemView.setTag(R.id.item_data, serviceBean);
        holder.bindServiceBean(serviceBean, position);
        // Only item rows get a click listener; title rows use their own holder type and never
        // receive one.
        if (getItemViewType(position) == TYPE_ITEM) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    if (onItemClickListener != null){
                        // Reports the bean from the tag and the position captured when the row was
                        // bound, and only when a listener has been set.
                        onItemClickListener.onItemClick(holder.itemView,holder.itemView.getTag(R.id.item_data),position);
                    }
                }
            });
        }
    }

}
