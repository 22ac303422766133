/*
 * A pipeline stage that turns the bitmap gray in place and then passes the same object on.
 */
package com.printer.psdk.imagep.common.impls;

import com.printer.psdk.imagep.common.ImagepProcesser;
import com.printer.psdk.imagep.common.types.Bitmap2;
import com.printer.psdk.imagep.common.types.GrayOptions;

public class GrayProcessor<T extends Bitmap2> extends BaseProcessor<T> {
	public GrayProcessor(GrayOptions options) {
		this(options, null);
	}
	public GrayProcessor(GrayOptions options, ImagepProcesser<T> nextPipeline) {
		super(nextPipeline, new BaseProcessor.Transform<T>() {
			@Override
			public T apply(T t) {
				// The caller's options are copied at every apply, with a null mode becoming avg
				// and a null threshold becoming 255, so later edits to that object take effect.
				GrayOptions op = GrayOptions.builder().mode(options.getMode() == null ? GrayOptions.Mode.avg : options.getMode())
						.threshold(options.getThreshold() == null ? 255 : options.getThreshold())
						.build();
				t.toGray(op);
				return t;
			}
		});
	}
}
