/*
 * Builds the dialog's layout in code and keeps a label in step with two counters. Each counter
 * setter stores its value and then redraws the label through refresh. The crop flag is only stored
 * and changes nothing on screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Shown while label copies print: a spinner and "copy / total" (cut mode is kept for the caller). */
public class PrintingDialog extends Dialog {
    private final TextView progressText;
    private int totalCount;
    private int currentIndex;
    private boolean cropMode;

    public PrintingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels; for example, a density of 2.0 gives 48 px of padding on each
        // side.
        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        progressText = new TextView(context);
        progressText.setGravity(Gravity.CENTER);
        layout.addView(progressText);
        setContentView(layout);
        // Neither the back key nor a tap outside closes it, so the caller has to dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void refresh() {
        // With a total of zero or less the label stays blank; otherwise index 3 and total 10 show
        // "3/10", with no check that the index stays within the total.
        progressText.setText(totalCount > 0 ? currentIndex + "/" + totalCount : "");
    }

    public void setTotalCount(int totalCount) { this.totalCount = totalCount; refresh(); }
    public void setCurrentIndex(int currentIndex) { this.currentIndex = currentIndex; refresh(); }
    public void setCropMode(boolean cropMode) { this.cropMode = cropMode; }
    public boolean isCropMode() { return cropMode; }
}
