package unnamed;

import android.content.Context;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomTipDialog;

/** The tip dialog (CustomTipDialog) after a first print; its buttons answer "confirm" or "cancel". */
public class FirstPrintTipDialog extends CustomTipDialog {
    public FirstPrintTipDialog(Context context, final OnCustomItemClickListener<String> listener) {
        super(context);
        setOnClickListener(new CustomTipDialog.OnClickListener() {
            @Override
            public void onClickTrue() {
                if (listener != null) listener.onCustomItemClick("confirm");
            }

            @Override
            public void onClickCancel() {
                if (listener != null) listener.onCustomItemClick("cancel");
            }
        });
    }
}
