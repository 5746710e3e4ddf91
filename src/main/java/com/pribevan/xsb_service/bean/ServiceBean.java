/*
 * One grid cell or header row; ServicePresenter.handleServiceList writes itemPosition.
 */
package com.pribevan.xsb_service.bean;

/**
 * 一项服务；isHeader 为分类标题行，itemPosition 为所在列（0、1、2）
 */
public class ServiceBean {
    public int id;
    public String name;
    public String pic_url;
    public String service_url;
    public boolean isHeader;
    public int itemPosition;
}
