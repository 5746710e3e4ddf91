/*
 * Shows a launch layer, then an optional ad image with a skip countdown, while SplashPresenter
 * drives each step. initView checks location permissions and starts the start-page request, and
 * loadSplashSuccess keeps the first entry. The presenter's timers and fade animations then call
 * back into setCountDown, hideLaunch, loadADImage, showCountDownTimer, showSplash and hideSplash.
 * Tapping skip, or an ad image that has a link, sends the user home through the presenter, and a
 * linked image also opens its link. After the permission result, the located city is saved if none
 * was stored yet.
 */
package com.pribevan.xsb_splash.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.LocationUtils;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_splash.R;
import com.pribevan.xsb_splash.R2;
import com.pribevan.xsb_splash.bean.SplashBean;
import com.pribevan.xsb_splash.callback.SplashView;
import com.pribevan.xsb_splash.presenter.SplashPresenter;
import com.pribevan.xsb_splash.response.SplashResponse;
import com.pribevan.xsb_splash.utils.ImageUtils;
import com.pribevan.xsb_splash.utils.StatisticsUtils;

import java.util.Locale;

/**
 * Description：启动页
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {
    @BindView(R2.id.rl_launch)
    RelativeLayout rl_launch;
    @BindView(R2.id.rtv_develop_holder)
    RoundTextView rtv_develop_holder;
    @BindView(R2.id.rl_splash)
    RelativeLayout rl_splash;
    @BindView(R2.id.civ_ad_image)
    CircleImageView civ_ad_image;
    @BindView(R2.id.rtv_countdown)
    RoundTextView rtv_countdown;

    AMapLocationClient client;
    private SplashBean splashBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A splash that is not the task root finishes without opening home, and turnMain(false)
        // also cancels the presenter's timers.
        if (!isTaskRoot()) {
            if (presenter != null) {
                presenter.turnMain(false);
            } else {
                finish();
            }
            return;
        }
    }

    @Override
    public void initView(SplashPresenter presenter) {
        LocationUtils.checkPermissions(this);
        // Starts request code 1, which is answered in loadSplashSuccess or loadSplashFail, along
        // with the timer that decides whether the ad appears.
        presenter.getSplash();
    }

    @OnClick({R2.id.rtv_countdown, R2.id.civ_ad_image})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int viewId = v.getId();
        if (viewId == R.id.rtv_countdown) {//跳过
            // Skip cancels all timers, opens the home screen and finishes the splash.
            presenter.turnMain(true);
            StatisticsUtils.onEvent(StatisticsUtils.getBuilder("点击闪屏页“跳过”按钮", "100003", "AppTabClick", "启动页")
                    .put("clickTabName", "跳过"));
        } else if (viewId == R.id.civ_ad_image) {
            // splashBean is set before the image can be tapped, because loadADImage runs only
            // after isShowSplash found a usable first entry. An image without a URL is only
            // tracked, not opened.
            if (!TextUtils.isEmpty(splashBean.url)) {
                presenter.turnMain(true);
                JumpUtils.activityJump(this, splashBean.url);
            }
            StatisticsUtils.onEvent(StatisticsUtils.getBuilder("点击闪屏页图片（包含有链接和无链接）", "100004", "AppContentClick", "启动页")
                    .put("newsID", splashBean.mlf_id)
                    .put("selfNewsID", splashBean.id)
                    .put("newsTitle", splashBean.title)
                    .put("objectType", "启动页封面图")
                    .put("puburl", splashBean.url));
        }
    }

    @MvpNetResult(netRequestCode = 1)
    @CallSuper
    public void loadSplashSuccess(SplashResponse beans) {
        //判断是否显示闪屏页
        if (presenter.isShowSplash(beans)) {
            // Only the first entry is used, which is the one isShowSplash checked for a non-null
            // bean with a picture URL.
            splashBean = beans.app_start_page_list.get(0);
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    @CallSuper
    public void loadSplashFail(String errMsg, int netRequestCode) {
        // Keeps the presenter's flag false, so its timer never loads the ad. Instead it fades the
        // launch layer and goes home once under 1000 ms remain.
        presenter.setLoadSuccess(false);
    }

    @Override
    public void setCountDown(long time) {
        // time is in milliseconds and integer division gives whole seconds, so 3200 shows "3 跳过".
        rtv_countdown.setText(String.format(Locale.CHINESE, "%s 跳过", time / 1000));
    }

    @Override
    public void hideLaunch(float alpha, boolean show) {
        // The presenter passes fading alphas from 1 to 0 with show true, then calls with show
        // false to remove the layer. The alpha of that last call is ignored.
        if (show) {
            rl_launch.setAlpha(alpha);
        } else {
            rl_launch.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void loadADImage() {
        // A failed image load goes straight home. Returning false in both callbacks leaves Glide's
        // normal handling of the target in place.
        ImageUtils.loadADImage(this, splashBean.pic_url, civ_ad_image, 0, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                presenter.turnMain(true);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
    }

    //是否显示淡出倒计时
    @Override
    public void showCountDownTimer(boolean show) {
        rl_splash.setVisibility(show ? View.VISIBLE : View.GONE);
        rtv_countdown.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSplash(float alpha) {
        // Only the image fades in here; the container's alpha is changed later by hideSplash.
        civ_ad_image.setAlpha(alpha);
    }

    @Override
    public void hideSplash(float alpha, boolean show) {
        if (show) {
            rl_splash.setAlpha(alpha);
        } else {
            rl_splash.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //开启定位
        client = LocationUtils.getLocationClient();
        LocationUtils.start(client, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                String city = aMapLocation.getCity();//获取城市。
                // Only the first city found is stored; a city already saved is never overwritten
                // here (getCity gives the default city while none is saved).
                if (LocationUtils.getCity().equals(getString(com.pribevan.mvp.R.string.xsb_mvp_default_local))) {
                    LocationUtils.saveCity(city);
                }
            }
        });
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client started after the permission result.
        LocationUtils.onDestroy(client);
    }
}
