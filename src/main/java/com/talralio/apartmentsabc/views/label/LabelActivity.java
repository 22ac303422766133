/*
 * Keeps the labels list at the same indexes as the label views in llLabels, with current as the
 * label that delete and split act on; addLabel, onLabelDelete and onLabelSplit change both
 * together. A height change reaches every label through setLabelSize. Once a label has a width,
 * onGlobalLayout turns that height into a sticker view height and puts back any draft picture.
 * Save and Print both render through renderLabels, and both stop with a toast when no label has
 * printable content.
 */
package com.talralio.apartmentsabc.views.label;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.model.LabelDraft;
import com.talralio.apartmentsabc.model.LabelSize;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.LabelPrintActivity;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.LabelHelpDoc;
import com.talralio.common.listener.system.OnGetLabelHelpListener;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.ExNoScrollSticker;
import com.xiaopo.flying.Sticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import unnamed.DraftStore;
import unnamed.PhotoBitmapManager;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

/**
 * Label editing for label printers: a column of labels (LabelStrickerView), each a text box with
 * stickers, all of the height chosen in LabelHightSelectView. Labels can be added, deleted and
 * split by line; Save keeps them as a label draft (type 2, one picture per label) and Print hands
 * the label pictures to the label print screen. "draft_info" reopens a label draft.
 */
