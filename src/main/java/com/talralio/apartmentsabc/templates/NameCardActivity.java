/*
 * Edits a business card: text fields plus a logo and a QR-code image feed the template view chosen
 * in initData, which renders the preview. initData reads the template id and any draft from the
 * intent and relies on the views found in initView. Picked images go through the gallery, then a
 * square UCrop crop, then a fetch that scales them before they are attached to the preview. Saving
 * is a chain: field text is copied into the template, the logo and QR code are uploaded, then the
 * rendered card is uploaded and stored as a draft, with each step reporting through actionHandler
 * messages. Next instead renders the card and opens the print screen.
 */
package com.talralio.apartmentsabc.templates;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.templates.bean.NameCardBean;
import com.talralio.apartmentsabc.templates.bean.TemplatesBean;
import com.talralio.apartmentsabc.templates.view.NameCardFiveView;
import com.talralio.apartmentsabc.templates.view.NameCardFourView;
import com.talralio.apartmentsabc.templates.view.NameCardThreeView;
import com.talralio.apartmentsabc.templates.view.namecard.BaseNameCardView;
import com.talralio.apartmentsabc.templates.view.namecard.NameCardOneView;
import com.talralio.apartmentsabc.templates.view.namecard.NameCardTwoView;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.api.TemplatesApi;
import com.talralio.common.bean.system.UploadOSSInfo;
import com.talralio.common.bean.templates.TemplatesDraftBean;
import com.talralio.common.listener.system.OnUploadOSSListener;
import com.talralio.common.listener.templates.OnSaveTemplatesDraftListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.talralio.widget.ucrop.UCrop;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsTracker;
import unnamed.AppStoragePaths;
import unnamed.BitmapFileSaver;
import unnamed.BitmapMatHolder;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * 功能描述: 名片模板活动
 */
public class NameCardActivity extends MyActivity {

  /**
   * Text values copied from the edit texts by setData and by the Save click; formatNullString
   * keeps them as "" rather than null.
   */
  private String name;
  private String nameUS;
  private String tel;
  private String company;
  private String position;
  private String website;
  private String email;
  private String address;

  /**
   * Scaled copies owned by this activity; the recycle methods free them before a replacement is
   * loaded and in onDestroy.
   */
  private Bitmap logoBitmap;
  private Bitmap qrCodeBitmap;

  /**
   * Starts at card 1, then is overridden by the intent extra "id" and, if a draft is passed, by
   * the draft's own template id.
   */
  private int templateId = TemplatesBean.ID_NAME_CARD_1;

  private EditText etName;
  private EditText etNameUS;
  private EditText etTel;
  private EditText etCompany;
  private EditText etPosition;
  private EditText etWebsite;
  private EditText etEmail;
  private EditText etAddress;

  private LinearLayout llAddHead;
  private LinearLayout llAddLogo;
  private LinearLayout llAddQrCode;

  private ImageView ivAddHead;
  private ImageView ivAddLogo;
  private ImageView ivAddQrCode;

  private TextView tvAddHead;
  private TextView tvAddLogo;
  private TextView tvAddQrCode;

  private LinearLayout llTemplates;
  private LinearLayout llWebsite;

  /**
   * Stays null when initData meets an unknown id, which is why every click handler returns early
   * on null.
   */
  private BaseNameCardView templates;

  /**
   * Runs the delayed Next step and is the factory for messages sent through actionHandler;
   * onDestroy drops its pending callbacks.
   */
  private Handler handler = new Handler();

  private TemplatesApi api;

  /**
   * Message codes for the save chain, all dispatched by actionHandler below.
   */
  private static final int ACTION_SAVE_IMAGE = 10000;
  private static final int ACTION_SAVE_TEMPLATES = 10001;
  private static final int ACTION_SAVE_SUCCESS = 10002;
  private static final int ACTION_SAVE_ERROR = 10003;
  private static final int ACTION_SAVE_LOGO = 10004;
  private static final int ACTION_SAVE_QRCODE = 10005;

