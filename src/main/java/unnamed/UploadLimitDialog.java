/*
 * Reuses the daily-limit popup for uploads and maps every dismissal, whatever closed the dialog,
 * onto the listener's onSureClick.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.talralio.widget.listener.OnDialogClickListener;

import com.talralio.apartmentsabc.activity.wiki.dialog.DailyLimitPopupView;

/** The "limit reached" dialog (DailyLimitPopupView) for uploads; closing it counts as confirming. */
public class UploadLimitDialog extends DailyLimitPopupView {
    public UploadLimitDialog(Context context) {
        super(context);
    }

    public void setOnDialogClickListener(final OnDialogClickListener listener) {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A null listener is allowed; dismissing then calls nothing.
                if (listener != null) listener.onSureClick();
            }
        });
    }
}
