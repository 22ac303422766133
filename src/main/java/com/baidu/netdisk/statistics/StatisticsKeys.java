/*
 * Constant event keys for statistics counters, grouped into preview-detail keys for media and PDF
 * and keys for upload task lifecycle events.
 */
package com.baidu.netdisk.statistics;

import androidx.annotation.Keep;

@Keep
public interface StatisticsKeys {
    String MEDIA_RATE_DETAIL = "media_rate_detail";
    String MEDIA_RESOLUTION_DETAIL = "media_resolution_detail";
    String MEDIA_PREVIEW_DETAIL = "media_preview_detail";
    String MEDIA_SUBTITLE_DETAIL = "media_subtitle_detail";
    String PDF_PREVIEW_DETAIL = "pdf_preview_detail";

    String CREATE_UPLOAD_TASK = "create_upload_task";
    String UPLOAD_TASK_SUCCESS = "upload_task_success";
    /**
     * The stored string is "upload_task_fail", so search by value rather than by the constant's
     * name.
     */
    String UPLOAD_TASK_FAILED = "upload_task_fail";
    String RESUME_UPLOAD_TASK = "resume_upload_task";
    String PAUSE_UPLOAD_TASK = "pause_upload_task";
    String DELETE_UPLOAD_TASK = "delete_upload_task";
}
