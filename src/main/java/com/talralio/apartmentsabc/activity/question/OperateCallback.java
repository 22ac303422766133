/*
 * Handles the permission result for one operation type. When it is granted and the loaded question
 * has an image URI, it clears old temp files, shows loading and schedules DelayedScrollRunnable on
 * the image list.
 */
package com.talralio.apartmentsabc.activity.question;

import android.text.TextUtils;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.FileUtils3;

import unnamed.ArchiveFileScanner;

class OperateCallback implements OnCustomItemClickListener<Boolean> {
    final QuestionDetailActivity activity;
    final int type;

    public OperateCallback(QuestionDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCustomItemClick(Boolean data) {
        if (data) {
            if (activity.mInfo != null && !TextUtils.isEmpty(activity.mInfo.getImage_uri())) {
                //删除历史文件
                ArchiveFileScanner.clearDirectory(FileUtils3.TEMP_DIR);
                activity.showLoading(true);
                if (activity.srcBitmap == null) {
                    // With no cached bitmap, item 0 must be laid out so DelayedScrollRunnable can
                    // read its image view.
                    activity.lvImage.scrollToPosition(0);
                }
                // The 250 ms delay lets the scroll settle before the view is looked up; loading
                // stays shown until a later step calls disLoading.
                activity.lvImage.postDelayed(new DelayedScrollRunnable(OperateCallback.this), 250);
            }
        }
    }
}
