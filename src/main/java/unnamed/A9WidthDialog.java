/*
 * Builds the dialog's views in code: a title, then one clickable row per label, with the row's
 * index serving as the width code. setDevInfo() colours the device's current code; a click writes
 * the new code, persists it, recolours the rows and asks the listener whether to close.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.common.bean.DevInfo;
import com.talralio.widget.listener.OnDialogSureClickListener;

/**
 * Paper-width chooser for A9 printers: 57mm, 77mm or 107mm. The choice is written into the
 * device (setA9576 with code 0, 1 or 2) and stored through DeviceStore, then the sure listener
 * runs; the dialog closes unless the listener returns false.
 */
public class A9WidthDialog extends Dialog {

    /**
     * The array index is the code stored on the device: "57mm" is 0, "77mm" is 1 and "107mm" is 2.
     */
    private static final String[] LABELS = {"57mm", "77mm", "107mm"};

    private DevInfo devInfo;
    private OnDialogSureClickListener sureListener;
    /**
     * Parallel to LABELS, so highlight() can colour a row by its code.
     */
    private final TextView[] options = new TextView[LABELS.length];

    public A9WidthDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 16 dp in pixels; for example, density 2 gives 32.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView title = new TextView(context);
        title.setText("纸张宽度");
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        for (int i = 0; i < LABELS.length; i++) {
            // A final copy of the index for the anonymous listener to capture.
            final int code = i;
            TextView option = new TextView(context);
            option.setText(LABELS[i]);
            option.setGravity(Gravity.CENTER);
            option.setPadding(pad, pad, pad, pad);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(code);
                }
            });
            options[i] = option;
            root.addView(option);
        }
        setContentView(root);
    }

    public void setDevInfo(DevInfo devInfo) {
        this.devInfo = devInfo;
        // The rows already exist because the constructor built them, so the highlight can update
        // at once.
        highlight();
    }

    public DevInfo getDevInfo() {
        return devInfo;
    }

    public void setOnDialogSureClickListener(OnDialogSureClickListener listener) {
        this.sureListener = listener;
    }

    private void highlight() {
        // -1 matches no row, so every row is grey when there is no device; a code outside 0 to 2
        // also leaves all rows grey.
        int current = devInfo == null ? -1 : devInfo.isA9576();
        for (int i = 0; i < options.length; i++) {
            options[i].setTextColor(i == current ? Color.parseColor("#FF7539") : Color.parseColor("#999999"));
        }
    }

    private void choose(int code) {
        // With no device set, nothing is saved, but the rows are recoloured and the listener still
        // runs.
        if (devInfo != null) {
            devInfo.setA9576(code);
            DeviceStore.updateDeviceA9576(getContext(), devInfo);
        }
        highlight();
        // A null listener always closes the dialog; a listener that returns false keeps it open.
        if (sureListener == null || sureListener.onSureClick()) {
            dismiss();
        }
    }
}
