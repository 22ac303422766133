/*
 * Dialog built in code that shows a stroke glyph in large type above its name. The OK button
 * dismisses only when no listener is set or the listener's onSureClick returns true, so the
 * listener can keep the dialog open. setStrokesInfo has to run before print(), which renders the
 * stroke onto a square bitmap and passes it to PrintBitmapManager.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.model.chinese.StrokesInfo;
import com.talralio.widget.listener.OnDialogSureClickListener;

/** Shows one stroke with its name; the button asks the listener to print, print() prepares the page. */
public class StrokePrintDialog extends Dialog {
    private final TextView strokeView;
    private final TextView nameView;
    private StrokesInfo info;
    private OnDialogSureClickListener listener;

    public StrokePrintDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24dp of padding converted to pixels: at density 2.0 this gives 48 px.
        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        strokeView = new TextView(context);
        // setTextSize with one argument takes sp, so the glyph is 64sp.
        strokeView.setTextSize(64);
        strokeView.setGravity(Gravity.CENTER);
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        Button button = new Button(context);
        button.setText(android.R.string.ok);
        button.setOnClickListener(v -> {
            if (listener == null || listener.onSureClick()) dismiss();
        });
        layout.addView(strokeView);
        layout.addView(nameView);
        layout.addView(button);
        setContentView(layout);
    }

    public void setOnListener(OnDialogSureClickListener listener) {
        this.listener = listener;
    }

    public void setStrokesInfo(StrokesInfo info) {
        this.info = info;
        // A null info empties both views and later makes print() return without drawing.
        strokeView.setText(info == null ? "" : info.stroke);
        nameView.setText(info == null ? "" : info.test);
    }

    /** Draws the stroke large on a white print page and hands it to the print picture holder. */
    public void print() {
        if (info == null) return;
        // The page is 384 px square and the text is 60% of it, 230.4 px.
        int size = 384;
        Bitmap page = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(size * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Align.CENTER centres the text on x; subtracting the mean of ascent (negative) and
        // descent centres the glyph vertically: with ascent -200 and descent 50 the baseline is
        // 192 + 75 = 267.
        canvas.drawText(info.stroke == null ? "" : info.stroke, size / 2f, size / 2f - (fm.ascent + fm.descent) / 2f, paint);
        PrintBitmapManager.getInstance().setPrintBitmap(page, false);
    }
}
