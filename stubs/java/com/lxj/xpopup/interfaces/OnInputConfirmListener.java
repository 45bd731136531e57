// Stand-in for XPopup 1.x: given the trimmed input when the confirm button is tapped.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
