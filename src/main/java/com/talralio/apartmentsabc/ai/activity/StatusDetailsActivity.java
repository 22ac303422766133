/*
 * Shows one student's record (portrait, name, sex, school, grade, class, phone, address and
 * birthday) in a list header, with the student's contacts as the list rows, and lets the user edit
 * the fields when the first contact is marked main. getDate requests the record, and
 * onStudentStatusInfoCallback fills the header and decides whether editing is allowed. Each edit
 * stores a field code in mModifyAction and the new text in mModifyValue, then calls modifyInfo;
 * onEditStudentStatusCallback reads that pair back to update the matching view. Text fields return
 * through the EventBus subscriber. Portraits pass through compress and upload first. Contact
 * removals go through cancelAccess and then reload the record.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.StatusDetailsAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomBirthdayPopup;
import com.talralio.apartmentsabc.ai.widget.CustomClassNamePopup;
import com.talralio.apartmentsabc.ai.widget.CustomModifyPortraitPopup;
import com.talralio.apartmentsabc.ai.widget.CustomSelectedClassPopup;
import com.talralio.apartmentsabc.ai.widget.CustomSelectedGradePopup;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImagePickerImageLoader;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.DoubleButtonDialog;
import com.talralio.apartmentsabc.views.dialog.OnConfirmListener;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.imagepicker.ui.ImageGridActivity;
import com.talralio.apartmentsabc.views.imagepicker.view.CropImageView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ai.CancelAccessEntity;
import com.talralio.common.bean.ai.EditContactEntity;
import com.talralio.common.bean.ai.EditStudentStatusEntity;
import com.talralio.common.bean.ai.StudentStatusInfoBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.ai.OnCancelAccessListener;
import com.talralio.common.listener.ai.OnEditStudentStatusListener;
import com.talralio.common.listener.ai.OnStudentStatusInfoListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.TimePickerBuilder;
import unnamed.ToastUtils;

public class StatusDetailsActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        View.OnClickListener, OnCancelAccessListener, OnStudentStatusInfoListener, OnCustomItemClickListener<StudentStatusInfoBean.ContactBean>,
        OnEditStudentStatusListener {

    /**
     * Both views are bound by ButterKnife.bind in initView and are null until that call.
     */
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * These header views are not bound by ButterKnife because they live in the inflated list
     * header; initView assigns them with findViewById.
     */
    private ImageView mImgStudentHeadPortrait;
    private TextView mTvStudentName;
    private TextView mTvMan;
    private TextView mTvFemale;
    private TextView mTvSchoolName;
    private TextView mTvGrade;
    private TextView mTvClassName;
    private TextView mTvPhoneNum;
    private TextView mTvAddress;
    private TextView mTvBirthday;

    private TimePickerView mTimePicker;
    private CustomBirthdayPopup mBirthdayPopup;
    private StatusDetailsAdapter mAdapter;
    private AiApi mAiApi;
    /**
     * Set to true only when the loaded record's first contact has is_main 1; onClick refuses every
     * edit while it is false.
     */
    private boolean mCanUpdate;
    /**
     * Field code of the pending edit: 0 portrait, 1 name, 2 sex, 3 school, 4 grade, 5 class, 6
     * address, 7 birthday. It is set together with mModifyValue before modifyInfo and read back in
     * onEditStudentStatusCallback. If a second edit starts before the first returns, it overwrites
     * the pair, and both callbacks then apply the second value.
     */
    private int mModifyAction;
    private String mModifyValue;
    /**
     * The arrow beside the portrait row, hidden when the record is read-only.
     */
    private TextView imgStudentHeadPortraitRight;

    //拍照或选取图片
    private ServerApi mApi;
    /**
     * Created on the first local pick by initImagePicker and reused afterwards.
     */
    private ImagePicker mImagePicker;
    /**
     * Set just before the camera starts; onActivityResult for request 1002 reads the photo path
     * from this field, not from the result intent.
     */
    private String mCurrentPhotoPath;      //记录拍取照片地址

    private Unbinder unbinder;

    @Override
    public int setLayoutId() {
        return R.layout.activity_status_details;
    }

    /**
     * Loads the record for the student id stored under aiStudentId, or "0" when none is stored.
     * The result arrives in onStudentStatusInfoCallback, which closes the loading indicator. It is
     * also rerun after a successful cancelAccess so the contact list reflects the removal.
     */
    public void getDate() {
        showLoading(false);
        String studentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");
        mAiApi.getStudentStatusInfo(studentId, this);
    }

    @Override
    public void initData() {
        // The API object must exist before the first request; getDate, modifyInfo and
        // onCancelAccessClick all use it.
        mAiApi = new AiApi(this);
        getDate();
    }

    @Override
    public void initListener() {

        // 返回按钮
        mHeaderView.setOnHomeHeadLeftClickListener(this);

        // 头像
        mImgStudentHeadPortrait.setOnClickListener(this);

        // 学生姓名
        mTvStudentName.setOnClickListener(this);

        // 性别
        mTvMan.setOnClickListener(this);
        mTvFemale.setOnClickListener(this);

        // 学校名称
        mTvSchoolName.setOnClickListener(this);

        // 年级
        mTvGrade.setOnClickListener(this);

        // 班级
        mTvClassName.setOnClickListener(this);

        // 家庭住址
        mTvAddress.setOnClickListener(this);

        // 出生日期
        mTvBirthday.setOnClickListener(this);
    }

    @Override
    public void initView() {

        // Binding comes first so that mHeaderView and mRecyclerView are non-null for the calls
        // below.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.color_13B1FD)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();


        // Registered here and unregistered in onDestroy. It receives events 10083 and 10084,
        // including the 10083 events this activity posts itself.
        EventBus.getDefault().register(this);

        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // 创建Adapter
        mAdapter = new StatusDetailsAdapter(null);

        // 添加头部
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_status_details, null);

        // 头部控件
        mImgStudentHeadPortrait = headerView.findViewById(R.id.img_student_head_portrait);
        imgStudentHeadPortraitRight = headerView.findViewById(R.id.img_student_head_portrait_right);
        mTvStudentName = headerView.findViewById(R.id.tv_student_name);
        mTvMan = headerView.findViewById(R.id.tv_man);
        mTvFemale = headerView.findViewById(R.id.tv_female);

        mTvSchoolName = headerView.findViewById(R.id.tv_school_name);
        mTvGrade = headerView.findViewById(R.id.tv_grade);
        mTvClassName = headerView.findViewById(R.id.tv_class_name);
        mTvPhoneNum = headerView.findViewById(R.id.tv_phone_num);
        mTvAddress = headerView.findViewById(R.id.tv_address);
        mTvBirthday = headerView.findViewById(R.id.tv_birthday);

        mAdapter.setHeaderView(headerView);

        // 尾部（未添加到列表）
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_status_details, null);
        View tv_authorization_manage = footerView.findViewById(R.id.tv_authorization_manage);
        tv_authorization_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthorizationManageActivity.newInstance(StatusDetailsActivity.this);
            }
        });

        // 联系人点击
        mAdapter.setOnCustomItemClickListener(this);

        // 取消授权
        mAdapter.setOnCustomItemUnbindClickListener(new OnCustomItemClickListener<StudentStatusInfoBean.ContactBean>() {
          @Override
          public void onCustomItemClick(int position, StudentStatusInfoBean.ContactBean contactBean) {

            // Confirming sends cancelAccess with this contact's own id and is_agency;
            // onCancelAccessCallback reloads the record on success.
            DoubleButtonDialog confirmDialog = new DoubleButtonDialog(StatusDetailsActivity.this);
            confirmDialog.setTitle("是否取消对联系人 " + contactBean.getCurator_name() + " 的授权？");
            confirmDialog.setOnConfirmListener(isConfirm -> {
                if (isConfirm) {
                    onCancelAccessClick(contactBean.getId(), contactBean.getIs_agency());
                }
                return true;
            });
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
          }
        });

        // 修改
        mAdapter.setOnCustomItemUnbindClickListeners(new OnCustomItemClickListener<StudentStatusInfoBean.ContactBean>() {
          @Override
          public void onCustomItemClick(int position, StudentStatusInfoBean.ContactBean contactBean) {
            // Opens the same contact editor as a plain row tap (onCustomItemClick), passing the
            // data index and mode 1.
            ModifyContactActivity.newInstance(StatusDetailsActivity.this, position, contactBean, 1);
          }
        });

        // 解除绑定
        mAdapter.setOnCustomItemUnbindClickListener4(new OnCustomItemClickListener<StudentStatusInfoBean.ContactBean>() {
          @Override
          public void onCustomItemClick(int position, StudentStatusInfoBean.ContactBean contactBean) {
            // Unbinding sends the same cancelAccess request as cancelling authorization. Only the
            // prompt differs, and it uses the student name as currently shown in the header.
            DoubleButtonDialog confirmDialog = new DoubleButtonDialog(StatusDetailsActivity.this);
            confirmDialog.setTitle("是否解除绑定，解除绑定后您将无法查看" + mTvStudentName.getText().toString() + "的学籍信息。");
            confirmDialog.setOnConfirmListener(isConfirm -> {
                if (isConfirm) {
                    onCancelAccessClick(contactBean.getId(), contactBean.getIs_agency());
                }
                return true;
            });
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
          }
        });

        // Attached after the header and all row listeners are in place.
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles two sources. The image grid, started with request 100, returns result code 1004
        // with the chosen items under extra_result_items. The camera, started with request 1002,
        // returns RESULT_OK after writing to mCurrentPhotoPath.
        if (resultCode == 1004 && requestCode == 100 && data != null) {
            //添加图片返回
            List<ImageItem> images = (List<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0) {
                try {
                    // Only the first selected image is used, even if several come back.
                    compress(images.get(0).getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            //拍照返回
            compress(mCurrentPhotoPath);
        }
    }

    /**
     * A failed compress shows a message and ends the flow. Only a
     * successful result is uploaded.
     */
    private void compress(String file) {

        // Compresses the picked or captured file; onSuccess passes the compressed file's path to
        // upload, which leads on to the portrait edit.
        ImageCompressor.with(this)
                .load(new File(file))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getPath();
                        upload(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("图片压缩失败");
                    }
                }).launch();
    }

    private void upload(String filePath) {
        // Created lazily here or in the local-pick path; both paths share the one instance.
        if (mApi == null) {
            mApi = new ServerApi(this);
        }

        // 上传图片
        mApi.uploadFile("head_img", filePath, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean success, UploadFileInfo res) {
                // A failed upload or a null result ends silently, with no toast and no edit sent.
                // On success the returned URI becomes the new portrait value under action 0.
                if (success) {
                    if (res != null) {
                        mModifyValue = res.getUri();
                        mModifyAction = 0;

                        EditStudentStatusEntity entity = new EditStudentStatusEntity();
                        entity.setHead_img(mModifyValue);
                        // 提交至服务器。。。
                        modifyInfo(entity);
                    }
                }
            }

            @Override
            public void onUploadProgress(long currentBytes, long totalBytes) {
            }
        });
    }

    @Override
    public void onCancelAccessCallback(int code, String msg) {
        // Code 1 means success; any other code shows the server message and leaves the list
        // unchanged.
        if (code == 1) {
            showToast("取消授权成功");

            // 取消成功，要重新刷新一次数据
            getDate();
        } else {
            showToast(msg);
        }
        disLoading();
    }

    @Override
    public void onClick(View v) {

        // Repeated taps on the same view id within the ClickUtils window are dropped before the
        // permission check runs.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }

        // Second guard: with editing disallowed, onStudentStatusInfoCallback has already removed
        // these listeners, so this branch covers taps made before the record loaded.
        if (!mCanUpdate) {
            ToastUtils.show("您没有修改该学生学籍信息权限呢！");
            return;
        }

        // Created for every tap but filled and sent only by the two sex cases; the other cases
        // open another screen or build their own entity inside a callback.
        EditStudentStatusEntity entity = new EditStudentStatusEntity();

        switch (v.getId()) {
            case R.id.img_student_head_portrait:
                CustomModifyPortraitPopup modifyPortraitPopup = new CustomModifyPortraitPopup(this, new CustomModifyPortraitPopup.OnGetPhotoListener() {
                    @Override
                    public void getPhotoType(String type) {
                        // "local" opens the single-select image grid with request 100; "take"
                        // starts the camera with request 1002. Both results come back through
                        // onActivityResult.
                        if (type.equals("local")) {
                            if(mImagePicker == null) {
                                initImagePicker();
                            }

                            if(mApi == null) {
                                mApi = new ServerApi(StatusDetailsActivity.this);
                            }
                            mImagePicker.setSelectLimit(0);
                            mImagePicker.setSelectedImages(new ArrayList<>());

                            Intent intent = new Intent(StatusDetailsActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, 100);

                        } else if (type.equals("take")) {
                            File photoFile = null;
                            try {
                                photoFile = FileUtils2.createImageFile();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Error occurred while creating the File
                            }
                            // If the image file cannot be created, the camera is not started and
                            // the user sees nothing.
                            if (photoFile != null) {
                                mCurrentPhotoPath = photoFile.getAbsolutePath();
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Grants the camera write access to the content URI. The authority
                                // is the package name plus ".fileprovider", which has to match the
                                // FileProvider declared for the app.
                                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                Uri photoURI = FileProvider.getUriForFile(StatusDetailsActivity.this, MyApplication.getAppInstance().getPackageName() + ".fileprovider", photoFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                startActivityForResult(intent, 1002);
                            }
                        }
                    }
                });
                new PopupBuilder.Builder(this)
                        .asCustom(modifyPortraitPopup)
                        .show();
                break;

            case R.id.tv_student_name:
                // ModifyActivity edits the name as type 1; onEvenCallback treats an event 10083
                // with type 1 and flag true as a name change.
                ModifyActivity.newInstance(this, 1, mTvStudentName.getText().toString());
                break;

            case R.id.tv_man:
                // Sex is sent as 1 for male and 2 for female, the same codes
                // onStudentStatusInfoCallback reads. mModifyValue keeps the label so that the
                // callback can set the two selected states.
                mModifyAction = 2;
                mModifyValue = "男";
                entity.setSex(1);
                modifyInfo(entity);
                break;

            case R.id.tv_female:
                mModifyAction = 2;
                mModifyValue = "女";
                entity.setSex(2);
                modifyInfo(entity);
                break;

            case R.id.tv_school_name:
                ModifyActivity.newInstance(this, 3, mTvSchoolName.getText().toString());
                break;

            case R.id.tv_grade:

                CustomSelectedGradePopup gradePopup = new CustomSelectedGradePopup(this, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mModifyAction = 4;
                        // The chosen text gets the grade suffix, e.g. text "3" becomes "3年级",
                        // which is both sent and later shown.
                        mModifyValue = String.format("%s年级", text);

                        EditStudentStatusEntity entityGrade = new EditStudentStatusEntity();
                        entityGrade.setGrade_name(mModifyValue);
                        // 提交至服务器。。。
                        modifyInfo(entityGrade);
                    }
                });
                new PopupBuilder.Builder(this)
                        .asCustom(gradePopup)
                        .show();
                break;

            case R.id.tv_class_name:
                CustomSelectedClassPopup classPopup = new CustomSelectedClassPopup(this, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Position -1 opens a free-text class popup, where typed text "12" becomes
                        // "12班". Any other position is formatted directly, so position 4 becomes
                        // "4班".
                        if (position == -1) {
                            CustomClassNamePopup classNamePopup = new CustomClassNamePopup(StatusDetailsActivity.this, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    mModifyAction = 5;
                                    mModifyValue = String.format("%s班", text);

                                    EditStudentStatusEntity entityClass = new EditStudentStatusEntity();
                                    entityClass.setClass_name(mModifyValue);
                                    // 提交至服务器。。。
                                    modifyInfo(entityClass);

                                }
                            });
                            new PopupBuilder.Builder(StatusDetailsActivity.this)
                                    .hasShadowBg(true)
                                    .asCustom(classNamePopup)
                                    .show();
                        } else {
                            mModifyAction = 5;
                            mModifyValue = String.format("%d班", position);

                            EditStudentStatusEntity entityClass = new EditStudentStatusEntity();
                            entityClass.setClass_name(mModifyValue);
                            // 提交至服务器。。。
                            modifyInfo(entityClass);
                        }
                    }
                });
                new PopupBuilder.Builder(this)
                        .asCustom(classPopup)
                        .show();
                break;

            case R.id.tv_address:
                ModifyActivity.newInstance(this, 6, mTvAddress.getText().toString());
                break;

            case R.id.tv_birthday:
                // Built once and reused, so later taps keep the picker's last lunar or solar mode.
                if (mTimePicker == null) {
                    initTimePicker();
                }
                mTimePicker.show();

                break;
        }
    }

    /**
     * Sets the shared picker for single selection, with a camera entry in the grid and no
     * cropping.
     */
    private void initImagePicker() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new ImagePickerImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);
        mImagePicker.setCrop(false);
        mImagePicker.setSaveRectangle(true);
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);     //裁剪框的形状
        mImagePicker.setMultiMode(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unbind releases the ButterKnife bindings, and the unregister call pairs with the
        // registration in initView.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEditStudentStatusCallback(int code, String msg) {
        // Code 1 means success: only the view named by mModifyAction is updated from mModifyValue,
        // then a toast is shown. On failure the views keep their old values and the server message
        // is shown.
        if (code == 1) {

            if (mModifyAction == 0) {

                // Actions 0, 2 and 3 post event 10083 with flag false. When this event reaches
                // this activity's own subscriber it is ignored, because only flag true triggers a
                // new submit.
                EventBus.getDefault().post(new MessageEvent(10083, mModifyAction, mModifyValue, false));

                // mModifyValue holds the uploaded image URI here, loaded as a circle with the
                // default portrait as placeholder.
                ImageUtil.loadUrlImageCircleWithPlaceholder(this, mModifyValue, mImgStudentHeadPortrait, R.drawable.default_portrait);

            } else if (mModifyAction == 1) {

                // 姓名
                mTvStudentName.setText(mModifyValue);

            } else if (mModifyAction == 2) {

                // 性别
                mTvMan.setSelected("男".equals(mModifyValue));
                mTvFemale.setSelected("女".equals(mModifyValue));

                // The label is read after the update, so it reflects the new selection.
                EventBus.getDefault().post(new MessageEvent(10083, mModifyAction, mTvMan.isSelected() ? "男" : "女", false));

            } else if (mModifyAction == 3) {

                // 学校
                mTvSchoolName.setText(mModifyValue);

                EventBus.getDefault().post(new MessageEvent(10083, mModifyAction, mModifyValue, false));

            } else if (mModifyAction == 4) {

                // 年级
                mTvGrade.setText(mModifyValue);

            } else if (mModifyAction == 5) {

                // 班级
                mTvClassName.setText(mModifyValue);

            } else if (mModifyAction == 6) {

                // 家庭住址
                mTvAddress.setText(mModifyValue);

            } else if (mModifyAction == 7) {

                // 生日
                mTvBirthday.setText(mModifyValue);

            }

            showToast("修改成功");

        } else {
            showToast(msg);
        }

        // The loading indicator started by modifyInfo is closed on both branches.
        disLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(MessageEvent event) {

        switch (event.getEventCode()) {
            case 10083:
                int type = event.getIntValue();
                if (event.isB()) {

                    mModifyValue = event.getStrValue();
                    EditStudentStatusEntity entity = new EditStudentStatusEntity();

                    if (type == 1) {
                        mModifyAction = 1;
                        entity.setName(mModifyValue);
                    } else if (type == 6) {
                        mModifyAction = 6;
                        entity.setAddress(mModifyValue);
                    } else if (type == 3) {

                        mModifyAction = 3;
                        entity.setSchool_name(mModifyValue);
                    }
                    // 提交至服务器。。。
                    modifyInfo(entity);
                }
                break;
            case 10084:

                // For event 10084, getIntValue is the contact's index in the adapter data, not its
                // adapter position. A null message clears the name, phone and relation. The index
                // must lie within the data list, or get throws.
                int index = event.getIntValue();
                EditContactEntity editContactEntity = (EditContactEntity) event.getMessage();
                StudentStatusInfoBean.ContactBean item = mAdapter.getData().get(index);

                if (editContactEntity != null) {
                    item.setCurator_name(editContactEntity.getCurator_name());
                    item.setCurator_phone(editContactEntity.getCurator_phone());
                    item.setCurator_relate(editContactEntity.getCurator_relate());
                } else {
                    // 删除某项
                    item.setCurator_name("");
                    item.setCurator_phone("");
                    item.setCurator_relate("");
                }
                // Adding the header count turns the data index into an adapter position, e.g. data
                // index 0 with one header refreshes position 1.
                mAdapter.notifyItemChanged(index + mAdapter.getHeaderLayoutCount());
                break;
        }
    }

    @Override
    public void onStudentStatusInfoCallback(StudentStatusInfoBean result) {
        if (result != null) {

            // 头像
            ImageUtil.loadUrlImageCircleWithPlaceholder(this, result.getHead_img(), mImgStudentHeadPortrait, R.drawable.default_portrait);

            // 学生姓名
            String name = result.getName();
            mTvStudentName.setText(name);

            // 性别
            int sex = result.getSex();
            mTvMan.setSelected(sex == 1);
            mTvFemale.setSelected(sex == 2);

            // 学校
            String schoolName = result.getSchool_name();
            mTvSchoolName.setText(schoolName);

            // 年级
            String grade = result.getGrade_name();
            mTvGrade.setText(grade);

            // 班级
            String className = result.getClass_name();
            mTvClassName.setText(className);

            // 手机号码
            String phone_number = result.getPhone();
            mTvPhoneNum.setText(phone_number);

            // 家庭住址
            String address = result.getAddress();
            mTvAddress.setText(address);

            // 生日
            String birthday = result.getBirthday();
            result.getIs_lunar();
            mTvBirthday.setText(String.format("%s%s", "", birthday));

            // 联系人信息
            List<StudentStatusInfoBean.ContactBean> contact = result.getContact();
            // Edit rights depend only on the first contact's is_main flag. A null or empty contact
            // list leaves mCanUpdate unchanged.
            if (contact != null && contact.size() > 0) {
                int is_main = contact.get(0).getIs_main();
                if (is_main == 1) {
                    mCanUpdate = true;
                }
            }

            mAdapter.setList(contact);

            // For a read-only record, header taps are detached and the arrow icons are cleared, so
            // the fields look and act like plain text.
            if (!mCanUpdate) {
                // 头像
                mImgStudentHeadPortrait.setOnClickListener(null);

                // 学生姓名
                mTvStudentName.setOnClickListener(null);

                // 性别
                mTvMan.setOnClickListener(null);
                mTvFemale.setOnClickListener(null);

                // 学校名称
                mTvSchoolName.setOnClickListener(null);

                // 年级
                mTvGrade.setOnClickListener(null);

                // 班级
                mTvClassName.setOnClickListener(null);

                // 家庭住址
                mTvAddress.setOnClickListener(null);

                // 出生日期
                mTvBirthday.setOnClickListener(null);

                // 去除箭头
                imgStudentHeadPortraitRight.setVisibility(View.GONE);
                mTvStudentName.setCompoundDrawables(null, null, null, null);
                mTvSchoolName.setCompoundDrawables(null, null, null, null);
                mTvGrade.setCompoundDrawables(null, null, null, null);
                mTvClassName.setCompoundDrawables(null, null, null, null);
                mTvAddress.setCompoundDrawables(null, null, null, null);
                mTvBirthday.setCompoundDrawables(null, null, null, null);

                // The "-" placeholder for an empty address appears only in read-only mode.
                if (TextUtils.isEmpty(address)) {
                    mTvAddress.setText("-");
                }
            }

        } else {
            showToast("尚未获取相关到学籍信息~");
        }

        disLoading();

    }

    @Override
    public void onLeftClick() {
        // finish() only schedules the close, so the aiRefresh flag below is still written.
        finish();

        // 设置刷新标记
        boolean aiRefresh = true;
        PreferenceStore.putBoolean(this, "aiRefresh", aiRefresh);

    }

    /**
     * Package-private accessor for TimePickerLayout; it returns null until initTimePicker has run.
     */
    TimePickerView getTimePicker() {
        return mTimePicker;
    }

    /**
     * 时间选取器
     */
    private void initTimePicker() {
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();//当前时间
        Calendar startDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        // Calendar months start at 0, so the earliest selectable day is January 1 of the year one
        // hundred years before the current one; for current year Y that is Y-100-01-01.
        startDate.set(year - 100, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Resets the end to the current year, month and day, so the latest selectable day is
        // today.
        endDate.set(year, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        // Only year, month and day wheels are shown (the type flags), and they wrap around.
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The birthday is stored as the formatted yyyy-MM-dd text, and
                // onEditStudentStatusCallback shows that text after a successful save.
                mModifyAction = 7;
                mModifyValue = String.format("%s%s", mTimePicker.isLunarCalendar() ? "" : "", formatDate(date));

                EditStudentStatusEntity entity = new EditStudentStatusEntity();
                // is_lunar is the inverse of isLunarCalendar(): 0 when isLunarCalendar() is true, 1 otherwise. The birthday
                // string is the same yyyy-MM-dd text either way.
                entity.setIs_lunar(mTimePicker.isLunarCalendar() ? 0 : 1);
                entity.setBirthday(formatDate(date));
                // 提交至服务器。。。
                modifyInfo(entity);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.activity_time_picker, new TimePickerLayout(StatusDetailsActivity.this))
                .setDividerType(2)
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCyclic(true)
                .setDividerColor(getResources().getColor(R.color.background_tab_pressed))
                .build();

        // When the picker has no dialog, the default placement is kept; otherwise the content is
        // stretched to full width and pinned to the bottom with a 0.3 dim.
        Dialog mDialog = mTimePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private String formatDate(Date date) {
        // Formats with the default time zone and locale, zero-padded, e.g. the fifth of March
        // becomes "yyyy-03-05" with the year filled in.
        Logger2.d("choice date millis: " + date.getTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    private void modifyInfo(EditStudentStatusEntity entity) {
        // Every edit passes through here: the stored student id is added to the entity and the
        // result comes back in onEditStudentStatusCallback, which closes the loading indicator.
        showLoading(false);
        String studentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");
        entity.setStudent_id(studentId);
        mAiApi.editStudentStatus(entity, this);

    }

    // 修改联系人
    @Override
    public void onCustomItemClick(int position, StudentStatusInfoBean.ContactBean item) {

        // The position is the contact's data index, and mode 1 is passed on to the editor. Edits
        // come back as event 10084 with that same index.
        ModifyContactActivity.newInstance(this, position, item, 1);
    }

    // 取消授权
    private void onCancelAccessClick(int id, int is_agency) {
        // Shared by the cancel-authorization and unbind prompts; the reply arrives in
        // onCancelAccessCallback.
        showLoading(false);
        String studentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");
        CancelAccessEntity entity = new CancelAccessEntity();
        entity.setId(id);
        entity.setStudent_id(studentId);
        entity.setIs_agency(is_agency);
        // 提交至服务器。。。
        mAiApi.cancelAccess(entity, this);
    }

    private void onDoCancelAccessClick(int id, int is_agency) {
        showLoading(false);
        String studentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");
        CancelAccessEntity entity = new CancelAccessEntity();
        entity.setId(id);
        entity.setStudent_id(studentId);
        entity.setIs_agency(0);
        // 提交至服务器。。。
        mAiApi.cancelAccessAsync(entity, this);
    }

    public static void newInstance(Context context) {
        // No extras are passed; the student is identified by the aiStudentId preference read in
        // getDate.
        Intent starter = new Intent(context, StatusDetailsActivity.class);
        context.startActivity(starter);
    }
}
