/*
 * A bottom popup where the user picks a child's sex and an avatar, either one of the server's
 * default icons or a local photo, which is compressed and uploaded before its URL is reported. The
 * constructor stores the host activity in one of four fields. Loading indicators, the permission
 * request and the album screen all go through whichever of those fields is non-null. onCreate
 * binds the views and shows the initial choice, and onShow fetches the boy and girl icon lists. On
 * confirm, mLocalImagePath and mCloudImagePath decide what is sent to the listener. Each way of
 * choosing an image sets one of them and empties the other.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.activity.device.DevPC20InfoActivity;
import com.talralio.apartmentsabc.activity.identity.ChildInfoActivity;
import com.talralio.apartmentsabc.activity.identity.CreatedChildInfoActivity;
import com.talralio.apartmentsabc.activity.pc20.Pc20SetChildInfoActivity;
import com.talralio.apartmentsabc.adapter.pc20.Pc20DefaultIconAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImagePickerImageLoader;
import com.talralio.apartmentsabc.utils.SpacesItemDecoration;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.imagepicker.ui.ImageGridActivity;
import com.talralio.apartmentsabc.views.imagepicker.view.CropImageView;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.ImageLoader2;
import unnamed.PermissionRequester;

/**
 * 孩子性别与头像选择弹窗
 */
public class CustomPC20HeadPortraitPopup extends BottomPopupView {
    /**
     * Bound by ButterKnife in onCreate and released in onDismiss, so these views must not be
     * touched before onCreate runs.
     */
    @BindView(R.id.llBoy)
    LinearLayout mLlBoy;
    @BindView(R.id.llGirl)
    LinearLayout mLlGirl;
    @BindView(R.id.imgHeadPortrait)
    ImageView mImgHeadPortrait;
    @BindView(R.id.imgSex)
    ImageView mImgSex;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;

    private Pc20Api mPc20Api;
    private UserApi mUserApi;

    /**
     * The constructor sets only one of these four host fields, and every later host call picks the
     * first non-null one.
     */
    private Pc20SetChildInfoActivity mSetActivity;
    private ChildInfoActivity mChildInfoActivity;
    private CreatedChildInfoActivity mCreatedChildInfoActivity;
    private DevPC20InfoActivity mActivity;

    // pc20默认头像列表
    private Pc20DefaultIconAdapter mAdapter;

    // 所有默认头像图片列表
    private List<List<String>> mPathsList = new ArrayList<>();

    // 默认头像路径
    private String mDefaultImagePath;
    // 默认性别 1:男 2:女
    private int mDefaultSex;

    /**
     * mLocalImagePath holds a non-default image (a device file path or an http URL) and
     * mCloudImagePath holds a default icon URL; confirm prefers a non-empty local path over the
     * cloud one.
     */
    private String mLocalImagePath, mCloudImagePath;

    // 图片选择器
    private ImagePicker mImagePicker;

    // 图片默认每行显示个数
    private static final int SPANCOUNT = 4;

    /**
     * Receives the chosen sex code (1 boy, 2 girl) together with the final image path or uploaded
     * URI.
     */
    private OnCustomItemClickListener<String> mListener;

