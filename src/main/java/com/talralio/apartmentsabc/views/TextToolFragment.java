/*
 * Gives the text tab's controls behaviour: each tap changes a local setting and posts it on the
 * event bus, and the font size is also saved in preferences under a key made from the host
 * screen's class name. setTypefaceFrom picks that host, and the typeface list gets the same name
 * only if it is set before initView. init reads the stored size back and does nothing before
 * initView.
 */
package com.talralio.apartmentsabc.views;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.base.BaseSimpleFragment;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.tab.TextStylesView;
import com.talralio.common.sp.SPKey;

import org.greenrobot.eventbus.EventBus;

import unnamed.PreferenceStore;

/**
 * Text tab of the sticker editors: typeface, size, bold, italic, underline and alignment. Each
 * choice is posted as the event the host editor handles (TYPEFACE, CHANGE_FONT, FONT_BOLD,
 * FONT_ITALIC, FONT_UNDERLINE, FONT_GRAVITY). Typeface and size are kept per host screen:
 * typefaceFrom 0 StickerActivity, 1 ChatStickerActivity, 2 LabelActivity, as the font store does.
 */
public class TextToolFragment extends BaseSimpleFragment implements View.OnClickListener {

    private int typefaceFrom;
    private TextStylesView textStyles;
    private TextView tvFontSize;
    private int fontSize;
    private boolean bold;
    private boolean italic;
    private boolean underline;

    public void setTypefaceFrom(int typefaceFrom) {
        this.typefaceFrom = typefaceFrom;
    }

    /**
     * Any value other than 1 or 2, including the default 0, maps to StickerActivity.
     */
    private String hostName() {
        return typefaceFrom == 2 ? LabelActivity.class.getSimpleName() :
                typefaceFrom == 1 ? ChatStickerActivity.class.getSimpleName() : StickerActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text_tool;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        textStyles = view.findViewById(R.id.text_styles);
        textStyles.setActivitySimpleName(hostName());
        tvFontSize = view.findViewById(R.id.tv_font_size);
        // All eight buttons share onClick, which tells them apart by id.
        int[] ids = {R.id.tv_size_reduce, R.id.tv_size_add, R.id.tv_bold, R.id.tv_italic, R.id.tv_underline,
                R.id.tv_align_left, R.id.tv_align_center, R.id.tv_align_right};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        init();
    }

    @Override
    public void setListener() {
        textStyles.setOnTTFClickListener(ttf -> EventBus.getDefault().post(new EventBusEntity("TYPEFACE", ttf)));
    }

    /** Shows the stored size again when the tab is opened. */
    public void init() {
        if (tvFontSize == null) {
            return;
        }
        // A host with no stored size starts at 22.
        fontSize = PreferenceStore.getInt(getContext(), SPKey.FONT_SIZE.getKey(hostName()), 22);
        tvFontSize.setText(String.valueOf(fontSize));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sizes move by 2 and are clamped: 22 plus gives 24, 60 plus stays 60, 12 minus stays 12;
        // the new size is then saved, shown and posted as CHANGE_FONT.
        if (id == R.id.tv_size_reduce || id == R.id.tv_size_add) {
            // Sizes are sp, from 12 to 60 in steps of 2.
            fontSize = Math.max(12, Math.min(60, fontSize + (id == R.id.tv_size_add ? 2 : -2)));
            PreferenceStore.putInt(getContext(), SPKey.FONT_SIZE.getKey(hostName()), fontSize);
            tvFontSize.setText(String.valueOf(fontSize));
            EventBus.getDefault().post(new EventBusEntity("CHANGE_FONT", fontSize));
        } else if (id == R.id.tv_bold) {
            // Bold, italic and underline start false in each new fragment and are not read back
            // from the host; each tap flips the flag and posts its new value.
            bold = !bold;
            EventBus.getDefault().post(new EventBusEntity("FONT_BOLD", bold));
        } else if (id == R.id.tv_italic) {
            italic = !italic;
            EventBus.getDefault().post(new EventBusEntity("FONT_ITALIC", italic));
        } else if (id == R.id.tv_underline) {
            underline = !underline;
            EventBus.getDefault().post(new EventBusEntity("FONT_UNDERLINE", underline));
        } else {
            // Only the three alignment buttons reach this branch; centre and right map to their
            // gravities, and left is the fallback.
            int gravity = id == R.id.tv_align_center ? Gravity.CENTER : id == R.id.tv_align_right ? Gravity.RIGHT : Gravity.LEFT;
            EventBus.getDefault().post(new EventBusEntity("FONT_GRAVITY", gravity));
        }
    }
}
