/*
 * Shows one day's sentence, picked by a date string passed in the arguments. initView creates the
 * views and the WebApi, and initData then requests the sentence. The onGetDailySentence callback
 * stores the result and fills the card. Voice clicks play a cached file or download it first.
 * Print either opens a Flutter preview of the sentence as JSON or captures the content layout as a
 * bitmap for PrintActivity.
 */
package com.talralio.apartmentsabc.activity.foreign.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.common.api.WebApi;
import com.talralio.common.bean.web.DailySentence;
import com.talralio.common.listener.OnDownLoadListener;
import com.talralio.common.listener.web.OnGetDailySentenceListener;
import com.talralio.common.util.DownloadUtils;
import com.google.gson.Gson;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.PrintBitmapManager;

/**
 * 每日一句Fragment
 */
public class DailyFragment extends BaseDailyFragment implements OnGetDailySentenceListener, View.OnClickListener {

    private String time; //日期
    /**
     * Indexed by Calendar.MONTH, which is zero-based, so index 0 is January and index 11 is
     * December.
     */
    private String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    //总布局
    private RelativeLayout rlContent;
    //封面图
    private ImageView ivCover;
    //中间布局
    private CardView cardView;
    //月
    private TextView tvMonth;
    //日
    private TextView tvTime;
    //英文
    private TextView tvEn;
    //中文
    private TextView tvCn;

    private WebApi api;
    private DailySentence sentence;

    /**
     * The date travels as the "daily_time" argument, so it survives fragment re-creation; initData
     * reads it back under the same key.
     */
    public static DailyFragment newInstance(String time){
        Bundle bundle = new Bundle();
        DailyFragment dailyFragment = new DailyFragment();
        bundle.putString("daily_time", time);
        dailyFragment.setArguments(bundle);
        return dailyFragment;
    }

    @Override
    public void initView(View view) {
        tvEn = view.findViewById(R.id.tv_en);
        tvCn = view.findViewById(R.id.tv_cn);
        tvTime = view.findViewById(R.id.tv_time);
        ivCover = view.findViewById(R.id.iv_cover);
        tvMonth = view.findViewById(R.id.tv_month);
        cardView = view.findViewById(R.id.card_view);
        rlContent = view.findViewById(R.id.rl_content);

        view.findViewById(R.id.iv_voice).setOnClickListener(this);

        api = new WebApi(getActivity());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Relies on initView having run first, because api is created there; without arguments,
        // nothing is requested and the card stays as laid out.
        Bundle arguments = getArguments();
        if (arguments != null){
            time = arguments.getString("daily_time");
            api.getDailySentence(time, this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_voice){
            // Nothing happens until a sentence with a non-empty TTS URL has arrived.
            if (sentence == null || TextUtils.isEmpty(sentence.getTts()))
                return;
            String url = sentence.getTts();
            // The voice file is keyed by the date, so a repeat click on the same day reuses the
            // earlier download instead of fetching again.
            final File file = FileUtils3.voiceFile(time);
            if (file.exists()) {
                if (mListener != null)
                    mListener.onPlayVoice(file);
            }else { //下载
                // Playback waits for the completion callback; the listener is checked again there
                // because it may have been cleared during the download.
                DownloadUtils.downloadVoice(getActivity(), file, url, new OnDownLoadListener() {
                    @Override
                    public void onDownLoadCompleted() {
                        if (mListener != null)
                            mListener.onPlayVoice(file);
                    }
                });
            }
        }

    }

    @Override
    public void onGetDailySentence(DailySentence sentence) {
        if (sentence == null) return;
        // The card is shown and the sentence stored before the activity check, so voice and print
        // still work even when the views are not filled.
        cardView.setVisibility(View.VISIBLE);
        this.sentence = sentence;
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        ImageUtil.loadUrlImageForActivity(getActivity(), sentence.getPicture2(), ivCover);
        tvCn.setText(sentence.getNote());
        tvEn.setText(sentence.getContent());
        try {
            // Parses time as year-month-day; for example, month field 03 gives Calendar.MONTH 2,
            // which selects "March", and day 07 is shown as "7". If parsing fails, the day and
            // month views keep their previous text.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);

            tvTime.setText(String.valueOf(day));
            tvMonth.setText(months[month]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_daily;
    }

    @Override
    public void onPrintClick() {
        // Machine type 4 sends the sentence to a Flutter preview as JSON; every other type prints
        // a screenshot of rlContent.
        if (AppHelper.getMachineType(getActivity()) == 4){
            String json = new Gson().toJson(sentence);
            FlutterBoostRouter.openPreviewWithPath(getActivity(), 8, json, "");
        }else{
            Bitmap bitmap = ImageUtils.captureView(rlContent);
            if (bitmap != null){
                // The print manager gets a mutable copy as its source bitmap and the captured
                // bitmap itself as the print bitmap, so the two are separate objects.
                PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);

                Intent intent = new Intent(getActivity(), PrintActivity.class);
                intent.putExtra("threshold_type", 4);
                intent.putExtra("flyod_type", 1);
                startActivity(intent);
            }
        }
    }
}
