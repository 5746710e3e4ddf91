// Stand-in for the maker's UMeng wrapper (umeng_tools): analytics scenario type.
package com.pribevan.umeng_tools.common;

public enum AnalyticsType {
    NORMAL
}
