/*
 * Describes a TSPL BARCODE and renders one clause whose arguments follow in fixed order: x, y,
 * formatted code type, height, show type, rotation, narrow width, wide width and content.
 */
package com.printer.psdk.tspl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.IAppendCallback;
import com.printer.psdk.frame.father.command.single.TSPLCommand;
import com.printer.psdk.tspl.mark.CodeType;
import com.printer.psdk.tspl.mark.Rotation;
import com.printer.psdk.tspl.mark.ShowType;

import lombok.Builder;
import lombok.Data;

import unnamed.ArgFormatter;
import unnamed.StringCallbackHelper;

/**
 * tspl: BARCODE
 * 条码的起始点x坐标
 * 条码起始点y坐标
 * 条码类型
 * 条码高度
 * 条码内容
 *
 *               ______________________
 *              |                      |
 *    height    |        content       |
 *              |______________________|
 *
 */
@Data @Builder
public class TBarCode extends BasicTSPLArg<TBarCode> {
	private int x;

	private int y;

	@Builder.Default private CodeType codeType = CodeType.CODE_128;
	private int height;
	@Builder.Default private ShowType showType = ShowType.NO_SHOW;

	@Builder.Default
	private Rotation rotation = Rotation.ROTATION_0;
	@Builder.Default private int cellWidth = 1; // 窄元素宽度
	/**
	 * The wide width is derived as cellWidth times ratio, so cellWidth 2 with ratio 3 sends 2 and
	 * 6, while the defaults send 1 and 1.
	 */
	@Builder.Default private int ratio = 1;
	// width_ratio = cell_width * ratio
	private String content;

	@Override
	public String header() {
		return "BARCODE";
	}

	@Override
	public CommandClause clause() {
		// The content goes to ArgFormatter.mapped with content != null as its condition and a
		// callback that runs StringCallbackHelper.convert on it.
		return TSPLCommand.with(header()).append(x).append(y).append(ArgFormatter.of(codeType.getCodeType()).value())
				.append(height).append(showType.getShowType()).append(rotation.getRotation())
				.append(cellWidth).append(cellWidth * ratio)
				.append(ArgFormatter.mapped(content, content != null, new IAppendCallback<String>() {
					@Override
					public String callback(String content) {
						return StringCallbackHelper.convert(content);
					}
				}).value())
				.clause();
	}
}
