/*
 * Draws a border around each visible child of the RecyclerView with a fresh Paint in the
 * home_item_border colour: top, left and right edges always, bottom edge only for children other
 * than indexes 6 to 8.
 */
package com.calnedex.fuzhu.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnedex.fuzhu.R;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Paint paint = new Paint();
        paint.setColor(parent.getContext().getResources().getColor(R.color.home_item_border));
        int childCount = parent.getChildCount();
        // i is a position among currently attached children, not an adapter position, so after
        // scrolling the skipped bottom lines fall on whichever items sit at those child slots.
        for (int i=0; i<childCount; i++) {
            View child = parent.getChildAt(i);
            // getX and getY include translation, so the lines follow children that are being moved
            // or animated.
            float left = child.getX();
            float top = child.getY();
            int width = child.getWidth();
            int height = child.getHeight();
            float right = left + width;
            float bottom = top + height;
            // 上边
            c.drawLine(left, top, right, top, paint);
            // 左边
            c.drawLine(left, top, left, bottom, paint);
            // 右边
            c.drawLine(right, top, right, bottom, paint);
            // 下边，第 7 到第 9 个子项下方不画线
            if (i!=6&&i!=7&&i!=8) {
                c.drawLine(left, bottom, right, bottom, paint);
            }
        }
        super.onDraw(c, parent, state);
    }
}
