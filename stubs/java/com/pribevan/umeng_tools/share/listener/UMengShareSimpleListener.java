// Stand-in for the maker's UMeng wrapper (umeng_tools): share listener adapter, every callback empty.
package com.pribevan.umeng_tools.share.listener;

import com.pribevan.umeng_tools.common.PlatformType;

public class UMengShareSimpleListener {
    public void onStart(PlatformType platform) {
    }

    public void onNotSupported(PlatformType platform, String msg) {
    }

    public void onPermissionDenied(PlatformType platform, String... permissions) {
    }

    public void onError(PlatformType platform, String msg) {
    }

    public void onResult(PlatformType platform) {
    }

    public void onCancel(PlatformType platform) {
    }

    public void onCopyLink(boolean success, String link, String message) {
    }
}
