/*
 * Shows the words scheduled for today for one book, plays each word's audio, toggles whether
 * explanations are shown, and starts printing them. A pull-to-refresh, fired automatically on
 * first load and on every restart, asks ApiWordsService for today's words. The callback stores
 * them in mTodayWordsBeanList and hands them to the adapter. The print button picks a route from a
 * preference flag and the stored machine type: a common preview screen, a popup, a
 * device-connection flow that resumes in onActivityResult under request code 10001, or
 * onPrintClick, which opens either word selection or an A4 preview. One MediaPlayer is shared by
 * all rows, so starting a word stops the previous one and resets its speaker icon.
 */
package com.talralio.apartmentsabc.activity.words;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.words.adapter.TodayWordsRcyAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportHpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.listener.words.OnGetTodayWordsListener;
import com.talralio.common.sp.SPKey;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;
import unnamed.ThreadUtils;
import unnamed.UserManager;

/**
 * @package com.talralio.apartmentsabc.activity.words
 * @file: TodayWordsActivity.java
 * @Description: 当日 单词 classs
 */
public class TodayWordsActivity extends MyActivity implements View.OnClickListener, OnGetTodayWordsListener, OnRefreshListener {
    private ImageView mIvBack;
    private ImageView mIvPrint;
    private RecyclerView mRcyData;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initData; the explanation switch listener and the row callback both call into it.
     */
    private TodayWordsRcyAdapter mRcyAdapter;
    /**
     * Read from the "books_id" extra, 0 when absent; sent with every refresh and forwarded to the
     * word selection screen.
     */
    private int mBookId; // 书Id
    /**
     * Kept in step with the switch and passed to word selection as "show_words_explanationobj";
     * starts true.
     */
    private boolean mIsOpenExplanation = true; // 是否打开解释
    /**
     * Null until the first callback, then replaced by each refresh result, even a null one; both
     * print routes read it.
     */
    private List<WordsBean> mTodayWordsBeanList; // 当日单词
    /**
     * Only one player exists at a time; play() releases the old one before building the next, and
     * onDestroy releases the last.
     */
    private MediaPlayer mMediaPlayer;// 播放单词
    /**
     * Icon of the row whose audio was started last, so the next play() can put it back to the
     * normal image.
     */
    private ImageView mPlayingSpeaker;
    private Switch mSwitchBar;

    @Override
    public int setLayoutId() {
        return R.layout.pi_activity_today_words;
    }

