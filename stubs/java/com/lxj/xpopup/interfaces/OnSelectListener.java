// Stand-in for XPopup 1.x: given the position and text of the tapped list row.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
