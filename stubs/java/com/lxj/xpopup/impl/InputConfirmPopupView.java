// Stand-in for XPopup 1.x: the confirm dialog whose bound layout also holds an et_input field.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.R;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private final OnInputConfirmListener mInputListener;

    public InputConfirmPopupView(Context context, String title, String content, OnInputConfirmListener inputListener) {
        super(context, title, content, null, null, null, null, false);
        mInputListener = inputListener;
    }

    @Override
    protected void confirm() {
        EditText input = findViewById(R.id.et_input);
        mInputListener.onConfirm(input.getText().toString().trim());
    }
}
