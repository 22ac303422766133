/*
 * Row of four font buttons offering the first four entries of a Ttf list for one Cell. setStyles
 * fills the buttons and marks the Cell's current font. A tap selects that button and, through
 * applyTtf, reports its font to the OnTextTTFClickListener once the font file is available,
 * downloading it first when needed. The style at index i always belongs to buttons[i]. The
 * listener should be set before setStyles, which may report the current font straight away.
 */
package com.talralio.apartmentsabc.views.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.form.bean.Cell;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.PreferenceStore;

public class FormTextStyleItemView extends LinearLayout implements View.OnClickListener {

    public List<Ttf> styles = new ArrayList<>();

    public FormTextFontButton firstButton;
    public FormTextFontButton secondButton;
    public FormTextFontButton thirdButton;
    public FormTextFontButton fourthButton;
    public FormTextFontButton[] buttons;

    public OnTextTTFClickListener clickListener;

    public Cell cell;

    public FormTextStyleItemView(Context context, Cell entity) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.view_sign_style, this);
        cell = entity;
        firstButton = findViewById(R.id.firstButton);
        secondButton = findViewById(R.id.secondButton);
        thirdButton = findViewById(R.id.thirdButton);
        fourthButton = findViewById(R.id.fourthButton);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        fourthButton.setOnClickListener(this);
        buttons = new FormTextFontButton[]{
                firstButton, secondButton, thirdButton, fourthButton
        };
    }

    /**
     * Id -1 needs no file and is reported at once. Any other id is reported if its file from
     * FileUtils3.ttfFile exists. Otherwise the button downloads the file and reports the font on
     * success, using the listener passed here.
     */
    public final void applyTtf(FormTextFontButton button, Ttf ttf) {
        if (ttf.getId() == -1) {
            if (clickListener != null) {
                clickListener.onTextTTFClick(ttf);
            }
        } else {
            String path = FileUtils3.ttfFile(ttf.getId()).getPath();
            if (new File(path).exists()) {
                if (clickListener != null) {
                    clickListener.onTextTTFClick(ttf);
                }
            } else {
                button.download(ttf, clickListener);
            }
        }
    }

    /**
     * Marks the button whose style id matches the font stored under SPKey.TYPE_FACE, which
     * defaults to -1, so with nothing stored a style with id -1 is selected. Styles past the
     * fourth have no button, and the resulting exception is caught and printed for each such
     * entry.
     */
    public void refreshSelection() {
        int fontId = PreferenceStore.getInt(getContext(), SPKey.TYPE_FACE.getKey(), -1);
        for (int i = 0; i < styles.size(); i++) {
            try {
                if (styles.get(i).getId() == fontId) {
                    buttons[i].setSelect(true);
                } else {
                   buttons[i].setSelect(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Selects the tapped button, deselects the rest and applies the style at the tapped index.
        // An exception for one button, such as a style missing at that index, is printed and the
        // loop moves on.
        int id = v.getId();
        for (int i = 0; i < buttons.length; i++) {
            try {
                if (id == buttons[i].getId()) {
                    buttons[i].setSelect(true);
                    applyTtf(buttons[i], styles.get(i));
                } else {
                    buttons[i].setSelect(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnTextTTFClickListener(OnTextTTFClickListener onTextTTFClickListener) {
        this.clickListener = onTextTTFClickListener;
    }

    public void setStyles(List<Ttf> styles) {
        this.styles = styles;
        // A null list leaves every button as it is.
        if (styles != null) {
            // A Cell with no font counts as id -1, the same id as the text-label style.
            int fontId = cell.getFontTtf() == null ? -1 : cell.getFontTtf().getId();
            for (int i = 0; i < styles.size(); i++) {
                // Only the first four styles get buttons; the rest are skipped.
                if (i < 4) {
                    Ttf ttf = styles.get(i);
                    buttons[i].setVisibility(View.VISIBLE);
                    // Id -1 shows the text label instead of an uploaded image.
                    if (ttf.getId() == -1) {
                        buttons[i].showTextLabel();
                    } else {
                        buttons[i].setImage(ApiUrls.getUploadUrl(styles.get(i).getImage()));
                    }
                    if (ttf.getId() == fontId) {
                        buttons[i].setSelect(true);
                        // The Cell's current font is reported again only if its file is already on
                        // disk. Unlike applyTtf, this path never starts a download.
                        String path = FileUtils3.ttfFile(ttf.getId()).getPath();
                        if (new File(path).exists()) {
                            if (clickListener != null) {
                                clickListener.onTextTTFClick(ttf);
                            }
                        }
                    } else {
                        buttons[i].setSelect(false);
                    }
                }
            }
        }
    }

    /**
     * Receives the chosen Ttf once it can be used: id -1 at once, other ids once their file exists
     * or finishes downloading.
     */
    public interface OnTextTTFClickListener {
        void onTextTTFClick(Ttf ttf);
    }

}
