/*
 * Plays an article's video in a small frame or full screen on top of the common detail screen.
 * Taps on the play button or the network warning go through play, which may stop at showNetWarn;
 * once playback starts switchPlayVisibility hides all overlays, onCompletion shows the share
 * panel, and onPause pauses and brings back the play button. setFull moves the video between the
 * small and full containers through the presenter and toggles the screen's full mode, and back
 * leaves full screen before it leaves the screen.
 */
package com.pribevan.xsb_news.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.utils.NetworkUtil;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;

import butterknife.BindView;

/**
 * 视频详情：小窗 / 全屏播放，移动网络先提示，播完显示分享面板
 */
public class NewsDetailVideoActivity extends NewsDetailActivity implements MediaPlayer.OnCompletionListener {
    @BindView(R.id.fl_full)
    FrameLayout fl_full;
    @BindView(R.id.fl_small)
    FrameLayout fl_small;
    @BindView(R.id.fl_video)
    FrameLayout fl_video;
    @BindView(R.id.vv_video)
    VideoView vv_video;
    @BindView(R.id.iv_play)
    View iv_play;
    @BindView(R.id.tv_net_warn)
    View tv_net_warn;
    @BindView(R.id.ll_complete)
    View ll_complete;
    public boolean isOnResume;
    public boolean hasPlayed;
    boolean isFull;
    private boolean netConfirmed;

    @Override
    public int layoutId() {
        return R.layout.news_activity_news_detail_video;
    }

    @Override
    public void initView(NewsDetailPresenter presenter) {
        super.initView(presenter);
        presenter.initVideoCompleteView(ll_complete);
        ll_complete.findViewById(R.id.itl_share_copy).setOnClickListener(this);
        iv_play.setOnClickListener(this);
        tv_net_warn.setOnClickListener(this);
        findViewById(R.id.iv_full).setOnClickListener(this);
        vv_video.setOnCompletionListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_play || v == tv_net_warn) {
            // Tapping the warning counts as consent for the rest of this screen; tapping play
            // never clears earlier consent.
            netConfirmed |= v == tv_net_warn;
            play();
        } else if (v.getId() == R.id.iv_full) {
            setFull(!isFull);
        } else {
            super.onClick(v);
        }
    }

    private void play() {
        // data is null until the detail has loaded, so taps before then do nothing.
        if (data == null) return;
        int net = NetworkUtil.getNetType(this);
        // Network types 2 and 3 stop here with the warning until netConfirmed has been set by a
        // tap on it.
        if ((net == 2 || net == 3) && !netConfirmed) {
            showNetWarn();
            return;
        }
        // The URI is set only before the first start, so later taps resume the same source instead
        // of loading it again.
        if (!hasPlayed) vv_video.setVideoURI(Uri.parse(data.video_url));
        vv_video.start();
        hasPlayed = true;
        switchPlayVisibility(0);
    }

    /**
     * 移动网络：暂停并提示，点击提示后继续播放
     */
    public void showNetWarn() {
        vv_video.pause();
        iv_play.setVisibility(View.GONE);
        tv_net_warn.setVisibility(View.VISIBLE);
    }

    /**
     * 1 显示播放按钮，0 播放中（都收起提示与分享面板）
     */
    public void switchPlayVisibility(int state) {
        iv_play.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        tv_net_warn.setVisibility(View.GONE);
        ll_complete.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ll_complete.setVisibility(View.VISIBLE);
    }

    void setFull(boolean full) {
        isFull = full;
        fl_full.setVisibility(full ? View.VISIBLE : View.GONE);
        presenter.videoLayoutIsFull(full, fl_full, fl_small, fl_video);
        StatusBarUtils.setScreenFull(this, full);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full mode; a second press leaves the screen.
        if (isFull) {
            setFull(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
    }

    @Override
    protected void onPause() {
        isOnResume = false;
        // Pausing here also restores the play button, so the user resumes with a tap after
        // returning.
        if (vv_video.isPlaying()) {
            vv_video.pause();
            switchPlayVisibility(1);
        }
        super.onPause();
    }
}
