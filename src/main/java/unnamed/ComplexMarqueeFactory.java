/*
 * Builds the view for each marquee entry on demand. generateMarqueeItemView wraps one TextView in
 * a full-size RelativeLayout, using the context held by the MarqueeFactory superclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.common.bean.ai.ComplexItemEntity;
import com.gongwen.marqueen.MarqueeFactory;

/**
 * Marquee items of the AI home notice bar: one single-line row per entry showing its title.
 */
public class ComplexMarqueeFactory extends MarqueeFactory<RelativeLayout, ComplexItemEntity> {

    public ComplexMarqueeFactory(Context context) {
        super(context);
    }

    @Override
    public RelativeLayout generateMarqueeItemView(ComplexItemEntity data) {
        RelativeLayout row = new RelativeLayout(mContext);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(mContext);
        // Single-line mode with an end ellipsis cuts a long title down to one row.
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextColor(Color.parseColor("#333333"));
        // A size given in sp follows the user's font scale setting.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setGravity(Gravity.CENTER_VERTICAL);
        // A null entry or a null title gives an empty row instead of throwing a
        // NullPointerException.
        title.setText(data == null || data.getTitle() == null ? "" : data.getTitle());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Centring both through this rule and through the text gravity keeps the title in the
        // middle of the row's height.
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(title, lp);
        return row;
    }
}
