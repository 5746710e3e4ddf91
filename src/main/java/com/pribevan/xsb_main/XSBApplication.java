/*
 * Application class that sets up logging, channel, push and multidex, and supplies network and
 * statistics settings to the core layer. Push payloads become notifications whose tap URL is
 * rewritten into the app's own scheme, so UriOpenActivity handles the tap. Every network result
 * passes isInterceptResponse, which shows score toasts and turns token errors into a logout
 * through MainActivityPresenter. The push client id is kept in a field and sent to the server by
 * bindPushCliendId.
 */
package com.pribevan.xsb_main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.b.a.a.i;
import com.core.network.BaseTask;
import com.igexin.sdk.PushManager;
import com.xsb.push.NotificationHelper;
import com.xsb.push.PushCallback;
import com.pribevan.utils.LogUtil;
import com.pribevan.utils.ToastUtil;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_main.bean.BindPushClientIdRequest;
import com.pribevan.xsb_main.bean.PushBean;
import com.pribevan.xsb_statistics.StatisticsListener;

import java.util.Locale;

public class XSBApplication extends XSBCoreApplication implements StatisticsListener{
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    private String clientId;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.setDebug(BuildConfig.DEBUG);
        // When this value is empty, a fixed test channel name is used instead, for both channel
        // setup and push init.
        String channelName = i.a(this);
        if (TextUtils.isEmpty(channelName)) {
            channelName = "测试渠道";
        }
        AppInitHelper.init(this);
        AppInitHelper.setChannel(this, channelName);
        //消息推送初始化
        AppInitHelper.initPush(this, notificationProcessor, channelName);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate runs, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    /**
     * Callback passed to push init: it builds notifications from message payloads and records the
     * client id.
     */
    PushCallback notificationProcessor = new PushCallback() {
        @Override
        public void onReceiveMessageData(Context context, String content) {
            try {
                LogUtil.d("-------------------推送消息------------>" + content);
                PushBean pushBean = JSON.parseObject(content, PushBean.class);
                // A %nickName% placeholder in the title is replaced by the account's nickname, or
                // by a generic reader greeting when there is no nickname.
                if (pushBean.title != null && pushBean.title.contains("%nickName%")) {
                    Account acc = XSBApplication.this.getAccount();
                    String nickName = acc == null ? "" : acc.nick_name;
                    pushBean.title = pushBean.title.replace("%nickName%", TextUtils.isEmpty(nickName) ? "读者朋友" : nickName);
                }
                if (!TextUtils.isEmpty(pushBean.url)) {
                    if (pushBean.url.startsWith("https")) {
                        pushBean.url = pushBean.url.replaceFirst("https", BuildConfig.URI_SCHEME);
                    } else if (!pushBean.url.startsWith("http")) {
                        pushBean.url = BuildConfig.URI_SCHEME + "://" + pushBean.url;
                    } else {
                        pushBean.url = pushBean.url.replaceFirst("http", BuildConfig.URI_SCHEME);
                    }
                } else {
                    pushBean.url = BuildConfig.URI_SCHEME + "://";
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushBean.url));
                //通知消息处理
                NotificationHelper.NotificationBuilder builder = new NotificationHelper.NotificationBuilder()
                        .setIntent(intent)
                        .setTitle(pushBean.title)
                        .setContent(pushBean.content);
                NotificationHelper.show(XSBApplication.this, builder);
            } catch (Exception e) {
                // Any failure while parsing or showing the message is logged, and the message is
                // dropped.
                Log.e("onReceiveMessageData", "推送接受异常");
            }
        }

