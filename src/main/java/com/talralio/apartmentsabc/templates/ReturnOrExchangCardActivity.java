/*
 * Edits a return/exchange card. The EditTexts and a two-option RadioGroup feed a
 * ReturnOrExchangeCardOneView through setData, which both actions call first. Next hands the
 * rendered template to BitmapMatHolder after a delay and opens TemplatesPrintActivity. Save
 * renders, scales and writes the template image to a file, uploads it through TemplatesApi, and
 * then stores a draft with the returned URI. Each step reports back to the handler by message, so
 * the chain runs image, upload, draft, then success or error; initData can pre-fill the form from
 * a draft passed in the intent.
 */
package com.talralio.apartmentsabc.templates;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.templates.bean.ReturnOrExchangeCardBean;
import com.talralio.apartmentsabc.templates.bean.TemplatesBean;
import com.talralio.apartmentsabc.templates.view.returnorexchangecard.ReturnOrExchangeCardOneView;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.api.TemplatesApi;
import com.talralio.common.bean.system.UploadOSSInfo;
import com.talralio.common.bean.templates.TemplatesDraftBean;
import com.talralio.common.listener.system.OnUploadOSSListener;
import com.talralio.common.listener.templates.OnSaveTemplatesDraftListener;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsTracker;
import unnamed.BitmapFileSaver;
import unnamed.BitmapMatHolder;
import unnamed.JsonUtils;
import unnamed.Logger2;

public class ReturnOrExchangCardActivity extends MyActivity {

    private EditText etId;
    private EditText etName;
    private EditText etTel;
    private EditText etOrderId;
    private EditText etReason;
    private EditText etProduct;
    private EditText etColor;
    private EditText etSize;
    private EditText etAddress;
    private RadioGroup rgType;

    private TextView tvNext;

    private String id;
    private String name;
    private String tel;
    private String orderId;
    private String reason;
    /**
     * 0 for rb_card_t1 and 1 for the other option; only the RadioGroup listener changes it, and
     * setData passes it on to the view.
     */
    private int type = 0;
    private String product;
    private String color;
    private String size;
    private String address;

    private ReturnOrExchangeCardOneView templates;

    private static final int ACTION_SAVE_IMAGE = 10000;
    private static final int ACTION_SAVE_TEMPLATES = 10001;
    private static final int ACTION_SAVE_SUCCESS = 10002;
    private static final int ACTION_SAVE_ERROR = 10003;


