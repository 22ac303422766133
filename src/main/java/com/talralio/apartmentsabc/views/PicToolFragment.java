/*
 * Hosts a sticker-editing page in a ViewPager with a tab bar, plus camera and gallery buttons that
 * each run only after their permission is granted. initView binds the views, initData installs a
 * single PicStickerEditFragment page, and setListener keeps the tab highlight in step with swipes.
 * Results arrive in onActivityResult and are broadcast through EventBus: a camera shot as a
 * TAKE_PHOTO event and each picked image as a PICTURE_LIST event. RotateTask can do the same for a
 * list of images off the main thread, turning landscape ones upright first.
 */
package com.talralio.apartmentsabc.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.base.BaseSimpleFragment;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.stricker.PicStickerTabView;
import com.talralio.apartmentsabc.views.stricker.adapter.StickerPicPagerAdapter;
import com.talralio.apartmentsabc.views.stricker.fragment.PicStickerEditFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.yuyh.library.imgsel.config.ISCameraConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ArchiveFileScanner;
import unnamed.CameraLauncher;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;

public class PicToolFragment extends BaseSimpleFragment implements PicStickerTabView.OnPicTabItemClickListener, View.OnClickListener {

    public static final int REQUEST_CAMERA_CODE = 100;
    private LinearLayout llAddPhoto;
    private PicStickerTabView tabView;
    private ViewPager mViewPager;
    private List<BaseSimpleFragment> fragments = new ArrayList<>();
    private LinearLayout llHandler;

    /**
     * Static accessor used by the page listener to reach the tab view of the enclosing fragment.
     */
    public static PicStickerTabView getTabView(PicToolFragment fragment) {
        return fragment.tabView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pic_tool_layout;
    }

    @Override
    public void initData() {
        // Clearing first keeps a repeated call from adding a second page. The fragment field set
        // here is what resetProgressBar calls into, so this must run before that method is used.
        fragments.clear();
        fragment = PicStickerEditFragment.newInstance();
        fragments.add(fragment);
        mViewPager.setAdapter(new StickerPicPagerAdapter(getChildFragmentManager(), fragments));
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        llAddPhoto = view.findViewById(R.id.ll_add_photo);
        llHandler = view.findViewById(R.id.ll_handler);
        tabView = view.findViewById(R.id.tab_view);
        tabView.setOnPicTabItemClickListener(this);
        // mViewPager is only assigned here, so this must run before initData and setListener use
        // it.
        mViewPager = view.findViewById(R.id.viewPager);
        view.findViewById(R.id.ll_camera).setOnClickListener(this);
        view.findViewById(R.id.ll_choose_pic).setOnClickListener(this);

    }

    private PicStickerEditFragment fragment;

    @Override
    public void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes onto the tab bar; onPicTabItemClick handles the opposite
                // direction.
                getTabView(PicToolFragment.this).setTabBg(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The camera screen returns its file path in the "result" extra. The path is
                // posted even if that extra is absent.
                String path = data.getStringExtra("result");
                EventBus.getDefault().post(new EventBusEntity("TAKE_PHOTO", path));

            }
        }else if(requestCode == 188 && resultCode == Activity.RESULT_OK){ // 图片选择器的请求码
            if (data != null) {
                // Each item posts exactly one PICTURE_LIST event. getRealPath() is preferred and
                // getPath() is used when it is empty. The copy's path is posted on success and the source path when
                // copyFile returns false. An exception skips only that item.
                List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                if(selectList.size()>0){
                    String localPath;
                    for(LocalMedia localMedia:selectList){
                        localPath = localMedia.getRealPath();
                        if (TextUtils.isEmpty(localPath)) {
                            localPath = localMedia.getPath();
                        }
                        try {
                            // Each selected item gets its own new target file from
                            // FileUtils3.cropFile().
                            File cropFile = FileUtils3.cropFile();
                            if (ArchiveFileScanner.copyFile(new File(localPath), cropFile)) {
                                EventBus.getDefault().post(new EventBusEntity("PICTURE_LIST", cropFile.getPath()));
                            } else {
                                EventBus.getDefault().post(new EventBusEntity("PICTURE_LIST", localPath));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_camera://拍照跳转
                // The callback runs onClickPhoto only when the request reports true; otherwise the
                // click does nothing.
                PermissionRequester.getInstance().requestPermission(getContext(), 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean flag) {
                        if (flag) {
                            onClickPhoto();
                        }
                    }
                }, PermissionConstants.CAMERA);
                break;
            case R.id.ll_choose_pic://选择照片
                PermissionRequester.getInstance().requestPermission(getContext(), 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean flag) {
                        if (flag) {
                            // Results of this picker come back to onActivityResult under request
                            // code 188.
                            PictureSelectorHelper.getInstance().startPickerFromFragment(PicToolFragment.this, 3,false,false);
                        }
                    }
                }, PermissionConstants.STORAGE);
                break;
        }

    }

    private RotateTask rotateTask;


    /**
     * 拍照
     */
    public void onClickPhoto() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .build();
        // The result returns under REQUEST_CAMERA_CODE, which onActivityResult matches.
        CameraLauncher.getInstance().launchCamera(PicToolFragment.this, config, REQUEST_CAMERA_CODE);
    }


    @Override
    public void onPicTabItemClick(int pos) {
        // Guards against tab clicks arriving before initView has bound the pager.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(pos);
        }
    }


    /**
     * 旋转图片
     */
    public class RotateTask extends AsyncTask<Void, Void, String> {
        /**
         * Images to examine; each one yields one PICTURE_LIST event unless processing it throws.
         */
        public List<ImageItem> images;

        public RotateTask(List<ImageItem> images) {
            this.images = images;
        }

        @Override
        public String doInBackground(Void... param) {
            for (ImageItem in : this.images) {
                String path = in.getPath();
                // If decoding returns null, the rotate branch is skipped and the original path is
                // posted.
                Bitmap source = ImageUtils.decodeBitmapFromPath(path);
                try {
                    // 横图旋转90度后另存
                    if (source != null && source.getWidth() > source.getHeight()) {
                        Bitmap bitmap = ImageUtils.rotateBitmap(source, 90, true);
                        File cropFile = FileUtils3.cropFile();
                        ImageUtils.saveBitmapToFile(bitmap, cropFile, Bitmap.CompressFormat.PNG, true);
                        EventBus.getDefault().post(new EventBusEntity("PICTURE_LIST", cropFile.getPath()));
                        // continue skips the post of the original path below, so each image sends
                        // one event.
                        continue;
                    }
                    EventBus.getDefault().post(new EventBusEntity("PICTURE_LIST", path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground; onPostExecute hides the loading
            // indicator again.
            PicToolFragment.this.showLoading(true);
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            PicToolFragment.this.disLoading();
        }
    }

    public void resetProgressBar(int count, int current) {
        // Passes the progress counts to the edit page created in initData.
        fragment.resetProgress(count, current);
    }

    public void setEffectShow(boolean isShow) {
        // Only llHandler is checked, so the call does nothing until initView has bound the views.
        // isShow true hides the add-photo row and shows the handler row; false does the reverse.
        if (llHandler != null) {
            llAddPhoto.setVisibility(isShow ? View.GONE : View.VISIBLE);
            llHandler.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
