/*
 * Sticker whose content is a view inflated from view_stick instead of a drawable. Its size is the
 * root view's laid-out size, and draw renders the root through the sticker matrix. Binding keeps
 * the root and its TableView so callers can fill the table.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.form.TableView;
import com.xiaopo.flying.Sticker;

/**
 * A sticker that shows a form table (layout view_stick, holding one TableView). Like
 * CodeNewSticker it draws its view through the sticker matrix and ignores drawable and alpha.
 */
public class TableSticker extends Sticker {

    /** The inflated view_stick layout: its root and the table inside it. */
    public static class Binding {
        public final View root;
        public final TableView tableView;

        public Binding(View root) {
            this.root = root;
            // findViewById gives null if the layout has no view with id tableView, and
            // getTableView then returns null.
            this.tableView = root.findViewById(R.id.tableView);
        }

        public View getRoot() {
            return root;
        }
    }

    private final Binding binding;

    public TableSticker(Context context) {
        // Inflated without a parent, so the root has zero size until something measures and lays
        // it out, and getWidth and getHeight report 0 before that.
        this(new Binding(LayoutInflater.from(context).inflate(R.layout.view_stick, null, false)));
    }

    public TableSticker(Binding binding) {
        this.binding = binding;
    }

    public Binding getBinding() {
        return binding;
    }

    public TableView getTableView() {
        return binding.tableView;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        try {
            canvas.save();
            // concat applies the sticker's move, scale and rotation on top of the canvas; the save
            // and restore pair keeps that transform from reaching later drawing.
            canvas.concat(getMatrix());
            binding.root.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getWidth() {
        return binding.root.getWidth();
    }

    @Override
    public int getHeight() {
        return binding.root.getHeight();
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        // There is no drawable because the view takes its place, and the two setters below ignore
        // their argument and return this.
        return null;
    }

    @Override
    public Sticker setDrawable(@NonNull Drawable drawable) {
        return this;
    }

    @NonNull
    @Override
    public Sticker setAlpha(int alpha) {
        return this;
    }
}
