package unnamed;

import android.content.Context;

import com.talralio.apartmentsabc.ar.dialog.ARImgDeleteDialog;
import com.talralio.widget.listener.OnDialogClickListener;

/** The AR picture delete dialog (ARImgDeleteDialog) with the app's sure/cancel listener. */
public class DeleteDialog extends ARImgDeleteDialog {
    public DeleteDialog(Context context) {
        super(context);
    }

    /** Confirming calls onSureClick; cancelling just closes. */
    public void setOnDialogClickListener(final OnDialogClickListener listener) {
        setOnARImgDeleteListener(() -> {
            if (listener != null) listener.onSureClick();
        });
    }
}
