/*
 * Countdown for a splash screen skip label. Each tick paints the label white and shows the skip
 * text with the whole seconds left. onFinish does nothing, so the label keeps its last value.
 */
package com.calnedex.fuzhu.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.calnedex.fuzhu.R;

/**
 * Splash的倒计时CountDownTimer
 */
public class SplashTimeCount extends CountDownTimer {
    TextView tvSkip;
    Context context;

    public SplashTimeCount(long millisInFuture, long countDownInterval, TextView tvSkip, Context context) {
        super(millisInFuture, countDownInterval);
        this.tvSkip = tvSkip;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvSkip.setTextColor(this.context.getResources().getColor(R.color.white));
        // Integer division truncates, so 2999 ms shows 2.
        tvSkip.setText("跳过 " + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {

    }
}
