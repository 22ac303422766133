// Stand-in for XPopup's OnSelectListener (com.lxj:xpopup): reports the position and text of a picked list item.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
