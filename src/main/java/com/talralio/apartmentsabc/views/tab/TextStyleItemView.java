/*
 * Shows one page of up to four font buttons and reports which font the user picks. setFonts binds
 * the first four Ttf entries to the buttons in order. It highlights the entry whose id matches the
 * font id saved for the given activity, and reports that entry to the listener at once if its font
 * file already exists locally. A click selects one button, clears the others and goes through
 * selectTtf, which either reports the font at once or hands it to the button to download. The
 * listener must be set before setFonts for that first report to reach it.
 */
package com.talralio.apartmentsabc.views.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.PreferenceStore;

public class TextStyleItemView extends LinearLayout implements View.OnClickListener {

    public TextFontButton fontButton1, fontButton2, fontButton3, fontButton4;
    public List<Ttf> ttfs = new ArrayList<>();
    public TextFontButton[] fontButtons;
    /**
     * Receives chosen fonts; when null, selections are still shown but nothing is reported.
     */
    public OnTextTTFClickListener mListener;

    public TextStyleItemView(Context context) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.view_tab_text_item, this);

        fontButton1 = findViewById(R.id.btnTextStyle1);
        fontButton2 = findViewById(R.id.btnTextStyle2);
        fontButton3 = findViewById(R.id.btnTextStyle3);
        fontButton4 = findViewById(R.id.btnTextStyle4);

        fontButton1.setOnClickListener(this);
        fontButton2.setOnClickListener(this);
        fontButton3.setOnClickListener(this);
        fontButton4.setOnClickListener(this);

        fontButtons = new TextFontButton[]{fontButton1, fontButton2, fontButton3, fontButton4};
    }

    /**
     * 选中TTF
     */
    public final void selectTtf(TextFontButton btn, Ttf ttf) {
        // Id -1 is reported directly with no file check. Other ids are looked up as a local file
        // by id; when the file is absent, the button downloads it and gets the listener to use.
        if (ttf.getId() == -1) {
            if (mListener != null) {
                mListener.onTextTTFClick(ttf);
            }
        } else {
            String ttfFile = FileUtils3.ttfFile(ttf.getId()).getPath();
            File file = new File(ttfFile);
            if (file.exists()) {
                if (mListener != null) {
                    mListener.onTextTTFClick(ttf);
                }
            } else {
                btn.downloadFont(ttf, mListener);
            }
        }
    }

    public void setFonts(List<Ttf> ttfs, String activityName) {
        this.ttfs = ttfs;
        if (ttfs != null) {
            // Reads the font id saved under this activity's TYPE_FACE key, with -1 as fallback, so
            // the -1 entry is highlighted when nothing has been saved yet.
            int ttf_id = PreferenceStore.getInt(getContext(), SPKey.TYPE_FACE.getKey(activityName), -1);
            for (int i = 0; i < ttfs.size(); i++) {
                // Entries past the fourth are ignored, and only filled slots are made visible
                // here; unfilled slots keep whatever visibility they already had.
                if (i < 4) {
                    Ttf ttf = ttfs.get(i);
                    fontButtons[i].setVisibility(VISIBLE);
                    if (ttf.getId() == -1) {
                        fontButtons[i].showNameText();
                    } else {
                        fontButtons[i].setImage(ApiUrls.getUploadUrl(ttfs.get(i).getImage()));
                    }

                    if (ttf.getId() == ttf_id) {
                        fontButtons[i].setSelect(true);
                        String ttfFile = FileUtils3.ttfFile(ttf.getId()).getPath();
                        File file = new File(ttfFile);
                        if (file.exists()) {
                            if (mListener != null) {
                                mListener.onTextTTFClick(ttf);
                            }
                        }
                    } else {
                        fontButtons[i].setSelect(false);
                    }
                }
            }
        }
    }


    public void refreshSelection(String activityName) {
        int ttf_id = PreferenceStore.getInt(getContext(), SPKey.TYPE_FACE.getKey(activityName), -1);
        // Re-applies the highlight from the saved id without notifying the listener, so a choice
        // saved from another page shows up here.
        for (int i = 0; ttfs != null && i < ttfs.size(); i++) {
            try {
                if (ttfs.get(i).getId() == ttf_id) {
                    fontButtons[i].setSelect(true);
                } else {
                    fontButtons[i].setSelect(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        for (int i = 0; i < fontButtons.length; i++) {
            // The try/catch keeps a failure at one index from stopping the loop, so the remaining
            // buttons are still cleared; one such failure is a button with no matching entry when
            // fewer than four fonts are set.
            try {
                if (id == fontButtons[i].getId()) {
                    fontButtons[i].setSelect(true);
                    selectTtf(fontButtons[i], ttfs.get(i));
                    //保存文本样式
                    PreferenceStore.putString2(getContext(), "ttf_select", ttfs.get(i).getFile_ttf());
                } else {
                    fontButtons[i].setSelect(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void setOnTextTTFClickListener(OnTextTTFClickListener listener) {
        this.mListener = listener;
    }

    public interface OnTextTTFClickListener {
        void onTextTTFClick(Ttf ttf);
    }

}
