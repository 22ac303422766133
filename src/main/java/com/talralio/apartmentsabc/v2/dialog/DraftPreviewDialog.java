/*
 * A modal preview that pages through saved sticker drafts in a ViewPager, one page per draft, and
 * shows the selected draft's formatted time. The arrows step the pager, and a page change updates
 * selectedDraft, the time label and which arrows show. Edit, print and delete all act on
 * selectedDraft. Edit opens an editor chosen by the draft type. Print first checks that the
 * printer is ready, then loads the draft's image or images and hands them to the print flow.
 * Delete asks for confirmation and lets the caller remove the draft. showDrafts reads views bound
 * in initView, so it can only run after initView has run.
 */
package com.talralio.apartmentsabc.v2.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.office.view.DeleteOfficeDialog;
import com.talralio.apartmentsabc.templates.NameCardActivity;
import com.talralio.apartmentsabc.templates.ReturnOrExchangCardActivity;
import com.talralio.apartmentsabc.templates.TimeTableCardActivity;
import com.talralio.apartmentsabc.templates.bean.TemplatesBean;
import com.talralio.apartmentsabc.templates.view.DeleteTemplatesDraftDialog;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.LabelPrintActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.v2.adapter.PreviewPagerAdapter;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.bill.EditBillActivity;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.common.bean.templates.TemplatesDraftBean;
import com.talralio.widget.listener.OnGetBitmapListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.BaseDialog;
import unnamed.LabelPrintManager;
import unnamed.PrintBitmapManager;
import unnamed.TempFileUtils;
import unnamed.TimeFormatter;

/**
 * @ClassName DraftPreviewDialog
 * @Description 编辑料草稿预览弹出框
 */
public class DraftPreviewDialog extends BaseDialog implements View.OnClickListener {

    public ViewPager viewPager;
    public PreviewPagerAdapter pagerAdapter;

    public ImageView prevArrow;
    public ImageView nextArrow;
    public TextView timeText;

    /**
     * Holds its own copy of the list given to showDrafts, so page positions index into it. It is
     * cleared and refilled on each showDrafts call.
     */
    public List<StickerDraft> drafts = new ArrayList<>();
    /**
     * The draft on the current page, used by edit, print and delete. It is set by showDrafts and
     * again on each page change.
     */
    public StickerDraft selectedDraft;

    /**
     * Asked to delete a draft once the user confirms. Its boolean result decides whether the
     * dialogs close.
     */
    public OnDraftItemDeleteListener deleteListener;

    /**
     * Created on the first delete request and reused after that.
     */
    public DeleteTemplatesDraftDialog deleteDialog;

    public DraftPreviewDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Only the cancel, return and action buttons close the dialog, so a stray tap outside
        // cannot throw away the preview.
        setCanceledOnTouchOutside(false);
        nextArrow = findViewById(R.id.iv_next_right);
        prevArrow = findViewById(R.id.iv_next_left);
        timeText = findViewById(R.id.date_time);
        viewPager = findViewById(R.id.pager_preview);

        nextArrow.setOnClickListener(this);
        prevArrow.setOnClickListener(this);
        findViewById(R.id.cancel_preview).setOnClickListener(this);
        findViewById(R.id.delete_preview).setOnClickListener(this);
        findViewById(R.id.print_preview).setOnClickListener(this);
        findViewById(R.id.edit_preview).setOnClickListener(this);
        findViewById(R.id.return_btn).setOnClickListener(this);

