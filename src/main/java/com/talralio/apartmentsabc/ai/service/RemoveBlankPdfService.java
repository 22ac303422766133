/*
 * Runs PaperUtils.copyPdfPages on an IntentService worker thread, copying from the source_file
 * extra to the destiantion_file extra, and reports through the ResultReceiver extra: code 1 on
 * success, 0 if the copy throws.
 */
package com.talralio.apartmentsabc.ai.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.ResultReceiver;

import com.talralio.apartmentsabc.ai.utils.PaperUtils;

public class RemoveBlankPdfService extends IntentService {

    public RemoveBlankPdfService() {
        super("RemoveBlankPdfService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            // The receiver extra must be present, since both outcomes are sent through it with a
            // null bundle.
            ResultReceiver receivedResult = intent.getParcelableExtra("com.talralio.apartmentsabc.ai.service.action.receiver");
            try {
                PaperUtils.copyPdfPages(intent.getStringExtra("source_file"),
                        intent.getStringExtra("destiantion_file"));
                receivedResult.send(1, null);
            } catch (Exception e) {
                receivedResult.send(0, null);
            }
        }
    }
}
