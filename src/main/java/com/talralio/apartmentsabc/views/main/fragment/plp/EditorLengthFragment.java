/*
 * Lets the user set a length between 10 and 3000, turn the length option on or off and choose
 * left, center or right alignment, then sends the result on the event bus. A text watcher keeps
 * mSize in step with the input box. The plus and minus buttons change mSize and write it back to
 * the box, and setAlignFrameBg keeps mALignType in step with the highlighted alignment. An
 * incoming "action_get_setting_length" event loads a saved setting into the switch, box and
 * alignment, and the finish button checks the range and posts mSettingLengthBean.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.EditorSettingLengthBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑器长度fragment
 */
public class EditorLengthFragment extends MyFragment {
    private Unbinder mUnbinder;

    @BindView(R.id.mTvLength_finish)
    TextView mTvLengthFinish;
    @BindView(R.id.mToolSwitch)
    Switch mToolSwitch;
    @BindView(R.id.mLlSwitchOnOff)
    LinearLayout mLlSwitchOnOff;
    @BindView(R.id.mIvReduce)
    ImageView mIvReduce;
    @BindView(R.id.mTvLength)
    EditText mTvLength;
    @BindView(R.id.mIvAdd)
    ImageView mIvAdd;
    @BindView(R.id.mLlAlignLeft)
    LinearLayout mLlAlignLeft;
    @BindView(R.id.mLlAlignCenter)
    LinearLayout mLlAlignCenter;
    @BindView(R.id.mLlAlignRight)
    LinearLayout mLlAlignRight;
    @BindView(R.id.mIvAlignLeftIcon)
    ImageView mIvAlignLeftIcon;
    @BindView(R.id.mIvAlignCenterIcon)
    ImageView mIvAlignCenterIcon;
    @BindView(R.id.mIvAlignRightIcon)
    ImageView mIvAlignRightIcon;
    /**
     * Current length; it can hold out-of-range typed values, which the finish button rejects.
     */
    private int mSize = 0;
    /**
     * One of LEFT, CENTER or RIGHT, written only by setAlignFrameBg.
     */
    private String mALignType = "LEFT";
    /**
     * Filled in and posted on finish; after an incoming event it is the received object itself.
     */
    private EditorSettingLengthBean mSettingLengthBean = new EditorSettingLengthBean();
    /**
     * Mirrors the switch state through its change listener.
     */
    private boolean mType;

    /**
     * 设置布局id
     *
     * @return layout
     */
    @Override
    public int setLayoutId() {
        return R.layout.fragment_length;
    }


