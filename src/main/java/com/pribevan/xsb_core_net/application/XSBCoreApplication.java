/*
 * Keeps the current account and session in memory and mirrors each to SharedPreferences as JSON.
 * onCreate records the static instance, then reloads both from storage through
 * doSomething(RELOAD_ACCOUNT). CreateTaskFactory reads this instance for the session and base URL
 * before each request. It also calls isInterceptResponse before each delivery. An integer-keyed
 * tag map holds app-wide flags in memory only.
 */
package com.pribevan.xsb_core_net.application;

import android.app.Application;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.Session;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用基类：保存当前账号与会话，全局标记，以及请求结果的统一拦截
 */
public abstract class XSBCoreApplication extends Application {
    /**
     * 切换服务器环境后重新读取本地账号与会话
     */
    public static final int RELOAD_ACCOUNT = 10001;
    private static final String ACCOUNT_ID = "account_id";
    private static final String SESSION_ID = "session_id";
    private static XSBCoreApplication instance;
    private final Map<Integer, Object> tags = new HashMap<>();
    private Account account;
    private Session session;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before any request, because CreateTaskFactory reads getInstance when a task
        // is queued.
        instance = this;
        doSomething(RELOAD_ACCOUNT);
    }

    public static XSBCoreApplication getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        // The preferences file is named after the package.
        return getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
        // A null account writes null, which SharedPreferences treats as removing the key.
        sp().edit().putString(ACCOUNT_ID, account == null ? null : JSON.toJSONString(account)).apply();
    }

    public void clearAccount() {
        setAccount(null);
    }

    public Session getSessionId() {
        return session;
    }

    public void setSessionId(Session session) {
        this.session = session;
        sp().edit().putString(SESSION_ID, session == null ? null : JSON.toJSONString(session)).apply();
    }

    public void clearSessionId() {
        setSessionId(null);
    }

    public Object getTag(int key, Object def) {
        Object tag = tags.get(key);
        // A stored null and an absent key both return def.
        return tag == null ? def : tag;
    }

    public void setTag(int key, Object tag) {
        tags.put(key, tag);
    }

    public void clearTag() {
        tags.clear();
    }

    /**
     * 把推送 client id 绑定到当前会话，由应用实现
     */
    public void bindPushCliendId() {
    }

    /**
     * 请求结果交给接收方之前调用；返回 true 则不再交给接收方。
     * 成功时 result 为 {返回数据}，失败时为 {请求路径, 错误码}
     */
    public <V> boolean isInterceptResponse(BaseTask task, V v, int netRequestCode, boolean success, Object... result) {
        // Returning false lets every result through unless a subclass overrides this method.
        return false;
    }

    public abstract String getBaseUrl();

    public void doSomething(int what) {
        if (what == RELOAD_ACCOUNT) {
            // The values parsed from storage replace whatever account and session were in memory.
            account = JSON.parseObject(sp().getString(ACCOUNT_ID, null), Account.class);
            session = JSON.parseObject(sp().getString(SESSION_ID, null), Session.class);
        }
    }
}
