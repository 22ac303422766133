package unnamed;

import android.content.Context;

import com.talralio.apartmentsabc.ai.widget.dialog.CustomTipDialog;

/** The success tip after creating a child's profile (the app's tip dialog). */
public class SuccessDialog extends CustomTipDialog {
    public SuccessDialog(Context context) {
        super(context);
    }
}
