// Stand-in for XPopup 1.x: a centred dialog over the bound layout, which holds the tv_title, tv_content, tv_cancel and tv_confirm ids.
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lxj.xpopup.R;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends Dialog implements View.OnClickListener {
    private final String mTitle, mContent, mCancelText, mConfirmText;
    private final OnConfirmListener mConfirmListener;
    // Qualified: inside a Dialog the simple name means DialogInterface.OnCancelListener.
    private final com.lxj.xpopup.interfaces.OnCancelListener mCancelListener;
    private final boolean mHideCancel;
    private int mLayoutId;

    public ConfirmPopupView(Context context, String title, String content, String cancelText, String confirmText,
                            OnConfirmListener confirmListener, com.lxj.xpopup.interfaces.OnCancelListener cancelListener, boolean hideCancel) {
        super(context);
        mTitle = title;
        mContent = content;
        mCancelText = cancelText;
        mConfirmText = confirmText;
        mConfirmListener = confirmListener;
        mCancelListener = cancelListener;
        mHideCancel = hideCancel;
    }

    public ConfirmPopupView bindLayout(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Needs bindLayout to have been called first, since this stub has no layout of its own to
        // fall back on, while XPopup's ConfirmPopupView uses its built-in confirm layout when none
        // is bound.
        setContentView(mLayoutId);
        fill(R.id.tv_title, mTitle, true);
        fill(R.id.tv_content, mContent, true);
        fill(R.id.tv_cancel, mCancelText, false).setOnClickListener(this);
        fill(R.id.tv_confirm, mConfirmText, false).setOnClickListener(this);
        if (mHideCancel) {
            findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        }
    }

    /** Sets a non-empty text; an empty one keeps the layout's text, or hides the view when hideEmpty. */
    private TextView fill(int id, String text, boolean hideEmpty) {
        TextView view = findViewById(id);
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else if (hideEmpty) {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    protected void confirm() {
        mConfirmListener.onConfirm();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            confirm();
        } else if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
        dismiss();
    }
}
