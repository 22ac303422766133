// Stand-in for XPopup's PopupAnimation (com.lxj:xpopup): the animation kinds a popup may be given.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    ScrollAlphaFromTop,
    ScrollAlphaFromRightTop,
    ScrollAlphaFromBottom,
    TranslateFromTop,
    TranslateFromBottom,
    TranslateAlphaFromTop,
    TranslateAlphaFromBottom
}
