/*
 * Custom view that draws one thin line across its top edge, using a 2-pixel anti-aliased stroke in
 * the bottom_menu_line color set up once in init.
 */
package com.calnedex.fuzhu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calnedex.fuzhu.R;

public class BottomMenuLine extends View {

    /**
     * Stroke width in pixels.
     */
    private static final int HEIGHT = 2;

    private Paint paint;

    public BottomMenuLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomMenuLine(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        paint = new Paint(Paint.DITHER_FLAG);// 创建一画笔
        paint.setStyle(Paint.Style.STROKE); // 设置画笔的样式为描边
        paint.setStrokeWidth(HEIGHT);// 设置画笔的宽度
        paint.setAntiAlias(true);// 设置抗锯齿
        paint.setColor(context.getResources().getColor(R.color.bottom_menu_line));

    }

    private static final int[] colors = new int[]{
    };


    @Override
    protected void onDraw(Canvas canvas) {
        // HEIGHT / 4.0F is float division, so the line runs from (0, 0) to (width, 0.5).
        canvas.drawLine(0, 0, getWidth(), HEIGHT / 4.0F, paint);
    }

}
