/*
 * Shows a centred out-of-paper notice with a dismiss button and a buy-paper entry. Each time it
 * appears, it asks the server for a shop link picked by the connected printer's series. That
 * request runs in mode 0, which shows or hides the buy entry and caches the link. Tapping buy
 * opens the cached link in the shop activity and closes the popup. If nothing is cached, the tap
 * repeats the request in mode 1, which opens the shop directly or shows a failure toast and leaves
 * the popup open.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.Logger2;
import unnamed.ToastUtils;

/**
 * 打印机缺纸
 */
public class CustomPlpP10OutPaperPopup extends CenterPopupView {
    TextView tvKnow;
    private LinearLayout lvBuyPaper;
    /**
     * Set only by a mode-0 response that carries a link, and never cleared afterwards.
     */
    private String buyUrl;
    public CustomPlpP10OutPaperPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.plp_dialog_p10_paper;
    }

    @Override
    public int getMaxWidth() {
        // Returns the app's width as the limit, so the popup may span the full width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These lookups work only after super.onCreate has inflated the layout named by
        // getImplLayoutId.
        tvKnow=findViewById(R.id.iv_p10_paper_know);
        lvBuyPaper=findViewById(R.id.lv_p10_paper_buy);

        tvKnow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lvBuyPaper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(buyUrl)) {
                    YouZanShopActivity.newInstance(getContext(), buyUrl, "");
                    dismiss();
                } else {
                    // Mode 1 turns the fetched link straight into navigation instead of caching
                    // it.
                    getBuyUrl(1);
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Runs on every show, so the buy entry's visibility follows whichever printer is connected
        // at that moment.
        getBuyUrl(0);
    }

    /**
     * 获取购买链接
     */
    private void getBuyUrl(int mode) {
        ServerApi serverApi = new ServerApi(getContext());
        //根据打印机类型,来决定获取红包类型
        int mediaType = 16;

        if (PrintManager2.getInstance().isPrinterConnected()) {
            // The series checks come first, so a series-17 or series-13 printer never reaches the
            // getIsA9576 tests.
            if (PrintManager2.getInstance().isSeries17Printer()) {
                mediaType = 17;
            } else if (PrintManager2.getInstance().isSeries13Printer()) {
                mediaType = 13;
            } else if (PrintManager2.getInstance().getConnectedPrinter() != null && PrintManager2.getInstance().getConnectedPrinter().getIsA9576() == 0) {
                mediaType = 14;
            } else if (PrintManager2.getInstance().getConnectedPrinter() != null && PrintManager2.getInstance().getConnectedPrinter().getIsA9576() == 1) {
                mediaType = 15;
            }
        }
        serverApi.getRedPackageBySeries(mediaType, new OnLoginShopListener() {
            @Override
            public void onGetRedPackageSuccess(RedPackageUrlBean redPackageUrlBean) {
                Logger2.log("get red package by key 10002:" + new Gson().toJson(redPackageUrlBean));
                // Mode 0 only updates the entry and the cache. Any other mode opens the shop
                // without dismissing the popup.
                if (mode == 0) {
                    if (redPackageUrlBean != null && !TextUtils.isEmpty(redPackageUrlBean.getShop_uri())) {
                        lvBuyPaper.setVisibility(VISIBLE);
                        buyUrl = redPackageUrlBean.getShop_uri();
                    } else {
                        lvBuyPaper.setVisibility(GONE);
                    }
                } else {
                    // The mode-1 link is not stored in buyUrl, so a later tap fetches it again.
                    if (redPackageUrlBean != null && !TextUtils.isEmpty(redPackageUrlBean.getShop_uri())) {
                        YouZanShopActivity.newInstance(getContext(), redPackageUrlBean.getShop_uri(), "");
                    } else {
                        ToastUtils.showToast("获取购买链接失败");
                    }
                }
            }
        });
    }
}
