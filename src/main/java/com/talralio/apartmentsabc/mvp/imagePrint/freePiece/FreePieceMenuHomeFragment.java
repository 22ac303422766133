/*
 * Drives the bottom menu of a free-layout image print screen: a horizontal list of menu entries,
 * fixed buttons for image, text, beautify, save and print, and a child text-editing fragment shown
 * in a collapsible container. Most clicks are not handled in place but posted as MessageEvent
 * objects on the EventBus. onEvent, registered in initView and unregistered in onDestroy, receives
 * them back on the main thread. It turns each opera code into a presenter call, a popup, a
 * permission-gated image pick or a change to the edit container. The beautify button's alpha is
 * shared state: 0.3 marks it as disabled and 1 as enabled, and onViewClick checks it before
 * opening the image editor.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.adapter.FreePieceMenuAdapter;
import com.talralio.apartmentsabc.mvp.base.MVPBaseFragment;
import com.talralio.apartmentsabc.mvp.entity.FreePieceMenuEntity;
import com.talralio.apartmentsabc.mvp.view.popup.CustomLabelAlignPopup;
import com.talralio.apartmentsabc.mvp.view.popup.CustomLabelMovePopup;
import com.talralio.apartmentsabc.scanidentify.view.ScanResultActivity;
import com.talralio.apartmentsabc.utils.AnimationUtil;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.ShapeSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupFactory;
import unnamed.TempFileUtils;

public class FreePieceMenuHomeFragment extends MVPBaseFragment<FreePieceMenuHomeContract.View, FreePieceMenuHomePresenter> implements
        FreePieceMenuHomeContract.View, OnCustomItemClickListener<FreePieceMenuEntity> {

    /**
     * The five view fields are filled by the ButterKnife binding from the layout returned by
     * setLayoutId, so they are only usable after initView has bound them.
     */
    @BindView(R.id.img_expand_shrink)
    ImageView mImgExpandShrink;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_menu_view)
    LinearLayout mLlMenuView;
    @BindView(R.id.edit_container)
    FrameLayout mEditContainer;
    @BindView(R.id.ll_image_beautify)
    LinearLayout mLlImageBeautify;
    private FragmentManager mFragmentManager;
    private FreePieceMenuAdapter mAdapter;
    private FreePieceImagePrintActivity mActivity;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Written when the text child menu is first opened; it records the opera value at that time.
     */
    private int mCurrentMenuPosition;
    /**
     * The kind of child menu last opened: 0 for text, 10 after image permission is granted, 18 for
     * beautify. onEvent compares it with 0 to tell a first text open from a repeated one.
     */
    private int mMenuItemType;
    private boolean isNeedCloseBoard;
    /**
     * The text-editing child fragment placed in mEditContainer. It is created once and reused, so
     * later setData calls reach the same instance.
     */
    private FreePieceTxtFragment mPieceTxtFragment;

    public FrameLayout getEditContainer() {
        return mEditContainer;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_free_piece;
    }

    @Override
    public FreePieceImagePrintActivity getParentActivity() {
        return mActivity;
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because the rest of this method and every event handler use the
        // bound views.
        ButterKnife.bind(this, view);
        // Events can arrive from this point until onDestroy unregisters the fragment. This
        // includes the events this fragment posts to itself.
        IEventBus.register(this);
        mActivity = (FreePieceImagePrintActivity) getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The presenter builds the menu entries. Each entry carries an opera code that
        // onCustomItemClick later forwards.
        List<FreePieceMenuEntity> menuList = mPresenter.getMenuList(mActivity);
        mAdapter = new FreePieceMenuAdapter(menuList);
        mAdapter.setOnCustomClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (mPieceTxtFragment == null) {
            // After the fragment is recreated, the child manager may already hold a fragment in
            // the container. Reusing it prevents a second copy from being stacked into the same
            // FrameLayout.
            Fragment restored = getChildFragmentManager().findFragmentById(R.id.edit_container);
            mPieceTxtFragment = restored instanceof FreePieceTxtFragment ? (FreePieceTxtFragment) restored : FreePieceTxtFragment.newInstance();
        }
        // Adding is skipped when the fragment is already attached, so repeated initView calls
        // leave exactly one text fragment in the container.
        if (!mPieceTxtFragment.isAdded()) {
            fragmentTransaction.add(R.id.edit_container, mPieceTxtFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCustomItemClick(FreePieceMenuEntity item) {
        // The opera code is not acted on here. It goes out as EVENT_FREE_PIECE_MENU_OPERA, and
        // this fragment's own onEvent picks it up on the main thread, as do any other subscribers.
        int opera = item.getOpera();
        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", opera));
    }

    public static FreePieceMenuHomeFragment newInstance() {
        return new FreePieceMenuHomeFragment();
    }

    @Override
    public void onCompressSuccess(String message) {
        // Forwards the message as PICTURE_LIST and switches the beautify button back to full
        // opacity, which onViewClick treats as enabled.
        EventBus.getDefault().post(new MessageEvent("PICTURE_LIST", message));
        mLlImageBeautify.setAlpha(1);
    }

    @Override
    public void keyBoardShowOrHide(boolean show) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Dispatches on the event code string. Unknown codes fall through all branches and are
        // ignored.
        String eventCodeStr = messageEvent.getEventCodeStr();
        if (eventCodeStr.equals("EVENT_FREE_PIECE_MENU_SOFTKEYLISTENER")) {
            isNeedCloseBoard = (boolean)messageEvent.getMessage();
        }else if (eventCodeStr.equals("EVENT_FREE_PIECE_MENU_OPERA")){
            try {
                // A message that is not an Integer throws here. The catch below only logs the
                // error, so a bad event changes nothing.
                int opera = (int) messageEvent.getMessage();
                // For these four codes, the beautify button is dimmed to 0.3 before the
                // code-specific handling runs, and onViewClick then refuses beautify.
                if (opera==-1
                        || opera==-2
                        || opera == 0
                        || opera == 11){
                    mLlImageBeautify.setAlpha(0.3f);
                }
                if (opera == -1){
                    // Top-menu codes are mapped to presenter status codes as follows: -1 passes
                    // -1, -2 passes -7, 0 passes -5 and 11 passes -2, each with no sticker.
                    mPresenter.onMenuListStatusClick(mAdapter, -1, null);
                    // The edit container is hidden only while the menu row itself is visible and
                    // the container is showing. Otherwise the visibility is left as it is.
                    if (mLlMenuView.isShown()) {
                        if (mEditContainer.isShown()) {
                            mEditContainer.setVisibility(View.GONE);
                            mEditContainer.setAnimation(AnimationUtil.getInstance().getHideAnimation());
                        }
                    }
                }else if (opera == -2){
                    mPresenter.onMenuListStatusClick(mAdapter, -7, null);
                    if (mLlMenuView.isShown()) {
                        if (mEditContainer.isShown()) {
                            mEditContainer.setVisibility(View.GONE);
                            mEditContainer.setAnimation(AnimationUtil.getInstance().getHideAnimation());
                        }
                    }
                } else if (opera == 7) {// 对齐
                    CustomLabelAlignPopup menuPopup = new CustomLabelAlignPopup(mActivity);
                    PopupFactory.Builder builder = new PopupFactory.Builder(mActivity);
                    builder.setDismissOnTouchOutside(false)
                            .setDismissOnBackPressed(false)
                            .setHasShadowBg(false)
                            .setHasStatusBar(false)
                            .asCustom(menuPopup)
                            .show();
                } else if (opera == 10) {// 移动
                    CustomLabelMovePopup menuPopup = new CustomLabelMovePopup(mActivity);
                    PopupFactory.Builder builder = new PopupFactory.Builder(mActivity);
                    builder.setDismissOnTouchOutside(false)
                            .setDismissOnBackPressed(false)
                            .setHasShadowBg(false)
                            .setHasStatusBar(false)
                            .asCustom(menuPopup)
                            .show();
                } else if (opera == 9) {// 锁定
                    // When no sticker is current, the else branch runs with a null sticker. A
                    // locked sticker gets status -3, and an unlocked one gets -4.
                    Sticker sticker = mActivity.getExSticker().getCurrentSticker();
                    if (sticker != null && sticker.isLocked()) {
                        mPresenter.onMenuListStatusClick(mAdapter, -3, sticker);
                    } else {
                        mPresenter.onMenuListStatusClick(mAdapter, -4, sticker);
                    }
                } else if (opera == 0) {// 文字
                    mPresenter.onMenuListStatusClick(mAdapter, -5, null);
                } else if (opera == 11) {
                    mPresenter.onMenuListStatusClick(mAdapter, -2, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (eventCodeStr.equals("EVENT_FREE_PIECE_CHILD_MENU_OPERA")){
            try {
                int opera = (int) messageEvent.getMessage();
                Object object = messageEvent.getObject();
                // Every child-menu event dims beautify at first. Only an unlocked DrawableSticker
                // below restores it to 1.
                mLlImageBeautify.setAlpha(0.3f);
                if (opera == -1){
                    mPresenter.onMenuListStatusClick(mAdapter, -1, null);
                    if (mLlMenuView.isShown()) {
                        if (mEditContainer.isShown()) {
                            mEditContainer.setVisibility(View.GONE);
                            mEditContainer.setAnimation(AnimationUtil.getInstance().getHideAnimation());
                        }
                    }
                }else {
                    // The adapter receives the activity's sticker holder before the presenter
                    // updates the menu state through it.
                    mAdapter.setExSticker(mActivity.getExSticker());
                    if (object != null && object instanceof Sticker){
                        Sticker sticker = (Sticker) object;
                        // The presenter is called before the lock check. For a locked sticker, the
                        // status update still happens, and only the toast and the early return
                        // follow. The opera 0 and 10 handling below is skipped in that case.
                        mPresenter.onMenuListStatusClick(mAdapter, opera, sticker);
                        if (sticker instanceof TimeNewSticker) {
                            //时间collage
                            TimeNewSticker mSticker = (TimeNewSticker) sticker;
                            if (mSticker.isLocked()) {
                                showToast("请先解锁被锁定的内容");
                                return;
                            }
                        } else if (sticker instanceof TextNewSticker) {
                            //文字collage
                            TextNewSticker mSticker = (TextNewSticker) sticker;
                            if (mSticker.isLocked()) {
                                showToast("请先解锁被锁定的内容");
                                return;
                            }
                        } else if (sticker instanceof DrawableSticker) {
                            //图片collage
                            DrawableSticker mSticker = (DrawableSticker) sticker;
                            if (mSticker.isLocked()) {
                                showToast("请先解锁被锁定的内容");
                                return;
                            }
                            mLlImageBeautify.setAlpha(1);
                        } else if (sticker instanceof CodeNewSticker) {
                            //二维码collage
                            CodeNewSticker mSticker = (CodeNewSticker) sticker;
                            if (mSticker.isLocked()) {
                                showToast("请先解锁被锁定的内容");
                                return;
                            }
                        }else if (sticker instanceof ShapeSticker) {
                            //形状collage
                            ShapeSticker mSticker = (ShapeSticker) sticker;
                            if (mSticker.isLocked()) {
                                showToast("请先解锁被锁定的内容");
                                return;
                            }
                        }
                    }else {
                        mPresenter.onMenuListStatusClick(mAdapter, opera, null);
                    }
                    // Opera 0 opens text editing. It shows the edit container with an animation if
                    // the menu row is visible and the container is hidden.
                    if (opera == 0){
                        if (mLlMenuView.isShown() && !mEditContainer.isShown()) {
                            mEditContainer.setVisibility(View.VISIBLE);
                            mEditContainer.setAnimation(AnimationUtil.getInstance().getShowAnimation());
                        }
                        // With no sticker attached, the event asks for a new text sticker to be
                        // added rather than for an existing one to be edited.
                        if (object == null) {
                            // 给文字贴纸添加文字
                            EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_TXT_ADD_2_STICKER", null));
                        }
                        // The first text open after another menu type resets mMenuItemType to 0
                        // and records the position. Both branches then give the text fragment
                        // either the TextNewSticker or true, when there is no text sticker to
                        // edit.
                        if (mMenuItemType!=0){
                            mMenuItemType = 0;
                            if (object != null && object instanceof TextNewSticker){
                                TextNewSticker sticker = (TextNewSticker) object;
                                // 显示文本相关操作
                                mPieceTxtFragment.setData(sticker);
                            }else {
                                mPieceTxtFragment.setData(true);
                            }
                            mCurrentMenuPosition = opera;
                        }else {
                            // 显示文本相关操作
                            if (object != null && object instanceof TextNewSticker){
                                TextNewSticker sticker = (TextNewSticker) object;
                                mPieceTxtFragment.setData(sticker);
                            }else {
                                mPieceTxtFragment.setData(true);
                            }
                        }
                    }else if (opera == 10){
                        // When a DrawableSticker accompanies opera 10, nothing further happens,
                        // and only the presenter update above took effect. The picker opens only
                        // when no sticker or a non-image sticker is passed.
                        if (object != null && object instanceof DrawableSticker){
                            return;
                        }
                        // The callback's boolean tells whether every requested permission was
                        // granted. When it is false, nothing happens.
                        PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean hasAll) {
                                if (hasAll) {
                                    setMenuItemType(FreePieceMenuHomeFragment.this, 10);
                                    // The false argument is passed to the presenter's selector.
                                    // The results arrive asynchronously in onResult.
                                    mPresenter.openImageSelector(getFragmentActivity(FreePieceMenuHomeFragment.this), false, new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // An empty selection is ignored. Otherwise each item's
                                            // real path is used when present, with the plain path
                                            // as the fallback. For example, an item with an empty
                                            // real path contributes its getPath value.
                                            if (result.size() > 0) {
                                                List<String> resourceList = new ArrayList<>();
                                                for (LocalMedia localMedia : result) {
                                                    String cPath = localMedia.getRealPath();
                                                    if (TextUtils.isEmpty(cPath)) {
                                                        cPath = localMedia.getPath();
                                                    }
                                                    resourceList.add(cPath);
                                                }
                                                // All chosen paths go to the presenter in one
                                                // compress call. The selection order is kept in
                                                // resourceList.
                                                mPresenter.compress(getFragmentActivity(FreePieceMenuHomeFragment.this), resourceList);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        }, PermissionConstants.PERMISSIONS);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (eventCodeStr.equals("EVENT_FREE_PIECE_STICKER_SIZE")) {
            try {
                // The message acts as a flag. 0 disables the menu entry whose opera is 11, and any
                // other value, such as 2, enables it.
                int type = (int) messageEvent.getMessage();
                List<FreePieceMenuEntity> data = mAdapter.getData();
                for (FreePieceMenuEntity menu : data) {
                    if (menu.getOpera() != 11) {
                        continue;
                    }
                    menu.setEnable(type != 0);
                    // Stops at the first entry with opera 11, so only one entry is ever changed
                    // per event.
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (eventCodeStr.equals("CHANGE_FONT")) {
        }
    }

    /**
     * Static setter that writes mMenuItemType on the given fragment. The permission callback above
     * uses it to record type 10.
     */
    public static void setMenuItemType(FreePieceMenuHomeFragment fragment, int type) {
        fragment.mMenuItemType = type;
    }

    /**
     * Static accessor for the given fragment's cached activity. It is used inside the anonymous
     * callbacks above.
     */
    public static FreePieceImagePrintActivity getFragmentActivity(FreePieceMenuHomeFragment fragment) {
        return fragment.mActivity;
    }

    @OnClick({R.id.img_expand_shrink, R.id.ll_menu_item_2, R.id.ll_image_beautify, R.id.ll_menu_item_4,R.id.ll_menu_save, R.id.ll_menu_print})
    public void onViewClick(View view) {
        // Repeated taps that ClickUtils reports as too fast are dropped before any branch runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_expand_shrink:// 展开+收缩
                // The selected state means collapsed. Selecting rotates the icon 180 degrees and
                // hides the menu row, and deselecting rotates it back to 0 and shows the row.
                mImgExpandShrink.setSelected(!mImgExpandShrink.isSelected());
                mImgExpandShrink.setRotation(mImgExpandShrink.isSelected() ? 180 : 0);
                if (mImgExpandShrink.isSelected()) {
                    mLlMenuView.setVisibility(View.GONE);
                    mLlMenuView.setAnimation(AnimationUtil.getInstance().getHideAnimation());
                } else {
                    mLlMenuView.setVisibility(View.VISIBLE);
                    mLlMenuView.setAnimation(AnimationUtil.getInstance().getShowAnimation());
                }
                break;

            case R.id.ll_menu_item_2: //图片
                EventTracker.getInstance().trackEvent("A4_图片打印_自由布局_图片");
                // Posts child opera 10 with no sticker. onEvent then runs the permission check and
                // the image picker.
                EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", 10));
                break;
            case R.id.ll_menu_item_4: //文字
                EventTracker.getInstance().trackEvent("A4_图片打印_自由布局_文字");
                // Posts child opera 0 with no sticker. onEvent then shows the edit container and
                // requests a new text sticker.
                EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", 0));
                break;
            case R.id.ll_menu_save://保存
                // Save and print are only posted. onEvent in this fragment has no branch for these
                // codes.
                EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_SAVE",null));
                break;
            case R.id.ll_menu_print://打印
                EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_PRINT",null));
                break;
            case R.id.ll_image_beautify:// 图片美化
                EventTracker.getInstance().trackEvent("A4_图片打印_自由布局_美化");
                // A dimmed button means beautify is unavailable. The exact 0.3f value is the one
                // set by onEvent, so the comparison matches it.
                if (mLlImageBeautify.getAlpha() == 0.3f){
                    return;
                }
                Sticker sticker = mActivity.getExSticker().getCurrentSticker();
                // Beautify continues only when the current sticker is an unlocked DrawableSticker.
                // In every other case, it returns silently.
                if (sticker == null || !(sticker instanceof DrawableSticker)) {
                    return;
                }
                DrawableSticker mSticker = (DrawableSticker) sticker;
                if (mSticker.isLocked()) {
                    return;
                }
                // The menu type is set to 18 before the copy. A failed copy below still leaves it
                // at 18.
                mMenuItemType = 18;
                // The sticker's local path is preferred, with its image URL as the fallback when
                // the path is empty.
                String url = mSticker.getPath();
                if (TextUtils.isEmpty(url)) {
                    url = mSticker.getImageUrl();
                }
                File file = new File(url);
                String fileName = file.getName();
                String[] split = fileName.split("\\.");
                // The extension is the last dot-separated part: "photo.jpg" gives "jpg", and
                // "photo" with no dot gives "png". webp is also mapped to png.
                String lastFix = split.length > 1 ? split[split.length - 1] : "png";
                if ("webp".equalsIgnoreCase(lastFix)) {
                    lastFix = "png";
                }
                // The copy gets a fresh name of the current milliseconds plus the chosen
                // extension. For example, 123456 ms and "jpg" give "123456.jpg". Repeated beautify
                // runs on the same image therefore do not overwrite each other.
                fileName = String.format("%d.%s", System.currentTimeMillis(), lastFix);
                File cacheFile = TempFileUtils.createPhotoOperationFile(fileName);
                String newCreatedFilePath = cacheFile.getPath();
                // The copy result is logged. ScanResultActivity is started with the new path only
                // if copying succeeded.
                boolean copyFile = FileUtils2.copyFile(url, newCreatedFilePath);
                Logger2.debug("copiedFile = " + copyFile + "，newPath = " + newCreatedFilePath);
                if (!copyFile) {
                    break;
                }
                // The editor receives the copy's path rather than the sticker's own file. The
                // "from" extra marks this screen as the caller.
                Intent intent = new Intent(mActivity, ScanResultActivity.class);
                intent.putExtra("image_url", newCreatedFilePath);
                intent.putExtra("from", "FreePiece");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Only a Boolean argument has an effect, and its value is not read. Both true and false
     * collapse the edit container if it is showing. Any other object or null does nothing.
     */
    public void setData(@Nullable Object data) {
        try {
            if (data instanceof Boolean) {
                // 收起子菜单第二级界面
                if (mEditContainer.isShown()) {
                    mEditContainer.setVisibility(View.GONE);
                    mEditContainer.setAnimation(AnimationUtil.getInstance().getHideAnimation());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
