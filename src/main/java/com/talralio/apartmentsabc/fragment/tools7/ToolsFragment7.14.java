package com.talralio.apartmentsabc.fragment.tools7;

import android.os.Handler;
import android.os.Message;

import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IVocabularyCardApi;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;

public class ToolsFragment7 extends LazyLoadFragment implements OnCustomItemClickListener<ToolsDeviceItemEntity>, OnRefreshListener, IVocabularyCardApi  {




    @Override
    public int setLayoutId() {
        return 2131559416;
    }


    /**
     * Message 1 refreshes the device status and schedules itself again after 30 s;
     * message 2 stops that polling.
     */
    public static class FragmentHandler extends Handler {
        /**
         * Held weakly so a pending delayed message does not keep the fragment from being
         * collected.
         */
        public final WeakReference<ToolsFragment7> fragmentRef;

        public FragmentHandler(ToolsFragment7 fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ToolsFragment7 fragment = fragmentRef.get();
            // Once the fragment is gone this returns without rescheduling, which ends the polling
            // loop.
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    try {
                        ToolsFragment7.refreshWifiDeviceStatus(fragment);
                        // Rescheduled only after the refresh succeeds, so an exception from the
                        // refresh stops the polling.
                        sendEmptyMessageDelayed(1, 30000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Drops any queued refresh, so the loop is not rescheduled.
                    removeMessages(1);
                    break;
            }
        }
    }

}