        //最多缓存四张预览图
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selectedDraft in step with swipes and arrow taps, so edit, print and
                // delete act on the draft shown on screen.
                selectedDraft = drafts.get(position);
                String str = TimeFormatter.format(selectedDraft.getTime());
                timeText.setText(str);
                // Hides the arrow that has no page behind it. For example, with 3 drafts, position
                // 0 shows only next, position 2 shows only previous, and position 1 shows both. A
                // single draft shows neither.
                if (drafts.size() == 1) {
                    prevArrow.setVisibility(View.INVISIBLE);
                    nextArrow.setVisibility(View.INVISIBLE);
                } else {
                    if (position > 0 && position + 1 < drafts.size()) {
                        prevArrow.setVisibility(View.VISIBLE);
                        nextArrow.setVisibility(View.VISIBLE);

                    } else {
                        if (position == 0) {
                            prevArrow.setVisibility(View.INVISIBLE);
                            nextArrow.setVisibility(View.VISIBLE);
                        }
                        if (position + 1 == drafts.size()) {
                            prevArrow.setVisibility(View.VISIBLE);
                            nextArrow.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.draft_preview_dialog_layout;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.delete_preview) {
            showDeleteConfirmDialog();
        } else if (id == R.id.iv_next_left) {
            // The previous arrow does nothing on the first page.
            final int position = viewPager.getCurrentItem();
            if (position > 0) {
                viewPager.setCurrentItem(position - 1);
            }
        } else if (id == R.id.iv_next_right) {
            // The pager is given the next index, and ViewPager keeps it inside its adapter's
            // range.
            final int position = viewPager.getCurrentItem();
            if (position < drafts.size()) {
                viewPager.setCurrentItem(position + 1);
            }
        } else if (id == R.id.cancel_preview) {
            dismiss();
        } else if (id == R.id.edit_preview) {
            // The draft type picks the editor: 1 sticker, 2 label, 3 bill, 4 and 6 the text home
            // screen (tab 2 or 1), and 5 a template editor. Every type except 5 gets the whole
            // draft under "draft_info".
            final int draftType = selectedDraft.getDraftType();
            if (draftType == 1) {
                Intent intent = new Intent(getContext(), StickerActivity.class);
                intent.putExtra("draft_info", selectedDraft);
                getContext().startActivity(intent);
            } else if (draftType == 2) {
                Intent intent = new Intent(getContext(), LabelActivity.class);
                intent.putExtra("draft_info", selectedDraft);
                getContext().startActivity(intent);
            } else if (draftType == 3) {
                Intent intent = new Intent(getContext(), EditBillActivity.class);
                intent.putExtra("draft_info", selectedDraft);
                getContext().startActivity(intent);

            } else if (draftType == 4) {
                Intent intent = new Intent(getContext(), TextHomeActivity.class);
                intent.putExtra("draft_info", selectedDraft);
                // The tab index tells the text home screen which tab to open for this draft type.
                intent.putExtra("fragment_tab",2);
                getContext().startActivity(intent);
            } else if (draftType == 5) {
                //表格
                if(selectedDraft.getTemplatesDraft()!=null) {
                    // Template drafts pass only their TemplatesDraftBean, under the key "draft".
                    // The editor activity comes from the bean's category id.
                    TemplatesDraftBean bean = selectedDraft.getTemplatesDraft();
                    int categoryId = bean.getCategory_id();
                    Intent intent = new Intent();
                    if (categoryId == TemplatesBean.GROUP_ID_TIMETABLE_CARD) {
                        intent.setClass(getContext(), TimeTableCardActivity.class);
                    } else if (categoryId == TemplatesBean.GROUP_ID_RETURN_OR_EXCHANGE_CARD) {
                        intent.setClass(getContext(), ReturnOrExchangCardActivity.class);
                    } else if (categoryId == TemplatesBean.GROUP_ID_NAME_CARD) {
                        intent.setClass(getContext(), NameCardActivity.class);
                    }
                    intent.putExtra("draft", bean);
                    getContext().startActivity(intent);
                }
            } else if (draftType == 6) {
                Intent intent = new Intent(getContext(), TextHomeActivity.class);
                intent.putExtra("draft_info", selectedDraft);
                intent.putExtra("fragment_tab",1);
                getContext().startActivity(intent);
            }
            // The dialog closes after any edit tap, even when no editor was started.
            dismiss();
        } else if (id == R.id.print_preview) {
            // Nothing is printed unless the print manager reports ready for the current top
            // activity. The dialog still closes below either way.
            if(com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().checkPrintReady(ActivityStack.getInstance().getCurrentActivity())){
                if (selectedDraft != null) {
                    int draftType = selectedDraft.getDraftType();
                    if (draftType == 1 || draftType == 3) {
                        // 贴纸或账单
                        File imageFile = TempFileUtils.createPngFileByLong(selectedDraft.getTime());
                        if (imageFile.exists()) {
                            Bitmap bitmap = ImageUtils.decodeBitmapFromFile(imageFile);
                            if (bitmap != null) {
                                sendBitmapToPrint(bitmap, true, 4, 1);
                            }
                        }
                    } else if (draftType == 2) {
                        //标签
                        List<String> labels = selectedDraft.getLabelImg();
                        // Each label image is scaled to the printer page width before the whole
                        // list goes to LabelPrintManager. For example, a 200 px wide image on a
                        // 400 px page gets a scale of 2.0 on both axes, so its aspect ratio is
                        // kept.
                        if (labels != null && labels.size() > 0) {
                            try {
                                List<Bitmap> printBitmaps = new ArrayList<>();
                                for (String item : labels) {
                                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(item);
                                    // Images that fail to decode, or are already recycled, are
                                    // left out, so the printed list can be shorter than the
                                    // draft's label list.
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        int imageWidth = bitmap.getWidth();
                                        float pageWidth = com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().getPageWidth();
                                        if (imageWidth > pageWidth || imageWidth < pageWidth) {
                                            float osScale = (float) pageWidth / (float) imageWidth;
                                            bitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, osScale, osScale, true);
                                        }
                                        printBitmaps.add(bitmap);
                                    }
                                }
                                LabelPrintManager.getInstance().printBitmaps(printBitmaps, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The label print screen opens even if reading or scaling an image
                                // threw an exception.
                                Intent intent = new Intent(getContext(), LabelPrintActivity.class);
                                intent.putExtra("flyod_type", 1);
                                getContext().startActivity(intent);
                            }
                        }
                    } else if (draftType == 4) {
                        //图案
                        File imageFile = TempFileUtils.createPngFileByLong(selectedDraft.getTime());
                        if (imageFile.exists()) {
                            // Pattern drafts with a rotation of 0 are fetched through
                            // fetchBitmapCallback. Any other rotation, or a missing pattern info,
                            // goes through the disk-cached fetch. Both send the image unmirrored
                            // with flyod type 2.
                            if (selectedDraft.getPatternDraftInfo() != null
                                    && selectedDraft.getPatternDraftInfo().getRotate() == 0) {
                                ImageUtil.fetchBitmapCallback(getContext(), imageFile.getPath(), new OnGetBitmapListener() {
                                    @Override
                                    public void onGetBitmap(Bitmap bitmap) {
                                        sendBitmapToPrint(bitmap, false, 4, 2);
                                    }
                                });
                            } else {
                                ImageUtil.fetchBitmapWithDiskCache(getContext(), imageFile.getPath(), new OnGetBitmapListener() {
                                    @Override
                                    public void onGetBitmap(Bitmap bitmap) {
                                        sendBitmapToPrint(bitmap, false, 4, 2);
                                    }
                                });
                            }
                        }
                    } else if (draftType == 5) {
                        // 表格
                        if(selectedDraft.getTemplatesDraft()!=null) {
                            // Template drafts print their thumbnail image, found by its thumb URI.
                            // The bitmap comes back through a callback and is then sent to the
                            // print screen.
                            ImageUtil.fetchBitmapCallback(getContext(),
                                    selectedDraft.getTemplatesDraft().getThumb_uri(),
                                    new OnGetBitmapListener() {
                                        @Override
                                        public void onGetBitmap(Bitmap bitmap) {
                                            sendBitmapToPrint(bitmap, false, 4, 2);
                                        }
                                    });
                        }
                    }
                }
            }

            // The dialog is dismissed at once, while any asynchronous bitmap fetch started above
            // may still be running.
            dismiss();
        } else if (id == R.id.return_btn) {
            dismiss();
        }
    }