  /**
   * Created with the no-argument constructor, so it is bound to the looper of the thread that
   * builds the activity; upload callbacks post here to report progress.
   */
  private Handler actionHandler = new Handler() {
    @Override
    public void handleMessage(@NonNull Message msg) {
      switch (msg.what) {
        case ACTION_SAVE_IMAGE:
          Logger2.debug("ACTION_SAVE_IMAGE: " + msg.obj);
          // The rendered card file is uploaded; a successful upload comes back as
          // ACTION_SAVE_TEMPLATES carrying the remote uri.
          saveImage(String.valueOf(msg.obj), ACTION_SAVE_IMAGE);
          break;
        case ACTION_SAVE_TEMPLATES:
          Logger2.debug("ACTION_SAVE_TEMPLATES: " + msg.obj);
          // The draft combines the template's group id, the current template id, the template data
          // and the uploaded card uri held in msg.obj.
          TemplatesDraftBean bean = new TemplatesDraftBean<>(templates.getGroupId(),
              templateId, templates.getData(), (String) msg.obj);
          saveTemplates(bean);
          break;
        case ACTION_SAVE_SUCCESS:
          disLoading();
          showToast("已保存到草稿箱");
          // Posted sticky so a draft list that subscribes later still receives the change.
          EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
          break;
        case ACTION_SAVE_ERROR:
          disLoading();
          showToast("保存失败");
          break;
        case ACTION_SAVE_LOGO:
          saveImage(String.valueOf(msg.obj), ACTION_SAVE_LOGO);
          break;
        case ACTION_SAVE_QRCODE:
          saveImage(String.valueOf(msg.obj), ACTION_SAVE_QRCODE);
          break;
      }
    }
  };

  /**
   * Single crop destination reused for both logo and QR crops; it is deleted in onDestroy.
   */
  private File tempFile = new File(AppStoragePaths.defaultDir + "/talralio/cropcache/.cache.jpeg");

  @Override
  public void initData() {
    api = new TemplatesApi(this);
    // The website row is shown by default and hidden again only for card template 1.
    llWebsite.setVisibility(View.VISIBLE);
    if (getIntent() != null) {
      //获取传输的模板id
      templateId = getIntent().getIntExtra("id", TemplatesBean.ID_NAME_CARD_1);
      // A draft takes precedence over the "id" extra because its template id is assigned
      // afterwards.
      TemplatesDraftBean draftBean = (TemplatesDraftBean) getIntent().getSerializableExtra("draft");
      if (draftBean != null) {
        templateId = draftBean.getTemplate_id();
        // Draft content is parsed as JSON; when that yields null the fields simply stay empty.
        NameCardBean bean = JsonUtils.fromJson((String) draftBean.getContent(), NameCardBean.class);
        if (bean != null) {
          etName.setText(bean.getName());
          etNameUS.setText(bean.getNameUS());
          etTel.setText(bean.getTel());
          etCompany.setText(bean.getCompany());
          etPosition.setText(bean.getPosition());
          etWebsite.setText(bean.getWebsite());
          etEmail.setText(bean.getEmail());
          etAddress.setText(bean.getAddress());

          // The draft's stored image paths are reloaded through the same fetch-and-scale path used
          // after cropping.
          setLogoBitmap(bean.getLogo());
          setQrCodeBitmap(bean.getQrcode());
        }
      }
      // Templates 1, 3, 4 and 5 get 1.5 times the screen width (1080 px becomes 1620), while
      // template 2 gets exactly the screen width.
      if (templateId == TemplatesBean.ID_NAME_CARD_1) {
        llWebsite.setVisibility(View.GONE);
        templates = new NameCardOneView(this);
        ((BaseNameCardView) templates).setWidth((int) (getResources().getDisplayMetrics().widthPixels * 1.5f));
      } else if (templateId == TemplatesBean.ID_NAME_CARD_2) {
        templates = new NameCardTwoView(this);
        ((BaseNameCardView) templates).setWidth(getResources().getDisplayMetrics().widthPixels);
      } else if (templateId == TemplatesBean.ID_NAME_CARD_3) {
        templates = new NameCardThreeView(this);
        ((BaseNameCardView) templates).setWidth((int) (getResources().getDisplayMetrics().widthPixels * 1.5f));
      } else if (templateId == TemplatesBean.ID_NAME_CARD_4) {
        templates = new NameCardFourView(this);
        ((BaseNameCardView) templates).setWidth((int) (getResources().getDisplayMetrics().widthPixels * 1.5f));
      } else if (templateId == TemplatesBean.ID_NAME_CARD_5) {
        templates = new NameCardFiveView(this);
        ((BaseNameCardView) templates).setWidth((int) (getResources().getDisplayMetrics().widthPixels * 1.5f));
      } else {
        // An unknown id adds no view, leaves templates null and also skips the analytics call
        // below.
        showToast("模板错误");
        return;
      }
      llTemplates.addView((View) templates);
    }

    AnalyticsTracker.getInstance().track(this, "mingpian", "工具-名片");
  }

