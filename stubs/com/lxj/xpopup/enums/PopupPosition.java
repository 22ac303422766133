// Stand-in for XPopup's PopupPosition (com.lxj:xpopup): where an attached popup opens relative to its view.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
