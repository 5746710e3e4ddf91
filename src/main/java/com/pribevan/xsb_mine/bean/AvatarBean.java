/*
 * One avatar option: its id and image URL.
 */
package com.pribevan.xsb_mine.bean;

public class AvatarBean {
    public long id;
    public String image_url;
}
