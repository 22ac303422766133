/*
 * Shows the cut tip dialog and turns its dismissal into a callback that asks the caller to go on
 * to the next copy.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.dialog.CutTipDialog;

/** The "cut the paper" tip between copies (CutTipDialog); closing it asks to print the next copy. */
public class CutTipsDialog extends CutTipDialog {
    public CutTipsDialog(Context context) {
        super(context);
    }

    public void setOnCustomItemClickListener(final OnCustomItemClickListener<Boolean> listener) {
        // Replaces any dismiss listener set before; any way of closing the dialog, not only a
        // button, reports true. With a null listener, dismissal reports nothing.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener == null) return;
                listener.onCustomItemClick(Boolean.TRUE);
                listener.onCustomItemClick(true);
            }
        });
    }
}