  @Override
  public void initListener() {
    findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (templates == null) {
          return;
        }
        onNext();
      }
    });

    findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (templates == null) {
          return;
        }

        // These reads serve only the empty check; setData reads the fields again once save starts.
        name = formatNullString(etName.getText().toString());
        nameUS = formatNullString(etNameUS.getText().toString());
        tel = formatNullString(etTel.getText().toString());
        company = formatNullString(etCompany.getText().toString());
        position = formatNullString(etPosition.getText().toString());
        website = formatNullString(etWebsite.getText().toString());
        email = formatNullString(etEmail.getText().toString());
        address = formatNullString(etAddress.getText().toString());

        // Save is refused only when all eight text fields are empty; a logo or QR code alone does
        // not count as content.
        if (TextUtils.isEmpty(name)
            && TextUtils.isEmpty(nameUS)
            && TextUtils.isEmpty(tel)
            && TextUtils.isEmpty(company)
            && TextUtils.isEmpty(position)
            && TextUtils.isEmpty(website)
            && TextUtils.isEmpty(email)
            && TextUtils.isEmpty(address)
            ) {
          ToastUtils.show("内容为空，请编辑后再保存");
          return;
        }

        save();
      }
    });

    llAddLogo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (templates == null) {
          return;
        }

        // Opens the gallery for any image type; the picked uri returns to onActivityResult under
        // REQUEST_CODE_LOGO.
        Intent intent = new Intent(Intent.ACTION_PICK);
        // 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型" 所有类型则写 "image/*"
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_LOGO);
      }
    });

    llAddQrCode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (templates == null) {
          return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK);
        // 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型" 所有类型则写 "image/*"
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_QRCODE);
      }
    });

  }

  /**
   * Maps both null and an empty string to "", so callers never receive null.
   */
  private String formatNullString(String input) {
    return TextUtils.isEmpty(input) ? "" : input;
  }

  @Override
  public void initView() {
    View viewStatusBar = findViewById(R.id.viewStatusBar);
    // Makes the status bar use dark icons and lays content under it, with viewStatusBar used as
    // the title bar.
    ImmersionBar.with(this)
        .titleBar(viewStatusBar)
        .statusBarDarkFont(true)
        .fitsSystemWindows(false)
        .init();
    etName = findViewById(R.id.etName);
    etNameUS = findViewById(R.id.etNameUS);
    etTel = findViewById(R.id.etTel);
    etCompany = findViewById(R.id.etCompany);
    etPosition = findViewById(R.id.etPosition);
    etWebsite = findViewById(R.id.etWebsite);
    etEmail = findViewById(R.id.etEmail);
    etAddress = findViewById(R.id.etAddress);
    llAddHead = findViewById(R.id.llAddHead);
    llAddLogo = findViewById(R.id.llAddLogo);
    llAddQrCode = findViewById(R.id.llAddQrCode);
    ivAddHead = findViewById(R.id.ivAddHead);
    ivAddLogo = findViewById(R.id.ivAddLogo);
    ivAddQrCode = findViewById(R.id.ivAddQrCode);
    tvAddHead = findViewById(R.id.tvAddHead);
    tvAddLogo = findViewById(R.id.tvAddLogo);
    tvAddQrCode = findViewById(R.id.tvAddQrCode);
    llTemplates = findViewById(R.id.llTemplates);
    llWebsite = findViewById(R.id.llWebsite);
  }

  @Override
  public int setLayoutId() {
    return R.layout.activity_name_card;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Pick results do not check resultCode, only that data is present; the returned uri goes
    // straight into a crop using the matching crop request code.
    if (requestCode == REQUEST_CODE_LOGO && data != null) {
      Uri uri = data.getData();
      onCrop(uri, REQUEST_CODE_CROP_LOGO);
    } else if (requestCode == REQUEST_CODE_QRCODE && data != null) {
      Uri uri = data.getData();
      onCrop(uri, REQUEST_CODE_CROP_QRCODE);
    } else if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE_CROP_LOGO) && (data != null)) {
      final Uri resultUri = UCrop.getOutput(data);
      if (resultUri != null) {
        String path = resultUri.getPath();
        setLogoBitmap(path);
      }
    } else if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE_CROP_QRCODE) && (data != null)) {
      final Uri resultUri = UCrop.getOutput(data);
      if (resultUri != null) {
        String path = resultUri.getPath();
        setQrCodeBitmap(path);
      }
    } else if (resultCode == 96) {
      // crop failed
      Logger2.info("图片裁剪失败");
    }
  }

  @Override
  public void onDestroy() {
    // Closes the loading dialog, cancels a pending Next runnable, frees both bitmaps and removes
    // the crop cache file.
    disLoading();
    handler.removeCallbacksAndMessages(null);
    recycleLogo();
    recycleQrCode();
    if (tempFile != null && tempFile.exists()) {
      tempFile.delete();
    }
    super.onDestroy();
  }

  /**
   * The bitmap is detached from the ImageView and the template before recycle so neither keeps a
   * reference to a recycled bitmap.
   */
  private void recycleLogo() {
    if (logoBitmap != null && !logoBitmap.isRecycled()) {
      ivAddLogo.setImageBitmap(null);
      templates.setLogoBitmap(null);
      logoBitmap.recycle();
    }
  }

  private void recycleQrCode() {
    if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
      ivAddQrCode.setImageBitmap(null);
      templates.setQrCodeBitmap(null);
      qrCodeBitmap.recycle();
    }
  }

  private static final int REQUEST_CODE_LOGO = 1000;
  private static final int REQUEST_CODE_QRCODE = 1001;
  private static final int REQUEST_CODE_CROP_LOGO = 1002;
  private static final int REQUEST_CODE_CROP_QRCODE = 1003;


  /**
   * Converts the picked uri to a file uri and starts a 1:1 crop with free-style cropping and
   * bottom controls turned off, writing into tempFile. A null uri, a null file or any exception
   * leaves the crop unstarted, and the exception is only printed.
   */
  private void onCrop(Uri sourceUri, int requestCode) {
    if (sourceUri != null) {
      try {
        File oldFile = AppHelper.uriToFile(this, sourceUri);
        if (oldFile != null) {
          Uri sourceUri2 = Uri.fromFile(oldFile);
          FileUtils3.ensureFile(tempFile);
          Uri destinationUri = Uri.fromFile(tempFile);
          // crop options, square aspect ratio below
          UCrop.Options uCropOptions = new UCrop.Options();
          uCropOptions.setShowCropFrame(false);
          uCropOptions.setFreeStyleCropEnabled(false);
          uCropOptions.setHideBottomControls(true);

          UCrop.of(sourceUri2, destinationUri)
              .withOptions(uCropOptions)
              .withAspectRatio(1, 1)
              .start(NameCardActivity.this, requestCode);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Pushes the text into the template, then after 500 ms takes the template bitmap into
   * BitmapMatHolder and opens the print screen with the same template id.
   */
  private void onNext() {
    showLoading(false);
    setData();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        disLoading();
        BitmapMatHolder.getInstance().loadBitmapWithFlag(templates.getTemplates(), true, true);
        Intent intent = new Intent(NameCardActivity.this, TemplatesPrintActivity.class);
        intent.putExtra("id", templateId);
        NameCardActivity.this.startActivity(intent);
      }
    }, 500);
  }

  /**
   * Starts the save chain: saveLogoBitmap, then saveQrCodeBitmap, then saveBitmap, then the upload
   * and the draft save. Each step is triggered by the previous one, so the loading dialog stays
   * open until ACTION_SAVE_SUCCESS or ACTION_SAVE_ERROR.
   */
  private void save() {
    showLoading(false);
    setData();
    saveLogoBitmap();
  }

  /**
   * Copies all eight fields into the template view so the rendered and saved card matches what is
   * typed.
   */
  private void setData() {
    name = formatNullString(etName.getText().toString());
    nameUS = formatNullString(etNameUS.getText().toString());
    tel = formatNullString(etTel.getText().toString());
    company = formatNullString(etCompany.getText().toString());
    position = formatNullString(etPosition.getText().toString());
    website = formatNullString(etWebsite.getText().toString());
    email = formatNullString(etEmail.getText().toString());
    address = formatNullString(etAddress.getText().toString());
    templates.setName(name);
    templates.setNameUS(nameUS);
    templates.setTel(tel);
    templates.setCompany(company);
    templates.setPosition(position);
    templates.setWebsite(website);
    templates.setEmail(email);
    templates.setAddress(address);
  }

  /**
   * Turns the draft API callbacks into handler messages so the dialog and toast are handled by
   * actionHandler.
   */
  private void saveTemplates(TemplatesDraftBean bean) {
    api.saveTemplatesDraft(bean, new OnSaveTemplatesDraftListener() {
      @Override
      public void onSuccess(String aVoid) {
        actionHandler.sendEmptyMessage(ACTION_SAVE_SUCCESS);
      }

      @Override
      public void onError() {
        actionHandler.sendEmptyMessage(ACTION_SAVE_ERROR);
      }
    });
  }

  /**
   * action decides the next step after a successful upload. For LOGO, the remote uri is set on the
   * template and the QR step follows; for QRCODE, the uri is set and the card is rendered; for
   * anything else the uri is forwarded as ACTION_SAVE_TEMPLATES. An empty uri or an upload error
   * ends the chain with ACTION_SAVE_ERROR.
   */
  private void saveImage(String path, int action) {
    api.uploadFile(path, new OnUploadOSSListener() {
      @Override
      public void onSuccess(UploadOSSInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUri())) {
          actionHandler.sendEmptyMessage(ACTION_SAVE_ERROR);
        } else {
          if (action == ACTION_SAVE_LOGO) {
            templates.setLogo(formatNullString(info.getUri()));
            saveQrCodeBitmap();
          } else if (action == ACTION_SAVE_QRCODE) {
            templates.setQrCode(formatNullString(info.getUri()));
            saveBitmap();
          } else {
            actionHandler.sendMessage(handler.obtainMessage(ACTION_SAVE_TEMPLATES, info.getUri()));
          }
        }
      }

      @Override
      public void onProgress(long currentSize, long totalSize) {

      }

      @Override
      public void onError() {
        actionHandler.sendEmptyMessage(ACTION_SAVE_ERROR);
      }
    });
  }

  /**
   * Writes the logo file on a ThreadUtils worker. With no usable logo, or when the file save
   * returns an empty path, the logo is cleared and the chain continues straight to the QR step on
   * that same thread.
   */
  private void saveLogoBitmap() {
    ThreadUtils.execute(new Runnable() {
      @Override
      public void run() {
        String path = "";
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
          path = BitmapFileSaver.save(logoBitmap, "logo");
        }
        if (!TextUtils.isEmpty(path)) {
          actionHandler.sendMessage(handler.obtainMessage(ACTION_SAVE_LOGO, path));
        } else {
          templates.setLogo("");
          saveQrCodeBitmap();
        }
      }
    });
  }

  /**
   * Runs on whichever thread calls it, either the logo worker or the logo upload callback. It
   * mirrors the logo step: with no saved QR file the QR code is cleared and rendering follows
   * directly.
   */
  private void saveQrCodeBitmap() {
    String path = "";
    if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
      path = BitmapFileSaver.save(qrCodeBitmap, "qrcode");
    }
    if (!TextUtils.isEmpty(path)) {
      actionHandler.sendMessage(handler.obtainMessage(ACTION_SAVE_QRCODE, path));
    } else {
      templates.setQrCode("");
      saveBitmap();
    }
  }

  /**
   * Posting to llTemplates runs the render on that view's thread after 200 ms, whichever thread
   * reached this step.
   */
  private void saveBitmap() {

    llTemplates.postDelayed(new Runnable() {
      @Override
      public void run() {
        Bitmap bitmap = templates.getOutTemplates();
        // Template 2's output is rotated 90 degrees before it is scaled and saved.
        if (templateId == TemplatesBean.ID_NAME_CARD_2) {
          bitmap = ImageUtils.rotateBitmap(bitmap, 90, true);
        }
        // The output is scaled to the screen width minus the _32dp margin. For example, a 1080 px
        // screen with the margin at 96 px and a 1620 px bitmap gives 984 / 1620, a scale of about
        // 0.607.
        float scale = (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen._32dp)) / bitmap.getWidth();
        Bitmap outBitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, scale, scale, true);
        String path = BitmapFileSaver.save(outBitmap, "temp");
        if (TextUtils.isEmpty(path)) {
          actionHandler.sendEmptyMessage(ACTION_SAVE_ERROR);
        } else {
          actionHandler.sendMessage(handler.obtainMessage(ACTION_SAVE_IMAGE, path));
        }
      }
    }, 200);
  }

  /**
   * The old logo is recycled first, so an empty path leaves no logo at all.
   */
  public void setLogoBitmap(String path) {
    Logger2.info("setLogoBitmap: " + path);
    recycleLogo();
    if (!TextUtils.isEmpty(path)) {
      ImageUtil.fetchUrlBitmap(this, path, new OnGetBitmapListener() {
        @Override
        public void onGetBitmap(@Nullable Bitmap bitmap) {
          if (bitmap != null && !bitmap.isRecycled()) {
            // The logo is scaled to the _33dp height with its aspect kept; for example, a 300 px
            // tall image with the dimension at 99 px gets a scale of 0.33.
            float scale = getResources().getDimension(R.dimen._33dp) / bitmap.getHeight();
            logoBitmap = ImageUtils.scaleBitmap(bitmap, scale, scale);
            ivAddLogo.setImageBitmap(logoBitmap);
            templates.setLogoBitmap(logoBitmap);
          }
        }
      });
    }
  }

  /**
   * The old QR bitmap is recycled first; a non-empty path is fetched and then fitted into a square
   * of the _96dp size.
   */
  public void setQrCodeBitmap(String path) {
    Logger2.info("setQrCodeBitmap: " + path);
    recycleQrCode();
    if (!TextUtils.isEmpty(path)) {
      ImageUtil.fetchUrlBitmap(this, path, new OnGetBitmapListener() {
        @Override
        public void onGetBitmap(@Nullable Bitmap bitmap) {
          if (bitmap != null && !bitmap.isRecycled()) {
            float maxSize = getResources().getDimension(R.dimen._96dp);
            float scaleWidth = maxSize / (bitmap.getWidth() * 1.0f);
            float scaleHeight = maxSize / (bitmap.getHeight() * 1.0f);
            // The smaller ratio keeps the whole image inside the square. For example, 600x400 with
            // a size of 288 gives 0.48 and 0.72; 0.48 is chosen, so the result is 288x192.
            float scale = Math.min(scaleHeight, scaleWidth);
            qrCodeBitmap = ImageUtils.scaleBitmap(bitmap, scale, scale);
            ivAddQrCode.setImageBitmap(qrCodeBitmap);
            templates.setQrCodeBitmap(qrCodeBitmap);
          }
        }
      });
    }
  }
}
