/*
 * Shows a scanning screen with an animated scan line. It closes itself when the close icon is
 * tapped or when a connect result reports success. initData and initListener use the views that
 * initView finds, so initView must run before them. initView also registers the activity for
 * events, and onDestroy unregisters it.
 */
package com.talralio.apartmentsabc.views.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.bean.DevInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QRScanBaseActivity extends MyActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_CAMERA = 999;

    private ImageView ivClose;
    private ImageView ivAnime;

    @Override
    public void initData() {
        ImageUtil.loadResourceGif(this, R.mipmap.ic_scan_line, ivAnime);
    }

    @Override
    public void initListener() {
        ivClose.setOnClickListener(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_qr_scan_activity;
    }

    @Override
    public void initView() {
        ivClose = findViewById(R.id.iv_close);
        ivAnime = findViewById(R.id.iv_anime);
        IEventBus.register(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * Clears loading for every connect result, including one with null data. It finishes the
     * screen only on success, so a failed connection leaves the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        if (entity.getId().equals("EVENT_CONNECT_RESULT")) {
            disLoading();
            ConnectResult vm = (ConnectResult) entity.getData();
            if (vm == null) {
                return;
            }
            if (vm.isConnectSuccess()) {
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void onScanResult(DevInfo data) {
    }

    /**
     * Each resume while Bluetooth is off launches the system enable request with request code 131.
     * Returning without enabling Bluetooth resumes the activity and asks again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!PrintManager2.getInstance().isBluetoothEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 131);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Vibrates once for 100 milliseconds using the platform vibrator service.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }
}
