/*
 * A dialog telling the user that a daily usage limit has been reached, with one button that closes
 * it. initViews finds the message view and wires the button, and showLimitMessage then fills in
 * the text for a given limit type.
 */
package com.talralio.apartmentsabc.activity.wiki.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class DailyLimitPopupView extends BaseDialog {

    /**
     * Assigned in initViews; showLimitMessage writes to it, so initViews must have run first.
     */
    public TextView messageView;

    public DailyLimitPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        messageView = findViewById(R.id.limit_message);
        findViewById(R.id.limit_agree).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DailyLimitPopupView.this.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailylimit_dialog;
    }

    /**
     * Chooses the text by an exact match of type against five keys; any other value leaves the
     * current text unchanged. A null type throws, because equals is called on it.
     */
    public void showLimitMessage(String type) {
        if (type.equals("analysis")) {
            messageView.setText("今日试题解析次数已达上限，明天再来吧～");
        } else if (type.equals("choose")) {
            messageView.setText("今日筛选次数已达上限，明天再来吧～");
        } else if (type.equals("search")) {
            messageView.setText("今日试题搜索次数已达上限，明天再来吧～");
        } else if (type.equals("similar")) {
            messageView.setText("今日获取同类题次数已达上限，明天再来吧～");
        } else if (type.equals("xuekewang")) {
            messageView.setText("今日可使用题库次数已达上限，请明天再来～也可切换其他账号继续使用哦^^");
        }
    }
}
