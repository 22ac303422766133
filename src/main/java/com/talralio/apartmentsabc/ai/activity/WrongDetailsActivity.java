/*
 * Screen for one wrong-answer paper: it is started with a paper id, binds its toolbar, header and
 * web view, and asks AiApi for the details while a loading indicator shows. initView binds the
 * fields, so it has to run before initListener, which uses mHeaderView. The header's right button
 * starts the print readiness check, and the left button closes the screen. The listener callback
 * ends the loading state, and the ButterKnife unbinder is released in onDestroy.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.WrongDetailsEntity;
import com.talralio.common.listener.ai.OnPaperDetailsListener;
import com.gyf.barlibrary.ImmersionBar;
import com.yc.video.R;

public class WrongDetailsActivity extends BaseActivity implements
        HomeHeaderView.OnHomeHeadLeftClickListener, HomeHeaderView.OnHomeHeadRightClickListener,
        OnPaperDetailsListener {

    @BindView(R.id.mToolbar)
    View mToolbar;

    @BindView(R.id.mHeaderView)
    HomeHeaderView mHeaderView;

    @BindView(R.id.web_view)
    WebView mWebView;

    private Unbinder unbinder;

    /**
     * Stores the paper id as the "paper_id" extra; initData reads it back, with 0 as the default
     * when it is absent.
     */
    public static void newInstance(Context context, int paper_id){
        Intent intent = new Intent(context, WrongDetailsActivity.class);
        intent.putExtra("paper_id", paper_id);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558886;
    }

    @Override
    public void initData() {
        // The loading indicator stays up until onPaperDetailsCallback calls disLoading.
        showLoading(false);
        int paperId = getIntent().getIntExtra("paper_id", 0);

        AiApi aiApi = new AiApi(this);
        // Passes 1 and 1 as the first two arguments, then the paper id; the result comes back to
        // this activity through onPaperDetailsCallback.
        aiApi.getWrongDetails(1, 1, paperId, this);
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
        mHeaderView.setOnHomeHeadRightClickListener(this);
    }

    @Override
    public void initView() {
        // Binding has to happen first, because ImmersionBar uses mToolbar right after and
        // initListener later uses mHeaderView.
        unbinder = ButterKnife.bind(this);

        ImmersionBar
                .with(this)
                .titleBar(mToolbar)
                .statusBarColor(2131100229)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initView never ran, so the check avoids calling unbind on null.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRightClick(int position) {
        PrintManager2.getInstance().checkPrintReady(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onPaperDetailsCallback(WrongDetailsEntity entity) {

        // Ends the loading state that initData started.
        disLoading();
    }
}
