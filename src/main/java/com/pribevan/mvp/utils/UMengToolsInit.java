/*
 * Configures the UMeng tools library from manifest meta-data and routes sharing, page analytics
 * and a server task report through it. initUMengTools reads the platform keys from the
 * application's meta-data, registers only the platforms whose id is non-empty, then sets the
 * analytics options. The two share methods copy to the clipboard when no platform is given.
 * Otherwise they check platform support and storage permissions, build an image or link share, and
 * report the share task to the server through doTask when the share starts. ShareBean carries the
 * content of a link share, and Api declares the POST endpoint that doTask calls through
 * CreateTaskFactory.
 */
package com.pribevan.mvp.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.core.network.BaseTask;
import com.pribevan.mvp.BaseTaskRequest;
import com.pribevan.mvp.R;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.analytics.UMengAnalytics;
import com.pribevan.umeng_tools.common.AnalyticsType;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.UMengShare;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

public class UMengToolsInit {
    /**
     * 获取meta-data配置值，不存在时返回空字符串
     */
    private static String getMetaDataValue(ApplicationInfo info, String key, boolean isDebug) {
        // Missing info, missing meta-data or a missing key all give an empty string, which
        // initUMengTools treats as not configured.
        String result = "";
        if (info != null && info.metaData != null) {
            Object obj = info.metaData.get(key);
            if (isDebug) {//为确保release没有log输出 添加isDebug限制
                // Only whether the key is present is logged, never its value.
                Log.e("----UMengToolsInit--->", "---key:" + key + "---value:" + (obj != null ? "<set>" : null));
            }
            if (obj != null) {
                // Numeric-looking meta-data values come back as Integer and are turned into text,
                // so 123456 in the manifest becomes "123456".
                if (obj instanceof String) {
                    result = (String) obj;
                } else if (obj instanceof Integer) {
                    result = String.valueOf(obj);
                } else {
                    result = obj.toString();
                }
            }
        }
        return result;
    }

    public static void initUMengTools(Application application, boolean isDebug) {
        PackageManager pm = application.getPackageManager();
        try {
            // GET_META_DATA is required; without it the metaData bundle on the returned info is
            // null and every lookup gives an empty string.
            ApplicationInfo info = pm.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // QQzone
            String qqAppKey = getMetaDataValue(info, "QQ_APP_ID", isDebug);
            // 微信
            String wechatAppId = getMetaDataValue(info, "WiXin_APP_ID", isDebug);
            // 微博
            String weiboAppKey = getMetaDataValue(info, "SinaWeibo_Id", isDebug);

            String dingDing = getMetaDataValue(info, "DingDing", isDebug);

            // Logging follows isDebug, while encrypted upload and returning auth info on
            // third-party login are always on.
            UMengTools uMengTool = UMengTools.create(application)
                    .setLogEnabled(isDebug)

                    .setEncryptEnabled(true)//常规统计和错误统计加密传输
                    .setNeedAuthOn3rdLogin(true);//授权 信息返回
            // Each platform is registered only when its id is non-empty; its secret is read only
            // then and may itself be empty.
            if (!TextUtils.isEmpty(qqAppKey)) {
                uMengTool.setQQZone(qqAppKey, getMetaDataValue(info, "QQ_APP_KEY", isDebug));
            }
            if (!TextUtils.isEmpty(wechatAppId)) {
                uMengTool.setWeixin(wechatAppId, getMetaDataValue(info, "WiXin_APP_Secret", isDebug));
            }
            if (!TextUtils.isEmpty(weiboAppKey)) {
                uMengTool.setSinaWeibo(weiboAppKey, getMetaDataValue(info, "SinaWeibo_Secret", isDebug),
                        getMetaDataValue(info, "SinaWeibo_RedirectUrl", isDebug));

            }
            if (!TextUtils.isEmpty(dingDing)) {
                uMengTool.setDingDing(dingDing);
            }
            // Automatic page tracking is off, so pages are reported by hand through onPageStart
            // and onPageEnd; the session timeout of 30000 ms is 30 seconds.
            uMengTool.setAnalyticsAutoTrack(false)
                    .setAnalyticsSessionTimeout(30000L)
                    .setAnalyticsType(AnalyticsType.NORMAL)//统计类型
                    .setAnalyticsWithExceptions(true);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be resolved, nothing is configured, analytics
            // included.
            e.printStackTrace();
        }
    }

    /**
     * 页面开始统计
     */
    public static void onPageStart(AppCompatActivity activity) {
        // Pages are keyed by the activity's full class name, so each onPageStart needs a matching
        // onPageEnd for the same activity.
        UMengAnalytics.onPageStart(activity, activity.getClass().getName());
    }

    /**
     * 页面结束统计
     */
    public static void onPageEnd(AppCompatActivity activity) {
        UMengAnalytics.onPageEnd(activity, activity.getClass().getName());
    }

    public static void release(Context context) {
        // A null context is ignored.
        if (context == null) {
            return;
        }
        UMengTools.release(context);
    }

