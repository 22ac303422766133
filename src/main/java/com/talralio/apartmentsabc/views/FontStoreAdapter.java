/*
 * Binds each font item in the store grid. It loads the preview image, highlights the item when it
 * is the saved choice for the calling screen, and toggles the ic_vip marker by whether the font
 * file exists on disk. Tapping a font already on disk saves its id as the chosen typeface and
 * posts a TYPEFACE bus event. Tapping one not on disk requests storage permission and then
 * downloads it while a pie view shows progress. On success the font is saved through TtfDbManager,
 * chosen, and announced by two bus events.
 */
package com.talralio.apartmentsabc.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.main.fragment.plp.view.PieProgressView;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.bean.system.TtfDbEntity;
import com.talralio.common.listener.system.OnDownloadTTfListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStack;
import unnamed.ApiUrls;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.TtfDbManager;

public class FontStoreAdapter extends BaseQuickAdapter<Ttf, BaseViewHolder> {

    /**
     * Selects whose preference key is used: 2, 1, or any other value.
     */
    private final int activityType;

    public FontStoreAdapter(@Nullable List<Ttf> data, int activityType) {
        super(R.layout.item_font_store, data);
        this.activityType = activityType;
    }

    @Override
    public void convert(BaseViewHolder helper, final Ttf ttf) {
        ImageView previewImage = helper.getView(R.id.iv_preview_image);
        ImageUtil.loadUrlImage(getContext(), ApiUrls.getUploadUrl(ttf.getImage()), previewImage);
        // Captured at bind time and used later by the download progress callback to refresh this
        // row.
        final int adapterPosition = helper.getAdapterPosition();
        final File file = FileUtils3.ttfFile(ttf.getId());
        // The selected typeface is stored per calling activity
        String name = activityType == 2 ? LabelActivity.class.getSimpleName() :
                activityType == 1 ? ChatStickerActivity.class.getSimpleName() : StickerActivity.class.getSimpleName();
        // -1 is returned when nothing is saved. Only the item whose id equals the stored value
        // gets the highlighted background.
        int tempTtfId=PreferenceStore.getInt(getContext(), SPKey.TYPE_FACE.getKey(name),-1);
        if (tempTtfId==ttf.getId()) {
            helper.setBackgroundResource(R.id.text_layout, R.drawable.ic_bg_f8fafc_7_e2e8f0_on);
        } else {
            helper.setBackgroundResource(R.id.text_layout, R.drawable.ic_bg_white_7_e2e8f0_on);
        }
        // setGone(id, false) shows ic_vip, so the marker is visible while the file is missing and
        // hidden once it exists.
        if (file == null || !file.exists()) {
            helper.setGone(R.id.ic_vip, false);
        } else {
            helper.setGone(R.id.ic_vip, true);
        }
        final PieProgressView pieProgress = helper.getView(R.id.pieProgress);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // file and name are the values captured when this row was bound.
                if (file != null && file.exists()) {
                    PreferenceStore.putInt(getContext(), SPKey.TYPE_FACE.getKey(name),ttf.getId());
                    // Every row is rebound so the previously highlighted font loses its highlight.
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new EventBusEntity("TYPEFACE", ttf));
                } else {
                    // The download runs only when granted is true. A refusal leaves the row
                    // unchanged with no message.
                    PermissionRequester.getInstance().request(getContext(), 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean granted) {
                            if (granted) {
                                ((BaseActivity) ActivityStack.getInstance().getTopActivity()).showLoading(true);
                                // The loading indicator shown on the top activity just before this
                                // call is dismissed only in the success callback.
                                DownloadUtils.downloadTtf(getContext(), ttf, new OnDownloadTTfListener() {
                                    @Override
                                    public void onDownloadTTfProgress(long length, float progress) {
                                        // A length of -1 skips the update. Otherwise progress is
                                        // cast to int for the pie view, so 42.7 is shown as 42.
                                        if (length != -1) {
                                            pieProgress.setVisibility(View.VISIBLE);
                                            pieProgress.setInputData((int) progress);
                                            pieProgress.postInvalidate();
                                            notifyItemChanged(adapterPosition);
                                        }
                                    }

                                    @Override
                                    public void onDownloadTTfSuccess(File target) {
                                        TtfDbManager instance = TtfDbManager.getInstance();
                                        // The saved path is the downloaded file's own path.
                                        instance.saveTtf(ttf, target.getPath());
                                        // The downloaded font becomes the chosen typeface for the
                                        // calling screen, as a tap on an already-downloaded font
                                        // does.
                                        PreferenceStore.putInt(getContext(), SPKey.TYPE_FACE.getKey(name),ttf.getId());
                                        ttf.setSelect(true);
                                        pieProgress.setVisibility(View.GONE);
                                        // A full rebind moves the highlight to this font and hides
                                        // its ic_vip marker, since its file now exists.
                                        notifyDataSetChanged();
                                        ((BaseActivity) ActivityStack.getInstance().getTopActivity()).disLoading();
                                        EventBus.getDefault().post(new EventBusEntity("DOWNLOADTYPEFACE", ttf));
                                        // The entity is read back after saveTtf so the second
                                        // event carries the stored record.
                                        TtfDbEntity ttfDbEntity = TtfDbManager.getInstance().getTtfDbEntity(ttf.getId());
                                        EventBus.getDefault().post(new MessageEvent("EVENT_FONT_TTF_DOWNLOAD", ttfDbEntity));
                                    }
                                });
                            }
                        }
                    }, PermissionConstants.STORAGE_PERMISSION);

                }
            }
        });
    }
}
