/*
 * Account details bean: nickname, avatar URL, grade, points total, message flag and mobile number.
 */
package com.pribevan.xsb_mine.bean;

public class MineAccountDetails {
    public String nick_name;
    public String image_url;
    public String grade_name;
    public long total_integral;
    /**
     * 0 无新消息，1 新回复，2 新系统消息
     */
    public int dynamic_new_message_flag;
    public String mobile;
}
