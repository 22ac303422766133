/*
 * Shows a pull-to-refresh list of stroke entries, plays audio for an entry on demand and prints an
 * entry through a reusable dialog. The list is filled from DataUtils in onRefresh, which initData
 * starts through autoRefresh. Playing posts the entry's voice text to a text-to-audio endpoint,
 * then hands a cache path to a MediaPlayer kept in a field, so each new play releases the previous
 * player and onDestroy releases the last one. Printing runs from the dialog's confirm button; one
 * branch opens a device screen with request code 10001, and onActivityResult repeats the checks
 * before printing through the same dialog.
 */
package com.talralio.apartmentsabc.views.chinese;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.chinese.StrokeInfosAdapter;
import com.talralio.apartmentsabc.model.chinese.StrokesInfo;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogSureClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.DataUtils;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.StrokePrintDialog;

public class StrokesActivity extends MyActivity implements StrokeInfosAdapter.OnStrokeInfosAdapterListener, OnRefreshListener {
    private SmartRefreshLayout mRefreshLayout;
    private StrokeInfosAdapter mAapter;
    /**
     * Created on the first item click and reused afterwards; onActivityResult prints through it,
     * so it still holds the last chosen item.
     */
    private StrokePrintDialog mDialog;
    /**
     * At most one player is held; play() and onDestroy release it before dropping the reference.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void initView() {

        mRefreshLayout = findViewById(R.id.mSrlRefreshView);
        mRefreshLayout.setEnableLoadMore(false);
        RecyclerView mRcvListView = findViewById(R.id.mRcvListView);
        mRcvListView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive from onRefresh.
        mAapter = new StrokeInfosAdapter(null);
        mRcvListView.setAdapter(mAapter);
    }

    @Override
    public void initData() {
        // Fills the list through onRefresh, which only runs if the listener from initListener is
        // registered by the time the refresh fires.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mAapter.setOnStrokeInfosAdapterListener(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_strokes;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Data comes synchronously from DataUtils, so the refresh can be finished right after the
        // list is set.
        List<StrokesInfo> infos = DataUtils.getStrokesInfos();
        mAapter.setList(infos);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onPlay(StrokesInfo item) {
        playVoice(item.getVoice());
    }

    @Override
    public void onStrokeItemClick(StrokesInfo item) {
        if (mDialog == null) {
            mDialog = new StrokePrintDialog(this);
        }
        // The listener is replaced on every click, so only the latest one is active on the shared
        // dialog.
        mDialog.setOnListener(new OnDialogSureClickListener() {
            @Override
            public boolean onSureClick() {
                // When checkA4WifiSupport is false none of the branches run and nothing prints;
                // the click still returns true.
                if (PrinterHelper.getInstance().checkA4WifiSupport(StrokesActivity.this)) {
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(StrokesActivity.this)) {

                        int mac_type = AppHelper.getMachineType(StrokesActivity.this);
                        // Machine types 1 and 2 get the not-supported popup; any other value, e.g.
                        // 0, gets the connect tip.
                        if (!(mac_type == 1 || mac_type == 2)) {
                            CustomConnectBleTipPopup connectDialog = new CustomConnectBleTipPopup(StrokesActivity.this, new CustomConnectBleTipPopup.OnClickListener() {
                                @Override
                                public void onConnect() {
                                    // The device screen opens only if the permission request with
                                    // code 9 reports success.
                                    PermissionRequester.getInstance().request(StrokesActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean issuc) {
                                            if (issuc) {
                                                Intent intent = new Intent();
                                                intent.setClass(StrokesActivity.this, DeviceAll6Activity.class);
                                                intent.putExtra("deviceConnect", 1);
                                                intent.putExtra("show_isalert_pop", true);
                                                // Request 10001 is matched in onActivityResult,
                                                // which resumes the print flow when the screen
                                                // returns RESULT_OK.
                                                startActivityForResult(intent, 10001);
                                            }
                                        }
                                    });
                                }
                            });

                            new PopupBuilder.Builder(StrokesActivity.this)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(connectDialog)
                                    .show();

                        } else {
                            CustomA4wifiNotSupportPlpAndBoxPopup mSupportPlpAndBoxPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(StrokesActivity.this);
                            new PopupBuilder.Builder(StrokesActivity.this)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(mSupportPlpAndBoxPopup)
                                    .show();
                        }
                    } else if (PrinterHelper.getInstance().isPrintAllowed(StrokesActivity.this)) {
                        // Machine type 3 maps to popup model 100, every other type to 102.
                        int model = PrinterHelper.getInstance().getMachineType(StrokesActivity.this) == 3 ? 100 : 102;
                        CustomSwitchMachinePopup customPopup = new CustomSwitchMachinePopup(StrokesActivity.this, model);
                        new PopupBuilder.Builder(StrokesActivity.this)
                                .dismissOnTouchOutside(false)
                                .asCustom(customPopup)
                                .show();
                    } else if (PrintManager2.getInstance().checkPrintReady(StrokesActivity.this)) {
                        // Printing happens here only when the wifi device is offline,
                        // isPrintAllowed is false and checkPrintReady passes.
                        mDialog.print();
                    }
                }
                return true;
            }
        });
        // The item is set on every click, so a later print() works on the row just tapped; show()
        // is skipped if the dialog is already open.
        mDialog.setStrokesInfo(item);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void play(final String path) {
        // Any earlier player is stopped and released first, so a repeated tap replaces the current
        // sound instead of overlapping it.
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        File file = new File(path);
        // A missing or zero-length file, e.g. after a failed download, skips playback silently.
        if (file.exists() && file.length() > 0) {
            try {
                mediaPlayer = new MediaPlayer();
                //设置为本地存在路径
                mediaPlayer.setDataSource(path);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //准备（异步）
                mediaPlayer.prepareAsync();
                //设置回调
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mediaPlayer.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void playVoice(final String educateInfo) {
        // Deleting first means play() finds a file at this path only if one was written after this
        // call.
        final String path = ImageUtil.getNewVoiceDir(StrokesActivity.this);
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        String  cuid = DataUtils.getCuid(this);
        String baiduToken = PreferenceStore.getStringWithDefault(StrokesActivity.this, SPKey.BAIDUBCE_TOKEN.getKey(), "");
        HttpParams params = new HttpParams();
        // The text and the stored token, empty when none is saved, are sent together with fixed
        // speech options.
        params.put("tex", educateInfo, new boolean[0]);
        params.put("tok", baiduToken, new boolean[0]);
        params.put("cuid", cuid, new boolean[0]);
        params.put("ctp", 1, new boolean[0]);
        params.put("lan", "zh", new boolean[0]);
        params.put("spd", 5, new boolean[0]);
        params.put("pit", 5, new boolean[0]);
        params.put("vol", 5, new boolean[0]);
        params.put("per", 0, new boolean[0]);
        params.put("aue", 3, new boolean[0]);
        ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.baiduTextToAudioUrl).tag(StrokesActivity.this)).params(params)).execute(new FileCallback(ImageUtil.getAppRootDir(StrokesActivity.this), "voice") {
            // Nothing is done on success; playback is driven from onFinish instead.
            @Override
            public void onSuccess(Response<File> response) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or error, so play() is always attempted and relies
                // on its own file check to skip a failed download.
                play(path);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 10001 returning RESULT_OK continues the print flow; other results are
        // ignored.
        if(requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int machineType = PrinterHelper.getInstance().getMachineType(this);
                CustomSwitchMachinePopup customPopup = new CustomSwitchMachinePopup(this, machineType == 3 ? 100 : 102);
                new PopupBuilder.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(customPopup)
                        .show();
            } else if (PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                // The null check covers a result arriving when this activity instance has no
                // dialog.
                if(mDialog != null) {
                    mDialog.print();
                }
            }
        }
    }

    @Override
    public void onDemoClick(StrokesInfo item) {
        // Users without an id are sent to login instead of the detail screen.
        if(getUsrId().isEmpty()){
            loginPopup();
        } else {
            ChineseDetailActivity.launch(StrokesActivity.this, item.getTest());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mediaPlayer != null) {
            // stop() is called only while playing; release() always runs.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
