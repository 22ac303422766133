// Stand-in for XPopup's PopupStatus (com.lxj:xpopup): the show/dismiss state of a popup view.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Showing, Show, Dismissing, Dismiss
}
