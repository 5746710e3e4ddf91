/*
 * One category with its services; categories with no services get no tab.
 */
package com.pribevan.xsb_service.bean;

import java.util.List;

public class ServiceCategoryBean {
    public int category_id;
    public String category_name;
    public List<ServiceBean> service_list;
}
