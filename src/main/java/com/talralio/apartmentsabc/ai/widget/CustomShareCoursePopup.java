/*
 * Bottom popup that offers a course image in two modes: the personal image at coursePath and the
 * template image at courseTempPath, both taken from the ShardCourseBean passed in at construction.
 * onCreate decodes whichever files exist and starts on the personal image. The mode buttons swap
 * the preview, and the selected state of tvChgCourseContent is the only record of which mode is
 * active. Sharing compresses the active mode's file and sends it to the chosen platform while the
 * host activity shows loading. Saving writes the active in-memory bitmap to the gallery. Both
 * actions first notify Flutter of the mode, and every share outcome ends in shareSuccess, which
 * closes the popup.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.ShardCourseBean;
import com.talralio.widget.view.LeftTopPopupWindow;
import com.baidu.netdisk.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BottomPopupView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.DensityUtils2;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.ToastUtils;

public class CustomShareCoursePopup extends BottomPopupView implements PlatformActionListener {

    private Unbinder unbinder;
    @BindView(R.id.iv_course)
    ImageView ivCourse;

    @BindView(R.id.iv_course_module)
    ImageView ivCourseModule;
    @BindView(R.id.iv_course_temp)
    ImageView ivCourseTemp;

    @BindView(R.id.tv_chg_course_content)
    TextView tvChgCourseContent;
    @BindView(R.id.tv_chg_course_module)
    TextView tvChgCourseModule;
    @BindView(R.id.tv_share_set)
    TextView tvShareSet;

    /**
     * Source paths for the two modes; sharing compresses these files again, while saving uses the
     * decoded bitmaps below.
     */
    private String coursePath;
    private String courseTempPath;
    @BindView(R.id.ll_chg_course_mode)
    LinearLayout llChgCourseMode;
    /**
     * Created in onCreate; leftTop gives it a freshly inflated content view on each use.
     */
    private LeftTopPopupWindow leftTopWindow;
    private MyActivity mActivity;
    LayoutInflater inflater;
    /**
     * Decoded template image; it stays null when courseTempPath is empty or its file is missing,
     * until template mode substitutes a bundled fallback.
     */
    private Bitmap shareModuleBitmap;
    private Bitmap shareCourseBitmap;
    private ShardCourseBean mShardCourseBean;

    public CustomShareCoursePopup(@NonNull MyActivity activity, ShardCourseBean shardCourseBean) {
        super(activity);
        mActivity = activity;
        mShardCourseBean = shardCourseBean;
    }


    @Override
    public int getImplLayoutId() {
        // Layout that BottomPopupView inflates as the content; every id bound with @BindView and
        // @OnClick here must exist in it.
        return 2131560481;
    }

    @Override
    public void dismiss() {
        // Here the bindings are released before super.dismiss. A repeated dismiss makes unbind
        // throw IllegalStateException, which is printed and ignored.
        try {
            if (null != unbinder) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.dismiss();
    }

    /**
     * Must be called after onCreate, which sets inflater and leftTopWindow; the window is anchored
     * to the given view at Gravity.TOP with an offset of 198.
     */
    public void leftTop(View view) {
        View leftTopView = inflater.inflate(2131559934, null);
        leftTopWindow.setContentView(leftTopView);
        leftTopWindow.showAt(view, Gravity.TOP, (float) 198);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inflater = LayoutInflater.from(getContext());

        // Binding has to come before the bean handling below, which writes to ivCourseModule and
        // both mode buttons.
        unbinder = ButterKnife.bind(this);

        leftTopWindow = new LeftTopPopupWindow(getContext());
        // Without a bean there is nothing to show, so the popup closes directly from onCreate.
        if (mShardCourseBean != null) {
            coursePath = mShardCourseBean.getCoursePath();
            courseTempPath = mShardCourseBean.getCourseTempPath();


            // Each path is decoded only when it is non-empty and its file exists; otherwise the
            // matching bitmap stays null.
            if (!TextUtils.isEmpty(courseTempPath)) {
                File file = new File(courseTempPath);
                if (file.exists()) {
                    shareModuleBitmap = ImageUtils.decodeBitmapFromPath(courseTempPath);
                }
            }

            if (!TextUtils.isEmpty(coursePath)) {
                File file = new File(coursePath);
                if (file.exists()) {
                    shareCourseBitmap = ImageUtils.decodeBitmapFromPath(coursePath);

                }
            }

            // Starts in personal mode. shareCourseBitmap may be null here, leaving the preview
            // empty, and selecting the content button makes share and save use the personal image.
            ivCourseModule.setImageBitmap(shareCourseBitmap);
            tvChgCourseContent.setSelected(true);
            tvChgCourseModule.setSelected(false);
        } else {
            dismiss();
        }
    }


    @OnClick({R.id.shareWechat, R.id.shareWechatMoments, R.id.shareQq, R.id.shareQZone, R.id.element,
            R.id.tv_chg_course_content, R.id.iv_course,
            R.id.iv_course_temp, R.id.tv_chg_course_module, R.id.close, R.id.tv_share_set})
    public void onViewClick(View view) {
        // The selected state set in the two mode branches is what onShare2Other, savePic2Local and
        // sendEventToFlutter read to choose personal (selected) or template (not selected).
        switch (view.getId()) {
            case 2131366531:
                dismiss();
                break;
            case R.id.shareWechatMoments://朋友圈
                onShare2Other(1, WechatMoments.NAME);
                break;
            case R.id.shareWechat://微信好友
                onShare2Other(0, Wechat.NAME);
                break;
            case R.id.shareQq://QQ
                onShare2Other(2, QQ.NAME);
                break;

            case R.id.shareQZone://钉钉
                onShare2Other(4, Dingding.NAME);
                break;

            case R.id.element://保存图片
                savePic2Local();
                break;
            case R.id.iv_course://切换内容
            case R.id.tv_chg_course_content:
                ivCourse.setImageResource(2131690066);
                ivCourseTemp.setImageResource(2131690067);
                tvChgCourseContent.setSelected(true);
                tvChgCourseModule.setSelected(false);
                // A missing or recycled personal bitmap is replaced by a bundled image, which is
                // also stored so that savePic2Local writes it.
                if (shareCourseBitmap != null && !shareCourseBitmap.isRecycled()) {
                    ivCourseModule.setImageBitmap(shareCourseBitmap);
                } else {
                    shareCourseBitmap = ImageUtils.loadBitmapResource(getContext().getResources(), 2131690068);
                    ivCourseModule.setImageBitmap(ImageUtils.loadBitmapResource(getContext().getResources(), 2131690068));
                }
                tvChgCourseContent.setTextColor(getResources().getColor(R.color.white));
                tvChgCourseModule.setTextColor(getResources().getColor(2131099977));
                tvChgCourseContent.setBackgroundDrawable(getResources().getDrawable(2131233155));
                tvChgCourseModule.setBackgroundDrawable(getResources().getDrawable(2131233103));
                break;

            case R.id.iv_course_temp://切换模板
            case R.id.tv_chg_course_module:
                ivCourse.setImageResource(2131690066);
                ivCourseTemp.setImageResource(2131690067);
                // Template mode deselects both buttons, so tvChgCourseContent.isSelected()
                // returning false is what marks template mode elsewhere.
                tvChgCourseContent.setSelected(false);
                tvChgCourseModule.setSelected(false);
                // A missing template bitmap is replaced by the same bundled image used as the
                // personal fallback and kept for later saves.
                if (shareModuleBitmap != null) {
                    ivCourseModule.setImageBitmap(shareModuleBitmap);
                } else {
                    shareModuleBitmap = ImageUtils.loadBitmapResource(getContext().getResources(), 2131690068);
                    ivCourseModule.setImageBitmap(shareModuleBitmap);
                }
                tvChgCourseContent.setTextColor(getResources().getColor(2131099977));
                tvChgCourseModule.setTextColor(getResources().getColor(R.color.white));
                tvChgCourseContent.setBackgroundDrawable(getResources().getDrawable(2131233103));
                tvChgCourseModule.setBackgroundDrawable(getResources().getDrawable(2131233155));

                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.tv_share_set://分享设置

                leftTop(findViewById(R.id.tv_share_set));
                break;
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.show("取消分享");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.show("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.show("分享失败");
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    /**
     * Sends the Flutter event and the tracking event on every tap, then compresses the active
     * mode's file and shares the result. The activity's loading state spans the asynchronous
     * compression and share, and shareSuccess clears it on every outcome.
     */
    private void onShare2Other(int filePlantForm, String wxNmae) {

        sendEventToFlutter(tvChgCourseContent.isSelected() ? 0 : 1);

        Map<String, Object> params = new HashMap<>();
        // Tags the tracking event with one of two fixed labels, chosen by the active mode.
        params.put("leixing", tvChgCourseContent.isSelected() ? "个人表" : "模板");
        EventTracker.getInstance().track("课程表_分享", params);

        // the platform is chosen by index only
        switch (filePlantForm) {
            case 0://微信
                wxNmae = Wechat.NAME;

                break;
            case 1://朋友圈
                wxNmae = WechatMoments.NAME;
                break;
            case 2://qq
                wxNmae = QQ.NAME;
                break;
            case 3://qq空间
                wxNmae = QZone.NAME;
                break;
            case 4://钉钉
                wxNmae = Dingding.NAME;
                break;
            default:
                wxNmae = "";
                break;
        }

        // An index outside 0 to 4 clears the name, so the method returns without showing loading,
        // compressing or sharing.
        if (!TextUtils.isEmpty(wxNmae)) {
            String finalWxNmae = wxNmae;
            try {
                mActivity.showLoading(true);
                // Personal mode compresses coursePath and template mode compresses courseTempPath.
                // Dingding gets a size argument of 10 and every other platform gets 100.
                LuBanCompressor.compressToSize(getContext(), tvChgCourseContent.isSelected() ? coursePath : courseTempPath
                        , finalWxNmae == Dingding.NAME ? 10 : 100, new OnLunBanLoadListener() {
                            @Override
                            public void onLunBanLoad(boolean isSuccess, File file) {
                                if (isSuccess) {
                                    // The compressed file returned by LuBanCompressor is shared,
                                    // not the original path.
                                    ShareUtil.shareLocalImage(finalWxNmae, file.getPath(), new PlatformActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            mActivity.showToast("分享成功");
                                            shareSuccess();
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, Throwable throwable) {
                                            throwable.printStackTrace();
                                            Logger2.debug("share daily failed: " + throwable.getMessage());
                                            mActivity.showToast("分享失败");
                                            shareSuccess();
                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            mActivity.showToast("取消分享");
                                            shareSuccess();
                                        }
                                    });
                                } else {
                                    mActivity.showToast("获取分享图片失败");
                                    Logger2.debug("压缩失败");
                                    shareSuccess();
                                }


                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                shareSuccess();
            }
        }
    }

    /**
     * Runs on every share outcome, including failure and cancel: it hides the activity's loading
     * state and closes the popup.
     */
    private void shareSuccess() {
        mActivity.disLoading();
        dismiss();

    }

    /**
     * Saves the active mode's in-memory bitmap rather than a view snapshot. When that bitmap is
     * null or recycled, or the JPEG cannot be written, nothing is saved, no message appears and
     * the popup stays open.
     */
    private void savePic2Local() {
        sendEventToFlutter(tvChgCourseContent.isSelected() ? 0 : 1);
        File file = FileUtils3.aiShareTempFile();
        if (file.exists()) {
            file.delete();
        }
        Bitmap bitmap = null;
        if (tvChgCourseContent.isSelected()) {
            bitmap = shareCourseBitmap;
        } else {
            bitmap = shareModuleBitmap;
        }
        if (null != bitmap && !bitmap.isRecycled()) {

            boolean isSave = ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, true);
            if (isSave) {
                // A copy decoded from the written JPEG goes to MediaStore, then the temp file is
                // scanned and deleted; the popup closes only on this path.
                MediaStore.Images.Media.insertImage(this.getContext().getContentResolver(),
                        BitmapFactory.decodeFile(file.getAbsolutePath()),
                        file.getName(),
                        null);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                this.getContext().sendBroadcast(intent);
                ToastUtils.show("已保存到相册啦！");


                if (file.exists()) {
                    file.delete();
                }
                dismiss();


            }
        }
    }

    /**
     * Returns a new bitmap with the size and config of leftBitmap, with rightBitmap drawn so that
     * its bottom-right corner is inset by dpToPx(leftX) from the right edge and dpToPx(rightX)
     * from the bottom. For a 1000x800 left image, a 200x100 right image and offsets converting to
     * 20 px, the right image lands at (780, 680).
     */
    public Bitmap mergeBitmaps(Bitmap leftBitmap, Bitmap rightBitmap, float leftX, float rightX) {
        Bitmap mBitmap = Bitmap.createBitmap(leftBitmap.getWidth(), leftBitmap.getHeight(), leftBitmap.getConfig());
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawBitmap(leftBitmap, 0, 0, null);

        canvas.drawBitmap(rightBitmap, leftBitmap.getWidth() - rightBitmap.getWidth() - DensityUtils2.dpToPx(leftX), leftBitmap.getHeight() - rightBitmap.getHeight() - DensityUtils2.dpToPx(rightX), null);
        return mBitmap;
    }

    /**
     * Posts a "courseShareResult" event through FlutterBoost with mode 0 for personal or 1 for
     * template. It is sent before sharing or saving starts, so it fires even when those later
     * steps fail.
     */
    private void sendEventToFlutter(int mode) {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("mode", mode);
        FlutterBoost.instance().sendEventToFlutter("courseShareResult", arguments);
    }
}
