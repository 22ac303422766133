/*
 * Lets the user confirm their identity by entering a name and an ID number of at least 18
 * characters, which are sent to the server through ServerApi.verifyRealName. The submit button is
 * dimmed and made unclickable until both fields have text. A global layout listener scrolls the
 * form so the submit row stays above the soft keyboard. On a successful reply it stores a flag in
 * preferences, posts success events on the app event bus and closes; the launch type passed to
 * newInstance decides whether an extra event follows.
 */
package com.talralio.apartmentsabc.activity.authentication;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.listener.OnCommonListener;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppInitializer;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * 实名验证
 */
public class IdentityVerificationActivity extends MyActivity implements TextWatcher {


    @BindView(R.id.home_header)
    HomeHeaderView mTitleView;
    @BindView(R.id.cet_name)
    ClearEditText cetName;
    @BindView(R.id.cet_idcard)
    ClearEditText cetIdcard;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Container scrolled by addLayoutListener; lvSubmit is the row that must stay visible above
     * the keyboard.
     */
    @BindView(R.id.lv_scoll)
    LinearLayout lvScoll;
    @BindView(R.id.lv_submit)
    LinearLayout lvSubmit;
    private Unbinder mUnbinder;
    private ServerApi mApi;

    private int useMode;// 启动模式，由 type 传入

    /**
     * Set once the form has been scrolled for the open keyboard, so later layout passes do not
     * scroll it again; cleared when the keyboard hides.
     */
    private boolean isScroll = false;


    /**
     * Callers pass the launch type through the "type" extra, and initData reads it back with 0 as
     * the default. Only 2 changes what happens after a successful check.
     */
    public static void newInstance(Context context, int type) {
        Intent intent = new Intent(context, IdentityVerificationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_idcard_verification;
    }

    @Override
    public void initData() {
        mApi = new ServerApi(this);
        useMode = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initListener() {
        cetName.addTextChangedListener(this);
        cetIdcard.addTextChangedListener(this);
        // Needs initView's binding to have run first, since it uses the bound views.
        addLayoutListener(lvScoll, lvSubmit);
    }

    /**
     * 判断软键盘是否弹出
     */
    public static boolean isKeyboardShown(View view) {
        boolean result = false;
        try {
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
            // diff is how far the view's bottom extends below the visible window area. At density
            // 3 the threshold is 360 px, so a 900 px keyboard counts as shown while a small inset
            // does not. Any exception is swallowed and reported as not shown.
            int diff = view.getBottom() - rect.bottom;

            if (diff > (120 * displayMetrics.density)) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 输入法监听
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);
                // Pixels of the root view hidden below the visible frame; e.g. root 2000 and
                // visible bottom 1200 give 800, past the 100 px threshold.
                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                if (mainInvisibleHeight > 100) {
                    int[] location = new int[2];
                    scroll.getLocationInWindow(location);
                    // How far the submit row's bottom lies below the visible area. A row at window
                    // y 1500 with height 120 and visible bottom 1200 gives 420, the offset applied
                    // below.
                    int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                    if (isKeyboardShown(main)) {
                        // The flag makes the scroll happen once per keyboard opening. Without it,
                        // the next layout pass would recompute the offset from the already
                        // scrolled position and move the form back.
                        if (!getScroll(IdentityVerificationActivity.this)) {
                            setScroll(IdentityVerificationActivity.this, true);
                            main.scrollTo(0, srollHeight);
                        }
                    } else {
                        setScroll(IdentityVerificationActivity.this, false);
                        main.scrollTo(0, 0);
                    }
                } else {
                    //键盘隐藏
                    setScroll(IdentityVerificationActivity.this, false);
                    main.scrollTo(0, 0);
                }
            }
        });
    }


    /**
     * 输入法监听
     */
    public void addLayoutListener2(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect1 = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect1);
                int height = getWindow().getDecorView().getHeight();
                int distanceFromBottom = height - scroll.getBottom();
                // Works out to scroll.getBottom() minus the visible bottom. With height 2000,
                // visible bottom 1200 and scroll bottom 1500 this gives 300, which is scrolled as
                // 360 with the extra 60 px margin.
                int distance = height - rect1.bottom - distanceFromBottom;
                if (distance > 0){
                    main.scrollTo(0,distance + 60);
                }else {
                    main.scrollTo(0,0);
                }
            }
        });
    }

    /**
     * Static accessors let the anonymous layout listener read and write the activity's scroll flag
     * and launch mode.
     */
    public static boolean getScroll(IdentityVerificationActivity activity) {
        return activity.isScroll;
    }

    public static void setScroll(IdentityVerificationActivity activity, boolean isScroll) {
        activity.isScroll = isScroll;
    }

    public static int getUseMode(IdentityVerificationActivity activity){
        return activity.useMode;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        // titleBar makes ImmersionBar pad the header for the status bar, and statusBarDarkFont
        // switches the status bar to dark text.
        ImmersionBar.with(this)
                .titleBar(mTitleView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        // The null check skips unbind when initView never bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
    }

    @OnClick({R.id.tv_submit})
    public void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.tv_submit) {
            AppInitializer.hideKeyboard(this);
            String username = cetName.getText().toString().trim();
            String idcardNumber = cetIdcard.getText().toString().trim();

            // An ID number shorter than 18 characters is rejected with a toast before any request
            // is made.
            if (TextUtils.isEmpty(idcardNumber) || idcardNumber.length() < 18) {
                ToastUtils.show("姓名或身份证有误");
                return;
            }

            // An empty name returns without a message; the text watcher otherwise dims submit and
            // makes it unclickable while a field is blank.
            if (TextUtils.isEmpty(username)) {
                return;
            }
            if (TextUtils.isEmpty(idcardNumber)) {
                return;
            }
            mApi.verifyRealName(username, idcardNumber, new OnCommonListener() {
                @Override
                public void onGetStatus(int status, String message) {
                    ToastUtils.show(message);
                    // Only status 1 counts as success. Any other status just shows the server
                    // message and leaves the form open for another try.
                    if (status == 1) {
                        PreferenceStore.putBoolean(IdentityVerificationActivity.this, "IDCARDVERIFY", true);

                        IEventBus.post(new EventBusEntity("VERIFY_SUCCESS"));
                        // Launch type 2 posts GO_MOUTH_CORRECT in addition, after VERIFY_SUCCESS.
                        if (getUseMode(IdentityVerificationActivity.this) == 2){
                            IEventBus.post(new EventBusEntity("GO_MOUTH_CORRECT"));
                        }
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled;
        String phoneNumber = cetName.getText().toString().trim();
        String idcardNumber = cetIdcard.getText().toString().trim();
        // Both fields must be non-blank after trimming; e.g. a name of only spaces leaves submit
        // at 40% opacity and unclickable.
        if (!phoneNumber.isEmpty() && !idcardNumber.isEmpty()) {
            enabled = true;
        } else {
            enabled = false;
        }
        tvSubmit.setAlpha(enabled ? 1f : 0.4f);
        tvSubmit.setClickable(enabled);
    }
}
