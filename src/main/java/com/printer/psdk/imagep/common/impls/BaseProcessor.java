/*
 * A chain of image stages: each stage can rewrite the request's bitmap with its transform. It then
 * either passes a new request carrying the result and the original context to the next stage or,
 * as the last stage, builds the final result. Stages are linked when constructed, so the chain
 * runs front to back.
 */
package com.printer.psdk.imagep.common.impls;

import com.printer.psdk.imagep.common.ImagepProcesser;
import com.printer.psdk.imagep.common.thr.ImagepException;
import com.printer.psdk.imagep.common.types.Bitmap2;

import unnamed.ImageDataBuilder;
import unnamed.ProcessRequest;
import unnamed.ProcessResultBuilder;

public abstract class BaseProcessor<T extends Bitmap2> implements ImagepProcesser<T> {
	public interface Transform<T extends Bitmap2> {
		T apply(T t);
	}

	public final Transform<T> transform;
	public final ImagepProcesser<T> next;

	public BaseProcessor(ImagepProcesser<T> next, Transform<T> transform) {
		this.transform = transform;
		this.next = next;
	}

	@Override
	public ProcessResultBuilder<T> process(ProcessRequest<T> pr) throws ImagepException {
		T b;
		b = pr.getImage();
		// Size is read before the transform, so the result reports the size of this stage's input
		// bitmap.
		int w = b.getWidth();
		int h = b.getHeight();
		if (transform != null) b = transform.apply(b);
		if (next == null) {
			return ProcessResultBuilder.<T>builder().context(pr.getContext()).data(ImageDataBuilder.<T>builder().image(b).width(w).height(h).build()).build();
		}
		else {
			ProcessRequest<T> pr2 = new ProcessRequest<>(b);
			pr2.setContext(pr.getContext());
			return next.process(pr2);
		}
	}
}
