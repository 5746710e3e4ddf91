/*
 * Account data with public fields, stored as JSON by XSBCoreApplication.
 */
package com.pribevan.xsb_core_net.basebean;

public class Account {
    public String id;
    public String nick_name;
    public String mobile;
    public String image_url;
    public String ref_user_code;
    public String download_link;
    public long total_score;
}
