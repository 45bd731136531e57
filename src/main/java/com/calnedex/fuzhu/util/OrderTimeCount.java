/*
 * Countdown that writes the time left until a task expires into a TextView on every tick, and
 * empties the text when it finishes.
 */
package com.calnedex.fuzhu.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class OrderTimeCount extends CountDownTimer {

    TextView tvTime;
    Context context;

    public OrderTimeCount(long millisInFuture, long countDownInterval, TextView tvTime, Context context) {
        super(millisInFuture, countDownInterval);
        this.tvTime = tvTime;
        this.context = context;
    }

    @Override
    public void onFinish() {
        tvTime.setText("");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long time = millisUntilFinished / 1000;
        // Above 60 seconds the text is mm:ss, so 125 s gives "02:05". At 60 s or less it shows
        // plain seconds, so exactly 60 shows "60", not "01:00".
        if (time > 60) {
            long minute = time / 60;
            long second = time % 60;
            // Zero-pads to two digits; 100 or more minutes keep all their digits.
            String minuteStr = minute < 10 ? "0" + minute : minute + "";
            String secondStr = second < 10 ? "0" + second : second + "";
            tvTime.setText("距离任务过期：" + minuteStr + ":" + secondStr);
        } else {
            tvTime.setText("距离任务过期：" + time);
        }

    }
}
