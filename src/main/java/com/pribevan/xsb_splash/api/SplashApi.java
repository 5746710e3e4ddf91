/*
 * Declares the GET request for the start-page list, which the splash presenter fetches with
 * request code 1.
 */
package com.pribevan.xsb_splash.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_splash.response.SplashResponse;

public interface SplashApi {
    @GET("app_start_page/list")
    BaseTask<RT<SplashResponse>> getSplashList();
}
