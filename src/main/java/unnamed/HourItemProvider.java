/*
 * Binds and styles scroll-picker rows for string items. onBindView puts the text into tv_content;
 * updateView restyles a row's background, text color and tv_hour visibility by whether it has
 * focus.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miremex.iosdialog.R;
import com.miremex.iosdialog.library.IViewProvider;

public class HourItemProvider implements IViewProvider<String> {
    @Override
    public int resLayout() {
        return R.layout.scroll_picker_default_item_layout;
    }

    @Override
    public void onBindView(@NonNull View view, @Nullable String data) {
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(data);
        // The tag holds the same string as the text, so code that has only the row view can read
        // back the bound value.
        view.setTag(data);
    }

    @Override
    public void updateView(@NonNull View view, boolean focus) {
        if (focus) {
            view.setBackgroundColor(Color.parseColor("#fff6f7f8"));
        } else {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setTextColor(Color.parseColor(focus?"#253044":"#8D939D"));

        View viewById = view.findViewById(R.id.tv_hour);
        // The tv_hour view shows only on the focused row; on other rows GONE also removes it from
        // layout.
        viewById.setVisibility(focus?View.VISIBLE:View.GONE);
    }
}
