/*
 * Text button that disables itself for a 60-second countdown showing the seconds left. When the
 * countdown ends, it restores the enabled state the inputs last asked for. enableCountDown
 * remembers that request. timer is set when a countdown starts and cleared when it finishes, and
 * setEnableCountDown uses it to defer.
 */
package com.pribevan.xsb.loginregister.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：发送后 60 秒倒计时，期间不可点
 */
public class CountDownButton extends AppCompatTextView {
    private boolean enableCountDown;
    private CountDownTimer timer;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableCountDown = isEnabled();
    }

    /**
     * 输入是否满足获取验证码的条件；倒计时中只记下，结束后生效
     */
    public void setEnableCountDown(boolean enable) {
        enableCountDown = enable;
        if (timer == null) {
            setEnabled(enable);
        }
    }

    public void startCountDown() {
        setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 before dividing rounds up: 59001 ms left shows 60s, and 1000 ms shows
                // 1s.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText("重新获取");
                setEnabled(enableCountDown);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further ticks and the finish callback once the view leaves the window.
        if (timer != null) {
            timer.cancel();
        }
    }
}
