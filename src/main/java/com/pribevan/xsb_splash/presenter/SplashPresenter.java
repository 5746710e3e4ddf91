/*
 * Runs the splash sequence for SplashActivity with three CountDownTimers and value animations, all
 * sharing the isLoadSuccess flag and the view v. getSplash starts the request and a 3-second
 * polling timer. With good data the launch layer fades out and the ad fades in; otherwise the
 * launch layer fades and the app goes home. While the ad shows, one timer updates the skip label
 * and another starts its fade-out 500 ms before its 3 seconds end, after which turnMain opens
 * home. turnMain, and so onDestroy, cancel every timer.
 */
package com.pribevan.xsb_splash.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_splash.R;
import com.pribevan.xsb_splash.activity.SplashActivity;
import com.pribevan.xsb_splash.provider.SplashApiProvider;
import com.pribevan.xsb_splash.bean.SplashBean;
import com.pribevan.xsb_splash.callback.AnimCallback;
import com.pribevan.xsb_splash.response.SplashResponse;
import com.pribevan.xsb_splash.utils.AnimUtils;

public class SplashPresenter extends IBasePresenter<SplashActivity> {

    private boolean isLoadSuccess = false;//启动页信息是否获取成功
    private CountDownTimer countDownTimer;//跳过按钮上的倒计时
    private CountDownTimer adCountDownTimer;//淡出隐藏倒计时
    private CountDownTimer getSplashCountDownTimer;//获取启动页信息并显示
    private long animTime = 500;//动画时间
    private long adRemindTime = 3000;//启动页显示时间（淡出隐藏时间）
    private long countDownTotalTime = 3 * 1000;//倒计时时间（显示启动页倒计时）

    public void setLoadSuccess(boolean loadSuccess) {
        isLoadSuccess = loadSuccess;
    }

    public void getSplash() {
        // Shows "3 跳过" ahead of time, before any ad is visible.
        if (v != null) v.setCountDown(adRemindTime);
        //请求数据
        getHttpData(SplashApiProvider.getSplashApi().getSplashList(), 1);
        //倒计时，如果数据获取成功，显示图片倒计时
        getSplashCountDownTimer = new CountDownTimer(countDownTotalTime, 50) {//每隔50ms检查一次，隐藏launch
            @Override
            public void onTick(long millisUntilFinished) {
                // Polled every 50 ms over 3000 ms. A load seen with 2000 to 1000 ms left shows the
                // ad, so the launch layer stays about a second even if data arrives at once. With
                // under 1000 ms left, it fades and goes home.
                if (millisUntilFinished <= 2000 && millisUntilFinished >= 1000 && isLoadSuccess) {
                    getSplashCountDownTimer.cancel();
                    if (v != null) v.loadADImage();
                    hideLaunch(true);
                } else if (millisUntilFinished < 1000) {
                    getSplashCountDownTimer.cancel();
                    hideLaunch(false);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        getSplashCountDownTimer.start();
    }

    /**
     * 检查数据，并返回控制信号。
     *
     * @param beans
     * @return true显示启动页信息，false不显示启动页信息，直接进入首页。
     */
    public boolean isShowSplash(SplashResponse beans) {
        // A null or empty list, a null first bean, or one without pic_url leaves the flag as it
        // was.
        if (beans.app_start_page_list != null && !beans.app_start_page_list.isEmpty()) {
            SplashBean bean = beans.app_start_page_list.get(0);
            if (bean != null && !TextUtils.isEmpty(bean.pic_url)) {
                setLoadSuccess(true);
            }
        }
        // Returns the shared flag that the polling timer reads.
        return isLoadSuccess;
    }

    //淡出隐藏launch，之后显示闪屏页或进入首页
    private void hideLaunch(final boolean needShowSplash) {
        AnimUtils.createValueAnim(1.0f, 0.0f, animTime, new AnimCallback<Float>() {
            @Override
            public void onAnimUpdate(Float value) {
                if (v != null) v.hideLaunch(value, true);
            }

            @Override
            public void onAnimEnd() {
                // -1 is ignored because show is false; the view only hides the layer.
                if (v != null)
                    v.hideLaunch(-1, false);
                if (needShowSplash) showSplash();
                else turnMain(true);
            }

            @Override
            public void onAnimStart() {

            }
        });
    }

    //启动页显示状态：淡入显示
    private void showSplash() {
        if (v != null) v.showCountDownTimer(true);
        // The extra 200 ms keeps labels on whole seconds. Ticks near 3200, 2200 and 1200 ms show
        // 3, 2 and 1, whereas a bare 3000 would already read 2 at its first tick a few ms in.
        countDownTimer = new CountDownTimer(adRemindTime + 200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (v != null) v.setCountDown(millisUntilFinished);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
        //显示滞留时间倒计时（3--2--1--0）
        adCountDownTimer = new CountDownTimer(adRemindTime, animTime / 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished <= animTime && adCountDownTimer != null) {
                    adCountDownTimer.cancel();
                    hideSplash();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        adCountDownTimer.start();
        //显示启动页
        AnimUtils.createValueAnim(0.0f, 1.0f, animTime, new AnimCallback<Float>() {
            @Override
            public void onAnimUpdate(Float value) {
                if (v != null) v.showSplash(value);
            }

            @Override
            public void onAnimStart() {

            }

            @Override
            public void onAnimEnd() {
            }
        });
    }

    //启动页淡出隐藏，并进入首页
    private void hideSplash() {
        AnimUtils.createValueAnim(1.0f, 0.0f, animTime, new AnimCallback<Float>() {
            @Override
            public void onAnimUpdate(Float value) {
                if (v != null) v.hideSplash(value, true);
            }

            @Override
            public void onAnimEnd() {
                if (v != null) v.hideSplash(-1, false);
                // Goes home only after the ad has fully faded.
                turnMain(true);
            }

            @Override
            public void onAnimStart() {

            }
        });
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
            adCountDownTimer = null;
        }
        if (getSplashCountDownTimer != null) {
            getSplashCountDownTimer.cancel();
            getSplashCountDownTimer = null;
        }
    }

    //如果不需要启动页，或者广告时间结束之后调用进入首页
    public void turnMain(boolean isJump) {
        // Cancelling first keeps a pending tick from firing against the finished view.
        cancelCountDown();
        // With isJump false, the splash only finishes and home is not opened.
        if (isJump && v != null) JumpUtils.activityJump(v, R.string.MainActivity);//进入首页
        if (v != null) v.finish();//结束启动页
    }

    @Override
    public void onDestroy() {
        turnMain(false);
        super.onDestroy();
    }
}
