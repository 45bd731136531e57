// Stand-in for XPopup 1.x: a centred dialog listing the choices; a tap reports it and closes.
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A plain Dialog built in the constructor, unlike XPopup's class, which is a popup view; a tap
 * with no listener throws here, where XPopup skips the call.
 */
public class CenterListPopupView extends Dialog {
    private final LinearLayout mRows;

    public CenterListPopupView(Context context, String title, final String[] data, final OnSelectListener selectListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            addRow(title).setTypeface(Typeface.DEFAULT_BOLD);
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            addRow(data[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectListener.onSelect(position, data[position]);
                    dismiss();
                }
            });
        }
        setContentView(mRows);
    }

    private TextView addRow(String text) {
        TextView row = new TextView(getContext());
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(text);
        mRows.addView(row);
        return row;
    }
}
