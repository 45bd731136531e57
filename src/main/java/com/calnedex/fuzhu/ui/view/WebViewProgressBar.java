package com.calnedex.fuzhu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.calnedex.fuzhu.R;

/**
 * Thin bar along the top of a page; its width is the load progress share (0 to 100).
 */
public class WebViewProgressBar extends View {

    private int progress;
    private Paint paint;

    public WebViewProgressBar(Context context) {
        super(context);
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.colorPrimary));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    // 3dp high whatever the layout params ask.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (3 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