public class LabelActivity extends BaseActivity implements View.OnClickListener,
        LabelStrickerView.OnLabelStrickeViewListener, LabelHightSelectView.OnLabelHightSelectViewListener {
    /** Printable width of the label paper: 48 mm, 384 dots at 8 dots per mm. */
    private static final float LABEL_WIDTH_MM = 48f;

    private LinearLayout llLabels;
    private LabelHightSelectView sizeView;
    private final List<LabelStrickerView> labels = new ArrayList<>();
    private LabelStrickerView current;
    private StickerDraft mDraft;

    @Override
    public int setLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    public void initView() {
        llLabels = findViewById(R.id.ll_labels);
        sizeView = findViewById(R.id.label_size_view);
    }

    @Override
    public void initListener() {
        for (int id : new int[]{R.id.iv_back, R.id.tv_add_label, R.id.tv_save, R.id.tv_print}) {
            findViewById(id).setOnClickListener(this);
        }
        sizeView.setOnLabelHightSelectViewListener(this);
    }

    @Override
    public void initData() {
        // Shows the name of the size sizeView starts with; addLabel reads that size, so the labels
        // added below take it.
        sizeView.setSize(sizeView.getLabelSize().getName());
        mDraft = (StickerDraft) getIntent().getSerializableExtra("draft_info");
        if (mDraft != null && mDraft.getLabelImg() != null && !mDraft.getLabelImg().isEmpty()) {
            // A draft keeps one picture per label; each comes back as the label's picture.
            for (String path : mDraft.getLabelImg()) {
                // The path rides in the view tag until onGlobalLayout turns it into a sticker;
                // appending at labels.size() keeps the draft's order.
                addLabel(labels.size(), "").setTag(path);
            }
        } else {
            addLabel(0, "");
        }
    }

    private LabelStrickerView addLabel(int index, String text) {
        LabelStrickerView label = new LabelStrickerView(this);
        label.setOnLabelStrickeViewListener(this);
        label.setLabelText(text);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen._10dp);
        // View and list get the same index, which keeps them aligned; the new label becomes
        // current.
        llLabels.addView(label, index, lp);
        labels.add(index, label);
        label.setLabelSize(sizeView.getLabelSize());
        setCurrent(label);
        return label;
    }

    private void setCurrent(LabelStrickerView label) {
        current = label;
        for (LabelStrickerView view : labels) {
            // Only the given label gets the selected background.
            view.setCurLabelBg(view == label);
        }
    }

    @Override
    public void onGlobalLayout(LabelStrickerView label, int stickerWidth, LabelSize size) {
        // The custom size is 0 until the printer has reported the loaded label's height.
        if (size.getSize() > 0) {
            // Height scales with the 48 mm width: a 30 mm label on a 384 px wide sticker gives
            // round(384 × 30 / 48) = 240 px.
            label.getmSticker().setViewHeight(Math.round(stickerWidth * size.getSize() / LABEL_WIDTH_MM));
        }
        if (label.getTag() instanceof String) {
            // The tag is cleared after use, so later layout passes do not add the picture again.
            label.getmSticker().addSticker(new DrawableSticker((String) label.getTag(), stickerWidth));
            label.setTag(null);
        }
    }

    @Override
    public void onHeightSelect(LabelSize labelSize) {
        // The custom height is reported from the printer's thread.
        runOnUiThread(() -> {
            sizeView.labelSize = labelSize;
            sizeView.setSize(labelSize.getName());
            // Stores the chosen size under "labelSize" and applies it to every label.
            PreferenceStore.putInt(this, "labelSize", labelSize.getSize());
            for (LabelStrickerView label : labels) {
                label.setLabelSize(labelSize);
            }
        });
    }

    @Override
    public void onLabelDelete() {
        if (current == null) {
            return;
        }
        // After removal, the last label becomes current; if none is left, a new empty one is
        // added, so at least one label always remains.
        llLabels.removeView(current);
        labels.remove(current);
        current = null;
        if (labels.isEmpty()) {
            addLabel(0, "");
        } else {
            setCurrent(labels.get(labels.size() - 1));
        }
    }

    /** Each further line of the current label becomes a label of its own, right after it. */
    @Override
    public void onLabelSplit() {
        if (current == null) {
            return;
        }
        // Example: a current label at index 2 with three lines keeps the first line and gets new
        // labels at 3 and 4; each addLabel makes its label current, so the last line ends up
        // current. Fewer than two lines changes nothing.
        String[] lines = current.splitByLine(current.getmSticker().getEditContent());
        if (lines == null || lines.length < 2) {
            return;
        }
        LabelStrickerView first = current;
        first.setLabelText(lines[0]);
        int index = labels.indexOf(first);
        for (int i = 1; i < lines.length; i++) {
            addLabel(index + i, lines[i]);
        }
    }

    @Override
    public void onBuyPrintPaperClick() {
        // Opens the page the server returns in a web screen; a null reply or an empty address does
        // nothing.
        new ServerApi(this).getDeviceLabelHelp(MyApplication.getDefaultState(), new OnGetLabelHelpListener() {
            @Override
            public void onGetLabelHelp(LabelHelpDoc info) {
                if (info != null && !TextUtils.isEmpty(info.getUri())) {
                    Intent intent = new Intent(LabelActivity.this, BaseWebActivity.class);
                    intent.putExtra("web_url", info.getUri());
                    intent.putExtra("activity_title", "");
                    startActivity(intent);
                }
            }
        });
    }

    /** One picture per label, without selection frames or cursor. */
    private List<Bitmap> renderLabels() {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (LabelStrickerView label : labels) {
            ExNoScrollSticker sticker = label.getmSticker();
            // The selection is turned off and the cursor hidden for rendering; the cursor is shown
            // again afterwards, and the selection stays off.
            sticker.setSelect(false);
            sticker.setCursorVisible(false);
            // Pictures come back through the print-bitmap listener; the list holds whatever it has
            // added by the end of the loop.
            sticker.setOnGetPrintBitmapListener(bitmaps::add);
            sticker.save(null, null);
            sticker.setCursorVisible(true);
        }
        return bitmaps;
    }

    private boolean hasContent() {
        for (LabelStrickerView label : labels) {
            // Stops at the first label whose sticker says it can print.
            if (label.getmSticker().canPrint(this)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and add work at any time; save and print first need some printable content.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_add_label) {
            addLabel(labels.size(), "");
        } else if (!hasContent()) {
            showToast(getString(R.string.empty_content));
        } else if (id == R.id.tv_save) {
            saveDraft();
        } else if (id == R.id.tv_print) {
            // The pictures go to the print screen through the PhotoBitmapManager singleton, not
            // the intent; "flyod_type" 1 is passed as it stands.
            PhotoBitmapManager.getInstance().setBitmaps(renderLabels());
            Intent intent = new Intent(this, LabelPrintActivity.class);
            intent.putExtra("flyod_type", 1);
            startActivity(intent);
        }
    }

    /** A label draft: each label's picture under the draft's time plus its index, and its size. */
    private void saveDraft() {
        long time = System.currentTimeMillis();
        List<String> images = new ArrayList<>();
        List<LabelDraft> sizes = new ArrayList<>();
        for (Bitmap bitmap : renderLabels()) {
            // Each file is named from the time plus the count so far: at time T the first label is
            // saved as T, the second as T+1.
            String path = TempFileUtils.createPngFileByLong(time + images.size()).getPath();
            ImageUtils.saveBitmapToFile(bitmap, new File(path), Bitmap.CompressFormat.PNG, true);
            images.add(path);
            LabelDraft labelDraft = new LabelDraft();
            // Every entry records the one size that all labels share.
            labelDraft.setSize(sizeView.getLabelSize().getSize());
            sizes.add(labelDraft);
        }
        StickerDraft draft = new StickerDraft();
        draft.setDraftType(2);
        // The draft is named after the first label's text, or after the size name when that text
        // is empty.
        String name = labels.get(0).getmSticker().getEditContent();
        draft.setName(TextUtils.isEmpty(name) ? sizeView.getLabelSize().getName() : name);
        draft.setTime(time);
        // A reopened draft keeps its uuid, and replaceDraft gets the old draft's time; a new draft
        // gets a random uuid and 0.
        draft.setUuid(mDraft != null ? mDraft.getUuid() : UUID.randomUUID().toString());
        draft.setLabelImg(images);
        draft.setLabelDrafts(sizes);
        DraftStore.replaceDraft(mDraft != null ? mDraft.getTime() : 0, draft);
        // Later saves in this session replace this draft instead of adding another.
        mDraft = draft;
        showPipcTosat(R.drawable.icon_save_gantanhao, "");
        // Posted as sticky, so a subscriber registered later still receives it.
        EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
    }

    @Override
    public void onStickerTextChange(LabelStrickerView sticker, String text) {
        // A label keeps its background while it has text or is current.
        sticker.setLabelBg(!TextUtils.isEmpty(text) || sticker == current);
    }

    @Override
    public void onTouch(LabelStrickerView sticker) {
        // Touch, sticker click, label click and bubble click each make that label current.
        setCurrent(sticker);
    }

    @Override
    public void onStickerClick(LabelStrickerView sticker) {
        setCurrent(sticker);
    }

    @Override
    public void onLabelClick(LabelStrickerView sticker) {
        setCurrent(sticker);
    }

    @Override
    public void onStickerDelete(LabelStrickerView sticker) {
    }

    @Override
    public void hideVpTool() {
    }

    @Override
    public void onBubbleClick(LabelStrickerView sticker, Sticker currentSticker) {
        setCurrent(sticker);
    }

    @Override
    public void onBubbleCancel(LabelStrickerView sticker) {
    }
}
