// Stand-in for XPopup's minified util class "b" (com.lxj:xpopup): the same helpers as XPopupUtils (x, v, ...).
package com.lxj.xpopup.util;

public class b extends XPopupUtils {
}
