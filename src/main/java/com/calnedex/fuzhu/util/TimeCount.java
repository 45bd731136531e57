/*
 * Locks an SMS code button while the countdown runs and unlocks it when it ends. Each tick makes
 * the button unclickable, applies the selected background and font color, and shows the seconds
 * left. onFinish restores the retry text, the normal background and color, and clickability.
 */
package com.calnedex.fuzhu.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.calnedex.fuzhu.R;

public class TimeCount extends CountDownTimer {
    Button btnSmsCode;
    Context context;

    public TimeCount(long millisInFuture, long countDownInterval, Button btnSmsCode, Context context) {
        super(millisInFuture, countDownInterval);
        this.btnSmsCode = btnSmsCode;
        this.context = context;
    }
     @Override
    public void onFinish() {
        btnSmsCode.setText(context.getString(R.string.verification_again));
        btnSmsCode.setBackgroundResource(R.drawable.button_normal_sms);
        btnSmsCode.setTextColor(context.getResources().getColor(R.color.login_btn_bg));
        btnSmsCode.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set again on every tick rather than once, so the button stays locked for the whole
        // countdown.
        btnSmsCode.setClickable(false);
        btnSmsCode.setBackgroundResource(R.drawable.button_selected_sms);
        btnSmsCode.setTextColor(context.getResources().getColor(R.color.login_btn_sms_font));
        // Whole seconds truncated, e.g. 59500 ms shows 59 before the retry suffix.
        btnSmsCode.setText(millisUntilFinished / 1000 + "秒后重试");
    }
}
