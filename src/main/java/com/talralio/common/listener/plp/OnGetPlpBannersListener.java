/*
 * Callback that passes one PlpToolsBannerInfo object; it does not extend IListener.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.bean.plp.PlpToolsBannerInfo;

public interface OnGetPlpBannersListener {
    void onGetPlpBanners(PlpToolsBannerInfo bannersInfo);
}
