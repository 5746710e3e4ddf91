/*
 * Screen operations for the splash page: countdown text and visibility, fading the launch and
 * splash layers by alpha, and loading the ad image.
 */
package com.pribevan.xsb_splash.callback;

import com.pribevan.mvp.view.IBaseView;

public interface SplashView extends IBaseView {
    void setCountDown(long time);

    void hideLaunch(float alpha, boolean show);

    void loadADImage();

    void showCountDownTimer(boolean show);

    void showSplash(float alpha);

    void hideSplash(float alpha, boolean show);
}
