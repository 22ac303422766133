/*
 * A full-width dialog anchored to the bottom of the screen. It shows a ToolsHomeCardEntity read
 * from preferences under "KEY_NAME_CHILD_INFO_NEW_7": avatar, name, class label and sex icon. The
 * close icon dismisses it. The action text passes the entity to the listener set through
 * setOnCustomItemClickListener, then dismisses.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.zhy.autolayout.utils.ScreenUtils;

public class ToolsHomeCardDialog extends BaseDialog2 {
    public ImageView avatarImage, sexImage;
    public TextView nameText, classText, actionText;
    public ToolsHomeCardEntity cardEntity;
    public OnCustomItemClickListener<ToolsHomeCardEntity> itemClickListener;


    public ToolsHomeCardDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // The back key and touches outside do not close the dialog. Shown code closes it only from
        // onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        avatarImage = findViewById(R.id.ivHead);
        nameText = findViewById(R.id.tvName);
        classText = findViewById(R.id.tvClass);
        sexImage = findViewById(R.id.ivSex);
        actionText = findViewById(R.id.tvJumpWater);
        LinearLayout linearLayout = findViewById(R.id.llRun);
        // Null when nothing is stored under the key. The views then keep whatever the layout gives
        // them.
        cardEntity = PreferenceStore.getObjectAs(getContext(),
                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        if (cardEntity != null) {
            ImageLoader2.loadImage(getContext(), cardEntity.getImg_url(), avatarImage,
                    R.drawable.default_head, R.drawable.default_head);
            nameText.setText(cardEntity.getName());
            classText.setText(String.format("", PrinterHelper.getInstance().getLearnTypeName(cardEntity.getClass_id())));
            sexImage.setImageResource(
                    cardEntity.getSex() == 2 ? R.drawable.ic_sex_girl : R.drawable.ic_sex_boy);
        }
        linearLayout.setSelected(true);

        // Both click targets share onClick, which tells them apart by view id.
        findViewById(R.id.ivClose).setOnClickListener(this::onClick);
        actionText.setOnClickListener(this::onClick);

    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_tools_home_card_layout;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // When a window exists, each show call resets the width to element 0 of the screen size
        // and pins the dialog to the bottom, before the dialog is shown.
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            int[] screenSize = ScreenUtils.getScreenSize(getContext(), true);
            layoutParams.width = screenSize[0];
            layoutParams.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(layoutParams);
        }
        super.show();
    }

    public void onClick(View v) {
        // Clicks that ClickUtils.isFastClick flags are dropped entirely.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.ivClose) {
            dismiss();
        } else if (v.getId() == R.id.tvJumpWater) {
            try {
                // Without a listener the action text only dismisses. cardEntity is passed as-is,
                // and may be null.
                if (itemClickListener != null) {
                    itemClickListener.onCustomItemClick(cardEntity);
                }
                // If the listener throws, the exception is printed and this dismiss is skipped, so
                // the dialog stays open.
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 自定义列表点击事件
     */
    public void setOnCustomItemClickListener(
            OnCustomItemClickListener<ToolsHomeCardEntity> onCustomItemClickListener) {
        // Replaces any earlier listener. It is read at click time, so it can be set before or
        // after show.
        this.itemClickListener = onCustomItemClickListener;
    }
}
