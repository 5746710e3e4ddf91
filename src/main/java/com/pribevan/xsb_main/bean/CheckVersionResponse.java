/*
 * Version check response; latest holds version, version_code, remark, pkg_url and a force_upgraded
 * flag.
 */
package com.pribevan.xsb_main.bean;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class CheckVersionResponse extends BaseResponse {
    public VersionBean latest;

    public static class VersionBean {
        public String version;
        public int version_code;
        public String remark;
        public String pkg_url;
        public boolean force_upgraded;
    }
}
