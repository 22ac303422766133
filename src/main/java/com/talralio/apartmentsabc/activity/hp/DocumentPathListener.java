/*
 * Handles the document list fetched for a task id. It clears the activity's task id, keeps the
 * first entry's source file id, and asks the box API for that file's original URL, passing the
 * entry on to DocumentSourceListener.
 */
package com.talralio.apartmentsabc.activity.hp;

import com.talralio.common.bean.hp.HpDocumentBean;
import com.talralio.common.listener.OnHpCommonListener;

import java.util.List;

import unnamed.PreferenceStore;

        public class DocumentPathListener implements OnHpCommonListener {

    final HpDocumentHomeActivity activity;
    public DocumentPathListener(HpDocumentHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetDocumentPath(List<HpDocumentBean> body) {
        activity.setTaskId("");
        // Only body.get(0) is processed, and any later entries are ignored; a null or empty list
        // just hides the loading indicator.
        if (body != null && body.size() > 0) {
            HpDocumentBean documentBean = body.get(0);
            PreferenceStore.putInt(activity, "KEY_NAME_2_PDF_SOURCEFILEID",
                    Integer.parseInt(documentBean.getSource_file_id()));
            HpDocumentHomeActivity.getBoxApi(activity).getOriginFileUrl(documentBean.getSource_file_id(),
                    new DocumentSourceListener(this, documentBean));
        } else {
            activity.disLoading();
        }
    }
}
