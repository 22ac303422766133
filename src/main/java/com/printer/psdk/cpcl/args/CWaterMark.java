/*
 * Emits a WAT command followed by two integers, type and value, which default to 9 and 0 when the
 * builder leaves them unset.
 */
package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@AllArgsConstructor
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class CWaterMark extends BasicCPCLArg<CWaterMark> {
    @Builder.Default
    private int type = 9;
    @Builder.Default
    private int value = 0;

    @Override
    public String header() {
        return "WAT";
    }

    @Override
    public CommandClause clause() {
        // Both numbers are appended without any range check, so any int, including a negative one,
        // reaches the command exactly as given.
        return CPCLCommand.with(header()).append(type).append(value).clause();
    }

}
