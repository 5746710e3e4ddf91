/*
 * Singleton that exposes a logout request. The nested @POST interface becomes a CreateTaskFactory
 * proxy once, when the eager instance is built. logout() returns a new BaseTask on each call
 * without sending it; a caller runs it through createTask.
 */
package com.pribevan.xsb.settings.api;

import com.core.network.BaseTask;
import com.pribevan.xsb.settings.response.LogoutResponse;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * 设置模块的请求（本工程只用到退出登录）
 */
public class SettingsApiService {
    private static final SettingsApiService instance = new SettingsApiService();
    private final Api api = CreateTaskFactory.createService(Api.class);

    interface Api {
        @POST("account/logout")
        BaseTask<RT<LogoutResponse>> logout();
    }

    public static SettingsApiService getInstance() {
        return instance;
    }

    public BaseTask<RT<LogoutResponse>> logout() {
        return api.logout();
    }
}
