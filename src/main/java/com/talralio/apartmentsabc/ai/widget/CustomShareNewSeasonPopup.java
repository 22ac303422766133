/*
 * Bottom sheet that shows either a course picture card or a template image carrying a QR code, and
 * lets the user share the shown image to social platforms or save it to the gallery. onCreate
 * binds the views, fills in the optional avatar, name and class name, and builds the QR code
 * asynchronously; the QR callback merges the code onto a template bitmap kept in
 * shareModuleBitmap. The course card's visibility works as the mode switch: the two toggle buttons
 * in onViewClick set it, and both onShare2Other and savePic2Local read it to choose between
 * capturing the card and using shareModuleBitmap. Sharing renders the bitmap on an IO thread,
 * writes and compresses a temp file, then hands it to ShareUtil. dismiss releases the view
 * bindings.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import androidx.cardview.widget.CardView;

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
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.BarcodeUtils;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.widget.view.LeftTopPopupWindow;
import com.baidu.netdisk.R;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.DensityUtils2;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class CustomShareNewSeasonPopup extends BottomPopupView implements PlatformActionListener {

    /**
     * Owner activity; the share callbacks reach its showToast and disLoading through getActivity.
     */
    private MyActivity mActivity;

    @BindView(R.id.llChgCourseMode)
    LinearLayout llChgCourseMode;
    @BindView(R.id.tvTitlePoint2)
    TextView tvTitlePoint2;
    @BindView(R.id.ivCourseModule)
    ImageView ivCourseModule;
    @BindView(R.id.cvCourse)
    CardView cvCourse;
    @BindView(R.id.ivCourseContent)
    ImageView ivCourseContent;

    @BindView(R.id.mCardView)
    View mCardView;
    @BindView(R.id.tvChgCourseContent)
    TextView tvChgCourseContent;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvChgCourseModule)
    TextView tvChgCourseModule;
    @BindView(R.id.tvShareSet)
    TextView tvShareSet;
    @BindView(R.id.imgCode)
    ImageView mImgCode;
    @BindView(R.id.rvContent)
    View rvContent;

    /**
     * Optional display values; onCreate applies each one only when it is non-empty, otherwise the
     * layout's own content stays.
     */
    private String headUrl;
    private String name;
    /**
     * Path of a local course image; when it is non-empty, onCreate decodes it into the card.
     */
    private String courseImagePath;
    private String className;

    /**
     * Set in onCreate and released in dismiss; it is null before onCreate, which dismiss checks
     * for.
     */
    private Unbinder unbinder;
    private LeftTopPopupWindow leftTopWindow;
    LayoutInflater inflater;

    /**
     * Template image with the QR code drawn near its lower-right corner. It stays null until the
     * QR callback in onCreate fires, so a share or save in template mode before then has no image
     * to use.
     */
    private Bitmap shareModuleBitmap;

    /**
     * Short form for a plain course share: with no avatar, name or class name, those views keep
     * their layout content.
     */
    public CustomShareNewSeasonPopup(@NonNull MyActivity activity, String content, String courseImagePath) {
        super(activity);
        this.content = content;
        this.mActivity = activity;
        this.courseImagePath = courseImagePath;
    }

    public CustomShareNewSeasonPopup(@NonNull MyActivity activity, String content, String headUrl, String name, String className, String courseImagePath) {
        super(activity);
        this.content = content;
        this.mActivity = activity;
        this.headUrl = headUrl;
        this.name = name;
        this.className = className;
        this.courseImagePath = courseImagePath;
    }

    /**
     * Text encoded in the QR code; if it is null or empty at onCreate, it is replaced by a link
     * built from the current user's code.
     */
    private String content;


    /**
     * 分享到其他平台
     */
    private void onShare2Other(final int position, String s) {
        // position selects the platform: 0 WeChat, 1 Moments, 2 QQ, 3 QZone, 4 Dingding. Any other
        // value leaves platName empty, so the bitmap is produced but nothing is shared and no
        // message is shown.
        Map<String, Object> result = new HashMap<>();
        // The tracked type comes from the same visibility test that picks the bitmap below, so the
        // event reports the mode that is actually shared.
        result.put("leixing", cvCourse.getVisibility() == View.VISIBLE ? "个人表" : "模板");
        //上报埋点
        EventTracker.getInstance().trackEvent("课程表_分享", result);
        // The bitmap is produced on an IO thread and delivered on the main thread, where the
        // toasts and the share call run.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        try {
                            Bitmap shareBitmap;
                            if (cvCourse.getVisibility() == View.VISIBLE)
                                shareBitmap = ImageUtils.captureView(cvCourse);
                            else shareBitmap = getShareModuleBitmap(CustomShareNewSeasonPopup.this);
                            // In template mode shareBitmap is null until the QR callback has run.
                            // RxJava 2 turns a null passed to onNext into a NullPointerException
                            // error, so that case, like the catch branch below, ends in the
                            // Throwable consumer.
                            emitter.onNext(shareBitmap);
                        } catch (Exception e) {
                            emitter.onNext(null);
                            e.printStackTrace();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                               @Override
                               public void accept(Bitmap bitmap) throws Exception {
                                   if (null != bitmap) {
                                       String platName = "";
                                       if (position == 0) {
                                           platName = Wechat.NAME;
                                       } else if (position == 1) {
                                           platName = WechatMoments.NAME;
                                       } else if (position == 2) {
                                           platName = QQ.NAME;
                                       } else if (position == 3) {
                                           platName = QZone.NAME;
                                       } else if (position == 4) {
                                           platName = Dingding.NAME;
                                       }
                                       if (!TextUtils.isEmpty(platName)) {
                                           // The bitmap is written as a PNG first because the
                                           // compressor takes a file path, not a bitmap.
                                           if (ImageUtils.saveBitmap(bitmap, TempFileUtils.createCourseTempFile(), Bitmap.CompressFormat.PNG)) {
                                               final String sharePlatName = platName;
                                               // Dingding gets a size argument of 10 and every
                                               // other platform 100; the compressor reports back
                                               // through onLunBanLoad with the compressed file.
                                               LuBanCompressor.compressToSize(getContext(), TempFileUtils.createCourseTempFile().getPath(),
                                                       sharePlatName == Dingding.NAME ? 10 : 100, new OnLunBanLoadListener() {
                                                           @Override
                                                           public void onLunBanLoad(boolean isSuccess, File file) {
                                                               if (isSuccess) {
                                                                   // The result callbacks for this share go to this
                                                                   // anonymous listener, not to the popup's own
                                                                   // PlatformActionListener methods.
                                                                   ShareUtil.shareLocalImage(sharePlatName, file.getPath(), new PlatformActionListener() {
                                                                       @Override
                                                                       public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
                                                                           getActivity(CustomShareNewSeasonPopup.this).showToast("分享成功");
                                                                       }

                                                                       @Override
                                                                       public void onError(Platform platform, int i, Throwable throwable) {
                                                                           throwable.printStackTrace();
                                                                           Logger2.logDebug("share daily failed: " + throwable.getMessage());
                                                                           getActivity(CustomShareNewSeasonPopup.this).disLoading();
                                                                           getActivity(CustomShareNewSeasonPopup.this).showToast("分享失败");
                                                                       }

                                                                       @Override
                                                                       public void onCancel(Platform platform, int i) {
                                                                           getActivity(CustomShareNewSeasonPopup.this).disLoading();
                                                                           getActivity(CustomShareNewSeasonPopup.this).showToast("取消分享");
                                                                       }
                                                                   });
                                                               } else {
                                                                   getActivity(CustomShareNewSeasonPopup.this).showToast("获取分享图片失败");
                                                                   Logger2.logDebug("压缩失败");
                                                                   getActivity(CustomShareNewSeasonPopup.this).disLoading();
                                                               }
                                                           }
                                                       }
                                               );
                                           } else {
                                               getActivity(CustomShareNewSeasonPopup.this).disLoading();
                                               getActivity(CustomShareNewSeasonPopup.this).showToast("保存分享图失败");
                                           }
                                       }
                                   } else {
                                       getActivity(CustomShareNewSeasonPopup.this).disLoading();
                                       getActivity(CustomShareNewSeasonPopup.this).showToast("生成分享图失败");
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Reached by any error in the stream, including the
                                // NullPointerException raised for a null bitmap above.
                                throwable.printStackTrace();
                                ToastUtils.showToast("生成分享图异常");
                            }
                        });
    }

    //保存图片到相册
    private void savePic2Local() {
        // The temp file is cleared before writing and deleted again after a successful save, so
        // each save starts from an empty path.
        File tempFile = FileUtils3.aiShareTempFile();
        if (tempFile.exists()) tempFile.delete();
        Bitmap shareBitmap;
        // Same mode test as sharing. Here the card is captured on the calling (main) thread, while
        // template mode uses shareModuleBitmap directly, which is null until the QR code is ready.
        if (cvCourse.getVisibility() == View.VISIBLE)
            shareBitmap = ImageUtils.captureView(cvCourse);
        else shareBitmap = shareModuleBitmap;
        if (ImageUtils.saveBitmapToFile(shareBitmap, tempFile, Bitmap.CompressFormat.JPEG, true)) {
            // The gallery entry is made from a bitmap decoded back from the JPEG file, so the
            // stored picture is the compressed image; this has to run before the file is deleted
            // below.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), BitmapFactory.decodeFile(tempFile.getAbsolutePath()), tempFile.getName(), null);
            // Announces the temp file's URI to the media scanner.
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(tempFile);
            scannerIntent.setData(uri);
            getContext().sendBroadcast(scannerIntent);
            ToastUtils.showToast("已保存到相册啦！");
            if (tempFile.exists()) tempFile.delete();
        }
    }

    @Override
    public void dismiss() {
        try {
            // ButterKnife's unbind throws on a second call. Because unbinder is not nulled
            // afterwards, the catch is what lets dismiss run more than once.
            if (null != unbinder) unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.new_layout_custom_share_new_season_popup;
    }

    /**
     * Inflates a fresh tips view on each call and shows it in the shared LeftTopPopupWindow,
     * anchored to the given view. inflater and leftTopWindow are created in onCreate, so this must
     * not be called before it.
     */
    public void leftTop(View view) {
        View v = inflater.inflate(R.layout.main_layout_share_tips, null);
        leftTopWindow.setContentView(v);
        leftTopWindow.showAt(view, Gravity.TOP, 198.0F);
    }

    /**
     * Copies bgBitmap into a new bitmap of the same size and config, then draws returnBitmap so
     * its right and bottom edges sit mx and my dp in from the background's edges. Example: a
     * 750x1334 background, a 204x204 code and dpToPx(10) = 30 place the code's top-left at
     * (750-204-30, 1334-204-30) = (516, 1100). Neither input is changed or recycled.
     */
    public Bitmap mergeBitmaps(Bitmap bgBitmap, Bitmap returnBitmap, float mx, float my) {
        Bitmap bitmap = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), bgBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bgBitmap, 0, 0, null);
        canvas.drawBitmap(returnBitmap, bgBitmap.getWidth() - returnBitmap.getWidth() - DensityUtils2.dpToPx(mx), bgBitmap.getHeight() - returnBitmap.getHeight() - DensityUtils2.dpToPx(my), null);
        return bitmap;
    }

    /**
     * onShare2Other passes its own anonymous listener to ShareUtil, so the results of that share
     * do not arrive at these three methods.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showToast("取消分享");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showToast("分享失败");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inflater = LayoutInflater.from(getContext());
        // Fills every BindView field from this view's tree; until it runs those fields are null,
        // so all view work in this method follows it.
        unbinder = ButterKnife.bind(this);
        leftTopWindow = new LeftTopPopupWindow(getContext());
        if (!TextUtils.isEmpty(headUrl)) {
            ImageUtil.loadUrlImageCircle(getContext(), headUrl, ivHead);
        }
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
        if (!TextUtils.isEmpty(className)) {
            tvTitlePoint2.setText(className);
        }
        //生成二维码
        if (TextUtils.isEmpty(content))
            content = "https://www.share-host.example/ai/schoolOpens3_web.html?code=" + UserManager.getInstance().getUserCode();
        // The code is rendered in black at 68 dp and delivered later through the callback, so the
        // template bitmap is not ready when onCreate returns.
        BarcodeUtils.createColoredQrCodeAsync(getContext(), content, DensityUtils2.dpToPx(68.0F), null, Color.BLACK, new OnItemClickListener<Bitmap>() {
            @Override
            public void onItemClick(Bitmap codeBitmap) {
                // unbind in dismiss nulls the bound fields, so a code that arrives after dismissal
                // is dropped here instead of touching released views.
                if (null == mImgCode) return;
                mImgCode.setImageBitmap(codeBitmap);
                // Places the code 10 dp in from the right and bottom edges of the ai_share_module
                // image, keeps the result for sharing and saving, and shows it in ivCourseModule.
                shareModuleBitmap = mergeBitmaps(ImageUtils.loadBitmapResource(getContext().getResources(), R.mipmap
                        .ai_share_module), codeBitmap, 10, 10);

                ivCourseModule.setImageBitmap(getShareModuleBitmap(CustomShareNewSeasonPopup.this));

            }
        });
        // The popup starts in card mode only when a course image exists; otherwise the
        // visibilities set in the layout decide the starting mode.
        if (!TextUtils.isEmpty(courseImagePath)) {
            ivCourseContent.setImageBitmap(ImageUtils.decodeBitmapFromPath(courseImagePath));
            cvCourse.setVisibility(View.VISIBLE);
            ivCourseModule.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.shareWechat, R.id.shareWechatMoments, R.id.shareQq, R.id.element, R.id.tvChgCourseContent, R.id.tvChgCourseModule, R.id.close, R.id.tvShareSet})
    public void onViewClick(View view) {
        // Apart from onCreate, the two toggle cases are the only code that changes cvCourse's
        // visibility, and sharing and saving read that visibility to pick their image.
        switch (view.getId()) {
            case R.id.shareWechat:
                //微信
                onShare2Other(0, Wechat.NAME);
                break;

            case R.id.shareWechatMoments:
                //微信朋友圈
                onShare2Other(1, WechatMoments.NAME);
                break;

            case R.id.shareQq:
                //QQ
                onShare2Other(2, QQ.NAME);
                break;

            case R.id.element:
                //保存图片到相册
                savePic2Local();
                break;

            case R.id.tvShareSet:
                leftTop(findViewById(R.id.tvShareSet));
                break;

            case R.id.tvChgCourseContent:
                cvCourse.setVisibility(View.VISIBLE);
                ivCourseModule.setVisibility(View.GONE);
                tvChgCourseContent.setTextColor(getResources().getColor(R.color.white));
                tvChgCourseModule.setTextColor(getResources().getColor(R.color.color_626161));
                // The selected and unselected background images mark the active toggle, and the
                // text colours swap along with them.
                tvChgCourseContent.setBackgroundDrawable(getResources().getDrawable(R.mipmap.share_icon_xuanzhong));
                tvChgCourseModule.setBackgroundDrawable(getResources().getDrawable(R.mipmap.share_icon_noxuanzhong));
                break;
            case R.id.tvChgCourseModule:
                cvCourse.setVisibility(View.GONE);
                ivCourseModule.setVisibility(View.VISIBLE);
                tvChgCourseContent.setTextColor(getResources().getColor(R.color.color_626161));
                tvChgCourseModule.setTextColor(getResources().getColor(R.color.white));
                tvChgCourseContent.setBackgroundDrawable(getResources().getDrawable(R.mipmap.share_icon_noxuanzhong));
                tvChgCourseModule.setBackgroundDrawable(getResources().getDrawable(R.mipmap.share_icon_xuanzhong));
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.tvNext:
                dismiss();
        }
    }

    /**
     * These static accessors let the anonymous listeners in onShare2Other and onCreate reach
     * private state through the popup instance; they do no checks of their own.
     */
    public static MyActivity getActivity(CustomShareNewSeasonPopup popup) {
        return popup.mActivity;
    }

    public static Bitmap getShareModuleBitmap(CustomShareNewSeasonPopup popup) {
        return popup.shareModuleBitmap;
    }

    /**
     * Replaces the template bitmap that template-mode sharing and saving read.
     */
    public static void setShareModuleBitmap(CustomShareNewSeasonPopup popup, Bitmap bitmap) {
        popup.shareModuleBitmap = bitmap;
    }
}
