package com.printer.psdk.imagep.common.types;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import unnamed.Rgb;

@Data @SuperBuilder @NoArgsConstructor
public class GrayOptions {
	// value --> y
	// floating/integer: 0.299r + 0.587g + 0.114b
	// shift: (77r + 151g + 28b) >> 8
	// avg: (r+g+b) / 3
	// red: r
	// green: g
	// blue: b
	// max: max(r,g,b)
	// min: min(r,g,b)
	public static enum Mode { floating, integer, shift, avg, red, green, blue, max, min }

	public Mode mode;
	public Integer threshold; // 灰度阈值

	public int toGray(Rgb px) {
		int r1 = px.r, g1 = px.g, b1 = px.b;
		switch(mode) {
			case floating: return (int) (0.299 * r1 + 0.587 * g1 + 0.114 * b1); // r*299/1000
			case integer: return (299 * r1 + 587 * g1 + 114 * b1 + 500) / 1000;
			case shift: return r1 * 77 + g1 * 151 + b1 * 28 >> 8;
			case avg: return (r1 + g1 + b1) / 3;
			case red: return r1;
			case green: return g1;
			case blue: return b1;
			case max: return Math.max(Math.max(r1, g1), b1);
			case min: return Math.min(Math.min(r1, g1), b1);
			default: return (r1 + g1 + b1) / 3;
		}
	}
}
