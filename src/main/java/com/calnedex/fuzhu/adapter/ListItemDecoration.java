/*
 * Draws a divider drawable after each visible child of a RecyclerView, right of each child in
 * horizontal mode or below it in vertical mode. The constructor fixes the orientation and loads
 * the divider, and onDraw picks the matching pass. getItemOffsets keeps the default, which
 * reserves no space for the divider.
 */
package com.calnedex.fuzhu.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnedex.fuzhu.R;

public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDrawable;
    private int mOrientation;
    private static final int DEFAULT_ORENTATION=LinearLayoutManager.VERTICAL;

    public ListItemDecoration(Context context, int orenation) {
        // Any value other than HORIZONTAL (0) or VERTICAL (1), say 5, falls back to vertical.
        if (orenation!=LinearLayoutManager.HORIZONTAL&&orenation!=LinearLayoutManager.VERTICAL){
            this.mOrientation=DEFAULT_ORENTATION;
        }else{
            mOrientation=orenation;
        }
        mDrawable = ContextCompat.getDrawable(context,R.drawable.divider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (mOrientation==LinearLayoutManager.HORIZONTAL){
            drawHorizontal(c,parent);
        }else{
            drawVertical(c,parent);
        }

    }

    private void drawHorizontal(Canvas canvas,RecyclerView parent){
        // Each divider spans the parent's height inside its top and bottom padding.
        final int top=parent.getPaddingTop();
        final int bottom=parent.getHeight()-parent.getPaddingBottom();
        final int childNum=parent.getChildCount();
        for(int i=0;i<childNum;i++){
            final View child=parent.getChildAt(i);
            final RecyclerView.LayoutParams params=(RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts at the child's right edge plus its right margin and is as wide as the
            // drawable's intrinsic width, e.g. right 300, margin 8, width 2 gives bounds 308 to
            // 310.
            final int left=child.getRight()+params.rightMargin;
            final int right=left+mDrawable.getIntrinsicWidth();
            mDrawable.setBounds(left,top,right,bottom);
            mDrawable.draw(canvas);
        }
    }

    private void drawVertical(Canvas canvas,RecyclerView parent){
        // Each divider spans the parent's width inside its left and right padding.
        final int left=parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childNum = parent.getChildCount();
        for (int i = 0; i < childNum; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView v = new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts at the child's bottom plus its bottom margin and is as tall as the drawable's
            // intrinsic height, e.g. bottom 120, margin 4, height 1 gives 124 to 125.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDrawable.getIntrinsicHeight();
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }
}
