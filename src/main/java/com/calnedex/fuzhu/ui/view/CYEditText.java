/*
 * A bare View subclass whose three constructors only forward to View, so it draws nothing and adds
 * no behavior of its own.
 */
package com.calnedex.fuzhu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CYEditText extends View {

    public CYEditText(Context context) {
        super(context);
    }

    public CYEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CYEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
