// Stand-in for XPopup's AttachListPopupView (com.lxj:xpopup): an attached popup listing texts (with optional icons);
// tapping an item reports it to the OnSelectListener and dismisses. A given bind layout replaces the built list.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {
    private final int bindLayoutId;
    private final int bindItemLayoutId;
    private String[] data = new String[0];
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId != 0) {
            LayoutInflater.from(getContext()).inflate(bindLayoutId, attachPopupContainer, true);
            return;
        }
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            View item;
            TextView text;
            if (bindItemLayoutId != 0) {
                item = LayoutInflater.from(getContext()).inflate(bindItemLayoutId, list, false);
                // The text goes into the first TextView found depth-first in the inflated item;
                // XPopup's own list looks its text view up by the id tv_text.
                text = findText(item);
            } else {
                text = new TextView(getContext());
                text.setPadding(pad, pad, pad, pad);
                text.setGravity(Gravity.CENTER_VERTICAL);
                item = text;
            }
            if (text != null) {
                text.setText(data[i]);
                // The icon is drawn as the text's left compound drawable here, while XPopup sets
                // it on the item's own image view.
                if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                    text.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                    text.setCompoundDrawablePadding(pad / 2);
                }
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) selectListener.onSelect(position, data[position]);
                    if (popupInfo == null || Boolean.TRUE.equals(popupInfo.autoDismiss)) dismiss();
                }
            });
            list.addView(item);
        }
        attachPopupContainer.addView(list);
    }

    private static TextView findText(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
