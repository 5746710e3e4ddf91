/*
 * Fetches the service page data and flattens it for a grid. getService sends a GET to service/list
 * through getHttpData with request code 1. handleServiceCategoryList keeps only categories that
 * have services. handleServiceList uses the same filter to build a flat list of rows, each header
 * followed by its services, so header i in the rows matches tab i.
 */
package com.pribevan.xsb_service.presenter;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.bean.ServiceCategoryBean;
import com.pribevan.xsb_service.response.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

public class ServicePresenter extends IBasePresenter<IBaseView> {

    interface Api {
        @GET("service/list")
        BaseTask<RT<ServiceResponse>> getService();
    }

    /* 头图与分类服务，结果交给 netRequestCode 1 */
    public void getService() {
        getHttpData(CreateTaskFactory.createService(Api.class).getService(), 1);
    }

    /**
     * 有服务的分类，一个分类一个 tab，与 handleServiceList 的标题行一一对应
     */
    public List<ServiceCategoryBean> handleServiceCategoryList(List<ServiceCategoryBean> list) {
        List<ServiceCategoryBean> tabs = new ArrayList<>();
        if (list != null) {
            for (ServiceCategoryBean category : list) {
                // A null or empty service_list is dropped, which keeps the tab count equal to the
                // header count.
                if (category.service_list != null && !category.service_list.isEmpty()) {
                    tabs.add(category);
                }
            }
        }
        return tabs;
    }

    /**
     * 每个分类一行标题，其后是它的服务，itemPosition 记下所在列
     */
    public List<ServiceBean> handleServiceList(List<ServiceCategoryBean> list, int spanCount) {
        List<ServiceBean> rows = new ArrayList<>();
        // Reuses the filter, so service_list below is never null or empty.
        for (ServiceCategoryBean category : handleServiceCategoryList(list)) {
            ServiceBean title = new ServiceBean();
            title.isHeader = true;
            title.name = category.category_name;
            rows.add(title);
            for (int i = 0; i < category.service_list.size(); i++) {
                ServiceBean service = category.service_list.get(i);
                // With spanCount 3, services 0 to 4 get columns 0, 1, 2, 0, 1, and numbering
                // restarts after each header. This writes into the caller's beans, not copies.
                // spanCount 0 throws on the modulo.
                service.itemPosition = i % spanCount;
                rows.add(service);
            }
        }
        return rows;
    }
}
