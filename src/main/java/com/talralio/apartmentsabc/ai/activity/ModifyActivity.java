/*
 * Edits one text value for the entry picked by the caller's index, posts the trimmed result on the
 * EventBus and closes. newInstance puts the index and the current text in the Intent. initData
 * reads them back to choose the title, hint and length limit, fills the field and opens the
 * keyboard. A text watcher greys out and disables save while the trimmed text is empty, and
 * onViewClick repeats that check before posting event code 10083 with the index and text.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改信息页面
 */
public class ModifyActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {

    @BindView(R.id.head_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.et_content)
    ClearEditText mEtContent;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    private Unbinder unbinder;
    private AiApi mAiApi;
    private int mIndex;

    /**
     * Index 1 selects the name wording, 6 the address wording, and any other index falls back to
     * the school wording. The content string becomes the prefilled text.
     */
    public static void newInstance(Context context, int labelIndex, String content) {
        Intent intent = new Intent(context, ModifyActivity.class);
        intent.putExtra("labelIndex", labelIndex);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_modify;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.color_F8F8F8)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mAiApi = new AiApi(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        // A missing extra reads as 0, which takes the school wording below.
        mIndex = intent.getIntExtra("labelIndex", 0);
        String title = "修改就读学校";
        if (mIndex == 1) title = "修改姓名";
        else if (mIndex == 6) title = "修改联系地址";
        mHeaderView.setTitle(title);

        String hint = "请输入就读学校";
        if (mIndex == 1) hint = "请输入姓名";
        else if (mIndex == 6) hint = "请输入联系地址";
        mEtContent.setHint(hint);

        // The limits use their own chain, apart from the titles: index 0 allows 13 characters, 1
        // allows 50, and everything else, including 6, allows 30.
        int lengthOfRegulation;
        if (mIndex == 0) lengthOfRegulation = 13;
        else if (mIndex == 1) lengthOfRegulation = 50;
        else lengthOfRegulation = 30;
        InputFilter[] filters = {new InputFilter.LengthFilter(lengthOfRegulation)};
        mEtContent.setFilters(filters);

        String content = intent.getStringExtra("content");
        mEtContent.setText(content);
        // Moves the cursor past the prefilled text so typing appends to it.
        mEtContent.setSelection(mEtContent.getText().length());

        // Attached after setText, so the prefill does not fire it and the button look only changes
        // once the user edits. Whitespace-only text counts as empty because of the trim.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = mEtContent.getText().toString().trim();
                if (content.isEmpty()) {
                    mTvSave.setBackgroundResource(R.drawable.bg_cccccc_corner22);
                    mTvSave.setClickable(false);
                } else {
                    mTvSave.setBackgroundResource(R.drawable.drawable_blue_22);
                    mTvSave.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AppHelper.showSoftKeyboard(this, mEtContent);
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initView never ran. unbind releases the bound view fields.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Reached through the binding's debounced listener. Empty trimmed text shows the prompt that
     * matches the hint instead of posting. Otherwise event 10083 carries mIndex and the trimmed
     * text, so ' abc ' is sent as 'abc'.
     */
    @OnClick(R.id.tv_save)
    public void onViewClick() {
        String content = mEtContent.getText().toString().trim();
        if (content.isEmpty()) {
            String tip;
            if (mIndex == 1) tip = "请输入姓名";
            else if (mIndex == 6) tip = "请输入联系地址";
            else tip = "请输入就读学校";
            showToast(tip);
            return;
        }
        MessageEvent eventMsg = new MessageEvent(10083, mIndex, content);
        EventBus.getDefault().post(eventMsg);
        finish();
    }
}
