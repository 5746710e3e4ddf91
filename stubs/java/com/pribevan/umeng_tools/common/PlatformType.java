// Stand-in for the maker's UMeng wrapper (umeng_tools): the share/sign-in platforms and the app each needs.
package com.pribevan.umeng_tools.common;

public enum PlatformType {
    WEIXIN("微信", "com.tencent.mm"),
    QQ("QQ", "com.tencent.mobileqq"),
    SINA("微博", "com.sina.weibo"),
    DINGDING("钉钉", "com.alibaba.android.rimet");

    private final String name;
    private final String packageName;

    PlatformType(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