    @Override
    public void initData() {
        // Starts with left alignment highlighted.
        setAlignFrameBg(0);
        mToolSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The length controls in mLlSwitchOnOff are shown only while the switch is
                // checked.
                if (isChecked) {
                    mLlSwitchOnOff.setVisibility(View.VISIBLE);
                    setType(true);
                } else {
                    mLlSwitchOnOff.setVisibility(View.GONE);
                    setType(false);
                }
            }
        });
    }

    private void setType(boolean type) {
        mType = type;
    }


    private void setSize(int size) {
        mSize = size;
    }

    /**
     * 布局对齐改变背景
     *
     * @param type 对齐方式
     */
    private void setAlignFrameBg(int type) {
        // All three options are cleared first, so exactly one ends up highlighted for 0, 1 or 2;
        // any other value leaves none highlighted and mALignType unchanged.
        mLlAlignLeft.setBackground(null);
        mIvAlignLeftIcon.setVisibility(View.GONE);
        mLlAlignCenter.setBackground(null);
        mIvAlignCenterIcon.setVisibility(View.GONE);
        mLlAlignRight.setBackground(null);
        mIvAlignRightIcon.setVisibility(View.GONE);
        if (type == 0) {
            mALignType = "LEFT";
            mLlAlignLeft.setBackground(mActivity.getResources().getDrawable(R.drawable.barrel_select_bg));
            mIvAlignLeftIcon.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            mALignType = "CENTER";
            mLlAlignCenter.setBackground(mActivity.getResources().getDrawable(R.drawable.barrel_select_bg));
            mIvAlignCenterIcon.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mALignType = "RIGHT";
            mLlAlignRight.setBackground(mActivity.getResources().getDrawable(R.drawable.barrel_select_bg));
            mIvAlignRightIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        mTvLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box rather than s; the clamping setText below re-enters this watcher.
                String mValue = mTvLength.getText().toString();
                if (!TextUtils.isEmpty(mValue)) {
                    int sValue;
                    try {
                        sValue = Integer.valueOf(mValue);
                    } catch (NumberFormatException e) {
                        // Text that cannot be parsed, such as a number too large for int, becomes
                        // Integer.MAX_VALUE so it falls into the clamp branch.
                        sValue = Integer.MAX_VALUE;
                    }
                    // Example: typing 3500 sets mSize to 3500, then setText("3000") fires this
                    // watcher again, which parses 3000 and leaves mSize at 3000.
                    if (sValue > 3000) {
                        setSize(sValue);
                        mTvLength.setText("3000");
                        mTvLength.setSelection(mTvLength.getText().length());
                    } else {
                        // Parsing succeeds here, because an unparsable value became MAX_VALUE and
                        // took the branch above.
                        setSize(Integer.valueOf(mValue));
                    }
                } else {
                    setSize(0);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.mTvLength_finish, R.id.mIvReduce, R.id.mIvAdd, R.id.mLlAlignLeft, R.id.mLlAlignCenter, R.id.mLlAlignRight})
    public void OnClickViewed(View view) {
        switch (view.getId()) {
            case R.id.mTvLength_finish:
                // Only 10 to 3000 inclusive is posted; any other value shows the range message
                // instead.
                if ((mSize >= 10) && (mSize <= 3000)) {
                    mSettingLengthBean.setLengthType(mType);
                    mSettingLengthBean.setLengthSize(mSize);
                    mSettingLengthBean.setLengAlignType(mALignType);
                    IEventBus.post("action_setting_length_finish", mSettingLengthBean);
                } else {
                    showToast("长度要在10-3000mm");
                }
                break;
            case R.id.mIvReduce:
                // Stops at 10; setText then re-runs the watcher, which sets mSize to the same
                // value.
                if (mSize > 10) {
                    mSize = mSize - 1;
                    mTvLength.setText("" + mSize);
                }
                break;
            case R.id.mIvAdd:
                // Values below 10 are not stepped up, so a short typed value has to be retyped;
                // 3000 is the ceiling.
                if (mSize < 3000 && mSize >= 10) {
                    mSize = mSize + 1;
                    mTvLength.setText("" + mSize);
                }
                break;
            case R.id.mLlAlignLeft:
                setAlignFrameBg(0);
                break;
            case R.id.mLlAlignCenter:
                setAlignFrameBg(1);
                break;
            case R.id.mLlAlignRight:
                setAlignFrameBg(2);
                break;

        }

    }

    public static EditorLengthFragment newInstance() {
        EditorLengthFragment fragment = new EditorLengthFragment();
        return fragment;
    }

    private void updateGetTextWithTag(EditorSettingLengthBean editorSettingLengthBean) {
        mSettingLengthBean = editorSettingLengthBean;
        // setChecked calls the switch listener from initData when the state changes, which updates
        // mType and the visibility of the controls.
        if (mSettingLengthBean.isLengthType()) {
            mToolSwitch.setChecked(true);
        } else {
            mToolSwitch.setChecked(false);
        }

        mSize = mSettingLengthBean.getLengthSize();
        // Setting the box also runs the watcher, so a saved size above 3000 is clamped to 3000.
        mTvLength.setText(mSize + "");
        // Any alignment other than LEFT or CENTER, compared without case, is shown as RIGHT.
        if (mSettingLengthBean.getLengAlignType().equalsIgnoreCase("LEFT")) {
            setAlignFrameBg(0);
        } else if (mSettingLengthBean.getLengAlignType().equalsIgnoreCase("CENTER")) {
            setAlignFrameBg(1);
        } else {
            setAlignFrameBg(2);
        }
    }


    @Override
    public void initView(View root) {
        mUnbinder = ButterKnife.bind(this, root);
        IEventBus.register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        IEventBus.unRegister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent messageEvent) {
        // Ignores events while the host activity is missing, finishing or destroyed.
        if (mActivity != null) {
            if (mActivity.isDestroyed() || mActivity.isFinishing()) {
                return;
            }
            if ("action_get_setting_length".equals(messageEvent.getEventCodeStr())) {
                Object object = messageEvent.getMessage();
                if (object instanceof EditorSettingLengthBean) {
                    updateGetTextWithTag((EditorSettingLengthBean) object);
                }
            }
        }
    }


}
