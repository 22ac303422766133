/*
 * An edit field that notices pasted text and posts it on the default EventBus as a
 * "LABEL_CLIP_TEXT" event. It does this in two ways: through its own context-menu paste item, and
 * through a text watcher that compares each inserted run with the clipboard items. Every
 * constructor registers the view as its own TextWatcher and caches the ClipboardManager, which
 * both paths read.
 */
package com.talralio.apartmentsabc.views.label;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger2;

public class PasteEditText extends AppCompatEditText implements MenuItem.OnMenuItemClickListener, TextWatcher {

    /**
     * Reusing the framework ids means copy, cut and select-all fall through to the standard
     * handling in onTextContextMenuItem.
     */
    private static final int ID_COPY = android.R.id.copy;
    private static final int ID_CUT = android.R.id.cut;
    private static final int ID_PASTE = android.R.id.paste;
    private static final int ID_SELECT_ALL = android.R.id.selectAll;
    private ClipboardManager clipboardManager;

    public PasteEditText(final Context context) {
        super(context);
        addTextChangedListener(this);
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public PasteEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public PasteEditText(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(this);
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }


    /**
     * Paste is added with order Menu.NONE and the other three items with Menu.FIRST, so paste
     * sorts first. Each item is routed through onMenuItemClick into onTextContextMenuItem.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu) {
        MenuItem menuItemPaste = menu.add(Menu.NONE, ID_PASTE, Menu.NONE, "粘贴");
        menuItemPaste.setOnMenuItemClickListener(this);

        MenuItem menuItemCut = menu.add(Menu.NONE, ID_CUT, Menu.FIRST, "剪切");
        menuItemCut.setOnMenuItemClickListener(this);

        MenuItem menuItemCopy = menu.add(Menu.NONE, ID_COPY, Menu.FIRST, "复制");
        menuItemCopy.setOnMenuItemClickListener(this);

        MenuItem menuItemSelectAll = menu.add(Menu.NONE, ID_SELECT_ALL, Menu.FIRST, "全选");
        menuItemSelectAll.setOnMenuItemClickListener(this);
        super.onCreateContextMenu(menu);
    }


    @Override
    public boolean onTextContextMenuItem(int id) {
        // When the clip has at least one item, the text of the first item is appended to the whole
        // current text, not inserted at the cursor, and the result is posted. For example, field
        // "ab" and clip "cd" post "abcd".
        if (id == ID_PASTE) {
            Logger2.log("粘贴：onTextContextMenuItem");
            if (clipboardManager != null && clipboardManager.getPrimaryClip() != null) {
                ClipData clipData = clipboardManager.getPrimaryClip();
                int itemCount = clipData.getItemCount();
                if (itemCount > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    CharSequence charSequence = item.getText();
                    if (!TextUtils.isEmpty(charSequence)) {
                        String content = getText().toString() + charSequence;
                        Logger2.log("粘贴结果：" + content);
                        EventBus.getDefault().post(new EventBusEntity<>("LABEL_CLIP_TEXT", content));
                    }
                    // Returning true here skips the framework paste, so the field itself never
                    // changes on this path, even when the clip text is empty.
                    return true;
                }
            }
        }
        // A missing clip or an empty one, like every other id, goes to the default handling.
        return super.onTextContextMenuItem(id);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return onTextContextMenuItem(item.getItemId());
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The inserted run is s[start, start + count). For example, start 2 and count 3 takes indices
     * 2 to 4. An event is posted once for each clip item whose text equals that run, so typing
     * that happens to match a clip item counts too.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            try {
                CharSequence charSequence = s.subSequence(start, start + count);
                if (!TextUtils.isEmpty(charSequence)) {
                    if (clipboardManager != null && clipboardManager.getPrimaryClip() != null) {
                        ClipData clipData = clipboardManager.getPrimaryClip();
                        int itemCount = clipData.getItemCount();
                        if (itemCount > 0) {
                            for (int j = 0; j < itemCount; j++) {
                                ClipData.Item item = clipData.getItemAt(j);
                                CharSequence charSequence1 = item.getText();
                                if (TextUtils.equals(charSequence1, charSequence)) {
                                    Logger2.log("粘贴结果：" + charSequence);
                                    EventBus.getDefault().post(new EventBusEntity<>("LABEL_CLIP_TEXT", charSequence));
                                }
                            }
                        }

                    }
                }
            } catch (Exception e) {
                // Errors are printed and swallowed, so the text change itself always goes through.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