        @Override
        public void onReceiveClientId(Context context, String clientid) {
            LogUtil.d("-------------------onReceiveClientId------------>" + clientid);
            // The id is stored for later rebinding and bound right away.
            clientId = clientid;
            bindPushCliendId();
        }
    };

    @Override
    public void bindPushCliendId() {
        // When no id has come through the callback yet, it is read from the push manager instead.
        if (clientId == null) {
            clientId = PushManager.getInstance().getClientid(this);
        }
        LogUtil.d("-------------------bindPushClientId------------>" + clientId);
        CreateTaskFactory.createTask(this, CreateTaskFactory.createService(MainApiService.class).bindPushClientId(new BindPushClientIdRequest(clientId)), 0);
    }

    @Override
    public <V> boolean isInterceptResponse(BaseTask task, V v, int netRequestCode, boolean success, Object... result) {
        boolean isLogOutSuccess = false;//是否注销成功
        // A successful response that carries score_notify shows a score toast; a zero part becomes
        // empty text, e.g. experience 5 and integral 0 give "经验+5 " with a trailing space.
        if (success && result != null && result.length > 0 && result[0] instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) result[0];
            if (baseResponse.score_notify != null) {
                String experienceTxt = baseResponse.score_notify.experience == 0 ? "" : String.format(Locale.CHINA, "经验+%d", baseResponse.score_notify.experience);
                String integralTxt = baseResponse.score_notify.integral == 0 ? "" : String.format(Locale.CHINA, "积分+%d", baseResponse.score_notify.integral);
                ToastUtil.showScoreNotify(this, baseResponse.score_notify.name, String.format("%s %s", experienceTxt, integralTxt));
            }
        }
        // Failures arrive as [route, code]; codes 50201 and 50101 start a logout through a
        // presenter that has no view.
        if (!success && result != null && result.length == 2 && result[1] instanceof Integer) {//用户未登录
            int code = (Integer) result[1];
            String requestRoute = (String) result[0];
            if (code == 50201 || code == 50101) {//token失效或是无效
                MainActivityPresenter presenter = new MainActivityPresenter();
                isLogOutSuccess = presenter.loginOut(requestRoute, code);
            }
        }
        return isLogOutSuccess;
    }

    /**
     * 获取WM key;
     */
    @Override
    public String getWMAppKey() {
        return BuildConfig.WM_APP_KEY;
    }

    /**
     * 获取WM url;
     */
    @Override
    public String getWMAppUrl() {
        return BuildConfig.WM_APP_URL;
    }

    @Override
    public String getScDebugUrl() {
        return BuildConfig.SC_DEBUG_URL;
    }

    @Override
    public String getScReleaseUrl() {
        return BuildConfig.SC_RELEASE_URL;
    }

    @Override
    public String getBaseUrl() {
        // Fills the url_http format with scheme, host and path. Integer type 0 or 5 reads the
        // saved NEWS_CHANGE_API_TYPE, which defaults to 1 for type 0 and to 2 for type 5. A saved
        // 1 picks the test host and 2 the preapp host, both adding "s" to the scheme (e.g. "http"
        // to "https"). A saved 3 picks the app host with the scheme unchanged, and other saved
        // values keep net_url_host. Type 10 always picks the app host, and any other type keeps
        // net_url_host.
        String url = getString(R.string.url_http);
        String scheme = getString(R.string.net_url_scheme);
        int type = getResources().getInteger(R.integer.news_has_change_api);
        String host = getString(R.string.net_url_host);
        if (type == 0 || type == 5) {
            int saveType = SPUtil.get().getInt("NEWS_CHANGE_API_TYPE", type == 5 ? 2 : 1);
            switch (saveType) {
                case 1:
                    if (!scheme.endsWith("s")) {
                        scheme = scheme + "s";
                    }
                    host = getString(R.string.net_url_host_test);
                    break;
                case 2:
                    if (!scheme.endsWith("s")) {
                        scheme = scheme + "s";
                    }
                    host = getString(R.string.net_url_host_preapp);
                    break;
                case 3:
                    host = getString(R.string.net_url_host_app);
                    break;
            }
        } else if (type == 10) {
            host = getString(R.string.net_url_host_app);
        }
        return String.format(url, scheme, host, getString(R.string.net_url_path));
    }

    /**
     * 获取App id(唯一标示)
     */
    @Override
    public long getWMAppId() {
        return BuildConfig.WM_APP_ID;
    }
}