    /**
     * Stores a mutable copy of the source as the print bitmap without mirroring, and stores the
     * source itself along with the mirror flag. It then opens PrintActivity with the threshold
     * type and flyod type as extras.
     */
    public final void sendBitmapToPrint(Bitmap source, boolean mirror, int type, int flyod_type) {
        Bitmap copy = source.copy(source.getConfig(), true);
        PrintBitmapManager.getInstance().setPrintBitmap(copy, false);
        PrintBitmapManager.getInstance().setBitmap(source, mirror);
        Intent intent = new Intent(getContext(), PrintActivity.class);
        intent.putExtra("threshold_type", type);
        intent.putExtra("flyod_type", flyod_type);
        getContext().startActivity(intent);
    }

    /**
     * selectedPosition must be a valid index into selectedList, or drafts.get throws.
     */
    public void showDrafts(List<StickerDraft> selectedList, int selectedPosition) {
        drafts.clear();
        drafts.addAll(selectedList);
        // The adapter gets the caller's list while drafts keeps a copy, so page positions match
        // only while the caller leaves its list unchanged.
        pagerAdapter = new PreviewPagerAdapter(getContext(), selectedList);
        viewPager.setAdapter(pagerAdapter);

        // The time label and arrows are set here as well as in onPageSelected, because
        // setCurrentItem to the page already showing (such as 0 on a fresh adapter) fires no
        // page-selected event.
        selectedDraft = drafts.get(selectedPosition);
        viewPager.setCurrentItem(selectedPosition);
        String str = TimeFormatter.format(selectedDraft.getTime());
        timeText.setText(str);
        if (drafts.size() == 1) {
            prevArrow.setVisibility(View.INVISIBLE);
            nextArrow.setVisibility(View.INVISIBLE);
        } else {
            if (selectedPosition > 0 && selectedPosition + 1 < drafts.size()) {
                prevArrow.setVisibility(View.VISIBLE);
                nextArrow.setVisibility(View.VISIBLE);

            } else {
                if (selectedPosition == 0) {
                    prevArrow.setVisibility(View.INVISIBLE);
                    nextArrow.setVisibility(View.VISIBLE);
                }
                if (selectedPosition + 1 == drafts.size()) {
                    prevArrow.setVisibility(View.VISIBLE);
                    nextArrow.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setOnDraftItemDeleteListener(OnDraftItemDeleteListener listener) {
        deleteListener = listener;
    }
    public final void showDeleteConfirmDialog() {
        // The confirmation dialog is built only once, with its message set the first time.
        if (deleteDialog == null) {
            deleteDialog = new DeleteTemplatesDraftDialog(getContext());
            deleteDialog.setMessage("确认删除所选素材？");
        }
        deleteDialog.show(new DeleteOfficeDialog.OnClickListener() {
            @Override
            public boolean onConfirm() {
                // Both dialogs close only when the listener reports that the delete succeeded.
                // Otherwise the confirmation stays open. deleteListener must be set before the
                // user can confirm.
                if (deleteListener.onDraftItemDelete(selectedDraft)) {
                    deleteDialog.dismiss();
                    dismiss();
                }
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
    }


    /**
     * The implementation removes the draft and returns true on success, which closes both dialogs.
     */
    public interface OnDraftItemDeleteListener {
        boolean onDraftItemDelete(StickerDraft draft);
    }

}