    public static boolean shareImagePlatformType(final Activity context, PlatformType platformType, final Bitmap bitmap, String copyContent) {
        // Returns false when the share did not start, either because the platform is unsupported
        // or storage permission is missing. A null clipboard service leaves it true without
        // copying anything.
        boolean result = true;
        // A null platform means copying copyContent as plain text instead of sharing.
        if (platformType == null) {//剪贴板
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clipData = ClipData.newPlainText(ClipDescription.MIMETYPE_TEXT_PLAIN, copyContent);
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(context, "已经复制到粘贴板", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else {
            // An unsupported platform gets a toast naming it, and nothing is shared.
            if (!UMengTools.isSupported(context, platformType, null)) {
                Toast.makeText(context, String.format(context.getString(R.string.share_noSupport_type), platformType.getName()), Toast.LENGTH_SHORT).show();
                result = false;
            } else {
                UMengShare.ImageBuilder builder = new UMengShare.ImageBuilder(context)
                        .image(bitmap)
                        .platform(platformType);
                // Read and write storage must both be granted; otherwise only write is requested,
                // with code 0, and nothing is retried here, so the caller must call again after
                // the grant.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    builder.callback(new UMengShareSimpleListener() {
                        @Override
                        public void onStart(PlatformType platformType) {
                            // The task is reported when the share starts, not when it succeeds;
                            // the task id comes from an integer resource.
                            doTask(context, context.getResources().getInteger(R.integer.xsb_mvp_task_share_name));
                        }
                    }).share();
                } else {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Same flow as shareImagePlatformType, but shares shareBean as a link and forwards every share
     * callback to listener when one is given; shareBean must be non-null, since both branches read
     * its link.
     */
    public static boolean sharePlatformType(final Activity context, PlatformType platformType, final ShareBean shareBean, final UMengShareSimpleListener listener) {
        boolean result = true;
        if (platformType == null) {//剪贴板
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The clipboard path copies only the link, not the title or message.
                ClipData clipData = ClipData.newPlainText(ClipDescription.MIMETYPE_TEXT_PLAIN, shareBean.link);
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(context, R.string.xsb_mvp_copy_link, Toast.LENGTH_SHORT).show();
                return true;
            }
        } else {
            if (!UMengTools.isSupported(context, platformType, null)) {
                Toast.makeText(context, String.format(context.getString(R.string.share_noSupport_type), platformType.getName()), Toast.LENGTH_SHORT).show();
                result = false;
            } else {
                UMengShare.LinkBuilder builder = new UMengShare
                        .LinkBuilder(context);
                builder.url(shareBean.link);
                // An empty title or message falls back to a default string resource.
                builder.title(!TextUtils.isEmpty(shareBean.title) ? shareBean.title : context.getString(R.string.share_default_title_link));
                builder.description(!TextUtils.isEmpty(shareBean.message) ? shareBean.message : context.getString(R.string.share_default_summary));
                // Image priority is imgUrl, then bitmap, then the bundled share icon, so a bean
                // holding both a URL and a bitmap shares the URL.
                if (!TextUtils.isEmpty(shareBean.imgUrl)) {
                    builder.image(shareBean.imgUrl);
                } else if (shareBean.bitmap != null) {
                    builder.image(shareBean.bitmap);
                } else {
                    builder.image(R.mipmap.ic_launcher_share);
                }
                builder.platform(platformType);
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The wrapper adds the task report to onStart and otherwise only forwards
                    // events; with a null listener the forwards do nothing.
                    builder.callback(new UMengShareSimpleListener() {
                        @Override
                        public void onStart(PlatformType platformType) {
                            doTask(context, context.getResources().getInteger(R.integer.xsb_mvp_task_share_name));
                            if (listener != null) {
                                listener.onStart(platformType);
                            }
                        }

                        @Override
                        public void onNotSupported(PlatformType platformType, String s) {
                            if (listener != null) {
                                listener.onNotSupported(platformType, s);
                            }
                        }

                        @Override
                        public void onPermissionDenied(PlatformType platformType, String... permissions) {
                            if (listener != null) {
                                listener.onPermissionDenied(platformType, permissions);
                            }
                        }

                        @Override
                        public void onError(PlatformType platformType, String s) {
                            if (listener != null) {
                                listener.onError(platformType, s);
                            }
                        }

                        @Override
                        public void onResult(PlatformType platformType) {
                            if (listener != null) {
                                listener.onResult(platformType);
                            }
                        }

                        @Override
                        public void onCancel(PlatformType platformType) {
                            if (listener != null) {
                                listener.onCancel(platformType);
                            }
                        }

                        @Override
                        public void onCopyLink(boolean success, String link, String message) {
                            if (listener != null) {
                                listener.onCopyLink(success, link, message);
                            }
                        }
                    }).share();
                } else {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    result = false;
                }
            }
        }
        return result;
    }

    public static boolean sharePlatformType(final Activity context, PlatformType platformType, final ShareBean shareBean) {
        // Shares without a caller listener; the task report on start still happens.
        return sharePlatformType(context, platformType, shareBean, null);
    }

    /**
     * 分享类数据
     */
    public static class ShareBean {
        public String imgUrl;
        public String title;
        public String link;
        public String message;
        /**
         * Not set by the constructor; assign it directly so it is used when imgUrl is empty.
         */
        public Bitmap bitmap;

        public ShareBean(String title, String link, String imgUrl, String message) {
            this.title = title;
            this.link = link;
            this.imgUrl = imgUrl;
            this.message = message;
        }
    }

    //region 任务接口
    private interface Api {
        /**
         * Endpoint that doTask posts the request body to, answered with the generic response
         * wrapper.
         */
        @POST("user_mumber/doTask")
        BaseTask<RT<BaseResponse>> doTask(BaseTaskRequest baseTaskRequest);
    }

    /**
     * 完成任务
     */
    public static <V> void doTask(V v, int taskName) {
        BaseTaskRequest baseTaskRequest = new BaseTaskRequest();
        // The task id travels in the request's memberType field.
        baseTaskRequest.memberType = taskName;
        // v is generic so any caller, such as an Activity, can be handed to CreateTaskFactory
        // along with the service call; nothing here reads the response.
        CreateTaskFactory.createTask(v, CreateTaskFactory.createService(Api.class).doTask(baseTaskRequest), 100);
    }

    //endregion


}
