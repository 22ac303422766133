/*
 * Callback that delivers one HelpBannerInfo object through its oOnGetHelpBanners method.
 */
package com.talralio.common.listener.c1;

import com.talralio.common.bean.c1.HelpBannerInfo;

public interface OnGetHelpBannnersListener {
    void oOnGetHelpBanners(HelpBannerInfo helpBanner);
}
