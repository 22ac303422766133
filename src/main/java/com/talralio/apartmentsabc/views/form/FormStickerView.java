/*
 * Compound LinearLayout that inflates view_stick into itself and exposes its TableView child as
 * tableView. Every constructor chains to the three-argument one, so the layout is inflated and
 * tableView is bound however the view is created, whether from code or from XML.
 */
package com.talralio.apartmentsabc.views.form;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;

public class FormStickerView extends LinearLayout {

    public TableView tableView;

    public FormStickerView(Context context) {
        this(context, null);
    }

    public FormStickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormStickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_stick, this);
        tableView = findViewById(R.id.tableView);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

}