    @Override
    public void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this); // 返回
        mIvPrint = findViewById(R.id.iv_print); // 打印
        mIvPrint.setOnClickListener(this);
        mSwitchBar = findViewById(R.id.sbox_switchbar); // 解释开关
        mRefreshLayout = findViewById(R.id.srl_refreshLayout);
        mRcyData = findViewById(R.id.rcy_data);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used here; there is no paging.
        mRefreshLayout.setEnableLoadMore(false);
        mSwitchBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Both branches update the adapter and the flag together, so what the list shows
                // matches what is sent to printing.
                if (b) { // 选中
                    mRcyAdapter.setExplainVisibility(true);
                    mIsOpenExplanation = true;
                } else { // 不选中
                    mRcyAdapter.setExplainVisibility(false);
                    mIsOpenExplanation = false;
                }
            }
        });
    }

    @Override
    public void initData() {
        mBookId = getIntent().getIntExtra("books_id", 0); // 书Id
        mRcyData.setLayoutManager(new LinearLayoutManager(this));
        mRcyAdapter = new TodayWordsRcyAdapter(mBookId, null);
        mRcyAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.pi_layout_data_empty, null));
        mRcyAdapter.setOnItemListener(new TodayWordsRcyAdapter.OnItemListener() {
            @Override
            public void onItem(String word, ImageView speaker) {
                play(word, speaker);
            }
        });
        mRcyData.setAdapter(mRcyAdapter);

        // Shows the refresh header and fires onRefresh, which starts the first fetch.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the list each time the screen comes back after another screen covered it.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: // 返回
                onBackClick();
                break;
            case R.id.iv_print: // 打印
                // When this preference is true, which is the default if unset, printing goes
                // straight to the common preview and none of the machine checks below run; with no
                // words loaded the click does nothing.
                if (PreferenceStore.getBoolean(this, "ILEADTEK_COMMON_MODEL", true)) {
                    if (mTodayWordsBeanList != null && !mTodayWordsBeanList.isEmpty()) {
                        // Passes a new ArrayList holding the loaded words, together with the
                        // values 8 and 2.
                        CommonPrintPreviewActivity.launch(this, 8, new ArrayList<>(mTodayWordsBeanList), 2);
                    }
                    return;
                }
                // Machine type 8 gets a popup that neither touch outside nor back can close; type
                // 4 prints at once; any other type goes on only if PrinterHelper reports A4 Wi-Fi
                // support, and otherwise the click does nothing.
                int machineType = AppHelper.getMachineType(this);
                if (machineType == 8) {
                    CustomNotSupportHpPopup notSupportHpPopup = new CustomNotSupportHpPopup(this);
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(notSupportHpPopup)
                            .show();
                } else if (machineType == 4) {
                    onPrintClick();
                    return;
                } else if (PrinterHelper.getInstance().checkA4WifiSupport(this)) {
                    // The first callback goes straight to printing; the second runs the Wi-Fi,
                    // Bluetooth and print-manager checks below.
                    PrinterHelper.getInstance().checkPrintDeviceNoDefault(this, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isOnline) {
                            onPrintClick();
                        }
                    }, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean online) {
                            // With a Wi-Fi device online, machine types 1 and 2 get a
                            // not-supported popup, and every other type is offered a Bluetooth
                            // connection.
                            if (PrinterHelper.getInstance().isWifiDeviceOnline(TodayWordsActivity.this)) {
                                // Re-reads the machine type inside the callback instead of using
                                // the outer local of the same name.
                                int machineType = AppHelper.getMachineType(TodayWordsActivity.this);
                                if (machineType == 1 || machineType == 2) {
                                    //不支持Plp 或 box打印
                                    CustomA4wifiNotSupportPlpAndBoxPopup notSupport = new CustomA4wifiNotSupportPlpAndBoxPopup(TodayWordsActivity.this);
                                    new PopupBuilder.Builder(TodayWordsActivity.this)
                                            .dismissOnTouchOutside(false)
                                            .asCustom(notSupport)
                                            .show();
                                } else {
                                    CustomConnectBleTipPopup connectBleTip = new CustomConnectBleTipPopup(TodayWordsActivity.this, new CustomConnectBleTipPopup.OnClickListener() {
                                        @Override
                                        public void onConnect() {
                                            // Permission request 9 must be granted before the
                                            // device screen opens; if it is refused, nothing else
                                            // happens.
                                            PermissionRequester.getInstance().request(TodayWordsActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                                                @Override
                                                public void onCustomItemClick(boolean isAllow) {
                                                    if (isAllow) {
                                                        Intent connectBle = new Intent();
                                                        connectBle.setClass(TodayWordsActivity.this, DeviceAll6Activity.class);
                                                        connectBle.putExtra("deviceConnect", 1);
                                                        connectBle.putExtra("show_isalert_pop", true);
                                                        // The result comes back to onActivityResult under
                                                        // request code 10001.
                                                        startActivityForResult(connectBle, 10001);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    new PopupBuilder.Builder(TodayWordsActivity.this)
                                            .dismissOnTouchOutside(false)
                                            .asCustom(connectBleTip)
                                            .show();
                                }
                            } else {
                                // No Wi-Fi device is online, so printing goes on only if the print
                                // manager reports ready; a machine that needs switching gets the
                                // switch popup with flag 102 instead.
                                if (PrintManager2.getInstance().checkPrintReady(TodayWordsActivity.this)) {
                                    if (PrintManager2.getInstance().needsSwitchMachine()) {
                                        CustomSwitchMachinePopup switch_machine_pop = new CustomSwitchMachinePopup(TodayWordsActivity.this, 102);
                                        new PopupBuilder.Builder(TodayWordsActivity.this)
                                                .dismissOnTouchOutside(false)
                                                .asCustom(switch_machine_pop)
                                                .show();
                                    } else {
                                        onPrintClick();
                                    }
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Chooses between the word selection screen and a direct A4 preview of the loaded words.
     */
    private void onPrintClick() {
        int machineType = AppHelper.getMachineType(this);
        boolean number = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // && binds tighter than ||, so selection opens when the wrong-machine hint preference is
        // set, or when the type is not 3 and no A4 device is reported. For example, type 3 with
        // the hint off goes to the A4 preview.
        if (machineType != 3 && !PrintManager2.getInstance().isA4Device() || number) {
            Intent intent = new Intent(this, SelectWordsActivity.class);
            intent.putExtra("activity_id", TodayWordsActivity.class.getName());
            intent.putExtra("books_id", mBookId);
            intent.putExtra("show_words_explanationobj", mIsOpenExplanation);
            startActivity(intent);
        } else {
            UserManager.getInstance().setPrintTitle("背单词");
            // Turns the loaded words into the string that the A4 preview reads from
            // "question_result_info".
            String QuestionResult = QuestionHtml.toQuestionResult(mTodayWordsBeanList);
            Intent intent = new Intent();
            intent.setClass(this, A4SearchPrintPreviewActivity.class);
            intent.putExtra("question_result_info", QuestionResult);
            intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
            intent.putExtra("editModel", 28);
            intent.putExtra("EDIT_SHOW_SIZE", true);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each refresh builds a new service with this activity as listener; the reply arrives in
        // onGetTodayWords.
        new ApiWordsService(this).getTodayWords(mBookId, this);
    }

    @Override
    public void onGetTodayWords(List<WordsBean> beans) {
        // The field takes the result even when it is null, while the adapter keeps its old rows in
        // that case; finishRefresh runs either way so the header stops.
        mTodayWordsBeanList = beans;
        if (beans != null) {
            mRcyAdapter.setList(beans);
            mRcyAdapter.setData(mTodayWordsBeanList);
        }
        mRefreshLayout.finishRefresh();
    }

    /**
     * @Description: 播放声音 【单词】
     */
    private void play(String url, ImageView imageView) {
        // Tapping a second word cuts off the first: the old player is stopped and released, and
        // its icon is reset before the new one is built.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            if (mPlayingSpeaker != null) {
                mPlayingSpeaker.setImageResource(R.mipmap.word_listen_normal);
            }
        }
        // Stored before playback starts, so a later call can reset this icon even while this one
        // is still preparing.
        mPlayingSpeaker = imageView;
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation is asynchronous; playback starts only in onPrepared, which also switches
            // the icon to the playing image.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Both listeners post their icon change to the UI thread.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageResource(R.mipmap.word_listen_check);
                        }
                    });
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageResource(R.mipmap.word_listen_normal);
                        }
                    });
                }
            });
        } catch (IOException e) {
            // If the source can't be set, the error is only printed; the player created above
            // stays assigned, unprepared, until the next play() or onDestroy releases it.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the device screen started under 10001 continues printing.
        if (10001 == requestCode && RESULT_OK == resultCode) {
            // When printing is allowed for type 8, a switch-machine popup is shown instead of
            // printing, with flag 100 for machine type 3 and 102 otherwise; otherwise printing
            // goes on only if a device is available.
            if (PrinterHelper.getInstance().isPrintAllowedForType(this, 8)) {
                final int machineType = PrinterHelper.getInstance().getMachineType(this);
                final int flag = (machineType == 3) ? 100 : 102;
                CustomSwitchMachinePopup switch_machine_pop = new CustomSwitchMachinePopup(this, flag);
                new PopupBuilder.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(switch_machine_pop)
                        .show();
            } else {
                if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    return;
                }
                onPrintClick();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops only while the player is playing, then always releases it and clears the field.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
