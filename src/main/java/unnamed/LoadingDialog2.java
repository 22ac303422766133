package unnamed;

import android.content.Context;

import com.talralio.widget.dialog.LoadingDialog;

/** The app's loading dialog under the name some screens use. */
public class LoadingDialog2 extends LoadingDialog {
    public LoadingDialog2(Context context) {
        super(context);
    }
}
