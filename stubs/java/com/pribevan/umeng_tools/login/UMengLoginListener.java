// Stand-in for the maker's UMeng wrapper (umeng_tools): result of a third-party sign-in.
package com.pribevan.umeng_tools.login;

import com.pribevan.umeng_tools.common.PlatformType;

public interface UMengLoginListener {
    void onComplete(PlatformType platform, String uid, String name);

    void onError(PlatformType platform, String msg);
}
