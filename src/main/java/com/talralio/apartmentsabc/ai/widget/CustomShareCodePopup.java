/*
 * Bottom popup that shows the current student's card with a QR code and lets the user share a
 * snapshot of that card to the QQ, Wechat or Dingding platforms, or save it to the gallery.
 * onCreate binds the views through ButterKnife and fills the avatar, name and school from the
 * student object stored in preferences. When that object is absent it reads only a stored id. It
 * then builds the QR image asynchronously. The click handler routes each button to dismiss,
 * onShare2Other or savePic2Local, and the last two both capture mCardView into one shared
 * temporary JPEG. Share results come back through this class's PlatformActionListener callbacks,
 * and dismiss releases the bindings, after which the bound view fields are null.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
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
import cn.sharesdk.wechat.friends.Wechat;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.BarcodeUtils;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.common.bean.ai.AiHomeBean;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.io.File;
import java.util.HashMap;

import unnamed.Base64Util2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

/**
 * Implements PlatformActionListener so that onShare2Other can pass this popup itself to ShareUtil
 * as the result callback.
 */
public class CustomShareCodePopup extends BottomPopupView implements PlatformActionListener {

    @BindView(R.id.img_code)
    ImageView    mImgCode;
    @BindView(R.id.cardView)
    View         mCardView;
    @BindView(R.id.img_student_head_portrait)
    ImageView    mImgStudentHeadPortrait;
    @BindView(R.id.tv_student_name)
    TextView     mTvStudentName;
    @BindView(R.id.tv_school_name)
    TextView     mTvSchoolName;

    /**
     * Set in onCreate and released in dismiss; its unbind sets every bound view field above back
     * to null.
     */
    private        Unbinder unbinder;
    private        int      mSelectedIndex;

    public CustomShareCodePopup(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getImplLayoutId() {
        // Layout that BottomPopupView inflates as the popup content; it must contain every id
        // looked up in CustomShareCodePopup_ViewBinding, or binding throws.
        return 2131560563;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding a second time throws IllegalStateException ("Bindings already cleared"), so a
        // repeated dismiss is absorbed by this catch.
        try {
            if (null != unbinder) {
                unbinder.unbind();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any bound field is touched below, since it assigns mImgCode, mCardView,
        // the avatar view and both text views.
        unbinder = ButterKnife.bind(this);
        // Reads the cached student under "aiStudentInfo"; when it is missing, the card texts keep
        // their layout values and only the id is recovered from "aiStudentId", defaulting to "0".
        AiHomeBean.StudentBean studentBean = PreferenceStore.getObjectAs(getContext(), "aiStudentInfo", AiHomeBean.StudentBean.class);
        String studentId = "";
        if (studentBean != null) {
            String imgUrl = studentBean.getHead_img();
            ImageUtil.loadUrlImageCircle(getContext(), imgUrl, mImgStudentHeadPortrait);
            String studentName = studentBean.getName();
            mTvStudentName.setText(studentName);

            int sex = studentBean.getSex();
            int corners = (int) getContext().getResources().getDimension(R.dimen._2dp);
            // A sex value of 1 selects one color resource for the name, and any other value
            // selects the other.
            ViewUtils.setTextColorRes(getContext(), corners, sex == 1 ? 2131690364 : 2131690370, mTvStudentName);
            studentId = String.valueOf(studentBean.getStudent_id());
            mTvSchoolName.setText(studentBean.getSchool_name());
        }else{
            studentId = PreferenceStore.getStringWithDefault(getContext(), "aiStudentId", "0");
        }

        int codeSize = (int) this.getResources().getDimension(R.dimen._185dp);
        // The id is spliced in unquoted, so student 42 yields {"studentId":42}; the fallback
        // string is inserted as-is, so "0" gives {"studentId":0}.
        String sourceContent = "{\"studentId\":" + studentId + "}";
        // The JSON is passed through Base64Util2.encode before drawing, so the QR carries the
        // encoded text rather than the raw JSON.
        String code = Base64Util2.encode(sourceContent);
        BarcodeUtils.createQrCodeAsync(getContext(), code, codeSize, codeSize, null, new OnItemClickListener<Bitmap>() {
            @Override
            public void onItemClick(Bitmap bitmap) {
                // The bitmap can arrive after dismiss has unbound the views, at which point
                // mImgCode is already null.
                if (null == mImgCode) return;
                mImgCode.setImageBitmap(bitmap);
            }
        });

    }

    /**
     * All three share callbacks only report the outcome with a toast; the popup stays open in
     * every case.
     */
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

    @OnClick({2131366531,
            R.id.tv_qq,
            R.id.tv_wechat,
            R.id.tv_dingding,
            2131367081
    })
    public void onViewClick(View view) {
        // The ids match the @OnClick list: the first closes the popup, the last saves the card to
        // the gallery, and the three named ones share to the matching SDK platform.
        switch (view.getId()) {
            case 2131366531:
                dismiss();
                break;
            case R.id.tv_qq:
                onShare2Other(QQ.NAME);
                break;
            case R.id.tv_wechat:
                onShare2Other(Wechat.NAME);
                break;
            case R.id.tv_dingding:
                onShare2Other(Dingding.NAME);
                break;
            case 2131367081:
                savePic2Local();
                break;
        }
    }

    /**
     * Snapshots mCardView as currently rendered into a JPEG and hands its path to ShareUtil with
     * this popup as listener. If the save fails, nothing is shared and no message appears.
     */
    private void onShare2Other(String wxNmae) {
        File file = FileUtils3.aiShareTempFile();
        // Both actions reuse the file from FileUtils3.aiShareTempFile, so a leftover from an
        // earlier share or save is removed first.
        if (file.exists()) {
            file.delete();
        }
        Bitmap bitmap = ImageUtils.captureView(mCardView);
        boolean isSave = ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, true);
        if (isSave) {
            ShareUtil.shareImageUrl(wxNmae, file.getPath(), this);
        }
    }

    /**
     * Writes the same card snapshot, registers a copy decoded from that JPEG with MediaStore,
     * broadcasts a media scan for the file, and then deletes the temp file.
     */
    private void savePic2Local() {
        File file = FileUtils3.aiShareTempFile();
        if (file.exists()) {
            file.delete();
        }
        Bitmap bitmap = ImageUtils.captureView(mCardView);
        boolean isSave = ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, true);
        if (isSave) {
            MediaStore.Images.Media.insertImage(this.getContext().getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            this.getContext().sendBroadcast(intent);
            // The same fixed message is shown on every version, since the temp file is deleted below.
            unnamed.ToastUtils.show("已保存到相册啦！");
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
