/*
 * Callback whose single method oOnGetBanners receives a list of BannerInfo items.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.BannerInfo;

import java.util.List;

public interface OnGetBannnersListener {
    void oOnGetBanners(List<BannerInfo> banners);
}
