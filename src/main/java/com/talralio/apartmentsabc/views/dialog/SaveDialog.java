/*
 * Dialog that asks for a group name and hands it to a listener. Typed or pasted text passes a
 * character filter (ASCII letters and digits, a fixed symbol set, CJK characters and some
 * punctuation blocks) and then a 12-character limit. On save the name is compared with the tag
 * names of any supplied WebTag list; a match shows a toast and keeps the dialog open, otherwise
 * the listener gets the text, the field is cleared and the dialog closes. Views are looked up in
 * initView, called from the constructor, so setters such as setInputHint and showMessage work
 * right after construction.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.web.WebTag;

import java.util.List;

import unnamed.ToastUtils;

public class SaveDialog extends Dialog implements View.OnClickListener {

    public SaveDialog(@NonNull Context context) {
        super(context, R.style.base_dialog);
        // Runs in the constructor so the view fields are set before any caller touches them.
        initView();
    }

    public final void initView() {
        setContentView(R.layout.dialog_set_tag);
        // Outside taps do not close it; only the two buttons dismiss it.
        setCanceledOnTouchOutside(false);
        btnSave = findViewById(R.id.btn_save);
        tvTitle = findViewById(R.id.tv_title);
        btnCancel = findViewById(R.id.btnCancel);
        etName = findViewById(R.id.etName);
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Checks every character in the inserted range, so a paste is judged as a whole.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!isDigit(c) && !isLetter(c) && !isSymbol(c) && !isCjk(c)) {
                        // Returning an empty string rejects the entire inserted chunk, so one
                        // disallowed character drops the whole paste, not just that character.
                        return "";
                    }
                }
                // null tells Android to accept the inserted text unchanged.
                return null;
            }
            private boolean isCjk(char c) {
                Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
                // Besides the CJK ideograph blocks, this also accepts general punctuation, CJK
                // symbols and half-width/full-width forms.
                return unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                        || unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                        || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                        || unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION
                        || unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                        || unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
            }

            private boolean isLetter(char c) {
                // Only ASCII letters pass here; other letters must match one of the other checks.
                return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
            }

            private boolean isDigit(char c) {
                return (c >= '0' && c <= '9');
            }

            private boolean isSymbol(char c) {
                String symbols = "!@#$%^&*()_+=[]{}\":;'\\|,.<>/?~\u3002\uff0c\u3001\uff07\uff1a\u2236\uff1b?\u2018\u2019\u201c\u201d\u301d\u301e\u02c6\u02c7\ufe55\ufe30\ufe54\ufe56\ufe51\u2022\u00a8\u2026.\u00b8;\uff01\u00b4\uff1f\uff01\uff5e\u2014\u02c9\uff5c\u2016\uff02\u3003\uff40@\ufe6b\u00a1\u00bf\ufe4f\ufe4b\ufe4c\ufe34\u3005\ufe5f#\ufe69$\ufe60&\ufe6a%*\ufe61\ufe62\ufe66\ufe64\u2010\uffe3\u00af\u2015\ufe68\u02c6\u02dc\ufe4d\ufe4e+=<\uff3f_-\\\u02c7~\ufe49\ufe4a\uff08\uff09\u3008\u3009\u2039\u203a\ufe5b\ufe5c\u300e\u300f\u3016\u3017\uff3b\uff3d\u300a\u300b\u3014\u3015{}\u300c\u300d\u3010\u3011\ufe35\ufe37\ufe3f\ufe39\ufe3d_\ufe41\ufe43\ufe3b\ufe36\ufe38\ufe40\ufe3a\ufe3e\u02c9\ufe42\ufe44\ufe3c\u275d\u275e\ufe62\ufe63\u00d7\u00f7\u00b1/=\u224c\u223d\u2266\u2267\u2252\ufe64\ufe65\u2248\u2261\u2260=\u2264\u2265<>\u226e\u226f\u2237\u2236";
                // Membership test against the fixed symbol string, one character at a time.
                return symbols.contains(String.valueOf(c));
            }
        };
        // Listed after the character filter, so the 12-character cap applies to text that already
        // passed it.
        InputFilter lengthFilter = new InputFilter.LengthFilter(12);
        // setFilters replaces any filters already set on the field, including a length limit from
        // the layout.
        etName.setFilters(new InputFilter[]{filter, lengthFilter});
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * 设置输入提示
     */

    public void setInputHint(String text) {
        etName.setHint(text);
    }

    public TextView tvTitle;
    public Button btnSave;
    public Button btnCancel;
    public EditText etName;
    /**
     * Existing tags used only for the duplicate-name check; null or empty skips that check.
     */
    public List<WebTag> webTags;

    public void setWebTags(List<WebTag> webTags) {
        this.webTags = webTags;
    }

    /**
     * 设置信息
     */
    public void showMessage(String message) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(message);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (view.getId() == R.id.btn_save) {
            String inputText = etName.getText().toString();
            if (webTags != null && webTags.size() > 0) {
                for (WebTag webTag : webTags) {
                    // Exact, case-sensitive match, so "Home" and "home" count as different names.
                    if (webTag.getTag_name().equals(inputText)) {
                        ToastUtils.show("已存在相同分组名称，请重新添加");
                        // Returning here leaves the dialog open so the user can enter another
                        // name.
                        return;
                    }
                }
            }
            if (listener != null) {
                listener.onSaveClick(inputText);
                // The field is cleared only when a listener took the value.
                etName.setText("");
            }
            dismiss();
        }
    }

    public OnDialogSaveListener listener;

    /**
     * 设置返回接口
     */
    public interface OnDialogSaveListener {
        void onSaveClick(String inputText);

        void onCancel();
    }

    public void setOnDialogSaveListener(OnDialogSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(int titleId) {
        // Makes the title visible, as showMessage does, before setting text from a resource id.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(titleId);
    }
}
