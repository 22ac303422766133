/*
 * A pipeline stage that inverts every channel of the bitmap in place through invert, then hands it
 * to the next stage or ends the chain.
 */
package com.printer.psdk.imagep.common.impls;

import com.printer.psdk.imagep.common.ImagepProcesser;
import com.printer.psdk.imagep.common.types.Bitmap2;

public class InvertProcessor<T extends Bitmap2> extends BaseProcessor<T> {
	public InvertProcessor(){
		this(null);
	}

	public InvertProcessor(ImagepProcesser<T> nextPipeline) {
		super(nextPipeline, new BaseProcessor.Transform<T>() {
			@Override
			public T apply(T t) {
				t.invert();
				return t;
			}
		});
	}
}
