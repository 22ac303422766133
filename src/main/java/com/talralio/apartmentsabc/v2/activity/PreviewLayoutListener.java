/*
 * Starts the file-based preview load once the preview layout has been laid out. On its first
 * global layout it unregisters itself, so it runs only once. It then parses the saved photo list
 * JSON into ImageModel entries and runs a BitmapLoadTask on a worker thread. The task reads this
 * object's fields for the activity, layout, text mode, output list and callback; an empty saved
 * list starts nothing.
 */
package com.talralio.apartmentsabc.v2.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.a4.ImageModel;

import java.util.List;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final LabelPrintActivity activity;
        final LinearLayout previewLayout;
        final Context context;
        final boolean isTextMode;
        /**
         * Filled by BitmapLoadTask and handed to listener by the last PreviewAddTask.
         */
        final List bitmapsList;
        final OnCustomItemClickListener listener;

        public PreviewLayoutListener(LabelPrintActivity activity, LinearLayout previewLayout, Context context, boolean isTextMode, List listBintmaps, OnCustomItemClickListener listener) {
            this.activity = activity;
            this.previewLayout = previewLayout;
            this.context = context;
            this.isTextMode = isTextMode;
            this.bitmapsList = listBintmaps;
            this.listener = listener;
        }

        @Override
        public void onGlobalLayout() {
            previewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            String listJson = PreferenceStore.getStringWithDefault(activity, "KEY_A4_PHOTO_LIST", "");
            if (!TextUtils.isEmpty(listJson)) {
                List path = JsonUtils.fromJsonList(listJson, ImageModel.class);
                BitmapLoadTask runnable = new BitmapLoadTask(PreviewLayoutListener.this, path);
                ThreadUtils.runOnBackground(runnable);
            }
        }
    }
