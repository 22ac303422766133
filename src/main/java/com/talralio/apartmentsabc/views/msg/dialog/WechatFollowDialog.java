/*
 * Prompts the user to follow a public account: the copy button puts a fixed account name on the
 * clipboard, shows a toast and opens the app with package com.tencent.mm when it is installed,
 * while cancel only dismisses. updateState switches between a followed look with just the cancel
 * button and short text, and a not-followed look with both buttons and a longer instruction text.
 */
package com.talralio.apartmentsabc.views.msg.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.ToastUtils;
import unnamed.BaseDialog;

/**
 * Two-button dialog. updateState uses the buttons looked up in initView, which runs at construction.
 */
public class WechatFollowDialog extends BaseDialog{

    public TextView cancelButton, copyButton;
    public WechatFollowDialog(@NonNull Context context) {
        super(context);
        create(); // the callers call updateState before show()
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wxfollow;
    }

    @Override
    public void initView() {

        cancelButton = findViewById(R.id.dw_cancel);
        copyButton = findViewById(R.id.dw_ok);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy, toast and launch below still run after dismiss() because they use the
                // dialog's context, not its window.
                dismiss();
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "示例品牌"));
                ToastUtils.show(getContext(), "复制成功", Toast.LENGTH_SHORT);
                // Null when that package is not installed; the name is still copied and the toast
                // shown, but nothing is launched.
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if (intent != null) {
                    Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Needed because starting an activity from a context that is not an Activity
                    // requires a new task.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.setComponent(intent.getComponent());
                    getContext().startActivity(launchIntent);
                }
            }
        });
    }

    public void updateState(boolean totalFollowed){

        // Followed hides copy and gives cancel bg_main_login_normal with white text; not followed
        // shows copy and gives cancel bg_main_solid with colorPrimary text.
        copyButton.setVisibility(totalFollowed?View.GONE:View.VISIBLE);
        cancelButton.setBackgroundResource(totalFollowed?R.drawable.bg_main_login_normal:R.drawable.bg_main_solid);
        cancelButton.setTextColor(totalFollowed? getContext().getResources().getColor(R.color.white):getContext().getResources().getColor(R.color.colorPrimary));

        // Looked up on each call, as this text view is not kept in a field.
        TextView titleTxt = findViewById(R.id.dw_is_followed);
        if(totalFollowed) {
            titleTxt.setText("可在公众号即时接收好友消息。");
        }else
            titleTxt.setText("已复制【示例品牌】公众号名称，点击下方，成功关注公众号，即可即时接收好友消息及不定期粉丝福利。");
    }
}
