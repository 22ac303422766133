package unnamed;

import android.content.Context;

/** Delete confirmation (DeleteDialog) under the name the album screen uses. */
public class DeleteConfirmDialog extends DeleteDialog {
    public DeleteConfirmDialog(Context context) {
        super(context);
    }
}
