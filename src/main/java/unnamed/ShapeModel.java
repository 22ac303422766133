/*
 * Immutable Lottie content model holding a name, animatable start, end and offset values, and a
 * hidden flag. Lottie calls toContent to turn it into content drawn by a layer.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeModel implements ContentModel {
	public final String name;
	public final AnimatableFloatValue start;
	public final AnimatableFloatValue end;
	public final AnimatableOffset offset;
	public final boolean hidden;
	public ShapeModel(String name, AnimatableFloatValue start, AnimatableFloatValue end, AnimatableOffset offset, boolean hidden) {
		this.name = name;
		this.start = start;
		this.end = end;
		this.offset = offset;
		this.hidden = hidden;
	}

	public AnimatableFloatValue getStart() {
		return start;
	}

	public String getName() {
		return name;
	}

	public AnimatableFloatValue getEnd() {
		return end;
	}

	public AnimatableOffset getOffset() {
		return offset;
	}

	public boolean isHidden() {
		return hidden;
	}

	@Nullable
	@Override
	public Content toContent(LottieDrawable drawable, BaseLayer layer) {
		return new TrimPathContent(drawable, layer, this);
	}
}
