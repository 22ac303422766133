/*
 * Shows a centered single-field edit popup whose title, hint, input type and length filter depend
 * on a type code, and hands the trimmed text to a listener on confirm. onCreate fills in the
 * preset content, sets up the field for the type, and keeps the clear icon and the confirm button
 * in step with whether the field is empty. onClick checks the trimmed text for emptiness and for a
 * length limit per type before it calls the listener and dismisses. Types 0, 1, 3 and 4 each have
 * their own setup, and every other value falls into the last branch with a 20-character limit.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ToastUtils;

public class CustomC50CommonEditPopup extends CenterPopupView {
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.img_clear)
    ImageView mImgClear;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private Unbinder unbinder;
    private OnCustomItemClickListener<String> mListener;
    /**
     * Chooses both the field setup in onCreate and the checks in onClick. Values 0, 1, 3 and 4
     * each have a branch, and any other value uses the final else.
     */
    private int mType;
    /**
     * Preset text. Null or empty leaves the field blank.
     */
    private String mContent;

    public CustomC50CommonEditPopup(@NonNull Context context, int type, String content, OnCustomItemClickListener<String> listener) {
        super(context);
        mType = type;
        mListener = listener;
        mContent = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_c50_common_edit_layout;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.img_clear, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                mEtContent.setText("");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The trim matters here. A field holding only spaces is not empty, so confirm is
                // enabled, but it trims to an empty string and is stopped by the check below for
                // every type except 4.
                String content = mEtContent.getText().toString().trim();
                // Type 4 may submit empty text and has no length check in onClick. Its only limit
                // is the 50-character filter set in onCreate.
                if (content.isEmpty() && mType != 4) {
                    if (mType == 0) {
                        ToastUtils.show("请输入设备名称");
                    } else if (mType == 1) {
                        ToastUtils.show("请输入孩子手机号码");
                    } else if (mType == 3) {
                        ToastUtils.show("请输入家长手机号码");
                    } else {
                        ToastUtils.show("请输入昵称");
                    }
                    return;
                }
                if (mType == 0) {
                    // The filters limit typing, but they are set after the preset text. So a
                    // preset longer than the limit is caught here: for example, a 15-character
                    // preset with type 0 shows the toast and leaves the popup open.
                    if (content.length() > 12) {
                        ToastUtils.show("长度不能超过12个字");
                        return;
                    }
                } else if (mType == 1) {
                    if (content.length() > 11) {
                        ToastUtils.show("请输入正确的孩子手机号码");
                        return;
                    }
                } else if (mType == 3) {
                    if (content.length() > 11) {
                        ToastUtils.show("请输入正确的家长手机号");
                        return;
                    }
                } else if (mType != 4) {
                    if (content.length() > 20) {
                        ToastUtils.show("长度不能超过20个字");
                        return;
                    }
                }

                // The listener is optional. Without one, confirm only closes the popup.
                if (null != mListener) {
                    mListener.onCustomItemClick(content);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // The text is set before any filter exists, so a long preset is not cut short here.
        mEtContent.setText(TextUtils.isEmpty(mContent) ? "" : mContent);
        if (mType == 0) {
            mTvTitle.setText("设备名称");
            mEtContent.setHint("请输入设备名称");
            mEtContent.setInputType(InputType.TYPE_CLASS_TEXT);
            // setFilters replaces any earlier filters. Each branch installs a single LengthFilter,
            // which matches the limit that onClick checks for types other than 4.
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        } else if (mType == 1) {
            mTvTitle.setText("孩子手机号");
            mEtContent.setHint("请输入孩子的手机号码");
            mEtContent.setInputType(InputType.TYPE_CLASS_PHONE);
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (mType == 3) {
            mTvTitle.setText("家长手机号");
            mEtContent.setHint("请填写家长的手机号");
            mEtContent.setInputType(InputType.TYPE_CLASS_PHONE);
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (mType == 4) {
            mTvTitle.setText("个性签名");
            mEtContent.setHint("请输入个性签名");
            mEtContent.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        } else {
            mTvTitle.setText("昵称");
            mEtContent.setHint("请输入昵称");
            mEtContent.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        // Puts the cursor after the preset text.
        mEtContent.setSelection(mEtContent.getText().length());

        // The watcher is added only after the preset text is set, so this block sets the starting
        // state of the icon and the button, and afterTextChanged keeps it up to date afterwards.
        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
            mImgClear.setVisibility(View.INVISIBLE);
            mTvConfirm.setAlpha(.3f);
            // A non-clickable confirm button stops taps on an empty field from reaching onClick.
            mTvConfirm.setClickable(false);
        } else {
            mImgClear.setVisibility(View.VISIBLE);
            mTvConfirm.setAlpha(1f);
            mTvConfirm.setClickable(true);
        }

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    mImgClear.setVisibility(View.INVISIBLE);
                    mTvConfirm.setAlpha(.3f);
                    mTvConfirm.setClickable(false);
                } else {
                    mImgClear.setVisibility(View.VISIBLE);
                    mTvConfirm.setAlpha(1f);
                    mTvConfirm.setClickable(true);
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
