// Stand-in for Baidu OCR UI's LanguageAdapter: list of the OCR languages (the app's string
// arrays languageTypes/languageTitles); a tap reports the language code and its title.
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class LanguageAdapter extends BaseAdapter {
    private final Context context;
    private final String[] types;
    private final String[] titles;
    private OnLanguageListener listener;

    public LanguageAdapter(Context context) {
        this.context = context;
        Resources res = context.getResources();
        int typesId = res.getIdentifier("languageTypes", "array", context.getPackageName());
        int titlesId = res.getIdentifier("languageTitles", "array", context.getPackageName());
        types = typesId != 0 ? res.getStringArray(typesId) : new String[0];
        titles = titlesId != 0 ? res.getStringArray(titlesId) : types;
    }

    public void setOnLanguageListener(OnLanguageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return Math.min(types.length, titles.length);
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setText(titles[position]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLanguageSelect(types[position], titles[position]);
                }
            }
        });
        return view;
    }

    public interface OnLanguageListener {
        void onLanguageSelect(String language, String content);
    }
}
