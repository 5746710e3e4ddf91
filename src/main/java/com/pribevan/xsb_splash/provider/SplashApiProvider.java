/*
 * Builds the SplashApi service through CreateTaskFactory.createService, asking the factory again
 * on each call.
 */
package com.pribevan.xsb_splash.provider;

import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_splash.api.SplashApi;

public class SplashApiProvider {

    public static SplashApi getSplashApi() {
        return CreateTaskFactory.createService(SplashApi.class);
    }
}
