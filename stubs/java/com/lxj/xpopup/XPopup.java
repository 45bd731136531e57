// Stand-in for XPopup 1.x: the builder of the centred confirm, input and list dialogs.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public ConfirmPopupView asConfirm(String title, String content, String cancelBtnText, String confirmBtnText,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            return new ConfirmPopupView(mContext, title, content, cancelBtnText, confirmBtnText, confirmListener, cancelListener, isHideCancel);
        }

        public InputConfirmPopupView asInputConfirm(String title, String content, OnInputConfirmListener inputConfirmListener) {
            return new InputConfirmPopupView(mContext, title, content, inputConfirmListener);
        }

        public CenterListPopupView asCenterList(String title, String[] data, OnSelectListener selectListener) {
            return new CenterListPopupView(mContext, title, data, selectListener);
        }
    }
}
