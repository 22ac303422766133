/*
 * Builds each search word as a padded TextView in code, with no layout file, and creates a new
 * view on every getView call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/** Search words shown as tags in a flow layout. */
public class SearchTagAdapter extends TagAdapter<String> {
    private final Context context;

    public SearchTagAdapter(Context context, List<String> words) {
        super(words);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String word) {
        TextView tv = new TextView(context);
        // The padding is given in dp and converted to pixels, so at density 2.0 it is 24px
        // horizontally and 12px vertically.
        int h = Math.round(12 * context.getResources().getDisplayMetrics().density);
        int v = Math.round(6 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(h, v, h, v);
        tv.setText(word);
        return tv;
    }
}
