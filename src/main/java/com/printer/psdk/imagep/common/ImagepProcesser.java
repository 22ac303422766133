/*
 * One image-processing step that takes a ProcessRequest over a Bitmap2 subtype. It returns a
 * ProcessResultBuilder of the same type, or throws ImagepException.
 */
package com.printer.psdk.imagep.common;

import com.printer.psdk.imagep.common.thr.ImagepException;
import com.printer.psdk.imagep.common.types.Bitmap2;

import unnamed.ProcessRequest;
import unnamed.ProcessResultBuilder;

public interface ImagepProcesser<T extends Bitmap2> {

    /**
     * 处理图片
     *
     * @param request 请求
     */
    ProcessResultBuilder<T> process(ProcessRequest<T> request) throws ImagepException;

}