    private TemplatesApi api;
    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity, the
     * main thread; API callbacks post here, so the toasts and loading changes happen on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case ACTION_SAVE_IMAGE:
                    Logger2.d("ACTION_SAVE_IMAGE: " + msg.obj);
                    // msg.obj is the local file path written in save().
                    saveImage(String.valueOf(msg.obj));
                    break;
                case ACTION_SAVE_TEMPLATES:
                    Logger2.d("ACTION_SAVE_TEMPLATES: " + msg.obj);
                    // msg.obj is now the uploaded image URI; the draft stores it together with the
                    // group id and the view's current data.
                    TemplatesDraftBean bean = new TemplatesDraftBean(templates.getGroupId(), TemplatesBean.ID_RETURN_OR_EXCHANGE_CARD, templates.getData(), (String) msg.obj);
                    saveTemplates(bean);
                    break;
                case ACTION_SAVE_SUCCESS:
                    disLoading();
                    ReturnOrExchangCardActivity.this.showToast("已保存到草稿箱");
                    // Sticky, so subscribers that register after this post still receive the
                    // change.
                    EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
                    break;
                case ACTION_SAVE_ERROR:
                    disLoading();
                    ReturnOrExchangCardActivity.this.showToast("保存失败");
                    break;
            }
        }
    };

    private void onNext() {
        showLoading(false);

        // Copies the form into the view before the delayed capture, so the captured template shows
        // the current input.
        setData();

        // Posted on handler, so onDestroy's removeCallbacksAndMessages cancels it if the activity
        // is destroyed within the 1000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                disLoading();
                BitmapMatHolder.getInstance().loadBitmap(templates.getTemplates(), true);
                Intent intent = new Intent(ReturnOrExchangCardActivity.this, TemplatesPrintActivity.class);
                // TemplatesPrintActivity receives only the template id; the image travels through
                // the BitmapMatHolder instance.
                intent.putExtra("id", TemplatesBean.ID_RETURN_OR_EXCHANGE_CARD);
                startActivity(intent);
            }
        }, 1000);
    }

    private void save() {
        showLoading(false);

        setData();

        // Runs 300 ms later on the template view's message queue, with the loading indicator shown
        // in the meantime.
        templates.postDelayed(new Runnable() {
            @Override
            public void run() {

                Bitmap bitmap = templates.getOutTemplates();

                // Scales the render to the screen width minus 32dp; for example, a 1080 px screen
                // where 32dp is 96 px and a 2160 px bitmap give 984 / 2160 ≈ 0.456.
                float scale = (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen._32dp)) / bitmap.getWidth();
                bitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, scale, scale, true);
                String url = BitmapFileSaver.save(bitmap, "temp");
                // An empty path from BitmapFileSaver ends the chain with ACTION_SAVE_ERROR.
                if (TextUtils.isEmpty(url)) {
                    handler.sendEmptyMessage(ACTION_SAVE_ERROR);
                } else {
                    handler.sendMessage(handler.obtainMessage(ACTION_SAVE_IMAGE, url));
                }
            }
        }, 300);
    }

    private void saveImage(String imgPath) {
        api.uploadFile(imgPath, new OnUploadOSSListener() {
            @Override
            public void onSuccess(UploadOSSInfo info) {
                // A null result or an empty URI counts as failure, the same as onError.
                if (info == null || TextUtils.isEmpty(info.getUri())) {
                    handler.sendEmptyMessage(ACTION_SAVE_ERROR);
                } else {
                    handler.sendMessage(handler.obtainMessage(ACTION_SAVE_TEMPLATES, info.getUri()));
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onError() {
                handler.sendEmptyMessage(ACTION_SAVE_ERROR);
            }
        });

    }

    /**
     * The returned key is not used; either outcome is routed back through handler.
     */
    private void saveTemplates(TemplatesDraftBean bean) {
        api.saveTemplatesDraft(bean, new OnSaveTemplatesDraftListener() {
            @Override
            public void onSuccess(String key) {
                handler.sendEmptyMessage(ACTION_SAVE_SUCCESS);
            }

            @Override
            public void onError() {
                handler.sendEmptyMessage(ACTION_SAVE_ERROR);
            }
        });
    }

    /**
     * Maps null as well as empty text to "", so the view receives "" rather than null for a blank
     * field.
     */
    private String formatNullString(String value) {

        return TextUtils.isEmpty(value) ? "" : value;
    }

    private void setData() {

        // Fields are read afresh on each call, so edits made after the last save or print are
        // picked up.
        id = formatNullString(etId.getText().toString());
        name = formatNullString(etName.getText().toString());
        tel = formatNullString(etTel.getText().toString());
        orderId = formatNullString(etOrderId.getText().toString());
        reason = formatNullString(etReason.getText().toString());
        product = formatNullString(etProduct.getText().toString());
        color = formatNullString(etColor.getText().toString());
        size = formatNullString(etSize.getText().toString());
        address = formatNullString(etAddress.getText().toString());


        templates.setId(id);
        templates.setName(name);
        templates.setTel(tel);
        templates.setOrderId(orderId);
        templates.setReason(reason);
        // type comes from the RadioGroup listener, not from reading rgType here.
        templates.setType(type);
        templates.setProduct(product);
        templates.setColor(color);
        templates.setSize(size);
        templates.setAddress(address);

    }


    @Override
    public void initView() {
        //顶部status bar占位
        View statusBar = findViewById(R.id.view_toolbar);
        ImmersionBar.with(this)
                .titleBar(statusBar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        etId = findViewById(R.id.et_card_f0e);
        etName = findViewById(R.id.et_card_f1e);
        etTel = findViewById(R.id.et_card_f2e);
        etOrderId = findViewById(R.id.et_card_f3e);
        etReason = findViewById(R.id.et_card_f4e);
        etProduct = findViewById(R.id.et_card_f5e);
        etColor = findViewById(R.id.et_card_f6e);
        etSize = findViewById(R.id.et_card_f7e);
        etAddress = findViewById(R.id.et_card_f8e);

        rgType = findViewById(R.id.rg_card_type);

        tvNext = findViewById(R.id.tv_next);

        templates = findViewById(R.id.template);

        // Defaults to the first option, which matches type's initial value of 0.
        rgType.check(R.id.rb_card_t1);

    }

    @Override
    public void initData() {

        api = new TemplatesApi(this);

        templates.setWidth(getResources().getDisplayMetrics().widthPixels * 2);

        if (getIntent() != null) {
            // The draft's content is parsed as ReturnOrExchangeCardBean JSON; a missing draft or a
            // null parse result leaves the form empty.
            TemplatesDraftBean bean = (TemplatesDraftBean) getIntent().getSerializableExtra("draft");
            if (bean != null) {
                ReturnOrExchangeCardBean b = JsonUtils.fromJson((String) bean.getContent(), ReturnOrExchangeCardBean.class);
                if (b != null) {

                    etId.setText(b.getId());
                    etName.setText(b.getName());
                    etTel.setText(b.getTel());
                    etOrderId.setText(b.getOrderId());
                    etReason.setText(b.getReason());
                    // A stored type of 0 selects the first option, and any other value selects the
                    // second.
                    rgType.check(b.getType() == 0 ? R.id.rb_card_t1 : R.id.rb_card_t2);
                    etProduct.setText(b.getProduct());
                    etColor.setText(b.getColor());
                    etSize.setText(b.getSize());
                    etAddress.setText(b.getAddress());
                }
            }
        }

        AnalyticsTracker.getInstance().trackEvent(this, "tuihuanhuoka", "工具-退换货卡");
    }

    @Override
    public void initListener() {

        findViewById(R.id.tv_card_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });

        // Any checked id other than rb_card_t1 maps to type 1.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_card_t1) {
                    type = 0;
                } else {
                    type = 1;
                }
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_return_or_exchang_card;
    }

    @Override
    public void onDestroy() {
        // Hides the loading indicator first so it is not left showing, then drops queued
        // save-chain messages and the pending onNext runnable.
        disLoading();
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
