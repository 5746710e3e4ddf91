package com.pribevan.xsb_splash.activity;

/**
 * Installs the splash layout as the content view; the splash page has no title bar and no swipe back.
 */
public class SplashActivity_LayoutAnn {

    public SplashActivity_LayoutAnn(SplashActivity activity, int titleBarId) {
        activity.setContentView(com.pribevan.xsb_splash.R.layout.xsb_splash_activity_splash);
    }
}
