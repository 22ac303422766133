/*
 * Shows a two-column grid of fonts for text labels and applies the chosen one to the editor's
 * EditorContentBean. initData asks PlpApi for the font list. onGetPlpLabelTTF puts a default entry
 * at index 0, marks the entry whose id matches the saved preference and hands the list to the
 * adapter. An "action_get_add_text" event supplies the bean and marks the entry that matches its
 * font id. A chosen font's URL and id go into the bean and the id into PreferenceStore. The bean
 * is posted at once for the default entry or a font file already on disk, and after the permission
 * check and download otherwise.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.plp.PlpEditorActivity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.EditorContentBean;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.main.fragment.plp.adapter.TextFontRecAdapter;
import com.talralio.common.api.PlpApi;
import com.talralio.common.bean.EditorTextFontBean;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.listener.plp.OnGetPlpLabelTTFListener;
import com.talralio.common.listener.system.OnDownloadTTfListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.TtfDbManager;

public class EditorAddTextFontFragment extends MyFragment implements OnGetPlpLabelTTFListener {

    @BindView(R.id.rcy_list)
    RecyclerView mRcyList;

    private Unbinder mUnbinder;
    private PlpApi mPlpApi;
    /**
     * Same list object that PlpApi returned. Once onGetPlpLabelTTF has run, index 0 is the
     * inserted default entry.
     */
    private List<EditorTextFontBean> mList;
    private TextFontRecAdapter mRecAdapter;
    private EditorContentBean mContentBean;
    /**
     * Index of the selected entry, shared by the click listener, the event handler and the list
     * callback. It starts at 0, the default entry.
     */
    private int mPosition = 0;

    public EditorAddTextFontFragment() {
    }

    public static EditorAddTextFontFragment newInstance() {
        EditorAddTextFontFragment fragment = new EditorAddTextFontFragment();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        IEventBus.unRegister(this);
    }

    @Override
    public void initView(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        IEventBus.register(this);
    }

    @Override
    public void initData() {
        // The request's result arrives through onGetPlpLabelTTF, which fills the adapter; until
        // then the grid is built with no data.
        mPlpApi = new PlpApi(mActivity);
        mPlpApi.getPlpEditorTTF(this);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRcyList.setLayoutManager(layoutManager);
        mRecAdapter = new TextFontRecAdapter(null);
        mRcyList.setAdapter(mRecAdapter);
        mRecAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A tap is ignored before the list arrives, while mPosition is past the list's
                // end, or on the entry that is already selected, so tapping it again does not
                // repeat the download.
                if (mList == null || mList.size() <= mPosition || mPosition == position) {
                    return;
                }
                mContentBean.setTextFontURL(mList.get(position).getFile_ttf());
                mContentBean.setTextFontID(mList.get(position).getId());
                mRecAdapter.setSelectedPosition(position);
                // Index 0 is the default entry inserted by onGetPlpLabelTTF, so there is no font
                // file to fetch.
                if (0 == position) {
                    IEventBus.post("action_set_text_content", mContentBean);//默认字体
                } else {
                    synTextFont();
                }
                // The old flag is cleared before the new one is set, so one entry stays marked:
                // moving from 2 to 5 unmarks 2 and marks 5.
                mList.get(mPosition).setSelect(false);
                mList.get(position).setSelect(true);
                mPosition = position;
                // onGetPlpLabelTTF reads this saved id back to preselect the same font on the next
                // load.
                PreferenceStore.putInt(getContext(), SPKey.TYPE_FACE.getKey(PlpEditorActivity.class.getSimpleName()), mList.get(position).getId());
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.plp_add_text_font_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent event) {
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()
                && "action_get_add_text".equals(event.getEventCodeStr())) {
            Object message = event.getMessage();
            if (message instanceof EditorContentBean) {
                updateGetTextWithTag((EditorContentBean) message);
            }
        }
    }

    private void updateGetTextWithTag(EditorContentBean bean) {
        this.mContentBean = bean;
        int textFontID = mContentBean.getTextFontID();
        // When no id matches, mPosition keeps its old value while every entry's flag is cleared.
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                EditorTextFontBean entity = mList.get(i);
                if (entity.getId() == textFontID) {
                    mPosition = i;
                    entity.setSelect(true);
                } else {
                    entity.setSelect(false);
                }
            }
        }
        // A position of -1 is reset to 0, the default entry.
        if (-1 == mPosition) {
            mPosition = 0;
        }
        // The bean's id is stored even when it matched no entry in the list.
        PreferenceStore.putInt(getContext(), SPKey.TYPE_FACE.getKey(PlpEditorActivity.class.getSimpleName()), textFontID);
        mRecAdapter.notifyDataSetChanged();
        // The default entry carries the marker "EDITOR_ADD_TEXT_FONT_DEFAULT" as its URL. It needs
        // no font file, so the bean is posted immediately.
        if ("EDITOR_ADD_TEXT_FONT_DEFAULT".equals(mContentBean.getTextFontURL())) {
            IEventBus.post("action_set_text_content", mContentBean);//默认字体
        } else {
            synTextFont();
        }
    }

    /**
     * Asks for permissions with request code 2. When they are granted and the bean has a font URL,
     * it checks for the font's file by id: if the file exists the bean is posted now, otherwise
     * the font is downloaded first. A denial or an empty URL posts nothing.
     */
    private void synTextFont() {
        PermissionRequester.getInstance().requestPermissions(getContext(), 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean bool) {
                if (bool) {
                    if (!TextUtils.isEmpty(mContentBean.getTextFontURL())) {
                        String downFileURL = mContentBean.getTextFontURL();
                        int mTextFontID = mContentBean.getTextFontID();
                        File file = FileUtils3.createPlpFont(mTextFontID);
                        if (file.exists()) {
                            IEventBus.post("action_set_text_content", mContentBean);
                        } else {
                            downloadFile(mTextFontID, downFileURL);
                        }
                    }
                }
            }
        }, PermissionConstants.REQUIRED_PERMISSIONS);
    }

    @Override
    public void onGetPlpLabelTTF(List<EditorTextFontBean> list) {
        mList = list;
        // The default entry is inserted only when the list is longer than mPosition. With
        // mPosition 0, an empty or null list gets no default entry.
        if (!(mList == null || mList.size() <= mPosition)) {
            EditorTextFontBean f = new EditorTextFontBean();
            f.setImage_uri("EDITOR_ADD_TEXT_FONT_DEFAULT");
            f.setFile_ttf("EDITOR_ADD_TEXT_FONT_DEFAULT");
            // Insertion shifts every fetched font up by one, so the font at index 2 in the
            // response ends up at 3.
            mList.add(0, f);
            // list and mList are the same object, so both lines clear the flag on one and the same
            // entry.
            list.get(mPosition).setSelect(false);
            mList.get(mPosition).setSelect(false);
        }
        if (list != null) {
            // -1 is the fallback when no id was saved. The loop covers the default entry as well
            // and stops at the first matching id, so with duplicate ids the earliest entry wins.
            int textFontID = PreferenceStore.getInt(getContext(), SPKey.TYPE_FACE.getKey(PlpEditorActivity.class.getSimpleName()), -1);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == textFontID) {
                    mPosition = i;
                    list.get(i).setSelect(true);
                    mList.get(mPosition).setSelect(true);
                    break;
                }
            }
        }
        mRecAdapter.setList(mList);
    }

    /**
     * Wraps the id and URL in a Ttf so DownloadUtils can fetch it; progress and success are
     * reported through the listener.
     */
    private void downloadFile(int textFontID, String downFileURL) {
        final Ttf ttf = new Ttf();
        ttf.setFile_ttf(downFileURL);
        ttf.setId(textFontID);
        DownloadUtils.downloadTtf(getContext(), ttf, new OnDownloadTTfListener() {
            @Override
            public void onDownloadTTfProgress(long downloadTotal, float progress) {
                Logger2.d("total = " + downloadTotal + ", progress = " + progress);
                // A total of -1 skips the adapter update. Otherwise progress is truncated, so 42.9
                // shows as 42.
                if (downloadTotal != -1) {
                    mRecAdapter.setDownloadProgress((int) progress);
                }
            }

            @Override
            public void onDownloadTTfSuccess(File targetFile) {
                // The downloaded path is recorded for this font before the selection is refreshed.
                // mPosition is read at completion time, not when the download began.
                TtfDbManager.getInstance().saveTtf(ttf, targetFile.getPath());
                mRecAdapter.setSelectedPosition(mPosition);
                IEventBus.post("action_set_text_content", mContentBean);
            }
        });
    }
}
