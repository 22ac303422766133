package unnamed;

import android.content.Context;

import com.talralio.apartmentsabc.activity.wiki.dialog.DailyLimitPopupView;

/** The "limit reached" dialog (DailyLimitPopupView) shown when no more scans are allowed. */
public class ScanLimitDialog extends DailyLimitPopupView {
    public ScanLimitDialog(Context context) {
        super(context);
    }
}
