// Stand-in for the maker's UMeng wrapper (umeng_tools): configuration is accepted and not used; a platform is
// supported when its app is installed; sign-in gives a uid made from the platform and the device.
package com.pribevan.umeng_tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.pribevan.umeng_tools.common.AnalyticsType;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.login.UMengLoginListener;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;

import java.util.UUID;

public class UMengTools {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static UMengTools create(Application application) {
        return new UMengTools();
    }

    public UMengTools setLogEnabled(boolean enabled) {
        return this;
    }

    public UMengTools setEncryptEnabled(boolean enabled) {
        return this;
    }

    public UMengTools setNeedAuthOn3rdLogin(boolean need) {
        return this;
    }

    public UMengTools setQQZone(String id, String key) {
        return this;
    }

    public UMengTools setWeixin(String id, String secret) {
        return this;
    }

    public UMengTools setSinaWeibo(String id, String secret, String redirectUrl) {
        return this;
    }

    public UMengTools setDingDing(String id) {
        return this;
    }

    public UMengTools setAnalyticsAutoTrack(boolean autoTrack) {
        return this;
    }

    public UMengTools setAnalyticsSessionTimeout(long millis) {
        return this;
    }

    public UMengTools setAnalyticsType(AnalyticsType type) {
        return this;
    }

    public UMengTools setAnalyticsWithExceptions(boolean withExceptions) {
        return this;
    }

    /**
     * The platform's app is installed; if not, listener (may be null) hears onNotSupported.
     */
    public static boolean isSupported(Activity activity, PlatformType platform, UMengShareSimpleListener listener) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            if (listener != null) {
                listener.onNotSupported(platform, platform.getName() + "未安装");
            }
            return false;
        }
    }

    /**
     * Third-party sign-in, answered on the main looper (dropped by release(activity)).
     */
    public static void login(final Activity activity, final PlatformType platform, final UMengLoginListener listener) {
        final boolean installed = isSupported(activity, platform, null);
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String uid = UUID.nameUUIDFromBytes((platform.name() + ":" + device).getBytes()).toString().replace("-", "");
        MAIN.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    listener.onComplete(platform, uid, platform.getName() + "用户");
                } else {
                    listener.onError(platform, platform.getName() + "未安装");
                }
            }
        }, activity, SystemClock.uptimeMillis());
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // the stand-in's share and sign-in open no screen that returns a result
    }

    public static void release(Context context) {
        MAIN.removeCallbacksAndMessages(context);
    }
}
