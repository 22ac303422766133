/*
 * Adds a label-size list to the shadow guide. The base class runs updateVisibility right after
 * inflation; it sets visibility from the stored label-shadow flag and then fills the size text and
 * list from a string array. Dismissal through either base-class click target stores false under
 * the same key.
 */
package com.talralio.apartmentsabc.views.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.LabelSize;
import com.talralio.apartmentsabc.views.LabelSizeAdapter;
import com.talralio.common.sp.SPKey;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;

public class LabelShadowGuideView extends ShadowGuideView {

    public LabelShadowGuideView(Context context) {
        super(context);
    }

    public LabelShadowGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelShadowGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.view_guide_label_shadow;
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
        PreferenceStore.putBoolean(getContext(), SPKey.LABEL_SHADOW_GUIDE.getKey(), false);
    }

    @Override
    public void updateVisibility() {
        boolean shouldShow = PreferenceStore.getBoolean(getContext(), SPKey.LABEL_SHADOW_GUIDE.getKey(), true);
        setVisibility(shouldShow ? VISIBLE : GONE);

        // These lookups rely on setupView having inflated the layout before calling
        // updateVisibility. The list is built even when the view is hidden.
        TextView textView = findViewById(R.id.tv_image_element_size);
        String[] labelSize = getResources().getStringArray(R.array.label_size_array);

        // The array must hold at least seven entries, indexes 0 to 6, or the reads below throw.
        textView.setText(labelSize[0]);

        List<LabelSize> sizeList = new ArrayList<>();
        sizeList.add(new LabelSize(15, labelSize[0]));
        sizeList.add(new LabelSize(20, labelSize[1]));
        sizeList.add(new LabelSize(25, labelSize[2]));
        sizeList.add(new LabelSize(30, labelSize[3]));
        sizeList.add(new LabelSize(40, labelSize[4]));
        sizeList.add(new LabelSize(50, labelSize[5]));
        // The seventh entry is paired with size 0, while the first six map in order to 15, 20, 25,
        // 30, 40 and 50. The text view shows the entry for 15.
        sizeList.add(new LabelSize(0, labelSize[6]));

        RecyclerView recyclerView = findViewById(R.id.rv_choose_label_size);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new LabelSizeAdapter(sizeList));
    }
}
