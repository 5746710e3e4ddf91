/*
 * compareTo orders by order alone, so sorting puts lower order values first.
 */
package com.pribevan.xsb_service.bean;

/**
 * 服务页头图，按 order 从小到大排列
 */
public class BannerBean implements Comparable<BannerBean> {
    public int id;
    public int order;
    public String pic_url;
    public String service_url;

    @Override
    public int compareTo(BannerBean o) {
        return Integer.compare(order, o.order);
    }
}
