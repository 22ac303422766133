/*
 * An abstract bitmap whose pixel edits go through mapPixels. It reads the whole image with
 * getPixels, maps each pixel as an Rgb and writes the results back with setPixels, so toGray and
 * invert change this bitmap in place.
 */
package com.printer.psdk.imagep.common.types;

import unnamed.PixelSource;
import unnamed.Rgb;

public abstract class Bitmap2 implements PixelSource {
	public interface PixelMapper {
		Rgb map(Rgb v);
	}
	public final Bitmap2 mapPixels(PixelMapper mapper) {
		final int w = getWidth(), h = getHeight();
		int[] buf = new int[w * h], buf2 = new int[w * h];
		getPixels(0, 0, w, h, buf, 0, w);
		for (int i = 0; i < buf.length; i++) {
			int v = buf[i];
			// The alpha byte is dropped here; for example 0x80112233 becomes Rgb(0x11,0x22,0x33).
			Rgb c = Rgb.of((v & 0x00FF0000) >> 16, (v & 0x0000FF00) >> 8, v & 0x000000FF);
			c = mapper.map(c);
			buf2[i] = packRgb(c.r, c.g, c.b);
		}
		setPixels(0, 0, w, h, buf2, 0, w);
		return this;
	}

	public int getPixel(int x, int y) {
		int[] pixel = new int[1];
		getPixels(x, y, 1, 1, pixel, 0, 1);
		return pixel[0];
	}

	/**
	 * Alpha is forced to 0xFF and each channel keeps only its low 8 bits, so r=0x12, g=0x34,
	 * b=0x56 packs to 0xFF123456.
	 */
	public final int packRgb(int r, int g, int b) {
		return 0xFF000000 | (r << 16) & 0x00FF0000 | (g << 8) & 0x0000FF00 | b & 0x000000FF;
	}

	public Bitmap2 toGray(final GrayOptions options) {
		return mapPixels(new PixelMapper() {
			@Override
			public Rgb map(Rgb v) {
				int i = options.toGray(v);
				return Rgb.of(i, i, i);
			}
		});
	}

	public Bitmap2 invert() {
		return mapPixels(new PixelMapper() {
			@Override
			public Rgb map(Rgb v) {
				return Rgb.of(255 - v.r, 255 - v.g, 255 - v.b);
			}
		});
	}
}
