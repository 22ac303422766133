/*
 * Callback that receives the index of the banner item that was clicked.
 */
package com.talralio.apartmentsabc.views.main.fragment.home.banner.listener;

public interface OnBannerListener {
    /**
     * banner被点击事件监听
     *
     * @param position banner被点击位置
     */
    void OnBannerClick(int position);
}