    public CustomPC20HeadPortraitPopup(@NonNull Context context, String path, int sex, OnCustomItemClickListener<String> listener) {
        super(context);

        // Any context that is not one of the first three activity types is cast to
        // DevPC20InfoActivity, so the popup must be built from one of these four activities or the
        // cast throws ClassCastException.
        if (context instanceof Pc20SetChildInfoActivity) {
            mSetActivity = (Pc20SetChildInfoActivity) context;
        } else if (context instanceof ChildInfoActivity) {
            mChildInfoActivity = (ChildInfoActivity) context;
        } else if (context instanceof CreatedChildInfoActivity) {
            mCreatedChildInfoActivity = (CreatedChildInfoActivity) context;
        } else {
            mActivity = (DevPC20InfoActivity) context;
        }

        // The incoming path may be a default icon URL, a custom image path or empty, and onCreate
        // and onShow sort it into the two path fields.
        mDefaultImagePath = path;
        mDefaultSex = sex;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_pc20_head_portrait_popup;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getMaxHeight() {
        // The popup may take at most 90% of the screen height, so a 2000px screen gives 1800px.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.9f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first, because every view field used below is null until ButterKnife
        // fills it.
        unbinder = ButterKnife.bind(this);

        // 设置选择器参数
        initImagePicker();

        mPc20Api = new Pc20Api(getContext());
        mUserApi = new UserApi(getContext());

        // Only ChildInfoActivity gets the "set" title, and every other host gets the "choose"
        // title.
        mTvTitle.setText(mChildInfoActivity != null ? "设置性别与头像" : "选择孩子的性别与头像");

        // With vertical scrolling turned off, the four-column grid lays out all icons inside the
        // popup instead of scrolling on its own.
        GridLayoutManager manager = new GridLayoutManager(getContext(), SPANCOUNT) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(manager);

        SpacesItemDecoration decoration = new SpacesItemDecoration(SPANCOUNT, PrinterHelper.getInstance().dp2px(
                getContext(), 9f), true);
        mRecyclerView.addItemDecoration(decoration);

        // The adapter starts with no data, and the icon lists arrive later from getPC20DefaultIcon
        // in onShow.
        mAdapter = new Pc20DefaultIconAdapter(null);
        // Tapping a default icon clears any local photo, so confirm will send this icon's URL.
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<String>() {
            @Override
            public void onCustomItemClick(String path) {
                mLocalImagePath = "";
                mCloudImagePath = path;
                ImageLoader2.load(getContext(), mCloudImagePath, mImgHeadPortrait,
                        R.mipmap.ic_head_portrait_default, R.mipmap.ic_head_portrait_default);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // 判断是否有选中
        if (!TextUtils.isEmpty(mDefaultImagePath) &&
                (mDefaultImagePath.contains("pc20/aimg/nan_") || mDefaultImagePath.contains("pc20/aimg/nv_"))) {
            mLocalImagePath = "";
            mCloudImagePath = mDefaultImagePath;
        } else if (!TextUtils.isEmpty(mDefaultImagePath)) {
            mLocalImagePath = mDefaultImagePath;
            mCloudImagePath = "";
        }
        // An empty or failing path falls back to the default head-portrait placeholder.
        ImageLoader2.load(getContext(), mDefaultImagePath, mImgHeadPortrait,
                R.mipmap.ic_head_portrait_default, R.mipmap.ic_head_portrait_default);
        // Any sex value other than 2 counts as boy, so 0 or 1 both select the boy row.
        mLlBoy.setSelected(mDefaultSex != 2);
        mLlGirl.setSelected(mDefaultSex == 2);
        mImgSex.setImageResource(mDefaultSex != 2 ?
                R.mipmap.ic_add_child_setting_icon_boy : R.mipmap.ic_add_child_setting_icon_girl);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // The loading indicator shown here is hidden in the finally block of the icon callback, so
        // it stays up until the server answers.
        try {
            if (mActivity != null) {
                mActivity.showLoading(true);
            } else if (mChildInfoActivity != null) {
                mChildInfoActivity.showLoading(true);
            } else if (mCreatedChildInfoActivity != null) {
                mCreatedChildInfoActivity.showLoading(true);
            } else {
                mSetActivity.showLoading(true);
            }

            // The sex selection is reset from the constructor value each time the popup is shown.
            mLlBoy.setSelected(mDefaultSex != 2);
            mLlGirl.setSelected(mDefaultSex == 2);
            mImgSex.setImageResource(mDefaultSex != 2 ?
                    R.mipmap.ic_add_child_setting_icon_boy : R.mipmap.ic_add_child_setting_icon_girl);

            mPc20Api.getPC20DefaultIcon(new OnPc20CommonListener() {
                @Override
                public void onGetPC20DefaultIconCallback(List<List<String>> list, String err) {
                    try {
                        // Index 0 of the returned list is used for boys and index 1 for girls, and
                        // the stored list lets the sex buttons switch icon sets later.
                        mPathsList = list;
                        if (mLlGirl.isSelected()) {
                            List<String> strings = list.get(1);
                            mAdapter.setList(strings);
                        } else {
                            List<String> strings = list.get(0);
                            mAdapter.setList(strings);
                        }

                        // 判断是否有选中
                        if (!TextUtils.isEmpty(mDefaultImagePath) &&
                                (mDefaultImagePath.contains("pc20/aimg/nan_") || mDefaultImagePath.contains("pc20/aimg/nv_"))) {
                            // If the default path is not in the current sex's list, indexOf gives
                            // -1 and get(-1) throws, which the catch below absorbs. The selection
                            // then stays -1, and the cloud path set in onCreate is kept.
                            int pos = mAdapter.getData().indexOf(mDefaultImagePath);
                            mAdapter.setSelectedPosition(pos);
                            mLocalImagePath = "";
                            mCloudImagePath = mAdapter.getData().get(pos);
                        } else if (TextUtils.isEmpty(mDefaultImagePath)) {
                            mLocalImagePath = "";
                            mCloudImagePath = mAdapter.getData().get(0);
                            ImageLoader2.load(getContext(), mCloudImagePath, mImgHeadPortrait,
                                    R.mipmap.ic_head_portrait_default, R.mipmap.ic_head_portrait_default);
                            mAdapter.setSelectedPosition(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Running in finally makes sure the loading indicator is hidden even when
                        // the list is empty or indexing fails.
                        try {
                            if (mActivity != null) {
                                mActivity.disLoading();
                            } else if (mChildInfoActivity != null) {
                                mChildInfoActivity.disLoading();
                            } else if (mCreatedChildInfoActivity != null) {
                                mCreatedChildInfoActivity.disLoading();
                            } else {
                                mSetActivity.disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.imgClose, R.id.llBoy, R.id.llGirl, R.id.btnConfirm, R.id.tvSelectAlbum})
    public void onViewClick(View view) {
        // Rapid repeat taps are ignored, so confirm cannot start two uploads.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.llBoy:
                // Only acts when the sex actually changes, so tapping the already-selected row
                // does nothing.
                if (!mLlBoy.isSelected()) {
                    mLlBoy.setSelected(true);
                    mLlGirl.setSelected(false);
                    mImgSex.setImageResource(R.mipmap.ic_add_child_setting_icon_boy);

                    try {
                        // Before the icon lists arrive, mPathsList is empty and get(0) throws. The
                        // catch keeps the sex toggle but leaves the grid and preview unchanged.
                        List<String> strings = mPathsList.get(0);
                        // Without a local photo, switching sex replaces the chosen icon with the
                        // first icon of the new sex. With a local photo, the photo stays as the
                        // preview.
                        if (TextUtils.isEmpty(mLocalImagePath)) {
                            mLocalImagePath = "";
                            mCloudImagePath = strings.get(0);
                            ImageLoader2.load(getContext(), mCloudImagePath, mImgHeadPortrait,
                                    R.mipmap.ic_head_portrait_default, R.mipmap.ic_head_portrait_default);
                            mAdapter.setSelectedPosition(0);
                        }
                        mAdapter.setList(strings);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.llGirl:
                if (!mLlGirl.isSelected()) {
                    mLlGirl.setSelected(true);
                    mLlBoy.setSelected(false);
                    mImgSex.setImageResource(R.mipmap.ic_add_child_setting_icon_girl);

                    try {
                        List<String> strings = mPathsList.get(1);
                        if (TextUtils.isEmpty(mLocalImagePath)) {
                            mLocalImagePath = "";
                            mCloudImagePath = strings.get(0);
                            ImageLoader2.load(getContext(), mCloudImagePath, mImgHeadPortrait,
                                    R.mipmap.ic_head_portrait_default, R.mipmap.ic_head_portrait_default);
                            mAdapter.setSelectedPosition(0);
                        }
                        mAdapter.setList(strings);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btnConfirm:                  // 确认
                // A local path not starting with "http" is compressed and uploaded first, an http
                // local path is sent as is, and otherwise the default icon URL is sent right away.
                // For example, "/sdcard/x.jpg" takes the upload route.
                if (!TextUtils.isEmpty(mLocalImagePath)) {
                    if (!mLocalImagePath.startsWith("http")) {
                        compress(mLocalImagePath);
                    } else {
                        if (mListener != null) {
                            // The sex code is 1 unless the girl row is selected, in which case it
                            // is 2.
                            mListener.onCustomItemClick(!mLlGirl.isSelected() ? 1 : 2, mLocalImagePath);
                        }
                        dismiss();
                    }
                } else {
                    if (mListener != null) {
                        mListener.onCustomItemClick(!mLlGirl.isSelected() ? 1 : 2, mCloudImagePath);
                    }
                    dismiss();
                }
                break;
            case R.id.tvSelectAlbum:
                // The callback's boolean says whether the permission was granted, and nothing
                // happens when it is false.
                PermissionRequester requester = PermissionRequester.getInstance();
                MyActivity activity = mActivity != null ? mActivity : mChildInfoActivity != null ?
                        mChildInfoActivity : mCreatedChildInfoActivity != null ? mCreatedChildInfoActivity : mSetActivity;
                requester.request(activity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean b) {
                        if (b) {
                            // 重置图片加载类型
                            mImagePicker.setLoadType(0);
                            mImagePicker.setSelectedImages(new ArrayList<>());

                            Intent intent = new Intent((mActivity != null ? mActivity :
                                    mChildInfoActivity != null ? mChildInfoActivity :
                                            mCreatedChildInfoActivity != null ?
                                                    mCreatedChildInfoActivity : mSetActivity),
                                    ImageGridActivity.class);
                            // The album screen is started from the host activity, so its result
                            // goes to that activity with request code 100, not to this popup.
                            if (mActivity != null) {
                                mActivity.startActivityForResult(intent, 100);
                            } else if (mChildInfoActivity != null) {
                                mChildInfoActivity.startActivityForResult(intent, 100);
                            } else if (mCreatedChildInfoActivity != null) {
                                mCreatedChildInfoActivity.startActivityForResult(intent, 100);
                            } else {
                                mSetActivity.startActivityForResult(intent, 100);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * 压缩图片
     */
    private void compress(String path) {
        // The compressor works on the same host activity that the other host calls use.
        MyActivity activity = mActivity != null ? mActivity : mChildInfoActivity != null ?
                mChildInfoActivity : mCreatedChildInfoActivity != null ? mCreatedChildInfoActivity : mSetActivity;
        ImageCompressor.with(activity).load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // After compression, only the compressed copy is uploaded. A compression error is
                // just logged, with no loading shown and the popup left open.
                String path = file.getPath();
                uploadPortrait(path);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        }).launch();
    }

    /**
     * The loading indicator stays up until the upload callback, which hides it whatever the
     * result.
     */
    private void uploadPortrait(String path) {
        if (mActivity != null) {
            mActivity.showLoading(true);
        } else if (mChildInfoActivity != null) {
            mChildInfoActivity.showLoading(true);
        } else if (mCreatedChildInfoActivity != null) {
            mCreatedChildInfoActivity.showLoading(true);
        } else {
            mSetActivity.showLoading(true);
        }

        mUserApi.uploadHeadImage(path, new OnUploadFileListener() {
            @Override
            public void onUploadProgress(long currentIndex, long totalIndex) {

            }

            @Override
            public void onUploadFile(boolean result, UploadFileInfo info) {
                if (mActivity != null) {
                    mActivity.disLoading();
                } else if (mChildInfoActivity != null) {
                    mChildInfoActivity.disLoading();
                } else if (mCreatedChildInfoActivity != null) {
                    mCreatedChildInfoActivity.disLoading();
                } else {
                    mSetActivity.disLoading();
                }

                // On a failed upload, only the loading indicator is removed and the popup stays
                // open with nothing reported.
                if (result) {
                    // The listener gets the server-side URI of the upload rather than the local
                    // file path.
                    String uri = info.getUri();
                    if (mListener != null) { // 回调头像路径和性别
                        mListener.onCustomItemClick(!mLlGirl.isSelected() ? 1 : 2, uri);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Clears the grid selection (-1) and the cloud path, so confirm takes the compress-and-upload
     * route for this file. It needs onCreate to have run first, because mAdapter is created there.
     */
    public void setImagePath(String localImagePath) {
        mAdapter.setSelectedPosition(-1);
        mCloudImagePath = "";
        mLocalImagePath = localImagePath;
        ImageLoader2.load(getContext(), mLocalImagePath, mImgHeadPortrait,
                R.mipmap.ic_head_portrait_default, R.mipmap.ic_head_portrait_default);
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        // The picker comes from ImagePicker.getInstance() and is configured again each time the
        // popup is created.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new ImagePickerImageLoader());
        mImagePicker.setShowCamera(true);
        mImagePicker.setCrop(true);
        mImagePicker.setSaveRectangle(true);
        // Single-image mode with a camera entry, cropped by a circular 800x800 focus box and saved
        // as a 1000x1000 output.
        mImagePicker.setStyle(CropImageView.Style.CIRCLE);
        mImagePicker.setFocusWidth(800);
        mImagePicker.setFocusHeight(800);
        mImagePicker.setOutPutX(1000);
        mImagePicker.setOutPutY(1000);
        mImagePicker.setMultiMode(false);
    }
}
