/*
 * Shows the full entry for a Chinese character looked up through the embedded
 * ChineseDetailHeadView, and starts printing it. The head view does the network lookup and calls
 * back into this activity through OnWordHeadListener. onWordClick fills the detail view, meanings
 * text, stroke count and stroke-order grid, and stores the result in curInfo. onPrint later reads
 * curInfo to pick one of several print paths. Text passed to launch is searched automatically once
 * the screen is set up.
 */
package com.talralio.apartmentsabc.views.chinese;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.adapter.ChineseStrokeAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportHpPopup;
import com.talralio.common.bean.SearchWordEntity;
import com.google.gson.Gson;

import java.util.List;

import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

public class ChineseDetailActivity extends BaseActivity implements ChineseDetailHeadView.OnWordHeadListener {
    private ChineseDetailHeadView headView;
    private WordDetailView detailView;
    private TextView tvDesc;
    private TextView tvStrokes;
    private RecyclerView mRecyclerView;
    private ChineseStrokeAdapter mAdapter;

    /**
     * Null until the first successful lookup; each later lookup replaces it, and onPrint reads it.
     */
    private SearchWordEntity curInfo;


/**
 * Any text can be passed; initData reads it back under the same "word_detail" key and searches its
 * first character.
 */
public static void launch(Context context,String infoString) {
    Intent intent = new Intent(context, ChineseDetailActivity.class);
    intent.putExtra("word_detail", infoString);
    context.startActivity(intent);
}

    @Override
    public void initData() {
        // A missing or empty extra leaves the screen idle, with no loading shown and no search.
        String words = getIntent().getStringExtra("word_detail");
        if (!TextUtils.isEmpty(words)){
            showLoading(true);
            // The search starts one second later on the head view's message queue, and loading
            // stays visible until onWordClick hides it or the head view does on failure.
            headView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    headView.splitAndSearch(words);
                }
            },1000);

        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        headView = findViewById(R.id.headView);
        detailView = findViewById(R.id.detailView);
        tvDesc = findViewById(R.id.tvDesc);
        tvStrokes = findViewById(R.id.tvStrokes);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Starts with no data; onWordClick supplies the stroke-order images, laid out four per
        // row.
        mAdapter = new ChineseStrokeAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // Routes both successful lookups and print-button taps from the head view to this
        // activity.
        headView.setOnWordHeadListener(this);

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_chinese_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the detail view's player only if initView found the view.
        if (detailView!=null){
            detailView.releasePlayer();
        }
        AppHelper.hideKeyboardForActivity(this);
    }

    @Override
    public void onWordClick(SearchWordEntity searchWordEntity) {
        // Called by the head view after each successful lookup; it hides the loading that initData
        // or the head view showed.
        curInfo = searchWordEntity;
        disLoading();
        detailView.setChineseInfo(curInfo);


        List<SearchWordEntity.MeanBean> mean = curInfo.getMean();
        StringBuilder sb = new StringBuilder();
        // Each reading becomes "[pinyin]:definition。", joined with no other separator; readings
        // "hàn"/"A" and "hǎn"/"B" give "[hàn]:A。[hǎn]:B。".
        for (SearchWordEntity.MeanBean meanBean : mean) {
            sb.append("[").append(meanBean.getPinyin()).append("]").append(":").append(meanBean.getDefinition()).append("。");
        }
        tvDesc.setText(sb.toString());

        // A stroke count of 5 gives "笔画：5笔".
        tvStrokes.setText(String.format("笔画：%d笔", curInfo.getStroke_count()));
        mAdapter.setList(searchWordEntity.getStroke_order_img());
    }

    @Override
    public void onPrint() {
        // The stored flag defaults to true; when it is set but no word is loaded yet, control
        // falls through to the device checks below.
        if (PreferenceStore.getBoolean(this, "ILEADTEK_COMMON_MODEL", true) && curInfo != null) {
            CommonPrintPreviewActivity.launch(this, 101, curInfo);
        } else {
            // MFP是HP设备
            if (AppHelper.getMachineType(this) == 8) {
                CustomNotSupportHpPopup customNotSupportHpPopup = new CustomNotSupportHpPopup(this);
                // Neither the back key nor a tap outside closes this popup, so the user must use
                // its own controls.
                new PopupBuilder.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customNotSupportHpPopup).show();
            } else {
                // When this check fails, tapping print does nothing visible here.
                if (PrinterHelper.getInstance().checkA4WifiSupport(this)) {
                    // Which of the two callbacks runs is decided by PrinterHelper; both need a
                    // loaded word.
                    PrinterHelper.getInstance().checkPrintDeviceNoDefault(this, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean using) {
                            if (curInfo != null) {
                                // Hands the current entry to the preview route as a JSON string
                                // built by Gson.
                                FlutterBoostRouter.openPreviewWithPath(ChineseDetailActivity.this,11,new Gson().toJson(curInfo),"");
                            }
                        }
                    }, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean using) {
                            // Like the other callback, this one does nothing when no word is
                            // loaded.
                            if (curInfo != null) {
                                Intent intent = new Intent( ChineseDetailActivity.this, WordPrintActivity.class);
                                intent.putExtra("word_detail_info", curInfo);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }
}
