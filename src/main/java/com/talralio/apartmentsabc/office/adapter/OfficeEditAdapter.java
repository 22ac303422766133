/*
 * Shows a text as a list of fixed-size pages, one EditText per page item, and keeps the page split
 * in line with the text. A separate measuring EditText, set through setEditText and styled like
 * the pages by getPaint, receives the whole text. After its layout pass, splitting walks its lines
 * and writes one page per run of lines that fits the page height, up to 50 pages. A split starts
 * at splitContent, goes through SplitRunnable, LayoutListener and SplitAfterLayoutRunnable, and
 * ends by trimming surplus pages and refreshing the list on the main looper. Page edits that
 * overflow and text size changes start a split; add and delete taps go to OnItemListener.
 */
package com.talralio.apartmentsabc.office.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.common.bean.system.Ttf;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

import unnamed.Logger2;

public class OfficeEditAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Passed to setTextSize on every page field and on the measuring field, so it is in scaled
     * pixels.
     */
    private int textSize = 22;
    /**
     * Page size in pixels, set as layout params on each page field and on the measuring field;
     * height also bounds the split.
     */
    private int width;
    private int height;
    /**
     * Adapter position of the page last touched; after a text change only that page stays
     * focusable.
     */
    private int pos;
    private int gravity = Gravity.LEFT;
    private boolean isUnderLine = false;
    private boolean isBlod = false;
    private boolean isSkew = false;
    private boolean isVertical = true;
    private Ttf ttf;
    /**
     * Measuring field used only for layout; setTtf, getPaint and splitting use it without a null
     * check, so setEditText must come first.
     */
    private EditText editText;
    /**
     * Split steps and list updates are posted here to run on the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnItemListener onItemListener;

    public OfficeEditAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_edittext_view, data);
    }

    /**
     * These static accessors give SplitRunnable, LayoutListener and SplitAfterLayoutRunnable
     * access to this adapter's private state.
     */
    public static EditText getEditTextOf(OfficeEditAdapter adapter) {
        return adapter.editText;
    }

    public static int getHeightOf(OfficeEditAdapter adapter) {
        return adapter.height;
    }

    public static OnItemListener getListenerOf(OfficeEditAdapter adapter) {
        return adapter.onItemListener;
    }

    public static int getPosOf(OfficeEditAdapter adapter) {
        return adapter.pos;
    }

    public static void setPosOf(OfficeEditAdapter adapter, int pos) {
        adapter.pos = pos;
    }

    /**
     * Entry used by SplitAfterLayoutRunnable once the measuring field has laid out content.
     */
    public static void splitNow(OfficeEditAdapter adapter, String content, int posStart, int startNotify) {
        adapter.splitting(content, posStart, startNotify);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        EditText editText = holder.getView(R.id.et_office);
        // Disabling and then enabling the page field resets its enabled state each time a row is
        // attached.
        editText.setEnabled(false);
        editText.setEnabled(true);
    }

    /**
     * Only stores the size; pages take it at their next bind, the measuring field at the next
     * getPaint.
     */
    public void setWidth(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Same as the two-argument form, and also sets which separator views convert shows.
     */
    public void setWidth(int width, int height, boolean isVertical) {
        this.width = width;
        this.height = height;
        this.isVertical = isVertical;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Page index captured once per bind; the watcher and both button listeners keep this value
        // until the row is bound again.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // Orientation only switches which separator views are visible.
        if (isVertical()) {
            helper.getView(R.id.line_horizontal).setVisibility(View.GONE);
            helper.getView(R.id.ll_horizontal).setVisibility(View.GONE);
            helper.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line_horizontal).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_horizontal).setVisibility(View.VISIBLE);
            helper.getView(R.id.line_bottom).setVisibility(View.GONE);
            helper.getView(R.id.view_bottom).setVisibility(View.GONE);
        }
        // Page numbers shown are one-based: index 0 shows 1.
        helper.setText(R.id.tv_page, "" + (position + 1));
        EditText edit = helper.getView(R.id.et_office);

        // A lone page cannot be deleted, so its delete button is hidden.
        if (getData().size() > 1) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }
        // The previous bind's watcher lives in the tag and is removed before setText, so filling a
        // recycled field does not run it against another page's index.
        if (edit.getTag() instanceof TextWatcher) {
            edit.removeTextChangedListener((TextWatcher) edit.getTag());
        }

        // Same size and style that getPaint gives the measuring field, so each page breaks lines
        // as the split measured them.
        ViewGroup.LayoutParams layoutParams = edit.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        edit.setLayoutParams(layoutParams);
        edit.setLineSpacing(0f, 1f);
        edit.setTextSize(textSize);
        edit.getPaint().setUnderlineText(isUnderLine);
        // A skew of -0.5 slants glyphs to the right; getPaint uses the same value.
        edit.getPaint().setTextSkewX(isSkew ? -0.5f : 0f);
        edit.getPaint().setFakeBoldText(isBlod);
        edit.setGravity(gravity);
        edit.setText(item);
        // A null ttf, id -1 or a missing font file all fall back to the default typeface.
        if (ttf != null && ttf.getId() != -1) {
            String fontPath = FileUtils3.ttfFile(ttf.getId()).getPath();
            File file = new File(fontPath);
            if (file.exists()) {
                Typeface typeface = Typeface.createFromFile(file);
                edit.setTypeface(typeface);
            } else {
                edit.setTypeface(Typeface.DEFAULT);
            }
        } else {
            edit.setTypeface(Typeface.DEFAULT);
        }
        edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records the touched page; returning false lets the field handle the touch as
                // usual.
                pos = helper.getAdapterPosition();
                return false;
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content =s.toString();
                // One line cannot overflow the page, so the text is stored as it is.
                if (edit.getLineCount() > 1) {
                    Rect rect = new Rect();
                    // The last line's bottom, measured from the top of the text layout, is checked
                    // against the page height; e.g. 420 against 400 counts as overflow.
                    edit.getLayout().getLineBounds(edit.getLineCount() - 1, rect);
                    Logger2.d("afterTextChanged: " + rect.toString() + " ======= " + height);
                    // Text overflows this page: re-split it together with all following pages
                    if (rect.bottom > height) {
                        // Appends every later page so the text can flow forward; pages before this
                        // one are left untouched.
                        for (int i = position + 1; i < getData().size(); i++) {
                            String text = getData().get(i);
                            content += text;
                        }
                        // Splits and rebinds from this page on; editing index 1 of 4 pages
                        // rebuilds indices 1 to 3 from their joined text.
                        splitContent(content, position, position);
                    } else {
                        // Text still fits, so it is stored for getContent and later splits.
                        getData().set(position, content);
                    }
                } else {
                    getData().set(position, content);
                }
                // Only the page last touched stays focusable; all others lose focusability.
                if (pos == helper.getAdapterPosition()) {
                    edit.setFocusable(true);
                    edit.setFocusableInTouchMode(true);
                } else {
                    edit.setFocusable(false);
                    edit.setFocusableInTouchMode(false);
                }
            }
        };
        // Added after setText so that binding the item is not treated as an edit; the tag lets the
        // next bind remove it.
        edit.addTextChangedListener(textWatcher);
        edit.setTag(textWatcher);

        // Delete and add pass the bind-time page index to the listener, if one is set.
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListenerOf(OfficeEditAdapter.this) != null) {
                    getListenerOf(OfficeEditAdapter.this).onRemove(position);
                }
            }
        });
        helper.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListenerOf(OfficeEditAdapter.this) != null) {
                    getListenerOf(OfficeEditAdapter.this).onAdd(position);
                }
            }
        });
    }

    public void setOnItemListener(OnItemListener listener) {
        onItemListener = listener;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    /**
     * onSplitContent(true) is sent when SplitRunnable starts a split and false when its list
     * update is done.
     */
    public interface OnItemListener {
        void onRemove(int pos);

        void onAdd(int pos);

        void onSplitContent(boolean show);
    }

    /**
     * Must be called before any split, getPaint or setTtf.
     */
    public void setEditText(EditText et) {
        this.editText = et;
    }

    /**
     * A new size changes line heights, so all pages are joined (null content) and split again from
     * index 0; with no pages, nothing is split.
     */
    public void setTextSize(int size) {
        textSize = size;
        if (getData().size() > 0) {
            splitContent(null, 0, 0);
        }
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * This and the other style setters only rebind every page; they start no new split.
     */
    public void setUnderlineText(boolean underLine) {
        isUnderLine = underLine;
        notifyDataSetChanged();
    }

    public boolean isUnderLine() {
        return isUnderLine;
    }

    public void setTextSkewX(boolean skew) {
        isSkew = skew;
        notifyDataSetChanged();
    }

    /**
     * Sets the typeface on the measuring field only; pages get it in convert at their next bind.
     */
    public void setTtf(Ttf ttf) {
        this.ttf = ttf;
        if (ttf != null && ttf.getId() != -1) {
            String fontPath = FileUtils3.ttfFile(ttf.getId()).getPath();
            File file = new File(fontPath);
            if (file.exists()) {
                Typeface typeface = Typeface.createFromFile(file);
                editText.setTypeface(typeface);
            } else {
                editText.setTypeface(Typeface.DEFAULT);
            }
        } else {
            editText.setTypeface(Typeface.DEFAULT);
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        notifyDataSetChanged();
    }

    public int getGravity() {
        return gravity;
    }

    public void setFakeBoldText(boolean blod) {
        isBlod = blod;
        notifyDataSetChanged();
    }

    public boolean isBlod() {
        return isBlod;
    }

    public boolean isSkew() {
        return isSkew;
    }

    /**
     * Copies page size and style onto the measuring field so its layout breaks lines as a page
     * would, and returns its paint; new layout params are created if it has none.
     */
    public TextPaint getPaint() {
        ViewGroup.LayoutParams layoutParams = editText.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        editText.setLayoutParams(layoutParams);
        editText.setTextSize(textSize);
        editText.setLineSpacing(0f, 1f);
        editText.getPaint().setUnderlineText(isUnderLine);
        editText.getPaint().setTextSkewX(isSkew ? -0.5f : 0f);
        editText.getPaint().setFakeBoldText(isBlod);
        editText.setGravity(gravity);
        return editText.getPaint();
    }

    /**
     * Inserts an empty page after pos, up to 50 pages, and rebinds from pos to the end because
     * later rows shift; e.g. 3 pages and addItem(1) give 4 pages and rebind 3 rows from index 1.
     */
    public void addItem(int pos) {
        if (getData().size() >= 50) return;
        getData().add(pos + 1, "");
        notifyItemRangeChanged(pos, getData().size() - pos);
    }

    /**
     * When one page is left it is rebound so its delete button hides.
     */
    public void removeItem(int pos) {
        remove(pos);
        if (getData().size() == 1) {
            notifyItemChanged(0);
        }
    }

    /**
     * Joins all pages in order with no separator; with no pages the result is empty.
     */
    public String getContent() {
        String content = "";
        for (int i = 0; i < getData().size(); i++) {
            content += getData().get(i);
        }
        return content;
    }

    /**
     * Lays the content out in the measuring EditText and splits it into pages once layout is done.
     */
    public synchronized void splitContent(String content, int posStart, int startNotify) {
        // Only posts the work; the data changes after the measuring field's next layout, not
        // before this returns.
        mainHandler.post(new SplitRunnable(this, content, posStart, startNotify));
    }

    // Splits the laid-out content into pages that fit the page height, starting at posStart
    private void splitting(String content, int posStart, int startNotify) {
        int finalSize;
        Layout layout = editText.getLayout();
        // No layout or no text: an empty page goes first, and the trim below with finalSize 1
        // removes every other page.
        if (layout == null || TextUtils.isEmpty(content)) {
            getData().add(0, "");
            finalSize = 1;
        } else {
            int lineCount = layout.getLineCount();
            int perHeight = 0;
            int totalHeight = 0;
            // Padding takes room from each page; e.g. height 400 with 10 + 10 padding leaves 380
            // for lines.
            int paddingHeight = editText.getPaddingTop() + editText.getPaddingBottom();
            int startLine = 0;
            int startPos = posStart;
            Rect rect = new Rect();
            totalHeight = height - paddingHeight;
            Logger2.d(""+height +" : " + lineCount + " totalHeight:" + totalHeight);
            for (int i = 0; i < lineCount; i++) {
                // Stops at 50 pages, the same cap that addItem keeps.
                if (startPos >= 50) break;
                layout.getLineBounds(i, rect);
                perHeight += (rect.bottom - rect.top);
                Logger2.d(i + ": " +perHeight + "   ===: " + rect.toString());
                if (perHeight > totalHeight || i == lineCount - 1) {
                    Logger2.d(startLine + " - " + i + " : " + getData().size() + " - " + startPos);
                    // Layout offsets index into content, which is the text the measuring field was
                    // given.
                    int start = layout.getLineStart(startLine);
                    int end = 0;
                    // Line i is left for the next page only when the sum passes the full height,
                    // padding included, and the page holds a line before it. Between totalHeight and
                    // height, line i stays on this page.
                    boolean leftOver = perHeight > height && i > startLine;
                    if (leftOver) {
                        end = layout.getLineEnd(i - 1);
                    } else {
                        end = layout.getLineEnd(i);
                    }
                    // Offsets are clamped to content; an empty range ends the split with the pages
                    // written so far.
                    if (start < 0) start = 0;
                    if (end > content.length()) end = content.length();
                    if (start >= end) break;
                    String text = content.substring(start, end);
                    if (TextUtils.isEmpty(text)) text = "";
                    // Line breaks at the end of a page are dropped from the stored text.
                    while (text.endsWith("\n") || text.endsWith("\r")) {
                        text = text.substring(0, text.length() - 1);
                    }
                    // Existing pages are overwritten in place and new ones appended; pages past
                    // the final count are removed later.
                    if (getData().size() > startPos) {
                        getData().set(startPos, text);
                    } else {
                        getData().add(text);
                    }
                    startPos++;

                    // The last line overflowed: the remaining text becomes one more page
                    if (perHeight > totalHeight && i == lineCount - 1 && end < content.length() && startPos < 50) {
                        int start2 = end;
                        String text2 = content.substring(start2);
                        Logger2.d(start2 +" : " + text2.replaceAll("\n", "@"));
                        while (text2.endsWith("\n") || text2.endsWith("\r")) {
                            text2 = text2.substring(0, text2.length() - 1);
                        }
                        if (getData().size() > startPos) {
                            getData().set(startPos, text2);
                        } else {
                            getData().add(text2);
                        }
                        startPos++;
                    }
                    // The next page starts after the last line kept: at line i, its height sum
                    // restarting with that line's height, when line i was left for it; else at line
                    // i + 1 with nothing summed.
                    startLine = leftOver ? i : i + 1;
                    perHeight = leftOver ? (rect.bottom - rect.top) : 0;
                }
            }
            // Counts pages from index 0, so pages before posStart are kept.
            finalSize = startPos;
        }
        // Trimming and notifying run on the main looper after this split's page writes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getData().size() > finalSize) {
                    // Removed from the end backwards so indices still to remove do not shift.
                    for (int i=getData().size() - 1; i>=finalSize; i--) {
                        remove(i);
                    }
                }
                Logger2.d("===更新===");
                // Full refresh when startNotify is negative or there are at most two pages;
                // otherwise only pages from startNotify on are rebound.
                if (startNotify < 0 || getData().size() <= 2) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeChanged(startNotify, getData().size() - startNotify);
                }
                if (getListenerOf(OfficeEditAdapter.this) != null) {
                    // Ends the split that SplitRunnable reported with onSplitContent(true).
                    getListenerOf(OfficeEditAdapter.this).onSplitContent(false);
                }
            }
        });
    }
}
