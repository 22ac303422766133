/*
 * Emits the UNDERLINE command with ON or OFF. CText prepends one whenever its underline field is
 * non-null, including when it is false.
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
public class CUnderLine extends BasicCPCLArg<CUnderLine> {
    private boolean underline;
    @Override
    public String header() {
        return "UNDERLINE";
    }

    @Override
    public CommandClause clause() {
        // The field is a primitive boolean that defaults to false, so a builder that never calls
        // underline(...) emits OFF.
        return CPCLCommand.with(header()).append(underline?"ON":"OFF").clause();
    }
}
